/*
 * Declares the typed binding for the fragment_dialog_stop_sms layout, holding two nullable
 * MutableLiveData<Boolean> variables whose setters are left abstract so a concrete subclass can
 * observe them and schedule rebinding. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or bind with that one layout resource, and the shorter overloads
 * fill in DataBindingUtil.getDefaultComponent() as the component.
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
import androidx.lifecycle.MutableLiveData;

import eu.seltevex.autopatrol.R;

public abstract class FragmentDialogStopSmsBinding extends ViewDataBinding {
  /**
   * Read directly by getIsConfirmation and written only by the subclass setter, so the getter
   * returns null until a value is set.
   */
  @Bindable
  protected MutableLiveData<Boolean> mIsConfirmation;

  @Bindable
  protected MutableLiveData<Boolean> mIsStopOnSelected;

  protected FragmentDialogStopSmsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * An implementation must store the argument in mIsConfirmation, because the getter reads that
   * field rather than asking the subclass.
   */
  public abstract void setIsConfirmation(@Nullable MutableLiveData<Boolean> isConfirmation);

  @Nullable
  public MutableLiveData<Boolean> getIsConfirmation() {
    return mIsConfirmation;
  }

  /**
   * Same contract as setIsConfirmation: the value has to end up in mIsStopOnSelected for the
   * getter to see it.
   */
  public abstract void setIsStopOnSelected(@Nullable MutableLiveData<Boolean> IsStopOnSelected);

  @Nullable
  public MutableLiveData<Boolean> getIsStopOnSelected() {
    return mIsStopOnSelected;
  }

  @NonNull
  public static FragmentDialogStopSmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component, so both paths inflate
    // the same layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDialogStopSmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDialogStopSmsBinding>inflateInternal(inflater, R.layout.fragment_dialog_stop_sms, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDialogStopSmsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDialogStopSmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the inflated tree is not attached anywhere and the caller must add
    // the root itself.
    return ViewDataBinding.<FragmentDialogStopSmsBinding>inflateInternal(inflater, R.layout.fragment_dialog_stop_sms, null, false, component);
  }

  public static FragmentDialogStopSmsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDialogStopSmsBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view hierarchy against fragment_dialog_stop_sms and narrows the
    // base result to this type.
    return (FragmentDialogStopSmsBinding)bind(component, view, R.layout.fragment_dialog_stop_sms);
  }
}
