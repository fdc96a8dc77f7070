/*
 * Builds a dialog showing one HTML-formatted info text. The text is chosen by the Type stored in
 * the fragment arguments and, for DASHBOARD and MORE, by the current UnitConfig.unitType pair.
 * newInstance puts the type in a Bundle so it survives fragment recreation. onCreateDialog reads
 * it back, picks the string resource, renders it and adds a close button.
 */
package eu.seltevex.autopatrol.ui.dialog

import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialogFragment
import eu.seltevex.autopatrol.R
import eu.seltevex.autopatrol.data.AutoPatrolUnitType
import eu.seltevex.autopatrol.data.UnitConfig

class InfoDialogFragment : AppCompatDialogFragment() {

    enum class Type {
        DASHBOARD,
        MORE,
        CAR_UNIT_30S,
        CAR_UNIT_50
    }

    companion object {

        @Suppress("PrivatePropertyName")
        private const val ARG_TYPE = "type"

        const val TAG = "InfoDialogFragment"

        fun newInstance(type: Type): InfoDialogFragment {
            val dialog = InfoDialogFragment()

            val bundle = Bundle()
            bundle.putSerializable(ARG_TYPE, type)
            dialog.arguments = bundle

            return dialog
        }

    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val alertDialogBuilder = AlertDialog.Builder(activity!!)
        val dialogView = activity!!.layoutInflater.inflate(R.layout.fragment_dialog_info, null)

        // A missing argument falls back to DASHBOARD.
        val type = arguments?.get(ARG_TYPE) as Type? ?: Type.DASHBOARD

        val message = getString(
            when (type) {
                Type.DASHBOARD -> {
                    // The Boolean half of unitType selects the data text; a null unitType or a
                    // false flag falls back to the sms text.
                    UnitConfig.unitType.value?.takeIf { it.second }?.run { R.string.info_dashboard_data }
                        ?: R.string.info_dashboard_sms
                }
                Type.MORE -> {
                    // Checks run in order: an ETLOC30S unit gets info_more_30s whatever its flag,
                    // any other unit with the flag set gets the data text, and anything else,
                    // including null, gets the sms text.
                    UnitConfig.unitType.value?.takeIf { it.first == AutoPatrolUnitType.ETLOC30S }?.run { R.string.info_more_30s }
                        ?: UnitConfig.unitType.value?.takeIf { it.second }?.run { R.string.info_more_50_data }
                        ?: R.string.info_more_50_sms
                }
                Type.CAR_UNIT_30S -> R.string.info_car_unit_30s
                Type.CAR_UNIT_50 -> R.string.info_car_unit_50
            }
        )

        val messageTextView = dialogView.findViewById<TextView>(R.id.infoTextView)
        // The single-argument Html.fromHtml is deprecated from API 24, so newer devices use the
        // overload with legacy mode.
        @Suppress("DEPRECATION")
        messageTextView.text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(message, Html.FROM_HTML_MODE_LEGACY)
        } else {
            Html.fromHtml(message)
        }

        // A null listener leaves the button to just dismiss the dialog.
        alertDialogBuilder.setView(dialogView).setNeutralButton(R.string.close, null)

        return alertDialogBuilder.create()
    }

}
