/*
 * Declares the typed binding for the fragment_dialog_timezone layout. It exposes six views as
 * public final fields, assigned once by the constructor, and holds two variables: a LiveData with
 * the selected TimeZone and the dialog fragment's InputHandler. Both setters are abstract so a
 * subclass can observe the LiveData and route clicks to the handler. All inflate and bind
 * factories target that one layout, with the shorter overloads supplying
 * DataBindingUtil.getDefaultComponent().
 */
package eu.seltevex.autopatrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import eu.seltevex.autopatrol.R;
import eu.seltevex.autopatrol.ui.dialog.TimezoneDialogFragment;

import java.util.TimeZone;

public abstract class FragmentDialogTimezoneBinding extends ViewDataBinding {
  /**
   * Checked by the subclass whenever the TimeZone value is non-null.
   */
  @NonNull
  public final RadioButton customTimezoneRadioButton;

  /**
   * Checked by the subclass whenever the TimeZone value is null.
   */
  @NonNull
  public final RadioButton defaultTimezoneRadioButton;

  @NonNull
  public final RecyclerView regionsRecyclerView;

  @NonNull
  public final RadioGroup timezoneRadioGroup;

  /**
   * Serves as the layout root in the subclass, which maps it to slot 0.
   */
  @NonNull
  public final ViewFlipper timezoneViewFlipper;

  @NonNull
  public final RecyclerView timezonesRecyclerView;

  /**
   * getTimezone returns this field directly, so it is null until setTimezone runs.
   */
  @Bindable
  protected LiveData<TimeZone> mTimezone;

  /**
   * Read at click time by the subclass; while it is null, clicks on the radio buttons do nothing.
   */
  @Bindable
  protected TimezoneDialogFragment.InputHandler mInputHandler;

  /**
   * The subclass picks each view from its own bindings slots, so the parameter order here does not
   * follow slot order.
   */
  protected FragmentDialogTimezoneBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RadioButton customTimezoneRadioButton, RadioButton defaultTimezoneRadioButton,
      RecyclerView regionsRecyclerView, RadioGroup timezoneRadioGroup, ViewFlipper timezoneViewFlipper,
      RecyclerView timezonesRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.customTimezoneRadioButton = customTimezoneRadioButton;
    this.defaultTimezoneRadioButton = defaultTimezoneRadioButton;
    this.regionsRecyclerView = regionsRecyclerView;
    this.timezoneRadioGroup = timezoneRadioGroup;
    this.timezoneViewFlipper = timezoneViewFlipper;
    this.timezonesRecyclerView = timezonesRecyclerView;
  }

  /**
   * An implementation must assign mTimezone, since the getter reads that field.
   */
  public abstract void setTimezone(@Nullable LiveData<TimeZone> timezone);

  @Nullable
  public LiveData<TimeZone> getTimezone() {
    return mTimezone;
  }

  public abstract void setInputHandler(@Nullable TimezoneDialogFragment.InputHandler inputHandler);

  @Nullable
  public TimezoneDialogFragment.InputHandler getInputHandler() {
    return mInputHandler;
  }

  @NonNull
  public static FragmentDialogTimezoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDialogTimezoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_dialog_timezone, optionally attaching the result to root.
    return ViewDataBinding.<FragmentDialogTimezoneBinding>inflateInternal(inflater, R.layout.fragment_dialog_timezone, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDialogTimezoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDialogTimezoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the inflated tree is returned unattached.
    return ViewDataBinding.<FragmentDialogTimezoneBinding>inflateInternal(inflater, R.layout.fragment_dialog_timezone, null, false, component);
  }

  public static FragmentDialogTimezoneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDialogTimezoneBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view tree against fragment_dialog_timezone and narrows the result
    // to this type.
    return (FragmentDialogTimezoneBinding)bind(component, view, R.layout.fragment_dialog_timezone);
  }
}
