/*
 * Declares the binding for the relay-time dialog layout: public references to three unit radio
 * buttons and a number picker, plus two bindable variables, a RelayTimeDTO and the dialog's input
 * handler. Setting the variables is left to the concrete subclass, while the getters only return
 * the stored fields. Every static inflate and bind factory resolves to the
 * fragment_dialog_relay_time layout. The overloads without a component pass DataBindingUtil's
 * default component.
 */
package eu.seltevex.autopatrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import eu.seltevex.autopatrol.R;
import eu.seltevex.autopatrol.data.dto.RelayTimeDTO;
import eu.seltevex.autopatrol.ui.dialog.RelayTimeDialogFragment;
import eu.seltevex.autopatrol.ui.view.UnfocusableNumberPicker;

public abstract class FragmentDialogRelayTimeBinding extends ViewDataBinding {
  @NonNull
  public final RadioButton minutesRadioButton;

  @NonNull
  public final UnfocusableNumberPicker numberPicker;

  @NonNull
  public final RadioButton permanentRadioButton;

  @NonNull
  public final RadioButton secondsRadioButton;

  /**
   * Written only through the subclass's setRelayTime. It drives the radio buttons, the alarm
   * switches and the picker value.
   */
  @Bindable
  protected RelayTimeDTO mRelayTime;

  /**
   * Supplies the unit-change and value-change callbacks that are wired to the radio group and the
   * number picker.
   */
  @Bindable
  protected RelayTimeDialogFragment.InputHandler mInputHandler;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass tracks. The view
   * arguments come from the subclass's mapped binding array.
   */
  protected FragmentDialogRelayTimeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RadioButton minutesRadioButton, UnfocusableNumberPicker numberPicker,
      RadioButton permanentRadioButton, RadioButton secondsRadioButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.minutesRadioButton = minutesRadioButton;
    this.numberPicker = numberPicker;
    this.permanentRadioButton = permanentRadioButton;
    this.secondsRadioButton = secondsRadioButton;
  }

  public abstract void setRelayTime(@Nullable RelayTimeDTO relayTime);

  @Nullable
  public RelayTimeDTO getRelayTime() {
    return mRelayTime;
  }

  public abstract void setInputHandler(@Nullable RelayTimeDialogFragment.InputHandler inputHandler);

  @Nullable
  public RelayTimeDialogFragment.InputHandler getInputHandler() {
    return mInputHandler;
  }

  @NonNull
  public static FragmentDialogRelayTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDialogRelayTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDialogRelayTimeBinding>inflateInternal(inflater, R.layout.fragment_dialog_relay_time, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDialogRelayTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDialogRelayTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.<FragmentDialogRelayTimeBinding>inflateInternal(inflater, R.layout.fragment_dialog_relay_time, null, false, component);
  }

  public static FragmentDialogRelayTimeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDialogRelayTimeBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view. The cast holds only if the view came from
    // fragment_dialog_relay_time.
    return (FragmentDialogRelayTimeBinding)bind(component, view, R.layout.fragment_dialog_relay_time);
  }
}
