/*
 * Declares the bindable firmware variable, a LiveData of a string pair, for the firmware dialog
 * layout, along with static factories that inflate that layout or attach to an existing view built
 * from it. Each overload without a component argument forwards to the one with the default binding
 * component, which hands the layout resource to the data-binding library. A subclass implements
 * setFirmware, and getFirmware returns whatever that setter stored.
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
import androidx.lifecycle.LiveData;

import eu.seltevex.autopatrol.R;

import kotlin.Pair;

public abstract class FragmentDialogFirmwareBinding extends ViewDataBinding {
  /**
   * Nullable holder of the pair that is shown; its value can also be null.
   */
  @Bindable
  protected LiveData<Pair<String, String>> mFirmware;

  /**
   * No view fields are exposed, so only the observable slot count is forwarded.
   */
  protected FragmentDialogFirmwareBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Implementations must observe the LiveData, so a new pair refreshes the views without another
   * set call.
   */
  public abstract void setFirmware(@Nullable LiveData<Pair<String, String>> firmware);

  @Nullable
  public LiveData<Pair<String, String>> getFirmware() {
    return mFirmware;
  }

  @NonNull
  public static FragmentDialogFirmwareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component so callers avoid the Object-typed overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentDialogFirmwareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated tree is added to root; root also supplies the
    // layout params when it is not null.
    return ViewDataBinding.<FragmentDialogFirmwareBinding>inflateInternal(inflater, R.layout.fragment_dialog_firmware, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDialogFirmwareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentDialogFirmwareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, leaving the views detached for the caller to add.
    return ViewDataBinding.<FragmentDialogFirmwareBinding>inflateInternal(inflater, R.layout.fragment_dialog_firmware, null, false, component);
  }

  public static FragmentDialogFirmwareBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentDialogFirmwareBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id selects the binding for view before the cast to this type.
    return (FragmentDialogFirmwareBinding)bind(component, view, R.layout.fragment_dialog_firmware);
  }
}
