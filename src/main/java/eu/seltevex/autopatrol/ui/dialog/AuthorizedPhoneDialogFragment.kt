/*
 * Shows a dialog for creating or editing one authorized phone of a unit, built from the arguments
 * that newInstance stores. onCreateDialog reads those arguments, makes a new AuthorizedPhone when
 * none was passed, and binds it to the layout. When OK is pressed, it checks the number and the
 * alarm flags. If they pass, it returns the phone and its index through the target fragment's
 * onActivityResult.
 */
package eu.seltevex.autopatrol.ui.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialogFragment
import eu.seltevex.autopatrol.R
import eu.seltevex.autopatrol.data.AutoPatrolUnitType
import eu.seltevex.autopatrol.databinding.FragmentDialogAuthorizedPhoneBinding
import eu.seltevex.autopatrol.model.AuthorizedPhone

class AuthorizedPhoneDialogFragment : AppCompatDialogFragment() {
    private lateinit var numberEditText: EditText

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder: AlertDialog.Builder = AlertDialog.Builder(activity!!)
        val inflater: LayoutInflater = activity!!.layoutInflater
        // With no arguments at all, unitId is null, and that null also ends up in a newly created
        // phone.
        val unitId = arguments?.getLong(UNIT_ID, -1)
        val phoneIndex = arguments?.getInt(PHONE_INDEX, -1)
        val unitType = arguments?.getSerializable(UNIT_TYPE) as AutoPatrolUnitType?
            ?: AutoPatrolUnitType.ETLOC30S

        val binding: FragmentDialogAuthorizedPhoneBinding =
            FragmentDialogAuthorizedPhoneBinding.inflate(inflater)
        binding.lifecycleOwner = this

        var authorizedPhone = arguments?.getSerializable(AUTHORIZED_PHONE) as AuthorizedPhone?
        if (authorizedPhone == null) {
            // A stored unit id of -1 becomes null here, so a new phone made without a real unit
            // carries no unit id.
            authorizedPhone = AuthorizedPhone(
                null,
                if (unitId != -1L) {
                    unitId
                } else {
                    null
                }
            )
        }
        binding.phone = authorizedPhone
        binding.unitType = unitType

        // The listener below reads this lateinit field, so it must be set before the dialog is
        // shown.
        numberEditText = binding.root.findViewById(R.id.numberEditText)

        builder.setView(binding.getRoot())
                .setTitle(R.string.authorized_phone_title)
                .setPositiveButton(android.R.string.ok, null)
                .setNegativeButton(android.R.string.cancel, null)
        val dialog: AlertDialog = builder.create()

        // The positive button listener is set on show so that failed validation keeps the dialog open
        dialog.setOnShowListener {
            val btnPos = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
            btnPos.setOnClickListener {
                // Numbers of 1 to 4 characters are rejected; longer ones must start with "+"
                if ((1..4).contains(numberEditText.length())) {
                    numberEditText.error = getString(R.string.error_phone_number_format)
                    return@setOnClickListener
                }
                val phone = binding.phone
                // For example, "+37012345" is accepted and "37012345" is rejected.
                if (numberEditText.length() > 4 && !numberEditText.getText().startsWith("+")) {
                    numberEditText.error = getString(R.string.error_phone_number_format)
                    return@setOnClickListener
                } else if (phone != null && numberEditText.length() > 0) {
                    // When a number is given, at least one of these four boolean alarm flags must
                    // be set, or a toast is shown and the dialog stays open.
                    val selectedCount = listOf(
                        phone.alarmSystem,
                        phone.alarmArea,
                        phone.alarmInput,
                        phone.alarmGPS
                    ).count { it }

                    if (selectedCount == 0) {
                        Toast.makeText(context, R.string.no_alarm_selected, Toast.LENGTH_SHORT)
                            .show()
                        return@setOnClickListener
                    }
                }

                val intent = Intent()
                // This sends binding.phone, the object the layout was bound to, rather than a new
                // copy built from the fields.
                intent.putExtra(AUTHORIZED_PHONE, binding.phone)

                // An index of -1 is left out of the result, so the missing extra marks a call made
                // without an index.
                if (phoneIndex != -1) {
                    intent.putExtra(PHONE_INDEX, phoneIndex)
                }
                // Without a target fragment no result is delivered, but the dialog is still
                // dismissed.
                targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_OK, intent)
                dismiss()
            }
        }

        return dialog
    }

    companion object {
        const val TAG = "AuthorizedPhoneDialogFragment"
        const val AUTHORIZED_PHONE = "authorized_phone"
        const val PHONE_INDEX = "phone_index"
        /**
         * These keys are private because they are only passed from newInstance to onCreateDialog
         * and are never part of the result.
         */
        private const val UNIT_TYPE = "unit_type"
        private const val UNIT_ID = "unit_id"

        fun newInstance(
            unitId: Long,
            unitType: AutoPatrolUnitType,
            authorizedPhone: AuthorizedPhone?,
            index: Int
        ): AuthorizedPhoneDialogFragment {
            val fragment = AuthorizedPhoneDialogFragment()
            val args = Bundle()

            // A null phone leaves its key absent, which makes onCreateDialog create a new phone
            // for unitId.
            if (authorizedPhone != null) {
                args.putSerializable(AUTHORIZED_PHONE, authorizedPhone)
            }

            args.putInt(PHONE_INDEX, index)
            args.putLong(UNIT_ID, unitId)
            args.putSerializable(UNIT_TYPE, unitType)

            fragment.arguments = args
            return fragment
        }
    }
}
