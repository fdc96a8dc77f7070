/*
 * Binds a unit-state dialog layout to two LiveData holders, one carrying a UnitState and one
 * carrying an error flag. The setters and the LiveData change callbacks set bits in mDirtyFlags
 * and ask for a rebind. executeBindings then snapshots and clears those bits, reads both values,
 * derives texts, checkbox states and three visibilities, and pushes them into the views. Bit 0x1
 * stands for the unit state, 0x2 for the error flag and 0x4 for a full invalidation; higher bits
 * record which side of each condition was taken, so dependent strings are only computed when
 * needed. mDirtyFlags is shared between callers and the binding pass and is only read or written
 * inside synchronized(this).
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
import eu.seltevex.autopatrol.util.BindingKt;

public class FragmentDialogUnitStateBindingImpl extends FragmentDialogUnitStateBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that carry an id but no bound expression; each id is mapped to a slot after the
        // bound views (16 to 21), so mapBindings also stores them in the bindings array handed to
        // the superclass constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(eu.seltevex.autopatrol.R.id.voltsTitleTextView, 16);
        sViewsWithIds.put(eu.seltevex.autopatrol.R.id.backupTitleTextView, 17);
        sViewsWithIds.put(eu.seltevex.autopatrol.R.id.gsmTitleTextView, 18);
        sViewsWithIds.put(eu.seltevex.autopatrol.R.id.locationTitleTextView, 19);
        sViewsWithIds.put(eu.seltevex.autopatrol.R.id.satelliteTitleTextView, 20);
        sViewsWithIds.put(eu.seltevex.autopatrol.R.id.barrier, 21);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.ProgressBar mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView3;

    public FragmentDialogUnitStateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 is the size of the bindings array: slots 0 to 15 hold views with binding expressions
        // and slots 16 to 21 hold the id-only views listed above. sIncludes is null, so no
        // included layouts are resolved.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private FragmentDialogUnitStateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields, matching registration slots 0 (unit state)
        // and 1 (error flag) used by updateLiveDataRegistration; each array index is cast to the
        // view type the base constructor expects at that position.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[10]
            , (androidx.constraintlayout.widget.Barrier) bindings[21]
            , (android.widget.CheckBox) bindings[11]
            , (android.widget.CheckBox) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[18]
            , (android.widget.CheckBox) bindings[4]
            , (android.widget.CheckBox) bindings[5]
            , (android.widget.CheckBox) bindings[6]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[19]
            , (android.widget.CheckBox) bindings[7]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[20]
            , (android.widget.CheckBox) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[16]
            );
        // mapBindings located these bound views through their tags; each tag is cleared once the
        // view is held in a field.
        this.backupVoltsTextView.setTag(null);
        this.chargingCheckBox.setTag(null);
        this.gpsCheckBox.setTag(null);
        this.gsmTextView.setTag(null);
        this.ignitionCheckBox.setTag(null);
        this.input1CheckBox.setTag(null);
        this.input2CheckBox.setTag(null);
        this.locationTextView.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ProgressBar) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.relayCheckBox.setTag(null);
        this.satelliteTextView.setTag(null);
        this.stopCheckBox.setTag(null);
        this.voltsTextView.setTag(null);
        // Stores this binding on the root view so that later lookups for the same root can find
        // it.
        setRootTag(root);
        // Marks bit 0x4 so the first executeBindings runs every block, including the one-time
        // labels; without it nothing is pushed to the views until a variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs, which also replaces the all-ones starting value; 0x4 alone is
        // enough because every top-level mask (0x5, 0x7, 0x4) contains it.
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all-ones starting value, counts as pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 25 routes to the unit-state holder and id 13 to the error flag, the same ids the
        // setters pass to notifyPropertyChanged; any other id changes nothing and returns false. A
        // value that is not a MutableLiveData throws ClassCastException at the cast.
        if (25 == variableId) {
            setUnitState((MutableLiveData<eu.seltevex.autopatrol.data.dto.UnitState>) variable);
        }
        else if (13 == variableId) {
            setIsError((MutableLiveData<java.lang.Boolean>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUnitState(@Nullable MutableLiveData<eu.seltevex.autopatrol.data.dto.UnitState> UnitState) {
        // Registration slot 0 makes later changes of this holder arrive in onFieldChange with
        // localFieldId 0. A null holder is read in executeBindings exactly like a holder with a
        // null value.
        updateLiveDataRegistration(0, UnitState);
        this.mUnitState = UnitState;
        synchronized(this) {
            // Bit 0x1 marks the unit-state inputs dirty; requestRebind then schedules
            // executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    @Override
    public void setIsError(@Nullable MutableLiveData<java.lang.Boolean> IsError) {
        // Same pattern as setUnitState with slot 1 and bit 0x2; a null holder or a null value ends
        // up as false through safeUnbox in executeBindings.
        updateLiveDataRegistration(1, IsError);
        this.mIsError = IsError;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the registration slot given to updateLiveDataRegistration; returning
        // true tells the base class to schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeUnitState((MutableLiveData<eu.seltevex.autopatrol.data.dto.UnitState>) object, fieldId);
            case 1 :
                return onChangeIsError((MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUnitState(MutableLiveData<eu.seltevex.autopatrol.data.dto.UnitState> UnitState, int fieldId) {
        // Only a change reported as BR._all sets bit 0x1; any other field id is ignored and no
        // rebind follows.
        if (fieldId == eu.seltevex.autopatrol.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIsError(MutableLiveData<java.lang.Boolean> IsError, int fieldId) {
        if (fieldId == eu.seltevex.autopatrol.BR._all) {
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
        // The snapshot and reset happen under the lock, so a change that arrives during this pass
        // sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<eu.seltevex.autopatrol.data.dto.UnitState> unitState = mUnitState;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> isError = mIsError;
        eu.seltevex.autopatrol.data.dto.UnitState unitStateGetValue = null;
        java.lang.Boolean isErrorGetValue = null;
        boolean isErrorGetValueUnboxed = false;
        boolean inverseIsErrorGetValue = false;
        boolean unitStateIsNotNull = false;
        boolean unitStateIsNull = false;
        boolean isErrorGetValueUnitStateIsNull = false;
        boolean unitStateIsNullInverseIsErrorGetValue = false;
        boolean unitStateIsNotNullInverseIsErrorGetValue = false;
        boolean unitStateIsStopRequested = false;
        boolean unitStateIsRelayOn = false;
        boolean unitStateIsIgnitionOn = false;
        boolean unitStateIsInput3On = false;
        boolean unitStateIsInput4On = false;
        boolean unitStateIsGpsOn = false;
        boolean unitStateChargingBackupBattery = false;
        boolean unitStateIsStopOn = false;
        boolean unitStateStopChecked = false;
        boolean unitStateLocationAvailable = false;
        boolean unitStateBatteryVoltageGreaterThanEqualZero = false;
        boolean unitStateBackupBatteryVoltageGreaterThanEqualZero = false;
        double unitStateBatteryVoltage = 0.0;
        double unitStateBackupBatteryVoltage = 0.0;
        double unitStateGsmSignal = 0.0;
        java.lang.String unitStateSatelliteCount = null;
        java.lang.String unitStateLocationAvailableString = null;
        java.lang.String voltsString = null;
        java.lang.String backupVoltsString = null;
        java.lang.String unitStateBatteryVoltageText = null;
        java.lang.String unitStateBackupBatteryVoltageText = null;
        int progressVisibility = 0;
        int errorVisibility = 0;
        int contentVisibility = 0;

        // Mask 0x7 covers the unit state, the error flag and a full invalidation; each holder's
        // value is read once here and reused by every block below.
        if ((dirtyFlags & 0x7L) != 0) {

                if (unitState != null) {
                    // read unitState.getValue()
                    unitStateGetValue = unitState.getValue();
                }
                if (isError != null) {
                    // read isError.getValue()
                    isErrorGetValue = isError.getValue();
                }
            // UnitState fields are only read when the unit state or a full invalidation is dirty;
            // a null value leaves every field at its default (false, 0.0 or null).
            if ((dirtyFlags & 0x5L) != 0) {

                    if (unitStateGetValue != null) {
                        // read unitState.getValue().isGpsOn()
                        unitStateIsGpsOn = unitStateGetValue.isGpsOn();
                        // read unitState.getValue().isInput3On()
                        unitStateIsInput3On = unitStateGetValue.isInput3On();
                        // read unitState.getValue().isInput4On()
                        unitStateIsInput4On = unitStateGetValue.isInput4On();
                        // read unitState.getValue().chargingBackupBattery
                        unitStateChargingBackupBattery = unitStateGetValue.getChargingBackupBattery();
                        // read unitState.getValue().isIgnitionOn()
                        unitStateIsIgnitionOn = unitStateGetValue.isIgnitionOn();
                        // read unitState.getValue().isStopOn()
                        unitStateIsStopOn = unitStateGetValue.isStopOn();
                        // read unitState.getValue().batteryVoltage
                        unitStateBatteryVoltage = unitStateGetValue.getBatteryVoltage();
                        // read unitState.getValue().locationAvailable
                        unitStateLocationAvailable = unitStateGetValue.getLocationAvailable();
                        // read unitState.getValue().isRelayOn()
                        unitStateIsRelayOn = unitStateGetValue.isRelayOn();
                        // read unitState.getValue().backupBatteryVoltage
                        unitStateBackupBatteryVoltage = unitStateGetValue.getBackupBatteryVoltage();
                        // read unitState.getValue().gsmSignal
                        unitStateGsmSignal = unitStateGetValue.getGsmSignal();
                        // read unitState.getValue().satelliteCount
                        unitStateSatelliteCount = unitStateGetValue.getSatelliteCount();
                    }
                // Records the stop branch; the 0x20000 bit (stop off) later gates the
                // isStopRequested read.
                if((dirtyFlags & 0x5L) != 0) {
                    if(unitStateIsStopOn) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }
                if((dirtyFlags & 0x5L) != 0) {
                    if(unitStateLocationAvailable) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }


                    // read unitState.getValue().batteryVoltage >= 0
                    unitStateBatteryVoltageGreaterThanEqualZero = (unitStateBatteryVoltage) >= (0);
                    // read unitState.getValue().locationAvailable ? @string/location_available : @string/location_unavailable
                    unitStateLocationAvailableString = unitStateLocationAvailable ? locationTextView.getResources().getString(R.string.location_available) : locationTextView.getResources().getString(R.string.location_unavailable);
                    // read unitState.getValue().backupBatteryVoltage >= 0
                    unitStateBackupBatteryVoltageGreaterThanEqualZero = (unitStateBackupBatteryVoltage) >= (0);
                // A voltage of 0 counts as valid. For example, 12.4 sets 0x1000, so volts_format
                // is applied, while -1.0 sets 0x800 and the text falls back to "-". With a null
                // value the default 0.0 also passes and is formatted, while contentVisibility
                // hides the content container.
                if((dirtyFlags & 0x5L) != 0) {
                    if(unitStateBatteryVoltageGreaterThanEqualZero) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                // Same rule for the backup battery, with 0x400000 for the formatted branch and
                // 0x200000 for "-".
                if((dirtyFlags & 0x5L) != 0) {
                    if(unitStateBackupBatteryVoltageGreaterThanEqualZero) {
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                    }
                }
            }


                // read unitState.getValue() != null
                unitStateIsNotNull = (unitStateGetValue) != (null);
                // read unitState.getValue() == null
                unitStateIsNull = (unitStateGetValue) == (null);
                // read isError.getValue()
                isErrorGetValueUnboxed = ViewDataBinding.safeUnbox(isErrorGetValue);
            // Exactly one of 0x100000 (value present) and 0x80000 is set on every dirty pass;
            // together with the 0x100 or 0x80 bit below, this guarantees that the 0x100100 mask
            // matches.
            if((dirtyFlags & 0x7L) != 0) {
                if(unitStateIsNotNull) {
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x80000L;
                }
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(unitStateIsNull) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            // safeUnbox turns a null Boolean into false, so a missing error value counts as no
            // error.
            if((dirtyFlags & 0x7L) != 0) {
                if(isErrorGetValueUnboxed) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
        }

        // 0x100100 holds whichever of the present bit (0x100000) or the null bit (0x100) was set
        // above, so !isError is computed on every dirty pass.
        if ((dirtyFlags & 0x100100L) != 0) {

                // read !isError.getValue()
                inverseIsErrorGetValue = !isErrorGetValueUnboxed;
        }

        // The error view shows only when the flag is true and no unit state has arrived. For
        // example, isError true with a null value gives VISIBLE, and isError true with a loaded
        // state gives GONE.
        if ((dirtyFlags & 0x7L) != 0) {

                // read isError.getValue() ? unitState.getValue() == null : false
                isErrorGetValueUnitStateIsNull = ((isErrorGetValueUnboxed) ? (unitStateIsNull) : (false));
            if((dirtyFlags & 0x7L) != 0) {
                if(isErrorGetValueUnitStateIsNull) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // read isError.getValue() && unitState.getValue() == null ? View.VISIBLE : View.GONE
                errorVisibility = ((isErrorGetValueUnitStateIsNull) ? (View.VISIBLE) : (View.GONE));
        }

        // isStopRequested is consulted only when the stop input is off, so the stop box can show a
        // pending request; with stop on, the box is checked regardless.
        if ((dirtyFlags & 0x20000L) != 0) {

                if (unitStateGetValue != null) {
                    // read unitState.getValue().isStopRequested()
                    unitStateIsStopRequested = unitStateGetValue.isStopRequested();
                }
        }

        // Formats the main voltage only on its >= 0 branch, passing the double as the format
        // argument of volts_format.
        if ((dirtyFlags & 0x1000L) != 0) {

                // read @string/volts_format
                voltsString = voltsTextView.getResources().getString(R.string.volts_format, unitStateBatteryVoltage);
        }

        // The backup voltage is formatted the same way, only on its own >= 0 branch.
        if ((dirtyFlags & 0x400000L) != 0) {

                // read @string/volts_format
                backupVoltsString = backupVoltsTextView.getResources().getString(R.string.volts_format, unitStateBackupBatteryVoltage);
        }

        // Trace of the three states: a null value with isError false gives progress VISIBLE and
        // content INVISIBLE; a loaded value with isError false gives progress GONE and content
        // VISIBLE; isError true hides both, progress as GONE and content as INVISIBLE, so the
        // content keeps its layout space.
        if ((dirtyFlags & 0x7L) != 0) {

                // read unitState.getValue() == null ? !isError.getValue() : false
                unitStateIsNullInverseIsErrorGetValue = ((unitStateIsNull) ? (inverseIsErrorGetValue) : (false));
                // read unitState.getValue() != null ? !isError.getValue() : false
                unitStateIsNotNullInverseIsErrorGetValue = ((unitStateIsNotNull) ? (inverseIsErrorGetValue) : (false));
            if((dirtyFlags & 0x7L) != 0) {
                if(unitStateIsNullInverseIsErrorGetValue) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read unitState.getValue() == null && !isError.getValue() ? View.VISIBLE : View.GONE
                progressVisibility = ((unitStateIsNullInverseIsErrorGetValue) ? (View.VISIBLE) : (View.GONE));
            if((dirtyFlags & 0x7L) != 0) {
                if(unitStateIsNotNullInverseIsErrorGetValue) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }


                // read unitState.getValue() != null && !isError.getValue() ? View.VISIBLE : View.INVISIBLE
                contentVisibility = ((unitStateIsNotNullInverseIsErrorGetValue) ? (View.VISIBLE) : (View.INVISIBLE));
        }

        // Texts fall back to "-" on negative voltages; the stop box is checked when stop is on and
        // otherwise mirrors isStopRequested, which stays false when there is no value.
        if ((dirtyFlags & 0x5L) != 0) {

                // read unitState.getValue().batteryVoltage >= 0 ? @string/volts_format : "-"
                unitStateBatteryVoltageText = ((unitStateBatteryVoltageGreaterThanEqualZero) ? (voltsString) : ("-"));
                // read unitState.getValue().isStopOn() ? true : unitState.getValue().isStopRequested()
                unitStateStopChecked = ((unitStateIsStopOn) ? (true) : (unitStateIsStopRequested));
                // read unitState.getValue().backupBatteryVoltage >= 0 ? @string/volts_format : "-"
                unitStateBackupBatteryVoltageText = ((unitStateBackupBatteryVoltageGreaterThanEqualZero) ? (backupVoltsString) : ("-"));
        }
        // Unit-state views update only when bit 0x1 or 0x4 is set, so a change of the error flag
        // alone leaves them untouched.
        if ((dirtyFlags & 0x5L) != 0) {

            TextViewBindingAdapter.setText(this.backupVoltsTextView, unitStateBackupBatteryVoltageText);
            CompoundButtonBindingAdapter.setChecked(this.chargingCheckBox, unitStateChargingBackupBattery);
            CompoundButtonBindingAdapter.setChecked(this.gpsCheckBox, unitStateIsGpsOn);
            // The GSM signal is handed to BindingKt.setArgsToText as its only non-null argument.
            BindingKt.setArgsToText(this.gsmTextView, unitStateGsmSignal, null, null, null, null, null);
            CompoundButtonBindingAdapter.setChecked(this.ignitionCheckBox, unitStateIsIgnitionOn);
            // input1CheckBox reflects isInput3On, and input2CheckBox reflects isInput4On.
            CompoundButtonBindingAdapter.setChecked(this.input1CheckBox, unitStateIsInput3On);
            CompoundButtonBindingAdapter.setChecked(this.input2CheckBox, unitStateIsInput4On);
            TextViewBindingAdapter.setText(this.locationTextView, unitStateLocationAvailableString);
            CompoundButtonBindingAdapter.setChecked(this.relayCheckBox, unitStateIsRelayOn);
            TextViewBindingAdapter.setText(this.satelliteTextView, unitStateSatelliteCount);
            CompoundButtonBindingAdapter.setChecked(this.stopCheckBox, unitStateStopChecked);
            TextViewBindingAdapter.setText(this.voltsTextView, unitStateBatteryVoltageText);
        }
        // Constant texts are set only on a full invalidation (bit 0x4), as from the constructor:
        // the gsm text pattern and the two input labels built from input_i with 1 and 2.
        if ((dirtyFlags & 0x4L) != 0) {

            TextViewBindingAdapter.setText(this.gsmTextView, "%.1f");
            TextViewBindingAdapter.setText(this.input1CheckBox, input1CheckBox.getResources().getString(R.string.input_i, 1));
            TextViewBindingAdapter.setText(this.input2CheckBox, input2CheckBox.getResources().getString(R.string.input_i, 2));
        }
        // The visibilities depend on both holders, so they refresh on any dirty bit.
        if ((dirtyFlags & 0x7L) != 0) {

            this.mboundView1.setVisibility(progressVisibility);
            this.mboundView2.setVisibility(errorVisibility);
            this.mboundView3.setVisibility(contentVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
