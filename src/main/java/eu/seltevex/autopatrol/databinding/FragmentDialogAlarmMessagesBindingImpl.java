/*
 * Keeps the alarm-messages dialog views in step with an AlarmMessagesDTO and sends user input back
 * to an AlarmMessagesDialogFragment.InputHandler. The two setters and the messages picker's
 * inverse listener each set a bit in mDirtyFlags and request a rebind. executeBindings then takes
 * and clears those bits and updates only the views whose inputs changed. The handler's three
 * change methods reach the radio group and both pickers through reusable listener stubs, and a
 * click on the inner layout reaches onMessagesNumberSelected through mCallback31. The text view
 * shows the DTO's sendAlarmCount when the messages picker reads 1, and otherwise shows the
 * picker's own value.
 */
package eu.seltevex.autopatrol.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Implements the callback Listener so that clicks wired through mCallback31 arrive in
 * _internalCallbackOnClick with the source id given at construction.
 */
public class FragmentDialogAlarmMessagesBindingImpl extends FragmentDialogAlarmMessagesBinding implements eu.seltevex.autopatrol.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts and no id-only views, so mapBindings fills only the slots
        // of the tagged views.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // listener stubs, reused across rebinds
    private OnValueChangeListenerImpl mInputHandlerOnMessagesValueChangedAndroidWidgetNumberPickerOnValueChangeListener;
    private OnCheckedChangeListenerImpl mInputHandlerOnUnitChangedAndroidWidgetRadioGroupOnCheckedChangeListener;
    private OnValueChangeListenerImpl1 mInputHandlerOnValueChangedAndroidWidgetNumberPickerOnValueChangeListener;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.RadioGroup mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    // dirty flag
    private long mDirtyFlags = -1L;
    // OnClickListener
    @Nullable
    private final android.view.View.OnClickListener mCallback31;

    /**
     * mapBindings collects the root's eight bound views into an array indexed 0 to 7, and the
     * private constructor unpacks that array.
     */
    public FragmentDialogAlarmMessagesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentDialogAlarmMessagesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Indexes 3 and 2 are the two radio buttons and 7 and 6 the two pickers, all held by the
        // superclass. The 0 means no observable fields are watched, which is why onFieldChange has
        // nothing to do.
        super(bindingComponent, root, 0
            , (android.widget.RadioButton) bindings[3]
            , (eu.seltevex.autopatrol.ui.view.UnfocusableNumberPicker) bindings[7]
            , (eu.seltevex.autopatrol.ui.view.UnfocusableNumberPicker) bindings[6]
            , (android.widget.RadioButton) bindings[2]
            );
        // The tags were needed only for mapping, so each view's tag is cleared, and setRootTag
        // then links the root back to this binding.
        this.distanceRadioButton.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RadioGroup) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.messagesNumberPicker.setTag(null);
        this.numberPicker.setTag(null);
        this.timeRadioButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback31 = new eu.seltevex.autopatrol.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 alone forces a full refresh, because every mask tested against the
                // incoming flags in executeBindings (0xe, 0x9, 0xa, 0x8) includes it.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts. With no included layouts there are no child bindings to ask, so
            // only this object's flags matter.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false, telling the caller that the variable was not handled here.
        if (40 == variableId) {
            setInputHandler((eu.seltevex.autopatrol.ui.dialog.AlarmMessagesDialogFragment.InputHandler) variable);
        }
        else if (17 == variableId) {
            setAlarmMessages((eu.seltevex.autopatrol.data.dto.AlarmMessagesDTO) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setInputHandler(@Nullable eu.seltevex.autopatrol.ui.dialog.AlarmMessagesDialogFragment.InputHandler InputHandler) {
        // The field is written before the bit is set, so a pass triggered by this bit sees the new
        // handler. Bit 0x1 reaches only the listener-wiring branches (mask 0x9).
        this.mInputHandler = InputHandler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }
    @Override
    public void setAlarmMessages(@Nullable eu.seltevex.autopatrol.data.dto.AlarmMessagesDTO AlarmMessages) {
        // Bit 0x2 refreshes the radio buttons, both picker values and the count text (masks 0xa
        // and 0xe).
        this.mAlarmMessages = AlarmMessages;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so there is never a field
        // change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock. Bits set while this pass runs, for
        // example by the picker's inverse listener, stay for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String alarmMessagesNumberString = null;
        int alarmMessagesNumberStringBoolean2 = 0;
        eu.seltevex.autopatrol.data.AlarmType alarmMessagesSendAlarmType = null;
        boolean alarmMessagesSendAlarmTypeTIME = false;
        eu.seltevex.autopatrol.ui.dialog.AlarmMessagesDialogFragment.InputHandler inputHandler = mInputHandler;
        eu.seltevex.autopatrol.data.dto.AlarmMessagesDTO alarmMessages = mAlarmMessages;
        int alarmMessagesSendAlarmCount = 0;
        int alarmMessagesSendAlarmTimeDistance = 0;
        boolean alarmMessagesSendAlarmTypeDISTANCE = false;
        boolean alarmMessagesNumeberBoolean = false;
        android.widget.NumberPicker.OnValueChangeListener messagesNumberPickerAndroidWidgetNumberPickerOnValueChangeEduSeltevexAutopatrolUiDialogAlarmMessagesDialogFragmentInputHandlerOnMessagesValueChangedAndroidWidgetNumberPickerOnValueChange = null;
        android.widget.RadioGroup.OnCheckedChangeListener inputHandlerOnUnitChangedAndroidWidgetRadioGroupOnCheckedChangeListener = null;
        android.widget.NumberPicker.OnValueChangeListener numberPickerAndroidWidgetNumberPickerOnValueChangeEduSeltevexAutopatrolUiDialogAlarmMessagesDialogFragmentInputHandlerOnValueChangedAndroidWidgetNumberPickerOnValueChange = null;

        // Mask 0xe covers the DTO (0x2), the messages picker value (0x4) and a full refresh (0x8).
        // The picker value is read here, before the setValue further down. Its test against 1 is
        // recorded as bit 0x20 (equals 1) or bit 0x10 (any other value) so that later steps can
        // choose where the count comes from.
        long dirtyFlagsNumberPicker = dirtyFlags & 0xeL;
        if (dirtyFlagsNumberPicker != 0) {
            // read messagesNumberPicker.getValue()
            alarmMessagesNumberStringBoolean2 = this.messagesNumberPicker.getValue();
            // read (messagesNumberPicker.getValue()) == (1)
            alarmMessagesNumeberBoolean = (alarmMessagesNumberStringBoolean2) == (1);
            if((dirtyFlags & 0xeL) != 0) {
                if(alarmMessagesNumeberBoolean) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
        }
        // This runs on a handler change or a full refresh. With a null handler the three listener
        // locals stay null, and the adapters below receive null.
        if (((dirtyFlags & 0x9L) != 0) && (inputHandler != null)) {
            // read inputHandler::onUnitChanged
            inputHandlerOnUnitChangedAndroidWidgetRadioGroupOnCheckedChangeListener = (((mInputHandlerOnUnitChangedAndroidWidgetRadioGroupOnCheckedChangeListener == null) ? (mInputHandlerOnUnitChangedAndroidWidgetRadioGroupOnCheckedChangeListener = new OnCheckedChangeListenerImpl()) : mInputHandlerOnUnitChangedAndroidWidgetRadioGroupOnCheckedChangeListener).setValue(inputHandler));
            // read inputHandler::onMessagesValueChanged
            messagesNumberPickerAndroidWidgetNumberPickerOnValueChangeEduSeltevexAutopatrolUiDialogAlarmMessagesDialogFragmentInputHandlerOnMessagesValueChangedAndroidWidgetNumberPickerOnValueChange = (((mInputHandlerOnMessagesValueChangedAndroidWidgetNumberPickerOnValueChangeListener == null) ? (mInputHandlerOnMessagesValueChangedAndroidWidgetNumberPickerOnValueChangeListener = new OnValueChangeListenerImpl()) : mInputHandlerOnMessagesValueChangedAndroidWidgetNumberPickerOnValueChangeListener).setValue(inputHandler));
            // read inputHandler::onValueChanged
            numberPickerAndroidWidgetNumberPickerOnValueChangeEduSeltevexAutopatrolUiDialogAlarmMessagesDialogFragmentInputHandlerOnValueChangedAndroidWidgetNumberPickerOnValueChange = (((mInputHandlerOnValueChangedAndroidWidgetNumberPickerOnValueChangeListener == null) ? (mInputHandlerOnValueChangedAndroidWidgetNumberPickerOnValueChangeListener = new OnValueChangeListenerImpl1()) : mInputHandlerOnValueChangedAndroidWidgetNumberPickerOnValueChangeListener).setValue(inputHandler));
        }
        // With a null DTO the reads are skipped. The type stays null, so both comparisons are
        // false and both radio buttons end up unchecked, while the count and time distance stay 0.
        long dirtyFlagsAutopatrolTime = dirtyFlags & 0xaL;
        if (dirtyFlagsAutopatrolTime != 0) {
            if (alarmMessages != null) {
                // read alarmMessages.sendAlarmType
                alarmMessagesSendAlarmType = alarmMessages.getSendAlarmType();
                // read alarmMessages.sendAlarmCount
                alarmMessagesSendAlarmCount = alarmMessages.getSendAlarmCount();
                // read alarmMessages.sendAlarmTimeDistance
                alarmMessagesSendAlarmTimeDistance = alarmMessages.getSendAlarmTimeDistance();
            }
            // read (alarmMessages.sendAlarmType) == (AlarmType.TIME)
            alarmMessagesSendAlarmTypeTIME = (alarmMessagesSendAlarmType) == (eu.seltevex.autopatrol.data.AlarmType.TIME);
            // read (alarmMessages.sendAlarmType) == (AlarmType.DISTANCE)
            alarmMessagesSendAlarmTypeDISTANCE = (alarmMessagesSendAlarmType) == (eu.seltevex.autopatrol.data.AlarmType.DISTANCE);
        }
        // This runs only when the picker read 1. Re-reading the count from the DTO here means that
        // even a pass started by 0x4 alone, which skipped the 0xa block, has the real count for
        // the text.
        if ((dirtyFlags & 0x20L) != 0) {
                // read alarmMessages.sendAlarmCount
                alarmMessagesSendAlarmCount = (alarmMessages != null) ? alarmMessages.getSendAlarmCount() : alarmMessagesSendAlarmCount;
        }
        // Example: picker value 1 with sendAlarmCount 3 gives "3"; picker value 5 gives "5"
        // whatever the count; picker value 1 with a null DTO gives "0".
        if ((dirtyFlags & 0xeL) != 0) {
                // read String.valueOf((messagesNumberPicker.getValue()) == (1) ? alarmMessages.sendAlarmCount : messagesNumberPicker.getValue())
                alarmMessagesNumberString = java.lang.String.valueOf((alarmMessagesNumeberBoolean) ? alarmMessagesSendAlarmCount : alarmMessagesNumberStringBoolean2);
        }
        // This pushes the DTO into the views. Only 0x2 or 0x8 trigger it, so a user change on the
        // picker (0x4) never overwrites the picker from the DTO.
        if ((dirtyFlags & 0xaL) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.distanceRadioButton, alarmMessagesSendAlarmTypeDISTANCE);
            androidx.databinding.adapters.NumberPickerBindingAdapter.setValue(this.messagesNumberPicker, alarmMessagesSendAlarmCount);
            androidx.databinding.adapters.NumberPickerBindingAdapter.setValue(this.numberPicker, alarmMessagesSendAlarmTimeDistance);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.timeRadioButton, alarmMessagesSendAlarmTypeTIME);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // The click listener never changes, so it is set only on a full refresh. The handler
            // is looked up at click time instead.
            this.mboundView4.setOnClickListener(mCallback31);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // Only the messages picker gets an inverse listener, which sets bit 0x4 so that the
            // count text follows the picker. The radio group and the other picker report only
            // through the handler.
            androidx.databinding.adapters.RadioGroupBindingAdapter.setListeners(this.mboundView1, inputHandlerOnUnitChangedAndroidWidgetRadioGroupOnCheckedChangeListener, (androidx.databinding.InverseBindingListener)null);
            androidx.databinding.adapters.NumberPickerBindingAdapter.setListeners(this.messagesNumberPicker, messagesNumberPickerAndroidWidgetNumberPickerOnValueChangeEduSeltevexAutopatrolUiDialogAlarmMessagesDialogFragmentInputHandlerOnMessagesValueChangedAndroidWidgetNumberPickerOnValueChange, messagesNumberPickerandroidValueAttrChanged);
            androidx.databinding.adapters.NumberPickerBindingAdapter.setListeners(this.numberPicker, numberPickerAndroidWidgetNumberPickerOnValueChangeEduSeltevexAutopatrolUiDialogAlarmMessagesDialogFragmentInputHandlerOnValueChangedAndroidWidgetNumberPickerOnValueChange, (androidx.databinding.InverseBindingListener)null);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, alarmMessagesNumberString);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // inputHandler != null
        boolean inputHandlerJavaLangObjectNull = false;
        // inputHandler
        eu.seltevex.autopatrol.ui.dialog.AlarmMessagesDialogFragment.InputHandler inputHandler = mInputHandler;

        // mInputHandler is read once into a local, so a setInputHandler(null) between the check
        // and the call cannot lead to a null dereference. With no handler the click is ignored.
        // sourceId is not checked because mCallback31 is the only source.
        inputHandlerJavaLangObjectNull = (inputHandler) != (null);
        if (inputHandlerJavaLangObjectNull) {
            inputHandler.onMessagesNumberSelected();
        }
    }
    // Listener Stub Implementations
    public static class OnValueChangeListenerImpl implements android.widget.NumberPicker.OnValueChangeListener{
        private eu.seltevex.autopatrol.ui.dialog.AlarmMessagesDialogFragment.InputHandler value;
        /**
         * Returning null for a null handler lets executeBindings pass null straight to the
         * adapters, so a removed handler detaches the listener instead of leaving behind a stub
         * whose value is null.
         */
        public OnValueChangeListenerImpl setValue(eu.seltevex.autopatrol.ui.dialog.AlarmMessagesDialogFragment.InputHandler value) {
            this.value = value;
            return ((value == null) ? null : this);
        }
        @Override
        public void onValueChange(android.widget.NumberPicker arg0, int arg1, int arg2) {
                // Forwards unchanged to onMessagesValueChanged: arg0 is the picker, and arg1 and
                // arg2 are the old and new values as NumberPicker reports them.
                this.value.onMessagesValueChanged(arg0, arg1, arg2);
        }
    }
    public static class OnValueChangeListenerImpl1 implements android.widget.NumberPicker.OnValueChangeListener{
        private eu.seltevex.autopatrol.ui.dialog.AlarmMessagesDialogFragment.InputHandler value;
        public OnValueChangeListenerImpl1 setValue(eu.seltevex.autopatrol.ui.dialog.AlarmMessagesDialogFragment.InputHandler value) {
            this.value = value;
            return ((value == null) ? null : this);
        }
        @Override
        public void onValueChange(android.widget.NumberPicker arg0, int arg1, int arg2) {
                // Uses the same null-returning pattern for the other picker, forwarding to
                // onValueChanged.
                this.value.onValueChanged(arg0, arg1, arg2);
        }
    }
    public static class OnCheckedChangeListenerImpl implements android.widget.RadioGroup.OnCheckedChangeListener{
        private eu.seltevex.autopatrol.ui.dialog.AlarmMessagesDialogFragment.InputHandler value;
        public OnCheckedChangeListenerImpl setValue(eu.seltevex.autopatrol.ui.dialog.AlarmMessagesDialogFragment.InputHandler value) {
            this.value = value;
            return ((value == null) ? null : this);
        }
        @Override
        public void onCheckedChanged(android.widget.RadioGroup arg0, int arg1) {
                // Forwards the group and the id of the newly checked button to onUnitChanged.
                this.value.onUnitChanged(arg0, arg1);
        }
    }
	// marks the messages picker value as changed and schedules a rebind
	private androidx.databinding.InverseBindingListener messagesNumberPickerandroidValueAttrChanged = new androidx.databinding.InverseBindingListener() {
		@Override
		public void onChange() {
			// Locks on the outer binding, the same monitor executeBindings uses, so this bit
			// cannot be lost between that method's copy and reset.
			synchronized (FragmentDialogAlarmMessagesBindingImpl.this) {
				mDirtyFlags |= 0x4L;
			}
			requestRebind();
		}
	};
}
