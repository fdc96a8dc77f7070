/*
 * Declares the bindable state of the unit configuration dialog as three LiveData holders: a
 * UnitConfig, a DistanceUnit and a Boolean loading flag. Each has a getter and an abstract setter.
 * Static factories inflate fragment_dialog_unit_config or bind an existing view. No view
 * references are exposed, so callers reach the layout only through these three variables.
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
import eu.seltevex.autopatrol.data.DistanceUnit;
import eu.seltevex.autopatrol.data.UnitConfig;

public abstract class FragmentDialogUnitConfigBinding extends ViewDataBinding {
  /**
   * The getters return these fields unchanged. They stay null until a subclass stores the holder
   * passed to the matching setter.
   */
  @Bindable
  protected LiveData<UnitConfig> mUnitConfig;

  @Bindable
  protected LiveData<DistanceUnit> mDistanceUnit;

  @Bindable
  protected LiveData<Boolean> mIsLoading;

  /**
   * Unlike bindings that expose views, this constructor takes no widgets. Only the component, root
   * and local field count go to ViewDataBinding.
   */
  protected FragmentDialogUnitConfigBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Takes the LiveData holder itself rather than a UnitConfig value, and accepts null.
   */
  public abstract void setUnitConfig(@Nullable LiveData<UnitConfig> unitConfig);

  @Nullable
  public LiveData<UnitConfig> getUnitConfig() {
    return mUnitConfig;
  }

  public abstract void setDistanceUnit(@Nullable LiveData<DistanceUnit> distanceUnit);

  @Nullable
  public LiveData<DistanceUnit> getDistanceUnit() {
    return mDistanceUnit;
  }

  public abstract void setIsLoading(@Nullable LiveData<Boolean> isLoading);

  @Nullable
  public LiveData<Boolean> getIsLoading() {
    return mIsLoading;
  }

  /**
   * Uses the default DataBindingComponent from DataBindingUtil, so callers need not supply one.
   */
  @NonNull
  public static FragmentDialogUnitConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDialogUnitConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDialogUnitConfigBinding>inflateInternal(inflater, R.layout.fragment_dialog_unit_config, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent and attachToRoot false, leaving the caller to add the returned
   * root view.
   */
  @NonNull
  public static FragmentDialogUnitConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDialogUnitConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentDialogUnitConfigBinding>inflateInternal(inflater, R.layout.fragment_dialog_unit_config, null, false, component);
  }

  public static FragmentDialogUnitConfigBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDialogUnitConfigBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentDialogUnitConfigBinding)bind(component, view, R.layout.fragment_dialog_unit_config);
  }
}
