/*
 * Holds the data-mode config being edited and turns it into either a settings SMS or a socket
 * connection to the unit. handleUnitConnection stores the unit's identity in preferences and
 * resets the socket when the unit or endpoint changed. It then connects, or reports success at
 * once. dataModeConfig must be set before any method here uses it.
 */
package eu.seltevex.autopatrol.ui.settings.carunit

import android.app.Activity
import android.app.Application

import eu.seltevex.autopatrol.data.dto.UnitDataModeConfigDTO
import eu.seltevex.autopatrol.net.SocketService
import eu.seltevex.autopatrol.sms.OutParser
import eu.seltevex.autopatrol.sms.Sms
import eu.seltevex.autopatrol.ui.BaseViewModel

class DataModeSettingsViewModel(application : Application) : BaseViewModel(application) {

    lateinit var dataModeConfig: UnitDataModeConfigDTO

    /**
     * The validator is created on first use and kept for the view model's lifetime, so its errors
     * survive fragment recreation.
     */
    val dataModeValidator by lazy { DataModeSettingsValidator() }

    fun handleUnitConnection(callback: SocketService.ConnectionCallback) {

        // A null id leaves the stored unit id unchanged.
        dataModeConfig.id?.let {
            preferences.unitId = it
        }

        // Changing the unit drops the session. The PIN and phone number are stored with the IMEI
        // even when it is unchanged, so they always describe the same unit.
        if (preferences.unitImei != dataModeConfig.imei) {
            SocketService.instance.disconnect()
            preferences.unitImei = dataModeConfig.imei
        }
        preferences.unitPin = dataModeConfig.pin
        preferences.unitPhoneNumber = dataModeConfig.phoneNumber

        // A changed server or port disconnects first, so the next connect uses the new endpoint.
        // If nothing changed and a session is open, the callback runs synchronously.
        if (SocketService.server != dataModeConfig.server || SocketService.port != dataModeConfig.appPort) {
            SocketService.instance.disconnect()
            SocketService.server = dataModeConfig.server
            SocketService.port = dataModeConfig.appPort
        }
        if (!SocketService.instance.isConnected) {
            SocketService.instance.connect(dataModeConfig.imei, dataModeConfig.pin, callback)
        } else {
            callback.onConnectionSuccessful()
        }
    }

    fun sendDataModeConfigSms(activity: Activity) {
        sendSms(activity, Sms(dataModeConfig.phoneNumber, OutParser.parseSetData(dataModeConfig, dataModeConfig.pin)))
    }
}
