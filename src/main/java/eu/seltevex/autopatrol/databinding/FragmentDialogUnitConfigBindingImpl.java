/*
 * Binds three LiveData sources to the 21 views of a unit-configuration dialog: a loading flag, a
 * UnitConfig and a DistanceUnit. Each setter registers its LiveData in an observer slot (0, 1 or
 * 2), sets a matching dirty bit and asks for a rebind. Later value changes arrive through
 * onFieldChange, which sets the same bit. executeBindings takes a snapshot of the bits and clears
 * them under the object's lock, then computes visibilities, checkbox states and display strings
 * only for the sections whose bits are set. While it runs, it also sets further bits in its local
 * copy to record which branch each condition took, so it loads only the strings it will use before
 * writing the views at the end.
 */
package eu.seltevex.autopatrol.databinding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import eu.seltevex.autopatrol.R;
import eu.seltevex.autopatrol.data.AlarmType;
import eu.seltevex.autopatrol.data.DistanceUnit;
import eu.seltevex.autopatrol.data.PhoneNumber;
import eu.seltevex.autopatrol.data.RelayAlarmUnit;
import eu.seltevex.autopatrol.data.UnitConfig;
import eu.seltevex.autopatrol.util.BindingKt;

/**
 * The mIsLoading, mUnitConfig and mDistanceUnit fields written here are inherited. The low four
 * bits of mDirtyFlags stand for isLoading (0x1), unitConfig (0x2), distanceUnit (0x4) and a full
 * rebind (0x8).
 */
public class FragmentDialogUnitConfigBindingImpl extends FragmentDialogUnitConfigBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Both stay null because this layout has no included layouts and no views bound only by
        // id, so mapBindings fills its array from the tagged views alone.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    /**
     * Progress bar that is visible only while isLoading holds true.
     */
    @NonNull
    private final android.widget.ProgressBar mboundView1;
    /**
     * Container for the settings content. It is made INVISIBLE while loading, so it keeps its
     * layout space.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    /**
     * Shows the SMS alarm text and then receives the SMS count through setArgsToText.
     */
    @NonNull
    private final android.widget.TextView mboundView10;
    /**
     * mboundView11 to mboundView20 are checkboxes ticked from UnitConfig flags. mboundView17 and
     * mboundView18 also get label text carrying a formatted speed or voltage.
     */
    @NonNull
    private final android.widget.CheckBox mboundView11;
    @NonNull
    private final android.widget.CheckBox mboundView12;
    @NonNull
    private final android.widget.CheckBox mboundView13;
    @NonNull
    private final android.widget.CheckBox mboundView14;
    @NonNull
    private final android.widget.CheckBox mboundView15;
    @NonNull
    private final android.widget.CheckBox mboundView16;
    @NonNull
    private final android.widget.CheckBox mboundView17;
    @NonNull
    private final android.widget.CheckBox mboundView18;
    @NonNull
    private final android.widget.CheckBox mboundView19;
    @NonNull
    private final android.widget.CheckBox mboundView20;
    /**
     * mboundView3/4, 5/6 and 7/8 are the number and alarm-type lines of the first, second and
     * third phone. mboundView9 holds the relay alarm label and timer.
     */
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentDialogUnitConfigBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and collects 21 views into an array whose index matches each
        // view's number, so bindings[10] becomes mboundView10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private FragmentDialogUnitConfigBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observable local field slots, one each for isLoading, unitConfig and
        // distanceUnit, as used by updateLiveDataRegistration.
        super(bindingComponent, root, 3
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Clearing each tag removes the binding marker mapBindings used to locate the view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ProgressBar) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.CheckBox) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.CheckBox) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.CheckBox) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.CheckBox) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.CheckBox) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (android.widget.CheckBox) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (android.widget.CheckBox) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (android.widget.CheckBox) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (android.widget.CheckBox) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView20 = (android.widget.CheckBox) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        // Links the root view back to this binding object, so the binding can be retrieved from
        // the view.
        setRootTag(root);
        // Marks everything dirty and schedules the first bind, so the views are filled even before
        // any setter runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is part of every low-bit mask executeBindings tests (0x9, 0xa, 0xe), so this
                // single bit makes every section recompute. It replaces the flags instead of
                // OR-ing into them, because 0x8 already covers the per-variable bits.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, the lone full-rebind bit included, means the views are stale until
            // executeBindings runs and clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Generic entry point keyed by variable id: 35 is isLoading, 32 is unitConfig and 1 is
     * distanceUnit. Any other id returns false, telling the caller the variable does not belong to
     * this layout. The casts are unchecked, so passing a non-LiveData object throws
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (35 == variableId) {
            setIsLoading((androidx.lifecycle.LiveData<java.lang.Boolean>) variable);
        }
        else if (32 == variableId) {
            setUnitConfig((androidx.lifecycle.LiveData<eu.seltevex.autopatrol.data.UnitConfig>) variable);
        }
        else if (1 == variableId) {
            setDistanceUnit((androidx.lifecycle.LiveData<eu.seltevex.autopatrol.data.DistanceUnit>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsLoading(@Nullable androidx.lifecycle.LiveData<java.lang.Boolean> IsLoading) {
        // Registers the LiveData in slot 0, replacing any LiveData registered there before, so its
        // value changes reach onFieldChange with localFieldId 0.
        updateLiveDataRegistration(0, IsLoading);
        this.mIsLoading = IsLoading;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells property listeners on this binding that the isLoading variable itself was
        // replaced.
        notifyPropertyChanged(35);
        super.requestRebind();
    }
    @Override
    public void setUnitConfig(@Nullable androidx.lifecycle.LiveData<eu.seltevex.autopatrol.data.UnitConfig> UnitConfig) {
        // Slot 1 and dirty bit 0x2 belong to unitConfig; a change here drives every checkbox,
        // phone row, relay text and SMS count.
        updateLiveDataRegistration(1, UnitConfig);
        this.mUnitConfig = UnitConfig;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }
    @Override
    public void setDistanceUnit(@Nullable androidx.lifecycle.LiveData<eu.seltevex.autopatrol.data.DistanceUnit> DistanceUnit) {
        // Slot 2 and dirty bit 0x4 belong to distanceUnit, which only affects the SMS alarm text
        // and the max-speed label.
        updateLiveDataRegistration(2, DistanceUnit);
        this.mDistanceUnit = DistanceUnit;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * Called when an observed LiveData emits. The slot number picks the handler, and true means a
     * dirty bit was set and a rebind is needed. Unknown slots return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIsLoading((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeUnitConfig((androidx.lifecycle.LiveData<eu.seltevex.autopatrol.data.UnitConfig>) object, fieldId);
            case 2 :
                return onChangeDistanceUnit((androidx.lifecycle.LiveData<eu.seltevex.autopatrol.data.DistanceUnit>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIsLoading(androidx.lifecycle.LiveData<java.lang.Boolean> IsLoading, int fieldId) {
        // fieldId 0 means the LiveData value itself changed; any other id leaves the flags
        // untouched.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUnitConfig(androidx.lifecycle.LiveData<eu.seltevex.autopatrol.data.UnitConfig> UnitConfig, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDistanceUnit(androidx.lifecycle.LiveData<eu.seltevex.autopatrol.data.DistanceUnit> DistanceUnit, int fieldId) {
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
        // The flags are copied and cleared under the lock, so changes that arrive during the bind
        // set fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reading the fields once keeps one consistent set of LiveData objects for the whole pass.
        LiveData<Boolean> isLoading = mIsLoading;
        LiveData<UnitConfig> unitConfig = mUnitConfig;
        LiveData<DistanceUnit> distanceUnit = mDistanceUnit;
        int progressVisibility = 0;
        int contentVisibility = 0;
        UnitConfig unitConfigValue = null;
        DistanceUnit distanceUnitValue = null;
        PhoneNumber firstPhoneNumber = null;
        RelayAlarmUnit relayTimerUnit = null;
        boolean call = false;
        boolean link = false;
        boolean confirm = false;
        boolean area1Set = false;
        boolean area2Set = false;
        boolean geofenceSet = false;
        boolean gps = false;
        boolean gpss = false;
        int maximumSpeed = 0;
        boolean firstPhoneNumberNull = false;
        boolean relayTimerUnitNone = false;
        boolean maximumSpeedSet = false;
        boolean minimumBatteryChargeSet = false;
        boolean distanceInMiles = false;
        boolean distanceAlarm = false;
        int firstPhoneVisibility = 0;
        int secondPhoneVisibility = 0;
        int thirdPhoneVisibility = 0;
        java.lang.String smsCountText = null;
        java.lang.String batteryText = null;
        java.lang.String secondPhoneText = null;
        java.lang.String thirdPhoneText = null;
        java.lang.String firstInputTitle = null;
        java.lang.String firstGpsTitle = null;
        java.lang.String firstSystemTitle = null;
        java.lang.String firstAreaTitle = null;
        java.lang.String secondInputTitle = null;
        java.lang.String secondGpsTitle = null;
        java.lang.String secondSystemTitle = null;
        java.lang.String secondAreaTitle = null;
        java.lang.String thirdInputTitle = null;
        java.lang.String thirdGpsTitle = null;
        java.lang.String thirdSystemTitle = null;
        java.lang.String thirdAreaTitle = null;

        // Loading section: it runs when isLoading changed (0x1) or on a full rebind (0x8).
        // safeUnbox turns a null LiveData or a null value into false, so the content is shown.
        if ((dirtyFlags & 0x9L) != 0) {
            // read isLoading.getValue()
            boolean isLoadingValue = ViewDataBinding.safeUnbox(isLoading != null ? isLoading.getValue() : null);
            if ((dirtyFlags & 0x9L) != 0) {
                if (isLoadingValue) {
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x2000000000L;
                } else {
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x1000000000L;
                }
            }
            // progress bar is shown while loading, content is hidden
            progressVisibility = isLoadingValue ? View.VISIBLE : View.GONE;
            // INVISIBLE rather than GONE keeps the content's space in the layout while the
            // progress bar shows.
            contentVisibility = isLoadingValue ? View.INVISIBLE : View.VISIBLE;
        }
        // Configuration section: it runs on a unitConfig (0x2), distanceUnit (0x4) or full (0x8)
        // change. Both values are read because the SMS alarm text and the speed label depend on
        // both.
        if ((dirtyFlags & 0xeL) != 0) {
            // read unitConfig.getValue()
            unitConfigValue = unitConfig != null ? unitConfig.getValue() : null;
            // read distanceUnit.getValue()
            distanceUnitValue = distanceUnit != null ? distanceUnit.getValue() : null;

            // Only a unitConfig change or a full rebind (0xa) reaches the per-field reads. A null
            // UnitConfig leaves every flag false, every number zero and every phone null, so all
            // checkboxes clear and the phone rows hide.
            if ((dirtyFlags & 0xaL) != 0) {
                PhoneNumber secondPhoneNumber = null;
                PhoneNumber thirdPhoneNumber = null;
                double minimumBatteryCharge = 0.0;
                int numberOfSms = 0;
                if (unitConfigValue != null) {
                    gps = unitConfigValue.getGps();
                    area1Set = unitConfigValue.getArea1Set();
                    area2Set = unitConfigValue.getArea2Set();
                    numberOfSms = unitConfigValue.getNumberOfSms();
                    firstPhoneNumber = unitConfigValue.getFirstPhoneNumber();
                    relayTimerUnit = unitConfigValue.getRelayTimerUnit();
                    maximumSpeed = unitConfigValue.getMaximumSpeed();
                    secondPhoneNumber = unitConfigValue.getSecondPhoneNumber();
                    minimumBatteryCharge = unitConfigValue.getMinimumBatteryCharge();
                    call = unitConfigValue.getCall();
                    gpss = unitConfigValue.getGpss();
                    thirdPhoneNumber = unitConfigValue.getThirdPhoneNumber();
                    link = unitConfigValue.getLink();
                    confirm = unitConfigValue.getConfirm();
                    geofenceSet = unitConfigValue.getGeofenceSet();
                }
                mboundView10.getResources().getQuantityString(R.plurals.settings_alarm_sms_count, numberOfSms, numberOfSms);
                // numberOfSms both picks the plural form and is the format argument; for example,
                // 1 selects the "one" form in English and formats 1 into it.
                smsCountText = mboundView10.getResources().getQuantityString(R.plurals.settings_alarm_sms_count, numberOfSms, numberOfSms);

                firstPhoneNumberNull = firstPhoneNumber == null;
                relayTimerUnitNone = relayTimerUnit == RelayAlarmUnit.NONE;
                // A maximum speed of 0 counts as not set and leaves the speed checkbox unticked.
                // The battery checkbox follows the same rule for exactly 0.0.
                maximumSpeedSet = maximumSpeed != 0;
                boolean secondPhoneNumberNull = secondPhoneNumber == null;
                minimumBatteryChargeSet = minimumBatteryCharge != 0.0;
                batteryText = mboundView18.getResources().getString(R.string.volts_format, minimumBatteryCharge);
                boolean thirdPhoneNumberNull = thirdPhoneNumber == null;
                if ((dirtyFlags & 0xaL) != 0) {
                    // From here on, the bits record which branch each condition took. For example,
                    // 0x40000000000000 marks a present first phone, and only that bit lets
                    // firstPhoneText be read further down.
                    if (firstPhoneNumberNull) {
                            dirtyFlags |= 0x80000000000000L;
                            dirtyFlags |= 0x200000000000000L;
                    } else {
                            dirtyFlags |= 0x40000000000000L;
                            dirtyFlags |= 0x100000000000000L;
                    }
                }
                if ((dirtyFlags & 0xaL) != 0) {
                    // 0x40000 marks a relay unit other than NONE, the only case in which the relay
                    // timer is read for the enable check.
                    if (relayTimerUnitNone) {
                            dirtyFlags |= 0x80000L;
                    } else {
                            dirtyFlags |= 0x40000L;
                    }
                }
                if ((dirtyFlags & 0xaL) != 0) {
                    if (secondPhoneNumberNull) {
                            dirtyFlags |= 0x2000000L;
                    } else {
                            dirtyFlags |= 0x1000000L;
                    }
                }
                if ((dirtyFlags & 0xaL) != 0) {
                    if (thirdPhoneNumberNull) {
                            dirtyFlags |= 0x800000000L;
                    } else {
                            dirtyFlags |= 0x400000000L;
                    }
                }

                boolean firstSmsOnInputAlarm = false;
                boolean firstSmsOnGpsAlarm = false;
                boolean firstSmsOnSpeedAlarm = false;
                boolean firstSmsOnAreaAlarm = false;
                // A missing phone leaves all four of its alarm flags false, so its alarm list is
                // built from four empty strings.
                if (firstPhoneNumber != null) {
                    firstSmsOnInputAlarm = firstPhoneNumber.getSendSmsOnInputAlarm();
                    firstSmsOnGpsAlarm = firstPhoneNumber.getSendSmsOnGpsAlarm();
                    firstSmsOnSpeedAlarm = firstPhoneNumber.getSendSmsOnSpeedAlarm();
                    firstSmsOnAreaAlarm = firstPhoneNumber.getSendSmsOnAreaAlarm();
                }
                if ((dirtyFlags & 0xaL) != 0) {
                    if (firstSmsOnInputAlarm) {
                            dirtyFlags |= 0x20000000L;
                    } else {
                            dirtyFlags |= 0x10000000L;
                    }
                }
                if ((dirtyFlags & 0xaL) != 0) {
                    if (firstSmsOnGpsAlarm) {
                            dirtyFlags |= 0x20000000000L;
                    } else {
                            dirtyFlags |= 0x10000000000L;
                    }
                }
                if ((dirtyFlags & 0xaL) != 0) {
                    if (firstSmsOnSpeedAlarm) {
                            dirtyFlags |= 0x20000000000000L;
                    } else {
                            dirtyFlags |= 0x10000000000000L;
                    }
                }
                if ((dirtyFlags & 0xaL) != 0) {
                    if (firstSmsOnAreaAlarm) {
                            dirtyFlags |= 0x8000000000L;
                    } else {
                            dirtyFlags |= 0x4000000000L;
                    }
                }

                boolean secondSmsOnAreaAlarm = false;
                boolean secondSmsOnGpsAlarm = false;
                boolean secondSmsOnSpeedAlarm = false;
                boolean secondSmsOnInputAlarm = false;
                if (secondPhoneNumber != null) {
                    secondSmsOnAreaAlarm = secondPhoneNumber.getSendSmsOnAreaAlarm();
                    secondSmsOnGpsAlarm = secondPhoneNumber.getSendSmsOnGpsAlarm();
                    secondSmsOnSpeedAlarm = secondPhoneNumber.getSendSmsOnSpeedAlarm();
                    secondPhoneText = secondPhoneNumber.getPhoneNumber();
                    secondSmsOnInputAlarm = secondPhoneNumber.getSendSmsOnInputAlarm();
                }
                if ((dirtyFlags & 0xaL) != 0) {
                    if (secondSmsOnAreaAlarm) {
                            dirtyFlags |= 0x20000L;
                    } else {
                            dirtyFlags |= 0x10000L;
                    }
                }
                if ((dirtyFlags & 0xaL) != 0) {
                    if (secondSmsOnGpsAlarm) {
                            dirtyFlags |= 0x800000L;
                    } else {
                            dirtyFlags |= 0x400000L;
                    }
                }
                if ((dirtyFlags & 0xaL) != 0) {
                    if (secondSmsOnSpeedAlarm) {
                            dirtyFlags |= 0x2000L;
                    } else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                if ((dirtyFlags & 0xaL) != 0) {
                    if (secondSmsOnInputAlarm) {
                            dirtyFlags |= 0x800000000000L;
                    } else {
                            dirtyFlags |= 0x400000000000L;
                    }
                }

                boolean thirdSmsOnInputAlarm = false;
                boolean thirdSmsOnAreaAlarm = false;
                boolean thirdSmsOnGpsAlarm = false;
                boolean thirdSmsOnSpeedAlarm = false;
                if (thirdPhoneNumber != null) {
                    thirdSmsOnInputAlarm = thirdPhoneNumber.getSendSmsOnInputAlarm();
                    thirdSmsOnAreaAlarm = thirdPhoneNumber.getSendSmsOnAreaAlarm();
                    thirdPhoneText = thirdPhoneNumber.getPhoneNumber();
                    thirdSmsOnGpsAlarm = thirdPhoneNumber.getSendSmsOnGpsAlarm();
                    thirdSmsOnSpeedAlarm = thirdPhoneNumber.getSendSmsOnSpeedAlarm();
                }
                if ((dirtyFlags & 0xaL) != 0) {
                    if (thirdSmsOnInputAlarm) {
                            dirtyFlags |= 0x200L;
                    } else {
                            dirtyFlags |= 0x100L;
                    }
                }
                if ((dirtyFlags & 0xaL) != 0) {
                    if (thirdSmsOnAreaAlarm) {
                            dirtyFlags |= 0x80000000000L;
                    } else {
                            dirtyFlags |= 0x40000000000L;
                    }
                }
                if ((dirtyFlags & 0xaL) != 0) {
                    if (thirdSmsOnGpsAlarm) {
                            dirtyFlags |= 0x20L;
                    } else {
                            dirtyFlags |= 0x10L;
                    }
                }
                if ((dirtyFlags & 0xaL) != 0) {
                    if (thirdSmsOnSpeedAlarm) {
                            dirtyFlags |= 0x2000000000000L;
                    } else {
                            dirtyFlags |= 0x1000000000000L;
                    }
                }

                // A null phone hides its rows. For the first phone only the alarm-type line hides,
                // while its number line shows "-" instead.
                firstPhoneVisibility = firstPhoneNumberNull ? View.GONE : View.VISIBLE;
                secondPhoneVisibility = secondPhoneNumberNull ? View.GONE : View.VISIBLE;
                thirdPhoneVisibility = thirdPhoneNumberNull ? View.GONE : View.VISIBLE;

                // Each alarm type set for a phone gets its label and every other type an empty
                // string. The speed-alarm flag selects the system label.
                firstInputTitle = firstSmsOnInputAlarm ? mboundView4.getResources().getString(R.string.input) : "";
                firstGpsTitle = firstSmsOnGpsAlarm ? mboundView4.getResources().getString(R.string.gps) : "";
                firstSystemTitle = firstSmsOnSpeedAlarm ? mboundView4.getResources().getString(R.string.system) : "";
                firstAreaTitle = firstSmsOnAreaAlarm ? mboundView4.getResources().getString(R.string.area) : "";
                secondAreaTitle = secondSmsOnAreaAlarm ? mboundView6.getResources().getString(R.string.area) : "";
                secondGpsTitle = secondSmsOnGpsAlarm ? mboundView6.getResources().getString(R.string.gps) : "";
                secondSystemTitle = secondSmsOnSpeedAlarm ? mboundView6.getResources().getString(R.string.system) : "";
                secondInputTitle = secondSmsOnInputAlarm ? mboundView6.getResources().getString(R.string.input) : "";
                thirdInputTitle = thirdSmsOnInputAlarm ? mboundView8.getResources().getString(R.string.input) : "";
                thirdAreaTitle = thirdSmsOnAreaAlarm ? mboundView8.getResources().getString(R.string.area) : "";
                thirdGpsTitle = thirdSmsOnGpsAlarm ? mboundView8.getResources().getString(R.string.gps) : "";
                thirdSystemTitle = thirdSmsOnSpeedAlarm ? mboundView8.getResources().getString(R.string.system) : "";
            }
            // A null UnitConfig gives a null alarm type, which is not DISTANCE, so the minutes
            // text path is taken.
            AlarmType smsAlarmType = unitConfigValue != null ? unitConfigValue.getSmsAlarmType() : null;
            // A null unit, or any unit other than MILES, counts as kilometres.
            distanceInMiles = distanceUnitValue == DistanceUnit.MILES;
            if ((dirtyFlags & 0x8000000000000L) != 0) {
                if (distanceInMiles) {
                        dirtyFlags |= 0x80000000L;
                } else {
                        dirtyFlags |= 0x40000000L;
                }
            }
            // 0x200000000000 (miles) and 0x100000000000 (kilometres) decide which of the two speed
            // strings the next section builds.
            if ((dirtyFlags & 0xeL) != 0) {
                if (distanceInMiles) {
                        dirtyFlags |= 0x200000000000L;
                } else {
                        dirtyFlags |= 0x100000000000L;
                }
            }
            distanceAlarm = smsAlarmType == AlarmType.DISTANCE;
            // 0x8000000000000 marks a distance alarm and 0x4000000000000 a time alarm. They decide
            // whether distanceText or smsMinutesText is built.
            if ((dirtyFlags & 0xeL) != 0) {
                if (distanceAlarm) {
                        dirtyFlags |= 0x8000000000000L;
                } else {
                        dirtyFlags |= 0x4000000000000L;
                }
            }
        }

        java.lang.String maxSpeedKmph = null;
        java.lang.String maxSpeedMph = null;
        int numberOfUnits = 0;
        java.lang.String smsMinutesText = null;
        int relayTimer = 0;
        boolean relayDisabled = false;
        // Runs when any speed, alarm-kind or relay-enabled marker is set, and reads the UnitConfig
        // value again from the LiveData.
        if ((dirtyFlags & 0xc300000040000L) != 0) {
            if (unitConfig != null) {
                unitConfigValue = unitConfig.getValue();
            }
            if ((dirtyFlags & 0x300000000000L) != 0) {
                if (unitConfigValue != null) {
                    maximumSpeed = unitConfigValue.getMaximumSpeed();
                }
                if ((dirtyFlags & 0x100000000000L) != 0) {
                    // For example, maximumSpeed 90 with kilometres gives the n_kmph text formatted
                    // with 90, and maxSpeedMph stays null.
                    maxSpeedKmph = mboundView17.getResources().getString(R.string.n_kmph, maximumSpeed);
                }
                if ((dirtyFlags & 0x200000000000L) != 0) {
                    maxSpeedMph = mboundView17.getResources().getString(R.string.n_mph, maximumSpeed);
                }
            }
            if ((dirtyFlags & 0xc000000000000L) != 0) {
                if (unitConfigValue != null) {
                    numberOfUnits = unitConfigValue.getNumberOfUnits();
                }
                if ((dirtyFlags & 0x4000000000000L) != 0) {
                    // The literal "%s" is passed as the second format argument, so a matching
                    // placeholder in the plural comes out as %s again in smsMinutesText.
                    mboundView10.getResources().getQuantityString(R.plurals.settings_alarm_sms_minutes, numberOfUnits, numberOfUnits, "%s");
                    smsMinutesText = mboundView10.getResources().getQuantityString(R.plurals.settings_alarm_sms_minutes, numberOfUnits, numberOfUnits, "%s");
                }
            }
            if ((dirtyFlags & 0x40000L) != 0) {
                if (unitConfigValue != null) {
                    relayTimer = unitConfigValue.getRelayTimer();
                }
                // A timer of 0 disables the relay even when a unit is set.
                relayDisabled = relayTimer == 0;
            }
        }

        // Read only when the first phone was found present; otherwise it stays null.
        java.lang.String firstPhoneText = (dirtyFlags & 0x40000000000000L) != 0 && firstPhoneNumber != null
                ? firstPhoneNumber.getPhoneNumber() : null;
        java.lang.String distanceText = null;
        if ((dirtyFlags & 0x8000000000000L) != 0) {
            Resources resources;
            int unitLabelId;
            if (distanceInMiles) {
                resources = mboundView10.getResources();
                unitLabelId = R.string.miles_short;
            } else {
                resources = mboundView10.getResources();
                unitLabelId = R.string.km_short;
            }
            java.lang.String unitLabel = resources.getString(unitLabelId);
            // For example, 5 units with MILES gives the distance text formatted with 5 and the
            // miles_short label, again keeping a literal %s.
            distanceText = mboundView10.getResources().getString(R.string.settings_alarm_sms_distance, numberOfUnits, unitLabel, "%s");
        }

        java.lang.String firstPhoneTitle = null;
        // relayDisabled already holds timer == 0 from above, and a NONE unit is the second way to
        // disable the relay. The markers 0x40 and 0x100000000 (enabled) or 0x80 and 0x200000000
        // (disabled) gate every relay text section below.
        if ((dirtyFlags & 0xaL) != 0) {
            // relay is off when its unit is NONE or its timer is zero
            if (relayTimerUnitNone) {
                relayDisabled = true;
            }
            firstPhoneTitle = firstPhoneNumberNull ? "-" : firstPhoneText;
            if ((dirtyFlags & 0xaL) != 0) {
                if (relayDisabled) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200000000L;
                } else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100000000L;
                }
            }
        } else {
            // Outside the 0xa case no relay view is written, so the value is only reset here.
            relayDisabled = false;
        }

        java.lang.String smsAlarmText = null;
        java.lang.String maxSpeedText = null;
        if ((dirtyFlags & 0xeL) != 0) {
            // Only the string matching the alarm-kind marker was built above, so this picks the
            // one that exists. For example, a DISTANCE alarm uses distanceText.
            smsAlarmText = distanceAlarm ? distanceText : smsMinutesText;
            maxSpeedText = distanceInMiles ? maxSpeedMph : maxSpeedKmph;
        }

        boolean relayOnGpsAlarm = false;
        // Relay enabled only: reads the GPS trigger flag. 0x8000000 (GPS on) is what allows
        // relayOnInputAlarm to be read below.
        if ((dirtyFlags & 0x100000000L) != 0) {
            if (unitConfig != null) {
                unitConfigValue = unitConfig.getValue();
            }
            if (unitConfigValue != null) {
                relayOnGpsAlarm = unitConfigValue.getRelayOnGpsAlarm();
            }
            if ((dirtyFlags & 0x400000000000000L) != 0) {
                if (relayOnGpsAlarm) {
                        dirtyFlags |= 0x800L;
                } else {
                        dirtyFlags |= 0x400L;
                }
            }
            if ((dirtyFlags & 0x100000000L) != 0) {
                if (relayOnGpsAlarm) {
                        dirtyFlags |= 0x8000000L;
                } else {
                        dirtyFlags |= 0x4000000L;
                }
            }
        }

        boolean relayTimerInSeconds = false;
        if ((dirtyFlags & 0x40L) != 0) {
            // Once past NONE, any unit other than SECONDS takes the minutes text path.
            relayTimerInSeconds = relayTimerUnit == RelayAlarmUnit.SECONDS;
            if ((dirtyFlags & 0x40L) != 0) {
                if (relayTimerInSeconds) {
                        dirtyFlags |= 0x200000L;
                } else {
                        dirtyFlags |= 0x100000L;
                }
            }
        }

        boolean relayOnInputAlarm = false;
        java.lang.String relaySecondsText = null;
        java.lang.String relayMinutesText = null;
        if ((dirtyFlags & 0x8300000L) != 0) {
            if (unitConfig != null) {
                unitConfigValue = unitConfig.getValue();
            }
            // The input flag is read only when GPS is on, since it matters only for the combined
            // GPS-and-input label; otherwise it stays false.
            relayOnInputAlarm = (dirtyFlags & 0x8000000L) != 0 && unitConfigValue != null
                    ? unitConfigValue.getRelayOnInputAlarm() : false;
            if ((dirtyFlags & 0x300000L) != 0) {
                if (unitConfigValue != null) {
                    relayTimer = unitConfigValue.getRelayTimer();
                }
                if ((dirtyFlags & 0x200000L) != 0) {
                    // For example, relayTimer 30 in SECONDS gives n_seconds formatted with 30.
                    relaySecondsText = mboundView9.getResources().getString(R.string.n_seconds, relayTimer);
                }
                if ((dirtyFlags & 0x100000L) != 0) {
                    relayMinutesText = mboundView9.getResources().getString(R.string.n_minutes, relayTimer);
                }
            }
        }

        java.lang.String relayTimerText = null;
        if ((dirtyFlags & 0x40L) != 0) {
            relayTimerText = relayTimerInSeconds ? relaySecondsText : relayMinutesText;
        }

        boolean relayOnGpsAndInputAlarm = false;
        // 0x800000000000000 marks both triggers. 0x400000000000000 marks any other enabled case
        // and selects a single-trigger label below.
        if ((dirtyFlags & 0x100000000L) != 0) {
            relayOnGpsAndInputAlarm = relayOnGpsAlarm && relayOnInputAlarm;
            if ((dirtyFlags & 0x100000000L) != 0) {
                if (relayOnGpsAndInputAlarm) {
                        dirtyFlags |= 0x800000000000000L;
                } else {
                        dirtyFlags |= 0x400000000000000L;
                }
            }
        }
        // The timer text becomes null when the relay is off or unitConfig did not change, so
        // mboundView9 gets null as its timer argument.
        if ((dirtyFlags & 0xaL) == 0 || relayDisabled) {
            relayTimerText = null;
        }

        java.lang.String relayAlarmText = null;
        // The final label is built as follows: disabled gives settings_relay_alarm_none, GPS with
        // input gives gps_input, GPS only gives gps, and GPS off gives input whatever the input
        // flag says. Each later block can override the earlier one, so the order of these three
        // blocks matters.
        if ((dirtyFlags & 0x400000000000000L) != 0) {
            Resources resources;
            int relayAlarmId;
            if (relayOnGpsAlarm) {
                resources = mboundView9.getResources();
                relayAlarmId = R.string.settings_relay_alarm_gps;
            } else {
                resources = mboundView9.getResources();
                relayAlarmId = R.string.settings_relay_alarm_input;
            }
            relayAlarmText = resources.getString(relayAlarmId);
        }
        // When the relay is not enabled in this pass, the text is cleared here and the next block
        // supplies the none label.
        if ((dirtyFlags & 0x100000000L) != 0) {
            if (relayOnGpsAndInputAlarm) {
                relayAlarmText = mboundView9.getResources().getString(R.string.settings_relay_alarm_gps_input);
            }
        } else {
            relayAlarmText = null;
        }
        if ((dirtyFlags & 0xaL) != 0) {
            if (relayDisabled) {
                relayAlarmText = mboundView9.getResources().getString(R.string.settings_relay_alarm_none);
            }
        } else {
            relayAlarmText = null;
        }

        // Views are written only for sections whose dirty bits were set, so a change to isLoading
        // alone touches just the progress bar and the content container.
        if ((dirtyFlags & 0x9L) != 0) {
            this.mboundView1.setVisibility(progressVisibility);
            this.mboundView2.setVisibility(contentVisibility);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // mboundView10 first gets the alarm text, which may keep a %s placeholder, and
            // receives smsCountText only in the 0xa block below. A distanceUnit change alone runs
            // only this setText call.
            TextViewBindingAdapter.setText(this.mboundView10, smsAlarmText);
            // The speed checkbox label combines the max-speed label resource with the speed string
            // for the current unit.
            BindingKt.setArgsToText(this.mboundView17, this.mboundView17.getResources().getString(R.string.more_monitor_max_speed), maxSpeedText, null, null, null, null);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            BindingKt.setArgsToText(this.mboundView10, smsCountText, null, null, null, null, null);
            CompoundButtonBindingAdapter.setChecked(this.mboundView11, call);
            CompoundButtonBindingAdapter.setChecked(this.mboundView12, link);
            CompoundButtonBindingAdapter.setChecked(this.mboundView13, confirm);
            CompoundButtonBindingAdapter.setChecked(this.mboundView14, area1Set);
            CompoundButtonBindingAdapter.setChecked(this.mboundView15, area2Set);
            CompoundButtonBindingAdapter.setChecked(this.mboundView16, geofenceSet);
            CompoundButtonBindingAdapter.setChecked(this.mboundView17, maximumSpeedSet);
            CompoundButtonBindingAdapter.setChecked(this.mboundView18, minimumBatteryChargeSet);
            // The battery checkbox label pairs the battery label resource with the volts text
            // built from minimumBatteryCharge.
            BindingKt.setArgsToText(this.mboundView18, this.mboundView18.getResources().getString(R.string.more_monitor_battery_status), batteryText, null, null, null, null);
            CompoundButtonBindingAdapter.setChecked(this.mboundView19, gps);
            CompoundButtonBindingAdapter.setChecked(this.mboundView20, gpss);
            TextViewBindingAdapter.setText(this.mboundView3, firstPhoneTitle);
            this.mboundView4.setVisibility(firstPhoneVisibility);
            // Passes four type labels, empty where a type is not set, with ", " as the fifth
            // argument.
            BindingKt.setArgsToText(this.mboundView4, firstInputTitle, firstGpsTitle, firstAreaTitle, firstSystemTitle, ", ", null);
            TextViewBindingAdapter.setText(this.mboundView5, secondPhoneText);
            this.mboundView5.setVisibility(secondPhoneVisibility);
            this.mboundView6.setVisibility(secondPhoneVisibility);
            BindingKt.setArgsToText(this.mboundView6, secondInputTitle, secondGpsTitle, secondAreaTitle, secondSystemTitle, ", ", null);
            TextViewBindingAdapter.setText(this.mboundView7, thirdPhoneText);
            this.mboundView7.setVisibility(thirdPhoneVisibility);
            this.mboundView8.setVisibility(thirdPhoneVisibility);
            BindingKt.setArgsToText(this.mboundView8, thirdInputTitle, thirdGpsTitle, thirdAreaTitle, thirdSystemTitle, ", ", null);
            // The relay label is set first, then the timer text (null when disabled) is passed
            // through setArgsToText on the same view.
            TextViewBindingAdapter.setText(this.mboundView9, relayAlarmText);
            BindingKt.setArgsToText(this.mboundView9, relayTimerText, null, null, null, null, null);
        }
    }
}
