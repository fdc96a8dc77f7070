/*
 * Shows a dialog for editing an AlarmMessagesDTO that arrives in the fragment arguments. One
 * picker sets the alarm interval from 1 to 60, labelled as minutes or as km or miles depending on
 * the alarm type. Another picker sets the message count from 1 to 30. The data-bound InputHandler
 * writes each picker and radio change straight into the DTO and switches which picker is visible.
 * OK sends the edited DTO to the target fragment through onActivityResult, then dismisses the
 * dialog.
 */
package eu.seltevex.autopatrol.ui.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.NumberPicker
import android.widget.RadioGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialogFragment
import eu.seltevex.autopatrol.R
import eu.seltevex.autopatrol.data.AlarmType
import eu.seltevex.autopatrol.data.DistanceUnit
import eu.seltevex.autopatrol.data.UnitConfig
import eu.seltevex.autopatrol.data.dto.AlarmMessagesDTO
import eu.seltevex.autopatrol.databinding.FragmentDialogAlarmMessagesBinding
import eu.seltevex.autopatrol.ui.view.UnfocusableNumberPicker

class AlarmMessagesDialogFragment : AppCompatDialogFragment() {
    var alarmMessages: AlarmMessagesDTO? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Expects the bundle built by newInstance. The cast is non-nullable, so a missing entry
        // fails here rather than yielding null.
        alarmMessages = arguments?.getSerializable(ALARM_MESSAGES) as AlarmMessagesDTO
        val builder = AlertDialog.Builder(activity!!)
        val inflater = activity!!.layoutInflater
        val binding = FragmentDialogAlarmMessagesBinding.inflate(inflater).apply {
            lifecycleOwner = this@AlarmMessagesDialogFragment
            alarmMessages = this@AlarmMessagesDialogFragment.alarmMessages
            inputHandler = InputHandler()
        }

        val timeFormatString = getString(R.string.n_minutes)
        timeFormatter =
            NumberPicker.Formatter { value -> String.format(timeFormatString, value) }
        // The unit is read once, when the dialog is created, so a unit change while the dialog is
        // open is not reflected in the labels.
        val distanceFormatString = if (UnitConfig.distanceUnit.value == DistanceUnit.MILES) {
            getString(R.string.n_miles)
        } else {
            getString(R.string.n_km)
        }
        distanceFormatter =
            NumberPicker.Formatter { value -> String.format(distanceFormatString, value.toString()) }

        // The lateinit fields are assigned here. InputHandler reaches them through data binding,
        // so its callbacks depend on onCreateDialog having run first.
        numberPicker = binding.root.findViewById(R.id.numberPicker) as UnfocusableNumberPicker
        messagesNumberPicker =
            binding.root.findViewById(R.id.messagesNumberPicker) as UnfocusableNumberPicker

        numberPicker.minValue = 1
        numberPicker.maxValue = 60
        // Any type other than TIME, including a null DTO, gets distance labels.
        if (alarmMessages?.sendAlarmType == AlarmType.TIME) {
            numberPicker.setFormatter(timeFormatter)
        } else {
            numberPicker.setFormatter(distanceFormatter)
        }

        messagesNumberPicker.minValue = 1
        messagesNumberPicker.maxValue = 30
        messagesNumberPicker.setFormatter { value -> value.toString() }

        builder
            .setView(binding.root)
            .setTitle(R.string.car_unit_allow_alert_messages)
            .setPositiveButton(android.R.string.ok, null)
            .setNegativeButton(android.R.string.cancel, null)

        val dialog = builder.create()

        dialog.setOnShowListener {
            val numberPickerViewedFromDialog =
                binding.root.findViewById(R.id.numberPicker) as UnfocusableNumberPicker
            numberPickerViewedFromDialog.clearFocus()

            // Deliver the edited settings to the target fragment before closing the dialog
            val positiveButton = (dialog as AlertDialog).getButton(Dialog.BUTTON_POSITIVE)
            positiveButton.setOnClickListener {
                val intent = Intent()
                intent.putExtra(ALARM_MESSAGES, alarmMessages)

                // With no target fragment the result is dropped, but the dialog still closes.
                targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_OK, intent)
                dismiss()
            }
        }

        return dialog
    }

    inner class InputHandler {
        /**
         * Switches the interval labels to match the chosen radio button and brings the interval
         * picker back into view. An id that matches neither button leaves the type unchanged but
         * still shows the interval picker.
         */
        fun onUnitChanged(radioGroup: RadioGroup, id: Int) {
            alarmMessages?.let {
                when (id) {
                    R.id.distanceRadioButton -> {
                        alarmMessages?.sendAlarmType = AlarmType.DISTANCE
                        numberPicker.setFormatter(distanceFormatter)
                    }
                    R.id.timeRadioButton -> {
                        alarmMessages?.sendAlarmType = AlarmType.TIME
                        numberPicker.setFormatter(timeFormatter)
                    }
                }
                // Only one picker is visible at a time, so both share the same space in the
                // layout.
                messagesNumberPicker.visibility = View.GONE
                numberPicker.visibility = View.VISIBLE
                numberPicker.invalidate()
            }
        }

        fun onMessagesNumberSelected() {
            messagesNumberPicker.visibility = View.VISIBLE
            numberPicker.visibility = View.GONE
        }

        fun onValueChanged(picker: NumberPicker, oldVal: Int, newVal: Int) {
            // The picker's bounds keep newVal within 1 to 60. The same number is read as minutes
            // or as distance, depending on sendAlarmType.
            alarmMessages?.sendAlarmTimeDistance = newVal
        }

        fun onMessagesValueChanged(picker: NumberPicker, oldVal: Int, newVal: Int) {
            // The picker's bounds keep the count within 1 to 30.
            alarmMessages?.sendAlarmCount = newVal
        }
    }

    private lateinit var timeFormatter: NumberPicker.Formatter
    private lateinit var distanceFormatter: NumberPicker.Formatter
    private lateinit var numberPicker: NumberPicker
    private lateinit var messagesNumberPicker: NumberPicker

    companion object {
        const val TAG = "AlarmMessagesDialogFragment"

        const val ALARM_MESSAGES = "alarm_messages"

        /**
         * Use this instead of the constructor so that the arguments onCreateDialog reads are
         * present.
         */
        fun newInstance(alarmMessages: AlarmMessagesDTO) =
            AlarmMessagesDialogFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(ALARM_MESSAGES, alarmMessages)
                }
            }
    }
}
