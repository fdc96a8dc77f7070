/*
 * Declares the data-binding contract for the off/stop dialog layout. It holds three LiveData
 * variables (an STConfig, a loading flag and a confirmation flag) and a dialog Type. The getters
 * are defined here, while the setters are left to the subclass, which also updates the views. The
 * static inflate and bind methods create or attach a binding for
 * R.layout.fragment_dialog_off_stop, and they pass DataBindingUtil's default component when the
 * caller gives none.
 */
package eu.seltevex.autopatrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import eu.seltevex.autopatrol.R;
import eu.seltevex.autopatrol.data.dto.STConfig;
import eu.seltevex.autopatrol.ui.dialog.OffStopDialogFragment;

public abstract class FragmentDialogOffStopBinding extends ViewDataBinding {
  @Bindable
  protected MutableLiveData<Boolean> mIsConfirmation;

  @Bindable
  protected MutableLiveData<Boolean> mIsLoading;

  @Bindable
  protected OffStopDialogFragment.Type mType;

  @Bindable
  protected MutableLiveData<STConfig> mStConfig;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks, and it is passed to
   * the base class unchanged.
   */
  protected FragmentDialogOffStopBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Each getter returns whatever was last passed to the matching setter, or null if nothing was
   * set. For the LiveData variables this is the holder object, not its current value.
   */
  @Nullable
  public OffStopDialogFragment.Type getType() {
    return mType;
  }

  @Nullable
  public MutableLiveData<STConfig> getStConfig() {
    return mStConfig;
  }

  @Nullable
  public MutableLiveData<Boolean> getIsLoading() {
    return mIsLoading;
  }

  @Nullable
  public MutableLiveData<Boolean> getIsConfirmation() {
    return mIsConfirmation;
  }

  @NonNull
  public static FragmentDialogOffStopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDialogOffStopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout, attaches it to root only when attachToRoot is true, and
    // returns the binding created for it.
    return ViewDataBinding.<FragmentDialogOffStopBinding>inflateInternal(inflater, R.layout.fragment_dialog_off_stop, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDialogOffStopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDialogOffStopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the root view itself.
    return ViewDataBinding.<FragmentDialogOffStopBinding>inflateInternal(inflater, R.layout.fragment_dialog_off_stop, null, false, component);
  }

  public static FragmentDialogOffStopBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDialogOffStopBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes that view is the root of a fragment_dialog_off_stop layout.
    return (FragmentDialogOffStopBinding)bind(component, view, R.layout.fragment_dialog_off_stop);
  }

  /**
   * The subclass implementations store the value, set a dirty bit, notify the property change and
   * request a rebind.
   */
  public abstract void setIsConfirmation(@Nullable MutableLiveData<Boolean> isConfirmation);

  public abstract void setIsLoading(@Nullable MutableLiveData<Boolean> isLoading);

  public abstract void setType(@Nullable OffStopDialogFragment.Type type);

  public abstract void setStConfig(@Nullable MutableLiveData<STConfig> stConfig);
}
