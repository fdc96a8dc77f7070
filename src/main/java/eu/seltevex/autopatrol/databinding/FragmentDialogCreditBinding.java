/*
 * Declares the typed binding for the credit dialog layout: one public EditText for the command
 * plus three bindable LiveData variables, which are an editable command, a response string and a
 * downloading flag. Instances come from the inflate or bind factories, and data then goes in
 * through the abstract setters. The subclass observes each LiveData and rebinds the affected
 * views, while the getters return the last object stored in the matching field.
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
import eu.seltevex.autopatrol.util.EditableLiveData;

public abstract class FragmentDialogCreditBinding extends ViewDataBinding {
  /**
   * Command input: the subclass copies command values into this field and copies typed text back
   * into the command.
   */
  @NonNull
  public final EditText commandEditText;

  @Bindable
  protected EditableLiveData<String> mCommand;

  @Bindable
  protected LiveData<String> mResponse;

  /**
   * In the subclass, a true value shows the progress bar and hides the input row, while null or
   * false hides the progress bar.
   */
  @Bindable
  protected LiveData<Boolean> mIsDownloading;

  protected FragmentDialogCreditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText commandEditText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commandEditText = commandEditText;
  }

  public abstract void setCommand(@Nullable EditableLiveData<String> command);

  @Nullable
  public EditableLiveData<String> getCommand() {
    return mCommand;
  }

  public abstract void setResponse(@Nullable LiveData<String> response);

  @Nullable
  public LiveData<String> getResponse() {
    return mResponse;
  }

  public abstract void setIsDownloading(@Nullable LiveData<Boolean> isDownloading);

  @Nullable
  public LiveData<Boolean> getIsDownloading() {
    return mIsDownloading;
  }

  /**
   * Inflates the credit dialog layout with the default binding component; root and attachToRoot
   * keep their usual LayoutInflater meaning.
   */
  @NonNull
  public static FragmentDialogCreditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDialogCreditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDialogCreditBinding>inflateInternal(inflater, R.layout.fragment_dialog_credit, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDialogCreditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDialogCreditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentDialogCreditBinding>inflateInternal(inflater, R.layout.fragment_dialog_credit, null, false, component);
  }

  /**
   * Wraps an already inflated view; the cast assumes the view came from the credit dialog layout.
   */
  public static FragmentDialogCreditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDialogCreditBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentDialogCreditBinding)bind(component, view, R.layout.fragment_dialog_credit);
  }
}
