/*
 * Binds the data-mode settings form: six EditTexts and a send Button are kept in step with a
 * UnitDataModeConfigDTO, a DataModeSettingsValidator and a
 * DataModeSettingsFragment.ItemClickHandler. Each setter, and each change to the observed errors
 * LiveData, sets a bit in mDirtyFlags and asks for a rebind. executeBindings later takes a
 * snapshot of those bits and updates only the views whose inputs changed. Text flows back the
 * other way through one InverseBindingListener per field, which writes the edited string into the
 * current config object. The button sends clicks through mCallback11 to the handler read at click
 * time. It is enabled only while a validator exists and its current errors report all fields
 * valid.
 */
package eu.seltevex.autopatrol.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import eu.seltevex.autopatrol.data.dto.DataModeFormErrorsDTO;
import eu.seltevex.autopatrol.data.dto.UnitDataModeConfigDTO;
import eu.seltevex.autopatrol.generated.callback.OnClickListener;
import eu.seltevex.autopatrol.ui.BaseValidator;
import eu.seltevex.autopatrol.ui.settings.carunit.DataModeSettingsFragment;
import eu.seltevex.autopatrol.ui.settings.carunit.DataModeSettingsValidator;
import eu.seltevex.autopatrol.util.BindingKt;

/**
 * Implements OnClickListener.Listener so the shared mCallback11 can route button clicks back into
 * _internalCallbackOnClick.
 */
public class FragmentDataModeSettingsBindingImpl extends FragmentDataModeSettingsBinding implements OnClickListener.Listener {

    /**
     * Both tables are null: the layout has no included layouts and no extra id-only views for
     * mapBindings to collect.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * The send button sits at bindings index 7 and has no field in the superclass, so this class
     * keeps its own reference for enabling and click wiring.
     */
    @NonNull
    private final Button mboundView7;

    public FragmentDataModeSettingsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots are mapped from the inflated root, and indices 0 to 7 match the casts in the
        // private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentDataModeSettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields, matching the single LiveData registered
        // under id 0 in executeBindings.
        super(bindingComponent, root, 1
            , (ScrollView) bindings[0]
            , (EditText) bindings[4]
            , (EditText) bindings[1]
            , (EditText) bindings[2]
            , (EditText) bindings[6]
            , (EditText) bindings[3]
            , (EditText) bindings[5]
            );
        // Clearing the tags removes the binding markers from the views once they have been mapped.
        this.constraintLayout.setTag(null);
        this.mboundView7 = (Button) bindings[7];
        this.mboundView7.setTag(null);
        this.unitAPEditText.setTag(null);
        this.unitImeiEditText.setTag(null);
        this.unitNameEditText.setTag(null);
        this.unitPasswordEditText.setTag(null);
        this.unitPortEditText.setTag(null);
        this.unitUsernameEditText.setTag(null);
        setRootTag(root);
        // Source id 1 comes back as sourceId when the button is clicked; the listener must exist
        // before the first binding pass attaches it.
        mCallback11 = new OnClickListener(this, 1);
        // Schedules the first full binding pass, which replaces the all-ones initial flag value
        // with 0x10.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every mask tested in executeBindings (0x13, 0x18, 0x12) contains 0x10, so a full
                // invalidation rebinds every view. It is also the only path that attaches the text
                // watchers and the click listener.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones value held before the
            // constructor runs invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 7, 31 and 34 are the numeric ids for validator, itemClickHandler and dataModeConfig,
        // the same ids the setters pass to notifyPropertyChanged. Any other id returns false,
        // meaning the variable does not belong to this layout.
        if (7 == variableId) {
            setValidator((DataModeSettingsValidator) variable);
        }
        else if (31 == variableId) {
            setItemClickHandler((DataModeSettingsFragment.ItemClickHandler) variable);
        }
        else if (34 == variableId) {
            setDataModeConfig((UnitDataModeConfigDTO) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setValidator(@Nullable DataModeSettingsValidator Validator) {
        this.mValidator = Validator;
        synchronized(this) {
            // Bit 0x2 selects the validator-dependent work in executeBindings: button state, error
            // texts, the errors LiveData registration and the four focus listeners.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setItemClickHandler(@Nullable DataModeSettingsFragment.ItemClickHandler ItemClickHandler) {
        this.mItemClickHandler = ItemClickHandler;
        synchronized(this) {
            // No mask in executeBindings tests bit 0x4. The click callback reads mItemClickHandler
            // when the click happens, so a new handler takes effect without any view update.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    @Override
    public void setDataModeConfig(@Nullable UnitDataModeConfigDTO DataModeConfig) {
        this.mDataModeConfig = DataModeConfig;
        synchronized(this) {
            // Bit 0x8 triggers only the 0x18 work, which pushes all six config strings into the
            // EditTexts; a null config writes null into each.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the errors LiveData registered in executeBindings; no other local field
        // exists, so any other id is reported as unchanged.
        switch (localFieldId) {
            case 0 :
                return onChangeValidatorErrors((MutableLiveData<DataModeFormErrorsDTO>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeValidatorErrors(MutableLiveData<DataModeFormErrorsDTO> ValidatorErrors, int fieldId) {
        // fieldId 0 means the whole value changed. Bit 0x1 then reruns the 0x13 work, so button
        // state and error texts follow the new errors without rebinding text or focus listeners.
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
        // Flags are copied and cleared under the lock, so a change arriving during this pass sets
        // fresh bits for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DataModeSettingsValidator validator = mValidator;
        MutableLiveData<DataModeFormErrorsDTO> validatorErrors = null;
        DataModeSettingsFragment.ItemClickHandler itemClickHandler = mItemClickHandler;
        String dataModeConfigPassword = null;
        String dataModeConfigImei = null;
        String dataModeConfigUsername = null;
        String dataModeConfigServer = null;
        Integer validatorErrorsImeiErrorResId = null;
        String dataModeConfigApn = null;
        Integer validatorErrorsServerErrorResId = null;
        DataModeFormErrorsDTO validatorErrorsValue = null;
        Integer validatorErrorsApnErrorResId = null;
        Integer validatorErrorsPortErrorResId = null;
        boolean validatorErrorsAllValid = false;
        UnitDataModeConfigDTO dataModeConfig = mDataModeConfig;
        boolean validatorNotNull = false;
        BaseValidator.ValidationListener validatorOnApnFocusChangeListener = null;
        BaseValidator.ValidationListener validatorOnImeiFocusChangeListener = null;
        BaseValidator.ValidationListener validatorOnServerFocusChangeListener = null;
        BaseValidator.ValidationListener validatorOnPortFocusChangeListener = null;
        boolean viewEnabled = false;
        String dataModeConfigPort = null;

        // 0x13 covers an errors change (0x1), a validator change (0x2) and full invalidation
        // (0x10).
        if ((dirtyFlags & 0x13L) != 0) {
            validatorNotNull = validator != null;
            // 0x40 marks that the "all valid" state has to be read
            if (validatorNotNull) {
                    dirtyFlags |= 0x40L;
            }
            else {
                    dirtyFlags |= 0x20L;
            }
            if (validatorNotNull) {
                    validatorErrors = validator.getErrors();
            }

            // With no validator, validatorErrors is null here, so id 0 ends up observing nothing
            // and any previously observed errors LiveData is dropped.
            updateLiveDataRegistration(0, validatorErrors);

            // The four error ids stay null when either the LiveData or its current value is null.
            if (validatorErrors != null) {
                    validatorErrorsValue = validatorErrors.getValue();
            }
            if (validatorErrorsValue != null) {
                    validatorErrorsImeiErrorResId = validatorErrorsValue.getImeiErrorResId();
                    validatorErrorsServerErrorResId = validatorErrorsValue.getServerErrorResId();
                    validatorErrorsApnErrorResId = validatorErrorsValue.getApnErrorResId();
                    validatorErrorsPortErrorResId = validatorErrorsValue.getPortErrorResId();
            }
            // Focus listeners depend on the validator alone, so a mere errors update (0x1) does
            // not fetch them again.
            if ((dirtyFlags & 0x12L) != 0 && validatorNotNull) {
                    validatorOnServerFocusChangeListener = validator.getOnServerFocusChangeListener();
                    validatorOnImeiFocusChangeListener = validator.getOnImeiFocusChangeListener();
                    validatorOnPortFocusChangeListener = validator.getOnPortFocusChangeListener();
                    validatorOnApnFocusChangeListener = validator.getOnApnFocusChangeListener();
            }
        }
        if ((dirtyFlags & 0x18L) != 0) {
                // With a null config all six strings stay null and are written into the fields as
                // such.
                if (dataModeConfig != null) {
                    dataModeConfigPassword = dataModeConfig.getPassword();
                    dataModeConfigImei = dataModeConfig.getImei();
                    dataModeConfigUsername = dataModeConfig.getUsername();
                    dataModeConfigServer = dataModeConfig.getServer();
                    dataModeConfigApn = dataModeConfig.getApn();
                    dataModeConfigPort = dataModeConfig.getPort();
                }
        }
        // 0x40 is only ever set in the local copy above, when a validator exists; a null errors
        // value counts as not valid.
        if ((dirtyFlags & 0x40L) != 0) {
                validatorErrorsAllValid = validatorErrorsValue != null ? validatorErrorsValue.isAllValid() : false;
        }
        if ((dirtyFlags & 0x13L) != 0) {
                // Worked case: with a validator whose errors value reports isAllValid true, the
                // button is enabled. With a validator but no errors value yet, or with no
                // validator, it is disabled.
                viewEnabled = validatorNotNull ? validatorErrorsAllValid : false;
        }
        if ((dirtyFlags & 0x13L) != 0) {
                this.mboundView7.setEnabled(viewEnabled);
                // Only APN, IMEI, server and port get error bindings, and the server error goes to
                // unitNameEditText, which also receives the server text. Password and username get
                // neither errors nor focus listeners.
                BindingKt.setError(this.unitAPEditText, validatorErrorsApnErrorResId);
                BindingKt.setError(this.unitImeiEditText, validatorErrorsImeiErrorResId);
                BindingKt.setError(this.unitNameEditText, validatorErrorsServerErrorResId);
                BindingKt.setError(this.unitPortEditText, validatorErrorsPortErrorResId);
        }
        // Reached only after invalidateAll, so the watchers and the click listener are attached
        // once rather than on every data change.
        if ((dirtyFlags & 0x10L) != 0) {
            this.mboundView7.setOnClickListener(mCallback11);
            // Only the last slot is filled: the inverse listener that copies the edited text back
            // into mDataModeConfig.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.unitAPEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, unitAPEditTextandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.unitImeiEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, unitImeiEditTextandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.unitNameEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, unitNameEditTextandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.unitPasswordEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, unitPasswordEditTextandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.unitPortEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, unitPortEditTextandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.unitUsernameEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, unitUsernameEditTextandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.unitAPEditText, dataModeConfigApn);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.unitImeiEditText, dataModeConfigImei);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.unitNameEditText, dataModeConfigServer);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.unitPasswordEditText, dataModeConfigPassword);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.unitPortEditText, dataModeConfigPort);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.unitUsernameEditText, dataModeConfigUsername);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            // Each of the four validated fields gets its matching listener; without a validator
            // all four receive null.
            eu.seltevex.autopatrol.util.BindingKt.bindFocusChange(this.unitAPEditText, validatorOnApnFocusChangeListener);
            eu.seltevex.autopatrol.util.BindingKt.bindFocusChange(this.unitImeiEditText, validatorOnImeiFocusChangeListener);
            eu.seltevex.autopatrol.util.BindingKt.bindFocusChange(this.unitNameEditText, validatorOnServerFocusChangeListener);
            eu.seltevex.autopatrol.util.BindingKt.bindFocusChange(this.unitPortEditText, validatorOnPortFocusChangeListener);
        }
    }
    /**
     * Created once in the constructor and reused by every binding pass.
     */
    @Nullable
    private final View.OnClickListener mCallback11;

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        final DataModeSettingsFragment.ItemClickHandler itemClickHandler = mItemClickHandler;
        final boolean itemClickHandlerNotNull = (itemClickHandler) != (null);

        // A click before a handler is set, or after it is set back to null, does nothing.
        if (itemClickHandlerNotNull) {
            itemClickHandler.onSendDataConfigClicked();
        }
    }
    /**
     * Runs when the APN field's text changes and copies that text into whichever config is bound
     * at that moment. The edit is not stored while no config is set.
     */
    private InverseBindingListener unitAPEditTextandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of dataModeConfig.apn
            String callbackArg_0 = TextViewBindingAdapter.getTextString(FragmentDataModeSettingsBindingImpl.this.unitAPEditText);
            UnitDataModeConfigDTO dataModeConfig = mDataModeConfig;
            if (dataModeConfig != null) {
                dataModeConfig.setApn(callbackArg_0);
            }
        }
    };
    /**
     * Same write-back as the APN listener, storing this field's text as the IMEI.
     */
    private InverseBindingListener unitImeiEditTextandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of dataModeConfig.imei
            String callbackArg_0 = TextViewBindingAdapter.getTextString(FragmentDataModeSettingsBindingImpl.this.unitImeiEditText);
            UnitDataModeConfigDTO dataModeConfig = mDataModeConfig;
            if (dataModeConfig != null) {
                dataModeConfig.setImei(callbackArg_0);
            }
        }
    };
    /**
     * Same write-back pattern, storing unitNameEditText's text as the config's server value.
     */
    private InverseBindingListener unitNameEditTextandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of dataModeConfig.server
            String callbackArg_0 = TextViewBindingAdapter.getTextString(FragmentDataModeSettingsBindingImpl.this.unitNameEditText);
            UnitDataModeConfigDTO dataModeConfig = mDataModeConfig;
            if (dataModeConfig != null) {
                dataModeConfig.setServer(callbackArg_0);
            }
        }
    };
    /**
     * Same write-back pattern for the password field.
     */
    private InverseBindingListener unitPasswordEditTextandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of dataModeConfig.password
            String callbackArg_0 = TextViewBindingAdapter.getTextString(FragmentDataModeSettingsBindingImpl.this.unitPasswordEditText);
            UnitDataModeConfigDTO dataModeConfig = mDataModeConfig;
            if (dataModeConfig != null) {
                dataModeConfig.setPassword(callbackArg_0);
            }
        }
    };
    /**
     * Same write-back for the port; the text is stored as a String with no numeric check here.
     */
    private InverseBindingListener unitPortEditTextandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of dataModeConfig.port
            String callbackArg_0 = TextViewBindingAdapter.getTextString(FragmentDataModeSettingsBindingImpl.this.unitPortEditText);
            UnitDataModeConfigDTO dataModeConfig = mDataModeConfig;
            if (dataModeConfig != null) {
                dataModeConfig.setPort(callbackArg_0);
            }
        }
    };
    /**
     * Same write-back pattern for the username field.
     */
    private InverseBindingListener unitUsernameEditTextandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of dataModeConfig.username
            String callbackArg_0 = TextViewBindingAdapter.getTextString(FragmentDataModeSettingsBindingImpl.this.unitUsernameEditText);
            UnitDataModeConfigDTO dataModeConfig = mDataModeConfig;
            if (dataModeConfig != null) {
                dataModeConfig.setUsername(callbackArg_0);
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
