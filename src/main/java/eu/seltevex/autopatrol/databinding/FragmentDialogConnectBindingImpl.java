/*
 * Keeps the connect dialog's views in step with a nullable Integer value, a LiveData of connection
 * state and an input handler. Each setter stores its input, sets a bit in mDirtyFlags under the
 * instance lock and requests a rebind. executeBindings later takes and clears those bits and
 * rewrites only the views whose inputs changed. The connection state is also observed through
 * LiveData slot 0, so a new emission sets the same bit as calling its setter, and picker changes
 * reach the handler through a reusable listener wrapper.
 */
package eu.seltevex.autopatrol.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.NumberPickerBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import eu.seltevex.autopatrol.R;
import eu.seltevex.autopatrol.net.SocketService;
import eu.seltevex.autopatrol.ui.dialog.ConnectDialogFragment;

public class FragmentDialogConnectBindingImpl extends FragmentDialogConnectBinding  {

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
     * Text view whose text switches between two description strings depending on whether the value
     * is null.
     */
    @NonNull
    private final android.widget.TextView mboundView1;
    /**
     * Progress bar, visible only while the connection state reads CONNECTING.
     */
    @NonNull
    private final android.widget.ProgressBar mboundView2;
    // listeners
    private OnValueChangeListenerImpl mInputHandlerOnValueChangedAndroidWidgetNumberPickerOnValueChangeListener;

    public FragmentDialogConnectBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentDialogConnectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable slot, which setConnectionState uses for its LiveData;
        // index 3 of the mapped array is the number picker.
        super(bindingComponent, root, 1
            , (eu.seltevex.autopatrol.ui.view.UnfocusableNumberPicker) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ProgressBar) bindings[2];
        this.mboundView2.setTag(null);
        // The tags are cleared after lookup, and the root gets its own tag so that this binding
        // can be found again from the root view.
        this.numberPicker.setTag(null);
        setRootTag(root);
        // Forces a first full rebind so every view reflects the initial null inputs.
        invalidateAll();
    }

    /**
     * Sets only bit 0x8 and not every bit: each mask tested in executeBindings (0x9, 0xa, 0xc)
     * includes 0x8, so this one bit refreshes every view.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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

    /**
     * Routes a variable to its typed setter by numeric id; the ids are the ones each setter passes
     * to notifyPropertyChanged. An unknown id returns false and changes nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (40 == variableId) {
            setInputHandler((eu.seltevex.autopatrol.ui.dialog.ConnectDialogFragment.InputHandler) variable);
        }
        else if (23 == variableId) {
            setValue((java.lang.Integer) variable);
        }
        else if (30 == variableId) {
            setConnectionState((androidx.lifecycle.LiveData<eu.seltevex.autopatrol.net.SocketService.State>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The handler is not observed, so only a new call here sets bit 0x2 and causes the listener to
     * be wrapped again.
     */
    @Override
    public void setInputHandler(@Nullable eu.seltevex.autopatrol.ui.dialog.ConnectDialogFragment.InputHandler InputHandler) {
        this.mInputHandler = InputHandler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }
    @Override
    public void setValue(@Nullable java.lang.Integer Value) {
        this.mValue = Value;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    /**
     * Registering slot 0 first drops the observer on any previous LiveData and observes the new
     * one, so the old object stops marking this binding dirty. Emissions are observed only while
     * the binding has a lifecycle owner.
     */
    @Override
    public void setConnectionState(@Nullable androidx.lifecycle.LiveData<eu.seltevex.autopatrol.net.SocketService.State> ConnectionState) {
        updateLiveDataRegistration(0, ConnectionState);

        this.mConnectionState = ConnectionState;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeConnectionState((androidx.lifecycle.LiveData<eu.seltevex.autopatrol.net.SocketService.State>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeConnectionState(androidx.lifecycle.LiveData<eu.seltevex.autopatrol.net.SocketService.State> ConnectionState, int fieldId) {
        // Only the whole-object notification (field id 0) marks the state dirty; any other field
        // id is ignored.
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    /**
     * Snapshot bits are 0x1 connection state, 0x2 input handler, 0x4 value and 0x8 full refresh.
     * Values are computed first and each view is then written only if its mask matched, so a value
     * change alone (0x4) rewrites the text and picker but leaves the progress bar and listener
     * untouched.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a setter that runs during the rebind sets fresh
        // bits for the next pass instead of having them lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ConnectDialogFragment.InputHandler inputHandler = mInputHandler;
        java.lang.Integer value = mValue;
        LiveData<SocketService.State> connectionState = mConnectionState;
        OnValueChangeListenerImpl inputHandlerOnValueChangedAndroidWidgetNumberPickerOnValueChangeListener = null;
        boolean valueJavaLangObjectNull = false;
        int androidxDatabindingViewDataBindingSafeUnboxValue = 0;
        int valueJavaLangObjectNullViewGONEViewVISIBLE = 0;
        java.lang.String valueJavaLangObjectNullMboundView1DescriptionString = null;
        boolean connectionStateGetValueConnecting = false;
        int connectionStateGetValueConnectingViewVISIBLEViewGONE = 0;

        // With a null handler the local listener stays null, and passing that null to setListeners
        // at the end removes a listener left from an earlier handler. One wrapper instance is
        // reused across rebinds.
        if ((dirtyFlags & 0xaL) != 0 && inputHandler != null) {
            // read inputHandler::onValueChanged
            inputHandlerOnValueChangedAndroidWidgetNumberPickerOnValueChangeListener = (((mInputHandlerOnValueChangedAndroidWidgetNumberPickerOnValueChangeListener == null) ? (mInputHandlerOnValueChangedAndroidWidgetNumberPickerOnValueChangeListener = new OnValueChangeListenerImpl()) : mInputHandlerOnValueChangedAndroidWidgetNumberPickerOnValueChangeListener).setValue(inputHandler));
        }
        // Example: value 7 gives the connect description, picker value 7 and a visible picker;
        // value null gives the unable-to-connect description, picker value 0 from safeUnbox and a
        // picker set to GONE.
        if ((dirtyFlags & 0xcL) != 0) {
                // read value == null
                valueJavaLangObjectNull = (value) == (null);
                // read androidx.databinding.ViewDataBinding.safeUnbox(value)
                androidxDatabindingViewDataBindingSafeUnboxValue = ViewDataBinding.safeUnbox(value);
                if (valueJavaLangObjectNull) {
                        dirtyFlags |= 0x80L | 0x200L;
                }
                else {
                        dirtyFlags |= 0x40L | 0x100L;
                }

                // read value == null ? View.GONE : View.VISIBLE
                valueJavaLangObjectNullViewGONEViewVISIBLE = (valueJavaLangObjectNull) ? (View.GONE) : (View.VISIBLE);
                // read value == null ? @string/dialog_unable_to_connect_description : @string/dialog_connect_description
                valueJavaLangObjectNullMboundView1DescriptionString = this.mboundView1.getResources().getString((valueJavaLangObjectNull) ? (R.string.dialog_unable_to_connect_description) : (R.string.dialog_connect_description));
        }
        // A null LiveData and a null current value both compare unequal to CONNECTING, so in
        // either case the progress bar is set to GONE.
        if ((dirtyFlags & 0x9L) != 0) {
            SocketService.State connectionStateGetValue = null;
            if (connectionState != null) {
                // read connectionState.getValue()
                connectionStateGetValue = connectionState.getValue();
            }

            // read connectionState.getValue() == SocketService.State.CONNECTING
            connectionStateGetValueConnecting = (connectionStateGetValue) == (SocketService.State.CONNECTING);
            if (connectionStateGetValueConnecting) {
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x10L;
            }

            // read connectionState.getValue() == SocketService.State.CONNECTING ? View.VISIBLE : View.GONE
            connectionStateGetValueConnectingViewVISIBLEViewGONE = (connectionStateGetValueConnecting) ? (View.VISIBLE) : (View.GONE);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, valueJavaLangObjectNullMboundView1DescriptionString);
            NumberPickerBindingAdapter.setValue(this.numberPicker, androidxDatabindingViewDataBindingSafeUnboxValue);
            this.numberPicker.setVisibility(valueJavaLangObjectNullViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            this.mboundView2.setVisibility(connectionStateGetValueConnectingViewVISIBLEViewGONE);
        }
        // No inverse listener is passed, so picker changes go only to the handler and are not
        // written back into the value variable.
        if ((dirtyFlags & 0xaL) != 0) {
            NumberPickerBindingAdapter.setListeners(this.numberPicker, inputHandlerOnValueChangedAndroidWidgetNumberPickerOnValueChangeListener, (InverseBindingListener) null);
        }
    }
    // Listener Stub Implementations
    public static class OnValueChangeListenerImpl implements android.widget.NumberPicker.OnValueChangeListener{
        private eu.seltevex.autopatrol.ui.dialog.ConnectDialogFragment.InputHandler value;
        /**
         * Returns null instead of the wrapper when the handler is null, so a listener is never
         * installed with nothing to forward to.
         */
        public OnValueChangeListenerImpl setValue(eu.seltevex.autopatrol.ui.dialog.ConnectDialogFragment.InputHandler value) {
            this.value = value;
            return this.value == null ? null : this;
        }
        @Override
        public void onValueChange(android.widget.NumberPicker arg0, int arg1, int arg2) {
            this.value.onValueChanged(arg0, arg1, arg2);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
