/*
 * Declares the binding for the alarm messages dialog layout. It holds the two radio buttons and
 * two UnfocusableNumberPicker views found there, plus two bindable variables: an AlarmMessagesDTO
 * and an AlarmMessagesDialogFragment.InputHandler. Subclasses supply the two setters, while the
 * getters here return the stored fields. The static inflate and bind methods all resolve to
 * ViewDataBinding calls for R.layout.fragment_dialog_alarm_messages, using the default
 * DataBindingComponent unless one is passed.
 */
package eu.seltevex.autopatrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import eu.seltevex.autopatrol.R;
import eu.seltevex.autopatrol.data.dto.AlarmMessagesDTO;
import eu.seltevex.autopatrol.ui.dialog.AlarmMessagesDialogFragment;
import eu.seltevex.autopatrol.ui.view.UnfocusableNumberPicker;

public abstract class FragmentDialogAlarmMessagesBinding extends ViewDataBinding {

    @NonNull
    public final RadioButton distanceRadioButton;
    @NonNull
    public final UnfocusableNumberPicker messagesNumberPicker;
    @NonNull
    public final UnfocusableNumberPicker numberPicker;
    @NonNull
    public final RadioButton timeRadioButton;
    /**
     * Backing field for getAlarmMessages; being protected, only this class and subclasses assign
     * it.
     */
    @Bindable
    protected AlarmMessagesDTO mAlarmMessages;
    @Bindable
    protected AlarmMessagesDialogFragment.InputHandler mInputHandler;

    /**
     * Views arrive already located in the inflated layout; _localFieldCount goes to
     * ViewDataBinding as the number of observable fields the subclass tracks.
     */
    protected FragmentDialogAlarmMessagesBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RadioButton distanceRadioButton
        , UnfocusableNumberPicker messagesNumberPicker
        , UnfocusableNumberPicker numberPicker
        , RadioButton timeRadioButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.distanceRadioButton = distanceRadioButton;
        this.messagesNumberPicker = messagesNumberPicker;
        this.numberPicker = numberPicker;
        this.timeRadioButton = timeRadioButton;
    }
    public abstract void setAlarmMessages(@Nullable AlarmMessagesDTO AlarmMessages);
    @Nullable
    public AlarmMessagesDTO getAlarmMessages() {
        return mAlarmMessages;
    }
    public abstract void setInputHandler(@Nullable AlarmMessagesDialogFragment.InputHandler InputHandler);
    @Nullable
    public AlarmMessagesDialogFragment.InputHandler getInputHandler() {
        return mInputHandler;
    }
    /**
     * Delegates with the default DataBindingComponent so callers need not supply one.
     */
    @NonNull
    public static FragmentDialogAlarmMessagesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentDialogAlarmMessagesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot decides whether the inflated view is added to root, which may be null.
        return (FragmentDialogAlarmMessagesBinding)ViewDataBinding.<FragmentDialogAlarmMessagesBinding>inflateInternal(inflater, R.layout.fragment_dialog_alarm_messages, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentDialogAlarmMessagesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentDialogAlarmMessagesBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and detached, so the caller must attach the returned root view
        // itself.
        return (FragmentDialogAlarmMessagesBinding)ViewDataBinding.<FragmentDialogAlarmMessagesBinding>inflateInternal(inflater, R.layout.fragment_dialog_alarm_messages, null, false, component);
    }
    /**
     * Wraps a view already inflated from this layout instead of inflating a new one.
     */
    public static FragmentDialogAlarmMessagesBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentDialogAlarmMessagesBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentDialogAlarmMessagesBinding)bind(component, view, R.layout.fragment_dialog_alarm_messages);
    }
}
