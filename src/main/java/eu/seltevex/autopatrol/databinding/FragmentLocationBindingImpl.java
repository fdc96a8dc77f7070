/*
 * Binds the location screen to two LiveData inputs, a TripPoint and a loading flag. Each is
 * observed as a local field whose changes set dirty bits and request a rebind. executeBindings
 * takes a snapshot of those bits and reads the LiveData values inside masked blocks. It pushes
 * date, time-zone offset and speed text, three checkbox states, group and progress-bar visibility,
 * and the path button's enabled state to the views. The path button depends on both inputs, so a
 * change to either one recomputes it. Every access to the dirty-flag field is synchronized on the
 * binding.
 */
package eu.seltevex.autopatrol.databinding;

import android.view.View;

import androidx.annotation.Nullable;

import eu.eurotact.etloc.R;

@SuppressWarnings("unchecked")
public class FragmentLocationBindingImpl extends FragmentLocationBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts here; views without expressions are found by id and placed in slots
        // 10 to 14.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.mapView, 10);
        sViewsWithIds.put(R.id.carButton, 11);
        sViewsWithIds.put(R.id.locationButton, 12);
        sViewsWithIds.put(eu.seltevex.autopatrol.R.id.gpsDataLayout, 13);
        sViewsWithIds.put(eu.seltevex.autopatrol.R.id.gpsDataTextView, 14);
    }
    // views
    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @androidx.annotation.NonNull
    private final android.widget.ProgressBar mboundView8;

    public FragmentLocationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Fifteen slots: 10 to 14 are the id-only views listed above, and the private constructor
        // casts the others from their fixed indices.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    @SuppressWarnings("unchecked")
    private FragmentLocationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields: 0 observes the TripPoint LiveData and 1 the loading LiveData.
        super(bindingComponent, root, 2
            , (android.widget.ImageButton) bindings[11]
            , (android.widget.TextView) bindings[2]
            , (android.widget.FrameLayout) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (androidx.constraintlayout.widget.Group) bindings[9]
            , (android.widget.CheckBox) bindings[5]
            , (android.widget.CheckBox) bindings[6]
            , (android.widget.CheckBox) bindings[7]
            , (android.widget.ImageButton) bindings[12]
            , (com.google.android.gms.maps.MapView) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (android.widget.Button) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        this.dateTimeTextView.setTag(null);
        this.group.setTag(null);
        this.ignitionCheckBox.setTag(null);
        this.input1CheckBox.setTag(null);
        this.input2CheckBox.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The progress bar in slot 8 has no public field and is kept here for its visibility
        // binding.
        this.mboundView8 = (android.widget.ProgressBar) bindings[8];
        this.mboundView8.setTag(null);
        this.offsetTextView.setTag(null);
        this.pathButton.setTag(null);
        this.speedTextView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the invalidate-all bit, which every mask in executeBindings contains
                // except 0x10. A full bind therefore also sets the checkbox labels.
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
        // Variable id 20 maps to the trip point and 35 to the loading flag; any other id returns
        // false.
        if (20 == variableId) {
            setTripPoint((androidx.lifecycle.LiveData<eu.seltevex.autopatrol.model.TripPoint>) variable);
        }
        else if (35 == variableId) {
            setIsLoading((androidx.lifecycle.LiveData<java.lang.Boolean>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTripPoint(@Nullable androidx.lifecycle.LiveData<eu.seltevex.autopatrol.model.TripPoint> TripPoint) {
        // Re-points the observer for local field 0 at the new LiveData so its value changes reach
        // onChangeTripPoint.
        updateLiveDataRegistration(0, TripPoint);
        this.mTripPoint = TripPoint;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    @Override
    public void setIsLoading(@Nullable androidx.lifecycle.LiveData<java.lang.Boolean> IsLoading) {
        // Local field 1 watches the loading LiveData, and its dirty bit is 0x2.
        updateLiveDataRegistration(1, IsLoading);
        this.mIsLoading = IsLoading;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTripPoint((androidx.lifecycle.LiveData<eu.seltevex.autopatrol.model.TripPoint>) object, fieldId);
            case 1 :
                return onChangeIsLoading((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTripPoint(androidx.lifecycle.LiveData<eu.seltevex.autopatrol.model.TripPoint> TripPoint, int fieldId) {
        // Only a whole-value change (field id 0) marks the trip-point bit and asks for a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIsLoading(androidx.lifecycle.LiveData<java.lang.Boolean> IsLoading, int fieldId) {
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
            // Snapshot and clear under the lock so that changes made during binding schedule
            // another pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<eu.seltevex.autopatrol.model.TripPoint> tripPoint = mTripPoint;
        androidx.lifecycle.LiveData<java.lang.Boolean> isLoading = mIsLoading;
        double tripPointSpeed = 0.0;
        java.lang.Boolean isLoadingValue = null;
        long tripPointTimestamp = 0;
        int groupVisibility = 0;
        int progressBarVisibility = 0;
        boolean tripPointIsInput4On = false;
        boolean tripPointIsInput3On = false;
        boolean tripPointIsIgnitionOn = false;
        boolean isLoadingValueUnboxIsLoadingValue = false;
        boolean tripPointValueIsNotNull = false;
        boolean tripPointEnable = false;
        eu.seltevex.autopatrol.model.TripPoint tripPointValue = null;

        // Runs when the trip point changed or on full invalidation. A null LiveData or a null
        // value leaves timestamp 0 and speed 0.0, which the later 0x5 block still passes to the
        // text helpers.
        if ((dirtyFlags & 0x5L) != 0) {



                if (tripPoint != null) {
                    // read tripPoint.getValue()
                    tripPointValue = tripPoint.getValue();
                }


                if (tripPointValue != null) {
                    // read tripPoint.value.timestamp
                    tripPointTimestamp = tripPointValue.getTimestamp();
                    // read tripPoint.value.speed
                    tripPointSpeed = tripPointValue.getSpeed();
                }


                // read tripPoint.value != null
                tripPointValueIsNotNull = (tripPointValue) != (null);
            if((dirtyFlags & 0x5L) != 0) {
                if(tripPointValueIsNotNull) {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                }
            }
        }
        // Mask 0x7 covers any input changing, because the path button's enabled state reads the
        // loading flag even when only the trip point changed.
        if ((dirtyFlags & 0x7L) != 0) {

                // safeUnbox turns a null Boolean into false, so a missing or null loading value
                // counts as not loading and the negated flag is true.
                if (isLoading != null) {
                    // read isLoading.getValue()
                    isLoadingValue = isLoading.getValue();
                }


                // read !safeUnbox(isLoading.getValue())
                isLoadingValueUnboxIsLoadingValue = !androidx.databinding.ViewDataBinding.safeUnbox(isLoadingValue);
            if((dirtyFlags & 0x7L) != 0) {
                if(isLoadingValueUnboxIsLoadingValue) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(isLoadingValueUnboxIsLoadingValue) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x2000L;
                }
            }

            // Worked case: loading true gives a negated flag of false, so the group is INVISIBLE
            // and the progress bar VISIBLE. Loading false or null gives a VISIBLE group and a GONE
            // progress bar.
            if((dirtyFlags & 0x6L) != 0) {
                // read !safeUnbox(isLoading.getValue()) ? View.VISIBLE : View.INVISIBLE
                groupVisibility = ((isLoadingValueUnboxIsLoadingValue) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                // read !safeUnbox(isLoading.getValue()) ? View.GONE : View.VISIBLE
                progressBarVisibility = ((isLoadingValueUnboxIsLoadingValue) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
        }
        // Bit 0x10 is set above when not loading. This block re-reads the trip point so that, when
        // only the loading flag changed (dirty 0x2, 0x5 block skipped), tripPointValueIsNotNull is
        // still known for the path button.
        if ((dirtyFlags & 0x10L) != 0) {

                if (tripPoint != null) {
                    // read tripPoint.getValue()
                    tripPointValue = tripPoint.getValue();
                }


                // read tripPoint.value != null
                tripPointValueIsNotNull = (tripPointValue) != (null);
            if((dirtyFlags & 0x5L) != 0) {
                if(tripPointValueIsNotNull) {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                }
            }
        }
        // The path button is enabled only when not loading and a trip point value exists. For
        // example, loading null with a value present gives true, while loading true gives false
        // whatever the value.
        if ((dirtyFlags & 0x7L) != 0) {
            // read !safeUnbox(isLoading.getValue()) ? tripPoint.value != null : false
            tripPointEnable = ((isLoadingValueUnboxIsLoadingValue) ? (tripPointValueIsNotNull) : (false));
        }

        if ((dirtyFlags & 0x5L) != 0) {

            // Outside this branch the three states stay false, so a null value unchecks all three
            // checkboxes.
            if(tripPointValueIsNotNull) {
                        // read tripPoint.value.ignitionOn
                        tripPointIsIgnitionOn = tripPointValue.getIgnitionOn();
                        // read tripPoint.value.isInput3On
                        tripPointIsInput3On = tripPointValue.getInput3On();
                        // read tripPoint.value.isInput4On
                        tripPointIsInput4On = tripPointValue.getInput4On();
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.group.setVisibility(groupVisibility);
            this.mboundView8.setVisibility(progressBarVisibility);
        }
        // The labels depend on no variable, so they are set only on full invalidation, from the
        // input_i string formatted with 1 and 2.
        if ((dirtyFlags & 0x4L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.input1CheckBox, input1CheckBox.getResources().getString(eu.seltevex.autopatrol.R.string.input_i, 1));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.input2CheckBox, input2CheckBox.getResources().getString(eu.seltevex.autopatrol.R.string.input_i, 2));
        }
        if ((dirtyFlags & 0x5L) != 0) {

            eu.seltevex.autopatrol.util.BindingKt.setDatetime(this.dateTimeTextView, tripPointTimestamp);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.ignitionCheckBox, tripPointIsIgnitionOn);
            // input1CheckBox is driven by getInput3On and input2CheckBox by getInput4On.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.input1CheckBox, tripPointIsInput3On);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.input2CheckBox, tripPointIsInput4On);
            eu.seltevex.autopatrol.util.BindingKt.setTimeZoneOffsetAt(this.offsetTextView, tripPointTimestamp);
            eu.seltevex.autopatrol.util.BindingKt.setSpeed(this.speedTextView, tripPointSpeed);
        }
        // Applied under 0x7, the same mask that computed tripPointEnable. With only 0x2 dirty, it
        // uses the value re-read in the 0x10 block, or false while loading.
        if ((dirtyFlags & 0x7L) != 0) {

            this.pathButton.setEnabled(tripPointEnable);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): tripPoint
        flag 1 (0x2L): isLoading
        flag 2 (0x4L): invalidate all
        flag 3 (0x8L): safeUnbox(isLoading.getValue())
        flag 4 (0x10L): !safeUnbox(isLoading.getValue())
        flag 5 (0x20L): safeUnbox(isLoading.getValue())
        flag 6 (0x40L): !safeUnbox(isLoading.getValue())
        flag 7 (0x80L): tripPoint.value == null
        flag 8 (0x100L): tripPoint.value != null ? isInput4On : false
        flag 9 (0x200L): tripPoint.value == null
        flag 10 (0x400L): tripPoint.value != null ? isInput3On : false
        flag 11 (0x800L): tripPoint.value == null
        flag 12 (0x1000L): tripPoint.value != null ? ignitionOn : false
        flag 13 (0x2000L): safeUnbox(isLoading.getValue())
        flag 14 (0x4000L): !safeUnbox(isLoading.getValue())
    flag mapping end*/
}
