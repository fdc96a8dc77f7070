/*
 * Declares the typed binding for the connect dialog layout: one public number picker plus three
 * bindable variables, which are a nullable Integer value, a LiveData of socket connection state
 * and the dialog's input handler. Callers get an instance from an inflate or bind factory, then
 * pass data in through the abstract setters. The concrete subclass implements those setters to
 * mark views dirty and schedule a rebind, and the getters return whatever object was last stored
 * in the matching field.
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
import eu.seltevex.autopatrol.net.SocketService;
import eu.seltevex.autopatrol.ui.dialog.ConnectDialogFragment;
import eu.seltevex.autopatrol.ui.view.UnfocusableNumberPicker;

public abstract class FragmentDialogConnectBinding extends ViewDataBinding {
  /**
   * Picker found in the inflated layout and fixed at construction; the subclass writes its value,
   * visibility and change listener.
   */
  @NonNull
  public final UnfocusableNumberPicker numberPicker;

  @Bindable
  protected Integer mValue;

  @Bindable
  protected LiveData<SocketService.State> mConnectionState;

  @Bindable
  protected ConnectDialogFragment.InputHandler mInputHandler;

  protected FragmentDialogConnectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      UnfocusableNumberPicker numberPicker) {
    super(_bindingComponent, _root, _localFieldCount);
    this.numberPicker = numberPicker;
  }

  /**
   * Implementations store the value, mark it dirty and request a rebind instead of touching views
   * directly.
   */
  public abstract void setValue(@Nullable Integer value);

  @Nullable
  public Integer getValue() {
    return mValue;
  }

  public abstract void setConnectionState(@Nullable LiveData<SocketService.State> connectionState);

  @Nullable
  public LiveData<SocketService.State> getConnectionState() {
    return mConnectionState;
  }

  public abstract void setInputHandler(@Nullable ConnectDialogFragment.InputHandler inputHandler);

  @Nullable
  public ConnectDialogFragment.InputHandler getInputHandler() {
    return mInputHandler;
  }

  /**
   * Inflates the connect dialog layout with the default binding component set through
   * DataBindingUtil; root and attachToRoot keep their usual LayoutInflater meaning.
   */
  @NonNull
  public static FragmentDialogConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDialogConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDialogConnectBinding>inflateInternal(inflater, R.layout.fragment_dialog_connect, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the root view itself.
   */
  @NonNull
  public static FragmentDialogConnectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDialogConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentDialogConnectBinding>inflateInternal(inflater, R.layout.fragment_dialog_connect, null, false, component);
  }

  /**
   * Wraps a view that is already inflated; the cast assumes the view came from the connect dialog
   * layout.
   */
  public static FragmentDialogConnectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDialogConnectBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentDialogConnectBinding)bind(component, view, R.layout.fragment_dialog_connect);
  }
}
