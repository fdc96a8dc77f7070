/*
 * Builds the text of outgoing SMS commands for a unit and wraps each one in Sms.Data together with
 * its MessageType. Most commands take the form "pin smsId args". Relay, phone, period, call,
 * confirm and link also have a shortened form without the pin, and parseSetConfig joins those
 * forms into one SET_CONFIG message. Boolean settings go through parseBoolean, and argument-free
 * requests go through parseSimpleRequest. The object holds no state, so its methods can be called
 * in any order.
 */
package eu.seltevex.autopatrol.sms

import eu.seltevex.autopatrol.data.AlarmType
import eu.seltevex.autopatrol.data.DistanceUnit
import eu.seltevex.autopatrol.data.RelayHomeUnit
import eu.seltevex.autopatrol.data.dto.AlarmMessagesDTO
import eu.seltevex.autopatrol.data.dto.RelayTimeDTO
import eu.seltevex.autopatrol.data.dto.UnitDataModeConfigDTO
import eu.seltevex.autopatrol.model.AuthorizedPhone
import eu.seltevex.autopatrol.model.AutoPatrolUnit
import eu.seltevex.autopatrol.util.MessageType
import eu.seltevex.autopatrol.util.toHexByte
import java.util.Locale

object OutParser {

    private const val SPACE = " "

    fun parseSetConfig(
        autoPatrolUnit: AutoPatrolUnit,
        authorizedPhones: Collection<AuthorizedPhone>,
    ): Sms.Data {
        // lastIndex holds the pin. The message starts with "pin smsId ", and each shortened
        // segment follows, separated by one space. No space is added after the final confirm
        // segment.
        val lastIndex = autoPatrolUnit.pin
        var atCommand =
            "$lastIndex ${MessageType.SET_CONFIG.smsId} "

        atCommand += parseRelay(autoPatrolUnit.alarmRelayTimeDTO, autoPatrolUnit.pin, true).text + SPACE
        atCommand += parsePhone(authorizedPhones, autoPatrolUnit.pin, true).text + SPACE
        atCommand += parseCall(autoPatrolUnit.callFirstPhone, autoPatrolUnit.pin, true).text + SPACE
        atCommand +=  parseLink(autoPatrolUnit.gpsLink, autoPatrolUnit.pin, true).text + SPACE

        atCommand += parsePeriod(autoPatrolUnit.alarmMessagesDTO, autoPatrolUnit.pin, true).text + SPACE
        atCommand +=  parseConfirm(autoPatrolUnit.confirmSMS, autoPatrolUnit.pin, true).text

        return Sms.Data(MessageType.SET_CONFIG, atCommand)
    }

    /**
     * The shortened form starts with shortSmsId and runs the time straight into the flags. The
     * full form starts with "pin smsId " and puts a space before the flags. The time is "Ns" for
     * SECONDS and whole minutes for any other unit, so 90 seconds becomes "1m" through integer
     * division. For example, 30 seconds with the input and speed alarms in full form gives "pin
     * smsId 30s is".
     */
    fun parseRelay(relayTimeDTO: RelayTimeDTO, pin: String, shortened: Boolean): Sms.Data {
        var relay =
            if (shortened) MessageType.RELAY.shortSmsId else "$pin ${MessageType.RELAY.smsId}" +
                    SPACE
        relay +=
            if (relayTimeDTO.relayUnit == RelayHomeUnit.SECONDS) "${relayTimeDTO.seconds}s"
            else "${relayTimeDTO.seconds / 60}m"
        if (!shortened) relay += SPACE
        // Each flag is a nullable Boolean, and only an explicit true appends its letter, in the
        // fixed order i, g, a, s.
        if (relayTimeDTO.inputAlarm == true) {
            relay += "i"
        }
        if (relayTimeDTO.gpsAlarm == true) {
            relay += "g"
        }
        if (relayTimeDTO.areaAlarm == true) {
            relay += "a"
        }
        if (relayTimeDTO.speedAlarm == true) {
            relay += "s"
        }

        // trim removes the trailing space that the full form leaves when no flag letter follows
        // the time.
        return Sms.Data(MessageType.RELAY, relay!!.trim())
    }

    /**
     * Each phone contributes its number followed by its flag letters. In full form the entries are
     * space-separated, and in shortened form they run together. An empty collection yields only
     * the prefix, trimmed.
     */
    fun parsePhone(
        authorizedPhones: Collection<AuthorizedPhone>,
        pin: String,
        shortened: Boolean
    ): Sms.Data {
        var phone =
            if (shortened) MessageType.PHONE.shortSmsId else "$pin ${MessageType.PHONE.smsId} "
        for (p in authorizedPhones) {
            phone = "${phone}${p.number}"
            if (p.alarmInput) phone += "i"
            if (p.alarmGPS) phone += "g"
            if (p.alarmArea) phone += "a"
            if (p.alarmSystem) phone += "s"
            if (!shortened) phone += " "
        }
        // trim drops the space left after the last entry in full form.
        return Sms.Data(MessageType.PHONE, phone!!.trim())
    }

    /**
     * Appends "d" for DISTANCE and "t" for any other type, then the value, then "n" and the count.
     * For example, TIME, 10 and a count of 3 in full form give "pin smsId t10 n3". There is no
     * trim here, so the result always ends with the count.
     */
    fun parsePeriod(alarmMessagesDTO: AlarmMessagesDTO, pin: String, shortened: Boolean): Sms.Data {
        var period =
            if (shortened) MessageType.PERIOD.shortSmsId else "$pin ${MessageType.PERIOD.smsId}" +
                    SPACE
        period += if (alarmMessagesDTO.sendAlarmType == AlarmType.DISTANCE) "d" else "t"
        period += alarmMessagesDTO.sendAlarmTimeDistance
        if (!shortened) period += SPACE
        period += "n${alarmMessagesDTO.sendAlarmCount}"

        return Sms.Data(MessageType.PERIOD, period!!)
    }

    /**
     * The server and port are joined by a colon without quotes. The apn, username and password are
     * each wrapped in double quotes and inserted as they are.
     */
    fun parseSetData(dataModeConfigDTO: UnitDataModeConfigDTO, pin: String): Sms.Data {
        var atCommand =
            "${pin} ${MessageType.SET_DATA.smsId} "
        atCommand += "${dataModeConfigDTO.server}:${dataModeConfigDTO.port} "
        atCommand += "\"${dataModeConfigDTO.apn}\" "
        atCommand += "\"${dataModeConfigDTO.username}\" "
        atCommand += "\"${dataModeConfigDTO.password}\""
        return Sms.Data(MessageType.SET_DATA, atCommand)
    }

    fun parseConnect(time: Int, pin: String): Sms.Data {
        val atCommand =
            "$pin ${MessageType.CONNECT.smsId} $time"
        return Sms.Data(MessageType.CONNECT, atCommand)
    }

    /**
     * The shortened start is the first two characters of the prefix, and substring throws if the
     * prefix is shorter than two. The value is appended as the character whose code is
     * value.toHexByte().
     */
    private fun parseBoolean(prefix: String, value: Boolean, pin: String, shortened: Boolean = false): String {
        val start = if (shortened) prefix.substring(0, 2) else "$pin ${prefix} "
        return "${start}${value.toHexByte().toChar()}"
    }

    fun parseCall(call: Boolean, pin: String, shortened: Boolean): Sms.Data {
        return Sms.Data(MessageType.CALL, parseBoolean(MessageType.CALL.smsId!!, call, pin, shortened))
    }

    fun parseConfirm(confirm: Boolean, pin: String, shortened: Boolean): Sms.Data {
        return Sms.Data(MessageType.CONFIRM, parseBoolean(MessageType.CONFIRM.smsId!!, confirm, pin, shortened))
    }

    fun parseLink(link: Boolean, pin: String, shortened: Boolean): Sms.Data {
        return Sms.Data(MessageType.LINK, parseBoolean(MessageType.LINK.smsId!!, link, pin, shortened))
    }

    /**
     * GPS, GPSS and STOP always use the full form, because shortened defaults to false.
     */
    fun parseGPS(gpsOn: Boolean, pin: String): Sms.Data {
        return Sms.Data(MessageType.GPS, parseBoolean(MessageType.GPS.smsId!!, gpsOn, pin))
    }

    fun parseGPSS(gpssOn: Boolean, pin: String): Sms.Data {
        return Sms.Data(MessageType.GPSS, parseBoolean(MessageType.GPSS.smsId!!, gpssOn, pin))
    }

    /**
     * A null relayTimeDTO sends "0" and PERMANENT sends "1". MINUTES sends whole minutes, so 300
     * seconds becomes "5m". Any other unit sends raw seconds.
     */
    fun parseSwitch(relayTimeDTO: RelayTimeDTO?, pin: String): Sms.Data {
        val sending = "$pin ${MessageType.RELAY_SWITCH.smsId} " + when (relayTimeDTO) {
            null -> "0"
            else -> when (relayTimeDTO.relayUnit) {
                RelayHomeUnit.PERMANENT -> "1"
                RelayHomeUnit.MINUTES -> "${relayTimeDTO.seconds / 60}m"
                else -> "${relayTimeDTO.seconds}s"
            }
        }
        return Sms.Data(MessageType.RELAY_SWITCH, sending)
    }

    fun parsePinCode(pin: String, newPin: String): Sms.Data {
        // The new pin is sent twice in the same message.
        val message = "$pin ${MessageType.PIN.smsId} $newPin $newPin"
        return Sms.Data(MessageType.PIN, message)
    }

    fun parseMessageText(messageType: MessageType, text: String, pin: String): Sms.Data {
        val message = "$pin ${messageType.smsId} $text"
        return Sms.Data(messageType, message)
    }

    fun parseReset(pin: String): Sms.Data {
        return parseSimpleRequest(MessageType.RESET, pin)
    }

    fun parsePosition(pin: String): Sms.Data {
        return parseSimpleRequest(MessageType.LAST_POSITION, pin)
    }

    fun parseConfig(pin: String): Sms.Data {
        return parseSimpleRequest(MessageType.CONFIG, pin)
    }

    fun parseState(pin: String): Sms.Data {
        return parseSimpleRequest(MessageType.STATE, pin)
    }

    fun parseFirmware(pin: String): Sms.Data {
        return parseSimpleRequest(MessageType.FW, pin)
    }

    fun parseTurnOff(pin: String): Sms.Data {
        return parseSimpleRequest(MessageType.TURN_OFF, pin)
    }

    fun parseStop(stop: Boolean, pin: String): Sms.Data {
        return Sms.Data(MessageType.STOP, parseBoolean(MessageType.STOP.smsId!!, stop, pin))
    }

    /**
     * Produces just "pin smsId" with no arguments. It is shared by the reset, position, config,
     * state, firmware and turn-off requests.
     */
    private fun parseSimpleRequest(messageType: MessageType, pin: String): Sms.Data {
        val message = "$pin ${messageType.smsId}"
        return Sms.Data(messageType, message)
    }

    fun parseCredit(pin: String, text: String): Sms.Data {
        val message = "$pin ${MessageType.CREDIT.smsId} $text"
        return Sms.Data(MessageType.CREDIT, message)
    }

    fun parseGeofence(pin: String, radius: Int): Sms.Data {
        val message = "$pin ${MessageType.GEOFENCE.smsId} $radius"
        return Sms.Data(MessageType.GEOFENCE, message)
    }

    fun parseMaxSpeed(pin: String, speed: Int): Sms.Data {
        val message = "$pin ${MessageType.MAX_SPEED.smsId} $speed"
        return Sms.Data(MessageType.MAX_SPEED, message)
    }

    fun parseBattery(pin: String, voltage: Double): Sms.Data {
        // Exactly 0.0 is sent as "0". Any other value gets one decimal place with Locale.US, so
        // the separator is always a dot; for example, 12.34 becomes "12.3".
        val batteryVoltage = if (voltage == 0.0) "0" else String.format(Locale.US, "%.1f", voltage)
        val message = "$pin ${MessageType.BATTERY.smsId} $batteryVoltage"
        return Sms.Data(MessageType.BATTERY, message)
    }

    fun parseUnits(pin: String, distanceUnit: DistanceUnit): Sms.Data {
        val message = "$pin ${MessageType.UNITS.smsId} ${distanceUnit.smsCode}"
        return Sms.Data(MessageType.UNITS, message)
    }


}
