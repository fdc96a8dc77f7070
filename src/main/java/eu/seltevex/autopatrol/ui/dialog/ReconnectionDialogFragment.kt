/*
 * Shows a connection-lost dialog whose cancel button drops the socket and reports the
 * cancellation. The report goes to the target fragment's onActivityResult when one is set,
 * otherwise to a host context that implements OnConnectionCanceledListener.
 */
package eu.seltevex.autopatrol.ui.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialogFragment
import eu.seltevex.autopatrol.R
import eu.seltevex.autopatrol.net.SocketService
import eu.seltevex.autopatrol.util.RequestCode

class ReconnectionDialogFragment : AppCompatDialogFragment() {

    interface OnConnectionCanceledListener {
        fun onConnectionCanceled()
    }

    /**
     * Stays null when the host does not implement the interface, so without a target fragment the
     * cancellation reaches no one.
     */
    private var listener: OnConnectionCanceledListener? = null

    override fun onAttach(context: Context?) {
        super.onAttach(context)

        if (context is OnConnectionCanceledListener) {
            listener = context
        }

    }

    /**
     * activity!! throws if the fragment is not attached when the dialog is built.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = AlertDialog.Builder(activity!!)
            .setView(activity!!.layoutInflater.inflate(R.layout.fragment_dialog_reconnection, null))
            .setTitle(R.string.title_connection_lost)
            .setNegativeButton(R.string.cancel_reconnection) { _, _ ->
                SocketService.instance.disconnect()
                // The elvis falls back to the listener only when targetFragment is null, because
                // onActivityResult returns Unit, which is never null.
                targetFragment?.onActivityResult(RequestCode.RECONNECTION_CANCELED, Activity.RESULT_OK, null) ?: listener?.onConnectionCanceled()
            }
            .create()

    companion object {
        const val TAG: String = "ReconnectionDialogFragment"
        fun newInstance() = ReconnectionDialogFragment()
    }
}
