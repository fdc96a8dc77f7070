/*
 * Lets the user choose miles or kilometres and applies the choice through
 * DistanceUnitDialogViewModel without closing the dialog until the outcome is known. Once the
 * dialog is shown, the positive button gets its own listener: a click reads the radio group,
 * disables both buttons and hands the unit to the view model. The view model's isLoading controls
 * whether the buttons are enabled. Its isSuccess either dismisses the dialog or switches it into
 * an error state. onCreate has to run before onCreateDialog, because onCreateDialog reads
 * viewModel.
 */
package eu.seltevex.autopatrol.ui.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.RadioGroup

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import eu.seltevex.autopatrol.R
import eu.seltevex.autopatrol.data.DistanceUnit
import eu.seltevex.autopatrol.data.UnitConfig
import eu.seltevex.autopatrol.databinding.FragmentDialogDistanceUnitBinding

class DistanceUnitDialogFragment : AppCompatDialogFragment() {

    private lateinit var viewModel: DistanceUnitDialogViewModel

    private lateinit var binding: FragmentDialogDistanceUnitBinding

    /**
     * These are assigned only in the show listener, so they stay null until the dialog appears.
     * Every use goes through a safe call.
     */
    private var negativeButton: Button? = null
    private var positiveButton: Button? = null

    enum class Type { OFF, STOP }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProviders.of(this).get(DistanceUnitDialogViewModel::class.java)
        // While isLoading is true both buttons are disabled, and they are re-enabled when it turns
        // false.
        viewModel.isLoading.observe(this, Observer {
            negativeButton?.isEnabled = !it
            positiveButton?.isEnabled = !it
        })
        // The result comes through the retained view model, so after a rotation it reaches the
        // new dialog and not the destroyed one.
        viewModel.isSuccess.observe(this, Observer {
            if (it) {
                dismiss()
            } else {
                showError()
            }
        })
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(activity!!)
        binding = FragmentDialogDistanceUnitBinding.inflate(activity!!.layoutInflater)
        binding.lifecycleOwner = this
        binding.isLoading = viewModel.isLoading
        binding.distanceUnit = UnitConfig.distanceUnit
        // The error state starts out false, and showError is the only place that sets it to true.
        binding.isError = MutableLiveData<Boolean>().also { it.value = false }
        builder
            .setView(binding.root)
            .setTitle(R.string.title_imperial_units)
            .setPositiveButton(R.string.set, null)
            .setNegativeButton(android.R.string.cancel, null)
        val dialog = builder.create()
        // Own click handler on the positive button keeps the dialog open while the unit is being applied
        dialog.setOnShowListener {
            negativeButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE)
            positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE).apply {
                setOnClickListener {
                    onPositiveButtonClicked()
                }
            }
        }
        return dialog
    }

    private fun onPositiveButtonClicked() {
        negativeButton?.isEnabled = false
        positiveButton?.isEnabled = false
        // Loading is raised here, before the view model is called, so the buttons stay locked even
        // on the SMS path, which never touches isLoading itself.
        viewModel.isLoading.postValue(true)
        // Any checked id other than milesRadioButton gives KILOMETERS. That includes the case
        // where nothing is checked and the id is -1.
        val distanceUnit = when (binding.root.findViewById<RadioGroup>(R.id.distanceUnitRadioGroup).checkedRadioButtonId) {
            R.id.milesRadioButton -> DistanceUnit.MILES
            else -> DistanceUnit.KILOMETERS
        }
        activity?.let {
            // The callback posts rather than sets, so it may be called from any thread. The
            // isSuccess observer then handles the result.
            viewModel.setDistanceUnit(distanceUnit, it, viewModel.isSuccess::postValue)
        }
    }

    /**
     * Turns the dialog into an acknowledgement: the cancel button is hidden, and the positive
     * button becomes OK and only dismisses. A failed change therefore cannot be retried from this
     * dialog.
     */
    private fun showError() {
        binding.isError?.postValue(true)
        negativeButton?.visibility = View.GONE
        positiveButton?.setText(android.R.string.ok)
        positiveButton?.setOnClickListener {
            dismiss()
        }
    }

    companion object {
        const val TAG = "DistanceUnitDialogFragment"

        fun newInstance(): DistanceUnitDialogFragment {
            return DistanceUnitDialogFragment()
        }
    }
}
