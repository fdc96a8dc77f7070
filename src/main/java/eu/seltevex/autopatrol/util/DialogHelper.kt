/*
 * Builds and immediately shows three kinds of AlertDialog from string resources. One asks the user
 * to add a unit first, one confirms leaving without saving, and one shows a plain message. In
 * each, the negative or neutral button has no handler, so it only dismisses the dialog.
 */
package eu.seltevex.autopatrol.util

import android.app.Activity

import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentManager

import eu.seltevex.autopatrol.R
import eu.seltevex.autopatrol.ui.dialog.UnitTypeDialogFragment

object DialogHelper {

    /**
     * On OK, opens UnitTypeDialogFragment under the tag "UnitTypeDialogFragment" in the given
     * fragment manager.
     */
    fun showAddUnitDialog(activity: Activity, fragmentManager: FragmentManager) {
        AlertDialog.Builder(activity)
            .setTitle(R.string.title_add_unit_first)
            .setMessage(R.string.message_add_unit_first)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                UnitTypeDialogFragment.newInstance()
                    .show(fragmentManager, "UnitTypeDialogFragment")
            }
            .setNegativeButton(R.string.cancel, null)
            .create()
            .show()
    }

    /**
     * onConfirmedAction runs only on Yes; No just dismisses.
     */
    fun showExitWithoutSavingDialog(activity: Activity, onConfirmedAction: () -> Unit) {
        AlertDialog.Builder(activity)
            .setTitle(R.string.title_exit_without_saving)
            .setMessage(R.string.message_exit_without_saving)
            .setPositiveButton(android.R.string.yes) { _, _ ->
                onConfirmedAction()
            }
            .setNegativeButton(android.R.string.no, null)
            .create()
            .show()
    }

    fun showSimpleAlertDialog(
        activity: Activity,
        @StringRes titleResId: Int,
        @StringRes textResId: Int,
    ) {
        // Offers a single neutral OK button, which only closes the dialog.
        AlertDialog.Builder(activity)
            .setTitle(titleResId)
            .setMessage(textResId)
            .setNeutralButton(android.R.string.ok, null)
            .create()
            .show()
    }
}
