/*
 * Binds a settings screen of six editable message texts (G, P, I1, I2, A1, A2), each with an
 * upload button, to three LiveData sources and a TextUploadHandler. Text flows from the
 * carUnitTexts value into six EditTexts, and back through inverse listeners that call the matching
 * setter on that same AutoPatrolUnitTexts object. Each edit also calls notifyTextsChanged, and
 * each upload button calls uploadText with its TextType. The TextComparator value decides which
 * fields are editable and which upload buttons show. The unit-type Pair decides which input
 * layouts appear, the I1 hint, and whether the I2 and A upload buttons may show. Setters and
 * LiveData changes OR bits into mDirtyFlags and request a rebind, and executeBindings takes and
 * clears those bits and refreshes only the views tied to them.
 */
package eu.seltevex.autopatrol.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import eu.seltevex.autopatrol.R;
import eu.seltevex.autopatrol.data.AutoPatrolUnitType;
import eu.seltevex.autopatrol.model.AutoPatrolUnitTexts;
import eu.seltevex.autopatrol.ui.settings.carunit.MessageTextsFragment;
import eu.seltevex.autopatrol.ui.settings.carunit.MessageTextsViewModel;

import kotlin.Pair;

/**
 * Acts as the listener for both callback kinds: each callback object built in the constructor
 * carries a sourceId, and the two _internalCallback methods switch on that id to decide what to
 * do.
 */
public class FragmentMessageTextsBindingImpl extends FragmentMessageTextsBinding implements eu.seltevex.autopatrol.generated.callback.AfterTextChanged.Listener, eu.seltevex.autopatrol.generated.callback.OnClickListener.Listener {

    /**
     * Null because no included binding layouts are mapped. Every view is reached by its index in
     * the bindings array instead.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because no view is located through an id table. All seventeen views come from tagged
     * indices 0 to 16.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    /**
     * Root view at index 0. It receives no bound values, only its tag is cleared.
     */
    @NonNull
    private final android.widget.ScrollView mboundView0;
    /**
     * G text field. Shown text comes from getGText, and edits go back through setGText.
     */
    @NonNull
    private final android.widget.EditText mboundView1;
    /**
     * Click callback with source id 2, set on the G upload button mboundView2. It calls
     * uploadText(G_TEXT).
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback20;
    /**
     * Text-watcher callback with source id 3, attached to the P text field mboundView3.
     */
    @Nullable
    private final androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged mCallback21;
    /**
     * Click callback with source id 4, set on mboundView4. It calls uploadText(P_TEXT).
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback22;
    /**
     * I2 upload button. It is visible only for an ETLOC50 unit whose I2 text the comparator
     * reports as changed.
     */
    @NonNull
    private final android.widget.Button mboundView10;
    /**
     * Layout around the A1 field. Its visibility follows the Boolean in the unit-type Pair.
     */
    @NonNull
    private final com.google.android.material.textfield.TextInputLayout mboundView11;
    /**
     * A1 text field, bound to getAText1 and setAText1.
     */
    @NonNull
    private final android.widget.EditText mboundView12;
    /**
     * A1 upload button. It is visible only when the Pair's Boolean is true and A1 is reported
     * changed.
     */
    @NonNull
    private final android.widget.Button mboundView13;
    /**
     * Layout around the A2 field. It shares aTextLayoutVisibility with mboundView11, so both A
     * layouts always appear or disappear together.
     */
    @NonNull
    private final com.google.android.material.textfield.TextInputLayout mboundView14;
    /**
     * A2 text field, bound to getAText2 and setAText2.
     */
    @NonNull
    private final android.widget.EditText mboundView15;
    /**
     * A2 upload button, gated like the A1 button but on A_TEXT_2.
     */
    @NonNull
    private final android.widget.Button mboundView16;
    /**
     * G upload button. It is visible exactly when hasTextChanged(G_TEXT) returns true.
     */
    @NonNull
    private final android.widget.Button mboundView2;
    /**
     * P text field, bound to getPText and setPText.
     */
    @NonNull
    private final android.widget.EditText mboundView3;
    /**
     * Text-watcher callback with source id 1, attached to the G field mboundView1.
     */
    @Nullable
    private final androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged mCallback19;
    /**
     * P upload button. It is visible exactly when hasTextChanged(P_TEXT) returns true.
     */
    @NonNull
    private final android.widget.Button mboundView4;
    /**
     * Layout around the I1 field. Its hint switches between two string resources depending on
     * whether the unit is ETLOC30S.
     */
    @NonNull
    private final com.google.android.material.textfield.TextInputLayout mboundView5;
    /**
     * Text-watcher callback with source id 7, attached to the I2 field mboundView9.
     */
    @Nullable
    private final androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged mCallback25;
    /**
     * Click callback with source id 10, set on mboundView13. It calls uploadText(A_TEXT_1).
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback28;
    /**
     * Click callback with source id 8, set on mboundView10. It calls uploadText(I_TEXT_2).
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback26;
    /**
     * Text-watcher callback with source id 9, attached to the A1 field mboundView12.
     */
    @Nullable
    private final androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged mCallback27;
    /**
     * Text-watcher callback with source id 5, attached to the I1 field mboundView6.
     */
    @Nullable
    private final androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged mCallback23;
    /**
     * I1 text field, bound to getIText1 and setIText1.
     */
    @NonNull
    private final android.widget.EditText mboundView6;
    /**
     * Text-watcher callback with source id 11, attached to the A2 field mboundView15.
     */
    @Nullable
    private final androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged mCallback29;
    /**
     * Click callback with source id 6, set on mboundView7. It calls uploadText(I_TEXT_1).
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback24;
    /**
     * I1 upload button. It is visible exactly when hasTextChanged(I_TEXT_1) returns true.
     */
    @NonNull
    private final android.widget.Button mboundView7;
    /**
     * Layout around the I2 field. It is hidden for ETLOC30S units and shown for every other unit
     * type.
     */
    @NonNull
    private final com.google.android.material.textfield.TextInputLayout mboundView8;
    /**
     * I2 text field, bound to getIText2 and setIText2.
     */
    @NonNull
    private final android.widget.EditText mboundView9;
    /**
     * Click callback with source id 12, set on mboundView16. It calls uploadText(A_TEXT_2).
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback30;

    // two-way binding: write edited texts back into carUnitTexts
    private InverseBindingListener mboundView1androidTextAttrChanged = new InverseBindingListener() {
        // Runs on each text change of the G field. It reads mCarUnitTexts at call time, so a later
        // setCarUnitTexts redirects edits to the new source.
        @Override
        public void onChange() {
            String textString = TextViewBindingAdapter.getTextString(mboundView1);
            LiveData<AutoPatrolUnitTexts> carUnitTexts = mCarUnitTexts;
            // When no LiveData is bound or it holds no value yet, the typed text is simply dropped
            // and nothing is stored.
            if (carUnitTexts != null) {
                AutoPatrolUnitTexts carUnitTextsGetValue = carUnitTexts.getValue();
                if (carUnitTextsGetValue != null) {
                    // The new text is written into the object already held by the LiveData through
                    // its setter, not through LiveData.setValue.
                    carUnitTextsGetValue.setGText(textString);
                }
            }
        }
    };
    /**
     * Same write-back as the G listener, but for the A1 field into setAText1.
     */
    private InverseBindingListener mboundView12androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textString = TextViewBindingAdapter.getTextString(mboundView12);
            LiveData<AutoPatrolUnitTexts> carUnitTexts = mCarUnitTexts;
            if (carUnitTexts != null) {
                AutoPatrolUnitTexts carUnitTextsGetValue = carUnitTexts.getValue();
                if (carUnitTextsGetValue != null) {
                    carUnitTextsGetValue.setAText1(textString);
                }
            }
        }
    };
    /**
     * Write-back for the A2 field into setAText2.
     */
    private InverseBindingListener mboundView15androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textString = TextViewBindingAdapter.getTextString(mboundView15);
            LiveData<AutoPatrolUnitTexts> carUnitTexts = mCarUnitTexts;
            if (carUnitTexts != null) {
                AutoPatrolUnitTexts carUnitTextsGetValue = carUnitTexts.getValue();
                if (carUnitTextsGetValue != null) {
                    carUnitTextsGetValue.setAText2(textString);
                }
            }
        }
    };
    /**
     * Write-back for the P field into setPText.
     */
    private InverseBindingListener mboundView3androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textString = TextViewBindingAdapter.getTextString(mboundView3);
            LiveData<AutoPatrolUnitTexts> carUnitTexts = mCarUnitTexts;
            if (carUnitTexts != null) {
                AutoPatrolUnitTexts carUnitTextsGetValue = carUnitTexts.getValue();
                if (carUnitTextsGetValue != null) {
                    carUnitTextsGetValue.setPText(textString);
                }
            }
        }
    };
    /**
     * Write-back for the I1 field into setIText1.
     */
    private InverseBindingListener mboundView6androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textString = TextViewBindingAdapter.getTextString(mboundView6);
            LiveData<AutoPatrolUnitTexts> carUnitTexts = mCarUnitTexts;
            if (carUnitTexts != null) {
                AutoPatrolUnitTexts carUnitTextsGetValue = carUnitTexts.getValue();
                if (carUnitTextsGetValue != null) {
                    carUnitTextsGetValue.setIText1(textString);
                }
            }
        }
    };
    /**
     * Write-back for the I2 field into setIText2.
     */
    private InverseBindingListener mboundView9androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textString = TextViewBindingAdapter.getTextString(mboundView9);
            LiveData<AutoPatrolUnitTexts> carUnitTexts = mCarUnitTexts;
            if (carUnitTexts != null) {
                AutoPatrolUnitTexts carUnitTextsGetValue = carUnitTexts.getValue();
                if (carUnitTextsGetValue != null) {
                    carUnitTextsGetValue.setIText2(textString);
                }
            }
        }
    };
    /**
     * Bit 0x1 marks carUnitTexts, 0x2 unitType, 0x4 textsComparator, 0x8 the upload handler, and
     * 0x10 a full rebind. Bits above 0x10 are only ever set on the local copy inside
     * executeBindings. The starting value of -1 is replaced by 0x10 when the constructor calls
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings collects the 17 tagged views, indices 0 to 16, into the array that the private
     * constructor unpacks.
     */
    public FragmentMessageTextsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentMessageTextsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 reserves observer slots 0, 1 and 2, which the LiveData setters register into and
        // onFieldChange dispatches on.
        super(bindingComponent, root, 3
            );
        // Each cast must match the view type at that index in the layout. A mismatch fails here
        // with ClassCastException.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Clears the tag that mapBindings used to find the view, once its reference is stored.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.EditText) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.Button) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (com.google.android.material.textfield.TextInputLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.EditText) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.Button) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (com.google.android.material.textfield.TextInputLayout) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.EditText) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (android.widget.Button) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView2 = (android.widget.Button) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.EditText) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.Button) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (com.google.android.material.textfield.TextInputLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.EditText) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.Button) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (com.google.android.material.textfield.TextInputLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.EditText) bindings[9];
        this.mboundView9.setTag(null);
        setRootTag(root);
        // listeners
        mCallback27 = new eu.seltevex.autopatrol.generated.callback.AfterTextChanged(this, 9);
        mCallback23 = new eu.seltevex.autopatrol.generated.callback.AfterTextChanged(this, 5);
        mCallback19 = new eu.seltevex.autopatrol.generated.callback.AfterTextChanged(this, 1);
        mCallback30 = new eu.seltevex.autopatrol.generated.callback.OnClickListener(this, 12);
        mCallback28 = new eu.seltevex.autopatrol.generated.callback.OnClickListener(this, 10);
        mCallback24 = new eu.seltevex.autopatrol.generated.callback.OnClickListener(this, 6);
        mCallback25 = new eu.seltevex.autopatrol.generated.callback.AfterTextChanged(this, 7);
        mCallback21 = new eu.seltevex.autopatrol.generated.callback.AfterTextChanged(this, 3);
        mCallback29 = new eu.seltevex.autopatrol.generated.callback.AfterTextChanged(this, 11);
        mCallback20 = new eu.seltevex.autopatrol.generated.callback.OnClickListener(this, 2);
        mCallback26 = new eu.seltevex.autopatrol.generated.callback.OnClickListener(this, 8);
        mCallback22 = new eu.seltevex.autopatrol.generated.callback.OnClickListener(this, 4);
        invalidateAll();
    }

    /**
     * Assigns 0x10 rather than OR-ing it. Every mask tested in executeBindings contains 0x10, so
     * the next pass refreshes every view and also attaches the watchers and click listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit is set, meaning a rebind is still waiting.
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
     * Maps a variable id to its setter: 43 carUnitTexts, 10 textUploadHandler, 11 unitType, 12
     * textsComparator. Unknown ids return false and change nothing. A value of the wrong class
     * fails at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (43 == variableId) {
            setCarUnitTexts((androidx.lifecycle.LiveData<eu.seltevex.autopatrol.model.AutoPatrolUnitTexts>) variable);
        }
        else if (10 == variableId) {
            setTextUploadHandler((eu.seltevex.autopatrol.ui.settings.carunit.MessageTextsFragment.TextUploadHandler) variable);
        }
        else if (11 == variableId) {
            setUnitType((androidx.lifecycle.LiveData<kotlin.Pair<eu.seltevex.autopatrol.data.AutoPatrolUnitType,java.lang.Boolean>>) variable);
        }
        else if (12 == variableId) {
            setTextsComparator((androidx.lifecycle.LiveData<eu.seltevex.autopatrol.ui.settings.carunit.MessageTextsViewModel.TextComparator>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Moves observer slot 0 from the old LiveData to the new one, so later value changes reach
     * onChangeCarUnitTexts. Like any LiveData binding, delivery needs a lifecycle owner on the
     * binding.
     */
    @Override
    public void setCarUnitTexts(@Nullable androidx.lifecycle.LiveData<eu.seltevex.autopatrol.model.AutoPatrolUnitTexts> CarUnitTexts) {
        updateLiveDataRegistration(0, CarUnitTexts);
        this.mCarUnitTexts = CarUnitTexts;
        synchronized(this) {
            // Bit 0x1 makes the next pass re-read all six texts and push them into the fields.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }
    /**
     * Sets bit 0x8, though no view depends on it. Both callback methods read mTextUploadHandler at
     * the moment an event fires, so a new handler applies to the next edit or click even before a
     * rebind.
     */
    @Override
    public void setTextUploadHandler(@Nullable eu.seltevex.autopatrol.ui.settings.carunit.MessageTextsFragment.TextUploadHandler TextUploadHandler) {
        this.mTextUploadHandler = TextUploadHandler;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    /**
     * Registers the Pair LiveData in observer slot 1. Bit 0x2 triggers the layout, hint and I2/A
     * upload-button updates.
     */
    @Override
    public void setUnitType(@Nullable androidx.lifecycle.LiveData<kotlin.Pair<eu.seltevex.autopatrol.data.AutoPatrolUnitType,java.lang.Boolean>> UnitType) {
        updateLiveDataRegistration(1, UnitType);
        this.mUnitType = UnitType;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    /**
     * Registers the comparator in observer slot 2. Bit 0x4 triggers the enabled states and the
     * upload-button visibilities.
     */
    @Override
    public void setTextsComparator(@Nullable androidx.lifecycle.LiveData<eu.seltevex.autopatrol.ui.settings.carunit.MessageTextsViewModel.TextComparator> TextsComparator) {
        updateLiveDataRegistration(2, TextsComparator);
        this.mTextsComparator = TextsComparator;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot given to updateLiveDataRegistration. Returning true tells the base
     * class to schedule a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCarUnitTexts((androidx.lifecycle.LiveData<eu.seltevex.autopatrol.model.AutoPatrolUnitTexts>) object, fieldId);
            case 1 :
                return onChangeUnitType((androidx.lifecycle.LiveData<kotlin.Pair<eu.seltevex.autopatrol.data.AutoPatrolUnitType,java.lang.Boolean>>) object, fieldId);
            case 2 :
                return onChangeTextsComparator((androidx.lifecycle.LiveData<eu.seltevex.autopatrol.ui.settings.carunit.MessageTextsViewModel.TextComparator>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCarUnitTexts(androidx.lifecycle.LiveData<eu.seltevex.autopatrol.model.AutoPatrolUnitTexts> CarUnitTexts, int fieldId) {
        // Only a whole-value change, field id 0, marks the flag. Any other id returns false, so no
        // rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUnitType(androidx.lifecycle.LiveData<kotlin.Pair<eu.seltevex.autopatrol.data.AutoPatrolUnitType,java.lang.Boolean>> UnitType, int fieldId) {
        // A new Pair value sets 0x2, which executeBindings reads through masks 0x12 and 0x16.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTextsComparator(androidx.lifecycle.LiveData<eu.seltevex.autopatrol.ui.settings.carunit.MessageTextsViewModel.TextComparator> TextsComparator, int fieldId) {
        // A new comparator value sets 0x4, which executeBindings reads through masks 0x14 and
        // 0x16.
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
        long dirtyFlags = 0;
        // Flags are copied and zeroed under the lock, so a change arriving during this pass sets
        // fresh bits for a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are read once into locals, and every later step uses these snapshots.
        LiveData<AutoPatrolUnitTexts> carUnitTexts = mCarUnitTexts;
        MessageTextsFragment.TextUploadHandler textUploadHandler = mTextUploadHandler;
        LiveData<Pair<AutoPatrolUnitType, Boolean>> unitType = mUnitType;
        LiveData<MessageTextsViewModel.TextComparator> textsComparator = mTextsComparator;
        AutoPatrolUnitTexts carUnitTextsGetValue = null;
        String carUnitTextsAText1 = null;
        String carUnitTextsIText1 = null;
        String carUnitTextsPText = null;
        String carUnitTextsGText = null;
        String carUnitTextsAText2 = null;
        String carUnitTextsIText2 = null;
        Pair<AutoPatrolUnitType, Boolean> unitTypeGetValue = null;
        Boolean unitTypeSecond = null;
        AutoPatrolUnitType unitTypeFirst = null;
        boolean safeUnboxUnitTypeSecond = false;
        boolean unitTypeFirstIsEtloc50 = false;
        boolean unitTypeFirstIsEtloc30S = false;
        int aTextLayoutVisibility = 0;
        int iText2LayoutVisibility = 0;
        String iText1Hint = null;
        MessageTextsViewModel.TextComparator textsComparatorGetValue = null;
        boolean otherThanGTextChanged = false;
        boolean otherThanPTextChanged = false;
        boolean otherThanIText1Changed = false;
        boolean otherThanIText2Changed = false;
        boolean otherThanAText1Changed = false;
        boolean otherThanAText2Changed = false;
        boolean gTextChanged = false;
        boolean pTextChanged = false;
        boolean iText1Changed = false;
        boolean gTextEnabled = false;
        boolean pTextEnabled = false;
        boolean iText1Enabled = false;
        boolean iText2Enabled = false;
        boolean aText1Enabled = false;
        boolean aText2Enabled = false;
        int gTextUploadVisibility = 0;
        int pTextUploadVisibility = 0;
        int iText1UploadVisibility = 0;
        boolean aText2Changed = false;
        boolean iText2Changed = false;
        boolean aText1Changed = false;
        int aText2UploadVisibility = 0;
        int iText2UploadVisibility = 0;
        int aText1UploadVisibility = 0;

        // Runs when texts changed (0x1) or on a full rebind (0x10).
        if ((dirtyFlags & 0x11L) != 0) {
                if (carUnitTexts != null) {
                    // read carUnitTexts.getValue()
                    carUnitTextsGetValue = carUnitTexts.getValue();
                }

                // With no value, all six strings stay null and null is passed to each field's
                // setText.
                if (carUnitTextsGetValue != null) {
                    // read carUnitTexts.getValue().getAText1()
                    carUnitTextsAText1 = carUnitTextsGetValue.getAText1();
                    // read carUnitTexts.getValue().getIText1()
                    carUnitTextsIText1 = carUnitTextsGetValue.getIText1();
                    // read carUnitTexts.getValue().getPText()
                    carUnitTextsPText = carUnitTextsGetValue.getPText();
                    // read carUnitTexts.getValue().getGText()
                    carUnitTextsGText = carUnitTextsGetValue.getGText();
                    // read carUnitTexts.getValue().getAText2()
                    carUnitTextsAText2 = carUnitTextsGetValue.getAText2();
                    // read carUnitTexts.getValue().getIText2()
                    carUnitTextsIText2 = carUnitTextsGetValue.getIText2();
                }
        }
        // Runs for unit-type (0x2), comparator (0x4) or full (0x10) changes. The comparator is
        // included because the I2 and A upload buttons depend on both the comparator and the unit
        // type.
        if ((dirtyFlags & 0x16L) != 0) {
                if (unitType != null) {
                    // read unitType.getValue()
                    unitTypeGetValue = unitType.getValue();
                }

                if (unitTypeGetValue != null) {
                    // read unitType.getValue().getSecond()
                    unitTypeSecond = unitTypeGetValue.getSecond();
                    // read unitType.getValue().getFirst()
                    unitTypeFirst = unitTypeGetValue.getFirst();
                }

                // A missing Pair or a null Boolean unboxes to false, which hides both A layouts
                // and both A upload buttons.
                safeUnboxUnitTypeSecond = ViewDataBinding.safeUnbox(unitTypeSecond);
                unitTypeFirstIsEtloc50 = unitTypeFirst == AutoPatrolUnitType.ETLOC50;
            // Records the branch in the local copy. Of these bits, 0x40000 and 0x10000000 are
            // tested further down to decide whether the A1 and A2 change states are read at all.
            if ((dirtyFlags & 0x16L) != 0) {
                if (safeUnboxUnitTypeSecond) {
                        dirtyFlags |= 0x40000L | 0x10000000L;
                }
                else {
                        dirtyFlags |= 0x20000L | 0x8000000L;
                }
            }
            if ((dirtyFlags & 0x12L) != 0) {
                if (safeUnboxUnitTypeSecond) {
                        dirtyFlags |= 0x400000L;
                }
                else {
                        dirtyFlags |= 0x200000L;
                }
            }
            // Bit 0x4000000 is set only for ETLOC50 and later gates the read of the I2 change
            // state.
            if ((dirtyFlags & 0x16L) != 0) {
                if (unitTypeFirstIsEtloc50) {
                        dirtyFlags |= 0x4000000L;
                }
                else {
                        dirtyFlags |= 0x2000000L;
                }
            }
            // Layout visibility and the hint depend only on the unit type, so a comparator-only
            // change (0x4) skips this work.
            if ((dirtyFlags & 0x12L) != 0) {
                // 0 is View.VISIBLE and 8 is View.GONE. For example, the Pair (ETLOC30S, false)
                // gives both A layouts GONE.
                aTextLayoutVisibility = safeUnboxUnitTypeSecond ? 0 : 8;
                unitTypeFirstIsEtloc30S = unitTypeFirst == AutoPatrolUnitType.ETLOC30S;
                if (unitTypeFirstIsEtloc30S) {
                        dirtyFlags |= 0x400L | 0x4000L;
                }
                else {
                        dirtyFlags |= 0x200L | 0x2000L;
                }
                if (unitTypeFirstIsEtloc30S) {
                        // The hint is read from the I1 layout's own Resources, so it follows that
                        // view's configuration.
                        iText1Hint = mboundView5.getResources().getString(R.string.settings_itext_hint);
                }
                else {
                        iText1Hint = mboundView5.getResources().getString(R.string.settings_itext1_hint);
                }
                // Inverse of the ETLOC30S test. For example, ETLOC30S gives the I2 layout GONE,
                // and ETLOC50 or any other type gives VISIBLE.
                iText2LayoutVisibility = unitTypeFirstIsEtloc30S ? 8 : 0;
            }
        }
        // Runs for comparator (0x4) or full (0x10) changes only.
        if ((dirtyFlags & 0x14L) != 0) {
                if (textsComparator != null) {
                    // read textsComparator.getValue()
                    textsComparatorGetValue = textsComparator.getValue();
                }

                // With no comparator value, every flag stays false. All six fields are then
                // enabled and the G, P and I1 upload buttons are GONE.
                if (textsComparatorGetValue != null) {
                    otherThanIText1Changed = textsComparatorGetValue.hasAnyOtherTextChanged(AutoPatrolUnitTexts.TextType.I_TEXT_1);
                    otherThanAText2Changed = textsComparatorGetValue.hasAnyOtherTextChanged(AutoPatrolUnitTexts.TextType.A_TEXT_2);
                    otherThanGTextChanged = textsComparatorGetValue.hasAnyOtherTextChanged(AutoPatrolUnitTexts.TextType.G_TEXT);
                    gTextChanged = textsComparatorGetValue.hasTextChanged(AutoPatrolUnitTexts.TextType.G_TEXT);
                    otherThanIText2Changed = textsComparatorGetValue.hasAnyOtherTextChanged(AutoPatrolUnitTexts.TextType.I_TEXT_2);
                    otherThanPTextChanged = textsComparatorGetValue.hasAnyOtherTextChanged(AutoPatrolUnitTexts.TextType.P_TEXT);
                    iText1Changed = textsComparatorGetValue.hasTextChanged(AutoPatrolUnitTexts.TextType.I_TEXT_1);
                    pTextChanged = textsComparatorGetValue.hasTextChanged(AutoPatrolUnitTexts.TextType.P_TEXT);
                    otherThanAText1Changed = textsComparatorGetValue.hasAnyOtherTextChanged(AutoPatrolUnitTexts.TextType.A_TEXT_1);
                }
            // Branch bits recorded in the local copy. The visibilities below are taken straight
            // from the Boolean results, not from these bits.
            if ((dirtyFlags & 0x14L) != 0) {
                if (gTextChanged) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
            if ((dirtyFlags & 0x14L) != 0) {
                if (iText1Changed) {
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x80000L;
                }
            }
            if ((dirtyFlags & 0x14L) != 0) {
                if (pTextChanged) {
                        dirtyFlags |= 0x1000000L;
                }
                else {
                        dirtyFlags |= 0x800000L;
                }
            }

                // a text can only be edited while no other text has unsent changes
                iText1Enabled = !otherThanIText1Changed;
                // For example, hasTextChanged(G_TEXT) true gives 0, so the G upload button shows,
                // while false gives 8 and hides it.
                gTextUploadVisibility = gTextChanged ? 0 : 8;
                // Each field's enabled state is the negation of hasAnyOtherTextChanged for that
                // field's own type.
                pTextEnabled = !otherThanPTextChanged;
                aText1Enabled = !otherThanAText1Changed;
                aText2Enabled = !otherThanAText2Changed;
                gTextEnabled = !otherThanGTextChanged;
                iText2Enabled = !otherThanIText2Changed;
                // The I1 and P upload buttons follow their own hasTextChanged results in the same
                // way.
                iText1UploadVisibility = iText1Changed ? 0 : 8;
                pTextUploadVisibility = pTextChanged ? 0 : 8;
        }
        // Reads only the change states whose branch bits were set above. For example, a Pair with
        // Boolean false and a non-ETLOC50 type leaves all three reads skipped.
        if ((dirtyFlags & 0x14040000L) != 0) {
                if (textsComparator != null) {
                    // read textsComparator.getValue()
                    textsComparatorGetValue = textsComparator.getValue();
                }
                // The A2 change state is read only when the Pair's Boolean is true.
                if ((dirtyFlags & 0x40000L) != 0 && textsComparatorGetValue != null) {
                    aText2Changed = textsComparatorGetValue.hasTextChanged(AutoPatrolUnitTexts.TextType.A_TEXT_2);
                }
                // The I2 change state is read only for ETLOC50 units.
                if ((dirtyFlags & 0x4000000L) != 0 && textsComparatorGetValue != null) {
                    iText2Changed = textsComparatorGetValue.hasTextChanged(AutoPatrolUnitTexts.TextType.I_TEXT_2);
                }
                // The A1 change state is read only when the Pair's Boolean is true.
                if ((dirtyFlags & 0x10000000L) != 0 && textsComparatorGetValue != null) {
                    aText1Changed = textsComparatorGetValue.hasTextChanged(AutoPatrolUnitTexts.TextType.A_TEXT_1);
                }
        }
        // Forces the gated states to false when their condition fails. For example, Boolean false
        // with A1 reported changed still gives aText1Changed false, so button mboundView13 stays
        // GONE.
        if ((dirtyFlags & 0x16L) != 0) {
                if (!safeUnboxUnitTypeSecond) {
                        aText2Changed = false;
                }
                if (!unitTypeFirstIsEtloc50) {
                        iText2Changed = false;
                }
                if (!safeUnboxUnitTypeSecond) {
                        aText1Changed = false;
                }
            // Branch bits recorded in the local copy. The visibilities just below are derived from
            // the Booleans directly.
            if ((dirtyFlags & 0x16L) != 0) {
                if (aText2Changed) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if ((dirtyFlags & 0x16L) != 0) {
                if (iText2Changed) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if ((dirtyFlags & 0x16L) != 0) {
                if (aText1Changed) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }
                // Converts the gated states into VISIBLE (0) or GONE (8) for buttons mboundView16,
                // mboundView10 and mboundView13.
                aText2UploadVisibility = aText2Changed ? 0 : 8;
                iText2UploadVisibility = iText2Changed ? 0 : 8;
                aText1UploadVisibility = aText1Changed ? 0 : 8;
        }
        // Applies the comparator-derived enabled states and the G, P and I1 upload-button
        // visibilities.
        if ((dirtyFlags & 0x14L) != 0) {
            this.mboundView1.setEnabled(gTextEnabled);
            this.mboundView12.setEnabled(aText1Enabled);
            this.mboundView15.setEnabled(aText2Enabled);
            this.mboundView2.setVisibility(gTextUploadVisibility);
            this.mboundView3.setEnabled(pTextEnabled);
            this.mboundView4.setVisibility(pTextUploadVisibility);
            this.mboundView6.setEnabled(iText1Enabled);
            this.mboundView7.setVisibility(iText1UploadVisibility);
            this.mboundView9.setEnabled(iText2Enabled);
        }
        // The TextViewBindingAdapter.setText method leaves a field untouched when its content
        // already matches. So text that just came back through an inverse listener is not set
        // again, and the cursor is not reset.
        if ((dirtyFlags & 0x11L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, carUnitTextsGText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView12, carUnitTextsAText1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView15, carUnitTextsAText2);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, carUnitTextsPText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, carUnitTextsIText1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, carUnitTextsIText2);
        }
        // Only a full rebind attaches the watchers and click listeners, which keeps them to a
        // single set per view. Each watcher pairs an AfterTextChanged callback with the field's
        // inverse listener.
        if ((dirtyFlags & 0x10L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView1, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)mCallback19, (androidx.databinding.InverseBindingListener)mboundView1androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView12, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)mCallback27, (androidx.databinding.InverseBindingListener)mboundView12androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView15, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)mCallback29, (androidx.databinding.InverseBindingListener)mboundView15androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView3, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)mCallback21, (androidx.databinding.InverseBindingListener)mboundView3androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView6, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)mCallback23, (androidx.databinding.InverseBindingListener)mboundView6androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView9, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)mCallback25, (androidx.databinding.InverseBindingListener)mboundView9androidTextAttrChanged);
            this.mboundView10.setOnClickListener(mCallback26);
            this.mboundView13.setOnClickListener(mCallback28);
            this.mboundView16.setOnClickListener(mCallback30);
            this.mboundView2.setOnClickListener(mCallback20);
            this.mboundView4.setOnClickListener(mCallback22);
            this.mboundView7.setOnClickListener(mCallback24);
        }
        // The I2 and A upload buttons depend on both the comparator and the unit type, hence mask
        // 0x16.
        if ((dirtyFlags & 0x16L) != 0) {
            this.mboundView10.setVisibility(iText2UploadVisibility);
            this.mboundView13.setVisibility(aText1UploadVisibility);
            this.mboundView16.setVisibility(aText2UploadVisibility);
        }
        // Both A layouts share one visibility value, and the I1 hint is applied to layout
        // mboundView5.
        if ((dirtyFlags & 0x12L) != 0) {
            this.mboundView11.setVisibility(aTextLayoutVisibility);
            this.mboundView14.setVisibility(aTextLayoutVisibility);
            this.mboundView5.setHint(iText1Hint);
            this.mboundView8.setVisibility(iText2LayoutVisibility);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackAfterTextChanged(int sourceId , android.text.Editable callbackArg_0) {
        // localize variables for thread safety
        // textUploadHandler != null
        boolean textUploadHandlerJavaLangObjectNull = false;
        // textUploadHandler
        eu.seltevex.autopatrol.ui.settings.carunit.MessageTextsFragment.TextUploadHandler textUploadHandler = mTextUploadHandler;



        // The odd ids 1, 3, 5, 7, 9 and 11 are the watchers on the G, P, I1, I2, A1 and A2 fields.
        // Every one of them only calls notifyTextsChanged, so the handler is not told which field
        // changed.
        switch(sourceId) {
            case 11: {
                // textUploadHandler != null
                textUploadHandlerJavaLangObjectNull = (textUploadHandler) != (null);
                // With no handler set, the edit is still stored by the inverse listener but no
                // notification is sent.
                if (textUploadHandlerJavaLangObjectNull) {


                    // textUploadHandler.notifyTextsChanged()
                    textUploadHandler.notifyTextsChanged();
                }
                break;
            }
            case 9: {
                // textUploadHandler != null
                textUploadHandlerJavaLangObjectNull = (textUploadHandler) != (null);
                if (textUploadHandlerJavaLangObjectNull) {


                    // textUploadHandler.notifyTextsChanged()
                    textUploadHandler.notifyTextsChanged();
                }
                break;
            }
            case 7: {
                // textUploadHandler != null
                textUploadHandlerJavaLangObjectNull = (textUploadHandler) != (null);
                if (textUploadHandlerJavaLangObjectNull) {


                    // textUploadHandler.notifyTextsChanged()
                    textUploadHandler.notifyTextsChanged();
                }
                break;
            }
            case 5: {
                // textUploadHandler != null
                textUploadHandlerJavaLangObjectNull = (textUploadHandler) != (null);
                if (textUploadHandlerJavaLangObjectNull) {


                    // textUploadHandler.notifyTextsChanged()
                    textUploadHandler.notifyTextsChanged();
                }
                break;
            }
            case 3: {
                // textUploadHandler != null
                textUploadHandlerJavaLangObjectNull = (textUploadHandler) != (null);
                if (textUploadHandlerJavaLangObjectNull) {


                    // textUploadHandler.notifyTextsChanged()
                    textUploadHandler.notifyTextsChanged();
                }
                break;
            }
            case 1: {
                // textUploadHandler != null
                textUploadHandlerJavaLangObjectNull = (textUploadHandler) != (null);
                if (textUploadHandlerJavaLangObjectNull) {


                    // textUploadHandler.notifyTextsChanged()
                    textUploadHandler.notifyTextsChanged();
                }
                break;
            }
        }
    }
    /**
     * Routes upload-button clicks by sourceId to uploadText with the matching TextType. With no
     * handler set, the click does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // textUploadHandler != null
        boolean textUploadHandlerJavaLangObjectNull = false;
        // textUploadHandler
        eu.seltevex.autopatrol.ui.settings.carunit.MessageTextsFragment.TextUploadHandler textUploadHandler = mTextUploadHandler;



        // The even ids 2, 4, 6, 8, 10 and 12 belong to the G, P, I1, I2, A1 and A2 upload buttons.
        switch(sourceId) {
            // Id 12 comes from button mboundView16.
            case 12: {
                // textUploadHandler != null
                textUploadHandlerJavaLangObjectNull = (textUploadHandler) != (null);
                if (textUploadHandlerJavaLangObjectNull) {


                    // textUploadHandler.uploadText(eu.seltevex.autopatrol.model.AutoPatrolUnitTexts.TextType.A_TEXT_2)
                    textUploadHandler.uploadText(eu.seltevex.autopatrol.model.AutoPatrolUnitTexts.TextType.A_TEXT_2);
                }
                break;
            }
            // Id 10 comes from button mboundView13.
            case 10: {
                // textUploadHandler != null
                textUploadHandlerJavaLangObjectNull = (textUploadHandler) != (null);
                if (textUploadHandlerJavaLangObjectNull) {


                    // textUploadHandler.uploadText(eu.seltevex.autopatrol.model.AutoPatrolUnitTexts.TextType.A_TEXT_1)
                    textUploadHandler.uploadText(eu.seltevex.autopatrol.model.AutoPatrolUnitTexts.TextType.A_TEXT_1);
                }
                break;
            }
            // Id 8 comes from button mboundView10.
            case 8: {
                // textUploadHandler != null
                textUploadHandlerJavaLangObjectNull = (textUploadHandler) != (null);
                if (textUploadHandlerJavaLangObjectNull) {


                    // textUploadHandler.uploadText(eu.seltevex.autopatrol.model.AutoPatrolUnitTexts.TextType.I_TEXT_2)
                    textUploadHandler.uploadText(eu.seltevex.autopatrol.model.AutoPatrolUnitTexts.TextType.I_TEXT_2);
                }
                break;
            }
            // Id 6 comes from button mboundView7.
            case 6: {
                // textUploadHandler != null
                textUploadHandlerJavaLangObjectNull = (textUploadHandler) != (null);
                if (textUploadHandlerJavaLangObjectNull) {


                    // textUploadHandler.uploadText(eu.seltevex.autopatrol.model.AutoPatrolUnitTexts.TextType.I_TEXT_1)
                    textUploadHandler.uploadText(eu.seltevex.autopatrol.model.AutoPatrolUnitTexts.TextType.I_TEXT_1);
                }
                break;
            }
            // Id 4 comes from button mboundView4.
            case 4: {
                // textUploadHandler != null
                textUploadHandlerJavaLangObjectNull = (textUploadHandler) != (null);
                if (textUploadHandlerJavaLangObjectNull) {


                    // textUploadHandler.uploadText(eu.seltevex.autopatrol.model.AutoPatrolUnitTexts.TextType.P_TEXT)
                    textUploadHandler.uploadText(eu.seltevex.autopatrol.model.AutoPatrolUnitTexts.TextType.P_TEXT);
                }
                break;
            }
            // Id 2 comes from button mboundView2.
            case 2: {
                // textUploadHandler != null
                textUploadHandlerJavaLangObjectNull = (textUploadHandler) != (null);
                if (textUploadHandlerJavaLangObjectNull) {


                    // textUploadHandler.uploadText(eu.seltevex.autopatrol.model.AutoPatrolUnitTexts.TextType.G_TEXT)
                    textUploadHandler.uploadText(eu.seltevex.autopatrol.model.AutoPatrolUnitTexts.TextType.G_TEXT);
                }
                break;
            }
        }
    }
}
