/*
 * Shows a dialog for when the unit cannot be reached and lets the user ask it to connect by SMS.
 * The dialog watches SocketService.state through data binding and dismisses itself once the state
 * becomes CONNECTED. The first press of the positive button changes the title and shows a day
 * picker bound to binding.value. The second press sends the connect SMS with
 * ConnectViewModel.connectTime in hours and closes the dialog. Cancel disconnects the socket
 * service.
 */
package eu.seltevex.autopatrol.ui.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.widget.Button
import android.widget.NumberPicker

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import eu.seltevex.autopatrol.R
import eu.seltevex.autopatrol.databinding.FragmentDialogConnectBinding
import eu.seltevex.autopatrol.net.SocketService

class ConnectDialogFragment : AppCompatDialogFragment() {

    lateinit var numberPicker: NumberPicker
    lateinit var viewModel: ConnectViewModel

    private lateinit var timeFormatter: NumberPicker.Formatter

    override fun onCreate(savedInstanceState: Bundle?) {
        // The view model is scoped to this fragment, so the chosen connectTime is kept across
        // configuration changes.
        viewModel = ViewModelProviders.of(this).get(ConnectViewModel::class.java)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(activity!!)
        val binding = FragmentDialogConnectBinding.inflate(activity!!.layoutInflater)
        binding.lifecycleOwner = this
        binding.connectionState = SocketService.state
        // The observer is tied to this fragment's lifecycle, so it stops when the fragment is
        // destroyed.
        SocketService.state.observe(this, Observer {
            if (it == SocketService.State.CONNECTED) {
                dismiss()
            }
        })

        timeFormatter = NumberPicker.Formatter {
            // The day count is used both to choose the plural form and as its argument, so 3 shows
            // the quantity string for 3.
            resources.getQuantityString(R.plurals.n_days, it, it)
        }
        numberPicker = binding.root.findViewById(eu.eurotact.etloc.R.id.numberPicker)
        // The picker allows 1 to 5 days.
        numberPicker.minValue = 1
        numberPicker.setFormatter(timeFormatter)
        numberPicker.maxValue = 5

        builder.setView(binding.root)
                .setTitle(R.string.dialog_unable_to_connect_title)
                .setPositiveButton(R.string.connect, null)
                .setNegativeButton(android.R.string.cancel) { _, _ ->
                    SocketService.instance.disconnect()
                }

        val dialog = builder.create()

        dialog.setOnShowListener {
            numberPicker.clearFocus()
            // Replacing the button's own click listener after the dialog is shown keeps the dialog
            // from closing on the first press, so it can move to the picker step.
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener {
                // Once a value has been chosen, the click sends the connect SMS;
                // otherwise the time picker is shown first
                if (binding.value != null) {
                    activity?.let { activity ->
                        viewModel.sendConnectSms(activity)
                        dismiss()
                        return@setOnClickListener
                    }
                }

                this@ConnectDialogFragment.dialog.setTitle(R.string.dialog_connect_title)
                // Hours become days for the picker: the default 120 hours shows as 5.
                binding.value = viewModel.connectTime / 24
                binding.inputHandler = InputHandler()
                (it as? Button)?.text
            }
        }

        return dialog
    }

    inner class InputHandler {

        fun onValueChanged(picker: NumberPicker, oldVal: Int, newVal: Int) {
            // Days are stored back as hours, so picking 3 sets connectTime to 72.
            viewModel.connectTime = newVal * 24
        }

    }

    enum class Type {
        BATTERY, SPEED
    }

    companion object {
        const val TAG = "ConnectDialogFragment"

        fun newInstance(): ConnectDialogFragment = ConnectDialogFragment()
    }

}
