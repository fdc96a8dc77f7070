/*
 * Offers a choice between two car unit types. Tapping either option closes the dialog and starts
 * CarUnitActivity with the chosen AutoPatrolUnitType under the "type" extra. The cancel button
 * only closes the dialog.
 */
package eu.seltevex.autopatrol.ui.dialog

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialogFragment
import eu.seltevex.autopatrol.R
import eu.seltevex.autopatrol.data.AutoPatrolUnitType
import eu.seltevex.autopatrol.ui.settings.carunit.CarUnitActivity

class UnitTypeDialogFragment: AppCompatDialogFragment() {

    companion object {
        fun newInstance(): UnitTypeDialogFragment {
            return UnitTypeDialogFragment()
        }

        const val TAG = "UnitTypeDialogFragment"
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(activity!!).let {
            val inflater = activity!!.layoutInflater
            // A null parent is passed because the AlertDialog supplies its own container for the
            // view.
            val view: View = inflater.inflate(R.layout.fragment_dialog_unit_type, null)
            val etloc30sTextView = view.findViewById<TextView>(R.id.etloc30sTextView)
            etloc30sTextView.setOnClickListener {
                val activityIntent = Intent(this@UnitTypeDialogFragment.context, CarUnitActivity::class.java)
                activityIntent.putExtra("type", AutoPatrolUnitType.ETLOC30S)
                dismiss()
                // The activity is read with a null check, so if the fragment is no longer
                // attached, nothing is started.
                activity?.let {a -> a.startActivity(activityIntent) }
            }
            val etloc50TextView = view.findViewById<TextView>(R.id.etloc50TextView)
            // Mirrors the handler above; only the unit type put into the intent differs.
            etloc50TextView.setOnClickListener {
                val activityIntent = Intent(this@UnitTypeDialogFragment.context, CarUnitActivity::class.java)
                activityIntent.putExtra("type", AutoPatrolUnitType.ETLOC50)
                dismiss()
                activity?.let {a -> a.startActivity(activityIntent) }
            }

            it.setView(view)
                .setTitle(R.string.car_unit_type)
                .setNegativeButton(android.R.string.cancel, null)
                .create()
        }
    }
}
