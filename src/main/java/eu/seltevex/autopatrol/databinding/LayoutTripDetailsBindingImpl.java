/*
 * Binds a trip-details card layout to a LiveData of TripDetailsDTO and a nullable Boolean
 * collapsed flag. The setters record each change as a bit in mDirtyFlags (0x1 trip details, 0x2
 * collapsed, 0x4 full pass) and request a rebind. executeBindings later takes and clears those
 * bits under the lock and updates only the views tied to them. The collapse checkbox writes back
 * through an inverse listener that calls setCollapsed. Changes to the observed LiveData arrive
 * through onFieldChange, which sets the trip-details bit.
 */
package eu.seltevex.autopatrol.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import eu.seltevex.autopatrol.R;
import eu.seltevex.autopatrol.data.dto.TripDetailsDTO;

public class LayoutTripDetailsBindingImpl extends LayoutTripDetailsBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps ids of views that have no bound expression (arrow, barriers, title texts) to slots 12
     * to 17 of the bindings array that mapBindings fills.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.barrierLeft, 12);
        sViewsWithIds.put(R.id.barrierRight, 13);
        sViewsWithIds.put(R.id.arrowImageView, 14);
        sViewsWithIds.put(R.id.distanceTitleTextView, 15);
        sViewsWithIds.put(R.id.averageSpeedTitleTextView, 16);
        sViewsWithIds.put(R.id.maxSpeedTitleTextView, 17);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener collapseButtonandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Pushes the checkbox's current checked state into setCollapsed, which sets bit 0x2 and
        // schedules a rebind, so the user's toggle reaches the group's visibility.
        @Override
        public void onChange() {
            // Inverse of collapsed
            //         is setCollapsed((java.lang.Boolean) callbackArg_0)
            boolean callbackArg_0 = collapseButton.isChecked();
            // localize variables for thread safety
            // collapsed
            java.lang.Boolean collapsed = mCollapsed;

            setCollapsed(((java.lang.Boolean) (callbackArg_0)));
        }
    };
    /**
     * -1 sets every bit, so hasPendingBindings reports true until the constructor's invalidateAll
     * replaces it with 0x4.
     */
    private long mDirtyFlags = -1L;

    public LayoutTripDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills an 18-slot array; slots 12 to 17 come from
        // sViewsWithIds and the others from the bound views' tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private LayoutTripDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields, matching the single LiveData slot 0. The
        // casts must follow the superclass constructor's field order.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[14]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[16]
            , (androidx.constraintlayout.widget.Barrier) bindings[12]
            , (androidx.constraintlayout.widget.Barrier) bindings[13]
            , (android.widget.CheckBox) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (androidx.constraintlayout.widget.Group) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the view tags once the views have been mapped into fields.
        this.averageSpeedTextView.setTag(null);
        this.collapseButton.setTag(null);
        this.distanceTextView.setTag(null);
        this.endDateTextView.setTag(null);
        this.endOffsetTextView.setTag(null);
        this.endTimeTextView.setTag(null);
        this.group.setTag(null);
        this.maxSpeedTextView.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.startDateTextView.setTag(null);
        this.startOffsetTextView.setTag(null);
        this.startTimeTextView.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Must run after every field is assigned, because the rebind it schedules reads them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment sets only bit 0x4, which both the 0x5 and 0x6 masks in
                // executeBindings include. One pass therefore refreshes every view and also
                // installs the checkbox listener.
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
        // Id 28 selects tripDetails and id 6 selects collapsed, the same ids later passed to
        // notifyPropertyChanged. Any other id stores nothing and returns false. A value of the
        // wrong type throws ClassCastException at the cast.
        if (28 == variableId) {
            setTripDetails((LiveData<TripDetailsDTO>) variable);
        }
        else if (6 == variableId) {
            setCollapsed((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTripDetails(@Nullable LiveData<TripDetailsDTO> TripDetails) {
        // Moves the slot-0 observation to the new LiveData, so its value changes come back through
        // onFieldChange with localFieldId 0.
        updateLiveDataRegistration(0, TripDetails);

        this.mTripDetails = TripDetails;
        synchronized(this) {
            // The lock keeps this OR from racing with executeBindings, which reads and clears the
            // flags.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    @Override
    public void setCollapsed(@Nullable java.lang.Boolean Collapsed) {
        // Nothing observes the Boolean itself, so a new collapsed state only takes effect through
        // this setter.
        this.mCollapsed = Collapsed;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTripDetails((LiveData<TripDetailsDTO>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTripDetails(LiveData<TripDetailsDTO> TripDetails, int fieldId) {
        switch (fieldId) {
            // fieldId 0 is the whole-value change of the LiveData. Returning true marks the
            // binding for a rebind; any other id returns false and triggers none.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshots and clears under the lock, so bits set by a setter during this pass are
            // kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<TripDetailsDTO> tripDetails = mTripDetails;
        boolean loading = false;
        double distance = 0.0;
        long startDate = 0;
        java.lang.Boolean collapsed = mCollapsed;
        int viewVisibilityVisibleGone = 0;
        long endDate = 0;
        double maxSpeed = 0.0;
        double averageSpeed = 0.0;
        eu.seltevex.autopatrol.data.dto.TripDetailsDTO tripDetailsDTO = null;
        boolean collapsedBoolean = false;
        int groupVISIBLEViewGroupGONE = 0;

        // Mask 0x5 covers the trip-details bit and the full-pass bit.
        if ((dirtyFlags & 0x5L) != 0) {



                // With a null LiveData or a null value, every number stays 0 and loading becomes
                // true.
                if (tripDetails != null) {
                    // read tripDetails.getValue()
                    tripDetailsDTO = tripDetails.getValue();
                }


                // Speeds and timestamps pass straight from the DTO. Distance is divided by 1000
                // before setDistance, so 12345.0 is shown from 12.345.
                if (tripDetailsDTO != null) {
                    // read tripDetails.getValue().maxSpeed
                    maxSpeed = tripDetailsDTO.getMaxSpeed();
                    // read tripDetails.getValue().startTime
                    startDate = tripDetailsDTO.getStartTime();
                    // read tripDetails.getValue().distance
                    distance = tripDetailsDTO.getDistance();
                    // read tripDetails.getValue().endTime
                    endDate = tripDetailsDTO.getEndTime();
                    // read tripDetails.getValue().averageSpeed
                    averageSpeed = tripDetailsDTO.getAverageSpeed();
                }


                // read tripDetails.getValue() == null
                loading = (tripDetailsDTO) == (null);
            if((dirtyFlags & 0x5L) != 0) {
                if(loading) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // read (distance) / (1000.0)
                distance = (distance) / (1000.0);

                // read tripDetails.getValue() == null ? View.GONE : View.VISIBLE
                viewVisibilityVisibleGone = ((loading) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }

        // safeUnbox turns a null collapsed into false. Traced through: no 0x10 bit is set, the
        // group stays at 0 (visible), and the box is unchecked.
        if ((dirtyFlags & 0x6L) != 0) {



                // read safeUnbox(collapsed)
                collapsedBoolean = safeUnbox(collapsed);
            if((dirtyFlags & 0x6L) != 0) {
                if(collapsedBoolean) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
        }
        // batch finished

        if ((dirtyFlags & 0x10L) != 0) {
                // read safeUnbox(collapsed) ? 8 : 0

                groupVISIBLEViewGroupGONE = ((collapsedBoolean) ? (8) : (0));
        }

        // While the LiveData value is null the whole card is GONE. The text views are still set,
        // with zero values.
        if ((dirtyFlags & 0x5L) != 0) {
                eu.seltevex.autopatrol.util.BindingKt.setSpeed(this.averageSpeedTextView, averageSpeed);
                eu.seltevex.autopatrol.util.BindingKt.setDistance(this.distanceTextView, distance);
                eu.seltevex.autopatrol.util.BindingKt.setDate(this.endDateTextView, endDate);
                eu.seltevex.autopatrol.util.BindingKt.setTimeZoneOffsetAt(this.endOffsetTextView, endDate);
                eu.seltevex.autopatrol.util.BindingKt.setTime(this.endTimeTextView, endDate);
                eu.seltevex.autopatrol.util.BindingKt.setSpeed(this.maxSpeedTextView, maxSpeed);
                this.mboundView0.setVisibility(viewVisibilityVisibleGone);
                eu.seltevex.autopatrol.util.BindingKt.setDate(this.startDateTextView, startDate);
                eu.seltevex.autopatrol.util.BindingKt.setTimeZoneOffsetAt(this.startOffsetTextView, startDate);
                eu.seltevex.autopatrol.util.BindingKt.setTime(this.startTimeTextView, startDate);
        }
        if ((dirtyFlags & 0x6L) != 0) {
                // The adapter only calls setChecked when the state differs, so the inverse
                // listener's setCollapsed does not loop back into another change.
                androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.collapseButton, collapsedBoolean);

                // The value comes from the 0x10 branch: collapsed true gives 8 (GONE), false gives
                // 0 (VISIBLE).
                this.group.setVisibility(groupVISIBLEViewGroupGONE);
        }
        // Only a pass carrying bit 0x4 installs the listener, and later passes leave it in place.
        // Null for the plain OnCheckedChangeListener leaves just the inverse listener attached.
        if ((dirtyFlags & 0x4L) != 0) {
                androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.collapseButton, (android.widget.CompoundButton.OnCheckedChangeListener)null, collapseButtonandroidCheckedAttrChanged);
        }
    }
}
