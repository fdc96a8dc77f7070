/*
 * Gives screens a shared base for connection-loss handling, progress and error dialogs, and SMS
 * permission gating. On resume it checks whether the socket was dropped by a screen lock and, if
 * so, sends the user back to the dashboard. A loading-state LiveData of (busy, string resource)
 * pairs drives which dialog is shown. Reconnection cancellation arrives through onActivityResult
 * and is forwarded to the onReconnectionCanceled callback.
 */
package eu.seltevex.autopatrol.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.app.ProgressDialog
import android.content.DialogInterface
import android.content.Intent
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import eu.seltevex.autopatrol.App
import eu.seltevex.autopatrol.R
import eu.seltevex.autopatrol.net.SocketService
import eu.seltevex.autopatrol.sms.SmsClient
import eu.seltevex.autopatrol.ui.dashboard.MainActivity
import eu.seltevex.autopatrol.ui.dialog.ReconnectionDialogFragment
import eu.seltevex.autopatrol.util.RequestCode
import eu.seltevex.autopatrol.util.callWithPermissionCheck

abstract class BaseFragment : Fragment(),
    ConnectionObserver,
    BaseActivity.OnBackPressedListener {

    override val lifeCycleOwner: LifecycleOwner
        get() = this

    /**
     * Holds only the most recently shown dialog, so hideProgressDialog can dismiss only that one.
     */
    private var progressDialog: ProgressDialog? = null
    override var reconnectionFragment: ReconnectionDialogFragment? = null
    override var onReconnectionCanceled: (() -> Unit)? = null

    private var infoToast: Toast? = null

    override fun onResume() {
        super.onResume()
        // The flag is cleared before navigating, so one screen-lock disconnect causes exactly one
        // redirect.
        if (SocketService.instance.disconnectedByScreenLock) {
            SocketService.instance.disconnectedByScreenLock = false
            returnToDashboard()
        }
    }

    fun returnToDashboard() {
        val intent = Intent(activity, MainActivity::class.java)
        // CLEAR_TOP with SINGLE_TOP reuses an existing MainActivity and pops activities above it
        // instead of stacking a new one; EXTRA_PAGE 0 asks for its first page.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        intent.putExtra("EXTRA_PAGE", 0)
        startActivity(intent)
    }

    @SuppressLint("MissingPermission")
    fun callWithSmsPermissionCheck(action: () -> Unit) =
        callWithPermissionCheck(activity!!, SmsClient.smsPermissionsList) {
            // The receiver is registered only after permissions are granted and only while the
            // fragment is still attached to an activity; the action runs after registration.
            activity?.let {
                (it.application as App).registerSmsBroadcastReceiver()
                action()
            }
        }

    /**
     * Does nothing by default; subclasses override it to react to back presses.
     */
    override fun onBackPressed() {}

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when {
            // RESULT_OK for this request code is treated as the user cancelling reconnection.
            requestCode == RequestCode.RECONNECTION_CANCELED && resultCode == Activity.RESULT_OK -> {
                onReconnectionCanceled?.invoke()
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    fun observeProgress(loadingState: MutableLiveData<Pair<Boolean, Int?>>) {
        // Each emission first hides any open dialog, so dialogs never stack. For example, (true,
        // null) shows the default "sending" dialog, (false, R.string.error) shows an error dialog,
        // and (false, null) only hides.
        loadingState.observe(viewLifecycleOwner, Observer<Pair<Boolean, Int?>> {
            hideProgressDialog()
            if (it.first) {
                it.second?.let {
                    showProgressDialog(it)
                } ?: run {
                    showProgressDialog()
                }
            } else {
                it.second?.let {
                    showErrorDialog(getString(it))
                }
            }
        })
    }

    fun showProgressDialog(
        @StringRes titleResId: Int = R.string.sending,
        onCanceled: DialogInterface.OnCancelListener? = null
    ) {
        context?.let {
            // The dialog is indeterminate, and it can be cancelled only when a cancel listener is
            // passed.
            progressDialog = ProgressDialog.show(
                it,
                getString(titleResId),
                null,
                true,
                onCanceled != null,
                onCanceled
            )
        }
    }

    fun hideProgressDialog() {
        progressDialog?.dismiss()
    }

    fun showErrorDialog(message: String) {
        activity?.let {
            AlertDialog.Builder(it)
                .setTitle(R.string.error)
                .setMessage(message)
                .setNeutralButton(android.R.string.ok, null)
                .show()
        }
    }

    /**
     * Check if we have connection to the server, show a toast with reason if not.
     */
    fun checkConnectionWithToast(): Boolean {
        // CONNECTED returns true at once; every other state, including null before the first
        // value, picks a toast message and returns false.
        val toastRes = when (SocketService.state.value) {
            SocketService.State.CONNECTED -> return true
            SocketService.State.DISCONNECTED -> R.string.connection_required
            SocketService.State.CONNECTING -> R.string.wait_for_connection
            SocketService.State.DISABLED -> R.string.requires_data_connection
            null -> R.string.wait_for_connection
        }
        // The previous toast is cancelled so that repeated checks replace it instead of queuing
        // more toasts.
        infoToast?.cancel()
        infoToast = Toast.makeText(context, toastRes, Toast.LENGTH_SHORT)
        infoToast!!.show()
        return false
    }

}
