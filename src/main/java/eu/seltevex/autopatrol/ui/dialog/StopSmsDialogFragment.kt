/*
 * Shows a two-step dialog for sending a stop SMS. The first tap on activate or deactivate records
 * the choice and switches the dialog into confirmation mode; a second tap then sends the SMS
 * through the view model and closes the dialog. The chosen option lives in a LiveData on the
 * binding and is restored from saved state, while the confirmation flag lives in the view model.
 */
package eu.seltevex.autopatrol.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProviders

import eu.seltevex.autopatrol.R
import eu.seltevex.autopatrol.databinding.FragmentDialogStopSmsBinding

class StopSmsDialogFragment : AppCompatDialogFragment() {

    companion object {
        const val TAG = "StopDialogFragment"

        private const val KEY_STOP_ON_SELECTED = "isStopOnSelected"

        fun newInstance(): StopSmsDialogFragment {
            return StopSmsDialogFragment()
        }
    }

    private lateinit var viewModel: OffStopDialogViewModel
    private lateinit var binding: FragmentDialogStopSmsBinding

    // Views
    internal var negativeButton: Button? = null
    internal var positiveButton: Button? = null

    enum class Type {
        OFF, STOP
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment, so the confirmation flag outlives dialog recreation.
        viewModel = ViewModelProviders.of(this).get(OffStopDialogViewModel::class.java)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val activity = this.activity!!
        val builder = AlertDialog.Builder(activity)
        val inflater = activity.layoutInflater
        binding = FragmentDialogStopSmsBinding.inflate(inflater).apply {
            lifecycleOwner = this@StopSmsDialogFragment
            isConfirmation = viewModel.isConfirmation
            // The value stays null unless saved state holds the key; onButtonClicked then treats
            // null as true.
            isStopOnSelected = MutableLiveData<Boolean>().apply {
                if (savedInstanceState?.containsKey(KEY_STOP_ON_SELECTED) == true) {
                    value = savedInstanceState.getBoolean(KEY_STOP_ON_SELECTED)
                }
            }
        }
        // The root is passed only for layout params; attachToRoot is false.
        val title = inflater.inflate(
            R.layout.layout_dialog_header,
            binding.root as ViewGroup,
            false
        )
        val titleTextView: TextView = title.findViewById(R.id.headerTitleTextView)
        titleTextView.text = getString(R.string.stop)
        val headerImageView: ImageView = title.findViewById(R.id.headerImageView)
        headerImageView.setImageResource(R.drawable.header_stop)
        // Null listeners here, because the real handlers are set in the show listener and replace
        // the default ones, so a button press no longer dismisses automatically.
        builder.setView(binding.root)
            .setCustomTitle(title)
            .setPositiveButton(R.string.activate_stop_function, null)
            .setNeutralButton(android.R.string.cancel, null)
            .setNegativeButton(R.string.deactivate_stop_function, null)
        val dialog = builder.create()
        dialog.setOnShowListener {
            positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE).apply {
                setOnClickListener {
                    onButtonClicked(true)
                }
            }
            negativeButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE).apply {
                setOnClickListener {
                    onButtonClicked(false)
                }
            }
            dialog.getButton(AlertDialog.BUTTON_NEUTRAL)?.setOnClickListener {
                dismiss()
            }
        }
        return dialog
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // State can be saved before onCreateDialog has assigned the binding.
        if (::binding.isInitialized) {
            binding.isStopOnSelected?.value?.let { outState.putBoolean(KEY_STOP_ON_SELECTED, it) }
        }
    }

    internal fun onButtonClicked(isStopSelected: Boolean) {
        // A null flag counts as the first step.
        val isConfirmation = viewModel.isConfirmation.value ?: false
        if (isConfirmation) {
            activity?.also {
                // If no choice was recorded, true is sent.
                val isStopOnSelected = binding.isStopOnSelected?.value ?: true
                viewModel.sendStopSms(it, isStopOnSelected)
            }
            dismiss()
        } else {
            // The first tap stores which button was pressed, e.g. deactivate stores false, and
            // confirming with yes then sends false.
            viewModel.isConfirmation.postValue(true)
            binding.isStopOnSelected?.postValue(isStopSelected)
            // Only the relabelled positive button and cancel stay visible for the confirmation
            // step.
            negativeButton?.visibility = View.GONE
            positiveButton?.text = getString(android.R.string.yes)
        }
    }
}
