/*
 * Binds the area settings screen to its state: an area type, a radius, a switch state, an input
 * handler and two observed LiveData values (distance unit and a unit type pair). Each setter
 * stores its value, sets one low bit in mDirtyFlags and requests a rebind. executeBindings then
 * takes and clears those bits, works out visibilities, text sizes, padding, radius text and tip
 * text, and pushes to the views only the parts whose inputs changed. The switch and the seek bar
 * also write back into isSwitchChecked and radius through inverse listeners, so those two values
 * flow both ways.
 */
package eu.seltevex.autopatrol.databinding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.SeekBarBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.google.android.gms.maps.MapView;

import eu.seltevex.autopatrol.R;
import eu.seltevex.autopatrol.data.AutoPatrolUnitType;
import eu.seltevex.autopatrol.data.DistanceUnit;
import eu.seltevex.autopatrol.data.dto.AreaDTO;
import eu.seltevex.autopatrol.ui.settings.AreaFragment;
import eu.seltevex.autopatrol.util.AreaType;

import kotlin.Pair;

public class FragmentAreaBindingImpl extends FragmentAreaBinding {

    /**
     * Null means the layout has no included sub-layouts, so mapBindings finds all views by their
     * binding tags alone.
     */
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
    private final ConstraintLayout mboundView0;
    /**
     * A Group whose visibility depends on the area type and the switch; it shows only for GEOFENCE
     * areas.
     */
    @NonNull
    private final Group mboundView10;
    /**
     * A plain view that is hidden while the switch is checked and visible otherwise.
     */
    @NonNull
    private final View mboundView9;
    // variables
    private OnCheckedChangeListenerImpl mInputHandlerOnCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener;
    /**
     * The three listener stubs are created once, on first need, and then reused; each rebind only
     * swaps the handler they forward to.
     */
    private OnProgressChangedImpl mInputHandlerOnProgressChangedAndroidxDatabindingAdaptersSeekBarBindingAdapterOnProgressChanged;
    private OnStopTrackingTouchImpl mInputHandlerOnStopTrackingTouchAndroidxDatabindingAdaptersSeekBarBindingAdapterOnStopTrackingTouch;
    // listeners
    private InverseBindingListener areaSwitchandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse binding: pushes the switch state back into isSwitchChecked
            boolean isSwitchCheckedAndroidCheckedAreaSwitch = areaSwitch.isChecked();
            java.lang.Boolean isSwitchChecked = FragmentAreaBindingImpl.this.mIsSwitchChecked;
            // The setter marks bit 0x40 and rebinds, which calls setChecked with the same value;
            // the adapter skips views already in that state, so the loop ends there.
            setIsSwitchChecked(isSwitchCheckedAndroidCheckedAreaSwitch);
        }
    };
    private InverseBindingListener radiusSeekBarandroidProgressAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse binding: pushes the seek bar progress back into radius
            int progressRadiusSeekBarProgress = radiusSeekBar.getProgress();
            java.lang.Integer radius = FragmentAreaBindingImpl.this.mRadius;
            // A null radius unboxes to 0 when bound, and SeekBarBindingAdapter.setProgress skips
            // the write when progress is unchanged, so user drags do not bounce back.
            setRadius(progressRadiusSeekBarProgress);
        }
    };
    // Dirty Flag
    private  long mDirtyFlags = -1L;

    public FragmentAreaBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects 11 views by tag into the array whose indices the private
        // constructor casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentAreaBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable slots: 0 distance unit, 1 area, 2 unit type, matching
        // the ids used in onFieldChange.
        super(bindingComponent, root, 3
            , (SwitchCompat) bindings[1]
            , (ImageButton) bindings[8]
            , (CardView) bindings[7]
            , (MapView) bindings[6]
            , (TextView) bindings[5]
            , (SeekBar) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            );
        // Tags are cleared once the views are mapped, so they no longer carry layout binding
        // markers.
        this.areaSwitch.setTag(null);
        this.carButton.setTag(null);
        this.cardView.setTag(null);
        this.mapView.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (Group) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView9 = (View) bindings[9];
        this.mboundView9.setTag(null);
        this.radiusMetresTextView.setTag(null);
        this.radiusSeekBar.setTag(null);
        this.radiusTextView.setTag(null);
        this.tipTextView.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings fills every view before any setter
        // has run.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is the all bit; every mask tested in executeBindings includes it, so this
                // forces a full refresh.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including a LiveData change not yet applied, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Maps a variable id to its typed setter; a value of the wrong type fails in the cast
        // here.
        if (15 == variableId) {
            setAreaType((AreaType) variable);
        }
        else if (22 == variableId) {
            setRadius((java.lang.Integer) variable);
        }
        else if (1 == variableId) {
            setDistanceUnit((LiveData<DistanceUnit>) variable);
        }
        else if (27 == variableId) {
            setArea((LiveData<AreaDTO>) variable);
        }
        else if (11 == variableId) {
            setUnitType((LiveData<Pair<AutoPatrolUnitType, java.lang.Boolean>>) variable);
        }
        else if (40 == variableId) {
            setInputHandler((AreaFragment.InputHandler) variable);
        }
        else if (29 == variableId) {
            setIsSwitchChecked((java.lang.Boolean) variable);
        }
        else {
            // Unknown ids are reported back as not handled rather than thrown.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAreaType(@Nullable AreaType areaType) {
        this.mAreaType = areaType;
        synchronized(this) {
            // Bit 0x8 feeds the masks 0xc8 and 0x88 in executeBindings, which cover the
            // area-dependent visibilities and the tip text.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    @Override
    public void setRadius(@Nullable java.lang.Integer radius) {
        this.mRadius = radius;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    @Override
    public void setDistanceUnit(@Nullable LiveData<DistanceUnit> distanceUnit) {
        // Registering in slot 0 makes later value changes arrive through onFieldChange case 0,
        // which sets the same bit 0x1.
        updateLiveDataRegistration(0, distanceUnit);
        this.mDistanceUnit = distanceUnit;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setArea(@Nullable LiveData<AreaDTO> area) {
        this.mArea = area;
    }
    @Override
    public void setUnitType(@Nullable LiveData<Pair<AutoPatrolUnitType, java.lang.Boolean>> unitType) {
        // Slot 2 ties this LiveData to onChangeUnitType, which marks bit 0x4 on each change.
        updateLiveDataRegistration(2, unitType);
        this.mUnitType = unitType;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Override
    public void setInputHandler(@Nullable AreaFragment.InputHandler inputHandler) {
        this.mInputHandler = inputHandler;
        synchronized(this) {
            // Bit 0x20 only affects the listener section, mask 0xa0.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }
    @Override
    public void setIsSwitchChecked(@Nullable java.lang.Boolean isSwitchChecked) {
        this.mIsSwitchChecked = isSwitchChecked;
        synchronized(this) {
            // Bit 0x40 reaches the switch, the card, the car button and the geofence group, since
            // masks 0xc0, 0xc4 and 0xc8 all contain it.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration; a true result means a
        // rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeDistanceUnit((LiveData<DistanceUnit>) object, fieldId);
            case 1 :
                return onChangeArea((LiveData<AreaDTO>) object, fieldId);
            case 2 :
                return onChangeUnitType((LiveData<Pair<AutoPatrolUnitType, java.lang.Boolean>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDistanceUnit(LiveData<DistanceUnit> distanceUnit, int fieldId) {
        // LiveData changes are reported with the _all field id, so this check accepts every update
        // from the observed value.
        if (fieldId == eu.seltevex.autopatrol.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeArea(LiveData<AreaDTO> area, int fieldId) {
        if (fieldId == eu.seltevex.autopatrol.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUnitType(LiveData<Pair<AutoPatrolUnitType, java.lang.Boolean>> unitType, int fieldId) {
        if (fieldId == eu.seltevex.autopatrol.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Low bits mark changed inputs: 0x1 distance unit, 0x2 area, 0x4 unit type, 0x8 area type,
        // 0x10 radius, 0x20 input handler, 0x40 switch, 0x80 all; higher bits are set locally to
        // record which branch each condition took.
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a setter that runs during
            // binding sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AreaType areaType = mAreaType;
        java.lang.Integer radius = mRadius;
        LiveData<DistanceUnit> distanceUnit = mDistanceUnit;
        LiveData<Pair<AutoPatrolUnitType, java.lang.Boolean>> unitType = mUnitType;
        AreaFragment.InputHandler inputHandler = mInputHandler;
        java.lang.Boolean isSwitchChecked = mIsSwitchChecked;

        boolean areaTypeGeofence;
        boolean areaTypeNotGeofence;
        boolean areaTypeEntryArea;
        // 0xc8 means area type, switch or all changed; for example setAreaType alone gives 0x8 and
        // enters here.
        if ((dirtyFlags & 0xc8L) != 0) {
            areaTypeGeofence = areaType == AreaType.GEOFENCE;
            areaTypeNotGeofence = areaType != AreaType.GEOFENCE;
            if (areaTypeGeofence) {
                // 0x8000 records GEOFENCE; the geofence group section later reads it to decide
                // whether to compute its visibility.
                dirtyFlags |= 0x8000L;
            } else {
                dirtyFlags |= 0x4000L;
            }
            if ((dirtyFlags & 0xc8L) != 0) {
                dirtyFlags |= areaTypeNotGeofence ? 0x20000000L : 0x10000000L;
            }
            // The entry-area test is only needed when the tip text may change (mask 0x88); the
            // 0x4000000 bit it sets for other types selects the exit or geofence tip later.
            if ((dirtyFlags & 0x88L) != 0) {
                areaTypeEntryArea = areaType == AreaType.ENTRY_AREA;
                dirtyFlags |= areaTypeEntryArea ? 0x8000000L : 0x4000000L;
            } else {
                areaTypeEntryArea = false;
            }
        } else {
            areaTypeNotGeofence = false;
            areaTypeGeofence = false;
            areaTypeEntryArea = false;
        }

        // safeUnbox turns a null radius into 0, so the seek bar then shows its minimum.
        int seekBarProgress = (dirtyFlags & 0x90L) != 0 ? ViewDataBinding.safeUnbox(radius) : 0;

        boolean distanceUnitMiles;
        if ((dirtyFlags & 0x91L) != 0) {
            // A null LiveData or a null value compares unequal to MILES, so the radius falls back
            // to kilometres.
            distanceUnitMiles = (distanceUnit != null ? distanceUnit.getValue() : null) == DistanceUnit.MILES;
            dirtyFlags |= distanceUnitMiles ? 0x2000000000L : 0x1000000000L;
        } else {
            distanceUnitMiles = false;
        }

        float tipPadding = 0f;
        boolean unitEnabled;
        float tipTextSize;
        float radiusTextSize;
        float radiusMetresTextSize;
        int mapViewVisibility;
        if ((dirtyFlags & 0xc4L) != 0) {
            Pair<AutoPatrolUnitType, java.lang.Boolean> unitTypeValue;
            if (unitType != null) {
                unitTypeValue = unitType.getValue();
            } else {
                unitTypeValue = null;
            }
            // The second item of the pair says whether the unit is enabled; a missing pair or null
            // item unboxes to false.
            unitEnabled = ViewDataBinding.safeUnbox(unitTypeValue != null ? unitTypeValue.getSecond() : null);
            dirtyFlags |= unitEnabled ? 0x800000L : 0x400000L;
            if ((dirtyFlags & 0x84L) != 0) {
                dirtyFlags |= unitEnabled ? 0x200000000L : 0x100000000L;
            }
            if ((dirtyFlags & 0x84L) != 0 && !unitEnabled) {
                // The map is hidden only when the unit type changed (or all did) and the unit is
                // disabled.
                mapViewVisibility = View.GONE;
            } else {
                mapViewVisibility = View.VISIBLE;
            }
            if ((dirtyFlags & 0x84L) != 0) {
                boolean unitDisabled = !unitEnabled;
                if (unitDisabled) {
                    // These high bits only record which text-size and padding resources were
                    // chosen.
                    dirtyFlags |= 0x200L | 0x2000L | 0x20000L | 0x80000000L;
                } else {
                    dirtyFlags |= 0x100L | 0x1000L | 0x10000L | 0x40000000L;
                }
                if (unitDisabled) {
                    // Padding stays 0 when the unit is enabled; only a disabled unit gets the dp16
                    // padding above and below the tip.
                    tipPadding = tipTextView.getResources().getDimension(R.dimen.dp16);
                }
                // A disabled unit uses the larger text_16sp, an enabled one text_14sp, for all
                // three text views.
                radiusTextSize = unitDisabled ? radiusTextView.getResources().getDimension(R.dimen.text_16sp)
                        : radiusTextView.getResources().getDimension(R.dimen.text_14sp);
                radiusMetresTextSize = unitDisabled ? radiusMetresTextView.getResources().getDimension(R.dimen.text_16sp)
                        : radiusMetresTextView.getResources().getDimension(R.dimen.text_14sp);
                tipTextSize = unitDisabled ? tipTextView.getResources().getDimension(R.dimen.text_16sp)
                        : tipTextView.getResources().getDimension(R.dimen.text_14sp);
            } else {
                radiusMetresTextSize = 0f;
                radiusTextSize = 0f;
                tipPadding = 0f;
                tipTextSize = 0f;
            }
        } else {
            radiusMetresTextSize = 0f;
            radiusTextSize = 0f;
            tipPadding = 0f;
            unitEnabled = false;
            // These defaults are never applied, because the views they feed are only written under
            // the same masks.
            mapViewVisibility = 0;
            tipTextSize = 0f;
        }

        OnCheckedChangeListenerImpl checkedChangeListener;
        OnStopTrackingTouchImpl stopTrackingTouchListener;
        OnProgressChangedImpl progressChangedListener;
        // Listeners are rebuilt only when the handler or all changed; a null handler leaves them
        // null.
        if ((dirtyFlags & 0xa0L) != 0 && inputHandler != null) {
            if (mInputHandlerOnProgressChangedAndroidxDatabindingAdaptersSeekBarBindingAdapterOnProgressChanged == null) {
                mInputHandlerOnProgressChangedAndroidxDatabindingAdaptersSeekBarBindingAdapterOnProgressChanged = new OnProgressChangedImpl();
            }
            // setValue returns the stub itself for a non-null handler, so the same instance is
            // passed to the view each time.
            progressChangedListener = mInputHandlerOnProgressChangedAndroidxDatabindingAdaptersSeekBarBindingAdapterOnProgressChanged.setValue(inputHandler);
            if (mInputHandlerOnCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener == null) {
                mInputHandlerOnCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener = new OnCheckedChangeListenerImpl();
            }
            checkedChangeListener = mInputHandlerOnCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener.setValue(inputHandler);
            if (mInputHandlerOnStopTrackingTouchAndroidxDatabindingAdaptersSeekBarBindingAdapterOnStopTrackingTouch == null) {
                mInputHandlerOnStopTrackingTouchAndroidxDatabindingAdaptersSeekBarBindingAdapterOnStopTrackingTouch = new OnStopTrackingTouchImpl();
            }
            stopTrackingTouchListener = mInputHandlerOnStopTrackingTouchAndroidxDatabindingAdaptersSeekBarBindingAdapterOnStopTrackingTouch.setValue(inputHandler);
        } else {
            // With null listeners the adapters still get the inverse listeners, so two-way binding
            // keeps working without a handler.
            checkedChangeListener = null;
            stopTrackingTouchListener = null;
            progressChangedListener = null;
        }

        int mboundView9Visibility;
        boolean switchChecked;
        if ((dirtyFlags & 0xc0L) != 0) {
            switchChecked = ViewDataBinding.safeUnbox(isSwitchChecked);
            if ((dirtyFlags & 0x8000L) != 0) {
                dirtyFlags |= switchChecked ? 0x80000L : 0x40000L;
            }
            if ((dirtyFlags & 0xc0L) != 0) {
                dirtyFlags |= switchChecked ? 0x2000000L : 0x1000000L;
            }
            // For example checked gives GONE for mboundView9, unchecked gives VISIBLE.
            mboundView9Visibility = switchChecked ? View.GONE : View.VISIBLE;
        } else {
            mboundView9Visibility = 0;
            switchChecked = false;
        }

        java.lang.String radiusMilesText;
        java.lang.String radiusKmText;
        // 0x3000000000 is only set by the distance-unit section, so the radius text is computed
        // just when radius, unit or all changed.
        if ((dirtyFlags & 0x3000000000L) != 0) {
            seekBarProgress = ViewDataBinding.safeUnbox(radius);
            // the displayed radius is offset by 3 from the seek bar progress
            int displayedRadius = seekBarProgress + 3;
            if ((dirtyFlags & 0x2000000000L) != 0) {
                // Progress maps to the shown value plus 3; radius 7 gives 10 here, radius null
                // gives 3.
                radiusMilesText = radiusMetresTextView.getResources().getString(R.string.n_miles, java.lang.Integer.valueOf(displayedRadius));
            } else {
                radiusMilesText = null;
            }
            if ((dirtyFlags & 0x1000000000L) != 0) {
                radiusKmText = radiusMetresTextView.getResources().getString(R.string.n_km, java.lang.Integer.valueOf(displayedRadius));
            } else {
                radiusKmText = null;
            }
        } else {
            radiusKmText = null;
            radiusMilesText = null;
        }

        int geofenceGroupVisibility;
        // This runs only when the area type is GEOFENCE (bit 0x8000), since the value is used for
        // no other type.
        if ((dirtyFlags & 0x20808000L) != 0 && (dirtyFlags & 0x8000L) != 0) {
            switchChecked = ViewDataBinding.safeUnbox(isSwitchChecked);
            dirtyFlags |= switchChecked ? 0x80000L : 0x40000L;
            if ((dirtyFlags & 0xc0L) != 0) {
                dirtyFlags |= switchChecked ? 0x2000000L : 0x1000000L;
            }
            // INVISIBLE rather than GONE keeps the group's space in the layout while the switch is
            // off.
            geofenceGroupVisibility = switchChecked ? View.VISIBLE : View.INVISIBLE;
        } else {
            geofenceGroupVisibility = 0;
        }

        java.lang.String tipText;
        // 0x4000000 means the tip may change and the type is not ENTRY_AREA; EXIT_AREA gets its
        // own tip, every other type the geofence tip.
        if ((dirtyFlags & 0x4000000L) != 0) {
            boolean areaTypeExitArea = areaType == AreaType.EXIT_AREA;
            dirtyFlags |= areaTypeExitArea ? 0x200000L : 0x100000L;
            Resources resources;
            int tipTextId;
            if (areaTypeExitArea) {
                resources = tipTextView.getResources();
                tipTextId = R.string.tip_monitor_exit_area;
            } else {
                resources = tipTextView.getResources();
                tipTextId = R.string.tip_monitor_geofence;
            }
            tipText = resources.getString(tipTextId);
        } else {
            tipText = null;
        }

        int mboundView10Visibility;
        int cardViewVisibility;
        if ((dirtyFlags & 0xc8L) != 0) {
            // For GEOFENCE the group follows the switch; for example GEOFENCE with the switch off
            // gives INVISIBLE, and any other type gives GONE.
            mboundView10Visibility = areaTypeGeofence ? geofenceGroupVisibility : View.GONE;
            // The card shows only for non-geofence areas with the switch checked; a null switch
            // value counts as unchecked.
            boolean cardViewShown = ViewDataBinding.safeUnbox(java.lang.Boolean.valueOf(areaTypeNotGeofence ? ViewDataBinding.safeUnbox(isSwitchChecked) : false));
            dirtyFlags |= cardViewShown ? 0x800000000L : 0x400000000L;
            cardViewVisibility = cardViewShown ? View.VISIBLE : View.GONE;
        } else {
            cardViewVisibility = 0;
            mboundView10Visibility = 0;
        }

        int carButtonVisibility;
        if ((dirtyFlags & 0xc4L) != 0) {
            // The car button needs both an enabled unit and a checked switch; for example enabled
            // with the switch off gives GONE.
            boolean carButtonShown = ViewDataBinding.safeUnbox(java.lang.Boolean.valueOf(unitEnabled ? ViewDataBinding.safeUnbox(isSwitchChecked) : false));
            dirtyFlags |= carButtonShown ? 0x800L : 0x400L;
            carButtonVisibility = carButtonShown ? View.VISIBLE : View.GONE;
        } else {
            carButtonVisibility = 0;
        }

        if ((dirtyFlags & 0x88L) != 0) {
            // ENTRY_AREA replaces the tip left null above; the other types keep the text chosen
            // there.
            if (areaTypeEntryArea) {
                tipText = tipTextView.getResources().getString(R.string.tip_monitor_entry_area);
            }
        } else {
            tipText = null;
        }

        // Picks the miles or kilometres text built earlier; when only radius changed both are
        // built and one is chosen by unit.
        java.lang.String radiusText = (dirtyFlags & 0x91L) != 0 ? (distanceUnitMiles ? radiusMilesText : radiusKmText) : null;

        if ((dirtyFlags & 0xc0L) != 0) {
            // setChecked leaves the switch alone when it already matches, so no change event is
            // fired for an equal value.
            CompoundButtonBindingAdapter.setChecked(this.areaSwitch, switchChecked);
            this.mboundView9.setVisibility(mboundView9Visibility);
        }
        if ((dirtyFlags & 0xa0L) != 0) {
            // Only the stop-tracking and progress callbacks go to the handler; no start-tracking
            // callback is set.
            CompoundButtonBindingAdapter.setListeners(this.areaSwitch, checkedChangeListener, areaSwitchandroidCheckedAttrChanged);
            SeekBarBindingAdapter.setOnSeekBarChangeListener(this.radiusSeekBar, (SeekBarBindingAdapter.OnStartTrackingTouch) null, stopTrackingTouchListener, progressChangedListener, radiusSeekBarandroidProgressAttrChanged);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            this.carButton.setVisibility(carButtonVisibility);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            this.cardView.setVisibility(cardViewVisibility);
            this.mboundView10.setVisibility(mboundView10Visibility);
        }
        // All unit-dependent layout values are written together, since they were computed under
        // the same 0x84 mask.
        if ((dirtyFlags & 0x84L) != 0) {
            this.mapView.setVisibility(mapViewVisibility);
            TextViewBindingAdapter.setTextSize(this.radiusMetresTextView, radiusMetresTextSize);
            TextViewBindingAdapter.setTextSize(this.radiusTextView, radiusTextSize);
            ViewBindingAdapter.setPaddingTop(this.tipTextView, tipPadding);
            ViewBindingAdapter.setPaddingBottom(this.tipTextView, tipPadding);
            TextViewBindingAdapter.setTextSize(this.tipTextView, tipTextSize);
        }
        if ((dirtyFlags & 0x91L) != 0) {
            TextViewBindingAdapter.setText(this.radiusMetresTextView, radiusText);
        }
        if ((dirtyFlags & 0x90L) != 0) {
            // Applies the unboxed radius directly as progress, without the +3 offset used in the
            // text.
            SeekBarBindingAdapter.setProgress(this.radiusSeekBar, seekBarProgress);
        }
        if ((dirtyFlags & 0x88L) != 0) {
            // Null clears the tip text, which happens when the area type is neither ENTRY_AREA nor
            // one of the other tip cases here.
            TextViewBindingAdapter.setText(this.tipTextView, tipText);
        }
    }
    // Listener Stub Implementations
    public static class OnStopTrackingTouchImpl implements SeekBarBindingAdapter.OnStopTrackingTouch {
        /**
         * Set by setValue before the stub is attached, so the forward call below has a handler.
         */
        private AreaFragment.InputHandler value;
        /**
         * Returns null for a null handler so the caller can pass no listener at all.
         */
        public OnStopTrackingTouchImpl setValue(AreaFragment.InputHandler value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            this.value.onStopTrackingTouch(seekBar);
        }
    }
    /**
     * Forwards the switch's checked changes to the input handler held in value.
     */
    public static class OnCheckedChangeListenerImpl implements CompoundButton.OnCheckedChangeListener {
        private AreaFragment.InputHandler value;
        public OnCheckedChangeListenerImpl setValue(AreaFragment.InputHandler value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onCheckedChanged(CompoundButton button, boolean isChecked) {
            this.value.onCheckedChanged(button, isChecked);
        }
    }
    /**
     * Forwards seek bar progress changes, with their fromUser flag, to the input handler held in
     * value.
     */
    public static class OnProgressChangedImpl implements SeekBarBindingAdapter.OnProgressChanged {
        private AreaFragment.InputHandler value;
        public OnProgressChangedImpl setValue(AreaFragment.InputHandler value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            this.value.onProgressChanged(seekBar, progress, fromUser);
        }
    }
}
