/*
 * Turns the HistoryState held in the state LiveData into the visibility of three views: the
 * progress bar for LOADING, the recycler view for LOADED and the empty-list text for NO_DATA, with
 * the others hidden. setState and LiveData change callbacks set bit 0 of mDirtyFlags and request a
 * rebind, while invalidateAll sets bit 1. executeBindings takes and clears the flags under the
 * lock, then reads the current value and applies visibilities when either bit was set.
 */
package eu.seltevex.autopatrol.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import eu.seltevex.autopatrol.ui.dashboard.HistoryViewModel;

public class LayoutHistoryListBindingImpl extends LayoutHistoryListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public LayoutHistoryListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a four-slot array: slot 0 the FrameLayout root, 1 the recycler view, 2
        // the progress bar and 3 the empty-list text, matching the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayoutHistoryListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 gives the state LiveData slot 0, the index used by
        // updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[3]
            , (android.widget.ProgressBar) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.noItemsTextView.setTag(null);
        this.progressBar.setTag(null);
        this.recyclerView.setTag(null);
        // setRootTag stores this binding on the root, so a later bind on the same root finds this
        // instance.
        setRootTag(root);
        // Replaces the all-ones initial value with 0x2, so the first pass applies visibility even
        // if no state was ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // 21 is the generated id of the "state" variable
        if (21 == variableId) {
            setState((androidx.lifecycle.LiveData<eu.seltevex.autopatrol.ui.dashboard.HistoryViewModel.HistoryState>) variable);
        }
        else {
            // Returning false tells the caller this layout has no variable with that id.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setState(@Nullable androidx.lifecycle.LiveData<eu.seltevex.autopatrol.ui.dashboard.HistoryViewModel.HistoryState> State) {
        // Stops observing the previous LiveData and observes the new one as local field 0;
        // emissions reach onFieldChange once a lifecycle owner is set on the binding.
        updateLiveDataRegistration(0, (androidx.lifecycle.LiveData<eu.seltevex.autopatrol.ui.dashboard.HistoryViewModel.HistoryState>) State);
        this.mState = State;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeState((androidx.lifecycle.LiveData<eu.seltevex.autopatrol.ui.dashboard.HistoryViewModel.HistoryState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeState(androidx.lifecycle.LiveData<eu.seltevex.autopatrol.ui.dashboard.HistoryViewModel.HistoryState> State, int fieldId) {
        switch (fieldId) {
            // Field id 0 is the whole-value change a LiveData emission reports; returning true
            // lets the base class schedule a rebind.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing inside the lock means a change that arrives after this snapshot sets a
            // fresh bit and gets its own pass.
            mDirtyFlags = 0;
        }
        LiveData<HistoryViewModel.HistoryState> state = mState;
        HistoryViewModel.HistoryState stateGetValue = null;
        int noItemsVisibility = 0;
        int progressBarVisibility = 0;
        int recyclerViewVisibility = 0;

        // 0x3 matches either a new state or invalidateAll. A null LiveData or a null value matches
        // none of the three states, so all views become GONE; LOADED, for example, gives progress
        // bar GONE, recycler VISIBLE and empty text GONE.
        if ((dirtyFlags & 0x3L) != 0) {
            if (state != null) {
                stateGetValue = state.getValue();
            }
            boolean isLoading = stateGetValue == HistoryViewModel.HistoryState.LOADING;
            boolean isLoaded = stateGetValue == HistoryViewModel.HistoryState.LOADED;
            boolean isNoData = stateGetValue == HistoryViewModel.HistoryState.NO_DATA;

            if(isLoading) {
                    dirtyFlags |= 0x8L;
            }
            else {
                    dirtyFlags |= 0x4L;
            }
            if(isLoaded) {
                    dirtyFlags |= 0x80L;
            }
            else {
                    dirtyFlags |= 0x40L;
            }
            if(isNoData) {
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x10L;
            }

            progressBarVisibility = isLoading ? View.VISIBLE : View.GONE;
            recyclerViewVisibility = isLoaded ? View.VISIBLE : View.GONE;
            noItemsVisibility = isNoData ? View.VISIBLE : View.GONE;
        }

        if ((dirtyFlags & 0x3L) != 0) {
            this.noItemsTextView.setVisibility(noItemsVisibility);
            this.progressBar.setVisibility(progressBarVisibility);
            this.recyclerView.setVisibility(recyclerViewVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
