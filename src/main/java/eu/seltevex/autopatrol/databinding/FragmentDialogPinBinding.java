/*
 * Declares the data binding for the PIN dialog layout. It exposes the LinePinField and ProgressBar
 * views as final fields and holds two LiveData variables, a loading flag and the PIN text. Static
 * inflate and bind methods create the binding for R.layout.fragment_dialog_pin. The setters are
 * abstract, and the getters return whichever holder was last set.
 */
package eu.seltevex.autopatrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.poovam.pinedittextfield.LinePinField;

import eu.seltevex.autopatrol.R;

public abstract class FragmentDialogPinBinding extends ViewDataBinding {
  /**
   * These views are passed in by the subclass constructor and made public so callers can reach
   * them without a lookup.
   */
  @NonNull
  public final LinePinField pinField;

  @NonNull
  public final ProgressBar progressBar;

  @Bindable
  protected MutableLiveData<Boolean> mIsLoading;

  @Bindable
  protected MutableLiveData<String> mPinCode;

  protected FragmentDialogPinBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinePinField pinField, ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pinField = pinField;
    this.progressBar = progressBar;
  }

  public abstract void setIsLoading(@Nullable MutableLiveData<Boolean> isLoading);

  @Nullable
  public MutableLiveData<Boolean> getIsLoading() {
    return mIsLoading;
  }

  public abstract void setPinCode(@Nullable MutableLiveData<String> pinCode);

  @Nullable
  public MutableLiveData<String> getPinCode() {
    return mPinCode;
  }

  @NonNull
  public static FragmentDialogPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to DataBindingUtil's default component when none is given.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDialogPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout into root, attaching only when attachToRoot is true, and
    // returns its binding.
    return ViewDataBinding.<FragmentDialogPinBinding>inflateInternal(inflater, R.layout.fragment_dialog_pin, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDialogPinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDialogPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller adds the root view itself.
    return ViewDataBinding.<FragmentDialogPinBinding>inflateInternal(inflater, R.layout.fragment_dialog_pin, null, false, component);
  }

  public static FragmentDialogPinBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDialogPinBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes that view is the root of a fragment_dialog_pin layout.
    return (FragmentDialogPinBinding)bind(component, view, R.layout.fragment_dialog_pin);
  }
}
