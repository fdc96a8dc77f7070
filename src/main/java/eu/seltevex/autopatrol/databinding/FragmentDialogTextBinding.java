/*
 * Declares the typed binding for the fragment_dialog_text layout with one nullable String variable
 * whose setter is left abstract for the concrete subclass. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or bind with that layout, and the shorter forms supply
 * DataBindingUtil.getDefaultComponent().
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

public abstract class FragmentDialogTextBinding extends ViewDataBinding {
  /**
   * getText returns this field directly, so it stays null until setText has run.
   */
  @Bindable
  protected String mText;

  protected FragmentDialogTextBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * An implementation must assign mText, since getText reads the field itself.
   */
  public abstract void setText(@Nullable String text);

  @Nullable
  public String getText() {
    return mText;
  }

  @NonNull
  public static FragmentDialogTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so both overloads inflate the same layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDialogTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDialogTextBinding>inflateInternal(inflater, R.layout.fragment_dialog_text, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDialogTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDialogTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated without a parent and left unattached; the caller adds the root where it is needed.
    return ViewDataBinding.<FragmentDialogTextBinding>inflateInternal(inflater, R.layout.fragment_dialog_text, null, false, component);
  }

  public static FragmentDialogTextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDialogTextBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view tree against fragment_dialog_text and narrows the base result to this
    // type.
    return (FragmentDialogTextBinding)bind(component, view, R.layout.fragment_dialog_text);
  }
}
