/*
 * Describes the data-binding contract for the fragment_message_texts layout, built around four
 * bindable variables: an upload handler object and three LiveData sources for the unit texts, a
 * unit type paired with a Boolean, and a text comparator. Getters return the stored protected
 * fields, but setters are abstract, so a concrete subclass decides how storing a value starts
 * observation and schedules a rebind. The static inflate overloads build a new view tree from that
 * layout, and the bind overloads wrap a view that already exists; the overloads without a
 * component argument pass DataBindingUtil.getDefaultComponent().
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
import androidx.lifecycle.LiveData;

import eu.seltevex.autopatrol.R;
import eu.seltevex.autopatrol.data.AutoPatrolUnitType;
import eu.seltevex.autopatrol.model.AutoPatrolUnitTexts;
import eu.seltevex.autopatrol.ui.settings.carunit.MessageTextsFragment;
import eu.seltevex.autopatrol.ui.settings.carunit.MessageTextsViewModel;

import kotlin.Pair;

public abstract class FragmentMessageTextsBinding extends ViewDataBinding {
  /**
   * Held as a plain object rather than LiveData, so replacing it goes through setTextUploadHandler
   * and not through an observer.
   */
  @Bindable
  protected MessageTextsFragment.TextUploadHandler mTextUploadHandler;

  @Bindable
  protected LiveData<AutoPatrolUnitTexts> mCarUnitTexts;

  /**
   * The Boolean travels with the unit type in one LiveData, so both arrive together in a single
   * emitted value.
   */
  @Bindable
  protected LiveData<Pair<AutoPatrolUnitType, Boolean>> mUnitType;

  @Bindable
  protected LiveData<MessageTextsViewModel.TextComparator> mTextsComparator;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass tracks, which
   * sizes its listener slots.
   */
  protected FragmentMessageTextsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setTextUploadHandler(
      @Nullable MessageTextsFragment.TextUploadHandler textUploadHandler);

  /**
   * Returns whatever the subclass setter last stored, which is null until a setter has run or when
   * null was passed.
   */
  @Nullable
  public LiveData<AutoPatrolUnitTexts> getCarUnitTexts() {
    return mCarUnitTexts;
  }

  public abstract void setCarUnitTexts(@Nullable LiveData<AutoPatrolUnitTexts> carUnitTexts);

  @Nullable
  public LiveData<MessageTextsViewModel.TextComparator> getTextsComparator() {
    return mTextsComparator;
  }

  public abstract void setTextsComparator(
      @Nullable LiveData<MessageTextsViewModel.TextComparator> textsComparator);

  @Nullable
  public LiveData<Pair<AutoPatrolUnitType, Boolean>> getUnitType() {
    return mUnitType;
  }

  public abstract void setUnitType(@Nullable LiveData<Pair<AutoPatrolUnitType, Boolean>> unitType);

  @Nullable
  public MessageTextsFragment.TextUploadHandler getTextUploadHandler() {
    return mTextUploadHandler;
  }

  /**
   * With attachToRoot true the inflated tree is added to root; with false root supplies layout
   * params only, as with LayoutInflater.
   */
  @NonNull
  public static FragmentMessageTextsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMessageTextsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMessageTextsBinding>inflateInternal(inflater, R.layout.fragment_message_texts, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMessageTextsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMessageTextsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMessageTextsBinding>inflateInternal(inflater, R.layout.fragment_message_texts, null, false, component);
  }

  /**
   * The view must be the root of an inflated fragment_message_texts layout, and the base bind
   * result is cast to this type.
   */
  public static FragmentMessageTextsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMessageTextsBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentMessageTextsBinding)bind(component, view, R.layout.fragment_message_texts);
  }
}
