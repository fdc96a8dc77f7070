/*
 * Gives typed access to the trip point dialog layout. It holds final references to four check
 * boxes and ten text views, and keeps the bound TripPoint in a bindable field. Static factories
 * inflate the layout or attach to an existing view. Every factory ends in
 * ViewDataBinding.inflateInternal or bind with the fragment_dialog_trip_point layout, and the
 * object it returns is a subclass that implements setTripPoint and fills the views.
 */
package eu.seltevex.autopatrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import eu.seltevex.autopatrol.R;
import eu.seltevex.autopatrol.model.TripPoint;

public abstract class FragmentDialogTripPointBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final CheckBox checkBox2;

  @NonNull
  public final CheckBox checkBox3;

  @NonNull
  public final CheckBox checkBox4;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView0;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView textView8;

  /**
   * Holds the point a subclass stores from setTripPoint. It stays null until one is set, and
   * getTripPoint returns it unchanged.
   */
  @Bindable
  protected TripPoint mTripPoint;

  /**
   * Each view arrives already resolved from the inflated hierarchy and is stored as is. The
   * arguments share types, so the caller's order alone decides which widget lands in which field.
   */
  protected FragmentDialogTripPointBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkBox, CheckBox checkBox2, CheckBox checkBox3, CheckBox checkBox4, TextView textView,
      TextView textView0, TextView textView1, TextView textView2, TextView textView3, TextView textView4,
      TextView textView5, TextView textView6, TextView textView7, TextView textView8) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox = checkBox;
    this.checkBox2 = checkBox2;
    this.checkBox3 = checkBox3;
    this.checkBox4 = checkBox4;
    this.textView = textView;
    this.textView0 = textView0;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.textView8 = textView8;
  }

  /**
   * A null point is accepted, so implementations must cope with a missing point when filling the
   * views.
   */
  public abstract void setTripPoint(@Nullable TripPoint tripPoint);

  @Nullable
  public TripPoint getTripPoint() {
    return mTripPoint;
  }

  /**
   * With attachToRoot false the root only supplies layout parameters. With true, the inflated view
   * is also added to it.
   */
  @NonNull
  public static FragmentDialogTripPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDialogTripPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDialogTripPointBinding>inflateInternal(inflater, R.layout.fragment_dialog_trip_point, root, attachToRoot, component);
  }

  /**
   * Passes null as parent and false for attaching, so the root view has no parent layout
   * parameters until the caller adds it somewhere.
   */
  @NonNull
  public static FragmentDialogTripPointBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDialogTripPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentDialogTripPointBinding>inflateInternal(inflater, R.layout.fragment_dialog_trip_point, null, false, component);
  }

  /**
   * Wraps a view that was already inflated elsewhere. The cast in the component overload holds
   * only if that view came from fragment_dialog_trip_point.
   */
  public static FragmentDialogTripPointBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDialogTripPointBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentDialogTripPointBinding)bind(component, view, R.layout.fragment_dialog_trip_point);
  }
}
