/*
 * A base view model for settings screens that send several updates at once, tracking them in byte
 * masks with one bit per update. Each UpdateCallback clears its bit from updatesToSend and sets it
 * in updatesWithError on a false reply or an error. Once no bit is pending, the subclass gets
 * onUploadFinished or onUploadError.
 */
package eu.seltevex.autopatrol.ui.view

import android.app.Application
import android.util.Log

import eu.seltevex.autopatrol.net.DataClient
import eu.seltevex.autopatrol.ui.IdAwareBaseViewModel
import kotlin.experimental.and
import kotlin.experimental.inv
import kotlin.experimental.or

abstract class SettingsBaseViewModel(application: Application, unitId: Long) : IdAwareBaseViewModel(application, unitId) {
    // Bit masks of the updates still pending and of those that failed
    var updatesToSend: Byte = 0
    var updatesWithError: Byte = 0

    private fun checkAndFinishUpdates() {
        if (updatesToSend == 0.toByte()) {
            Log.d("Test", "===== Updates finished =====")
            if (updatesWithError == 0.toByte()) {
                onUploadFinished()
            } else {
                // Failed bits go back into the pending mask so a retry resends only them. For
                // example, errors 0b0101 leave updatesToSend at 0b0101.
                updatesToSend = updatesWithError or updatesToSend
                updatesWithError = 0
                onUploadError()
            }
        }
    }

    abstract fun onUploadError()

    abstract fun onUploadFinished()

    /**
     * Each bit should be a single bit already set in updatesToSend when its request starts.
     */
    inner class UpdateCallback(private val bit: Byte) : DataClient.Callback<Boolean> {
        override fun onResponse(body: Boolean) {
            updatesToSend = updatesToSend and bit.inv()
            // A false answer means the unit refused the value, so it is resent like an error.
            if (!body) updatesWithError = updatesWithError or bit
            checkAndFinishUpdates()
        }

        override fun onError(errorType: DataClient.ErrorType) {
            updatesToSend = updatesToSend and bit.inv()
            updatesWithError = updatesWithError or bit
            checkAndFinishUpdates()
            Log.d("Test", "===== Update error =====")
        }
    }
}
