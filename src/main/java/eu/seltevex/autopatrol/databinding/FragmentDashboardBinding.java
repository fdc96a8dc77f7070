/*
 * Abstract binding for the dashboard layout. It keeps final references to four corner
 * FrameLayouts, a connection indicator, several on/off and warning text views, two guidelines and
 * two images. Five bindable variables feed it: unit state, waiting state, connection state and
 * unit id as LiveData, plus a plain click handler. Instances come from the static inflate or bind
 * methods. Values then flow in through the abstract setters, which a concrete subclass implements;
 * the getters return the last stored reference. The LiveData variables update the views
 * automatically only after a lifecycle owner is set on the binding.
 */
package eu.seltevex.autopatrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import eu.seltevex.autopatrol.R;
import eu.seltevex.autopatrol.data.dto.STConfig;
import eu.seltevex.autopatrol.net.SocketService;
import eu.seltevex.autopatrol.ui.dashboard.DashboardFragment;
import eu.seltevex.autopatrol.ui.dashboard.DashboardViewModel;

public abstract class FragmentDashboardBinding extends ViewDataBinding {
  /**
   * These four FrameLayouts are the corner buttons; each field is final and assigned once in the
   * constructor.
   */
  @NonNull
  public final FrameLayout buttonBottomLeft;

  @NonNull
  public final FrameLayout buttonBottomRight;

  @NonNull
  public final FrameLayout buttonTopLeft;

  @NonNull
  public final FrameLayout buttonTopRight;

  @NonNull
  public final View connectionView;

  /**
   * The GPS and relay statuses each have a separate on and off text view rather than one view with
   * changing text.
   */
  @NonNull
  public final TextView gpssOffTextView;

  @NonNull
  public final TextView gpssOnTextView;

  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final TextView relayOffTextView;

  @NonNull
  public final TextView relayOnTextView;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final TextView warningTextView;

  @Bindable
  protected LiveData<STConfig> mUnitState;

  @Bindable
  protected LiveData<DashboardViewModel.WaitingState> mWaitingState;

  /**
   * Unlike its neighbours, the click handler is a direct reference; swapping it requires calling
   * the setter again.
   */
  @Bindable
  protected DashboardFragment.ItemClickHandler mItemClickHandler;

  @Bindable
  protected LiveData<SocketService.State> mConnectionState;

  /**
   * LiveData of a boxed Long: before a value is posted, reading it gives null rather than zero.
   */
  @Bindable
  protected LiveData<Long> mUnitId;

  /**
   * Assigns every view reference once. _localFieldCount tells the base class how many observed
   * local variables it tracks.
   */
  protected FragmentDashboardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout buttonBottomLeft, FrameLayout buttonBottomRight, FrameLayout buttonTopLeft,
      FrameLayout buttonTopRight, View connectionView, TextView gpssOffTextView,
      TextView gpssOnTextView, Guideline guidelineLeft, Guideline guidelineRight,
      ImageView imageView, ImageView imageView2, TextView relayOffTextView, TextView relayOnTextView,
      TextView textView9, TextView warningTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonBottomLeft = buttonBottomLeft;
    this.buttonBottomRight = buttonBottomRight;
    this.buttonTopLeft = buttonTopLeft;
    this.buttonTopRight = buttonTopRight;
    this.connectionView = connectionView;
    this.gpssOffTextView = gpssOffTextView;
    this.gpssOnTextView = gpssOnTextView;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.imageView = imageView;
    this.imageView2 = imageView2;
    this.relayOffTextView = relayOffTextView;
    this.relayOnTextView = relayOnTextView;
    this.textView9 = textView9;
    this.warningTextView = warningTextView;
  }

  /**
   * Abstract, accepting null; the subclass chooses how the new value is pushed to the views.
   */
  public abstract void setUnitState(@Nullable LiveData<STConfig> unitState);

  @Nullable
  public LiveData<STConfig> getUnitState() {
    return mUnitState;
  }

  public abstract void setWaitingState(@Nullable LiveData<DashboardViewModel.WaitingState> waitingState);

  @Nullable
  public LiveData<DashboardViewModel.WaitingState> getWaitingState() {
    return mWaitingState;
  }

  public abstract void setItemClickHandler(@Nullable DashboardFragment.ItemClickHandler itemClickHandler);

  @Nullable
  public DashboardFragment.ItemClickHandler getItemClickHandler() {
    return mItemClickHandler;
  }

  public abstract void setConnectionState(@Nullable LiveData<SocketService.State> connectionState);

  @Nullable
  public LiveData<SocketService.State> getConnectionState() {
    return mConnectionState;
  }

  public abstract void setUnitId(@Nullable LiveData<Long> unitId);

  @Nullable
  public LiveData<Long> getUnitId() {
    return mUnitId;
  }

  /**
   * Fills in the library's default component and delegates to the four-argument form.
   */
  @NonNull
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_dashboard. With attachToRoot false, root only supplies layout
    // parameters and the caller attaches the view.
    return ViewDataBinding.<FragmentDashboardBinding>inflateInternal(inflater, R.layout.fragment_dashboard, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false: the inflated hierarchy is returned detached.
    return ViewDataBinding.<FragmentDashboardBinding>inflateInternal(inflater, R.layout.fragment_dashboard, null, false, component);
  }

  public static FragmentDashboardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDashboardBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view; the layout id lets the base method select this binding type for it.
    return (FragmentDashboardBinding)bind(component, view, R.layout.fragment_dashboard);
  }
}
