/*
 * Keeps the credit dialog's views in step with three LiveData inputs: an editable command, a
 * response and a downloading flag. Each input is observed through its own slot (0 response, 1
 * command, 2 downloading), and a setter call or an emission sets that slot's dirty bit and
 * requests a rebind. executeBindings then recomputes only the affected views. The command works in
 * both directions: its value is copied into the EditText, and a text watcher copies edits back
 * through command.setValue. The visibility of the input row, progress bar and response area is
 * derived from the response and the downloading flag together.
 */
package eu.seltevex.autopatrol.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import eu.seltevex.autopatrol.util.EditableLiveData;

public class FragmentDialogCreditBindingImpl extends FragmentDialogCreditBinding  {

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
     * Input row holding the command field; its visibility comes from inputVisibility in
     * executeBindings.
     */
    @NonNull
    private final LinearLayout mboundView1;
    /**
     * Progress bar, set visible only when the downloading flag reads true.
     */
    @NonNull
    private final ProgressBar mboundView3;
    /**
     * Response container, invisible while the response value is null and visible otherwise.
     */
    @NonNull
    private final LinearLayout mboundView4;
    /**
     * Shows the response string itself and is written only under bit 0x1 or 0x8.
     */
    @NonNull
    private final TextView mboundView5;
    // Inverse Binding Event Handlers
    private InverseBindingListener commandEditTextandroidTextAttrChanged = new InverseBindingListener() {
        // Runs on each text change once the watcher is installed and copies the current field text
        // into the command LiveData; if no command is set, the edit is dropped.
        @Override
        public void onChange() {
            // Inverse of command.getValue()
            //         is commandEditText.getText()
            java.lang.String commandEditTextGetText = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(commandEditText);
            // command.setValue(commandEditTextGetText)
            boolean commandJavaLangObjectNull = false;
            eu.seltevex.autopatrol.util.EditableLiveData<java.lang.String> command = mCommand;

            commandJavaLangObjectNull = (command) != (null);
            if (commandJavaLangObjectNull) {




                command.setValue(((java.lang.String) (commandEditTextGetText)));
            }
        }
    };

    /**
     * Maps six bound views out of the inflated hierarchy by binding tag into an array indexed 0 to
     * 5.
     */
    public FragmentDialogCreditBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentDialogCreditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observable slots, one for each LiveData variable; index 2 of the array is the
        // command EditText.
        super(bindingComponent, root, 3
            , (android.widget.EditText) bindings[2]
            );
        this.commandEditText.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.ProgressBar) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // The first full rebind is also what installs the text watcher, since the watcher is set
        // only under bit 0x8.
        invalidateAll();
    }

    /**
     * Sets only bit 0x8: every mask below (0x9, 0xa, 0xc, 0xd) includes it, so this refreshes
     * every view and installs the watcher again.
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
     * Matches the numeric variable id to a setter and returns false for any id this layout does
     * not use.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (41 == variableId) {
            setResponse((androidx.lifecycle.LiveData<java.lang.String>) variable);
        }
        else if (33 == variableId) {
            setCommand((eu.seltevex.autopatrol.util.EditableLiveData<java.lang.String>) variable);
        }
        else if (14 == variableId) {
            setIsDownloading((androidx.lifecycle.LiveData<java.lang.Boolean>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Each LiveData setter first moves its slot's observer to the new object, so the old one stops
     * marking this binding dirty, and then sets its own dirty bit.
     */
    @Override
    public void setResponse(@Nullable androidx.lifecycle.LiveData<java.lang.String> Response) {
        updateLiveDataRegistration(0, Response);

        this.mResponse = Response;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }
    @Override
    public void setCommand(@Nullable eu.seltevex.autopatrol.util.EditableLiveData<java.lang.String> Command) {
        updateLiveDataRegistration(1, Command);

        this.mCommand = Command;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }
    @Override
    public void setIsDownloading(@Nullable androidx.lifecycle.LiveData<java.lang.Boolean> IsDownloading) {
        updateLiveDataRegistration(2, IsDownloading);

        this.mIsDownloading = IsDownloading;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    /**
     * Dispatches an observed change by slot. Each handler ignores field ids other than 0, and
     * after marking its bit it returns true to request a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeResponse((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeCommand((eu.seltevex.autopatrol.util.EditableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeIsDownloading((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeResponse(androidx.lifecycle.LiveData<java.lang.String> Response, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }
    private boolean onChangeCommand(eu.seltevex.autopatrol.util.EditableLiveData<java.lang.String> Command, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
    }
    private boolean onChangeIsDownloading(androidx.lifecycle.LiveData<java.lang.Boolean> IsDownloading, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        return true;
    }

    /**
     * Snapshot bits are 0x1 response, 0x2 command, 0x4 downloading and 0x8 full refresh. Bits from
     * 0x10 upward are set locally in this pass to record which branch a value took; 0x100, 0x2000
     * and the 0x200c mask are tested later to decide what to read and compute.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a change that arrives during the rebind is kept
        // for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData<String> response = mResponse;
        EditableLiveData<String> command = mCommand;
        LiveData<Boolean> isDownloading = mIsDownloading;
        // the input is shown only while there is no response and nothing is downloading
        boolean inputVisible = true;
        java.lang.String responseGetValue = null;
        boolean responseGetValueJavaLangObjectNull = false;
        int responseGetValueJavaLangObjectNullViewINVISIBLEViewVISIBLE = 0;
        java.lang.String commandGetValue = null;
        java.lang.Boolean isDownloadingGetValue = null;
        boolean isDownloadingGetValueJavaLangObjectNull = false;
        boolean notIsDownloadingGetValue = false;
        int progressVisibility = 0;
        int inputVisibility = 0;

        // The response is read when either the response or the downloading flag changed, because
        // both feed the input row's visibility.
        if ((dirtyFlags & 0xdL) != 0) {
                if (response != null) {
                    // read response.getValue()
                    responseGetValue = response.getValue();
                }

                // read response.getValue() == null
                responseGetValueJavaLangObjectNull = (responseGetValue) == (null);
                if ((dirtyFlags & 0x9L) != 0) {
                    if (responseGetValueJavaLangObjectNull) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                if ((dirtyFlags & 0xdL) != 0) {
                    if (responseGetValueJavaLangObjectNull) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                // read response.getValue() == null ? View.INVISIBLE : View.VISIBLE
                if ((dirtyFlags & 0x9L) != 0 && responseGetValueJavaLangObjectNull) {
                    // A non-null response leaves the value at 0, which is View.VISIBLE.
                    responseGetValueJavaLangObjectNullViewINVISIBLEViewVISIBLE = View.INVISIBLE;
                }
        }
        // A null command leaves commandGetValue null, and that null is then written as the field
        // text.
        if ((dirtyFlags & 0xaL) != 0 && command != null) {
                // read command.getValue()
                commandGetValue = command.getValue();
        }
        if ((dirtyFlags & 0xcL) != 0) {
                if (isDownloading != null) {
                    // read isDownloading.getValue()
                    isDownloadingGetValue = isDownloading.getValue();
                }

                // read isDownloading.getValue() == null
                isDownloadingGetValueJavaLangObjectNull = (isDownloadingGetValue) == (null);
                if ((dirtyFlags & 0x200cL) != 0) {
                    if (isDownloadingGetValueJavaLangObjectNull) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
        }
        // Bit 0x2000 means the response was read and found null. The downloading flag is then read
        // too, even if only the response changed, because the input row now depends on it.
        if ((dirtyFlags & 0x2000L) != 0) {
                if (isDownloading != null) {
                    // read isDownloading.getValue()
                    isDownloadingGetValue = isDownloading.getValue();
                }

                // read isDownloading.getValue() == null
                isDownloadingGetValueJavaLangObjectNull = (isDownloadingGetValue) == (null);
                if ((dirtyFlags & 0x200cL) != 0) {
                    if (isDownloadingGetValueJavaLangObjectNull) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
        }
        // 0x100 is set only after a non-null downloading value was seen.
        if ((dirtyFlags & 0x100L) != 0) {
                // read !isDownloading.getValue()
                notIsDownloadingGetValue = !ViewDataBinding.safeUnbox(isDownloadingGetValue);
        }
        // Example: on a full refresh with a null response and downloading false, bits 0x2000 and
        // 0x100 are set, so inputVisible becomes true and the progress bar GONE. With downloading
        // true, inputVisible is false and the progress bar VISIBLE. With downloading null,
        // inputVisible stays true.
        if ((dirtyFlags & 0x200cL) != 0) {
                if (!isDownloadingGetValueJavaLangObjectNull) {
                    inputVisible = notIsDownloadingGetValue;
                }
                if ((dirtyFlags & 0xcL) != 0) {
                    if (inputVisible) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                progressVisibility = ((dirtyFlags & 0xcL) != 0 && inputVisible) ? (View.GONE) : (View.VISIBLE);
        }
        else {
                // Reached when neither downloading nor a full refresh is pending and the response
                // was not found null, so any row update that follows hides the row.
                inputVisible = false;
        }
        if ((dirtyFlags & 0xdL) != 0) {
                // A non-null response hides the input row whatever the downloading flag says; for
                // example, any response with downloading false still gives INVISIBLE.
                if (!responseGetValueJavaLangObjectNull) {
                    inputVisible = false;
                }
                if (inputVisible) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
                inputVisibility = (inputVisible) ? (View.VISIBLE) : (View.INVISIBLE);
        }
        // Command text reaches the field only when the command changed or on a full refresh.
        if ((dirtyFlags & 0xaL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.commandEditText, commandGetValue);
        }
        // The watcher's inverse listener is what copies edits back into the command.
        if ((dirtyFlags & 0x8L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.commandEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, commandEditTextandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.mboundView1.setVisibility(inputVisibility);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.mboundView3.setVisibility(progressVisibility);
        }
        // The response area's visibility and its text are updated together under bit 0x1 or 0x8.
        if ((dirtyFlags & 0x9L) != 0) {
            this.mboundView4.setVisibility(responseGetValueJavaLangObjectNullViewINVISIBLEViewVISIBLE);
            TextViewBindingAdapter.setText(this.mboundView5, responseGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
