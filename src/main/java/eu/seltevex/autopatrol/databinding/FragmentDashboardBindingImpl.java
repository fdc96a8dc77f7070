/*
 * Keeps the dashboard screen's views in step with four LiveData inputs (unit id, connection state,
 * waiting state, unit state) and passes button clicks to an item click handler. Each setter stores
 * its input, observes it in a numbered LiveData slot and ORs one bit into mDirtyFlags. A later
 * value change reaches onFieldChange, which ORs the same bit. executeBindings then takes and
 * clears those bits under the lock, recomputes only the values whose inputs are dirty, and writes
 * them to the views. The click listeners are built once in the constructor, and each calls back
 * with a source id that _internalCallbackOnClick maps to a handler method.
 */
package eu.seltevex.autopatrol.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import eu.seltevex.autopatrol.R;
import eu.seltevex.autopatrol.data.dto.STConfig;
import eu.seltevex.autopatrol.net.SocketService;
import eu.seltevex.autopatrol.ui.dashboard.DashboardViewModel;
import eu.seltevex.autopatrol.util.BindingKt;

/**
 * Bit layout of mDirtyFlags: 0x1 unit id, 0x2 connection state, 0x4 waiting state, 0x8 unit state,
 * 0x10 click handler, 0x20 full invalidation. Every mask tested in executeBindings includes 0x20,
 * so a full invalidation runs every block. Higher bits appear only in executeBindings' local copy.
 * Each one records which side of a condition was taken, so later steps read a LiveData only when
 * the result can matter.
 */
public class FragmentDashboardBindingImpl extends FragmentDashboardBinding implements eu.seltevex.autopatrol.generated.callback.OnClickListener.Listener {

    /**
     * There are no included layouts, so null is passed to mapBindings for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Lists views that have an id but no binding expression. The two guidelines go to slots 20
        // and 21 of the bindings array, so the superclass constructor can receive them.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.guidelineLeft, 20);
        sViewsWithIds.put(R.id.guidelineRight, 21);
    }
    // views
    @NonNull
    private final android.widget.ScrollView scrollView;
    @NonNull
    private final android.widget.TextView alarmTextView;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView relayOnImageView;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView relayOffImageView;
    @NonNull
    private final android.widget.Button obtainPositionButton;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView gpssOnImageView;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView gpssOffImageView;
    /**
     * Holds five click listeners, each tagged with the source id that _internalCallbackOnClick
     * switches on. They are created once and attached only during a full rebind.
     */
    @Nullable
    private final android.view.View.OnClickListener mGpssOnCallback;
    @Nullable
    private final android.view.View.OnClickListener mRelayOnCallback;
    @Nullable
    private final android.view.View.OnClickListener mGpssOffCallback;
    @Nullable
    private final android.view.View.OnClickListener mRelayOffCallback;
    @Nullable
    private final android.view.View.OnClickListener mObtainPositionCallback;

    public FragmentDashboardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 is the size of the bindings array. It has slots 0 to 21, each holding one view of the
        // inflated layout at the index the constructor below casts it from.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private FragmentDashboardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the count of local LiveData slots, matching registrations 0 to 3 used by the
        // setters.
        super(bindingComponent, root, 4
            , (android.widget.FrameLayout) bindings[12]
            , (android.widget.FrameLayout) bindings[15]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[8]
            , (android.view.View) bindings[1]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[20]
            , (androidx.constraintlayout.widget.Guideline) bindings[21]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[19]
            );
        // Clears the tag of each bound view once it has been mapped, leaving the tag free for
        // other use.
        this.buttonBottomLeft.setTag(null);
        this.buttonBottomRight.setTag(null);
        this.buttonTopLeft.setTag(null);
        this.buttonTopRight.setTag(null);
        this.connectionView.setTag(null);
        this.gpssOffTextView.setTag(null);
        this.gpssOnTextView.setTag(null);
        this.imageView.setTag(null);
        this.imageView2.setTag(null);
        // Views the superclass does not expose are kept in this class's own final fields, taken
        // from the same bindings array.
        this.scrollView = (android.widget.ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.alarmTextView = (android.widget.TextView) bindings[11];
        this.alarmTextView.setTag(null);
        this.relayOnImageView = (androidx.appcompat.widget.AppCompatImageView) bindings[13];
        this.relayOnImageView.setTag(null);
        this.relayOffImageView = (androidx.appcompat.widget.AppCompatImageView) bindings[16];
        this.relayOffImageView.setTag(null);
        this.obtainPositionButton = (android.widget.Button) bindings[18];
        this.obtainPositionButton.setTag(null);
        this.gpssOnImageView = (androidx.appcompat.widget.AppCompatImageView) bindings[6];
        this.gpssOnImageView.setTag(null);
        this.gpssOffImageView = (androidx.appcompat.widget.AppCompatImageView) bindings[9];
        this.gpssOffImageView.setTag(null);
        this.relayOffTextView.setTag(null);
        this.relayOnTextView.setTag(null);
        this.textView9.setTag(null);
        this.warningTextView.setTag(null);
        setRootTag(root);
        // listeners
        mRelayOnCallback = new eu.seltevex.autopatrol.generated.callback.OnClickListener(this, 3);
        mRelayOffCallback = new eu.seltevex.autopatrol.generated.callback.OnClickListener(this, 4);
        mGpssOnCallback = new eu.seltevex.autopatrol.generated.callback.OnClickListener(this, 1);
        mGpssOffCallback = new eu.seltevex.autopatrol.generated.callback.OnClickListener(this, 2);
        mObtainPositionCallback = new eu.seltevex.autopatrol.generated.callback.OnClickListener(this, 5);
        // Runs last, so the first executeBindings sees 0x20 and attaches the listeners created
        // above along with every other value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x20 alone is enough because every block in
                // executeBindings tests a mask that contains it. This also replaces the all-ones
                // initial value of mDirtyFlags.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // These are the same variable ids each setter passes to notifyPropertyChanged. An unknown
        // id changes nothing and returns false. A value of the wrong type fails its cast with a
        // ClassCastException.
        boolean variableSet = true;
        if (18 == variableId) {
            setUnitId((androidx.lifecycle.LiveData<java.lang.Long>) variable);
        }
        else if (30 == variableId) {
            setConnectionState((androidx.lifecycle.LiveData<eu.seltevex.autopatrol.net.SocketService.State>) variable);
        }
        else if (31 == variableId) {
            setItemClickHandler((eu.seltevex.autopatrol.ui.dashboard.DashboardFragment.ItemClickHandler) variable);
        }
        else if (37 == variableId) {
            setWaitingState((androidx.lifecycle.LiveData<eu.seltevex.autopatrol.ui.dashboard.DashboardViewModel.WaitingState>) variable);
        }
        else if (25 == variableId) {
            setUnitState((androidx.lifecycle.LiveData<eu.seltevex.autopatrol.data.dto.STConfig>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUnitId(@Nullable androidx.lifecycle.LiveData<java.lang.Long> UnitId) {
        // Slot 0 moves observation from any earlier LiveData to this one, so later value changes
        // arrive at onFieldChange case 0.
        updateLiveDataRegistration(0, (androidx.lifecycle.LiveData<java.lang.Long>) UnitId);
        this.mUnitId = UnitId;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        // Only schedules executeBindings; the views are updated there, not here.
        super.requestRebind();
    }
    @Override
    public void setConnectionState(@Nullable androidx.lifecycle.LiveData<eu.seltevex.autopatrol.net.SocketService.State> ConnectionState) {
        updateLiveDataRegistration(1, (androidx.lifecycle.LiveData<eu.seltevex.autopatrol.net.SocketService.State>) ConnectionState);
        this.mConnectionState = ConnectionState;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }
    @Override
    public void setItemClickHandler(@Nullable eu.seltevex.autopatrol.ui.dashboard.DashboardFragment.ItemClickHandler ItemClickHandler) {
        // This input is not LiveData, so nothing is observed. The click callbacks read this field
        // at click time, and bit 0x10 gates no block in executeBindings.
        this.mItemClickHandler = ItemClickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    @Override
    public void setWaitingState(@Nullable androidx.lifecycle.LiveData<eu.seltevex.autopatrol.ui.dashboard.DashboardViewModel.WaitingState> WaitingState) {
        // Slot 2 feeds onFieldChange case 2 and bit 0x4, which drives only the enabled state of
        // the four buttons.
        updateLiveDataRegistration(2, (androidx.lifecycle.LiveData<eu.seltevex.autopatrol.ui.dashboard.DashboardViewModel.WaitingState>) WaitingState);
        this.mWaitingState = WaitingState;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }
    @Override
    public void setUnitState(@Nullable androidx.lifecycle.LiveData<eu.seltevex.autopatrol.data.dto.STConfig> UnitState) {
        // Slot 3 feeds onFieldChange case 3 and bit 0x8, which drives the warning text and,
        // together with connection state, the relay and GPSS images.
        updateLiveDataRegistration(3, (androidx.lifecycle.LiveData<eu.seltevex.autopatrol.data.dto.STConfig>) UnitState);
        this.mUnitState = UnitState;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration: 0 unit id, 1 connection
        // state, 2 waiting state, 3 unit state. Returning true marks the binding for a rebind; any
        // other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeUnitId((androidx.lifecycle.LiveData<java.lang.Long>) object, fieldId);
            case 1 :
                return onChangeConnectionState((androidx.lifecycle.LiveData<eu.seltevex.autopatrol.net.SocketService.State>) object, fieldId);
            case 2 :
                return onChangeWaitingState((androidx.lifecycle.LiveData<eu.seltevex.autopatrol.ui.dashboard.DashboardViewModel.WaitingState>) object, fieldId);
            case 3 :
                return onChangeUnitState((androidx.lifecycle.LiveData<eu.seltevex.autopatrol.data.dto.STConfig>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUnitId(androidx.lifecycle.LiveData<java.lang.Long> UnitId, int fieldId) {
        // Field id 0 stands for the LiveData value itself, and only that sets the unit id bit.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeConnectionState(androidx.lifecycle.LiveData<eu.seltevex.autopatrol.net.SocketService.State> ConnectionState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeWaitingState(androidx.lifecycle.LiveData<eu.seltevex.autopatrol.ui.dashboard.DashboardViewModel.WaitingState> WaitingState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUnitState(androidx.lifecycle.LiveData<eu.seltevex.autopatrol.data.dto.STConfig> UnitState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the pending bits in one locked step. A change that arrives during this
        // pass sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The inputs are read once into locals, so a setter running mid-pass cannot swap a
        // LiveData between two reads.
        LiveData<Long> unitId = mUnitId;
        LiveData<SocketService.State> connectionState = mConnectionState;
        LiveData<DashboardViewModel.WaitingState> waitingState = mWaitingState;
        LiveData<STConfig> unitState = mUnitState;

        Long unitIdValue = null;
        boolean unitIdValueNull = false;
        // Runs for unit id or connection changes, because noUnit also feeds the connection icon's
        // visibility.
        if ((dirtyFlags & 0x23L) != 0) {
            if (unitId != null) {
                unitIdValue = unitId.getValue();
            }
            unitIdValueNull = unitIdValue == null;
            // Bit 0x100000000000 marks a non-null id, which alone allows the comparison with -1
            // below; a null id counts directly as no unit.
            dirtyFlags |= unitIdValueNull ? 0x200000000000L : 0x100000000000L;
        }

        SocketService.State connectionStateValue = null;
        boolean connected = false;
        boolean disabled = false;
        boolean disconnected = false;
        boolean notDisabled = false;
        String obtainPositionText = null;
        int relayVisibility = 0;
        Drawable connectionIcon = null;
        // Runs when connection state or unit state is dirty, because both connected and disabled
        // gate unit-state reads further down.
        if ((dirtyFlags & 0x2aL) != 0) {
            if (connectionState != null) {
                connectionStateValue = connectionState.getValue();
            }
            connected = connectionStateValue == SocketService.State.CONNECTED;
            disabled = connectionStateValue == SocketService.State.DISABLED;
            if ((dirtyFlags & 0x22L) != 0) {
                dirtyFlags |= connected ? 0x2000L : 0x1000L;
            }
            if ((dirtyFlags & 0x400000L) != 0) {
                dirtyFlags |= connected ? 0x80000L : 0x40000L;
            }
            // Records connected for the unit-state reads: 0x8000000 and 0x200000000000000 later
            // allow reading isValid and setting hasUnitState.
            dirtyFlags |= connected ? (0x8000000L | 0x200000000000000L) : (0x4000000L | 0x100000000000000L);
            if ((dirtyFlags & 0x22L) != 0) {
                // Records disabled. The not-disabled bit 0x400000 later allows the data mode text
                // to be chosen.
                dirtyFlags |= disabled ? (0x80L | 0x800000L | 0x80000000000000L) : (0x40L | 0x400000L | 0x40000000000000L);
            }
            dirtyFlags |= disabled ? 0x800000000L : 0x400000000L;
            if ((dirtyFlags & 0x22L) != 0) {
                // For example, DISABLED gives dashboard_get_position and hides both relay images,
                // while CONNECTED gives dashboard_watch_online with the relay images visible.
                obtainPositionText = obtainPositionButton.getResources().getString(disabled ? R.string.dashboard_get_position : R.string.dashboard_watch_online);
                relayVisibility = disabled ? View.GONE : View.VISIBLE;
                disconnected = connectionStateValue == SocketService.State.DISCONNECTED;
                notDisabled = connectionStateValue != SocketService.State.DISABLED;
                dirtyFlags |= disconnected ? 0x200000000L : 0x100000000L;
                if ((dirtyFlags & 0x1000L) != 0) {
                    dirtyFlags |= disconnected ? 0x2000000000L : 0x1000000000L;
                }
                dirtyFlags |= notDisabled ? 0x8000000000000L : 0x4000000000000L;
                // DISCONNECTED shows the refresh icon; any other state shows the close icon.
                connectionIcon = getDrawableFromResource(this.imageView2, disconnected ? R.drawable.ic_refresh_white_24dp : R.drawable.ic_close_white_24dp);
            }
        }

        // relay buttons are enabled while no switch is pending, GPSS buttons while no GPSS change is pending
        boolean relayButtonsEnabled = false;
        boolean gpssButtonsEnabled = false;
        if ((dirtyFlags & 0x24L) != 0) {
            DashboardViewModel.WaitingState waitingStateValue = null;
            if (waitingState != null) {
                waitingStateValue = waitingState.getValue();
            }
            boolean waitingForSwitch = false;
            boolean waitingForGpss = false;
            // A null WaitingState, or no LiveData at all, counts as not waiting, so the matching
            // buttons stay enabled.
            if (waitingStateValue != null) {
                waitingForSwitch = waitingStateValue.getWaitingForSwitch();
                waitingForGpss = waitingStateValue.getWaitingForGpss();
            }
            relayButtonsEnabled = !waitingForSwitch;
            gpssButtonsEnabled = !waitingForGpss;
        }

        STConfig unitStateValue = null;
        // This value feeds setAlarmStopState at the end. The later unit-state blocks read it again
        // under their own bits.
        if ((dirtyFlags & 0x28L) != 0 && unitState != null) {
            unitStateValue = unitState.getValue();
        }

        boolean notConnected = false;
        // Bit 0x8000000000000 is set only when the state is not DISABLED, so notConnected is
        // worked out just when connectionClickable can use it.
        if ((dirtyFlags & 0x8000000000000L) != 0) {
            if (connectionState != null) {
                connectionStateValue = connectionState.getValue();
            }
            notConnected = connectionStateValue != SocketService.State.CONNECTED;
        }

        // a unit id of -1 means no unit is selected
        boolean noUnit = (dirtyFlags & 0x100000000000L) != 0 && ViewDataBinding.safeUnbox(unitIdValue) == -1L;
        int connectionViewVisibility = 0;
        if ((dirtyFlags & 0x23L) != 0) {
            // A null id counts as no unit as well.
            if (unitIdValueNull) {
                noUnit = true;
            }
            dirtyFlags |= noUnit ? 0x200L : 0x100L;
            if ((dirtyFlags & 0x21L) != 0) {
                dirtyFlags |= noUnit ? 0x800000000000L : 0x400000000000L;
                // For example, an id of -1 or null hides connectionView, imageView and textView9
                // as INVISIBLE, keeping their space; an id of 5 shows them.
                connectionViewVisibility = noUnit ? View.INVISIBLE : View.VISIBLE;
            }
        } else {
            // Every later use of noUnit is gated by the same 0x23 mask, so this value is never
            // shown.
            noUnit = false;
        }

        // For example, DISCONNECTED makes both notDisabled and notConnected true, so
        // connectionView can be tapped. CONNECTED and DISABLED make it unclickable.
        boolean connectionClickable = (dirtyFlags & 0x22L) != 0 && notDisabled && notConnected;

        // When a unit is present, noUnitOrDisabled depends on disabled. The connection block above
        // skips that when only the unit id changed, so disabled is read from the LiveData here.
        if ((dirtyFlags & 0x100L) != 0) {
            if (connectionState != null) {
                connectionStateValue = connectionState.getValue();
            }
            disabled = connectionStateValue == SocketService.State.DISABLED;
            if ((dirtyFlags & 0x22L) != 0) {
                dirtyFlags |= disabled ? (0x80L | 0x800000L | 0x80000000000000L) : (0x40L | 0x400000L | 0x40000000000000L);
            }
            if ((dirtyFlags & 0x2aL) != 0) {
                dirtyFlags |= disabled ? 0x800000000L : 0x400000000L;
            }
        }

        boolean noUnitOrDisabled = false;
        if ((dirtyFlags & 0x23L) != 0) {
            noUnitOrDisabled = noUnit || disabled;
            dirtyFlags |= noUnitOrDisabled ? 0x2000000000000L : 0x1000000000000L;
        }

        String dataModeText = null;
        // Re-reads connected when a later step needs it: the not-disabled branch for the mode
        // text, or the not-noUnitOrDisabled branch for the icon visibility. With a null LiveData,
        // the value read above is used instead; it is then null and gives false.
        if ((dirtyFlags & 0x1000400400000L) != 0) {
            connected = (connectionState != null ? connectionState.getValue() : connectionStateValue) == SocketService.State.CONNECTED;
            if ((dirtyFlags & 0x22L) != 0) {
                dirtyFlags |= connected ? 0x2000L : 0x1000L;
            }
            if ((dirtyFlags & 0x400000L) != 0) {
                dirtyFlags |= connected ? 0x80000L : 0x40000L;
            }
            if ((dirtyFlags & 0x2aL) != 0) {
                dirtyFlags |= connected ? (0x8000000L | 0x200000000000000L) : (0x4000000L | 0x100000000000000L);
            }
            if ((dirtyFlags & 0x400000L) != 0) {
                dataModeText = textView9.getResources().getString(connected ? R.string.data_mode_dashboard_green : R.string.data_mode_dashboard_gray);
            }
        }
        // DISABLED shows the SMS mode text. Otherwise the data mode text is shown, green when
        // connected and gray when not.
        String modeText = (dirtyFlags & 0x22L) != 0
                ? (disabled ? textView9.getResources().getString(R.string.sms_mode_dashboard) : dataModeText) : null;

        boolean disabledOrConnected = false;
        if ((dirtyFlags & 0x2aL) != 0) {
            disabledOrConnected = disabled || connected;
            dirtyFlags |= disabledOrConnected ? 0x200000L : 0x100000L;
        }

        int connectionIconVisibility = 0;
        if ((dirtyFlags & 0x23L) != 0) {
            // For example, unit 5 while DISCONNECTED keeps imageView2 VISIBLE, while CONNECTED,
            // DISABLED or no unit hides it with GONE.
            boolean hideConnectionIcon = noUnitOrDisabled || connected;
            dirtyFlags |= hideConnectionIcon ? 0x20000L : 0x10000L;
            connectionIconVisibility = hideConnectionIcon ? View.GONE : View.VISIBLE;
        }

        boolean valid = false;
        boolean hasUnitState = false;
        boolean alarmOn = false;
        // Reads unit state only for the branches that need it: 0x8000000 (connected) for isValid,
        // 0x200000000000000 (connected) for hasUnitState and 0x200000 (disabled or connected) for
        // isAlarmOn.
        if ((dirtyFlags & 0x200000008200000L) != 0) {
            if (unitState != null) {
                unitStateValue = unitState.getValue();
            }
            if ((dirtyFlags & 0x8000000L) != 0 && unitStateValue != null) {
                valid = unitStateValue.isValid();
            }
            if ((dirtyFlags & 0x200000000000000L) != 0 && unitStateValue != null) {
                hasUnitState = true;
            }
            if ((dirtyFlags & 0x200000L) != 0 && unitStateValue != null) {
                alarmOn = unitStateValue.isAlarmOn();
            }
        }

        String connectingText = null;
        if ((dirtyFlags & 0x1000L) != 0) {
            // DISCONNECTED shows the disconnected text; any other state that is not connected
            // shows the connecting text.
            connectingText = textView9.getResources().getString(disconnected ? R.string.disconnected : R.string.connecting);
        }
        String connectionText = (dirtyFlags & 0x22L) != 0
                ? (connected ? textView9.getResources().getString(R.string.connected) : connectingText) : null;

        boolean connectedAndValid = false;
        if ((dirtyFlags & 0x2aL) != 0) {
            // The alarm counts as on only in SMS mode or while connected. Otherwise it is off,
            // whatever the unit state holds.
            if (!disabledOrConnected) {
                alarmOn = false;
            }
            connectedAndValid = connected && valid;
            // A unit state seen while not connected is ignored, and this also clears valid further
            // down.
            if (!connected) {
                hasUnitState = false;
            }
            dirtyFlags |= alarmOn ? 0x800L : 0x400L;
            dirtyFlags |= connectedAndValid ? 0x8000000000L : 0x4000000000L;
            dirtyFlags |= hasUnitState ? 0x80000000L : 0x40000000L;
        } else {
            hasUnitState = false;
            alarmOn = false;
        }

        boolean stopOn = false;
        // Bit 0x400 (alarm off) allows reading isStopOn, and 0x80000000 (unit state present)
        // allows re-reading isValid.
        if ((dirtyFlags & 0x80000400L) != 0) {
            if (unitState != null) {
                unitStateValue = unitState.getValue();
            }
            if ((dirtyFlags & 0x400L) != 0 && unitStateValue != null) {
                stopOn = unitStateValue.isStopOn();
            }
            if ((dirtyFlags & 0x80000000L) != 0 && unitStateValue != null) {
                valid = unitStateValue.isValid();
            }
        }

        // the advanced guard state is shown in SMS mode or with a valid state from a connected unit
        boolean guardAvailable = false;
        if ((dirtyFlags & 0x2aL) != 0) {
            // Example: DISABLED gives true with no unit-state check, and CONNECTED with a valid
            // state gives true. DISCONNECTED always gives false.
            guardAvailable = disabled || connectedAndValid;
            dirtyFlags |= guardAvailable ? (0x8000L | 0x2000000L) : (0x4000L | 0x1000000L);
        }

        if ((dirtyFlags & 0x2aL) != 0) {
            // An active alarm implies stop, so isStopOn is not needed in that case.
            if (alarmOn) {
                stopOn = true;
            }
            if (!hasUnitState) {
                valid = false;
            }
            dirtyFlags |= stopOn ? 0x20000000L : 0x10000000L;
            dirtyFlags |= valid ? (0x80000000000L | 0x20000000000000L) : (0x40000000000L | 0x10000000000000L);
        } else {
            stopOn = false;
            valid = false;
        }

        boolean relayOn = false;
        boolean relayOff = false;
        boolean advancedGuardOn = false;
        boolean advancedGuardOff = false;
        boolean stopRequested = false;
        // This mask joins the branches that need these reads: stop off for isStopRequested, valid
        // for the relay flags and guard available for the advanced guard flags.
        if ((dirtyFlags & 0x20080012008000L) != 0) {
            if (unitState != null) {
                unitStateValue = unitState.getValue();
            }
            if ((dirtyFlags & 0x10000000L) != 0 && unitStateValue != null) {
                stopRequested = unitStateValue.isStopRequested();
            }
            if ((dirtyFlags & 0x20080000000000L) != 0) {
                if (unitStateValue != null) {
                    relayOn = unitStateValue.isRelayOn();
                }
                // relayOff is true only when the state is valid and the unit does not report the
                // relay on.
                relayOff = (dirtyFlags & 0x20000000000000L) != 0 && !relayOn;
            }
            if ((dirtyFlags & 0x2008000L) != 0) {
                if (unitStateValue != null) {
                    advancedGuardOn = unitStateValue.isAdvancedGuardOn();
                }
                advancedGuardOff = (dirtyFlags & 0x2000000L) != 0 && !advancedGuardOn;
            }
        }

        int warningVisibility = 0;
        if ((dirtyFlags & 0x2aL) != 0) {
            // Without SMS mode or a valid state from a connected unit, both GPSS images stay
            // disabled.
            if (!guardAvailable) {
                advancedGuardOn = false;
                advancedGuardOff = false;
            }
            // Example: alarm off, isStopOn false and isStopRequested true give stopRequested true
            // and a VISIBLE warning. All three false give INVISIBLE.
            if (stopOn) {
                stopRequested = true;
            }
            // When the state is not valid, neither relay image is enabled.
            if (!valid) {
                relayOn = false;
                relayOff = false;
            }
            dirtyFlags |= stopRequested ? 0x20000000000L : 0x10000000000L;
            warningVisibility = stopRequested ? View.VISIBLE : View.INVISIBLE;
        } else {
            relayOn = false;
            relayOff = false;
            advancedGuardOn = false;
            advancedGuardOff = false;
        }

        if ((dirtyFlags & 0x24L) != 0) {
            // The bottom buttons control the relay and the top buttons control GPSS, matching the
            // listeners attached below.
            this.buttonBottomLeft.setEnabled(relayButtonsEnabled);
            this.buttonBottomRight.setEnabled(relayButtonsEnabled);
            this.buttonTopLeft.setEnabled(gpssButtonsEnabled);
            this.buttonTopRight.setEnabled(gpssButtonsEnabled);
        }
        // Only a full invalidation runs this block, because the listeners and these label texts
        // depend on no variable.
        if ((dirtyFlags & 0x20L) != 0) {
            this.buttonBottomLeft.setOnClickListener(mRelayOnCallback);
            this.buttonBottomRight.setOnClickListener(mRelayOffCallback);
            this.buttonTopLeft.setOnClickListener(mGpssOnCallback);
            this.buttonTopRight.setOnClickListener(mGpssOffCallback);
            TextViewBindingAdapter.setText(this.gpssOffTextView, this.gpssOffTextView.getResources().getString(R.string.dashboard_gpss));
            BindingKt.setArgsToText(this.gpssOffTextView, this.gpssOffTextView.getResources().getString(R.string.off_capital), null, null, null, (String) null, (String) null);
            TextViewBindingAdapter.setText(this.gpssOnTextView, this.gpssOnTextView.getResources().getString(R.string.dashboard_gpss));
            BindingKt.setArgsToText(this.gpssOnTextView, this.gpssOnTextView.getResources().getString(R.string.on_capital), null, null, null, (String) null, (String) null);
            TextViewBindingAdapter.setText(this.alarmTextView, this.alarmTextView.getResources().getString(R.string.dashboard_alarm));
            BindingKt.setArgsToText(this.alarmTextView, this.alarmTextView.getResources().getString(R.string.off_capital), null, null, null, (String) null, (String) null);
            this.obtainPositionButton.setOnClickListener(mObtainPositionCallback);
            TextViewBindingAdapter.setText(this.relayOffTextView, this.relayOffTextView.getResources().getString(R.string.dashboard_relay));
            BindingKt.setArgsToText(this.relayOffTextView, this.relayOffTextView.getResources().getString(R.string.off_capital), null, null, null, (String) null, (String) null);
            TextViewBindingAdapter.setText(this.relayOnTextView, this.relayOnTextView.getResources().getString(R.string.dashboard_relay));
            BindingKt.setArgsToText(this.relayOnTextView, this.relayOnTextView.getResources().getString(R.string.on_capital), null, null, null, (String) null, (String) null);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            // A null connectionIcon clears imageView2's drawable. That happens only when
            // connection state is dirty but the block that picks the icon was skipped.
            this.connectionView.setClickable(connectionClickable);
            ImageViewBindingAdapter.setImageDrawable(this.imageView2, connectionIcon);
            this.relayOnImageView.setVisibility(relayVisibility);
            this.relayOffImageView.setVisibility(relayVisibility);
            TextViewBindingAdapter.setText(this.obtainPositionButton, obtainPositionText);
            // textView9 receives the connection text and the mode text. Both are computed under
            // the same 0x22 mask, so they are set whenever this block runs.
            BindingKt.setArgsToText(this.textView9, connectionText, null, null, null, (String) null, modeText);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            // The three connection views share one visibility, so they hide together when no unit
            // is selected.
            this.connectionView.setVisibility(connectionViewVisibility);
            this.imageView.setVisibility(connectionViewVisibility);
            this.textView9.setVisibility(connectionViewVisibility);
        }
        if ((dirtyFlags & 0x23L) != 0) {
            this.imageView2.setVisibility(connectionIconVisibility);
        }
        if ((dirtyFlags & 0x2aL) != 0) {
            // Enabled state, not visibility, marks which image of each on/off pair is active. Both
            // images of a pair can be disabled at once.
            this.relayOnImageView.setEnabled(relayOn);
            this.relayOffImageView.setEnabled(relayOff);
            this.gpssOnImageView.setEnabled(advancedGuardOn);
            this.gpssOffImageView.setEnabled(advancedGuardOff);
            this.warningTextView.setVisibility(warningVisibility);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            // Receives the unit state even when it is null, as when no LiveData is set or it holds
            // no value yet.
            BindingKt.setAlarmStopState(this.warningTextView, unitStateValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // itemClickHandler != null
        boolean itemClickHandlerJavaLangObjectNull = false;
        // itemClickHandler
        eu.seltevex.autopatrol.ui.dashboard.DashboardFragment.ItemClickHandler itemClickHandler = mItemClickHandler;



        // sourceId is the id given to each listener in the constructor. When the handler is null,
        // the click is dropped without effect.
        switch(sourceId) {
            case 1: {
                // itemClickHandler != null
                itemClickHandlerJavaLangObjectNull = (itemClickHandler) != (null);
                if (itemClickHandlerJavaLangObjectNull) {



                    // Case 1 asks for GPSS on; case 2 passes false for off.
                    itemClickHandler.onGpssClicked(true);
                }
                break;
            }
            case 2: {
                // itemClickHandler != null
                itemClickHandlerJavaLangObjectNull = (itemClickHandler) != (null);
                if (itemClickHandlerJavaLangObjectNull) {



                    itemClickHandler.onGpssClicked(false);
                }
                break;
            }
            case 5: {
                // itemClickHandler != null
                itemClickHandlerJavaLangObjectNull = (itemClickHandler) != (null);
                if (itemClickHandlerJavaLangObjectNull) {



                    itemClickHandler.onObtainPositionClicked();
                }
                break;
            }
            case 3: {
                // itemClickHandler != null
                itemClickHandlerJavaLangObjectNull = (itemClickHandler) != (null);
                if (itemClickHandlerJavaLangObjectNull) {



                    // Case 3 asks for the relay on; case 4 passes false for off.
                    itemClickHandler.onRelayClicked(true);
                }
                break;
            }
            case 4: {
                // itemClickHandler != null
                itemClickHandlerJavaLangObjectNull = (itemClickHandler) != (null);
                if (itemClickHandlerJavaLangObjectNull) {



                    itemClickHandler.onRelayClicked(false);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
