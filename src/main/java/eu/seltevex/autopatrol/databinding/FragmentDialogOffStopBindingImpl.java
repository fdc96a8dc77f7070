/*
 * Binds the off/stop dialog's five views (a root layout, two text views, a check box and a
 * progress bar) to the four variables declared by the parent binding. Each setter call or observed
 * LiveData change sets a bit in mDirtyFlags and requests a rebind. executeBindings then takes and
 * clears those bits under the object lock and recomputes only the view properties whose inputs
 * changed. The Type chooses which texts appear, isConfirmation swaps the description for the
 * confirmation text, isLoading drives the progress bar and hides the check box, and the STConfig
 * flags set the check box state and labels.
 */
package eu.seltevex.autopatrol.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import eu.seltevex.autopatrol.R;
import eu.seltevex.autopatrol.data.dto.STConfig;
import eu.seltevex.autopatrol.ui.dialog.OffStopDialogFragment;

public class FragmentDialogOffStopBindingImpl extends FragmentDialogOffStopBinding  {

    /**
     * Both tables are null: the layout has no included layouts and no views listed by id, so this
     * binding exposes no public view fields.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Views are indexed by their position in the bindings array: 0 is the root LinearLayout, 1 the
     * description text, 2 the confirmation text, 3 the check box and 4 the progress bar.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.CheckBox mboundView3;
    @NonNull
    private final android.widget.ProgressBar mboundView4;

    public FragmentDialogOffStopBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the 5 bound views from the root into an array whose indexes match
        // the mboundView field numbers.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentDialogOffStopBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The value 3 is the count of observable local fields. These are the slots 0, 1 and 2 that
        // updateLiveDataRegistration uses for stConfig, isLoading and isConfirmation; type is kept
        // as a plain value and is never observed.
        super(bindingComponent, root, 3
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.CheckBox) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.ProgressBar) bindings[4];
        this.mboundView4.setTag(null);
        // setRootTag stores this binding on the root view so it can be found from that view again.
        // invalidateAll then schedules the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x10 is the rebind-all bit, and every input mask tested in executeBindings includes
            // it. Assigning it outright instead of OR-ing is enough, because a full pass
            // recomputes every property.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is pending, including the all-ones starting value that is
            // in place before the constructor calls invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Dispatches on the variable id. Each id matches the one its setter passes to
        // notifyPropertyChanged (24, 35, 2 and 8). An unknown id changes nothing and returns
        // false.
        boolean variableSet = true;
        if (24 == variableId) {
            setStConfig((androidx.lifecycle.MutableLiveData<eu.seltevex.autopatrol.data.dto.STConfig>) variable);
        }
        else if (35 == variableId) {
            setIsLoading((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) variable);
        }
        else if (2 == variableId) {
            setIsConfirmation((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) variable);
        }
        else if (8 == variableId) {
            setType((eu.seltevex.autopatrol.ui.dialog.OffStopDialogFragment.Type) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setStConfig(@Nullable androidx.lifecycle.MutableLiveData<eu.seltevex.autopatrol.data.dto.STConfig> StConfig) {
        // Moves the slot 0 observer to the new LiveData so its later value changes arrive in
        // onFieldChange with localFieldId 0. Setting bit 0x1 here covers the swap of the holder
        // itself.
        updateLiveDataRegistration(0, (androidx.lifecycle.MutableLiveData<eu.seltevex.autopatrol.data.dto.STConfig>) StConfig);
        this.mStConfig = StConfig;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    @Override
    public void setIsLoading(@Nullable androidx.lifecycle.MutableLiveData<java.lang.Boolean> IsLoading) {
        // Slot 1 follows the same pattern as stConfig, with dirty bit 0x2.
        updateLiveDataRegistration(1, (androidx.lifecycle.MutableLiveData<java.lang.Boolean>) IsLoading);
        this.mIsLoading = IsLoading;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }
    @Override
    public void setIsConfirmation(@Nullable androidx.lifecycle.MutableLiveData<java.lang.Boolean> IsConfirmation) {
        // Slot 2 follows the same pattern, with dirty bit 0x4.
        updateLiveDataRegistration(2, (androidx.lifecycle.MutableLiveData<java.lang.Boolean>) IsConfirmation);
        this.mIsConfirmation = IsConfirmation;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setType(@Nullable eu.seltevex.autopatrol.ui.dialog.OffStopDialogFragment.Type Type) {
        // No observer is registered for the plain enum value, so only a new setType call marks bit
        // 0x8.
        this.mType = Type;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a change from an observed LiveData by its registration slot. Returning true tells
        // the base class the binding is now dirty and needs a rebind; slots outside 0 to 2 return
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeStConfig((androidx.lifecycle.MutableLiveData<eu.seltevex.autopatrol.data.dto.STConfig>) object, fieldId);
            case 1 :
                return onChangeIsLoading((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeIsConfirmation((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    // field id 0 means the whole observed value changed
    private boolean onChangeStConfig(androidx.lifecycle.MutableLiveData<eu.seltevex.autopatrol.data.dto.STConfig> StConfig, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                    return true;
            }
        }
        // Other field ids leave the flags untouched, so no rebind follows.
        return false;
    }
    private boolean onChangeIsLoading(androidx.lifecycle.MutableLiveData<java.lang.Boolean> IsLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
                    return true;
            }
        }
        return false;
    }
    private boolean onChangeIsConfirmation(androidx.lifecycle.MutableLiveData<java.lang.Boolean> IsConfirmation, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
                    return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshots and clears the flags under the lock. A change that arrives during this pass
        // then sets fresh bits and triggers another rebind instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads each field once into a local so every expression in this pass sees the same
        // objects.
        MutableLiveData<STConfig> stConfig = mStConfig;
        MutableLiveData<Boolean> isLoading = mIsLoading;
        MutableLiveData<Boolean> isConfirmation = mIsConfirmation;
        OffStopDialogFragment.Type type = mType;

        // These defaults apply when an input is null or its block is skipped. Note that an int
        // visibility of 0 equals View.VISIBLE.
        STConfig stConfigValue = null;
        boolean stopOn = false;
        Boolean isLoadingValue = null;
        int progressVisibility = 0;
        Boolean isConfirmationValue = null;
        int descriptionVisibility = 0;
        int confirmationVisibility = 0;
        boolean typeIsStop = false;
        boolean typeIsOff = false;
        java.lang.String descriptionText = null;
        boolean stopAndNotLoading = false;
        boolean notConfirmed = false;
        boolean stopRequested = false;
        java.lang.String stopRequestText = null;
        int checkBoxVisibility = 0;
        java.lang.String checkBoxText = null;
        boolean checkBoxChecked = false;
        java.lang.String stopConfirmationText = null;
        java.lang.String confirmationText = null;

        // Runs when stConfig changes or on a full rebind. It reads stopOn, treating a null holder
        // or a null value as false, and records the branch taken: 0x40000 when on and 0x20000 when
        // off. The 0x20000 bit makes the stop-request label below run only when stopOn is false.
        if ((dirtyFlags & 0x11L) != 0) {
            if (stConfig != null) {
                stConfigValue = stConfig.getValue();
            }
            if (stConfigValue != null) {
                stopOn = stConfigValue.isStopOn();
            }
            if ((dirtyFlags & 0x11L) != 0) {
                if (stopOn) {
                    dirtyFlags |= 0x40000L;
                }
                else {
                    dirtyFlags |= 0x20000L;
                }
            }
            // This is the same split for the checked-state expression. Its false branch,
            // 0x2000000, also opens the stopRequested read below.
            if ((dirtyFlags & 0x8000011L) != 0) {
                if (stopOn) {
                    dirtyFlags |= 0x4000000L;
                }
                else {
                    dirtyFlags |= 0x2000000L;
                }
            }
        }
        if ((dirtyFlags & 0x12L) != 0) {
            if (isLoading != null) {
                isLoadingValue = isLoading.getValue();
            }
            // safeUnbox turns a null Boolean into false, so an unset isLoading hides the progress
            // bar.
            boolean loading = ViewDataBinding.safeUnbox(isLoadingValue);
            if ((dirtyFlags & 0x12L) != 0) {
                if (loading) {
                    dirtyFlags |= 0x4000L;
                }
                else {
                    dirtyFlags |= 0x2000L;
                }
            }
            progressVisibility = loading ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x14L) != 0) {
            if (isConfirmation != null) {
                isConfirmationValue = isConfirmation.getValue();
            }
            boolean confirmed = ViewDataBinding.safeUnbox(isConfirmationValue);
            if ((dirtyFlags & 0x14L) != 0) {
                if (confirmed) {
                    dirtyFlags |= 0x1000L;
                    dirtyFlags |= 0x400000L;
                }
                else {
                    dirtyFlags |= 0x800L;
                    dirtyFlags |= 0x200000L;
                }
            }
            // Confirmed shows view 2 and hides view 1, and unconfirmed does the reverse, so
            // exactly one of the two texts is visible.
            confirmationVisibility = confirmed ? View.VISIBLE : View.GONE;
            descriptionVisibility = confirmed ? View.GONE : View.VISIBLE;
        }
        // A null type makes both typeIsStop and typeIsOff false. That gives the stop description,
        // the stop confirmation text and a hidden check box.
        if ((dirtyFlags & 0x1fL) != 0) {
            if ((dirtyFlags & 0x1eL) != 0) {
                typeIsStop = type == OffStopDialogFragment.Type.STOP;
                if ((dirtyFlags & 0x1eL) != 0) {
                    if (typeIsStop) {
                        dirtyFlags |= 0x400L;
                    }
                    else {
                        dirtyFlags |= 0x200L;
                    }
                }
            }
            if ((dirtyFlags & 0x19L) != 0) {
                typeIsOff = type == OffStopDialogFragment.Type.OFF;
                if ((dirtyFlags & 0x18L) != 0) {
                    if (typeIsOff) {
                        dirtyFlags |= 0x10000L;
                    }
                    else {
                        dirtyFlags |= 0x8000L;
                    }
                }
                if ((dirtyFlags & 0x19L) != 0) {
                    if (typeIsOff) {
                        // 0x8000000 means a non-OFF type, whose confirmation text comes from the
                        // stop branch and so needs stopOn and stopRequested.
                        dirtyFlags |= 0x10000000L;
                    }
                    else {
                        dirtyFlags |= 0x8000000L;
                    }
                }
                if ((dirtyFlags & 0x18L) != 0) {
                    descriptionText = (typeIsOff) ? mboundView1.getResources().getString(R.string.description_unit_off) : mboundView1.getResources().getString(R.string.description_stop);
                }
            }
        }
        // With a non-OFF type, stConfig may not have been read above; for example, when only bit
        // 0x8 is dirty, the 0x11 block is skipped. This re-read keeps stopOn current for the stop
        // confirmation text.
        if ((dirtyFlags & 0x8000000L) != 0) {
            if (stConfig != null) {
                stConfigValue = stConfig.getValue();
            }
            if (stConfigValue != null) {
                stopOn = stConfigValue.isStopOn();
            }
            if ((dirtyFlags & 0x11L) != 0) {
                if (stopOn) {
                    dirtyFlags |= 0x40000L;
                }
                else {
                    dirtyFlags |= 0x20000L;
                }
            }
            if ((dirtyFlags & 0x8000011L) != 0) {
                if (stopOn) {
                    dirtyFlags |= 0x4000000L;
                }
                else {
                    dirtyFlags |= 0x2000000L;
                }
            }
        }
        // Reached only for a STOP type, so isLoading is read here even when only the type changed.
        if ((dirtyFlags & 0x400L) != 0) {
            if (isLoading != null) {
                isLoadingValue = isLoading.getValue();
            }
            boolean loading = ViewDataBinding.safeUnbox(isLoadingValue);
            if ((dirtyFlags & 0x12L) != 0) {
                if (loading) {
                    dirtyFlags |= 0x4000L;
                }
                else {
                    dirtyFlags |= 0x2000L;
                }
            }
            stopAndNotLoading = !loading;
        }
        // stopAndNotLoading is true only for a STOP dialog that is not loading, and bit 0x100 then
        // brings in the confirmation flag. Outside mask 0x1e it is reset to false, but its result
        // is applied only under that same mask.
        if ((dirtyFlags & 0x1eL) != 0) {
            stopAndNotLoading = (typeIsStop) ? stopAndNotLoading : false;
            if ((dirtyFlags & 0x1eL) != 0) {
                if (stopAndNotLoading) {
                    dirtyFlags |= 0x100L;
                }
                else {
                    dirtyFlags |= 0x80L;
                }
            }
        }
        else {
            stopAndNotLoading = false;
        }
        if ((dirtyFlags & 0x100L) != 0) {
            // Reads the confirmation flag only in the STOP, not-loading case, because that is the
            // only place the check box needs it.
            if (isConfirmation != null) {
                isConfirmationValue = isConfirmation.getValue();
            }
            boolean confirmed = ViewDataBinding.safeUnbox(isConfirmationValue);
            if ((dirtyFlags & 0x14L) != 0) {
                if (confirmed) {
                    dirtyFlags |= 0x1000L;
                    dirtyFlags |= 0x400000L;
                }
                else {
                    dirtyFlags |= 0x800L;
                    dirtyFlags |= 0x200000L;
                }
            }
            notConfirmed = !confirmed;
        }
        // Runs when stopOn is false, either for the label (0x20000) or for the
        // checked/confirmation path (0x2000000). stopRequested stays false when the STConfig value
        // is null.
        if ((dirtyFlags & 0x2020000L) != 0) {
            if (stConfigValue != null) {
                stopRequested = stConfigValue.isStopRequested();
            }
            if ((dirtyFlags & 0x20000L) != 0) {
                if (stopRequested) {
                    dirtyFlags |= 0x40L;
                }
                else {
                    dirtyFlags |= 0x20L;
                }
            }
            if ((dirtyFlags & 0x20000L) != 0) {
                stopRequestText = (stopRequested) ? mboundView3.getResources().getString(R.string.stop_requested) : mboundView3.getResources().getString(R.string.stop_off);
            }
        }
        if ((dirtyFlags & 0x1eL) != 0) {
            // The check box shows only for STOP, not loading and not confirmed. For example, STOP
            // with isLoading true gives GONE even when unconfirmed.
            boolean showCheckBox = (stopAndNotLoading) ? notConfirmed : false;
            if ((dirtyFlags & 0x1eL) != 0) {
                if (showCheckBox) {
                    dirtyFlags |= 0x1000000L;
                }
                else {
                    dirtyFlags |= 0x800000L;
                }
            }
            checkBoxVisibility = showCheckBox ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x11L) != 0) {
            // Label example: stopOn true gives stop_active. stopOn false with stopRequested true
            // gives stop_requested, and both false gives stop_off.
            checkBoxText = (stopOn) ? mboundView3.getResources().getString(R.string.stop_active) : stopRequestText;
        }
        if ((dirtyFlags & 0x8000011L) != 0) {
            // The box is checked when stop is on or requested. For a non-OFF type, checked picks
            // confirmation_stop_off and unchecked picks confirmation_stop_on.
            checkBoxChecked = (stopOn) ? true : stopRequested;
            if ((dirtyFlags & 0x8000000L) != 0) {
                if (checkBoxChecked) {
                    dirtyFlags |= 0x100000L;
                }
                else {
                    dirtyFlags |= 0x80000L;
                }
            }
            if ((dirtyFlags & 0x8000000L) != 0) {
                stopConfirmationText = (checkBoxChecked) ? mboundView2.getResources().getString(R.string.confirmation_stop_off) : mboundView2.getResources().getString(R.string.confirmation_stop_on);
            }
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // An OFF type always shows confirmation_unit_off; any other type, including null, uses
            // the stop confirmation text.
            confirmationText = (typeIsOff) ? mboundView2.getResources().getString(R.string.confirmation_unit_off) : stopConfirmationText;
        }
        // Each view property is written only under the mask its value was computed under, so
        // properties whose inputs did not change keep their current state.
        if ((dirtyFlags & 0x18L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, descriptionText);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            this.mboundView1.setVisibility(descriptionVisibility);
            this.mboundView2.setVisibility(confirmationVisibility);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, confirmationText);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            // The checked state is computed under 0x8000011 but applied only when stConfig or a
            // full rebind is dirty.
            CompoundButtonBindingAdapter.setChecked(this.mboundView3, checkBoxChecked);
            TextViewBindingAdapter.setText(this.mboundView3, checkBoxText);
        }
        if ((dirtyFlags & 0x1eL) != 0) {
            this.mboundView3.setVisibility(checkBoxVisibility);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            this.mboundView4.setVisibility(progressVisibility);
        }
    }
    // dirty flag: 0x1 stConfig, 0x2 isLoading, 0x4 isConfirmation, 0x8 type, 0x10 rebind all;
    // higher bits track which branches of the binding expressions were taken
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
