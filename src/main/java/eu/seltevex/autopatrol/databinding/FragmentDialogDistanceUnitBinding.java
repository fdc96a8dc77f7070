/*
 * Declares the typed view fields and the bindable LiveData variables for the distance-unit dialog
 * layout, and offers static factories that either inflate that layout or attach to a view already
 * built from it. Each factory without a component argument forwards to its overload with the
 * default binding component, and that overload passes the layout resource to the data-binding
 * library. The setters are abstract so that a subclass can register the LiveData and schedule
 * rebinds. The getters only return the protected fields that those setters fill.
 */
package eu.seltevex.autopatrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import eu.seltevex.autopatrol.R;
import eu.seltevex.autopatrol.data.DistanceUnit;

public abstract class FragmentDialogDistanceUnitBinding extends ViewDataBinding {
  @NonNull
  public final RadioGroup distanceUnitRadioGroup;

  @NonNull
  public final RadioButton kilometersRadioButton;

  @NonNull
  public final RadioButton milesRadioButton;

  @NonNull
  public final FrameLayout timezoneViewFlipper;

  /**
   * Holds the selected unit source; null is allowed and then no unit value is read.
   */
  @Bindable
  protected LiveData<DistanceUnit> mDistanceUnit;

  /**
   * Loading and error flags are MutableLiveData, so code holding the binding can write them
   * directly.
   */
  @Bindable
  protected MutableLiveData<Boolean> mIsLoading;

  @Bindable
  protected MutableLiveData<Boolean> mIsError;

  /**
   * _localFieldCount is the number of observable slots the subclass tracks; the Impl passes 3, one
   * per LiveData variable.
   */
  protected FragmentDialogDistanceUnitBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RadioGroup distanceUnitRadioGroup, RadioButton kilometersRadioButton,
      RadioButton milesRadioButton, FrameLayout timezoneViewFlipper) {
    super(_bindingComponent, _root, _localFieldCount);
    this.distanceUnitRadioGroup = distanceUnitRadioGroup;
    this.kilometersRadioButton = kilometersRadioButton;
    this.milesRadioButton = milesRadioButton;
    this.timezoneViewFlipper = timezoneViewFlipper;
  }

  /**
   * Implementations must also observe the LiveData, so a later value change triggers a rebind
   * without calling the setter again.
   */
  public abstract void setDistanceUnit(@Nullable LiveData<DistanceUnit> distanceUnit);

  @Nullable
  public LiveData<DistanceUnit> getDistanceUnit() {
    return mDistanceUnit;
  }

  public abstract void setIsLoading(@Nullable MutableLiveData<Boolean> isLoading);

  @Nullable
  public MutableLiveData<Boolean> getIsLoading() {
    return mIsLoading;
  }

  public abstract void setIsError(@Nullable MutableLiveData<Boolean> isError);

  @Nullable
  public MutableLiveData<Boolean> getIsError() {
    return mIsError;
  }

  @NonNull
  public static FragmentDialogDistanceUnitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Resolves the default component here so callers need not deal with the Object-typed overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentDialogDistanceUnitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; root also supplies the layout
    // params when it is not null.
    return ViewDataBinding.<FragmentDialogDistanceUnitBinding>inflateInternal(inflater, R.layout.fragment_dialog_distance_unit, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDialogDistanceUnitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentDialogDistanceUnitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and attachToRoot false, so the returned views are detached and the caller
    // must add them.
    return ViewDataBinding.<FragmentDialogDistanceUnitBinding>inflateInternal(inflater, R.layout.fragment_dialog_distance_unit, null, false, component);
  }

  public static FragmentDialogDistanceUnitBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentDialogDistanceUnitBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the library which binding to build for view, and the result is cast to
    // this type.
    return (FragmentDialogDistanceUnitBinding)bind(component, view, R.layout.fragment_dialog_distance_unit);
  }
}
