/*
 * Holds the requested connect duration in hours, 120 by default and set by the dialog's picker. It
 * sends that duration with the stored unit PIN as a connect SMS to the stored unit phone number.
 */
package eu.seltevex.autopatrol.ui.dialog

import android.app.Activity
import android.app.Application

import eu.seltevex.autopatrol.sms.OutParser
import eu.seltevex.autopatrol.sms.Sms
import eu.seltevex.autopatrol.ui.BaseViewModel

class ConnectViewModel(application: Application) : BaseViewModel(application) {

    var connectTime: Int = 120

    fun sendConnectSms(activity: Activity) {
        val unitPhoneNumber = preferences.unitPhoneNumber
        val unitPin = preferences.unitPin
        val data = OutParser.parseConnect(connectTime, unitPin)
        sendSms(activity, Sms(unitPhoneNumber, data))
    }

}
