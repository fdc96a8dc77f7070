/*
 * Exposes the views of the unit state dialog as final fields: ten text views for backup voltage,
 * GSM, location, satellites and voltage with their titles, seven check boxes, and a constraint
 * Barrier. It also declares two bindable MutableLiveData variables, the UnitState to show and an
 * error flag. Static factories inflate fragment_dialog_unit_state or bind an already inflated
 * view. Each factory ends in ViewDataBinding, which returns a subclass that implements the
 * abstract setters.
 */
package eu.seltevex.autopatrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import eu.seltevex.autopatrol.R;
import eu.seltevex.autopatrol.data.dto.UnitState;

public abstract class FragmentDialogUnitStateBinding extends ViewDataBinding {
  @NonNull
  public final TextView backupTitleTextView;

  @NonNull
  public final TextView backupVoltsTextView;

  /**
   * A ConstraintLayout Barrier is an invisible helper whose position follows the views it
   * references, so it draws nothing itself.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final CheckBox chargingCheckBox;

  @NonNull
  public final CheckBox gpsCheckBox;

  @NonNull
  public final TextView gsmTextView;

  @NonNull
  public final TextView gsmTitleTextView;

  @NonNull
  public final CheckBox ignitionCheckBox;

  @NonNull
  public final CheckBox input1CheckBox;

  @NonNull
  public final CheckBox input2CheckBox;

  @NonNull
  public final TextView locationTextView;

  @NonNull
  public final TextView locationTitleTextView;

  @NonNull
  public final CheckBox relayCheckBox;

  @NonNull
  public final TextView satelliteTextView;

  @NonNull
  public final TextView satelliteTitleTextView;

  @NonNull
  public final CheckBox stopCheckBox;

  @NonNull
  public final TextView voltsTextView;

  @NonNull
  public final TextView voltsTitleTextView;

  /**
   * Typed as MutableLiveData rather than LiveData, so code holding the binding can also set new
   * values through the same holder it passed in.
   */
  @Bindable
  protected MutableLiveData<UnitState> mUnitState;

  @Bindable
  protected MutableLiveData<Boolean> mIsError;

  /**
   * Each view comes resolved from the inflated layout and is stored as is. Many arguments share a
   * type, such as the text views and check boxes, so the caller's order alone decides which widget
   * lands in which field.
   */
  protected FragmentDialogUnitStateBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView backupTitleTextView, TextView backupVoltsTextView,
      Barrier barrier, CheckBox chargingCheckBox, CheckBox gpsCheckBox, TextView gsmTextView,
      TextView gsmTitleTextView, CheckBox ignitionCheckBox, CheckBox input1CheckBox,
      CheckBox input2CheckBox, TextView locationTextView, TextView locationTitleTextView,
      CheckBox relayCheckBox, TextView satelliteTextView, TextView satelliteTitleTextView,
      CheckBox stopCheckBox, TextView voltsTextView, TextView voltsTitleTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backupTitleTextView = backupTitleTextView;
    this.backupVoltsTextView = backupVoltsTextView;
    this.barrier = barrier;
    this.chargingCheckBox = chargingCheckBox;
    this.gpsCheckBox = gpsCheckBox;
    this.gsmTextView = gsmTextView;
    this.gsmTitleTextView = gsmTitleTextView;
    this.ignitionCheckBox = ignitionCheckBox;
    this.input1CheckBox = input1CheckBox;
    this.input2CheckBox = input2CheckBox;
    this.locationTextView = locationTextView;
    this.locationTitleTextView = locationTitleTextView;
    this.relayCheckBox = relayCheckBox;
    this.satelliteTextView = satelliteTextView;
    this.satelliteTitleTextView = satelliteTitleTextView;
    this.stopCheckBox = stopCheckBox;
    this.voltsTextView = voltsTextView;
    this.voltsTitleTextView = voltsTitleTextView;
  }

  /**
   * Abstract: the subclass decides how a new holder reaches the views. Null is accepted.
   */
  public abstract void setUnitState(@Nullable MutableLiveData<UnitState> unitState);

  /**
   * Returns the stored holder unchanged, or null before any holder has been stored.
   */
  @Nullable
  public MutableLiveData<UnitState> getUnitState() {
    return mUnitState;
  }

  public abstract void setIsError(@Nullable MutableLiveData<Boolean> isError);

  @Nullable
  public MutableLiveData<Boolean> getIsError() {
    return mIsError;
  }

  /**
   * Passes the default DataBindingComponent from DataBindingUtil. With attachToRoot true the
   * inflated view is also added to root.
   */
  @NonNull
  public static FragmentDialogUnitStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDialogUnitStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDialogUnitStateBinding>inflateInternal(inflater, R.layout.fragment_dialog_unit_state, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent and attachToRoot false, so the caller must attach the returned
   * root view.
   */
  @NonNull
  public static FragmentDialogUnitStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDialogUnitStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentDialogUnitStateBinding>inflateInternal(inflater, R.layout.fragment_dialog_unit_state, null, false, component);
  }

  /**
   * Wraps an existing view instead of inflating a new hierarchy.
   */
  public static FragmentDialogUnitStateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDialogUnitStateBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from fragment_dialog_unit_state.
    return (FragmentDialogUnitStateBinding)bind(component, view, R.layout.fragment_dialog_unit_state);
  }
}
