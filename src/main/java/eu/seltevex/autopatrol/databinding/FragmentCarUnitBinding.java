/*
 * Abstract binding for the car-unit settings layout. It holds final references to one spinner and
 * three text inputs, and it exposes five bindable variables. Callers get an instance from a static
 * inflate or bind method, then supply data through the abstract setters, which a concrete subclass
 * implements. The getters only read back the protected fields. The data binding library makes the
 * LiveData variables drive the views only once a lifecycle owner has been set on the binding.
 */
package eu.seltevex.autopatrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import eu.seltevex.autopatrol.R;
import eu.seltevex.autopatrol.data.DistanceUnit;
import eu.seltevex.autopatrol.model.AuthorizedPhone;
import eu.seltevex.autopatrol.model.AutoPatrolUnit;
import eu.seltevex.autopatrol.ui.settings.carunit.CarUnitFragment;
import eu.seltevex.autopatrol.ui.settings.carunit.CarUnitValidator;
import eu.seltevex.autopatrol.ui.view.ReselectableSpinner;

import java.util.List;

public abstract class FragmentCarUnitBinding extends ViewDataBinding {
  @NonNull
  public final ReselectableSpinner communicationTypeSpinner;

  @NonNull
  public final EditText unitNameEditText;

  @NonNull
  public final EditText unitPhoneEditText;

  @NonNull
  public final EditText unitPinEditText;

  @Bindable
  protected LiveData<DistanceUnit> mDistanceUnit;

  @Bindable
  protected LiveData<AutoPatrolUnit> mCarUnit;

  @Bindable
  protected LiveData<List<AuthorizedPhone>> mAuthorizedPhones;

  /**
   * A plain reference, not LiveData: replacing the handler takes another setter call.
   */
  @Bindable
  protected CarUnitFragment.ItemClickHandler mItemClickHandler;

  @Bindable
  protected CarUnitValidator mCarUnitValidator;

  /**
   * The view arguments become final fields and stay fixed for the binding's lifetime.
   * _localFieldCount goes to the base class, which tracks that many observed local variables.
   */
  protected FragmentCarUnitBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ReselectableSpinner communicationTypeSpinner, EditText unitNameEditText,
      EditText unitPhoneEditText, EditText unitPinEditText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.communicationTypeSpinner = communicationTypeSpinner;
    this.unitNameEditText = unitNameEditText;
    this.unitPhoneEditText = unitPhoneEditText;
    this.unitPinEditText = unitPinEditText;
  }

  /**
   * Abstract, and accepts null; the implementing subclass decides how a new value reaches the
   * views.
   */
  public abstract void setDistanceUnit(@Nullable LiveData<DistanceUnit> distanceUnit);

  @Nullable
  public LiveData<DistanceUnit> getDistanceUnit() {
    return mDistanceUnit;
  }

  public abstract void setCarUnit(@Nullable LiveData<AutoPatrolUnit> carUnit);

  @Nullable
  public LiveData<AutoPatrolUnit> getCarUnit() {
    return mCarUnit;
  }

  public abstract void setAuthorizedPhones(@Nullable LiveData<List<AuthorizedPhone>> authorizedPhones);

  @Nullable
  public LiveData<List<AuthorizedPhone>> getAuthorizedPhones() {
    return mAuthorizedPhones;
  }

  public abstract void setItemClickHandler(@Nullable CarUnitFragment.ItemClickHandler itemClickHandler);

  @Nullable
  public CarUnitFragment.ItemClickHandler getItemClickHandler() {
    return mItemClickHandler;
  }

  public abstract void setCarUnitValidator(@Nullable CarUnitValidator carUnitValidator);

  @Nullable
  public CarUnitValidator getCarUnitValidator() {
    return mCarUnitValidator;
  }

  /**
   * Passes the library's default binding component to the four-argument overload.
   */
  @NonNull
  public static FragmentCarUnitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCarUnitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_car_unit. When attachToRoot is false, root only supplies layout
    // parameters and the caller must add the returned root view itself.
    return ViewDataBinding.<FragmentCarUnitBinding>inflateInternal(inflater, R.layout.fragment_car_unit, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCarUnitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCarUnitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false yields a detached view that has no parent-derived layout
    // parameters.
    return ViewDataBinding.<FragmentCarUnitBinding>inflateInternal(inflater, R.layout.fragment_car_unit, null, false, component);
  }

  public static FragmentCarUnitBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCarUnitBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an already inflated view instead of inflating a new one. The layout id lets the base
    // bind call pick the binding class for that view.
    return (FragmentCarUnitBinding)bind(component, view, R.layout.fragment_car_unit);
  }
}
