/*
 * Declares the binding type for the battery-speed dialog layout, with the number picker as a
 * public view, the bindable values a subclass binds to views, and static factories that inflate
 * the layout or bind an existing view. The getters return the stored fields as they are, so each
 * may be null. The setters are left abstract for the implementing class.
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

import eu.seltevex.autopatrol.R;
import eu.seltevex.autopatrol.ui.dialog.BatterySpeedDialogFragment;
import eu.seltevex.autopatrol.ui.view.UnfocusableNumberPicker;

public abstract class FragmentDialogBatterySpeedBinding extends ViewDataBinding {
  @NonNull
  public final UnfocusableNumberPicker numberPicker;

  @Bindable
  protected String mSwitchText;

  @Bindable
  protected Boolean mIsSwitchChecked;

  @Bindable
  protected Integer mValue;

  @Bindable
  protected Boolean mShowProgress;

  @Bindable
  protected BatterySpeedDialogFragment.InputHandler mInputHandler;

  /**
   * localFieldCount tells the base class how many observable fields the subclass will track.
   */
  protected FragmentDialogBatterySpeedBinding(Object _bindingComponent, View _root,
      int _localFieldCount, UnfocusableNumberPicker numberPicker) {
    super(_bindingComponent, _root, _localFieldCount);
    this.numberPicker = numberPicker;
  }

  @Nullable
  public String getSwitchText() {
    return mSwitchText;
  }

  @Nullable
  public Boolean getIsSwitchChecked() {
    return mIsSwitchChecked;
  }

  @Nullable
  public Integer getValue() {
    return mValue;
  }

  @Nullable
  public Boolean getShowProgress() {
    return mShowProgress;
  }

  @Nullable
  public BatterySpeedDialogFragment.InputHandler getInputHandler() {
    return mInputHandler;
  }

  /**
   * Subclasses must store the value and, to update the views, mark the matching part dirty.
   */
  public abstract void setSwitchText(@Nullable String switchText);

  public abstract void setIsSwitchChecked(@Nullable Boolean isSwitchChecked);

  public abstract void setValue(@Nullable Integer value);

  public abstract void setShowProgress(@Nullable Boolean showProgress);

  public abstract void setInputHandler(@Nullable BatterySpeedDialogFragment.InputHandler inputHandler);

  /**
   * Uses the process-wide default binding component; attachToRoot has the usual LayoutInflater
   * meaning.
   */
  @NonNull
  public static FragmentDialogBatterySpeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDialogBatterySpeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the battery-speed dialog layout and returns its binding, cast to this type.
    return ViewDataBinding.<FragmentDialogBatterySpeedBinding>inflateInternal(inflater, R.layout.fragment_dialog_battery_speed, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDialogBatterySpeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDialogBatterySpeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentDialogBatterySpeedBinding>inflateInternal(inflater, R.layout.fragment_dialog_battery_speed, null, false, component);
  }

  /**
   * Binds a view that is already inflated, which must be the root of the battery-speed dialog
   * layout.
   */
  public static FragmentDialogBatterySpeedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDialogBatterySpeedBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast fails if the view was inflated from a different layout.
    return (FragmentDialogBatterySpeedBinding)bind(component, view, R.layout.fragment_dialog_battery_speed);
  }
}
