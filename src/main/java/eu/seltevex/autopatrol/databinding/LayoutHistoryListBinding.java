/*
 * Defines the binding for the layout_history_list layout. It pairs three view references fixed at
 * construction (an empty-list text, a progress bar and a recycler view) with one bindable LiveData
 * of HistoryViewModel.HistoryState. Only the getter is concrete; setState is abstract so the
 * subclass controls observation. The static inflate and bind overloads follow the usual pattern
 * against R.layout.layout_history_list.
 */
package eu.seltevex.autopatrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import eu.seltevex.autopatrol.R;
import eu.seltevex.autopatrol.ui.dashboard.HistoryViewModel;

public abstract class LayoutHistoryListBinding extends ViewDataBinding {
  @NonNull
  public final TextView noItemsTextView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @Bindable
  protected LiveData<HistoryViewModel.HistoryState> mState;

  /**
   * The subclass passes the three views it located in the inflated tree; they are final, so this
   * binding cannot be pointed at other views later.
   */
  protected LayoutHistoryListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView noItemsTextView, ProgressBar progressBar, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.noItemsTextView = noItemsTextView;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
  }

  /**
   * Takes the LiveData itself, not a state value, so a subclass can react to later emissions
   * without the setter being called again.
   */
  public abstract void setState(@Nullable LiveData<HistoryViewModel.HistoryState> state);

  @Nullable
  public LiveData<HistoryViewModel.HistoryState> getState() {
    return mState;
  }

  @NonNull
  public static LayoutHistoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutHistoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutHistoryListBinding>inflateInternal(inflater, R.layout.layout_history_list, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutHistoryListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutHistoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutHistoryListBinding>inflateInternal(inflater, R.layout.layout_history_list, null, false, component);
  }

  /**
   * Wraps an already inflated layout_history_list root, using the default component.
   */
  public static LayoutHistoryListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutHistoryListBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutHistoryListBinding)bind(component, view, R.layout.layout_history_list);
  }
}
