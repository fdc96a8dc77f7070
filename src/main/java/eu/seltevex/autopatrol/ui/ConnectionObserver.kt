/*
 * Lets a fragment or activity react to the socket service's shared state while its lifecycle is
 * active. When a disconnect is caused by the server, the observer asks the service to reconnect
 * and shows a reconnection dialog. The dialog is dismissed once the state becomes CONNECTED. The
 * implementer provides the lifecycle owner and the two mutable properties holding the dialog and
 * the cancel callback.
 */
package eu.seltevex.autopatrol.ui

import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import eu.seltevex.autopatrol.net.SocketService
import eu.seltevex.autopatrol.ui.dialog.ReconnectionDialogFragment
import eu.seltevex.autopatrol.util.RequestCode

interface ConnectionObserver {
    val lifeCycleOwner: LifecycleOwner

    var reconnectionFragment: ReconnectionDialogFragment?
    var onReconnectionCanceled: (()->Unit)?

    fun observeConnection(onReconnectionCanceled: (()->Unit)? = null) {
        // The callback is only stored here, and nothing in this interface invokes it.
        this.onReconnectionCanceled = onReconnectionCanceled

        SocketService.state.observe(lifeCycleOwner, object : Observer<SocketService.State> {
            override fun onChanged(state: SocketService.State?) {
                when (state) {
                    SocketService.State.DISCONNECTED -> {
                        // Other disconnects fall through without a reconnect or a dialog. A null
                        // state goes to the else branch.
                        if (state.causedByServer) {
                            Log.d("====TEST===", "Disconnection by server detected, calling reconnect and showing dialog")
                            // Tell the service to reconnect
                            SocketService.instance.reconnect()
                            // Show the reconnecting dialog
                            showConnectingDialog()
                        }
                    }
                    SocketService.State.CONNECTED -> {
                        // Hide the dialog
                        hideConnectingDialog()
                    }
                    else -> {
                        // Nothing to do for other states
                        // TODO: Maybe show progress in notification area?
                    }
                }
            }

        })
    }

    private fun showConnectingDialog() {
        // Reuses the stored dialog when there is one and only creates a new one otherwise.
        val dialog = reconnectionFragment ?: ReconnectionDialogFragment.newInstance()
        this.lifeCycleOwner.apply {
            if (this is Fragment) {
                // The target fragment and request code let the dialog report back to the
                // fragment; it is shown through the activity's manager.
                dialog.setTargetFragment(this, RequestCode.RECONNECTION_CANCELED)
                dialog.show(activity?.supportFragmentManager, "ReconnectionDialogFragment")
            } else if (this is AppCompatActivity) {
                dialog.show(supportFragmentManager, "ReconnectionDialogFragment")
            }

            // Stored even when the owner is neither a Fragment nor an AppCompatActivity, so
            // nothing was shown.
            reconnectionFragment = dialog
        }
    }

    private fun hideConnectingDialog() {
        // Does nothing if no dialog was stored. The reference is kept after dismissal, so the next
        // server disconnect reuses it.
        reconnectionFragment?.dismiss()
    }
}
