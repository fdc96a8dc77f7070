/*
 * Shows a dialog for checking a unit's SIM credit, backed by a CreditDialogViewModel for the unit
 * id stored in preferences. The binding shows the view model's command, response and downloading
 * state. The check button can only be wired up in the show listener, since the dialog's buttons
 * exist only after it is shown. That button is enabled only while nothing is downloading and the
 * command text is not empty. Once any response arrives, the button is hidden.
 */
package eu.seltevex.autopatrol.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import eu.seltevex.autopatrol.App
import eu.seltevex.autopatrol.R
import eu.seltevex.autopatrol.databinding.FragmentDialogCreditBinding
import eu.seltevex.autopatrol.ui.IdAwareBaseViewModel

class CreditDialogFragment : AppCompatDialogFragment() {

    companion object {
        const val TAG = "CreditDialogFragment"

        fun newInstance() = CreditDialogFragment()
    }

    private lateinit var viewModel: CreditDialogViewModel

    private var editText: EditText? = null
    private var positiveButton: Button? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is scoped to this fragment and keyed by the unit id, so it needs the
        // activity to be attached when onCreate runs.
        viewModel = ViewModelProviders.of(this, IdAwareBaseViewModel.Factory(activity!!.application, App.preferences.unitId)).get(CreditDialogViewModel::class.java)

        // A null downloading value counts as downloading, so the button stays disabled until the
        // view model posts false. For example, null gives !(true), which is false, so the button
        // is disabled.
        viewModel.isDownloading.observe(
            this,
            Observer { value ->
                positiveButton?.let {
                    it.isEnabled = with(editText) {
                        !(value ?: true) && (this != null) && (text != null) && text!!.isNotEmpty()
                    }
                }
            })

        // Any non-null response hides the check button, which leaves only the close button.
        viewModel.response.observe(
            this,
            Observer { response ->
                positiveButton?.visibility = if (response != null) View.GONE else View.VISIBLE
            })
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(activity!!)
        val inflater = activity!!.layoutInflater

        val binding = FragmentDialogCreditBinding.inflate(inflater)
        // The lifecycle owner lets the binding observe the LiveData values it is given.
        binding.lifecycleOwner = this
        binding.command = viewModel.command
        binding.response = viewModel.response
        binding.isDownloading = viewModel.isDownloading
        editText = binding.root.findViewById(R.id.commandEditText)

        // The root is passed only for layout params and the header is not attached to it, because
        // it is used as the dialog's custom title.
        val header = inflater.inflate(R.layout.layout_dialog_header, binding.root as ViewGroup, false)

        header.findViewById<TextView>(R.id.headerTitleTextView).text = getString(R.string.title_check_sim_credit)
        header.findViewById<ImageView>(R.id.headerImageView).visibility = View.GONE

        builder.setView(binding.root)
            .setCustomTitle(header)
            .setNegativeButton(R.string.close, null)
            .setPositiveButton(R.string.check_credit, null)

        val dialog = builder.create()
        dialog.setOnShowListener {
            positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE).apply {
                isEnabled = with(editText) {
                    !(viewModel.isDownloading.value ?: true) && (this != null) && (text != null) && text!!.isNotEmpty()
                }
                setOnClickListener {
                    activity?.run {
                        // The callback runs only on the SMS path, so the socket path leaves the
                        // dialog open to show the response.
                        viewModel.getCredit(this) {
                            dismiss()
                        }
                    }
                }
            }

            binding.root.findViewById<EditText>(R.id.commandEditText).addTextChangedListener(
                object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
                    override fun afterTextChanged(s: Editable?) {
                        // On each edit the button follows only whether the text is empty.
                        positiveButton?.isEnabled = !s.isNullOrEmpty()
                    }
                })
        }

        return dialog
    }
}
