/*
 * Holds the new unit PIN typed into a dialog and, when sent, texts it to the unit's phone number,
 * then saves it in the database and preferences. isLoading is set while this runs and cleared on
 * both callback paths.
 */
package eu.seltevex.autopatrol.ui.dialog

import android.app.Activity
import android.app.Application
import androidx.lifecycle.MutableLiveData
import eu.seltevex.autopatrol.data.AutoPatrolDatabase
import eu.seltevex.autopatrol.net.SocketService
import eu.seltevex.autopatrol.sms.OutParser
import eu.seltevex.autopatrol.sms.Sms
import eu.seltevex.autopatrol.ui.BaseViewModel

class PinDialogViewModel(application: Application) : BaseViewModel(application) {

    val pinCode: MutableLiveData<String> by lazy { MutableLiveData<String>() }
    val isLoading: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }

    fun sendPinCode(activity: Activity, onFinished: () -> Unit) {
        // With no PIN entered, nothing is sent and the loading flag is left untouched.
        pinCode.value?.let { pin ->
            isLoading.postValue(true)
            // The message pairs the stored preference PIN with the new one, so it must be built
            // before the transaction callback overwrites preferences.unitPin.
            sendSms(activity, Sms(preferences.unitPhoneNumber, OutParser.parsePinCode(preferences.unitPin, pin)))
            updateUnitPinCode(pin, onFinished)
        }
    }

    private fun updateUnitPinCode(pinCode: String, onFinished: () -> Unit) {
        // The last callback only clears the loading flag, so preferences and onFinished are
        // untouched on that path.
        database?.runInTransactionAsync({ it.autoPatrolUnitDao().setPin(preferences.unitId, pinCode) }, {
            if (SocketService.instance.isConnected) {
                SocketService.instance.disconnect()
            }
            preferences.unitPin = pinCode
            isLoading.postValue(false)
            onFinished()
        }, { isLoading.postValue(false) })
    }
}
