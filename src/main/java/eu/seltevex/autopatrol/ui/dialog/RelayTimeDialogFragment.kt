/*
 * Shows a dialog for picking a relay switching time on a number picker, in seconds, minutes or
 * permanent, and sends the edited value back to the target fragment. newInstance puts the value in
 * the arguments. onCreateDialog reads it, binds it with an InputHandler to the inflated layout,
 * and sets the picker's range and labels. InputHandler keeps the value's seconds and unit in step
 * with the picker while the dialog is open. Only OK sends a result, and it carries the edited
 * object through onActivityResult.
 */
package eu.seltevex.autopatrol.ui.dialog

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.NumberPicker
import android.widget.RadioGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialogFragment
import eu.seltevex.autopatrol.R
import eu.seltevex.autopatrol.data.RelayHomeUnit
import eu.seltevex.autopatrol.data.dto.RelayTimeDTO
import eu.seltevex.autopatrol.databinding.FragmentDialogRelayTimeBinding
import eu.seltevex.autopatrol.ui.view.UnfocusableNumberPicker
import java.util.Locale

class RelayTimeDialogFragment : AppCompatDialogFragment() {

    /**
     * Read from the arguments in onCreateDialog and changed in place by InputHandler. Its seconds
     * field holds seconds; the picker shows either those seconds or them divided by 60, depending
     * on the unit.
     */
    private var relayTime: RelayTimeDTO? = null
    private lateinit var numberPicker: NumberPicker
    private lateinit var secondsFormatter: NumberPicker.Formatter
    private lateinit var minutesFormatter: NumberPicker.Formatter

    companion object {

        const val RELAY_TIME = "relay_time"
        const val TAG = "RelayTimeDialogFragment"

        /**
         * Create the dialog through this method, since onCreateDialog casts the RELAY_TIME
         * argument with no fallback.
         */
        fun newInstance(relayTime: RelayTimeDTO): RelayTimeDialogFragment =
            RelayTimeDialogFragment().apply {
                val args = Bundle()
                args.putSerializable(RELAY_TIME, relayTime)
                arguments = args
            }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        relayTime = arguments?.getSerializable(RELAY_TIME) as RelayTimeDTO

        val alertDialogBuilder = AlertDialog.Builder(activity!!)
        val binding = FragmentDialogRelayTimeBinding.inflate(activity!!.layoutInflater)
        binding.lifecycleOwner = this
        binding.relayTime = relayTime
        binding.inputHandler = InputHandler()

        numberPicker = binding.root.findViewById<UnfocusableNumberPicker>(R.id.numberPicker)
        // Zero is allowed only when gpsAlarm is set, which also picks the title; otherwise the
        // range is 1 to 240 in the chosen unit.
        numberPicker.minValue = if (relayTime?.gpsAlarm == null) 1 else 0
        numberPicker.maxValue = 240

        val formatStringSeconds = getString(R.string.n_seconds)
        val formatStringMinutes = getString(R.string.n_minutes)

        // Each picker value is labelled through a string resource, so in minutes mode a shown 5
        // uses n_minutes while 300 seconds are stored.
        secondsFormatter = NumberPicker.Formatter { String.format(Locale.getDefault(), formatStringSeconds, it) }
        minutesFormatter = NumberPicker.Formatter { String.format(Locale.getDefault(), formatStringMinutes, it) }

        if(relayTime?.relayUnit == RelayHomeUnit.MINUTES) {
            numberPicker.setFormatter(minutesFormatter)
        } else {
            numberPicker.setFormatter(secondsFormatter)
        }

        alertDialogBuilder.setView(binding.root)
            .setTitle(
                if (relayTime?.gpsAlarm == null) R.string.car_unit_relay_switch_from_dashboard else R.string.car_unit_relay_switch_during_alarm
            )
            .setPositiveButton(android.R.string.ok, null)
            .setNegativeButton(android.R.string.cancel, null)

        val dialog = alertDialogBuilder.create()

        // The OK button is fetched on show and given its own listener, so the result is sent
        // before this code calls dismiss.
        dialog.setOnShowListener(object : DialogInterface.OnShowListener {
            override fun onShow(di: DialogInterface) {
                val button = dialog
                    .getButton(AlertDialog.BUTTON_POSITIVE)
                button.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        val resultIntent = Intent()
                        resultIntent.putExtra(RELAY_TIME, relayTime)
                        // Goes to the fragment and request code set as target; Cancel sends no
                        // result.
                        targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_OK, resultIntent)
                        dismiss()
                    }
                })
            }
        })

        return dialog
    }

    /**
     * Its methods match the RadioGroup checked-change and NumberPicker value-change signatures,
     * and both do nothing when relayTime is null.
     */
    inner class InputHandler {

        // The picker value is kept while the unit changes, so the stored seconds are rescaled
        fun onUnitChanged(radioGroup: RadioGroup, checkedId: Int) {
            if (relayTime != null) {
                val prev = relayTime!!.relayUnit
                when (checkedId) {
                    R.id.secondsRadioButton -> {
                        relayTime!!.relayUnit = RelayHomeUnit.SECONDS
                        // Example: a picker at 5 in minutes stores 300; switching to seconds gives
                        // 300 / 60 = 5. Coming from PERMANENT, the seconds are left unchanged.
                        if (prev != RelayHomeUnit.PERMANENT) {
                            relayTime!!.seconds /= 60
                        }
                        numberPicker.isEnabled = true
                        numberPicker.setFormatter(secondsFormatter)
                    }
                    R.id.minutesRadioButton -> {
                        relayTime!!.relayUnit = RelayHomeUnit.MINUTES
                        if (prev != RelayHomeUnit.PERMANENT) {
                            // Example: 45 seconds becomes 2700, matching the shown 45 now read as
                            // minutes.
                            relayTime!!.seconds *= 60
                        }
                        numberPicker.isEnabled = true
                        numberPicker.setFormatter(minutesFormatter)
                    }
                    R.id.permanentRadioButton -> {
                        relayTime!!.relayUnit = RelayHomeUnit.PERMANENT
                        // The seconds stay as they are; the picker is locked until a timed unit is
                        // chosen again.
                        numberPicker.isEnabled = false
                    }
                }
            }
        }

        fun onValueChanged(picker: NumberPicker, oldVal: Int, newVal: Int) {
            if (relayTime != null) {
                // Converts the picker reading to seconds: 3 in minutes mode stores 180, and 3 in
                // seconds mode stores 3.
                relayTime!!.seconds = if (relayTime?.relayUnit == RelayHomeUnit.MINUTES) newVal * 60 else newVal
            }
        }

    }

}
