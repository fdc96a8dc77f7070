/*
 * Binds the battery-speed dialog: a switch and a number picker, hidden while a progress bar shows,
 * plus a handler that receives the user's switch and picker changes. Setters store a value, set
 * its dirty bit and request a rebind. executeBindings takes and clears the bits and updates only
 * the views they cover. Handler callbacks pass through two small listener classes that are created
 * once and reused, each pointing at the current handler. The switch also writes its checked state
 * back into isSwitchChecked, which in turn enables or disables the picker.
 */
package eu.seltevex.autopatrol.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import eu.seltevex.autopatrol.ui.dialog.BatterySpeedDialogFragment;

public class FragmentDialogBatterySpeedBindingImpl extends FragmentDialogBatterySpeedBinding {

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
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final androidx.appcompat.widget.SwitchCompat mboundView2;
    /**
     * The progress bar at position 4 is shown only while showProgress is true.
     */
    @NonNull
    private final android.widget.ProgressBar mboundView4;
    // listeners
    private OnCheckedChangeListenerImpl checkedChangeListener;
    private OnValueChangeListenerImpl valueChangeListener;
    /**
     * Pushes the switch state back through setIsSwitchChecked, which sets bit 0x8 and so also
     * enables or disables the number picker on the next pass.
     */
    private InverseBindingListener switchListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of isSwitchChecked
            //         is mboundView2.isChecked()
            boolean switchDemoInversecheckedAttrChanged = mboundView2.isChecked();

            FragmentDialogBatterySpeedBindingImpl.this.setIsSwitchChecked(((boolean) (switchDemoInversecheckedAttrChanged)));
        }
    };

    public FragmentDialogBatterySpeedBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five bound positions: frame root 0, linear layout 1, switch 2, number picker 3 and
        // progress bar 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentDialogBatterySpeedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Position 3 becomes the base class's public numberPicker; 0 observable fields, so
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (eu.seltevex.autopatrol.ui.view.UnfocusableNumberPicker) bindings[3]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.SwitchCompat) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.ProgressBar) bindings[4];
        this.mboundView4.setTag(null);
        this.numberPicker.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x20 is in every mask executeBindings tests (0x21, 0x22, 0x24, 0x28), so a
                // full refresh rebinds every view and listener.
                mDirtyFlags = 0x20L;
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
        // Maps variable IDs 40, 4, 23, 29 and 9 to their typed setters; any other ID returns
        // false, and a wrongly typed object fails at the cast.
        if (40 == variableId) {
            setInputHandler((eu.seltevex.autopatrol.ui.dialog.BatterySpeedDialogFragment.InputHandler) variable);
        }
        else if (4 == variableId) {
            setShowProgress((java.lang.Boolean) variable);
        }
        else if (23 == variableId) {
            setValue((java.lang.Integer) variable);
        }
        else if (29 == variableId) {
            setIsSwitchChecked((java.lang.Boolean) variable);
        }
        else if (9 == variableId) {
            setSwitchText((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x1 rebuilds the switch and picker listeners.
     */
    public void setInputHandler(@Nullable eu.seltevex.autopatrol.ui.dialog.BatterySpeedDialogFragment.InputHandler InputHandler) {
        this.mInputHandler = InputHandler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }
    /**
     * Bit 0x2 recomputes the visibility of the switch, picker and progress bar.
     */
    public void setShowProgress(@Nullable java.lang.Boolean ShowProgress) {
        this.mShowProgress = ShowProgress;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    /**
     * Bit 0x4 pushes a new value into the picker.
     */
    public void setValue(@Nullable java.lang.Integer Value) {
        this.mValue = Value;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    /**
     * Bit 0x8 updates the switch's checked state and the picker's enabled state.
     */
    public void setIsSwitchChecked(@Nullable java.lang.Boolean IsSwitchChecked) {
        this.mIsSwitchChecked = IsSwitchChecked;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    public void setSwitchText(@Nullable java.lang.String SwitchText) {
        this.mSwitchText = SwitchText;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock, so setters that run during this pass set
        // fresh bits for the next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // inputHandler
        eu.seltevex.autopatrol.ui.dialog.BatterySpeedDialogFragment.InputHandler inputHandler = mInputHandler;
        // showProgress
        java.lang.Boolean showProgress = mShowProgress;
        // value
        java.lang.Integer value = mValue;
        // isSwitchChecked
        java.lang.Boolean isSwitchChecked = mIsSwitchChecked;
        // inputHandler::onValueChanged
        OnValueChangeListenerImpl inputHandlerOnValueChanged = null;
        // inputHandler::onCheckedChanged
        OnCheckedChangeListenerImpl inputHandlerOnCheckedChanged = null;
        // value != null ? value : 0
        int valueJavaLangObjectNullValueInt0 = 0;
        // inputHandler != null
        boolean inputHandlerJavaLangObjectNull = false;
        // showProgress == null ? false : showProgress
        boolean showProgressJavaLangObjectNullFalseShowProgress = false;
        // !showProgress
        boolean showProgressNot = false;
        // isSwitchChecked == null ? false : isSwitchChecked
        boolean isSwitchCheckedJavaLangObjectNullFalseIsSwitchChecked = false;
        // showProgress ? View.VISIBLE : View.GONE
        int showProgressViewVISIBLEViewGONE = 0;
        // !showProgress ? View.VISIBLE : View.INVISIBLE
        int showProgressNotViewVISIBLEViewINVISIBLE = 0;

        // A null handler leaves both listener locals null, so the picker ends up with no value
        // listener and the switch keeps only switchListener.
        if ((dirtyFlags & 0x21L) != 0) {
            inputHandlerJavaLangObjectNull = (inputHandler) != (null);
            if (inputHandlerJavaLangObjectNull) {
                // listener objects are created once and reused
                if (checkedChangeListener == null) {
                    checkedChangeListener = new OnCheckedChangeListenerImpl();
                }
                // With a non-null handler, setValue returns the reused listener object itself.
                inputHandlerOnCheckedChanged = checkedChangeListener.setValue(inputHandler);
                if (valueChangeListener == null) {
                    valueChangeListener = new OnValueChangeListenerImpl();
                }
                inputHandlerOnValueChanged = valueChangeListener.setValue(inputHandler);
            }
        }
        // safeUnbox turns null into false; for example, null or false leaves the progress bar GONE
        // and the switch and picker VISIBLE, while true shows the bar and makes the switch and
        // picker INVISIBLE, so they keep their space in the layout.
        if ((dirtyFlags & 0x22L) != 0) {

                // read showProgress == null ? false : showProgress
                showProgressJavaLangObjectNullFalseShowProgress = ViewDataBinding.safeUnbox(showProgress);
            if ((dirtyFlags & 0x22L) != 0) {
                if(showProgressJavaLangObjectNullFalseShowProgress) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }

                // read !showProgress
                showProgressNot = !showProgressJavaLangObjectNullFalseShowProgress;
                // read showProgress ? View.VISIBLE : View.GONE
                showProgressViewVISIBLEViewGONE = ((showProgressJavaLangObjectNullFalseShowProgress) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            if ((dirtyFlags & 0x22L) != 0) {
                if(showProgressNot) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }

                // read !showProgress ? View.VISIBLE : View.INVISIBLE
                showProgressNotViewVISIBLEViewINVISIBLE = ((showProgressNot) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }
        // A null value unboxes to 0, so the picker is set to 0.
        if ((dirtyFlags & 0x24L) != 0) {

                // read value != null ? value : 0
                valueJavaLangObjectNullValueInt0 = ViewDataBinding.safeUnbox(value);
        }
        // A null isSwitchChecked unboxes to false, leaving the switch unchecked and the picker
        // disabled.
        if ((dirtyFlags & 0x28L) != 0) {

                // read isSwitchChecked == null ? false : isSwitchChecked
                isSwitchCheckedJavaLangObjectNullFalseIsSwitchChecked = ViewDataBinding.safeUnbox(isSwitchChecked);
        }
        // batch finished
        if ((dirtyFlags & 0x28L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView2, isSwitchCheckedJavaLangObjectNullFalseIsSwitchChecked);
            // The picker can be used only while the switch is on.
            this.numberPicker.setEnabled(isSwitchCheckedJavaLangObjectNullFalseIsSwitchChecked);
        }
        if ((dirtyFlags & 0x22L) != 0) {

            this.mboundView2.setVisibility(showProgressNotViewVISIBLEViewINVISIBLE);
            this.mboundView4.setVisibility(showProgressViewVISIBLEViewGONE);
            this.numberPicker.setVisibility(showProgressNotViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0x21L) != 0) {

            // The handler's listener and switchListener go in together, so one user toggle both
            // notifies the handler and updates isSwitchChecked.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mboundView2, (android.widget.CompoundButton.OnCheckedChangeListener)inputHandlerOnCheckedChanged, switchListener);
            // The picker gets no inverse listener, so its changes reach only the handler and
            // mValue is left unchanged.
            androidx.databinding.adapters.NumberPickerBindingAdapter.setListeners(this.numberPicker, inputHandlerOnValueChanged, (androidx.databinding.InverseBindingListener)null);
        }
        if ((dirtyFlags & 0x24L) != 0) {

            androidx.databinding.adapters.NumberPickerBindingAdapter.setValue(this.numberPicker, valueJavaLangObjectNullValueInt0);
        }
    }
    // Listener Stub Implementations
    public static class OnCheckedChangeListenerImpl implements android.widget.CompoundButton.OnCheckedChangeListener{
        /**
         * The handler is replaced on each rebind that touches bit 0x1, not per listener object.
         */
        private BatterySpeedDialogFragment.InputHandler value;
        /**
         * Returns null for a null handler, so the result can be passed straight on as "no
         * listener".
         */
        public OnCheckedChangeListenerImpl setValue(BatterySpeedDialogFragment.InputHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onCheckedChanged(android.widget.CompoundButton arg0, boolean arg1) {
            // Calls the handler stored by the last setValue; it is attached only while that
            // handler is non-null.
            this.value.onCheckedChanged(arg0, arg1); 
        }
    }
    public static class OnValueChangeListenerImpl implements android.widget.NumberPicker.OnValueChangeListener{
        /**
         * Holds the handler that picker changes are forwarded to.
         */
        private BatterySpeedDialogFragment.InputHandler value;
        public OnValueChangeListenerImpl setValue(BatterySpeedDialogFragment.InputHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onValueChange(android.widget.NumberPicker arg0, int arg1, int arg2) {
            // Forwards the picker with its old and new values, in that order, to the handler's
            // onValueChanged.
            this.value.onValueChanged(arg0, arg1, arg2); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): inputHandler
        flag 1 (0x2L): showProgress
        flag 2 (0x4L): value
        flag 3 (0x8L): isSwitchChecked
        flag 5 (0x20L): null
        flag 6 (0x40L): !showProgress ? View.VISIBLE : View.INVISIBLE
        flag 7 (0x80L): !showProgress ? View.VISIBLE : View.INVISIBLE
        flag 8 (0x100L): showProgress ? View.VISIBLE : View.GONE
        flag 9 (0x200L): showProgress ? View.VISIBLE : View.GONE
    flag mapping end*/
}
