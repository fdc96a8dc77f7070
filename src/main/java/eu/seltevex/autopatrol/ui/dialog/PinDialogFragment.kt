/*
 * Shows an AlertDialog where the user types a four-character PIN and sends it through
 * PinDialogViewModel. The layout binding and this fragment's observers share the view model's
 * pinCode and isLoading. Both observers apply the same rule: Send is enabled only for a PIN of
 * exactly four characters while nothing is loading. The button reference exists only once the
 * dialog is shown, and its click handler replaces the default one so the dialog stays open until
 * sending succeeds.
 */
package eu.seltevex.autopatrol.ui.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import eu.seltevex.autopatrol.R
import eu.seltevex.autopatrol.databinding.FragmentDialogPinBinding

/**
 * Dialog pro zadání nového PINu
 */
class PinDialogFragment : AppCompatDialogFragment() {

    private lateinit var viewModel: PinDialogViewModel

    /**
     * Null until onShow, so observer updates before the dialog appears are skipped.
     */
    private var positiveButton: Button? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProviders.of(this).get(PinDialogViewModel::class.java)
        // Both observers are needed because a change to either value can flip the button state.
        viewModel.pinCode.observe(this, Observer {
            // Podle délky PINu povolovat tlačítko "Odeslat"
            positiveButton?.isEnabled = !(viewModel.isLoading.value ?: false) && it.length == 4
        })
        viewModel.isLoading.observe(this, Observer {
            val buttonEnabled = viewModel.pinCode.value?.length == 4
            // Pokud probíhá načítání, nelze odeslat požadavek
            positiveButton?.isEnabled = buttonEnabled && !it
        })
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(activity!!)
        val binding: FragmentDialogPinBinding = FragmentDialogPinBinding.inflate(activity!!.layoutInflater).apply {
            // Giving the binding a lifecycle owner lets the layout follow LiveData changes.
            lifecycleOwner = this@PinDialogFragment
            pinCode = viewModel.pinCode
            isLoading = viewModel.isLoading
        }

        builder.setView(binding.root)
                .setTitle(R.string.enter_new_pin)
                .setNeutralButton(android.R.string.cancel, null)
                .setPositiveButton(R.string.send, null)

        val dialog: AlertDialog = builder.create()
        dialog.setOnShowListener(object : DialogInterface.OnShowListener {
            override fun onShow(di: DialogInterface?) {
                positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE)

                positiveButton?.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View?) {
                        activity?.let { activity ->
                            viewModel.sendPinCode(activity) {
                                // The dialog closes only from the view model's success callback;
                                // on failure it stays open.
                                dismiss()
                            }
                        }
                    }
                })
            }
        })

        return dialog
    }

    companion object {

        const val TAG: String = "PinDialogFragment"

        fun newInstance(): PinDialogFragment {
            return PinDialogFragment()
        }
    }
}
