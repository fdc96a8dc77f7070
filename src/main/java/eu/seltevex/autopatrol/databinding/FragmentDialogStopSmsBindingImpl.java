/*
 * Keeps the two TextViews of the stop-SMS dialog in step with two LiveData booleans. Each setter
 * registers its LiveData with the base binding under local field id 0 or 1, sets dirty bit 0x1 or
 * 0x2 and requests a rebind; when a registered LiveData emits, onFieldChange sets the same bit.
 * executeBindings later copies and clears mDirtyFlags, shows exactly one of the two TextViews
 * depending on the confirmation flag, and picks the on or off string for the second. Every read
 * and write of mDirtyFlags is synchronized on the instance, so marking a bit never interleaves
 * with the copy-and-clear.
 */
package eu.seltevex.autopatrol.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import eu.seltevex.autopatrol.R;

public class FragmentDialogStopSmsBindingImpl extends FragmentDialogStopSmsBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // With no included layouts and no id-only views, mapBindings locates views solely through
        // their binding tags.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public FragmentDialogStopSmsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a three-slot array: slot 0 is the root LinearLayout, slots 1 and 2 are
        // the two TextViews.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentDialogStopSmsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable local fields, matching the registration ids 0 and 1
        // used by the two setters.
        super(bindingComponent, root, 2
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the tags removes the binding markers once each view has been captured in a
        // field.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Forces a first full pass so the views reflect the still-null variables: safeUnbox turns
        // null into false, so the first TextView is visible, the second is gone and already holds
        // the off string.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-invalidation bit; both masks in executeBindings, 0x5 and 0x6,
                // include it, so every view is rewritten on the next pass.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones value the field starts with.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids return false so a caller can tell the variable does not belong to this
        // layout; the accepted ids are the same ones the setters pass to notifyPropertyChanged.
        if (2 == variableId) {
            setIsConfirmation((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) variable);
        }
        else if (36 == variableId) {
            setIsStopOnSelected((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsConfirmation(@Nullable androidx.lifecycle.MutableLiveData<java.lang.Boolean> IsConfirmation) {
        // Registering under id 0 moves the observer from any previous LiveData to the new one, so
        // later emissions reach onFieldChange with localFieldId 0.
        updateLiveDataRegistration(0, (androidx.lifecycle.MutableLiveData<java.lang.Boolean>) IsConfirmation);
        this.mIsConfirmation = IsConfirmation;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property listeners with the id setVariable accepts, then schedules
        // executeBindings.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setIsStopOnSelected(@Nullable androidx.lifecycle.MutableLiveData<java.lang.Boolean> IsStopOnSelected) {
        updateLiveDataRegistration(1, (androidx.lifecycle.MutableLiveData<java.lang.Boolean>) IsStopOnSelected);
        this.mIsStopOnSelected = IsStopOnSelected;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateLiveDataRegistration; returning true tells the
        // base class the change needs a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeIsConfirmation((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeIsStopOnSelected((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIsConfirmation(androidx.lifecycle.MutableLiveData<java.lang.Boolean> IsConfirmation, int fieldId) {
        // Only field id 0, a change of the whole value, is acted on; any other id returns false
        // and marks nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIsStopOnSelected(androidx.lifecycle.MutableLiveData<java.lang.Boolean> IsStopOnSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change arriving mid-pass sets a fresh
            // bit and leads to another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> isConfirmation = mIsConfirmation;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> isStopOnSelected = mIsStopOnSelected;
        java.lang.Boolean isConfirmationGetValue = null;
        java.lang.Boolean isStopOnSelectedGetValue = null;
        java.lang.String confirmationStatusConfirmationOnConfirmationOff = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxIsConfirmationGetValue = false;
        int boxStringBooleanIsConfirmationGetValueVisibilityVisibilityGONEVisibilityVISIBLE = 0;
        int boxStringBooleanIsConfirmationGetValueVisibilityVisibilityVISIBLEVisibilityGONE = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxIsStopOnSelectedGetValue = false;

        // 0x5 is the confirmation bit or full invalidation; reading the value through the null
        // check lets a null LiveData or null value both unbox to false.
        if ((dirtyFlags & 0x5L) != 0) {



                    // read isConfirmation.getValue()
                    isConfirmationGetValue = (isConfirmation != null) ? isConfirmation.getValue() : null;


                    // read androidx.databinding.ViewDataBinding.safeUnbox(isConfirmation.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxIsConfirmationGetValue = androidx.databinding.ViewDataBinding.safeUnbox(isConfirmationGetValue);
            if((dirtyFlags & 0x5L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxIsConfirmationGetValue) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x80L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(isConfirmation.getValue()) ? View.GONE : View.VISIBLE
                boxStringBooleanIsConfirmationGetValueVisibilityVisibilityGONEVisibilityVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxIsConfirmationGetValue) ? (View.GONE) : (View.VISIBLE));
                // read androidx.databinding.ViewDataBinding.safeUnbox(isConfirmation.getValue()) ? View.VISIBLE : View.GONE
                boxStringBooleanIsConfirmationGetValueVisibilityVisibilityVISIBLEVisibilityGONE = ((androidxDatabindingViewDataBindingSafeUnboxIsConfirmationGetValue) ? (View.VISIBLE) : (View.GONE));
        }
        // 0x6 is the stop-on-selected bit or full invalidation, so a change to isConfirmation
        // alone does not reload the string.
        if ((dirtyFlags & 0x6L) != 0) {



                    // read isStopOnSelected.getValue()
                    isStopOnSelectedGetValue = (isStopOnSelected != null) ? isStopOnSelected.getValue() : null;


                    // read androidx.databinding.ViewDataBinding.safeUnbox(isStopOnSelected.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxIsStopOnSelectedGetValue = androidx.databinding.ViewDataBinding.safeUnbox(isStopOnSelectedGetValue);
                if((dirtyFlags & 0x6L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxIsStopOnSelectedGetValue) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }

                // True selects confirmation_stop_on, while false or null selects
                // confirmation_stop_off; the string is looked up through the resources of
                // mboundView2, the TextView that displays it.
                if(androidxDatabindingViewDataBindingSafeUnboxIsStopOnSelectedGetValue) {
                        confirmationStatusConfirmationOnConfirmationOff = mboundView2.getResources().getString(R.string.confirmation_stop_on);
                }
                else {
                        confirmationStatusConfirmationOnConfirmationOff = mboundView2.getResources().getString(R.string.confirmation_stop_off);
                }
        }
        // The two visibilities are always opposite: with confirmation true the first TextView is
        // gone and the second visible, with false or null the reverse.
        if ((dirtyFlags & 0x5L) != 0) {

            this.mboundView1.setVisibility(boxStringBooleanIsConfirmationGetValueVisibilityVisibilityGONEVisibilityVISIBLE);
            this.mboundView2.setVisibility(boxStringBooleanIsConfirmationGetValueVisibilityVisibilityVISIBLEVisibilityGONE);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The second TextView gets its text whether or not it is currently visible, so it is
            // already correct when the confirmation flag turns true.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, confirmationStatusConfirmationOnConfirmationOff);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
