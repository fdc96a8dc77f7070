/*
 * Declares the binding for the fragment_history layout. The constructor stores the layout's views
 * in public final fields and registers the included trip-details binding as a contained binding,
 * so it is bound along with this one. A LiveData of TripDetailsDTO is the single bindable
 * variable; subclasses implement setTripDetails, and getTripDetails returns whatever was last
 * stored in mTripDetails. Each inflate and bind overload resolves to the fragment_history layout
 * and uses the default binding component unless one is passed.
 */
package eu.seltevex.autopatrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.google.android.gms.maps.MapView;
import com.google.android.material.tabs.TabLayout;

import eu.seltevex.autopatrol.R;
import eu.seltevex.autopatrol.data.dto.TripDetailsDTO;
import eu.seltevex.autopatrol.ui.view.UnswipeableViewPager;

public abstract class FragmentHistoryBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout bottomSheetControl;

  @NonNull
  public final LinearLayout bottomSheetLayout;

  @NonNull
  public final CoordinatorLayout constraintLayout;

  @NonNull
  public final UnswipeableViewPager historyViewPager;

  @NonNull
  public final TabLayout listTabLayout;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final TextView saveButton;

  @NonNull
  public final View shadow;

  @NonNull
  public final LayoutTripDetailsBinding tripDetailsLayout;

  @Bindable
  protected LiveData<TripDetailsDTO> mTripDetails;

  protected FragmentHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout bottomSheetControl, LinearLayout bottomSheetLayout,
      CoordinatorLayout constraintLayout, UnswipeableViewPager historyViewPager,
      TabLayout listTabLayout, MapView mapView, TextView saveButton, View shadow,
      LayoutTripDetailsBinding tripDetailsLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomSheetControl = bottomSheetControl;
    this.bottomSheetLayout = bottomSheetLayout;
    this.constraintLayout = constraintLayout;
    this.historyViewPager = historyViewPager;
    this.listTabLayout = listTabLayout;
    this.mapView = mapView;
    this.saveButton = saveButton;
    this.shadow = shadow;
    this.tripDetailsLayout = tripDetailsLayout;
    // Makes the included layout's binding a child of this one, so its pending bindings run when
    // this binding executes.
    setContainedBinding(this.tripDetailsLayout);
  }

  public abstract void setTripDetails(@Nullable LiveData<TripDetailsDTO> tripDetails);

  @Nullable
  public LiveData<TripDetailsDTO> getTripDetails() {
    return mTripDetails;
  }

  @NonNull
  public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; the four-argument overload does the actual inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; root may be null only when not
    // attaching.
    return ViewDataBinding.<FragmentHistoryBinding>inflateInternal(inflater, R.layout.fragment_history, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the root view itself.
    return ViewDataBinding.<FragmentHistoryBinding>inflateInternal(inflater, R.layout.fragment_history, null, false, component);
  }

  public static FragmentHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes that view is the root of a fragment_history layout.
    return (FragmentHistoryBinding)bind(component, view, R.layout.fragment_history);
  }
}
