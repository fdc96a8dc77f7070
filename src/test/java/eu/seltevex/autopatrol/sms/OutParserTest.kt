/*
 * Checks the exact SMS texts that OutParser builds from unit settings, phones, relay times, alarms
 * and single values. Each test builds inputs, calls one or more parse functions and compares only
 * the returned message's text, and once the type. Any change in spacing, letter codes or number
 * formatting breaks an assertion. Every expected text starts with the PIN.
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
import org.junit.Assert.assertEquals
import org.junit.Test

class OutParserTest {
    /**
     * PIN that every expected text begins with, passed to each parse call that takes one.
     */
    private val pin = "4321"
    /**
     * Two phones with different alarm flags: by the expected texts, input and GPS show as "ig"
     * after the first number, and area and system as "as" after the second.
     */
    private val phones = listOf(AuthorizedPhone(null, 1, "+421900111222").apply { alarmInput = true; alarmGPS = true },
        AuthorizedPhone(null, 1, "+420777").apply { alarmArea = true; alarmSystem = true })

    @Test
    fun setConfigAndItsParts() {
        // Only the first phone is passed, so the text holds a single T entry with its "ig" flags.
        val set = OutParser.parseSetConfig(AutoPatrolUnit(), phones.take(1))
        assertEquals(MessageType.SET_CONFIG, set.type)
        assertEquals("4321 SET R0mi T+421900111222ig CA0 LI1 Pt5n10 CO1", set.text)
        // 30 seconds with all four alarm flags gives "30s igas", while 150 minutes with no flags
        // gives "2m" and no suffix.
        assertEquals(listOf("4321 RELAY 30s igas", "4321 RELAY 2m"), listOf(
            RelayTimeDTO(1, RelayHomeUnit.SECONDS, 30, gpsAlarm = true, inputAlarm = true, areaAlarm = true, speedAlarm = true),
            RelayTimeDTO(1, RelayHomeUnit.MINUTES, 150)).map { OutParser.parseRelay(it, pin, false).text })
        // Both phones go into one PHONE command, separated by a space, each number followed by its
        // own flag letters.
        assertEquals("4321 PHONE +421900111222ig +420777as", OutParser.parsePhone(phones, pin, false).text)
        // A distance alarm with count 3 and value 500 gives "d500 n3".
        assertEquals("4321 PERIOD d500 n3", OutParser.parsePeriod(AlarmMessagesDTO(1, AlarmType.DISTANCE, 3, 500), pin, false).text)
    }

    @Test
    fun switchesAndFlags() {
        // True is written as 1 and false as 0; GPS, GPSS and STOP take no third argument.
        assertEquals(listOf("4321 CALL 1", "4321 CONFIRM 0", "4321 LINK 1", "4321 GPS 1", "4321 GPSS 0", "4321 STOP 1"), listOf(
            OutParser.parseCall(true, pin, false), OutParser.parseConfirm(false, pin, false), OutParser.parseLink(true, pin, false),
            OutParser.parseGPS(true, pin), OutParser.parseGPSS(false, pin), OutParser.parseStop(true, pin)).map { it.text })
        // A null relay time gives "SWITCH 0", and permanent gives "1" whatever its count. 90
        // minutes gives "1m" and 45 seconds "45s".
        assertEquals(listOf("4321 SWITCH 0", "4321 SWITCH 1", "4321 SWITCH 1m", "4321 SWITCH 45s"), listOf(null,
            RelayTimeDTO(1, RelayHomeUnit.PERMANENT, 5), RelayTimeDTO(1, RelayHomeUnit.MINUTES, 90),
            RelayTimeDTO(1, RelayHomeUnit.SECONDS, 45)).map { OutParser.parseSwitch(it, pin).text })
    }

    @Test
    fun commandsWithValues() {
        // Server, port, APN, user name and password for the DATA command.
        val data = UnitDataModeConfigDTO(server = "127.0.0.1", port = "5555", apn = "internet", username = "u", password = "p")
        // DATA joins server and port with a colon and quotes the other three values. Battery 11.84
        // is written "11.8" and 0.0 as "0", and miles become "mi".
        assertEquals(listOf("4321 DATA 127.0.0.1:5555 \"internet\" \"u\" \"p\"", "4321 CONNECT 120", "4321 PIN 1234 1234",
            "4321 GTEXT Alarm!", "4321 RESET", "4321 POS", "4321 CONFIG", "4321 STATE", "4321 FW", "4321 OFF",
            "4321 CREDIT *101#", "4321 GEOFENCE 5", "4321 SPEED 130", "4321 BATTERY 11.8", "4321 BATTERY 0", "4321 UNITS mi"), listOf(
            OutParser.parseSetData(data, pin), OutParser.parseConnect(120, pin), OutParser.parsePinCode(pin, "1234"),
            OutParser.parseMessageText(MessageType.G_TEXT, "Alarm!", pin), OutParser.parseReset(pin), OutParser.parsePosition(pin),
            OutParser.parseConfig(pin), OutParser.parseState(pin), OutParser.parseFirmware(pin), OutParser.parseTurnOff(pin),
            OutParser.parseCredit(pin, "*101#"), OutParser.parseGeofence(pin, 5), OutParser.parseMaxSpeed(pin, 130),
            OutParser.parseBattery(pin, 11.84), OutParser.parseBattery(pin, 0.0), OutParser.parseUnits(pin, DistanceUnit.MILES)).map { it.text })
    }
}
