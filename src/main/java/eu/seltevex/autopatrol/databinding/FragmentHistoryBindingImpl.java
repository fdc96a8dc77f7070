/*
 * Binds the trip-history screen to a LiveData of TripDetailsDTO. The constructor maps the inflated
 * views into an 11-slot array. Setting the LiveData, or a change in its value, marks dirty flags
 * and requests a rebind. executeBindings then reads the current value once, hides a card when it
 * is null, and colours the save button by whether the trip is saved. It also hands the same
 * LiveData to the included trip-details binding before running that child's pending bindings. The
 * dirty-flag field is the shared state, and each read or write of it here is synchronized on this
 * binding.
 */
package eu.seltevex.autopatrol.databinding;

import android.view.View;

import androidx.annotation.Nullable;

import eu.seltevex.autopatrol.R;

@SuppressWarnings("unchecked")
public class FragmentHistoryBindingImpl extends FragmentHistoryBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eleven slots match the 11 passed to mapBindings; slot 1, the FrameLayout kept in
        // mboundView1, hosts the included layout_trip_details, whose binding lands in slot 4.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(1, 
            new String[] {"layout_trip_details"},
            new int[] {4},
            new int[] {R.layout.layout_trip_details});
        // Views that carry an id but no binding expression are looked up by id and placed in slots
        // 5 to 10, the same indices the private constructor casts.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(eu.eurotact.etloc.R.id.mapView, 5);
        sViewsWithIds.put(R.id.shadow, 6);
        sViewsWithIds.put(eu.eurotact.etloc.R.id.bottomSheetLayout, 7);
        sViewsWithIds.put(eu.eurotact.etloc.R.id.listTabLayout, 8);
        sViewsWithIds.put(eu.eurotact.etloc.R.id.bottomSheetControl, 9);
        sViewsWithIds.put(eu.eurotact.etloc.R.id.historyViewPager, 10);
    }
    // views
    @androidx.annotation.NonNull
    private final android.widget.FrameLayout mboundView1;
    @androidx.annotation.NonNull
    private final androidx.cardview.widget.CardView mboundView2;

    public FragmentHistoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    @SuppressWarnings("unchecked")
    private FragmentHistoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observed local fields: 0 is the trip-details LiveData and 1 the
        // included layout binding, matching the ids dispatched in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (eu.seltevex.autopatrol.ui.view.UnswipeableViewPager) bindings[10]
            , (com.google.android.material.tabs.TabLayout) bindings[8]
            , (com.google.android.gms.maps.MapView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[6]
            , (eu.seltevex.autopatrol.databinding.LayoutTripDetailsBinding) bindings[4]
            );
        // Clearing the tags removes the markers left on the inflated views once they have been
        // mapped; invalidateAll at the end forces the first full bind.
        this.constraintLayout.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.cardview.widget.CardView) bindings[2];
        this.mboundView2.setTag(null);
        this.saveButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing replaces the all-ones initial value with only the
                // invalidate-all bit, which the 0x5 mask in executeBindings still accepts.
                mDirtyFlags = 0x4L;
        }
        // The include keeps its own dirty flags, so a full refresh has to invalidate it
        // separately.
        tripDetailsLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here too, because executeBindings
        // runs the child's bindings.
        if (tripDetailsLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 28 is handled by this binding; any other id returns false so the caller
        // knows the variable was not applied.
        if (28 == variableId) {
            setTripDetails((androidx.lifecycle.LiveData<eu.seltevex.autopatrol.data.dto.TripDetailsDTO>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTripDetails(@Nullable androidx.lifecycle.LiveData<eu.seltevex.autopatrol.data.dto.TripDetailsDTO> TripDetails) {
        // Re-points the observer for local field 0 at the new LiveData, so its later value changes
        // arrive in onFieldChange with localFieldId 0.
        updateLiveDataRegistration(0, TripDetails);
        this.mTripDetails = TripDetails;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passing the owner on lets the included binding observe its own LiveData under the same
        // lifecycle.
        tripDetailsLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTripDetails((androidx.lifecycle.LiveData<eu.seltevex.autopatrol.data.dto.TripDetailsDTO>) object, fieldId);
            case 1 :
                return onChangeTripDetailsLayout((eu.seltevex.autopatrol.databinding.LayoutTripDetailsBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTripDetails(androidx.lifecycle.LiveData<eu.seltevex.autopatrol.data.dto.TripDetailsDTO> TripDetails, int fieldId) {
        // Field id 0 means the whole value changed; returning true tells the caller a rebind is
        // needed.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTripDetailsLayout(eu.seltevex.autopatrol.databinding.LayoutTripDetailsBinding TripDetailsLayout, int fieldId) {
        // Records bit 0x2 when the included binding reports a whole-object change.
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
            // Snapshot and clear under the lock: a change that arrives while binding sets fresh
            // bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int androidxDatabindingViewDataBindingSafeUnboxMViewVisibility = 0;
        androidx.lifecycle.LiveData<eu.seltevex.autopatrol.data.dto.TripDetailsDTO> tripDetails = mTripDetails;
        eu.seltevex.autopatrol.data.dto.TripDetailsDTO tripDetailsValue = null;
        int tripDetailsValueIsNullInt = 0;
        boolean tripDetailsValueIsSavedInDB = false;
        int colorValue = 0;

        // Mask 0x5 is the trip-details bit or the invalidate-all bit.
        if ((dirtyFlags & 0x5L) != 0) {



                if (tripDetails != null) {
                    // read tripDetails.getValue()
                    tripDetailsValue = tripDetails.getValue();
                }


                // read tripDetailsValue == null
                tripDetailsValueIsNullInt = ((tripDetailsValue) == (null)) ? (1) : (0);
            if((dirtyFlags & 0x5L) != 0) {
                if(tripDetailsValueIsNullInt != 0) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }

            // With a null value isSavedInDB stays false. A null trip therefore gives visibility
            // GONE and a transparent button. A saved trip gives VISIBLE and the secondary colour,
            // and an unsaved non-null trip gives VISIBLE and transparent.
            if (tripDetailsValue != null) {
                // read tripDetailsValue.isSavedInDB()
                tripDetailsValueIsSavedInDB = tripDetailsValue.isSavedInDB();
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(tripDetailsValueIsSavedInDB) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read tripDetailsValueIsNullInt != 0 ? View.GONE : View.VISIBLE
                androidxDatabindingViewDataBindingSafeUnboxMViewVisibility = ((tripDetailsValueIsNullInt != 0) ? (View.GONE) : (View.VISIBLE));
                // read tripDetailsValueIsSavedInDB ? @color/secondary : @android:color/transparent
                colorValue = tripDetailsValueIsSavedInDB ? getColorFromResource(saveButton, R.color.secondary) : getColorFromResource(saveButton, android.R.color.transparent);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            this.mboundView2.setVisibility(androidxDatabindingViewDataBindingSafeUnboxMViewVisibility);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.saveButton, androidx.databinding.adapters.Converters.convertColorToDrawable(colorValue));
            // The child receives the LiveData itself rather than its value, so it reads the value
            // during its own bind.
            tripDetailsLayout.setTripDetails(tripDetails);
        }
        // Runs the child's bindings after this binding's own, including any the child already had
        // pending.
        executeBindingsOn(tripDetailsLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): tripDetails
        flag 1 (0x2L): tripDetailsLayout
        flag 2 (0x4L): invalidate all
        flag 3 (0x8L): !tripDetails.getValue().isSavedInDB()
        flag 4 (0x10L): tripDetails.getValue().isSavedInDB()
        flag 5 (0x20L): tripDetails.getValue() != null
        flag 6 (0x40L): tripDetails.getValue() == null
    flag mapping end*/
}
