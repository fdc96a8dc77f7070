/*
 * Shows the firmware dialog as a progress bar while the observed pair is null, and as a text line
 * once a pair is present. setFirmware and the LiveData observer both set bit 0x1 and request a
 * rebind. executeBindings then recomputes both visibilities and the text from the current value.
 * Bit 0x2 forces a full refresh; bits 0x4 to 0x20 only record which branch each null check took
 * during a pass.
 */
package eu.seltevex.autopatrol.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentDialogFirmwareBindingImpl extends FragmentDialogFirmwareBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view is found by id alone; all four are located through their binding tags.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.ProgressBar mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;

    public FragmentDialogFirmwareBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots, 0 to 3, match the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentDialogFirmwareBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, 0, for the firmware LiveData.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the lookup tags once the views are captured, leaving the tags free for other use.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ProgressBar) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Sets up the first bind, so the views reflect the null state before any LiveData is
        // supplied.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 on its own passes the 0x3 mask, so a full refresh recomputes everything.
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
        boolean variableSet = true;
        // Only variable id 26 belongs to this layout; other ids return false.
        if (26 == variableId) {
            setFirmware((androidx.lifecycle.LiveData<kotlin.Pair<java.lang.String,java.lang.String>>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFirmware(@Nullable androidx.lifecycle.LiveData<kotlin.Pair<java.lang.String,java.lang.String>> Firmware) {
        // Moves observation in slot 0 to the new LiveData, so value changes come back through
        // onFieldChange.
        updateLiveDataRegistration(0, (androidx.lifecycle.LiveData<kotlin.Pair<java.lang.String,java.lang.String>>) Firmware);
        this.mFirmware = Firmware;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeFirmware((androidx.lifecycle.LiveData<kotlin.Pair<java.lang.String,java.lang.String>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFirmware(androidx.lifecycle.LiveData<kotlin.Pair<java.lang.String,java.lang.String>> Firmware, int fieldId) {
        // fieldId 0 signals a change of the LiveData's own value, which marks the firmware bit
        // dirty.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the flags under the lock, so updates during this pass schedule
            // another one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<kotlin.Pair<java.lang.String,java.lang.String>> firmware = mFirmware;
        kotlin.Pair<java.lang.String,java.lang.String> firmwareGetValue = null;
        java.lang.String firmwareGetValueSecond = null;
        java.lang.String firmwareGetValueFirst = null;
        boolean firmwareGetValueNull = false;
        boolean firmwareGetValueNull1 = false;
        int firmwareGetValueNullViewVISIBLEViewGONE = 0;
        java.lang.String firmwareGetValueFirstFirmwareGetValueSecond = null;
        java.lang.String firmwareGetValueFirstFirmwareGetValueSecondKB = null;
        int firmwareGetValueNull1ViewVISIBLEViewINVISIBLE = 0;

        // 0x3 covers a firmware change (0x1) or a full refresh (0x2).
        if ((dirtyFlags & 0x3L) != 0) {
                if (firmware != null) {
                    // read Firmware.getValue()
                    firmwareGetValue = firmware.getValue();
                }

                // read Firmware.getValue() == null
                firmwareGetValueNull = (firmwareGetValue) == (null);

                // read !(Firmware.getValue() == null)
                firmwareGetValueNull1 = !firmwareGetValueNull;
            if((dirtyFlags & 0x3L) != 0) {
                if(firmwareGetValueNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(firmwareGetValueNull1) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
                // The parts are read only for a non-null pair; otherwise both stay null.
                if (firmwareGetValue != null) {
                    // read Firmware.getValue().getSecond()
                    firmwareGetValueSecond = firmwareGetValue.getSecond();
                    // read Firmware.getValue().getFirst()
                    firmwareGetValueFirst = firmwareGetValue.getFirst();
                }

                // read Firmware.getValue() == null ? View.VISIBLE : View.GONE
                firmwareGetValueNullViewVISIBLEViewGONE = ((firmwareGetValueNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));

                // read (Firmware.getValue().getFirst()) + (";")
                firmwareGetValueFirstFirmwareGetValueSecond = (firmwareGetValueFirst) + (";");

                // read ((Firmware.getValue().getFirst()) + (";")) + (Firmware.getValue().getSecond())
                firmwareGetValueFirstFirmwareGetValueSecondKB = (firmwareGetValueFirstFirmwareGetValueSecond) + (firmwareGetValueSecond);

                // read !(Firmware.getValue() == null) ? View.VISIBLE : View.INVISIBLE
                firmwareGetValueNull1ViewVISIBLEViewINVISIBLE = ((firmwareGetValueNull1) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }
        // The progress bar uses GONE but the container uses INVISIBLE, so the container keeps its
        // space while the progress bar shows.
        if ((dirtyFlags & 0x3L) != 0) {
            this.mboundView1.setVisibility(firmwareGetValueNullViewVISIBLEViewGONE);
            this.mboundView2.setVisibility(firmwareGetValueNull1ViewVISIBLEViewINVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, firmwareGetValueFirstFirmwareGetValueSecondKB);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
