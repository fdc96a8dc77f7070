/*
 * Binds a PIN dialog layout to two LiveData values, a String PIN code and a Boolean loading flag.
 * Each setter registers its LiveData under its own local field id, records a dirty bit and
 * requests a rebind. Later changes to that LiveData arrive through onFieldChange and set the same
 * bits. executeBindings then snapshots and clears the bits and pushes only the affected values
 * into the PIN field, a container view and the progress bar. Text typed into the PIN field flows
 * back into the PIN LiveData through an inverse listener, which is attached only on a full
 * invalidation.
 */
package eu.seltevex.autopatrol.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentDialogPinBindingImpl extends FragmentDialogPinBinding {

    /**
     * Both are null: no included layouts or id-only views are passed to mapBindings.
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
    private final android.widget.FrameLayout mboundView0;
    /**
     * This container's visibility is the inverse of the progress bar's, so it is hidden while
     * loading.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView1;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener pinFieldandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when the PIN field text changes and copies the current text into the bound
        // LiveData. If no LiveData is set, the typed text is not stored anywhere.
        @Override
        public void onChange() {
            // Inverse of pinCode.getValue()
            //         is pinCode.setValue(text)
            java.lang.String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(pinField);
            androidx.lifecycle.MutableLiveData<String> pinCode = mPinCode;
            if (pinCode != null) {
                pinCode.setValue(text);
            }
        }
    };

    public FragmentDialogPinBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the 4 tagged views of the layout into an array indexed 0-3, which
        // the private constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentDialogPinBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields. It matches ids 0 (PIN code) and 1 (loading
        // flag), which updateLiveDataRegistration and onFieldChange use.
        super(bindingComponent, root, 2
            , (com.poovam.pinedittextfield.LinePinField) bindings[2]
            , (android.widget.ProgressBar) bindings[3]
            );
        // Clearing the tags after mapping removes the markers that mapBindings used to locate the
        // views.
        this.pinField.setTag(null);
        this.progressBar.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Forces the first full bind. The dirty field starts as all ones, but invalidateAll
        // replaces it with 0x4.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-rebind bit. On its own it satisfies both the 0x5 and 0x6 masks
                // in executeBindings, and it is the only bit that attaches the text watcher.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit, including the per-variable bits 0x1 and 0x2, means
            // executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Dispatches by variable id: 42 goes to the PIN code setter and 35 to the loading setter.
        // Any other id returns false, so callers know the variable does not belong to this layout.
        boolean variableSet = true;
        if (42 == variableId) {
            setPinCode((androidx.lifecycle.MutableLiveData<String>) variable);
        }
        else if (35 == variableId) {
            setIsLoading((androidx.lifecycle.MutableLiveData<Boolean>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPinCode(@Nullable androidx.lifecycle.MutableLiveData<String> PinCode) {
        // Registering under local id 0 ties the PIN code LiveData to case 0 of onFieldChange, so
        // its later changes mark bit 0x1.
        updateLiveDataRegistration(0, PinCode);
        this.mPinCode = PinCode;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }
    @Override
    public void setIsLoading(@Nullable androidx.lifecycle.MutableLiveData<Boolean> IsLoading) {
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
        // Routes observed LiveData changes by the local id they were registered under. Returning
        // true tells the base class a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangePinCode((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
            case 1 :
                return onChangeIsLoading((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangePinCode(androidx.lifecycle.MutableLiveData<String> PinCode, int fieldId) {
        // Only a whole-value change (field id 0) marks the PIN code dirty; any other field id is
        // ignored.
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }
    private boolean onChangeIsLoading(androidx.lifecycle.MutableLiveData<Boolean> IsLoading, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed under the lock. A setter that runs during this pass
        // therefore sets fresh bits for the next pass instead of having them lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<String> pinCode = mPinCode;
        androidx.lifecycle.MutableLiveData<Boolean> isLoading = mIsLoading;
        java.lang.String pinCodePinCodeGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxIsLoadingGetValue = false;
        int isLoadingGetValueViewINVISIBLEViewVISIBLE = 0;
        int isLoadingGetValueViewVISIBLEViewINVISIBLE = 0;
        java.lang.Boolean isLoadingGetValue = null;

        // 0x5 means the PIN code changed (0x1) or a full rebind is due (0x4). A null LiveData or a
        // null value leaves the text null.
        if ((dirtyFlags & 0x5L) != 0) {
                if (pinCode != null) {
                    // read pinCode.getValue()
                    pinCodePinCodeGetValue = pinCode.getValue();
                }
        }
        // 0x6 means the loading flag changed (0x2) or a full rebind is due (0x4). safeUnbox turns
        // a null value into false, so with nothing bound the state is not loading.
        if ((dirtyFlags & 0x6L) != 0) {
                if (isLoading != null) {
                    // read isLoading.getValue()
                    isLoadingGetValue = isLoading.getValue();
                }
                // read androidx.databinding.ViewDataBinding.safeUnbox(isLoading.getValue())
                androidxDatabindingViewDataBindingSafeUnboxIsLoadingGetValue = androidx.databinding.ViewDataBinding.safeUnbox(isLoadingGetValue);
            if((dirtyFlags & 0x6L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxIsLoadingGetValue) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(isLoading.getValue()) ? View.INVISIBLE : View.VISIBLE
                isLoadingGetValueViewINVISIBLEViewVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxIsLoadingGetValue) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
                // read androidx.databinding.ViewDataBinding.safeUnbox(isLoading.getValue()) ? View.VISIBLE : View.INVISIBLE
                isLoadingGetValueViewVISIBLEViewINVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxIsLoadingGetValue) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }
        // Example: when isLoading holds true, mboundView1 becomes INVISIBLE and the progress bar
        // VISIBLE; with false or null the two swap. INVISIBLE keeps the hidden view's space in the
        // layout.
        if ((dirtyFlags & 0x6L) != 0) {

            this.mboundView1.setVisibility(isLoadingGetValueViewINVISIBLEViewVISIBLE);
            this.progressBar.setVisibility(isLoadingGetValueViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // Pushes the stored PIN into the field. On a full rebind with nothing bound, this sets
            // the text to null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pinField, pinCodePinCodeGetValue);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // The inverse listener is attached only when 0x4 is set, that is, on the constructor's
            // first pass or a later invalidateAll. It stays attached across partial rebinds.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.pinField, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, pinFieldandroidTextAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
