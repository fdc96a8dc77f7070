/*
 * Shows a confirmation dialog that either turns the unit off or toggles its stop function,
 * depending on the Type in the arguments. A click goes through two steps: the first press sets
 * isConfirmation and relabels the positive button, and the second disables it and calls the view
 * model. The success callback then disconnects and dismisses for OFF, or restores the button for
 * STOP. onCreate must run before onCreateDialog, since it sets type and viewModel. The button
 * fields are only filled once the dialog is shown, so earlier code reaches them through nullable
 * references.
 */
package eu.seltevex.autopatrol.ui.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import android.app.Dialog
import eu.seltevex.autopatrol.R
import eu.seltevex.autopatrol.data.dto.STConfig
import eu.seltevex.autopatrol.databinding.FragmentDialogOffStopBinding
import eu.seltevex.autopatrol.net.SocketService

class OffStopDialogFragment : AppCompatDialogFragment() {

    enum class Type {
        OFF,
        STOP
    }

    companion object {

        const val TAG = "OffStopDialogFragment"

        @Suppress("PrivatePropertyName")
        private const val TYPE = "type"

        fun newInstance(type: Type): OffStopDialogFragment {
            val dialog = OffStopDialogFragment()

            val bundle = Bundle()
            bundle.putSerializable(TYPE, type)
            dialog.arguments = bundle

            return dialog
        }

    }

    private lateinit var viewModel: OffStopDialogViewModel
    private lateinit var type: Type

    /**
     * Assigned in the show listener; null until then, hence the safe calls on these fields.
     */
    private var positiveButton: Button? = null
    private var negativeButton: Button? = null

    /**
     * Shared by the observer, dialog creation and the success callback, so the restored label
     * reflects the latest stop state.
     */
    private var positiveButtonText = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        type = arguments?.getSerializable(TYPE) as Type? ?: Type.OFF

        viewModel = ViewModelProviders.of(this).get(OffStopDialogViewModel::class.java)
        viewModel.stConfig.observe(this, Observer<STConfig> {
            // Only STOP dialogs take their label from the stop state.
            if (type == Type.OFF) return@Observer
            // Stop off and not requested gives the activate label; any other combination, such as
            // stop off but requested, gives deactivate.
            positiveButtonText = getString(
                if (!it.isStopOn && !it.isStopRequested) R.string.activate_stop_function
                else R.string.deactivate_stop_function
            )
            positiveButton?.text = positiveButtonText
        })
        // The config is loaded only for STOP; OFF never reads it.
        if (type == Type.STOP) viewModel.getSTConfig()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val alertDialogBuilder = AlertDialog.Builder(activity!!)

        val layoutInflater = activity!!.layoutInflater

        val fragmentDialogOffStopBinding = FragmentDialogOffStopBinding.inflate(layoutInflater)

        // Lets the layout's LiveData bindings refresh with this fragment's lifecycle.
        fragmentDialogOffStopBinding.lifecycleOwner = this
        fragmentDialogOffStopBinding.type = type
        fragmentDialogOffStopBinding.stConfig = viewModel.stConfig
        fragmentDialogOffStopBinding.isLoading = viewModel.isLoading
        fragmentDialogOffStopBinding.isConfirmation = viewModel.isConfirmation

        // Initial label; for STOP the observer may replace it once stConfig arrives.
        positiveButtonText =
            getString(if (type == Type.STOP) R.string.activate_stop_function else R.string.turn_unit_off)

        val customTitleView = layoutInflater.inflate(R.layout.layout_dialog_header, fragmentDialogOffStopBinding.root as ViewGroup, false)
        customTitleView.findViewById<TextView>(R.id.headerTitleTextView).text =
            getString(if (type == Type.STOP) R.string.stop else R.string.title_turn_unit_off)
        customTitleView.findViewById<ImageView>(R.id.headerImageView)
            .setImageResource(if (type == Type.STOP) R.drawable.header_stop else R.drawable.header_power_off)

        alertDialogBuilder.setView(fragmentDialogOffStopBinding.root)
            .setCustomTitle(customTitleView)
            .setPositiveButton(positiveButtonText, null)
            .setNegativeButton(android.R.string.cancel, null)

        val onSetSuccess: () -> Unit = {
            activity?.let {
                when (type) {
                    Type.OFF -> {
                        if (SocketService.instance.isConnected) SocketService.instance.disconnect()
                        dialog?.dismiss()
                    }
                    Type.STOP -> {
                        positiveButton?.apply {
                            text = positiveButtonText
                            isEnabled = true
                        }

                        // After a stop change, cancel becomes close.
                        negativeButton?.text = it.getString(R.string.close)
                    }
                }
            }
        }

        val onPositiveButtonClicked: (View) -> Unit = {
            if (viewModel.isConfirmation.value == true) {
                // Disabled to block repeated requests while one is pending; for STOP, onSetSuccess
                // enables it again.
                positiveButton?.isEnabled = false
                when (type) {
                    Type.OFF -> activity?.let { viewModel.setUnitOff(it, onSetSuccess) }
                    Type.STOP -> viewModel.setStop(onSetSuccess)
                }
            } else {
                viewModel.isConfirmation.postValue(true)
                positiveButton?.text = getString(android.R.string.yes)
            }
        }

        val alertDialog = alertDialogBuilder.create()
        alertDialog.setOnShowListener {
            alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).apply {
                // The builder fixed the label at creation, so this reapplies any change the
                // observer made in the meantime.
                text = positiveButtonText
                // Replacing the button's own click listener stops AlertDialog from dismissing on
                // press, which the two-step confirmation relies on.
                setOnClickListener { onPositiveButtonClicked(it) }
                positiveButton = this
            }
            negativeButton = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE)
        }

        return alertDialog
    }

}
