/*
 * Keeps an authorized-phone dialog in step with an AuthorizedPhone model: four switches show its
 * alarm flags and an edit text shows its number, and any user edits are written back into that
 * phone. Setters store the unit type or phone, set a dirty bit and request a rebind.
 * executeBindings then reads and clears the bits and updates only the views those bits cover. The
 * unit type decides whether the area and system switches are shown. Listeners are attached once,
 * on a full refresh, and each one reads the current phone field at the moment of a change.
 */
package eu.seltevex.autopatrol.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import eu.seltevex.autopatrol.model.AuthorizedPhone;

public class FragmentDialogAuthorizedPhoneBindingImpl extends FragmentDialogAuthorizedPhoneBinding {

    /**
     * Both tables stay null, so mapBindings is given no included layouts and no id-only views to
     * look up.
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
    private final android.widget.LinearLayout mboundView0;
    /**
     * The switches at binding positions 2 to 5 show, in order, the phone's GPS, input, area and
     * system alarm flags.
     */
    @NonNull
    private final androidx.appcompat.widget.SwitchCompat mboundView2;
    @NonNull
    private final androidx.appcompat.widget.SwitchCompat mboundView3;
    @NonNull
    private final androidx.appcompat.widget.SwitchCompat mboundView4;
    @NonNull
    private final androidx.appcompat.widget.SwitchCompat mboundView5;
    // listeners
    private InverseBindingListener alarmGpsListener = new InverseBindingListener() {
        // Copies the switch's checked state into the bound phone; with no phone set, the change is
        // dropped and only the switch itself keeps it.
        @Override
        public void onChange() {
            // Inverse of mPhone.getAlarmGPS()
            //         is mboundView2.isChecked()
            boolean alarmGpsList = mboundView2.isChecked();
            // mPhone != null
            boolean mPhoneJavaLangObjectNull = false;
            // mPhone
            AuthorizedPhone mPhone = FragmentDialogAuthorizedPhoneBindingImpl.this.mPhone;

            mPhoneJavaLangObjectNull = (mPhone) != (null);
            if (mPhoneJavaLangObjectNull) {
                mPhone.setAlarmGPS(((boolean) (alarmGpsList)));
            }
        }
    };
    /**
     * Same write-back as the GPS switch, for the input switch at position 3.
     */
    private InverseBindingListener alarmInputListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of mPhone.getAlarmInput()
            //         is mboundView3.isChecked()
            boolean alarmInputList = mboundView3.isChecked();
            // mPhone != null
            boolean mPhoneJavaLangObjectNull = false;
            // mPhone
            AuthorizedPhone mPhone = FragmentDialogAuthorizedPhoneBindingImpl.this.mPhone;

            mPhoneJavaLangObjectNull = (mPhone) != (null);
            if (mPhoneJavaLangObjectNull) {
                mPhone.setAlarmInput(((boolean) (alarmInputList)));
            }
        }
    };
    /**
     * Same write-back for the area switch at position 4, which may be hidden for some unit types.
     */
    private InverseBindingListener alarmAreaListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of mPhone.getAlarmArea()
            //         is mboundView4.isChecked()
            boolean alarmAreaList = mboundView4.isChecked();
            // mPhone != null
            boolean mPhoneJavaLangObjectNull = false;
            // mPhone
            AuthorizedPhone mPhone = FragmentDialogAuthorizedPhoneBindingImpl.this.mPhone;

            mPhoneJavaLangObjectNull = (mPhone) != (null);
            if (mPhoneJavaLangObjectNull) {
                mPhone.setAlarmArea(((boolean) (alarmAreaList)));
            }
        }
    };
    /**
     * Same write-back for the system switch at position 5, hidden together with the area switch.
     */
    private InverseBindingListener alarmSystemListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of mPhone.getAlarmSystem()
            //         is mboundView5.isChecked()
            boolean alarmSystemList = mboundView5.isChecked();
            // mPhone != null
            boolean mPhoneJavaLangObjectNull = false;
            // mPhone
            AuthorizedPhone mPhone = FragmentDialogAuthorizedPhoneBindingImpl.this.mPhone;

            mPhoneJavaLangObjectNull = (mPhone) != (null);
            if (mPhoneJavaLangObjectNull) {
                mPhone.setAlarmSystem(((boolean) (alarmSystemList)));
            }
        }
    };
    /**
     * Reads the edit text as a String through getTextString and stores it as the phone's number,
     * again only when a phone is bound.
     */
    private InverseBindingListener numberTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of mPhone.getNumber()
            //         is numberEditText.getText()
            String numberEditTextandroidTextAttrChanged = TextViewBindingAdapter.getTextString(numberEditText);
            // mPhone != null
            boolean mPhoneJavaLangObjectNull = false;
            // mPhone
            AuthorizedPhone mPhone = FragmentDialogAuthorizedPhoneBindingImpl.this.mPhone;

            mPhoneJavaLangObjectNull = (mPhone) != (null);
            if (mPhoneJavaLangObjectNull) {
                mPhone.setNumber(((String) (numberEditTextandroidTextAttrChanged)));
            }
        }
    };

    /**
     * mapBindings walks the root view and returns six views indexed by binding position; the
     * private constructor then picks them out of that array.
     */
    public FragmentDialogAuthorizedPhoneBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentDialogAuthorizedPhoneBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Position 1 is the number EditText, handed to the base class as its public field; the 0
        // means no observable fields are tracked, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each bound view's tag is cleared once the view has been taken from the array.
        this.mboundView0.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.SwitchCompat) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (androidx.appcompat.widget.SwitchCompat) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (androidx.appcompat.widget.SwitchCompat) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (androidx.appcompat.widget.SwitchCompat) bindings[5];
        this.mboundView5.setTag(null);
        this.numberEditText.setTag(null);
        setRootTag(root);
        // Starts with everything marked dirty, so the first executeBindings pass fills the views
        // and attaches the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x4 is set, yet every mask executeBindings tests includes it; for
                // example 0x4 & 0x5 = 0x4 and 0x4 & 0x6 = 0x4, so a full refresh runs visibility,
                // values and listeners alike.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means a rebind was requested and executeBindings has not yet taken
            // the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Routes variable IDs 11 and 38 to their typed setters; any other ID returns false, so the
        // caller learns this binding has no such variable. A wrongly typed object fails at the
        // cast with ClassCastException.
        if (11 == variableId) {
            setUnitType((eu.seltevex.autopatrol.data.AutoPatrolUnitType) variable);
        }
        else if (38 == variableId) {
            setPhone((eu.seltevex.autopatrol.model.AuthorizedPhone) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x1 drives only the visibility of the area and system switches in executeBindings.
     */
    public void setUnitType(@Nullable eu.seltevex.autopatrol.data.AutoPatrolUnitType UnitType) {
        this.mUnitType = UnitType;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    /**
     * Bit 0x2 rereads all five phone values, but the listeners and the visibility are left as they
     * are.
     */
    public void setPhone(@Nullable eu.seltevex.autopatrol.model.AuthorizedPhone Phone) {
        this.mPhone = Phone;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a setter that runs during this pass
        // sets fresh bits for the next pass and is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // unitType
        eu.seltevex.autopatrol.data.AutoPatrolUnitType unitType = mUnitType;
        // unitType == AutoPatrolUnitType.ETLOC30S
        boolean unitTypeEtloc30s = false;
        // phone
        eu.seltevex.autopatrol.model.AuthorizedPhone phone = mPhone;
        // phone.alarmSystem
        boolean phoneAlarmSystem = false;
        // phone.alarmArea
        boolean phoneAlarmArea = false;
        // phone.alarmGPS
        boolean phoneAlarmGPS = false;
        // phone.alarmInput
        boolean phoneAlarmInput = false;
        // phone.number
        java.lang.String phoneNumber = null;
        // phone != null
        boolean phoneJavaLangObjectNull = false;
        // unitType == AutoPatrolUnitType.ETLOC30S ? View.GONE : View.VISIBLE
        int unitTypeEtloc30sViewGoneViewVISIBLE = 0;

        // When the unit type changed or on a full refresh: ETLOC30S gives GONE, and any other
        // value, null included, gives VISIBLE.
        if ((dirtyFlags & 0x5L) != 0) {


            unitTypeEtloc30s = (unitType) == (eu.seltevex.autopatrol.data.AutoPatrolUnitType.ETLOC30S);
            if((dirtyFlags & 0x5L) != 0) {
                if(unitTypeEtloc30s) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


            unitTypeEtloc30sViewGoneViewVISIBLE = ((unitTypeEtloc30s) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // When the phone changed or on a full refresh: with a null phone the defaults stay, so all
        // four switches are unchecked and the number text is set to null.
        if ((dirtyFlags & 0x6L) != 0) {
            phoneJavaLangObjectNull = (phone) != (null);
            if (phoneJavaLangObjectNull) {


                phoneNumber = phone.getNumber();
                phoneAlarmSystem = phone.getAlarmSystem();
                phoneAlarmArea = phone.getAlarmArea();
                phoneAlarmGPS = phone.getAlarmGPS();
                phoneAlarmInput = phone.getAlarmInput();
            }
        }

        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView2, phoneAlarmGPS);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView3, phoneAlarmInput);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView4, phoneAlarmArea);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView5, phoneAlarmSystem);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.numberEditText, phoneNumber);
        }
        // Listeners are attached only on a full refresh; setting a new phone does not reattach
        // them, which works because each listener looks up mPhone when it fires.
        if ((dirtyFlags & 0x4L) != 0) {

            // No plain change listener is passed, only the inverse listener that writes the state
            // back to the phone.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mboundView2, (android.widget.CompoundButton.OnCheckedChangeListener)null, alarmGpsListener);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mboundView3, (android.widget.CompoundButton.OnCheckedChangeListener)null, alarmInputListener);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mboundView4, (android.widget.CompoundButton.OnCheckedChangeListener)null, alarmAreaListener);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mboundView5, (android.widget.CompoundButton.OnCheckedChangeListener)null, alarmSystemListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.numberEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, numberTextListener);
        }
        // Only positions 4 and 5 change visibility; the GPS and input switches and the number
        // field stay shown for every unit type.
        if ((dirtyFlags & 0x5L) != 0) {

            this.mboundView4.setVisibility(unitTypeEtloc30sViewGoneViewVISIBLE);
            this.mboundView5.setVisibility(unitTypeEtloc30sViewGoneViewVISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): unitType
        flag 1 (0x2L): phone
        flag 2 (0x4L): null
        flag 3 (0x8L): unitType == AutoPatrolUnitType.ETLOC30S ? View.GONE : View.VISIBLE
        flag 4 (0x10L): unitType == AutoPatrolUnitType.ETLOC30S ? View.GONE : View.VISIBLE
    flag mapping end*/
}
