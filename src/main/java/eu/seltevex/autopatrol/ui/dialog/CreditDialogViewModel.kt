/*
 * Holds the credit dialog's command, response text and downloading flag for one unit. getCredit
 * saves the command and then picks a path from the socket service state: an SMS when the socket is
 * disabled, otherwise a DataClient request. The request callbacks clear the flag and post either
 * the body or an error message.
 */
package eu.seltevex.autopatrol.ui.dialog

import android.app.Activity
import android.app.Application

import androidx.lifecycle.MutableLiveData

import eu.seltevex.autopatrol.App
import eu.seltevex.autopatrol.R
import eu.seltevex.autopatrol.net.DataClient
import eu.seltevex.autopatrol.net.SocketService
import eu.seltevex.autopatrol.sms.OutParser
import eu.seltevex.autopatrol.sms.Sms
import eu.seltevex.autopatrol.ui.IdAwareBaseViewModel
import eu.seltevex.autopatrol.util.EditableLiveData

class CreditDialogViewModel(application: Application, unitId: Long) : IdAwareBaseViewModel(application, unitId) {

    /**
     * The initial value is the unit's stored provider command, or null when there is no database.
     */
    val command by lazy { EditableLiveData<String>(database?.autoPatrolUnitDao()?.getProviderCommand(unitId)) }

    val response by lazy { MutableLiveData<String>() }
    val isDownloading by lazy { MutableLiveData<Boolean>() }

    fun getCredit(activity: Activity, onSmsSent: () -> Unit) {
        // A null command does nothing, and onSmsSent is not invoked.
        command.value?.let { commandValue ->
            saveCommand(commandValue)

            // Without a socket connection the credit request goes out as an SMS
            if (SocketService.state.value == SocketService.State.DISABLED) {
                sendCreditSms(activity, commandValue)
                onSmsSent.invoke()
            } else {
                getCreditData(commandValue)
            }
        }
    }

    private fun saveCommand(command: String) {
        // The write runs asynchronously, and the send does not wait for it.
        database?.runInTransactionAsync({ it.autoPatrolUnitDao().setProviderCommand(id, command) })
    }

    private fun getCreditData(command: String) {
        // postValue lets the callbacks update the data from any thread. The flag is set before the
        // request so the check button disables.
        isDownloading.postValue(true)
        DataClient.getCredit(command, object : DataClient.Callback<String> {
            override fun onResponse(body: String) {
                isDownloading.postValue(false)
                response.postValue(body)
            }

            override fun onError(errorType: DataClient.ErrorType) {
                isDownloading.postValue(false)
                // Every error type maps to the same message, which is shown as the response.
                response.postValue(getApplication<App>().getString(R.string.error_unable_to_retrieve_credit))
            }
        })
    }

    private fun sendCreditSms(activity: Activity, command: String) {
        // The SMS goes to the unit's phone number, and its body is built from the unit PIN and the
        // command.
        val creditSms = Sms(preferences.unitPhoneNumber, OutParser.parseCredit(preferences.unitPin, command))
        sendSms(activity, creditSms)
    }
}
