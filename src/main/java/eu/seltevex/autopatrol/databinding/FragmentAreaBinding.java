/*
 * Declares the typed binding for the fragment_area layout. Eight views found by id are held in
 * final fields, and seven bindable variables hold the area data, the unit type, the radius, the
 * switch state and the input handler that the layout reads. The getters here only return the
 * stored fields, while the setters are abstract and left to a subclass. The inflate and bind
 * overloads mirror one another: the short ones fill in DataBindingUtil's default component before
 * calling inflateInternal or bind with R.layout.fragment_area.
 */
package eu.seltevex.autopatrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.google.android.gms.maps.MapView;

import eu.seltevex.autopatrol.R;
import eu.seltevex.autopatrol.data.AutoPatrolUnitType;
import eu.seltevex.autopatrol.data.DistanceUnit;
import eu.seltevex.autopatrol.data.dto.AreaDTO;
import eu.seltevex.autopatrol.ui.settings.AreaFragment;
import eu.seltevex.autopatrol.util.AreaType;

import kotlin.Pair;

/**
 * Binding for the area editor layout: the views with ids are exposed directly; the area, its
 * type, the radius and the switch state are variables.
 */
public abstract class FragmentAreaBinding extends ViewDataBinding {
  /**
   * Each view field is final and set once in the constructor, so it stays fixed for the life of
   * the binding.
   */
  @NonNull
  public final SwitchCompat areaSwitch;

  @NonNull
  public final ImageButton carButton;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final TextView radiusMetresTextView;

  @NonNull
  public final SeekBar radiusSeekBar;

  @NonNull
  public final TextView radiusTextView;

  @NonNull
  public final TextView tipTextView;

  @Bindable
  protected AreaType mAreaType;

  @Bindable
  protected Integer mRadius;

  /**
   * The three LiveData variables are observed only when the binding has a lifecycle owner; without
   * one, the layout reads only their value at bind time.
   */
  @Bindable
  protected LiveData<DistanceUnit> mDistanceUnit;

  @Bindable
  protected LiveData<AreaDTO> mArea;

  @Bindable
  protected LiveData<Pair<AutoPatrolUnitType, Boolean>> mUnitType;

  @Bindable
  protected AreaFragment.InputHandler mInputHandler;

  @Bindable
  protected Boolean mIsSwitchChecked;

  /**
   * The subclass finds the views and passes them in; _localFieldCount sizes the base class's table
   * of observed fields.
   */
  protected FragmentAreaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SwitchCompat areaSwitch, ImageButton carButton, CardView cardView, MapView mapView, TextView radiusMetresTextView, SeekBar radiusSeekBar, TextView radiusTextView, TextView tipTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.areaSwitch = areaSwitch;
    this.carButton = carButton;
    this.cardView = cardView;
    this.mapView = mapView;
    this.radiusMetresTextView = radiusMetresTextView;
    this.radiusSeekBar = radiusSeekBar;
    this.radiusTextView = radiusTextView;
    this.tipTextView = tipTextView;
  }

  /**
   * Each setter is abstract and comes from a subclass; the matching getter returns the protected
   * field as last stored.
   */
  public abstract void setAreaType(@Nullable AreaType areaType);

  @Nullable
  public AreaType getAreaType() {
    return mAreaType;
  }

  public abstract void setRadius(@Nullable Integer radius);

  @Nullable
  public Integer getRadius() {
    return mRadius;
  }

  public abstract void setDistanceUnit(@Nullable LiveData<DistanceUnit> distanceUnit);

  @Nullable
  public LiveData<DistanceUnit> getDistanceUnit() {
    return mDistanceUnit;
  }

  public abstract void setArea(@Nullable LiveData<AreaDTO> area);

  @Nullable
  public LiveData<AreaDTO> getArea() {
    return mArea;
  }

  public abstract void setUnitType(@Nullable LiveData<Pair<AutoPatrolUnitType, Boolean>> unitType);

  @Nullable
  public LiveData<Pair<AutoPatrolUnitType, Boolean>> getUnitType() {
    return mUnitType;
  }

  public abstract void setInputHandler(@Nullable AreaFragment.InputHandler inputHandler);

  @Nullable
  public AreaFragment.InputHandler getInputHandler() {
    return mInputHandler;
  }

  public abstract void setIsSwitchChecked(@Nullable Boolean isSwitchChecked);

  @Nullable
  public Boolean getIsSwitchChecked() {
    return mIsSwitchChecked;
  }

  /**
   * attachToRoot follows LayoutInflater: when true the inflated tree is added to root.
   */
  @NonNull
  public static FragmentAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAreaBinding>inflateInternal(inflater, R.layout.fragment_area, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAreaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the root gets no layout parameters from a
    // parent.
    return ViewDataBinding.<FragmentAreaBinding>inflateInternal(inflater, R.layout.fragment_area, null, false, component);
  }

  public static FragmentAreaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAreaBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only when view is the root of a fragment_area layout.
    return (FragmentAreaBinding)bind(component, view, R.layout.fragment_area);
  }
}
