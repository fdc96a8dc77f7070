/*
 * Sends a battery or maximum-speed value to the unit, choosing the channel from
 * SocketService.state. When the socket service is DISABLED, OutParser formats the value with the
 * stored unit PIN and it goes by SMS to the stored unit phone number. Otherwise DataClient.setInt
 * sends it and the callback passes on the reply.
 */
package eu.seltevex.autopatrol.ui.dialog

import android.app.Activity
import android.app.Application

import eu.seltevex.autopatrol.net.DataClient
import eu.seltevex.autopatrol.net.SocketService
import eu.seltevex.autopatrol.sms.OutParser
import eu.seltevex.autopatrol.sms.Sms
import eu.seltevex.autopatrol.ui.BaseViewModel
import eu.seltevex.autopatrol.util.MessageType

class BatterySpeedViewModel(application: Application) : BaseViewModel(application) {

    fun sendValue(activity: Activity, value: Int, messageType: MessageType,
                  onFinished: (sent: Boolean) -> Unit) {
        if (SocketService.state.value == SocketService.State.DISABLED) {
            when (messageType) {
                MessageType.BATTERY -> {
                    sendBatterySms(activity, value)
                    // True is reported as soon as sendSms returns; no delivery result is awaited
                    // on the SMS path.
                    onFinished(true)
                }
                MessageType.MAX_SPEED -> {
                    sendMaxSpeedSms(activity, value)
                    onFinished(true)
                }
                else -> {
                    // Only BATTERY and MAX_SPEED have an SMS format, so any other type reports
                    // failure.
                    onFinished(false)
                }
            }
        } else {
            DataClient.setInt(messageType, value, object : DataClient.Callback<Boolean> {
                override fun onResponse(body: Boolean) {
                    onFinished(body)
                }
                // Any error type is reported as false, the same as a negative reply.
                override fun onError(errorType: DataClient.ErrorType) {
                    onFinished(false)
                }
            })
        }
    }

    private fun sendBatterySms(activity: Activity, value: Int) {
        val unitPhoneNumber = preferences.unitPhoneNumber
        val unitPin = preferences.unitPin
        // The value is treated as tenths: 125 is formatted as 12.5.
        val data = OutParser.parseBattery(unitPin, value / 10.0)
        sendSms(activity, Sms(unitPhoneNumber, data))
    }

    private fun sendMaxSpeedSms(activity: Activity, value: Int) {
        val unitPhoneNumber = preferences.unitPhoneNumber
        val unitPin = preferences.unitPin
        // Unlike the battery value, the speed is passed on unscaled.
        val data = OutParser.parseMaxSpeed(unitPin, value)
        sendSms(activity, Sms(unitPhoneNumber, data))
    }

}
