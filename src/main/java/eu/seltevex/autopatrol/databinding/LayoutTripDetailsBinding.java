/*
 * Defines the binding for layout_trip_details. It holds final references to the layout's text,
 * image and checkbox views and to its ConstraintLayout helpers (two barriers and a group), plus
 * two bindable variables: a LiveData of TripDetailsDTO and a nullable Boolean named collapsed. A
 * subclass passes the views into the constructor and implements both setters, which decide how
 * values reach the views, while the getters return the stored fields. Inflate overloads create the
 * tree from R.layout.layout_trip_details, bind overloads wrap an existing one, and the default
 * component is used where none is passed.
 */
package eu.seltevex.autopatrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import eu.seltevex.autopatrol.R;
import eu.seltevex.autopatrol.data.dto.TripDetailsDTO;

public abstract class LayoutTripDetailsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView arrowImageView;

  @NonNull
  public final TextView averageSpeedTextView;

  @NonNull
  public final TextView averageSpeedTitleTextView;

  /**
   * A ConstraintLayout Barrier sits at the outer edge of the views it references, so views
   * constrained to it shift as those widths change.
   */
  @NonNull
  public final Barrier barrierLeft;

  @NonNull
  public final Barrier barrierRight;

  /**
   * Being a CheckBox, it keeps a checked state of its own.
   */
  @NonNull
  public final CheckBox collapseButton;

  @NonNull
  public final TextView distanceTextView;

  @NonNull
  public final TextView distanceTitleTextView;

  @NonNull
  public final TextView endDateTextView;

  @NonNull
  public final TextView endOffsetTextView;

  @NonNull
  public final TextView endTimeTextView;

  /**
   * A ConstraintLayout Group applies its visibility to every view it references, so those views
   * are shown or hidden together.
   */
  @NonNull
  public final Group group;

  @NonNull
  public final TextView maxSpeedTextView;

  @NonNull
  public final TextView maxSpeedTitleTextView;

  @NonNull
  public final TextView startDateTextView;

  @NonNull
  public final TextView startOffsetTextView;

  @NonNull
  public final TextView startTimeTextView;

  @Bindable
  protected LiveData<TripDetailsDTO> mTripDetails;

  /**
   * Boxed, so it can hold null as well as true or false; getCollapsed returns null until
   * setCollapsed stores a value.
   */
  @Bindable
  protected Boolean mCollapsed;

  /**
   * Views are matched by position, and many arguments share the TextView type, so swapping two of
   * them in the subclass call still compiles but puts the wrong view in a field.
   */
  protected LayoutTripDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView arrowImageView, TextView averageSpeedTextView,
      TextView averageSpeedTitleTextView, Barrier barrierLeft, Barrier barrierRight,
      CheckBox collapseButton, TextView distanceTextView, TextView distanceTitleTextView,
      TextView endDateTextView, TextView endOffsetTextView, TextView endTimeTextView, Group group,
      TextView maxSpeedTextView, TextView maxSpeedTitleTextView, TextView startDateTextView,
      TextView startOffsetTextView, TextView startTimeTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrowImageView = arrowImageView;
    this.averageSpeedTextView = averageSpeedTextView;
    this.averageSpeedTitleTextView = averageSpeedTitleTextView;
    this.barrierLeft = barrierLeft;
    this.barrierRight = barrierRight;
    this.collapseButton = collapseButton;
    this.distanceTextView = distanceTextView;
    this.distanceTitleTextView = distanceTitleTextView;
    this.endDateTextView = endDateTextView;
    this.endOffsetTextView = endOffsetTextView;
    this.endTimeTextView = endTimeTextView;
    this.group = group;
    this.maxSpeedTextView = maxSpeedTextView;
    this.maxSpeedTitleTextView = maxSpeedTitleTextView;
    this.startDateTextView = startDateTextView;
    this.startOffsetTextView = startOffsetTextView;
    this.startTimeTextView = startTimeTextView;
  }

  /**
   * Receives the LiveData rather than a snapshot, so a subclass can react to later trip detail
   * emissions without another call.
   */
  public abstract void setTripDetails(@Nullable LiveData<TripDetailsDTO> tripDetails);

  @Nullable
  public LiveData<TripDetailsDTO> getTripDetails() {
    return mTripDetails;
  }

  public abstract void setCollapsed(@Nullable Boolean collapsed);

  @Nullable
  public Boolean getCollapsed() {
    return mCollapsed;
  }

  @NonNull
  public static LayoutTripDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutTripDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutTripDetailsBinding>inflateInternal(inflater, R.layout.layout_trip_details, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutTripDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutTripDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutTripDetailsBinding>inflateInternal(inflater, R.layout.layout_trip_details, null, false, component);
  }

  /**
   * Wraps an already inflated layout_trip_details root, using the default component.
   */
  public static LayoutTripDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutTripDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutTripDetailsBinding)bind(component, view, R.layout.layout_trip_details);
  }
}
