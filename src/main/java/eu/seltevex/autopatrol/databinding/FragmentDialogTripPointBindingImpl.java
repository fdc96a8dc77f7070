/*
 * Fills the trip point dialog from a TripPoint. setTripPoint records the point and raises a dirty
 * bit, requestRebind schedules executeBindings, and that pass copies the point's fields into the
 * check boxes and formatted text views. Two bits in mDirtyFlags decide the work: 0x1 marks a new
 * point, and 0x2 marks a full refresh, which also writes the two input labels. The constructor
 * finds every view through mapBindings, clears their tags and calls invalidateAll, so a first pass
 * runs even if no point is ever set. Each method here reads or changes the flags under the
 * object's lock.
 */
package eu.seltevex.autopatrol.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import eu.eurotact.etloc.R;

public class FragmentDialogTripPointBindingImpl extends FragmentDialogTripPointBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array. These five text views are found by id and land
     * in slots 10 to 14, while slot 0 holds the root ScrollView.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.textView, 10);
        sViewsWithIds.put(eu.seltevex.autopatrol.R.id.textView1, 11);
        sViewsWithIds.put(eu.seltevex.autopatrol.R.id.textView5, 12);
        sViewsWithIds.put(eu.seltevex.autopatrol.R.id.textView7, 13);
        sViewsWithIds.put(eu.seltevex.autopatrol.R.id.textView3, 14);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public FragmentDialogTripPointBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the size of the bindings array, slots 0 to 14, which the private constructor
        // indexes to pick out each view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentDialogTripPointBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[6]
            , (android.widget.CheckBox) bindings[7]
            , (android.widget.CheckBox) bindings[9]
            , (android.widget.CheckBox) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the tag on each view that receives bound values. The five views looked up by id
        // through sViewsWithIds are not touched here.
        this.checkBox.setTag(null);
        this.checkBox2.setTag(null);
        this.checkBox3.setTag(null);
        this.checkBox4.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.textView0.setTag(null);
        this.textView2.setTag(null);
        this.textView4.setTag(null);
        this.textView6.setTag(null);
        this.textView8.setTag(null);
        setRootTag(root);
        // Sets the full-refresh bit so the first executeBindings pass fills every view, using
        // defaults if no point has been set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs the bit. 0x2 alone still covers the tripPoint views,
                // because executeBindings tests them against the 0x3 mask.
                mDirtyFlags = 0x2L;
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
        // Any id other than the trip point variable returns false, telling the caller this layout
        // has no such variable.
        boolean variableSet = true;
        // 20 is the generated id of the tripPoint variable
        if (20 == variableId) {
            setTripPoint((eu.seltevex.autopatrol.model.TripPoint) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTripPoint(@Nullable eu.seltevex.autopatrol.model.TripPoint TripPoint) {
        this.mTripPoint = TripPoint;
        synchronized(this) {
            // Only bit 0x1 is raised, so a new point rebinds the data views but leaves the input
            // labels as the first full pass wrote them.
            mDirtyFlags |= 0x1L;
        }
        // Observers of the bindable trip point property hear of the change before the views are
        // rebound.
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshots and clears the flags in one locked step. A setTripPoint arriving during
            // this pass then sets a fresh bit and schedules another pass, instead of being wiped
            // out by the clear.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String tripPointLatGetResourcesGetStringR2String0GetLat = null;
        int tripPointSatelliteCount = 0;
        java.lang.String tripPointCourseGetResourcesGetStringR1String = null;
        double tripPointLat = 0.0;
        boolean tripPointRelayOn = false;
        boolean tripPointIgnitionOn = false;
        eu.seltevex.autopatrol.model.TripPoint tripPoint = mTripPoint;
        double tripPointLng = 0.0;
        boolean tripPointInput3On = false;
        double tripPointSpeed = 0.0;
        java.lang.String tripPointLngGetResourcesGetStringRString0GetLng = null;
        double tripPointCourse = 0.0;
        boolean tripPointInput4On = false;

        // Either bit reloads the data views. After invalidateAll the flags are 0x2, and 0x2 & 0x3
        // is 2, so this block runs then as well.
        if ((dirtyFlags & 0x3L) != 0) {



            // A null point keeps the defaults: boxes unchecked, and satellite count, speed, course
            // and coordinates at 0, so the texts show 0 formatted.
            if (tripPoint != null) {
                // read tripPoint.relayOn
                tripPointRelayOn = tripPoint.getRelayOn();
                // read tripPoint.lng
                tripPointLng = tripPoint.getLng();
                // read tripPoint.ignitionOn
                tripPointIgnitionOn = tripPoint.getIgnitionOn();
                // read tripPoint.input3On
                tripPointInput3On = tripPoint.getInput3On();
                // read tripPoint.lat
                tripPointLat = tripPoint.getLat();
                // read tripPoint.satelliteCount
                tripPointSatelliteCount = tripPoint.getSatelliteCount();
                // read tripPoint.speed
                tripPointSpeed = tripPoint.getSpeed();
                // read tripPoint.course
                tripPointCourse = tripPoint.getCourse();
                // read tripPoint.input4On
                tripPointInput4On = tripPoint.getInput4On();
            }


                // Formats through each target view's own resources, so gps_coord_format and
                // course_format are read from that view's context.
                tripPointLngGetResourcesGetStringRString0GetLng = textView2.getResources().getString(eu.seltevex.autopatrol.R.string.gps_coord_format, tripPointLng);
                tripPointLatGetResourcesGetStringR2String0GetLat = textView0.getResources().getString(eu.seltevex.autopatrol.R.string.gps_coord_format, tripPointLat);
                tripPointCourseGetResourcesGetStringR1String = textView8.getResources().getString(eu.seltevex.autopatrol.R.string.course_format, tripPointCourse);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox, tripPointIgnitionOn);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox2, tripPointInput3On);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox3, tripPointInput4On);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox4, tripPointRelayOn);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView0, tripPointLatGetResourcesGetStringR2String0GetLat);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView2, tripPointLngGetResourcesGetStringRString0GetLng);
            // Satellite count and speed are set through the BindingKt adapters rather than a
            // format string.
            eu.seltevex.autopatrol.util.BindingKt.setSatelliteCount(this.textView4, tripPointSatelliteCount);
            eu.seltevex.autopatrol.util.BindingKt.setSpeed(this.textView6, tripPointSpeed);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView8, tripPointCourseGetResourcesGetStringR1String);
        }
        // Only the full-refresh bit reaches this block. After setTripPoint alone the flags are
        // 0x1, and 0x1 & 0x2 is 0, so the check box labels keep their text.
        if ((dirtyFlags & 0x2L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.checkBox2, checkBox2.getResources().getString(eu.seltevex.autopatrol.R.string.input_i, 1));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.checkBox3, checkBox3.getResources().getString(eu.seltevex.autopatrol.R.string.input_i, 2));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): tripPoint
        flag 1 (0x2L): null
    flag mapping end*/
}
