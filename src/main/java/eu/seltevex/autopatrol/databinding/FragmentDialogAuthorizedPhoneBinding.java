/*
 * Declares the binding for the authorized-phone dialog layout. It exposes the layout's
 * numberEditText and the bindable unit type and phone, and leaves the setters to a subclass. The
 * static inflate and bind methods create instances for R.layout.fragment_dialog_authorized_phone
 * through ViewDataBinding. The overloads without a component use
 * DataBindingUtil.getDefaultComponent().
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

import eu.seltevex.autopatrol.R;
import eu.seltevex.autopatrol.data.AutoPatrolUnitType;
import eu.seltevex.autopatrol.model.AuthorizedPhone;

public abstract class FragmentDialogAuthorizedPhoneBinding extends ViewDataBinding {
  @NonNull
  public final EditText numberEditText;

  /**
   * getUnitType and getPhone only return these fields, so they return null until something assigns
   * them.
   */
  @Bindable
  protected AutoPatrolUnitType mUnitType;

  @Bindable
  protected AuthorizedPhone mPhone;

  protected FragmentDialogAuthorizedPhoneBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText numberEditText) {
    // _localFieldCount tells ViewDataBinding how many observable fields the subclass will watch.
    super(_bindingComponent, _root, _localFieldCount);
    this.numberEditText = numberEditText;
  }

  public abstract void setUnitType(@Nullable AutoPatrolUnitType unitType);

  @Nullable
  public AutoPatrolUnitType getUnitType() {
    return mUnitType;
  }

  public abstract void setPhone(@Nullable AuthorizedPhone phone);

  @Nullable
  public AuthorizedPhone getPhone() {
    return mPhone;
  }

  @NonNull
  public static FragmentDialogAuthorizedPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates into root, attaching the view only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDialogAuthorizedPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDialogAuthorizedPhoneBinding>inflateInternal(inflater, R.layout.fragment_dialog_authorized_phone, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDialogAuthorizedPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDialogAuthorizedPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the view is never attached and no parent's layout parameters apply.
    return ViewDataBinding.<FragmentDialogAuthorizedPhoneBinding>inflateInternal(inflater, R.layout.fragment_dialog_authorized_phone, null, false, component);
  }

  public static FragmentDialogAuthorizedPhoneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDialogAuthorizedPhoneBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view of this layout that has already been inflated, instead of inflating a new one.
    return (FragmentDialogAuthorizedPhoneBinding)bind(component, view, R.layout.fragment_dialog_authorized_phone);
  }
}
