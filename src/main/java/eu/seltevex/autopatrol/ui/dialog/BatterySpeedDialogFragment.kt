/*
 * A dialog for choosing either a battery voltage threshold or a maximum speed, with an on/off
 * switch, that sends the choice through BatterySpeedViewModel. newInstance puts the value and type
 * into the arguments, and onCreateDialog reads them back, sets the picker's range and formatter
 * for that type, and binds an InputHandler that keeps value in step with the picker. The OK button
 * is rewired once the dialog is shown, so it stays open while sending. On success the value goes
 * back to the target fragment through onActivityResult, and the dialog is dismissed after the
 * callback.
 */
package eu.seltevex.autopatrol.ui.dialog

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.NumberPicker
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.lifecycle.ViewModelProviders

import eu.seltevex.autopatrol.R
import eu.seltevex.autopatrol.data.DistanceUnit
import eu.seltevex.autopatrol.data.UnitConfig
import eu.seltevex.autopatrol.databinding.FragmentDialogBatterySpeedBinding
import eu.seltevex.autopatrol.util.MessageType

import java.util.Locale

class BatterySpeedDialogFragment : AppCompatDialogFragment() {

    private lateinit var batteryFormatter: NumberPicker.Formatter
    private lateinit var speedFormatter: NumberPicker.Formatter

    /**
     * Holds the value to send. Battery uses the picker number as is, and speed is the picker
     * number times SPEED_STEP. A value of 0 is what the OK button sends when the switch is off.
     */
    var value: Int? = null
    private var type: Type? = null

    private lateinit var binding: FragmentDialogBatterySpeedBinding
    private lateinit var viewModel: BatterySpeedViewModel

    private lateinit var numberPicker: NumberPicker

    companion object {
        const val TAG = "BatterySpeedDialogFragment"
        const val VALUE = "value"
        const val TYPE = "type"

        const val SPEED_STEP = 5

        fun newInstance(value: Int, type: Type): BatterySpeedDialogFragment {
            val fragment = BatterySpeedDialogFragment()
            val args = Bundle().apply {
                putInt(VALUE, value)
                putSerializable(TYPE, type)
            }
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // getInt gives 0 for a missing key, so value is null only when there are no arguments.
        value = arguments?.getInt(VALUE)
        type = arguments?.getSerializable(TYPE) as Type

        val dialogBuilder = AlertDialog.Builder(requireActivity())
        binding = FragmentDialogBatterySpeedBinding.inflate(requireActivity().layoutInflater)
        binding.lifecycleOwner = this

        // For example, a stored speed of 60 puts the picker at 12.
        binding.value = if (type == Type.BATTERY) {
            value
        } else {
            // the speed picker counts in steps of SPEED_STEP
            value?.div(SPEED_STEP)
        }
        // A stored 0 opens the dialog with the switch off.
        binding.isSwitchChecked = value == null || value != 0
        binding.inputHandler = InputHandler()

        val voltsMessage = getString(R.string.volts_format)
        batteryFormatter = NumberPicker.Formatter {
            // The picker number is shown divided by ten, so 125 is formatted as 12.5.
            java.lang.String.format(Locale.getDefault(), voltsMessage, it / 10.0)
        }

        val speedMessage =
            if (UnitConfig.distanceUnit.value == DistanceUnit.MILES) {
                getString(R.string.n_mph)
            } else {
                getString(R.string.n_kmph)
            }
        speedFormatter = NumberPicker.Formatter {
            // For example, picker number 12 is shown as 60 in the current distance unit.
            java.lang.String.format(speedMessage, it * SPEED_STEP)
        }

        numberPicker = binding.root.findViewById(eu.eurotact.etloc.R.id.numberPicker)

        val title: String
        val icon: Int
        val messageType: MessageType
        if (type == Type.BATTERY) {
            title = getString(R.string.more_monitor_battery_status)
            icon = R.drawable.header_battery
            // The range 100 to 255 is shown as 10.0 to 25.5 through batteryFormatter.
            numberPicker.minValue = 100
            numberPicker.maxValue = 255
            numberPicker.setFormatter(batteryFormatter)
            messageType = MessageType.BATTERY
        } else {
            title = getString(R.string.more_monitor_max_speed)
            icon = R.drawable.header_speed
            // The range 6 to 50 is shown as 30 to 250.
            numberPicker.minValue = SPEED_STEP + 1
            numberPicker.maxValue = 50
            numberPicker.setFormatter(speedFormatter)
            messageType = MessageType.MAX_SPEED
        }

        binding.root.findViewById<TextView>(R.id.headerTitleTextView).text = title
        binding.root.findViewById<ImageView>(R.id.headerImageView).setImageResource(icon)

        // Null listeners still create the buttons. The OK click is replaced in the show listener
        // so a click does not dismiss the dialog by itself.
        dialogBuilder
            .setView(binding.root)
            .setPositiveButton(android.R.string.ok, null)
            .setNegativeButton(android.R.string.cancel, null)

        val dialog: AlertDialog = dialogBuilder.create()
        // getButton only returns the button once the dialog is shown, which is why the listener is
        // attached here.
        dialog.setOnShowListener {
            numberPicker.clearFocus()
            val positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
            positiveButton.setOnClickListener {
                // With the switch off, 0 is sent whatever the picker shows.
                if (binding.isSwitchChecked == false) {
                    value = 0
                }

                binding.showProgress = true
                // This local copy is sent, and the same copy is put into the result intent.
                val value = value
                if (value != null && activity != null) {
                    viewModel.sendValue(requireActivity(), value, messageType) { success ->
                        if (activity != null) {
                            if (success) {
                                val intent = Intent()
                                intent.putExtra(VALUE, value)
                                targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_OK, intent)
                            }
                            dismiss()
                        }
                    }
                }
            }
        }
        return dialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The view model is set up here so it is in place when the OK click calls sendValue.
        viewModel = ViewModelProviders.of(this)[BatterySpeedViewModel::class.java]
        super.onCreate(savedInstanceState)
    }

    enum class Type {
        BATTERY, SPEED
    }

    inner class InputHandler {

        /**
         * The formatter is set again on each toggle. Turning the switch on copies the picker's
         * current number into value in sending units. Turning it off leaves value unchanged,
         * because the OK click replaces it with 0.
         */
        fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
            if (type == Type.BATTERY) {
                numberPicker.setFormatter(batteryFormatter)
            } else {
                numberPicker.setFormatter(speedFormatter)
            }
            if (isChecked) {
                value = if (type == Type.BATTERY) numberPicker.value else numberPicker.value * SPEED_STEP
            }
        }

        fun onValueChanged(picker: NumberPicker, oldVal: Int, newVal: Int) {
            // The new picker number is converted the same way as in onCheckedChanged, so for speed
            // 12 becomes 60.
            value = if (type == Type.BATTERY) newVal else newVal * SPEED_STEP
        }
    }

}
