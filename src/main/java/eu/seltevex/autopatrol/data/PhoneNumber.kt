/*
 * Holds one phone number and its four SMS alarm flags, and converts them to and from the
 * AuthorizedPhone entity field by field.
 */
package eu.seltevex.autopatrol.data

import eu.seltevex.autopatrol.model.AuthorizedPhone

data class PhoneNumber (
    val phoneNumber: String,
    val sendSmsOnInputAlarm: Boolean,
    val sendSmsOnGpsAlarm: Boolean,
    val sendSmsOnAreaAlarm: Boolean,
    val sendSmsOnSpeedAlarm: Boolean
) {
    companion object {
        fun fromAuthorizedPhone(phone: AuthorizedPhone): PhoneNumber {
            return PhoneNumber(
                phone.number,
                phone.alarmInput,
                phone.alarmGPS,
                phone.alarmArea,
                phone.alarmSystem
            )
        }
    }

    /**
     * Passes null as the entity id and sets the flags after construction. sendSmsOnSpeedAlarm goes
     * to alarmSystem, the same field fromAuthorizedPhone reads back, so a round trip keeps all
     * four flags.
     */
    fun toAuthorizedPhone(carUnitId: Long?): AuthorizedPhone {
        return AuthorizedPhone(null, carUnitId, phoneNumber).also { authPhone ->
            authPhone.alarmInput = sendSmsOnInputAlarm
            authPhone.alarmGPS = sendSmsOnGpsAlarm
            authPhone.alarmArea = sendSmsOnAreaAlarm
            authPhone.alarmSystem = sendSmsOnSpeedAlarm
        }
    }
}
