/*
 * Ties the timezone dialog's two radio buttons, text field and click handling to a
 * LiveData<TimeZone> and an InputHandler. setTimezone registers the LiveData as local field 0 and
 * sets bit 0x1, and emissions from it set the same bit through onFieldChange. executeBindings
 * checks the default button when the value is null, the custom button otherwise, and passes the
 * value to BindingKt.setTimeZone for the EditText. Click listeners are attached only on full
 * invalidation, and both reach the current handler's onTimezoneTypeChanged through
 * _internalCallbackOnClick.
 */
package eu.seltevex.autopatrol.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import eu.eurotact.etloc.R;

public class FragmentDialogTimezoneBindingImpl extends FragmentDialogTimezoneBinding implements eu.seltevex.autopatrol.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These three views have ids but no binding expression; mapping them to slots 4 to 6 lets
        // mapBindings place them where the constructor expects them.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.timezoneRadioGroup, 4);
        sViewsWithIds.put(R.id.regionsRecyclerView, 5);
        sViewsWithIds.put(R.id.timezonesRecyclerView, 6);
    }
    // views
    @NonNull
    private final android.widget.EditText mboundView1;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback12;
    @Nullable
    private final android.view.View.OnClickListener mCallback13;

    public FragmentDialogTimezoneBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: 0 the ViewFlipper root, 1 the EditText, 2 the default button, 3 the custom
        // button, 4 to 6 the id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentDialogTimezoneBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable local field: only the timezone LiveData is registered, while InputHandler
        // is a plain reference.
        super(bindingComponent, root, 1
            , (android.widget.RadioButton) bindings[3]
            , (android.widget.RadioButton) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.RadioGroup) bindings[4]
            , (android.widget.ViewFlipper) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            );
        // Only views carrying binding expressions have tags to clear.
        this.customTimezoneRadioButton.setTag(null);
        this.defaultTimezoneRadioButton.setTag(null);
        this.mboundView1 = (android.widget.EditText) bindings[1];
        this.mboundView1.setTag(null);
        this.timezoneViewFlipper.setTag(null);
        setRootTag(root);
        // listeners
        mCallback12 = new eu.seltevex.autopatrol.generated.callback.OnClickListener(this, 1);
        mCallback13 = new eu.seltevex.autopatrol.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is full invalidation and is the only bit that attaches the click listeners.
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
        // Accepted ids match those the setters pass to notifyPropertyChanged; any other id returns
        // false.
        if (40 == variableId) {
            setInputHandler((eu.seltevex.autopatrol.ui.dialog.TimezoneDialogFragment.InputHandler) variable);
        }
        else if (5 == variableId) {
            setTimezone((androidx.lifecycle.LiveData<java.util.TimeZone>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setInputHandler(@Nullable eu.seltevex.autopatrol.ui.dialog.TimezoneDialogFragment.InputHandler inputHandler) {
        // The handler is stored but not observed; clicks read mInputHandler when they happen, so a
        // new handler takes effect without rewiring the listeners.
        this.mInputHandler = inputHandler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }
    @Override
    public void setTimezone(@Nullable androidx.lifecycle.LiveData<java.util.TimeZone> Timezone) {
        // Moves the local field 0 observer from any earlier LiveData to this one, so its emissions
        // reach onFieldChange.
        updateLiveDataRegistration(0, (androidx.lifecycle.LiveData<java.util.TimeZone>) Timezone);
        this.mTimezone = Timezone;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTimezone((androidx.lifecycle.LiveData<java.util.TimeZone>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTimezone(androidx.lifecycle.LiveData<java.util.TimeZone> Timezone, int fieldId) {
        // Only field id 0, a change of the whole value, marks the timezone bit; other ids return
        // false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing under the lock keeps a change arriving during the pass for the
            // next one.
            mDirtyFlags = 0;
        }
        eu.seltevex.autopatrol.ui.dialog.TimezoneDialogFragment.InputHandler inputHandler = mInputHandler;
        androidx.lifecycle.LiveData<java.util.TimeZone> timezone = mTimezone;
        java.util.TimeZone timezoneGetValue = null;
        boolean customTimezoneRadioButtonInputHandlerGetTimezoneNonNull = false;
        boolean defaultTimezoneRadioButtonInputHandlerGetTimezoneNull = false;

        // 0x5 is the timezone bit or full invalidation; an InputHandler change alone (0x2) updates
        // no view.
        if ((dirtyFlags & 0x5L) != 0) {



                    // read timezone.getValue()
                    timezoneGetValue = (timezone != null) ? timezone.getValue() : null;

            // The two checked states are always opposite: a null TimeZone checks the default
            // button and unchecks the custom one, any non-null value does the reverse.
            if ((dirtyFlags & 0x5L) != 0) {
                // read timezone.getValue() == null
                defaultTimezoneRadioButtonInputHandlerGetTimezoneNull = (timezoneGetValue) == (null);
                // read timezone.getValue() != null
                customTimezoneRadioButtonInputHandlerGetTimezoneNonNull = (timezoneGetValue) != (null);
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.customTimezoneRadioButton, customTimezoneRadioButtonInputHandlerGetTimezoneNonNull);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.defaultTimezoneRadioButton, defaultTimezoneRadioButtonInputHandlerGetTimezoneNull);
            // The EditText is passed the value even when it is null, leaving its null handling to
            // BindingKt.setTimeZone.
            eu.seltevex.autopatrol.util.BindingKt.setTimeZone(this.mboundView1, timezoneGetValue);
        }
        // The listener objects never change, so they are set only on full invalidation, which the
        // constructor triggers.
        if ((dirtyFlags & 0x4L) != 0) {

            this.customTimezoneRadioButton.setOnClickListener(mCallback13);
            this.defaultTimezoneRadioButton.setOnClickListener(mCallback12);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // both radio buttons report the same type change
        if (sourceId != 1 && sourceId != 2) {
            // Any source id other than the two created in the constructor is ignored.
            return;
        }
        // inputHandler
        eu.seltevex.autopatrol.ui.dialog.TimezoneDialogFragment.InputHandler inputHandler = mInputHandler;
        // inputHandler != null
        boolean inputHandlerJavaLangObjectNull = false;



        // A click before a handler is set, or after it is cleared, has no effect.
        inputHandlerJavaLangObjectNull = (inputHandler) != (null);
        if (inputHandlerJavaLangObjectNull) {




            // Both buttons call the same method with neither the clicked view nor its source id,
            // so this call does not tell the handler which button was pressed.
            inputHandler.onTimezoneTypeChanged();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): timezone
        flag 1 (0x2L): inputHandler
        flag 2 (0x4L): null
    flag mapping end*/
}
