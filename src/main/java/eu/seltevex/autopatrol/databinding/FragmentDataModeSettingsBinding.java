/*
 * Abstract binding for the data-mode settings layout. It keeps final references to a scroll
 * container and six text inputs, and it exposes three bindable variables: a config DTO, a click
 * handler and a validator. Callers obtain it through the static inflate or bind methods and then
 * call the abstract setters, which a concrete subclass implements. Every bindable here is a direct
 * object reference rather than LiveData, so the views follow a new value only after the matching
 * setter is called.
 */
package eu.seltevex.autopatrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import eu.seltevex.autopatrol.R;
import eu.seltevex.autopatrol.data.dto.UnitDataModeConfigDTO;
import eu.seltevex.autopatrol.ui.settings.carunit.DataModeSettingsFragment;
import eu.seltevex.autopatrol.ui.settings.carunit.DataModeSettingsValidator;

public abstract class FragmentDataModeSettingsBinding extends ViewDataBinding {
  /**
   * Declared as a ScrollView despite its name; code using it gets ScrollView methods only.
   */
  @NonNull
  public final ScrollView constraintLayout;

  @NonNull
  public final EditText unitAPEditText;

  @NonNull
  public final EditText unitImeiEditText;

  @NonNull
  public final EditText unitNameEditText;

  @NonNull
  public final EditText unitPasswordEditText;

  @NonNull
  public final EditText unitPortEditText;

  @NonNull
  public final EditText unitUsernameEditText;

  /**
   * Starts null and remains so until setDataModeConfig runs; getDataModeConfig returns the stored
   * reference unchanged.
   */
  @Bindable
  protected UnitDataModeConfigDTO mDataModeConfig;

  @Bindable
  protected DataModeSettingsFragment.ItemClickHandler mItemClickHandler;

  @Bindable
  protected DataModeSettingsValidator mValidator;

  /**
   * Each view argument is stored once as a final field. _localFieldCount sets how many observed
   * local variables the base class tracks.
   */
  protected FragmentDataModeSettingsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ScrollView constraintLayout, EditText unitAPEditText,
      EditText unitImeiEditText, EditText unitNameEditText, EditText unitPasswordEditText,
      EditText unitPortEditText, EditText unitUsernameEditText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintLayout = constraintLayout;
    this.unitAPEditText = unitAPEditText;
    this.unitImeiEditText = unitImeiEditText;
    this.unitNameEditText = unitNameEditText;
    this.unitPasswordEditText = unitPasswordEditText;
    this.unitPortEditText = unitPortEditText;
    this.unitUsernameEditText = unitUsernameEditText;
  }

  /**
   * Abstract and null-accepting; the implementing subclass handles refreshing the bound views.
   */
  public abstract void setDataModeConfig(@Nullable UnitDataModeConfigDTO dataModeConfig);

  @Nullable
  public UnitDataModeConfigDTO getDataModeConfig() {
    return mDataModeConfig;
  }

  public abstract void setItemClickHandler(@Nullable DataModeSettingsFragment.ItemClickHandler itemClickHandler);

  @Nullable
  public DataModeSettingsFragment.ItemClickHandler getItemClickHandler() {
    return mItemClickHandler;
  }

  public abstract void setValidator(@Nullable DataModeSettingsValidator validator);

  @Nullable
  public DataModeSettingsValidator getValidator() {
    return mValidator;
  }

  /**
   * Delegates with the library's default binding component.
   */
  @NonNull
  public static FragmentDataModeSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDataModeSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_data_mode_settings. If attachToRoot is false, root only supplies
    // layout parameters.
    return ViewDataBinding.<FragmentDataModeSettingsBinding>inflateInternal(inflater, R.layout.fragment_data_mode_settings, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDataModeSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDataModeSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the returned view is detached and unattached to any container.
    return ViewDataBinding.<FragmentDataModeSettingsBinding>inflateInternal(inflater, R.layout.fragment_data_mode_settings, null, false, component);
  }

  public static FragmentDataModeSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDataModeSettingsBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that was already inflated, using the layout id to resolve the binding type.
    return (FragmentDataModeSettingsBinding)bind(component, view, R.layout.fragment_data_mode_settings);
  }
}
