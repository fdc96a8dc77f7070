/*
 * Applies a chosen distance unit in one of two ways, depending on SocketService.state. When the
 * state is DISABLED, the unit is written to the database, published through UnitConfig and sent by
 * SMS, and success is reported at once. Otherwise the unit goes out through DataClient as a
 * boolean. Only if the server accepts it is STConfig read back, and the unit is committed locally
 * only when the read-back unit matches. isLoading is raised at the start of the network path and
 * lowered when a reply or error arrives.
 */
package eu.seltevex.autopatrol.ui.dialog

import android.app.Activity
import android.app.Application

import androidx.lifecycle.MutableLiveData

import eu.seltevex.autopatrol.data.DistanceUnit
import eu.seltevex.autopatrol.data.UnitConfig
import eu.seltevex.autopatrol.data.dto.STConfig
import eu.seltevex.autopatrol.net.DataClient
import eu.seltevex.autopatrol.net.SocketService
import eu.seltevex.autopatrol.sms.OutParser
import eu.seltevex.autopatrol.sms.Sms
import eu.seltevex.autopatrol.ui.BaseViewModel
import eu.seltevex.autopatrol.util.MessageType

class DistanceUnitDialogViewModel(application: Application) : BaseViewModel(application) {

    /**
     * Both values are created on first access and live as long as the view model, so they outlast
     * the dialog's recreation.
     */
    val isLoading by lazy { MutableLiveData<Boolean>() }
    val isSuccess by lazy { MutableLiveData<Boolean>() }

    fun setDistanceUnit(distanceUnit: DistanceUnit, activity: Activity, onFinished: (Boolean) -> Unit) {
        // On this path success is reported immediately, without waiting for any SMS result.
        if (SocketService.state.value == SocketService.State.DISABLED) {
            updateDistanceUnitInDB(distanceUnit)
            UnitConfig.distanceUnit.postValue(distanceUnit)
            sendDistanceUnitSms(distanceUnit, activity)
            onFinished(true)
        } else {
            sendDistanceUnitData(distanceUnit, onFinished)
        }
    }

    private fun sendDistanceUnitData(distanceUnit: DistanceUnit, onFinished: (Boolean) -> Unit) {
        isLoading.postValue(true)
        // The unit is encoded as a flag: MILES sends true and KILOMETERS sends false.
        DataClient.setBoolean(MessageType.UNITS, distanceUnit == DistanceUnit.MILES, object : DataClient.Callback<Boolean> {
            override fun onResponse(body: Boolean) {
                // A false reply only clears loading, and onFinished is not called from this
                // branch.
                if (body) {
                    getSTConfig(distanceUnit, onFinished)
                } else {
                    isLoading.postValue(false)
                }
            }

            override fun onError(errorType: DataClient.ErrorType) {
                isLoading.postValue(false)
            }
        })
    }

    private fun getSTConfig(distanceUnit: DistanceUnit, onFinished: (Boolean) -> Unit) {
        DataClient.getSTConfig(object : DataClient.Callback<STConfig> {
            override fun onResponse(body: STConfig) {
                isLoading.postValue(false)
                // Example: MILES is requested, but the config still reports KILOMETERS. That leads
                // to onFinished(false), and the database and UnitConfig are left unchanged.
                if (distanceUnit == body.distanceUnit) {
                    updateDistanceUnitInDB(distanceUnit)
                    UnitConfig.distanceUnit.postValue(distanceUnit)
                    onFinished(true)
                } else {
                    onFinished(false)
                }
            }

            override fun onError(errorType: DataClient.ErrorType) {
                isLoading.postValue(false)
            }
        })
    }

    private fun sendDistanceUnitSms(distanceUnit: DistanceUnit, activity: Activity) {
        sendSms(activity, Sms(
            phoneNumber = preferences.unitPhoneNumber,
            data = OutParser.parseUnits(preferences.unitPin, distanceUnit)
        ))
    }

    private fun updateDistanceUnitInDB(distanceUnit: DistanceUnit) {
        // Nothing is written when database is null. The row is chosen by preferences.unitId.
        database?.runInTransactionAsync({
            it.autoPatrolUnitDao().setDistanceUnit(preferences.unitId, distanceUnit)
        })
    }
}
