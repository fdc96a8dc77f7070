/*
 * Backs a dialog that switches a unit off or toggles its stop state. Most requests go through
 * DataClient, but switching off while SocketService is disabled sends an SMS instead, built by
 * OutParser from the stored phone number and PIN. isLoading is set before each network request and
 * cleared when it ends. stConfig holds the last loaded configuration, and setStop reads it to
 * choose the new stop value, so getSTConfig must have succeeded first.
 */
package eu.seltevex.autopatrol.ui.dialog

import android.app.Activity
import android.app.Application
import androidx.lifecycle.MutableLiveData
import eu.seltevex.autopatrol.data.dto.STConfig
import eu.seltevex.autopatrol.net.DataClient
import eu.seltevex.autopatrol.net.SocketService
import eu.seltevex.autopatrol.sms.OutParser
import eu.seltevex.autopatrol.sms.Sms
import eu.seltevex.autopatrol.ui.BaseViewModel

class OffStopDialogViewModel(application: Application) : BaseViewModel(application) {

    val stConfig by lazy { MutableLiveData<STConfig>() }
    val isLoading by lazy { MutableLiveData<Boolean>() }

    val isConfirmation by lazy { MutableLiveData<Boolean>() }

    /**
     * onSuccess runs only after a successful load, once the new config has been posted. On error
     * only the loading flag is reset and the old config stays.
     */
    fun getSTConfig(onSuccess: (() -> Unit)? = null) {
        isLoading.postValue(true)
        DataClient.getSTConfig(object : DataClient.Callback<STConfig> {
            override fun onResponse(body: STConfig) {
                isLoading.postValue(false)
                stConfig.postValue(body)
                isConfirmation.postValue(false)
                onSuccess?.invoke()
            }

            override fun onError(errorType: DataClient.ErrorType) {
                isLoading.postValue(false)
            }

        })
    }

    fun setUnitOff(activity: Activity, onSuccess: () -> Unit) {
        // Při vypnuté socketové službě se jednotka vypíná přes SMS
        return if (SocketService.state.value == SocketService.State.DISABLED) {
            // In this branch onSuccess is called straight after the message is handed over,
            // without waiting for any reply from the unit.
            sendUnitOffSms(activity)
            onSuccess()
        } else {
                sendUnitOffData(onSuccess)
        }
    }

    private fun sendUnitOffData(onSuccess: () -> Unit) {
        isLoading.postValue(true)
        DataClient.setUnitOff(object : DataClient.Callback<Boolean> {
            override fun onResponse(body: Boolean) {
                isLoading.postValue(false)
                isConfirmation.postValue(false)
                // A false body leaves the dialog open, but loading and confirmation are still
                // reset.
                if (body) {
                    onSuccess()
                }
            }

            override fun onError(errorType: DataClient.ErrorType) {
                isLoading.postValue(false)
                isConfirmation.postValue(false)
            }

        })
    }

    private fun sendUnitOffSms(activity: Activity) {
        sendSms(activity, Sms(preferences.unitPhoneNumber, OutParser.parseTurnOff(preferences.unitPin)))
    }

    fun setStop(onSuccess: () -> Unit) {
        isLoading.postValue(true)
        // stConfig.value holds only values already applied from postValue.
        stConfig.value?.let {
            // Přepnout stav zastavení podle aktuální konfigurace
            DataClient.setStop(!(it.isStopOn || it.isStopRequested), object : DataClient.Callback<Boolean> {
                override fun onResponse(body: Boolean) {
                    // The body is not checked. The config is reloaded so the new stop state shows,
                    // and onSuccess fires only if that reload succeeds.
                    getSTConfig(onSuccess)
                }

                override fun onError(errorType: DataClient.ErrorType) {
                    isLoading.postValue(false)
                    isConfirmation.postValue(false)
                }
            })
        }
    }

    fun sendStopSms(activity: Activity, stop: Boolean) {
        sendSms(activity, Sms(preferences.unitPhoneNumber, OutParser.parseStop(stop, preferences.unitPin)))
    }

}
