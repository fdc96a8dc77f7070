/*
 * Keeps the dashboard's list of units and copies a chosen unit's stored settings into preferences,
 * SocketService and UnitConfig. handleUnitConnection reads the unit in the background, saves its
 * pin, phone number and imei, points the socket at the unit's server and port, and reconnects when
 * data mode is on. The view model is its own coroutine scope on the main dispatcher, and onCleared
 * cancels that job, which also stops any pending timeout check.
 */
package eu.seltevex.autopatrol.ui.dashboard

import android.app.Application
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import eu.seltevex.autopatrol.data.UnitConfig
import eu.seltevex.autopatrol.data.dto.BasicUnitInfo
import eu.seltevex.autopatrol.model.AutoPatrolUnit
import eu.seltevex.autopatrol.net.SocketService
import eu.seltevex.autopatrol.ui.BaseViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class MainViewModel(application: Application) : BaseViewModel(application),
    CoroutineScope {

    private val job = Job()
    override val coroutineContext: CoroutineContext = job + Dispatchers.Main

    override fun onCleared() {
        super.onCleared()
        job.cancel()
    }

    /**
     * Lazy, so the DAO query runs on first access; without a database it returns an empty
     * MutableLiveData that never holds a value.
     */
    val carUnits: LiveData<List<BasicUnitInfo>> by lazy {
        database?.autoPatrolUnitDao()?.getBasicInfoForAllUnits() ?: MutableLiveData()
    }

    fun handleUnitConnection(id: Long, onConnectingTooLong: (() -> Unit)? = null) {
        preferences.unitId = id

        database?.runQueryAsync<BasicUnitInfo?>({
            it.autoPatrolUnitDao().getBasicInfo(id)
        }, { unit ->
            unit?.let {
                preferences.unitPin = unit.pin
                preferences.unitPhoneNumber = unit.phoneNumber
                //Don't reconnect if imei is null.
                if (unit.imei == null) {
                    SocketService.instance.disconnect()
                    // A unit without an imei leaves the socket disabled and clears the stored
                    // imei, so the next unit that has an imei counts as changed.
                    SocketService.state.postValue(SocketService.State.DISABLED)
                    preferences.unitImei = ""
                    return@runQueryAsync
                }
                SocketService.server = unit.server
                SocketService.port = unit.appPort

                //Do not refresh unless imei is changed or data mode is off
                val shouldRefreshSocket =
                    !unit.dataMode || preferences.unitImei != unit.imei
                if (shouldRefreshSocket) {
                    //Disconnect and set imei if data mode is turned off or imei has changed.
                    SocketService.instance.disconnect()
                    preferences.unitImei = unit.imei!!
                }
                //Reconnect in data mode if not connected or the socket was refreshed
                if ((!SocketService.instance.isConnected || shouldRefreshSocket) && unit.dataMode) {
                    // Set by the success callback. onConnectingTooLong fires unless success comes
                    // within 8000 ms of the reconnect call, which is 8.5 s after launch.
                    var connected = false
                    launch {
                        delay(500)
                        SocketService.instance.reconnect(object : SocketService.ConnectionCallback {
                            override fun onConnectionSuccessful() { connected = true }
                            override fun onConnectionFailed() {}
                        })
                        delay(8000)
                        if (!connected) { onConnectingTooLong?.invoke() }
                    }
                }
            }
        })
    }

    /**
     * Updates the [UnitConfig] with the unitId's values
     * from the database.
     */
    fun updateConfigFromDB(id: Long) {
        database?.runQueryAsync<AutoPatrolUnit?>({
            it.autoPatrolUnitDao().getByIdSynchronized(id)
        }, { unit ->
            unit?.let {
                // Data mode off posts DISABLED before UnitConfig is updated; data mode on leaves
                // the socket state as it was.
                if (!it.dataMode) {
                    SocketService.state.postValue(SocketService.State.DISABLED)
                }
                UnitConfig.update(it)
            }
        })
    }

    fun getCarUnitPlaceholder(context: Context): BasicUnitInfo {
        return BasicUnitInfo(-1, "", "", "")
    }
}
