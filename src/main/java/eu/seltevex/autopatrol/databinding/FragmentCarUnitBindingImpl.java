/*
 * Keeps the car-unit settings screen in step with three observed LiveData sources and a click
 * handler: the unit, its authorized phones, and the validator's errors. Each setter stores its
 * source, watches it where it is LiveData, sets a bit in mDirtyFlags and asks for a rebind;
 * onFieldChange sets the matching bit when a watched value changes. executeBindings takes and
 * clears those bits under the lock and recomputes only the view values they touch, while bit 0x40
 * refreshes everything and installs the view listeners. Edits made by the user flow back through
 * the inverse listeners into the current AutoPatrolUnit, and clicks reach
 * CarUnitFragment.ItemClickHandler by source id.
 */
package eu.seltevex.autopatrol.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import eu.seltevex.autopatrol.R;
import eu.seltevex.autopatrol.data.AutoPatrolUnitType;
import eu.seltevex.autopatrol.data.RelayAlarmUnit;
import eu.seltevex.autopatrol.data.RelayHomeUnit;
import eu.seltevex.autopatrol.data.dto.UnitFormErrorsDTO;
import eu.seltevex.autopatrol.generated.callback.OnClickListener;
import eu.seltevex.autopatrol.model.AuthorizedPhone;
import eu.seltevex.autopatrol.model.AutoPatrolUnit;
import eu.seltevex.autopatrol.ui.BaseValidator;
import eu.seltevex.autopatrol.ui.settings.carunit.CarUnitFragment;
import eu.seltevex.autopatrol.ui.settings.carunit.CarUnitValidator;
import eu.seltevex.autopatrol.util.BindingKt;

import java.util.List;

/**
 * Implements OnClickListener.Listener so that every clickable view's wrapper can call back into
 * _internalCallbackOnClick with its own source id.
 */
public class FragmentCarUnitBindingImpl extends FragmentCarUnitBinding implements eu.seltevex.autopatrol.generated.callback.OnClickListener.Listener {

    /**
     * Both lookup tables stay null, so mapBindings receives neither included layouts nor an id
     * table when it collects the 15 views.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    /**
     * The switches at binding indexes 10, 11 and 13 are two-way: their checked state is written
     * from the unit in executeBindings and read back by the inverse listeners below.
     */
    @NonNull
    private final androidx.appcompat.widget.SwitchCompat mboundView10;
    @NonNull
    private final androidx.appcompat.widget.SwitchCompat mboundView11;
    @NonNull
    private final eu.seltevex.autopatrol.ui.view.FormButton mboundView12;
    @NonNull
    private final androidx.appcompat.widget.SwitchCompat mboundView13;
    @NonNull
    private final android.widget.Button mboundView14;
    /**
     * Row 5 shows the home relay duration and opens onDashboardRelayClicked. Row 6 shows the alarm
     * relay mode and duration and opens onAlarmRelayClicked.
     */
    @NonNull
    private final eu.seltevex.autopatrol.ui.view.FormButton mboundView5;
    @NonNull
    private final eu.seltevex.autopatrol.ui.view.FormButton mboundView6;
    /**
     * Views 7, 8 and 9 show the phones at list positions 0, 1 and 2. Only view 7 also receives the
     * error for an empty list.
     */
    @NonNull
    private final eu.seltevex.autopatrol.ui.view.AuthorizedPhoneFormButton mboundView7;
    @NonNull
    private final eu.seltevex.autopatrol.ui.view.AuthorizedPhoneFormButton mboundView8;
    @NonNull
    private final eu.seltevex.autopatrol.ui.view.AuthorizedPhoneFormButton mboundView9;
    // Inverse Binding Event Handlers

    private InverseBindingListener mboundView10androidCheckedAttrChanged = new InverseBindingListener() {
        // Runs when the user toggles switch 10. It reads the new checked state and copies it into
        // whatever unit mCarUnit holds at that moment.
        @Override
        public void onChange() {
            // Inverse of carUnit.callFirstPhone
            //         is carUnit.setCallFirstPhone((boolean) callFirstPhone)
            boolean callFirstPhone = mboundView10.isChecked();
            // localize variables for thread safety
            boolean carUnitInJavaLangBooleanFalse = false;
            // carUnit
            androidx.lifecycle.LiveData<eu.seltevex.autopatrol.model.AutoPatrolUnit> carUnit = mCarUnit;
            // carUnit.setCallFirstPhone((boolean) callFirstPhone)
            boolean carUnitCallFirstPhone = false;
            // carUnit != null
            boolean carUnitJavaLangObjectNull = false;
            // carUnit.getValue()
            eu.seltevex.autopatrol.model.AutoPatrolUnit carUnitGetValue = null;

            carUnitInJavaLangBooleanFalse = callFirstPhone;
            // carUnit != null
            carUnitJavaLangObjectNull = (carUnit) != (null);
            // With no LiveData or no current value, the toggle is stored nowhere. The next 0x41
            // pass then resets the switch to the unit's value, or to unchecked when there is no
            // unit.
            if (carUnitJavaLangObjectNull) {

                carUnitGetValue = carUnit.getValue();

                carUnitCallFirstPhone = carUnitInJavaLangBooleanFalse;
                if (carUnitGetValue != null) {
                    // Only the unit object is changed. setValue is not called on the LiveData
                    // here, so this write on its own does not mark bit 0x1 dirty.
                    carUnitGetValue.setCallFirstPhone(carUnitCallFirstPhone);
                }
            }
        }
    };
    /**
     * Same pattern for switch 11: the checked state goes to setGpsLink on the current unit, or
     * nowhere when there is no unit.
     */
    private InverseBindingListener mboundView11androidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of carUnit.gpsLink
            //         is carUnit.setGpsLink((boolean) gpsLink)
            boolean gpsLink = mboundView11.isChecked();
            // localize variables for thread safety
            boolean carUnitInJavaLangBooleanFalse = false;
            // carUnit
            androidx.lifecycle.LiveData<eu.seltevex.autopatrol.model.AutoPatrolUnit> carUnit = mCarUnit;
            // carUnit.setGpsLink((boolean) gpsLink)
            boolean carUnitGpsLink = false;
            // carUnit != null
            boolean carUnitJavaLangObjectNull = false;
            // carUnit.getValue()
            eu.seltevex.autopatrol.model.AutoPatrolUnit carUnitGetValue = null;

            carUnitInJavaLangBooleanFalse = gpsLink;
            // carUnit != null
            carUnitJavaLangObjectNull = (carUnit) != (null);
            if (carUnitJavaLangObjectNull) {

                carUnitGetValue = carUnit.getValue();

                carUnitGpsLink = carUnitInJavaLangBooleanFalse;
                if (carUnitGetValue != null) {
                    carUnitGetValue.setGpsLink(carUnitGpsLink);
                }
            }
        }
    };
    /**
     * Same pattern for switch 13, writing setConfirmSMS.
     */
    private InverseBindingListener mboundView13androidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of carUnit.confirmSMS
            //         is carUnit.setConfirmSMS((boolean) confirmSMS)
            boolean confirmSMS = mboundView13.isChecked();
            // localize variables for thread safety
            boolean carUnitInJavaLangBooleanFalse = false;
            // carUnit
            androidx.lifecycle.LiveData<eu.seltevex.autopatrol.model.AutoPatrolUnit> carUnit = mCarUnit;
            // carUnit.setConfirmSMS((boolean) confirmSMS)
            boolean carUnitConfirmSMS = false;
            // carUnit != null
            boolean carUnitJavaLangObjectNull = false;
            // carUnit.getValue()
            eu.seltevex.autopatrol.model.AutoPatrolUnit carUnitGetValue = null;

            carUnitInJavaLangBooleanFalse = confirmSMS;
            // carUnit != null
            carUnitJavaLangObjectNull = (carUnit) != (null);
            if (carUnitJavaLangObjectNull) {

                carUnitGetValue = carUnit.getValue();

                carUnitConfirmSMS = carUnitInJavaLangBooleanFalse;
                if (carUnitGetValue != null) {
                    carUnitGetValue.setConfirmSMS(carUnitConfirmSMS);
                }
            }
        }
    };
    /**
     * Text listener for the number-plate field. Once setTextWatcher installs it during a full
     * refresh, it runs on every edit, so setNumberPlate receives each intermediate text and not
     * just the final one.
     */
    private InverseBindingListener unitNameEditTextandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of carUnit.numberPlate
            //         is carUnit.setNumberPlate((java.lang.String) numberPlate)
            java.lang.String numberPlate = TextViewBindingAdapter.getTextString(unitNameEditText);
            // localize variables for thread safety
            java.lang.String carUnitNumberPlate = null;
            // carUnit
            androidx.lifecycle.LiveData<eu.seltevex.autopatrol.model.AutoPatrolUnit> carUnit = mCarUnit;
            // carUnit.setNumberPlate((java.lang.String) numberPlate)
            java.lang.String carUnitInJavaLangStringnumberPlate = null;
            // carUnit != null
            boolean carUnitJavaLangObjectNull = false;
            // carUnit.getValue()
            eu.seltevex.autopatrol.model.AutoPatrolUnit carUnitGetValue = null;

            carUnitInJavaLangStringnumberPlate = numberPlate;
            // carUnit != null
            carUnitJavaLangObjectNull = (carUnit) != (null);
            if (carUnitJavaLangObjectNull) {

                carUnitGetValue = carUnit.getValue();

                carUnitNumberPlate = carUnitInJavaLangStringnumberPlate;
                if (carUnitGetValue != null) {
                    carUnitGetValue.setNumberPlate(carUnitNumberPlate);
                }
            }
        }
    };
    /**
     * Same pattern for the phone field, writing setPhoneNumber. The text is stored as read from
     * the view, and no check happens here.
     */
    private InverseBindingListener unitPhoneEditTextandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of carUnit.phoneNumber
            //         is carUnit.setPhoneNumber((java.lang.String) phoneNumber)
            java.lang.String phoneNumber = TextViewBindingAdapter.getTextString(unitPhoneEditText);
            // localize variables for thread safety
            java.lang.String carUnitPhoneNumber = null;
            // carUnit
            androidx.lifecycle.LiveData<eu.seltevex.autopatrol.model.AutoPatrolUnit> carUnit = mCarUnit;
            // carUnit.setPhoneNumber((java.lang.String) phoneNumber)
            java.lang.String carUnitInJavaLangStringphoneNumber = null;
            // carUnit != null
            boolean carUnitJavaLangObjectNull = false;
            // carUnit.getValue()
            eu.seltevex.autopatrol.model.AutoPatrolUnit carUnitGetValue = null;

            carUnitInJavaLangStringphoneNumber = phoneNumber;
            // carUnit != null
            carUnitJavaLangObjectNull = (carUnit) != (null);
            if (carUnitJavaLangObjectNull) {

                carUnitGetValue = carUnit.getValue();

                carUnitPhoneNumber = carUnitInJavaLangStringphoneNumber;
                if (carUnitGetValue != null) {
                    carUnitGetValue.setPhoneNumber(carUnitPhoneNumber);
                }
            }
        }
    };
    /**
     * Same pattern for the PIN field. Checking the value is left to the focus listeners bound from
     * CarUnitValidator in executeBindings.
     */
    private InverseBindingListener unitPinEditTextandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of carUnit.pin
            //         is carUnit.setPin((java.lang.String) pin)
            java.lang.String pin = TextViewBindingAdapter.getTextString(unitPinEditText);
            // localize variables for thread safety
            java.lang.String carUnitPin = null;
            // carUnit
            androidx.lifecycle.LiveData<eu.seltevex.autopatrol.model.AutoPatrolUnit> carUnit = mCarUnit;
            // carUnit.setPin((java.lang.String) pin)
            java.lang.String carUnitInJavaLangStringpin = null;
            // carUnit != null
            boolean carUnitJavaLangObjectNull = false;
            // carUnit.getValue()
            eu.seltevex.autopatrol.model.AutoPatrolUnit carUnitGetValue = null;

            carUnitInJavaLangStringpin = pin;
            // carUnit != null
            carUnitJavaLangObjectNull = (carUnit) != (null);
            if (carUnitJavaLangObjectNull) {

                carUnitGetValue = carUnit.getValue();

                carUnitPin = carUnitInJavaLangStringpin;
                if (carUnitGetValue != null) {
                    carUnitGetValue.setPin(carUnitPin);
                }
            }
        }
    };
    // Listeners
    @Nullable
    private final View.OnClickListener mCallback2;
    @Nullable
    private final View.OnClickListener mCallback9;
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback8;
    @Nullable
    private final View.OnClickListener mCallback7;
    @Nullable
    private final View.OnClickListener mCallback6;
    @Nullable
    private final View.OnClickListener mCallback5;
    @Nullable
    private final View.OnClickListener mCallback4;
    @Nullable
    private final View.OnClickListener mCallback10;
    @Nullable
    private final View.OnClickListener mCallback3;

    // Dirty Flags
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * mapBindings gathers the layout's 15 views into an array at indexes 0 to 14. The private
     * constructor then casts each view by its position.
     */
    public FragmentCarUnitBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentCarUnitBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observation slots; slot ids 0 to 3 are used by
        // updateLiveDataRegistration and dispatched in onFieldChange. Indexes 1 to 4 become the
        // base class's three edit texts and the spinner.
        super(bindingComponent, root, 4
            , (eu.seltevex.autopatrol.ui.view.ReselectableSpinner) bindings[4]
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[3]
            );
        // The tag is cleared on every bound view before setRootTag ties this binding to the root
        // view.
        this.communicationTypeSpinner.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (androidx.appcompat.widget.SwitchCompat) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (androidx.appcompat.widget.SwitchCompat) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (eu.seltevex.autopatrol.ui.view.FormButton) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (androidx.appcompat.widget.SwitchCompat) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.Button) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView5 = (eu.seltevex.autopatrol.ui.view.FormButton) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (eu.seltevex.autopatrol.ui.view.FormButton) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (eu.seltevex.autopatrol.ui.view.AuthorizedPhoneFormButton) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (eu.seltevex.autopatrol.ui.view.AuthorizedPhoneFormButton) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (eu.seltevex.autopatrol.ui.view.AuthorizedPhoneFormButton) bindings[9];
        this.mboundView9.setTag(null);
        this.unitNameEditText.setTag(null);
        this.unitPhoneEditText.setTag(null);
        this.unitPinEditText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new OnClickListener(this, 2);
        // Each wrapper carries a fixed source id and forwards clicks to _internalCallbackOnClick
        // with it. The id, not the field name, picks the handler method: for example, mCallback6
        // is set on switch 10 and leads to onCallFirstPhoneClicked.
        mCallback9 = new OnClickListener(this, 9);
        mCallback1 = new OnClickListener(this, 1);
        mCallback8 = new OnClickListener(this, 8);
        mCallback7 = new OnClickListener(this, 7);
        mCallback6 = new OnClickListener(this, 6);
        mCallback5 = new OnClickListener(this, 5);
        mCallback4 = new OnClickListener(this, 4);
        mCallback10 = new OnClickListener(this, 10);
        mCallback3 = new OnClickListener(this, 3);
        // This first call replaces the all-ones start value with 0x40, so the first
        // executeBindings does a full refresh and installs every listener.
        invalidateAll();
    }

    /**
     * Overwrites rather than ORs the flags. Every top-level mask in executeBindings (0x41, 0x44,
     * 0x60, 0x68, 0x6c) contains 0x40, so all views are recomputed.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    /**
     * Reports true while any source change awaits executeBindings. The higher branch bits are set
     * only on the local copy there, so they never keep this true.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a layout variable by its numeric id to the matching typed setter. An unknown id
     * returns false and changes nothing. An object of the wrong class for a known id fails with
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (3 == variableId) {
            setCarUnit((androidx.lifecycle.LiveData<eu.seltevex.autopatrol.model.AutoPatrolUnit>) variable);
        }
        else if (31 == variableId) {
            setItemClickHandler((eu.seltevex.autopatrol.ui.settings.carunit.CarUnitFragment.ItemClickHandler) variable);
        }
        else if (1 == variableId) {
            setDistanceUnit((androidx.lifecycle.LiveData<eu.seltevex.autopatrol.data.DistanceUnit>) variable);
        }
        else if (44 == variableId) {
            setCarUnitValidator((eu.seltevex.autopatrol.ui.settings.carunit.CarUnitValidator) variable);
        }
        else if (16 == variableId) {
            setAuthorizedPhones((androidx.lifecycle.LiveData<java.util.List<eu.seltevex.autopatrol.model.AuthorizedPhone>>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Registering slot 0 before storing the field moves observation from any earlier LiveData to
     * the new one, and null just stops observing. Bit 0x1 then drives the 0x41 section of
     * executeBindings.
     */
    @Override
    public void setCarUnit(@Nullable androidx.lifecycle.LiveData<eu.seltevex.autopatrol.model.AutoPatrolUnit> CarUnit) {
        updateLiveDataRegistration(0, CarUnit);
        this.mCarUnit = CarUnit;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    /**
     * The handler is read only when a click arrives in _internalCallbackOnClick, so replacing it
     * takes effect on the next click even before any rebind.
     */
    @Override
    public void setItemClickHandler(@Nullable eu.seltevex.autopatrol.ui.settings.carunit.CarUnitFragment.ItemClickHandler ItemClickHandler) {
        this.mItemClickHandler = ItemClickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    /**
     * Only stores the field: no slot is registered and no dirty bit or rebind is requested.
     */
    @Override
    public void setDistanceUnit(@Nullable androidx.lifecycle.LiveData<eu.seltevex.autopatrol.data.DistanceUnit> DistanceUnit) {
        this.mDistanceUnit = DistanceUnit;
    }
    /**
     * Bit 0x20 refreshes the focus listeners (mask 0x60) and, through mask 0x68, re-reads the
     * errors LiveData. That LiveData is registered in slot 3 during executeBindings, not here.
     */
    @Override
    public void setCarUnitValidator(@Nullable eu.seltevex.autopatrol.ui.settings.carunit.CarUnitValidator CarUnitValidator) {
        this.mCarUnitValidator = CarUnitValidator;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }
    /**
     * Slot 2 watches the phone list. Bit 0x4 feeds the 0x44 section, which picks the three shown
     * phones, and the 0x6c gate that enables the upload button.
     */
    @Override
    public void setAuthorizedPhones(@Nullable androidx.lifecycle.LiveData<java.util.List<eu.seltevex.autopatrol.model.AuthorizedPhone>> AuthorizedPhones) {
        updateLiveDataRegistration(2, AuthorizedPhones);
        this.mAuthorizedPhones = AuthorizedPhones;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    /**
     * Called when the LiveData in slot localFieldId changes. It maps the slot to its dirty bit and
     * returns true so the base class schedules a rebind; an unknown slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCarUnit((androidx.lifecycle.LiveData<eu.seltevex.autopatrol.model.AutoPatrolUnit>) object, fieldId);
            case 1 :
                return onChangeDistanceUnit((androidx.lifecycle.LiveData<eu.seltevex.autopatrol.data.DistanceUnit>) object, fieldId);
            case 2 :
                return onChangeAuthorizedPhones((androidx.lifecycle.LiveData<java.util.List<eu.seltevex.autopatrol.model.AuthorizedPhone>>) object, fieldId);
            case 3 :
                return onChangeCarUnitValidatorErrors((androidx.lifecycle.MutableLiveData<eu.seltevex.autopatrol.data.dto.UnitFormErrorsDTO>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, a change of the whole value, marks 0x1; any other id returns false and is
     * ignored.
     */
    private boolean onChangeCarUnit(androidx.lifecycle.LiveData<eu.seltevex.autopatrol.model.AutoPatrolUnit> CarUnit, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDistanceUnit(androidx.lifecycle.LiveData<eu.seltevex.autopatrol.data.DistanceUnit> DistanceUnit, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAuthorizedPhones(androidx.lifecycle.LiveData<java.util.List<eu.seltevex.autopatrol.model.AuthorizedPhone>> AuthorizedPhones, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3 holds the validator's errors LiveData. Bit 0x8 is part of masks 0x68 and 0x6c, so a
     * new errors value refreshes the field errors, the spinner's enabled state and the upload
     * button.
     */
    private boolean onChangeCarUnitValidatorErrors(androidx.lifecycle.MutableLiveData<eu.seltevex.autopatrol.data.dto.UnitFormErrorsDTO> CarUnitValidatorErrors, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Snapshots and clears mDirtyFlags under the lock, so a change arriving during binding sets
     * fresh bits for the next pass. Bits 0x1 to 0x40 name the sources. The higher bits are ORed
     * only into the local copy to record which branch of a condition was taken, and later steps
     * compute just the values that branch needs.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData<AutoPatrolUnit> carUnit = mCarUnit;
        CarUnitFragment.ItemClickHandler itemClickHandler = mItemClickHandler;
        CarUnitValidator carUnitValidator = mCarUnitValidator;
        LiveData<List<AuthorizedPhone>> authorizedPhones = mAuthorizedPhones;
        RelayAlarmUnit relayAlarmUnit = null;
        RelayHomeUnit relayHomeUnit = null;
        boolean relayAlarmNone = false;
        boolean relayHomeNone = false;
        int spinnerVisibility = 0;
        boolean callFirstPhone = false;
        boolean confirmSMS = false;
        String pin = null;
        String phoneNumber = null;
        boolean gpsLink = false;
        String numberPlate = null;
        AutoPatrolUnit carUnitValue = null;

        // car unit values
        if ((dirtyFlags & 0x41L) != 0) {
            // A null LiveData or a null value leaves every unit field at its default of false,
            // null or zero.
            carUnitValue = (carUnit != null) ? carUnit.getValue() : null;
            AutoPatrolUnitType type = null;
            if (carUnitValue != null) {
                callFirstPhone = carUnitValue.getCallFirstPhone();
                relayAlarmUnit = carUnitValue.getRelayAlarmUnit();
                pin = carUnitValue.getPin();
                type = carUnitValue.getType();
                confirmSMS = carUnitValue.getConfirmSMS();
                phoneNumber = carUnitValue.getPhoneNumber();
                relayHomeUnit = carUnitValue.getRelayHomeUnit();
                gpsLink = carUnitValue.getGpsLink();
                numberPlate = carUnitValue.getNumberPlate();
            }
            // A null relay unit compares unequal to NONE, so a missing unit counts as a relay that
            // is not NONE.
            relayAlarmNone = relayAlarmUnit == RelayAlarmUnit.NONE;
            boolean isEtloc50 = type == AutoPatrolUnitType.ETLOC50;
            relayHomeNone = relayHomeUnit == RelayHomeUnit.NONE;
            if ((dirtyFlags & 0x41L) != 0) {
                // The outcome is recorded as a branch bit: 0x1000000000 when the alarm relay is
                // NONE, 0x800000000 otherwise. The 0x800000000 bit later gates reading
                // relayAlarmSeconds.
                dirtyFlags |= relayAlarmNone ? 0x1000000000L : 0x800000000L;
            }
            if ((dirtyFlags & 0x41L) != 0) {
                dirtyFlags |= isEtloc50 ? 0x40000000000L : 0x20000000000L;
            }
            if ((dirtyFlags & 0x41L) != 0) {
                // 0x800000 means the home relay is not NONE and gates the PERMANENT test further
                // down; 0x1000000 means it is NONE.
                dirtyFlags |= relayHomeNone ? 0x1000000L : 0x800000L;
            }
            // the communication type can only be chosen on ETLOC50 units
            spinnerVisibility = isEtloc50 ? View.VISIBLE : View.GONE;
        }

        // validator listeners and errors
        boolean hasValidator = false;
        // These stay null without a validator, so bindFocusChange later receives null for all
        // three fields.
        BaseValidator.ValidationListener onPhoneNumberFocusChangeListener = null;
        BaseValidator.ValidationListener onPinFocusChangeListener = null;
        BaseValidator.ValidationListener onNumberPlateFocusChangeListener = null;
        Integer pinErrorResId = null;
        Integer phoneNumberErrorResId = null;
        Integer numberPlateErrorResId = null;
        UnitFormErrorsDTO errorsValue = null;
        MutableLiveData<UnitFormErrorsDTO> errors = null;
        if ((dirtyFlags & 0x6cL) != 0) {
            // Listeners are fetched only when the validator itself changed or on a full refresh
            // (0x60). An errors-only change (0x8) leaves the bound listeners as they are.
            if ((dirtyFlags & 0x60L) != 0 && carUnitValidator != null) {
                onPhoneNumberFocusChangeListener = carUnitValidator.getOnPhoneNumberFocusChangeListener();
                onPinFocusChangeListener = carUnitValidator.getOnPinFocusChangeListener();
                onNumberPlateFocusChangeListener = carUnitValidator.getOnNumberPlateFocusChangeListener();
            }
            hasValidator = carUnitValidator != null;
            if ((dirtyFlags & 0x6cL) != 0) {
                // 0x4000 marks a present validator and later causes the phones to be recounted;
                // 0x2000 marks that there is no validator.
                dirtyFlags |= hasValidator ? 0x4000L : 0x2000L;
            }
            if ((dirtyFlags & 0x68L) != 0) {
                // 0x100000000 (validator present) later reads isAllValid for the spinner's enabled
                // state.
                dirtyFlags |= hasValidator ? 0x100000000L : 0x80000000L;
            }
            if ((dirtyFlags & 0x68L) != 0) {
                errors = (carUnitValidator != null) ? carUnitValidator.getErrors() : null;
                // Registering slot 3 here follows the validator's current errors LiveData and
                // drops observation of any earlier one. A null errors LiveData simply stops
                // observing.
                updateLiveDataRegistration(3, errors);
                errorsValue = (errors != null) ? errors.getValue() : null;
                if (errorsValue != null) {
                    pinErrorResId = errorsValue.getPinErrorResId();
                    phoneNumberErrorResId = errorsValue.getPhoneNumberErrorResId();
                    numberPlateErrorResId = errorsValue.getNumberPlateErrorResId();
                }
            }
        }

        // authorized phones
        boolean hasPhones = false;
        boolean moreThanTwoPhones = false;
        boolean moreThanOnePhone = false;
        int phonesSize = 0;
        List<AuthorizedPhone> phones = null;
        String noPhonesError = null;
        if ((dirtyFlags & 0x44L) != 0) {
            // Example: a list of 2 phones gives hasPhones true, moreThanTwoPhones false and
            // moreThanOnePhone true. The first two rows get phones and the third row is cleared.
            phones = (authorizedPhones != null) ? authorizedPhones.getValue() : null;
            phonesSize = (phones != null) ? phones.size() : 0;
            hasPhones = phonesSize != 0;
            moreThanTwoPhones = phonesSize > 2;
            moreThanOnePhone = phonesSize > 1;
            if ((dirtyFlags & 0x44L) != 0) {
                if (hasPhones) {
                        // Two bits are set together for a non-empty list: 0x10000000, and
                        // 0x400000000, which later fetches the first phone. An empty list sets
                        // 0x8000000 and 0x200000000 instead.
                        dirtyFlags |= 0x10000000L;
                        dirtyFlags |= 0x400000000L;
                }
                else {
                        dirtyFlags |= 0x8000000L;
                        dirtyFlags |= 0x200000000L;
                }
            }
            if ((dirtyFlags & 0x44L) != 0) {
                dirtyFlags |= moreThanTwoPhones ? 0x400L : 0x200L;
            }
            if ((dirtyFlags & 0x44L) != 0) {
                dirtyFlags |= moreThanOnePhone ? 0x400000L : 0x200000L;
            }
            // The error string is loaded only for an empty or missing list, and it is attached to
            // the first phone row alone.
            noPhonesError = hasPhones ? null : mboundView7.getResources().getString(R.string.error_no_authorized_phones);
        }

        int relayAlarmSeconds = 0;
        boolean relayAlarmOff = false;
        // Reached only when the alarm relay is not NONE. A duration of 0 then also counts as off,
        // so a NONE relay and a zero-second relay both end up showing the none mode text.
        if ((dirtyFlags & 0x800000000L) != 0) {
            if (carUnit != null) {
                carUnitValue = carUnit.getValue();
            }
            relayAlarmSeconds = (carUnitValue != null) ? carUnitValue.getRelayAlarmSeconds() : 0;
            relayAlarmOff = relayAlarmSeconds == 0;
        }

        AuthorizedPhone thirdPhone = null;
        AuthorizedPhone secondPhone = null;
        // 0x404400 combines the "more than two", "validator present" and "more than one" bits. The
        // list is re-read, and only the entries those bits call for are taken.
        if ((dirtyFlags & 0x404400L) != 0) {
            if (authorizedPhones != null) {
                phones = authorizedPhones.getValue();
            }
            if ((dirtyFlags & 0x400L) != 0 && phones != null) {
                // Index 2 is read only when the list has more than two entries, so a short list is
                // never asked for a third phone here.
                thirdPhone = (AuthorizedPhone) getFromList(phones, 2);
            }
            if ((dirtyFlags & 0x4000L) != 0) {
                // Recounts from the freshly read list, and falls back to the earlier count when
                // that list is null.
                hasPhones = ((phones != null) ? phones.size() : phonesSize) != 0;
                if ((dirtyFlags & 0x44L) != 0) {
                    if (hasPhones) {
                            dirtyFlags |= 0x10000000L;
                            dirtyFlags |= 0x400000000L;
                    }
                    else {
                            dirtyFlags |= 0x8000000L;
                            dirtyFlags |= 0x200000000L;
                    }
                }
            }
            if ((dirtyFlags & 0x400000L) != 0 && phones != null) {
                secondPhone = (AuthorizedPhone) getFromList(phones, 1);
            }
        }

        // True only for a home relay that is not NONE and is PERMANENT. NONE is folded in further
        // down, so both show the permanent text.
        boolean showPermanent = (dirtyFlags & 0x800000L) != 0 && relayHomeUnit == RelayHomeUnit.PERMANENT;

        boolean allValid = false;
        if ((dirtyFlags & 0x100000000L) != 0) {
            if (carUnitValidator != null) {
                errors = carUnitValidator.getErrors();
            }
            updateLiveDataRegistration(3, errors);
            if (errors != null) {
                errorsValue = errors.getValue();
            }
            // A validator without an errors value counts as not all valid.
            allValid = (errorsValue != null) ? errorsValue.isAllValid() : false;
        }

        AuthorizedPhone shownSecondPhone;
        // Short lists clear the later rows: with 2 phones the third is nulled, and with 1 phone
        // the second is nulled too.
        if ((dirtyFlags & 0x44L) != 0) {
            if (!moreThanTwoPhones) {
                thirdPhone = null;
            }
            shownSecondPhone = moreThanOnePhone ? secondPhone : null;
        }
        else {
            shownSecondPhone = null;
            thirdPhone = null;
        }

        boolean validatorHasPhones = false;
        if ((dirtyFlags & 0x6cL) != 0) {
            // The upload button needs both a validator and at least one phone. 0x40000000 records
            // that both are present and decides below whether isAllValid is read.
            validatorHasPhones = hasValidator ? hasPhones : false;
            if ((dirtyFlags & 0x6cL) != 0) {
                dirtyFlags |= validatorHasPhones ? 0x40000000L : 0x20000000L;
            }
        }

        // Folds the NONE cases in: a NONE home relay is shown as permanent, and a NONE alarm relay
        // is shown as off.
        if ((dirtyFlags & 0x41L) != 0) {
            if (relayHomeNone) {
                showPermanent = true;
            }
            if (relayAlarmNone) {
                relayAlarmOff = true;
            }
            if ((dirtyFlags & 0x41L) != 0) {
                dirtyFlags |= showPermanent ? 0x10000000000L : 0x8000000000L;
            }
            if ((dirtyFlags & 0x41L) != 0) {
                // When off, 0x100000 and 0x4000000000 are set. When on, 0x80000 picks between
                // seconds and minutes text, and 0x2000000000 reads the GPS and input triggers.
                if (relayAlarmOff) {
                        dirtyFlags |= 0x100000L;
                        dirtyFlags |= 0x4000000000L;
                }
                else {
                        dirtyFlags |= 0x80000L;
                        dirtyFlags |= 0x2000000000L;
                }
            }
        }
        else {
            showPermanent = false;
            relayAlarmOff = false;
        }

        // Parses as (changed && hasValidator) ? allValid : false. At this point allValid comes
        // only from the validator-present branch above.
        boolean spinnerEnabled = (dirtyFlags & 0x68L) != 0 && hasValidator ? allValid : false;

        boolean relayAlarmGPS = false;
        if ((dirtyFlags & 0x2000000000L) != 0) {
            if (carUnit != null) {
                carUnitValue = carUnit.getValue();
            }
            // A missing unit reads as GPS off. The bit chosen next decides whether relayAlarmInput
            // is read: 0x1000 reads it, 0x800 skips it.
            relayAlarmGPS = (carUnitValue != null) ? carUnitValue.getRelayAlarmGPS() : false;
            if ((dirtyFlags & 0x2000000000L) != 0) {
                dirtyFlags |= relayAlarmGPS ? 0x1000L : 0x800L;
            }
            if ((dirtyFlags & 0x80L) != 0) {
                dirtyFlags |= relayAlarmGPS ? 0x10000L : 0x8000L;
            }
        }

        AuthorizedPhone firstPhone = null;
        // Index 0 is read only when the list is non-empty, as 0x400000000 is set only in that
        // case.
        if ((dirtyFlags & 0x400000000L) != 0 && phones != null) {
            firstPhone = (AuthorizedPhone) getFromList(phones, 0);
        }

        boolean relayHomeInSeconds = false;
        if ((dirtyFlags & 0x8000000000L) != 0) {
            // For a home relay that is neither NONE nor PERMANENT, SECONDS chooses the seconds
            // text through 0x4000000. Any other unit gets the minutes text through 0x2000000.
            relayHomeInSeconds = relayHomeUnit == RelayHomeUnit.SECONDS;
            if ((dirtyFlags & 0x8000000000L) != 0) {
                dirtyFlags |= relayHomeInSeconds ? 0x4000000L : 0x2000000L;
            }
        }

        boolean relayAlarmInSeconds = false;
        if ((dirtyFlags & 0x80000L) != 0) {
            // Same choice for the alarm relay: 0x40000 gives the seconds text and 0x20000 the
            // minutes text.
            relayAlarmInSeconds = relayAlarmUnit == RelayAlarmUnit.SECONDS;
            if ((dirtyFlags & 0x80000L) != 0) {
                dirtyFlags |= relayAlarmInSeconds ? 0x40000L : 0x20000L;
            }
        }

        // With a validator and phones present, a non-null errors value sets allValid from
        // isAllValid. Otherwise the earlier value is kept.
        if ((dirtyFlags & 0x40000000L) != 0) {
            if (carUnitValidator != null) {
                errors = carUnitValidator.getErrors();
            }
            updateLiveDataRegistration(3, errors);
            if (errors != null) {
                errorsValue = errors.getValue();
            }
            if (errorsValue != null) {
                allValid = errorsValue.isAllValid();
            }
        }
        // Final gate for the upload button: without both a validator and phones it stays disabled,
        // whatever the errors say.
        if ((dirtyFlags & 0x6cL) == 0 || !validatorHasPhones) {
            allValid = false;
        }
        // Only a non-empty list shows a first phone; otherwise that row gets null.
        AuthorizedPhone shownFirstPhone = (dirtyFlags & 0x44L) != 0 && hasPhones ? firstPhone : null;

        // relay duration texts
        String relayAlarmTimeText = null;
        // Texts are built only for the branches whose bits were set above; the others stay null.
        String relayAlarmSecondsText = null;
        String relayHomeTimeText = null;
        String relayHomeSecondsText = null;
        boolean relayAlarmInput = false;
        if ((dirtyFlags & 0x6061000L) != 0) {
            if (carUnit != null) {
                carUnitValue = carUnit.getValue();
            }
            if ((dirtyFlags & 0x60000L) != 0) {
                if (carUnitValue != null) {
                    relayAlarmSeconds = carUnitValue.getRelayAlarmSeconds();
                }
                if ((dirtyFlags & 0x20000L) != 0) {
                    // Minutes use integer division: 150 seconds becomes 2 minutes and the
                    // remaining 30 seconds are not shown, and 59 seconds becomes 0 minutes.
                    relayAlarmTimeText = mboundView6.getResources().getString(R.string.n_minutes, Integer.valueOf(relayAlarmSeconds / 60));
                }
                if ((dirtyFlags & 0x40000L) != 0) {
                    relayAlarmSecondsText = mboundView6.getResources().getString(R.string.n_seconds, Integer.valueOf(relayAlarmSeconds));
                }
            }
            if ((dirtyFlags & 0x1000L) != 0 && carUnitValue != null) {
                // The input trigger is read only when GPS is also on (0x1000).
                relayAlarmInput = carUnitValue.getRelayAlarmInput();
            }
            if ((dirtyFlags & 0x6000000L) != 0) {
                // A missing unit gives 0 seconds, so the text reads 0 minutes or 0 seconds.
                int relayHomeSeconds = (carUnitValue != null) ? carUnitValue.getRelayHomeSeconds() : 0;
                if ((dirtyFlags & 0x2000000L) != 0) {
                    relayHomeTimeText = mboundView5.getResources().getString(R.string.n_minutes, Integer.valueOf(relayHomeSeconds / 60));
                }
                if ((dirtyFlags & 0x4000000L) != 0) {
                    relayHomeSecondsText = mboundView5.getResources().getString(R.string.n_seconds, Integer.valueOf(relayHomeSeconds));
                }
            }
        }

        // relay alarm triggered by both GPS and input
        if ((dirtyFlags & 0x2000000000L) != 0) {
            // Input counts only together with GPS. With GPS off the combined text is never chosen,
            // and 0x80 selects the single-trigger text instead.
            if (!relayAlarmGPS) {
                relayAlarmInput = false;
            }
            if ((dirtyFlags & 0x2000000000L) != 0) {
                dirtyFlags |= relayAlarmInput ? 0x100L : 0x80L;
            }
        }
        else {
            relayAlarmInput = false;
        }

        // The seconds text replaces the minutes text only for a SECONDS alarm relay. Outside the
        // "on" branch, the duration text stays null.
        if ((dirtyFlags & 0x80000L) != 0) {
            if (relayAlarmInSeconds) {
                relayAlarmTimeText = relayAlarmSecondsText;
            }
        }
        else {
            relayAlarmTimeText = null;
        }
        if ((dirtyFlags & 0x8000000000L) != 0) {
            if (relayHomeInSeconds) {
                relayHomeTimeText = relayHomeSecondsText;
            }
        }
        else {
            relayHomeTimeText = null;
        }

        String relayHomeText = null;
        String relayAlarmText = null;
        if ((dirtyFlags & 0x41L) != 0) {
            // An off alarm relay shows no duration. A NONE or PERMANENT home relay shows the
            // permanent string instead of a time.
            relayAlarmText = relayAlarmOff ? null : relayAlarmTimeText;
            relayHomeText = showPermanent ? mboundView5.getResources().getString(R.string.permanent) : relayHomeTimeText;
        }

        String relayAlarmModeText = null;
        // Mode text, from weakest to strongest: GPS alone or input alone first, then GPS with
        // input, and finally none when the relay is off, which overrides both.
        if ((dirtyFlags & 0x80L) != 0) {
            relayAlarmModeText = mboundView6.getResources().getString(relayAlarmGPS ? R.string.settings_relay_alarm_gps : R.string.settings_relay_alarm_input);
        }
        if ((dirtyFlags & 0x2000000000L) != 0) {
            if (relayAlarmInput) {
                relayAlarmModeText = mboundView6.getResources().getString(R.string.settings_relay_alarm_gps_input);
            }
        }
        else {
            relayAlarmModeText = null;
        }
        if ((dirtyFlags & 0x41L) != 0) {
            if (relayAlarmOff) {
                relayAlarmModeText = mboundView6.getResources().getString(R.string.settings_relay_alarm_none);
            }
        }
        else {
            relayAlarmModeText = null;
        }

        if ((dirtyFlags & 0x68L) != 0) {
            // Enabled state and field errors follow the validator and its errors. When no errors
            // value exists, null ids are passed to setError.
            this.communicationTypeSpinner.setEnabled(spinnerEnabled);
            BindingKt.setError(this.unitNameEditText, numberPlateErrorResId);
            BindingKt.setError(this.unitPhoneEditText, phoneNumberErrorResId);
            BindingKt.setError(this.unitPinEditText, pinErrorResId);
        }
        if ((dirtyFlags & 0x41L) != 0) {
            this.communicationTypeSpinner.setVisibility(spinnerVisibility);
            // The adapter's setChecked skips the call when the switch already has that state.
            CompoundButtonBindingAdapter.setChecked(this.mboundView10, callFirstPhone);
            CompoundButtonBindingAdapter.setChecked(this.mboundView11, gpsLink);
            BindingKt.setAlarmSmsInfo(this.mboundView12, carUnitValue);
            CompoundButtonBindingAdapter.setChecked(this.mboundView13, confirmSMS);
            // setArgsToText takes six argument slots. Row 5 fills only the last slot with the home
            // relay text, and row 6 fills only the first with the alarm duration after its mode
            // text is set.
            BindingKt.setArgsToText(this.mboundView5, null, null, null, null, null, relayHomeText);
            this.mboundView6.setText(relayAlarmModeText);
            BindingKt.setArgsToText(this.mboundView6, relayAlarmText, null, null, null, null, null);
            // The adapter's setText leaves the field alone when its text already matches, so a
            // value just written back by the inverse text listener does not reset the field.
            TextViewBindingAdapter.setText(this.unitNameEditText, numberPlate);
            TextViewBindingAdapter.setText(this.unitPhoneEditText, phoneNumber);
            TextViewBindingAdapter.setText(this.unitPinEditText, pin);
        }
        if ((dirtyFlags & 0x40L) != 0) {
            // Listeners are installed only on a full refresh. Each switch gets both a click
            // callback and a checked-change watcher, and each text field gets a watcher that feeds
            // its inverse listener.
            this.mboundView10.setOnClickListener(mCallback6);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mboundView10, (android.widget.CompoundButton.OnCheckedChangeListener)null, mboundView10androidCheckedAttrChanged);
            this.mboundView11.setOnClickListener(mCallback7);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mboundView11, (android.widget.CompoundButton.OnCheckedChangeListener)null, mboundView11androidCheckedAttrChanged);
            this.mboundView12.setOnClickListener(mCallback8);
            this.mboundView13.setOnClickListener(mCallback9);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mboundView13, (android.widget.CompoundButton.OnCheckedChangeListener)null, mboundView13androidCheckedAttrChanged);
            this.mboundView14.setOnClickListener(mCallback10);
            this.mboundView5.setOnClickListener(mCallback1);
            this.mboundView6.setOnClickListener(mCallback2);
            this.mboundView7.setOnClickListener(mCallback3);
            this.mboundView8.setOnClickListener(mCallback4);
            this.mboundView9.setOnClickListener(mCallback5);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.unitNameEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, unitNameEditTextandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.unitPhoneEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, unitPhoneEditTextandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.unitPinEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, unitPinEditTextandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x6cL) != 0) {
            // The button is enabled only when a validator, at least one phone and an all-valid
            // errors value are present together.
            this.mboundView14.setEnabled(allValid);
        }
        if ((dirtyFlags & 0x44L) != 0) {
            BindingKt.setAuthorizedPhone(this.mboundView7, shownFirstPhone);
            // noPhonesError is null whenever the list is non-empty.
            this.mboundView7.setError(noPhonesError);
            BindingKt.setAuthorizedPhone(this.mboundView8, shownSecondPhone);
            BindingKt.setAuthorizedPhone(this.mboundView9, thirdPhone);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            // Rebound when the validator changes or on a full refresh. When no validator is set,
            // all three fields receive null listeners.
            BindingKt.bindFocusChange(this.unitNameEditText, onNumberPlateFocusChangeListener);
            BindingKt.bindFocusChange(this.unitPhoneEditText, onPhoneNumberFocusChangeListener);
            BindingKt.bindFocusChange(this.unitPinEditText, onPinFocusChangeListener);
        }
    }
    // callbacks
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // itemClickHandler
        eu.seltevex.autopatrol.ui.settings.carunit.CarUnitFragment.ItemClickHandler itemClickHandler = null;
        // itemClickHandler != null
        boolean itemClickHandlerJavaLangObjectNull = false;

        // sourceId is the id given to each wrapper in the constructor. Ids 1 and 2 are rows 5 and
        // 6; 3 to 5 are the phone rows, passing positions 0 to 2; 6, 7 and 9 are the switches; 8
        // is row 12; and 10 is the button at index 14. The handler is read at click time, and with
        // none set the click is ignored.
        switch(sourceId) {
            case 1: {
                // itemClickHandler
                itemClickHandler = mItemClickHandler;
                // itemClickHandler != null
                itemClickHandlerJavaLangObjectNull = (itemClickHandler) != (null);
                if (itemClickHandlerJavaLangObjectNull) {
                    itemClickHandler.onDashboardRelayClicked();
                }
                break;
            }
            case 2: {
                // itemClickHandler
                itemClickHandler = mItemClickHandler;
                // itemClickHandler != null
                itemClickHandlerJavaLangObjectNull = (itemClickHandler) != (null);
                if (itemClickHandlerJavaLangObjectNull) {
                    itemClickHandler.onAlarmRelayClicked();
                }
                break;
            }
            case 3: {
                // itemClickHandler
                itemClickHandler = mItemClickHandler;
                // itemClickHandler != null
                itemClickHandlerJavaLangObjectNull = (itemClickHandler) != (null);
                if (itemClickHandlerJavaLangObjectNull) {
                    // Phone rows pass their fixed position, not the phone object, so the handler
                    // receives only index 0 here even when that row is empty.
                    itemClickHandler.onAuthorizedPhoneClicked(0);
                }
                break;
            }
            case 4: {
                // itemClickHandler
                itemClickHandler = mItemClickHandler;
                // itemClickHandler != null
                itemClickHandlerJavaLangObjectNull = (itemClickHandler) != (null);
                if (itemClickHandlerJavaLangObjectNull) {
                    itemClickHandler.onAuthorizedPhoneClicked(1);
                }
                break;
            }
            case 5: {
                // itemClickHandler
                itemClickHandler = mItemClickHandler;
                // itemClickHandler != null
                itemClickHandlerJavaLangObjectNull = (itemClickHandler) != (null);
                if (itemClickHandlerJavaLangObjectNull) {
                    itemClickHandler.onAuthorizedPhoneClicked(2);
                }
                break;
            }
            case 6: {
                // itemClickHandler
                itemClickHandler = mItemClickHandler;
                // itemClickHandler != null
                itemClickHandlerJavaLangObjectNull = (itemClickHandler) != (null);
                if (itemClickHandlerJavaLangObjectNull) {
                    // Switch clicks arrive here in addition to the checked-state write that the
                    // inverse listener makes into the unit.
                    itemClickHandler.onCallFirstPhoneClicked();
                }
                break;
            }
            case 7: {
                // itemClickHandler
                itemClickHandler = mItemClickHandler;
                // itemClickHandler != null
                itemClickHandlerJavaLangObjectNull = (itemClickHandler) != (null);
                if (itemClickHandlerJavaLangObjectNull) {
                    itemClickHandler.onSendGPSAsLinkClicked();
                }
                break;
            }
            case 8: {
                // itemClickHandler
                itemClickHandler = mItemClickHandler;
                // itemClickHandler != null
                itemClickHandlerJavaLangObjectNull = (itemClickHandler) != (null);
                if (itemClickHandlerJavaLangObjectNull) {
                    itemClickHandler.onAlarmMessagesClicked();
                }
                break;
            }
            case 9: {
                // itemClickHandler
                itemClickHandler = mItemClickHandler;
                // itemClickHandler != null
                itemClickHandlerJavaLangObjectNull = (itemClickHandler) != (null);
                if (itemClickHandlerJavaLangObjectNull) {
                    itemClickHandler.onConfirmSMSClicked();
                }
                break;
            }
            case 10: {
                // itemClickHandler
                itemClickHandler = mItemClickHandler;
                // itemClickHandler != null
                itemClickHandlerJavaLangObjectNull = (itemClickHandler) != (null);
                if (itemClickHandlerJavaLangObjectNull) {
                    // The button at index 14 is enabled only in the all-valid state computed in
                    // executeBindings.
                    itemClickHandler.onUploadSettingsClicked();
                }
                break;
            }
        }
    }
}
