/*
 * Connects the relay-time dialog layout to a RelayTimeDTO and an input handler. setRelayTime and
 * setInputHandler store their value, set dirty bit 0x1 or 0x2 and request a rebind;
 * executeBindings then clears the bits and updates only the views tied to the changed variable.
 * The DTO's gpsAlarm and inputAlarm show, hide and check two switches, and its relayUnit picks a
 * radio button and decides how the picker shows seconds. The handler is wrapped in reusable
 * listener objects for the radio group and the picker. Switch toggles are written back into the
 * DTO. Nothing in the DTO is observed, so DTO changes reach the views only when the DTO is set
 * again or everything is invalidated.
 */
package eu.seltevex.autopatrol.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentDialogRelayTimeBindingImpl extends FragmentDialogRelayTimeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Switch bound to relayTime.gpsAlarm. It is hidden when that value is null and otherwise
     * checked from it.
     */
    @NonNull
    private final androidx.appcompat.widget.SwitchCompat mboundView1;
    /**
     * Switch bound to relayTime.inputAlarm in the same way, though unlike gpsAlarm it affects no
     * other view.
     */
    @NonNull
    private final androidx.appcompat.widget.SwitchCompat mboundView2;
    /**
     * Radio group whose check changes are forwarded to the input handler's onUnitChanged.
     */
    @NonNull
    private final android.widget.RadioGroup mboundView3;
    // listeners
    private OnCheckedChangeListenerImpl mInputHandlerOnUnitChangedAndroidWidgetRadioGroupOnCheckedChangeListener;
    /**
     * Both listener wrappers are created the first time a non-null handler is bound. Later rebinds
     * reuse them and only swap the handler inside.
     */
    private OnValueChangeListenerImpl mInputHandlerOnValueChangedAndroidWidgetNumberPickerOnValueChangeListener;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener mboundView1androidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Copies the gps switch state into the DTO when it changes; with no DTO set, the toggle is
        // not stored. The DTO is not observed, so this write does not trigger a rebind.
        @Override
        public void onChange() {
            // Inverse of relayTime.gpsAlarm
            //         is relayTime.setGpsAlarm(checked)
            boolean checked = mboundView1.isChecked();
            eu.seltevex.autopatrol.data.dto.RelayTimeDTO relayTime = mRelayTime;
            if (relayTime != null) {
                relayTime.setGpsAlarm(checked);
            }
        }
    };
    private androidx.databinding.InverseBindingListener mboundView2androidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        // The same write-back for the input-alarm switch, through setInputAlarm.
        @Override
        public void onChange() {
            // Inverse of relayTime.inputAlarm
            //         is relayTime.setInputAlarm(checked)
            boolean checked = mboundView2.isChecked();
            eu.seltevex.autopatrol.data.dto.RelayTimeDTO relayTime = mRelayTime;
            if (relayTime != null) {
                relayTime.setInputAlarm(checked);
            }
        }
    };
    // Listener Stub Implementations
    public static class OnValueChangeListenerImpl implements android.widget.NumberPicker.OnValueChangeListener{
        /**
         * The handler that picker callbacks are forwarded to; it is replaced on each rebind that
         * carries a non-null handler.
         */
        private eu.seltevex.autopatrol.ui.dialog.RelayTimeDialogFragment.InputHandler value;
        public OnValueChangeListenerImpl setValue(eu.seltevex.autopatrol.ui.dialog.RelayTimeDialogFragment.InputHandler value) {
            this.value = value;
            // Returns null for a null handler instead of the wrapper.
            return value == null ? null : this;
        }
        @Override
        public void onValueChange(android.widget.NumberPicker picker, int oldValue, int newValue) {
            // Forwards the picker and its old and new values unchanged to the handler's
            // onValueChanged.
            this.value.onValueChanged(picker, oldValue, newValue); 
        }
    }
    public static class OnCheckedChangeListenerImpl implements android.widget.RadioGroup.OnCheckedChangeListener{
        private eu.seltevex.autopatrol.ui.dialog.RelayTimeDialogFragment.InputHandler value;
        public OnCheckedChangeListenerImpl setValue(eu.seltevex.autopatrol.ui.dialog.RelayTimeDialogFragment.InputHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onCheckedChanged(android.widget.RadioGroup group, int checkedId) {
            // Forwards the group and the checked radio id to the handler's onUnitChanged.
            this.value.onUnitChanged(group, checkedId); 
        }
    }

    public FragmentDialogRelayTimeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects the 8 tagged views into an array indexed 0-7 for the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentDialogRelayTimeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0, so no field of this binding is observed. Indices 4, 7, 6 and
        // 5 map to the minutes button, the picker, the permanent button and the seconds button.
        super(bindingComponent, root, 0
            , (android.widget.RadioButton) bindings[4]
            , (eu.seltevex.autopatrol.ui.view.UnfocusableNumberPicker) bindings[7]
            , (android.widget.RadioButton) bindings[6]
            , (android.widget.RadioButton) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.SwitchCompat) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.SwitchCompat) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.RadioGroup) bindings[3];
        this.mboundView3.setTag(null);
        this.minutesRadioButton.setTag(null);
        this.numberPicker.setTag(null);
        this.permanentRadioButton.setTag(null);
        this.secondsRadioButton.setTag(null);
        setRootTag(root);
        // Runs the first full pass, which also attaches the switch write-back listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 marks a full rebind and satisfies both the 0x5 (DTO) and 0x6 (handler)
                // masks.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 39 goes to setRelayTime and id 40 to setInputHandler; any other id returns false.
        if (39 == variableId) {
            setRelayTime((eu.seltevex.autopatrol.data.dto.RelayTimeDTO) variable);
        }
        else if (40 == variableId) {
            setInputHandler((eu.seltevex.autopatrol.ui.dialog.RelayTimeDialogFragment.InputHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRelayTime(@Nullable eu.seltevex.autopatrol.data.dto.RelayTimeDTO RelayTime) {
        // Only stores the reference. No observer is registered, so later changes to DTO fields are
        // not seen until this setter runs again.
        this.mRelayTime = RelayTime;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }
    @Override
    public void setInputHandler(@Nullable eu.seltevex.autopatrol.ui.dialog.RelayTimeDialogFragment.InputHandler InputHandler) {
        this.mInputHandler = InputHandler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because no local fields are registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are snapshotted and zeroed under the lock, so bits set by a concurrent setter
        // are kept for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        eu.seltevex.autopatrol.data.dto.RelayTimeDTO relayTime = mRelayTime;
        eu.seltevex.autopatrol.ui.dialog.RelayTimeDialogFragment.InputHandler inputHandler = mInputHandler;
        java.lang.Boolean relayTimeGpsAlarm = null;
        java.lang.Boolean relayTimeInputAlarm = null;
        eu.seltevex.autopatrol.data.RelayHomeUnit relayTimeGetRelayUnit = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxRelayTimeGpsAlarm = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxRelayTimeInputAlarm = false;
        boolean relayTimeGpsAlarmJavaLangObjectNull = false;
        boolean relayTimeInputAlarmJavaLangObjectNull = false;
        boolean relayTimeRelayUnitMINUTES = false;
        boolean relayTimeRelayUnitNotPERMANENT = false;
        boolean relayTimeRelayUnitPERMANENT = false;
        boolean relayTimeRelayUnitSECONDS = false;
        int relayTimeGpsAlarmJavaLangObjectNullViewGONEViewVISIBLE = 0;
        int relayTimeGpsAlarmJavaLangObjectNullViewVISIBLEViewGONE = 0;
        int relayTimeInputAlarmJavaLangObjectNullViewGONEViewVISIBLE = 0;
        int relayTimeGetSeconds = 0;
        int relayTimeGetSeconds60 = 0;
        int relayTimeRelayUnitMINUTESRelayTimeGetSeconds60RelayTimeGetSeconds = 0;
        OnCheckedChangeListenerImpl inputHandlerOnUnitChangedAndroidWidgetRadioGroupOnCheckedChangeListener = null;
        OnValueChangeListenerImpl inputHandlerOnValueChangedAndroidWidgetNumberPickerOnValueChangeListener = null;

        // 0x5 means the DTO changed or a full rebind is due. With a null DTO every read stays
        // null: both alarms unbox to false, no unit matches, and relayUnit != PERMANENT is true,
        // so the picker stays enabled.
        if ((dirtyFlags & 0x5L) != 0) {

            if (relayTime != null) {
                // read relayTime.gpsAlarm
                relayTimeGpsAlarm = relayTime.getGpsAlarm();
                // read relayTime.relayUnit
                relayTimeGetRelayUnit = relayTime.getRelayUnit();
                // read relayTime.inputAlarm
                relayTimeInputAlarm = relayTime.getInputAlarm();
            }


            // read androidx.databinding.ViewDataBinding.safeUnbox(relayTime.gpsAlarm)
            androidxDatabindingViewDataBindingSafeUnboxRelayTimeGpsAlarm = androidx.databinding.ViewDataBinding.safeUnbox(relayTimeGpsAlarm);
            // read relayTime.gpsAlarm == null
            relayTimeGpsAlarmJavaLangObjectNull = (relayTimeGpsAlarm) == (null);
            // read relayTime.relayUnit == RelayHomeUnit.MINUTES
            relayTimeRelayUnitMINUTES = (relayTimeGetRelayUnit) == (eu.seltevex.autopatrol.data.RelayHomeUnit.MINUTES);
            // read relayTime.relayUnit != RelayHomeUnit.PERMANENT
            relayTimeRelayUnitNotPERMANENT = (relayTimeGetRelayUnit) != (eu.seltevex.autopatrol.data.RelayHomeUnit.PERMANENT);
            // read relayTime.relayUnit == RelayHomeUnit.PERMANENT
            relayTimeRelayUnitPERMANENT = (relayTimeGetRelayUnit) == (eu.seltevex.autopatrol.data.RelayHomeUnit.PERMANENT);
            // read relayTime.relayUnit == RelayHomeUnit.SECONDS
            relayTimeRelayUnitSECONDS = (relayTimeGetRelayUnit) == (eu.seltevex.autopatrol.data.RelayHomeUnit.SECONDS);
            // read androidx.databinding.ViewDataBinding.safeUnbox(relayTime.inputAlarm)
            androidxDatabindingViewDataBindingSafeUnboxRelayTimeInputAlarm = androidx.databinding.ViewDataBinding.safeUnbox(relayTimeInputAlarm);
            // read relayTime.inputAlarm == null
            relayTimeInputAlarmJavaLangObjectNull = (relayTimeInputAlarm) == (null);
            if((dirtyFlags & 0x5L) != 0) {
                if(relayTimeGpsAlarmJavaLangObjectNull) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x200L;
                }
            }
            // 0x40 (MINUTES) and 0x20 (any other unit, including null) are checked further down to
            // decide whether the seconds are divided by 60.
            if((dirtyFlags & 0x5L) != 0) {
                if(relayTimeRelayUnitMINUTES) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(relayTimeInputAlarmJavaLangObjectNull) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }


                // read relayTime.gpsAlarm == null ? View.GONE : View.VISIBLE
                relayTimeGpsAlarmJavaLangObjectNullViewGONEViewVISIBLE = ((relayTimeGpsAlarmJavaLangObjectNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read relayTime.gpsAlarm == null ? View.VISIBLE : View.GONE
                relayTimeGpsAlarmJavaLangObjectNullViewVISIBLEViewGONE = ((relayTimeGpsAlarmJavaLangObjectNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read relayTime.inputAlarm == null ? View.GONE : View.VISIBLE
                relayTimeInputAlarmJavaLangObjectNullViewGONEViewVISIBLE = ((relayTimeInputAlarmJavaLangObjectNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // 0x6 means the handler changed or a full rebind is due. A null handler leaves both
        // listener locals null, so the group and the picker are given no listener.
        if ((dirtyFlags & 0x6L) != 0) {


            if (inputHandler != null) {
                // read inputHandler::onUnitChanged
                inputHandlerOnUnitChangedAndroidWidgetRadioGroupOnCheckedChangeListener = (((mInputHandlerOnUnitChangedAndroidWidgetRadioGroupOnCheckedChangeListener == null) ? (mInputHandlerOnUnitChangedAndroidWidgetRadioGroupOnCheckedChangeListener = new OnCheckedChangeListenerImpl()) : mInputHandlerOnUnitChangedAndroidWidgetRadioGroupOnCheckedChangeListener).setValue(inputHandler));
                // read inputHandler::onValueChanged
                inputHandlerOnValueChangedAndroidWidgetNumberPickerOnValueChangeListener = (((mInputHandlerOnValueChangedAndroidWidgetNumberPickerOnValueChangeListener == null) ? (mInputHandlerOnValueChangedAndroidWidgetNumberPickerOnValueChangeListener = new OnValueChangeListenerImpl()) : mInputHandlerOnValueChangedAndroidWidgetNumberPickerOnValueChangeListener).setValue(inputHandler));
            }
        }
        // Reached whenever the DTO was dirty, because the block above always sets either 0x20 or
        // 0x40. The seconds default to 0 for a null DTO.
        if ((dirtyFlags & 0x60L) != 0) {

                if (relayTime != null) {
                    // read relayTime.seconds
                    relayTimeGetSeconds = relayTime.getSeconds();
                }

            // Only the MINUTES case divides. Integer division drops the remainder, so 150 seconds
            // show as 2.
            if((dirtyFlags & 0x40L) != 0) {

                // read relayTime.seconds / 60
                relayTimeGetSeconds60 = (relayTimeGetSeconds) / (60);
            }

        }
        // Example: SECONDS with 45 shows 45. PERMANENT also keeps the raw seconds, but the picker
        // is disabled for that unit.
        if ((dirtyFlags & 0x5L) != 0) {

                // minutes are shown as whole minutes, other units as raw seconds
                if (relayTimeRelayUnitMINUTES) {
                    relayTimeRelayUnitMINUTESRelayTimeGetSeconds60RelayTimeGetSeconds = relayTimeGetSeconds60;
                }
                else {
                    relayTimeRelayUnitMINUTESRelayTimeGetSeconds60RelayTimeGetSeconds = relayTimeGetSeconds;
                }
        }
        // Example: a null gpsAlarm hides the gps switch and shows the permanent button. A non-null
        // gpsAlarm shows the switch, checks it from its value and hides the permanent button. The
        // radio buttons are checked from the unit alone, so a null unit leaves all three
        // unchecked.
        if ((dirtyFlags & 0x5L) != 0) {

            this.mboundView1.setVisibility(relayTimeGpsAlarmJavaLangObjectNullViewGONEViewVISIBLE);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView1, androidxDatabindingViewDataBindingSafeUnboxRelayTimeGpsAlarm);
            this.mboundView2.setVisibility(relayTimeInputAlarmJavaLangObjectNullViewGONEViewVISIBLE);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView2, androidxDatabindingViewDataBindingSafeUnboxRelayTimeInputAlarm);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.minutesRadioButton, relayTimeRelayUnitMINUTES);
            this.numberPicker.setEnabled(relayTimeRelayUnitNotPERMANENT);
            androidx.databinding.adapters.NumberPickerBindingAdapter.setValue(this.numberPicker, relayTimeRelayUnitMINUTESRelayTimeGetSeconds60RelayTimeGetSeconds);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.permanentRadioButton, relayTimeRelayUnitPERMANENT);
            this.permanentRadioButton.setVisibility(relayTimeGpsAlarmJavaLangObjectNullViewVISIBLEViewGONE);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.secondsRadioButton, relayTimeRelayUnitSECONDS);
        }
        // The switch write-back listeners are attached only on a full pass and stay in place
        // across later partial rebinds.
        if ((dirtyFlags & 0x4L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mboundView1, (android.widget.CompoundButton.OnCheckedChangeListener)null, mboundView1androidCheckedAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mboundView2, (android.widget.CompoundButton.OnCheckedChangeListener)null, mboundView2androidCheckedAttrChanged);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Passing null as the inverse listener means radio and picker changes reach the DTO
            // only through the handler, not through binding.
            androidx.databinding.adapters.RadioGroupBindingAdapter.setListeners(this.mboundView3, inputHandlerOnUnitChangedAndroidWidgetRadioGroupOnCheckedChangeListener, (androidx.databinding.InverseBindingListener)null);
            androidx.databinding.adapters.NumberPickerBindingAdapter.setListeners(this.numberPicker, inputHandlerOnValueChangedAndroidWidgetNumberPickerOnValueChangeListener, (androidx.databinding.InverseBindingListener)null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
