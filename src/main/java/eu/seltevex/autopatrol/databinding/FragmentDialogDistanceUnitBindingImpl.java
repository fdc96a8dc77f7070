/*
 * Keeps the distance-unit dialog's views in step with three LiveData inputs: the selected unit, a
 * loading flag and an error flag. Each setter or observed value change sets a bit in mDirtyFlags
 * and requests a rebind. executeBindings then takes those bits and recomputes only the groups they
 * touch. Bit 0x1 is the unit, 0x2 loading, 0x4 error and 0x8 a full refresh; higher bits only
 * record which branch a condition took during one pass. The unit checks one of two radio buttons
 * and picks the symbol text, while loading and error together decide which of the progress bar,
 * the error text and the scrolling content is shown.
 */
package eu.seltevex.autopatrol.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import eu.eurotact.etloc.R;

public class FragmentDialogDistanceUnitBindingImpl extends FragmentDialogDistanceUnitBinding  {

    /**
     * No included layouts, so mapBindings has nothing to expand.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Gives the radio group's id slot 7 of the bindings array, so mapBindings can find it by
        // id, while the other views are found by their binding tags.
        sViewsWithIds.put(R.id.distanceUnitRadioGroup, 7);
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.ScrollView mboundView2;
    @NonNull
    private final android.widget.EditText mboundView3;
    @NonNull
    private final android.widget.ProgressBar mboundView6;

    public FragmentDialogDistanceUnitBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots, 0 to 7, match the indices cast in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentDialogDistanceUnitBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observable slots: 0 for the unit, 1 for loading and 2 for error. The order passed
        // here must match the parent constructor: slot 7 radio group, 4 and 5 the two buttons, 0
        // the root frame.
        super(bindingComponent, root, 3
            , (android.widget.RadioGroup) bindings[7]
            , (android.widget.RadioButton) bindings[4]
            , (android.widget.RadioButton) bindings[5]
            , (android.widget.FrameLayout) bindings[0]
            );
        // Clears the tags that mapBindings used to locate the views, which leaves the tags free
        // for other use.
        this.kilometersRadioButton.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ScrollView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.EditText) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView6 = (android.widget.ProgressBar) bindings[6];
        this.mboundView6.setTag(null);
        this.milesRadioButton.setTag(null);
        this.timezoneViewFlipper.setTag(null);
        setRootTag(root);
        // Schedules the first full bind, so the labels and visibilities are set even before any
        // variable is supplied.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than OR-ing them, because 0x8 alone already falls
                // inside every mask that executeBindings checks (0x9, 0xe and 0x8).
                mDirtyFlags = 0x8L;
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
        if (1 == variableId) {
            setDistanceUnit((androidx.lifecycle.LiveData<eu.seltevex.autopatrol.data.DistanceUnit>) variable);
        }
        else if (35 == variableId) {
            setIsLoading((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) variable);
        }
        else if (13 == variableId) {
            setIsError((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDistanceUnit(@Nullable androidx.lifecycle.LiveData<eu.seltevex.autopatrol.data.DistanceUnit> DistanceUnit) {
        // Moves the observation in slot 0 to the new LiveData, so its later changes arrive at
        // onFieldChange with localFieldId 0.
        updateLiveDataRegistration(0, (androidx.lifecycle.LiveData<eu.seltevex.autopatrol.data.DistanceUnit>) DistanceUnit);
        this.mDistanceUnit = DistanceUnit;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells property observers that id 1 changed, then asks for a rebind, which runs the dirty
        // work in executeBindings.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public void setIsLoading(@Nullable androidx.lifecycle.MutableLiveData<java.lang.Boolean> IsLoading) {
        // Slot 1 and bit 0x2 belong to loading; notification id 35 matches the id that setVariable
        // dispatches.
        updateLiveDataRegistration(1, (androidx.lifecycle.MutableLiveData<java.lang.Boolean>) IsLoading);
        this.mIsLoading = IsLoading;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }
    public void setIsError(@Nullable androidx.lifecycle.MutableLiveData<java.lang.Boolean> IsError) {
        // Slot 2 and bit 0x4 belong to error; id 13 matches setVariable.
        updateLiveDataRegistration(2, (androidx.lifecycle.MutableLiveData<java.lang.Boolean>) IsError);
        this.mIsError = IsError;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeDistanceUnit((androidx.lifecycle.LiveData<eu.seltevex.autopatrol.data.DistanceUnit>) object, fieldId);
            case 1 :
                return onChangeIsLoading((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeIsError((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDistanceUnit(androidx.lifecycle.LiveData<eu.seltevex.autopatrol.data.DistanceUnit> DistanceUnit, int fieldId) {
        // fieldId 0 means the observed LiveData's value changed, so only the unit bit is set and
        // the dependent views refresh.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIsLoading(androidx.lifecycle.MutableLiveData<java.lang.Boolean> IsLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIsError(androidx.lifecycle.MutableLiveData<java.lang.Boolean> IsError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock, so a change that arrives during this pass
        // sets fresh bits and schedules another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<eu.seltevex.autopatrol.data.DistanceUnit> distanceUnit = mDistanceUnit;
        eu.seltevex.autopatrol.data.DistanceUnit distanceUnitGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> isLoading = mIsLoading;
        java.lang.Boolean isLoadingGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> isError = mIsError;
        java.lang.Boolean isErrorGetValue = null;
        boolean isKilometers = false;
        boolean isMiles = false;
        java.lang.String unitsSymbols = null;
        boolean isLoadingSafeUnboxIsLoadingGetValue = false;
        boolean notLoading = false;
        boolean isErrorGetValueSafeUnboxIsError = false;
        boolean notError = false;
        boolean loadingOrError = false;
        boolean loadingAndNoError = false;
        int errorTextVisibility = 0;
        int progressVisibility = 0;
        int contentVisibility = 0;

        // 0x9 covers a unit change (0x1) or a full refresh (0x8).
        if ((dirtyFlags & 0x9L) != 0) {
                if (distanceUnit != null) {
                    // read distanceUnit.getValue()
                    distanceUnitGetValue = distanceUnit.getValue();
                }

                // A null LiveData, or one with no value yet, leaves both comparisons false, so
                // neither button is checked and the symbol text falls back to the metric string.
                isKilometers = (distanceUnitGetValue) == (eu.seltevex.autopatrol.data.DistanceUnit.KILOMETERS);
                isMiles = (distanceUnitGetValue) == (eu.seltevex.autopatrol.data.DistanceUnit.MILES);
                if((dirtyFlags & 0x9L) != 0) {
                    if(isMiles) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }

                // read isMiles ? imperial_units_symbols : metric_units_symbols
                unitsSymbols = ((isMiles) ? (mboundView3.getResources().getString(eu.seltevex.autopatrol.R.string.imperial_units_symbols)) : (mboundView3.getResources().getString(eu.seltevex.autopatrol.R.string.metric_units_symbols)));
        }
        // 0xe covers loading, error or a full refresh. safeUnbox turns a null Boolean into false.
        if ((dirtyFlags & 0xeL) != 0) {
                if (isLoading != null) {
                    // read isLoading.getValue()
                    isLoadingGetValue = isLoading.getValue();
                }

                // read safeUnbox(isLoading.getValue())
                isLoadingSafeUnboxIsLoadingGetValue = androidx.databinding.ViewDataBinding.safeUnbox(isLoadingGetValue);
            if((dirtyFlags & 0xeL) != 0) {
                if(isLoadingSafeUnboxIsLoadingGetValue) {
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x40000L;
                }
            }
                notLoading = !isLoadingSafeUnboxIsLoadingGetValue;
                if((dirtyFlags & 0xeL) != 0) {
                    if(notLoading) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
        }
        // 0x84020 contains branch bits that the loading step just set (0x20, 0x4000 when not
        // loading, 0x80000 when loading), so the error value is read whenever that step ran.
        if ((dirtyFlags & 0x84020L) != 0) {
                if (isError != null) {
                    // read isError.getValue()
                    isErrorGetValue = isError.getValue();
                }
            if((dirtyFlags & 0x84000L) != 0) {
                    // read safeUnbox(isError.getValue())
                    isErrorGetValueSafeUnboxIsError = androidx.databinding.ViewDataBinding.safeUnbox(isErrorGetValue);
                if((dirtyFlags & 0x80L) != 0) {
                    if(isErrorGetValueSafeUnboxIsError) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                // notError is derived only in the loading branch (bit 0x80000); otherwise it stays
                // false.
                if((dirtyFlags & 0x80000L) != 0) {
                        notError = !isErrorGetValueSafeUnboxIsError;
                }
            }
        }
        // Example with loading true and error false: notLoadingAndError is false, loadingOrError
        // true and loadingAndNoError true, so the progress bar is VISIBLE and the error text GONE.
        // With loading false and error true, the error text is VISIBLE and the progress bar GONE.
        if ((dirtyFlags & 0xeL) != 0) {
                // error text is shown only while not loading
                java.lang.Boolean notLoadingAndError = notLoading ? isErrorGetValueSafeUnboxIsError : false;
                loadingOrError = isLoadingSafeUnboxIsLoadingGetValue || isErrorGetValueSafeUnboxIsError;
                loadingAndNoError = isLoadingSafeUnboxIsLoadingGetValue && notError;
            if((dirtyFlags & 0xeL) != 0) {
                if(loadingOrError) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0xeL) != 0) {
                if(loadingAndNoError) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
                // Unboxing here turns the Boolean from the ternary into the primitive that chooses
                // the error text visibility.
                boolean showError = androidx.databinding.ViewDataBinding.safeUnbox(notLoadingAndError);
                progressVisibility = ((loadingAndNoError) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            if((dirtyFlags & 0xeL) != 0) {
                if(showError) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }
                errorTextVisibility = ((showError) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        // Bit 0x80 is set only when loading or error holds. An error then hides the content
        // entirely (GONE), while loading alone keeps its space but hides it (INVISIBLE).
        if ((dirtyFlags & 0x80L) != 0) {
            // read safeUnbox(isError.getValue())
            boolean isErrorSafeUnboxIsError = androidx.databinding.ViewDataBinding.safeUnbox(((isError) != null) ? (isError.getValue()) : (isErrorGetValue));
                if((dirtyFlags & 0x80L) != 0) {
                    if(isErrorSafeUnboxIsError) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
            contentVisibility = ((isErrorSafeUnboxIsError) ? (android.view.View.GONE) : (android.view.View.INVISIBLE));
        }
        // With neither loading nor error the content is VISIBLE. The value is applied only under
        // the 0xe mask below, so its setting on other passes has no effect.
        if ((dirtyFlags & 0xeL) == 0 || !loadingOrError) {
            contentVisibility = android.view.View.VISIBLE;
        }

        if ((dirtyFlags & 0x9L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.kilometersRadioButton, isKilometers);
            // The unit button states and the symbol text are written together, so they never
            // disagree after a unit change.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, unitsSymbols);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.milesRadioButton, isMiles);
        }
        // The button labels depend on no variable, so they are formatted only on a full refresh,
        // each inserting its symbol string into a format string.
        if ((dirtyFlags & 0x8L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.kilometersRadioButton, kilometersRadioButton.getResources().getString(eu.seltevex.autopatrol.R.string.metric_units, kilometersRadioButton.getResources().getString(eu.seltevex.autopatrol.R.string.metric_units_symbols)));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.milesRadioButton, milesRadioButton.getResources().getString(eu.seltevex.autopatrol.R.string.imperial_units, milesRadioButton.getResources().getString(eu.seltevex.autopatrol.R.string.imperial_units_symbols)));
        }
        // All three visibilities are set in one step. Example: loading and error both true gives
        // progress GONE, error text GONE and content GONE.
        if ((dirtyFlags & 0xeL) != 0) {
            this.mboundView1.setVisibility(errorTextVisibility);
            this.mboundView2.setVisibility(contentVisibility);
            this.mboundView6.setVisibility(progressVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
