/*
 * Declares the view fields and the two bindable LiveData variables of the fragment_location
 * layout, leaving the variable setters to a subclass. The static inflate and bind methods resolve
 * to that layout through ViewDataBinding. The overloads that take no component argument pass
 * DataBindingUtil's default component.
 */
package eu.seltevex.autopatrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.google.android.gms.maps.MapView;

import eu.seltevex.autopatrol.R;
import eu.seltevex.autopatrol.model.TripPoint;

/**
 * The constructor receives views already cast by the subclass and only stores them; every field is
 * final, so the references stay fixed for the binding's lifetime.
 */
public abstract class FragmentLocationBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton carButton;

  @NonNull
  public final TextView dateTimeTextView;

  @NonNull
  public final FrameLayout gpsDataLayout;

  @NonNull
  public final TextView gpsDataTextView;

  @NonNull
  public final Group group;

  @NonNull
  public final CheckBox ignitionCheckBox;

  @NonNull
  public final CheckBox input1CheckBox;

  @NonNull
  public final CheckBox input2CheckBox;

  @NonNull
  public final ImageButton locationButton;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final TextView offsetTextView;

  @NonNull
  public final Button pathButton;

  @NonNull
  public final TextView speedTextView;

  /**
   * Holds the last LiveData passed to setTripPoint; the subclass assigns it, and getTripPoint
   * returns it without reading its value.
   */
  @Bindable
  protected LiveData<TripPoint> mTripPoint;

  /**
   * The loading flag follows the same arrangement and is returned by getIsLoading.
   */
  @Bindable
  protected LiveData<Boolean> mIsLoading;

  protected FragmentLocationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton carButton, TextView dateTimeTextView, FrameLayout gpsDataLayout,
      TextView gpsDataTextView, Group group, CheckBox ignitionCheckBox, CheckBox input1CheckBox,
      CheckBox input2CheckBox, ImageButton locationButton, MapView mapView, TextView offsetTextView,
      Button pathButton, TextView speedTextView) {
    // _localFieldCount sizes the parent's table of observed fields; FragmentLocationBindingImpl
    // passes 2, one for each LiveData it watches.
    super(_bindingComponent, _root, _localFieldCount);
    this.carButton = carButton;
    this.dateTimeTextView = dateTimeTextView;
    this.gpsDataLayout = gpsDataLayout;
    this.gpsDataTextView = gpsDataTextView;
    this.group = group;
    this.ignitionCheckBox = ignitionCheckBox;
    this.input1CheckBox = input1CheckBox;
    this.input2CheckBox = input2CheckBox;
    this.locationButton = locationButton;
    this.mapView = mapView;
    this.offsetTextView = offsetTextView;
    this.pathButton = pathButton;
    this.speedTextView = speedTextView;
  }

  /**
   * FragmentLocationBindingImpl's setter stores the LiveData in mTripPoint, starts observing it
   * and schedules a rebind.
   */
  public abstract void setTripPoint(@Nullable LiveData<TripPoint> tripPoint);

  @Nullable
  public LiveData<TripPoint> getTripPoint() {
    return mTripPoint;
  }

  public abstract void setIsLoading(@Nullable LiveData<Boolean> isLoading);

  @Nullable
  public LiveData<Boolean> getIsLoading() {
    return mIsLoading;
  }

  @NonNull
  public static FragmentLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates to the four-argument overload with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_location into root, attaching it only when attachToRoot is
    // true, and returns the binding for it.
    return ViewDataBinding.<FragmentLocationBinding>inflateInternal(inflater, R.layout.fragment_location, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and no attach, so the caller must add the returned root view itself.
    return ViewDataBinding.<FragmentLocationBinding>inflateInternal(inflater, R.layout.fragment_location, null, false, component);
  }

  public static FragmentLocationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLocationBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of an inflated fragment_location layout.
    return (FragmentLocationBinding)bind(component, view, R.layout.fragment_location);
  }
}
