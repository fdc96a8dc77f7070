package eu.seltevex.autopatrol.net

import eu.seltevex.autopatrol.data.AlarmType
import eu.seltevex.autopatrol.data.DistanceUnit
import eu.seltevex.autopatrol.data.PhoneNumber
import eu.seltevex.autopatrol.data.RelayAlarmUnit
import eu.seltevex.autopatrol.data.UnitConfig
import eu.seltevex.autopatrol.data.dto.AreaDTO
import eu.seltevex.autopatrol.data.dto.STConfig
import eu.seltevex.autopatrol.model.AutoPatrolUnitTexts
import eu.seltevex.autopatrol.util.MessageType
import org.junit.Assert.assertEquals
import org.junit.Test
import java.io.ByteArrayOutputStream

/** A reply as the unit sends it: C5 <id> parts… 0D; a part is a String (UTF-8), an Int (one byte) or a ByteArray. */
internal fun frame(id: MessageType, vararg parts: Any): ByteArray = ByteArrayOutputStream().apply {
    // The type must have a response id; !! throws for one without it.
    write(0xC5); write(id.responseId!!.toInt())
    // An Int part is written as its low 8 bits. A String is written as UTF-8.
    parts.forEach { when (it) { is String -> write(it.toByteArray()); is Int -> write(it); is ByteArray -> write(it) } }
    // The CR ends the frame.
    write(0x0D)
}.toByteArray()

/**
 * Values above 0xFF are cut to their low byte.
 */
internal fun bytes(vararg b: Int) = ByteArray(b.size) { b[it].toByte() }

class InParserTest {
    /**
     * This order matches the expected bit lists in the tests below.
     */
    private fun STConfig.bits() = listOf(isBasicGuardOn, isAdvancedGuardOn, isAlarmOn, isRelayOn, isStopRequested, isStopOn,
        isIgnitionOn, isServiceTrip, isInput3On, isInput4On)
    private fun AreaDTO.str() = "$type $latNorth $lngWest $latSouth $lngEast $radius"
    private fun AutoPatrolUnitTexts.all() = listOf(pText, gText, iText1, iText2, aText1, aText2)

    @Test
    fun config() {
        // phones with permission bytes, NN UU S A TT L BB SS
        val c = InParser.parseConfig(frame(MessageType.CONFIG, "+421900111222", 0x53, "+420777", 0x5C,
            "0A", "05", 0xCB, 0x05, "3C", 0x11, "7B", "78"))
        assertEquals(UnitConfig(PhoneNumber("+421900111222", true, true, false, false),
            PhoneNumber("+420777", false, false, true, true), null, 10, 5, AlarmType.DISTANCE,
            call = true, confirm = false, link = true, state = false, gps = true, gpss = true,
            area1Set = true, area2Set = false, geofenceSet = true, relayTimer = 60, relayOnInputAlarm = true,
            relayTimerUnit = RelayAlarmUnit.MINUTES, minimumBatteryCharge = 12.3, maximumSpeed = 120), c)
    }

    @Test
    fun stConfig() {
        // Two status bytes and trailing text give ten flags and the distance unit.
        val c = InParser.parseSTConfig(frame(MessageType.ST_CONFIG, 0x65, 0x51, "xy"))
        assertEquals(listOf(true, false, true, false, false, true, true, false, false, false), c.bits())
        assertEquals(DistanceUnit.MILES, c.distanceUnit)
    }

    @Test
    fun state() {
        val s = InParser.parseState(frame(MessageType.STATE, "0123456789ABC", "61", "1", "23,", "12.6V,", "-,", "1/0/7"))
        assertEquals(listOf(true, false, false, false, true, true), listOf(s.isIgnitionOn, s.isServiceTrip, s.isInput3On, s.isInput4On, s.isRelayOn, s.isStopOn))
        assertEquals(listOf(true, true, false), listOf(s.chargingBackupBattery, s.isGpsOn, s.locationAvailable))
        // A backup voltage of "-" reads as -1.0.
        assertEquals(listOf(23.0, 12.6, -1.0), listOf(s.gsmSignal, s.batteryVoltage, s.backupBatteryVoltage))
        // "1/0/7" gives GPS on, no location and 7 satellites.
        assertEquals("7", s.satelliteCount)
    }

    @Test
    fun texts() {
        val t = InParser.parseTextConfig(frame(MessageType.TXT_CONFIG, "Alarm~Gps~In1~In2~Á1~A2"))
        // The parts are split on '~', and UTF-8 letters survive.
        assertEquals(listOf("Alarm", "Gps", "In1", "In2", "Á1", "A2"), t.all())
    }

    @Test
    fun areasInEachLayout() {
        // latN 48.5, lngW 17.25, latS 48.25, lngE 17.5 as BCD of degrees * 600000, then the sign byte
        val coords = bytes(0x29, 0x10, 0, 0, 0, 0x10, 0x35, 0, 0, 0x28, 0x95, 0, 0, 0, 0x10, 0x50, 0, 0)
        // Entry and exit differ only in the sign byte: 0x1F keeps the coordinates positive, 0x00
        // makes all four negative.
        val entry = coords + 0x1F.toByte()
        val exit = coords + 0x00.toByte()
        // The geofence holds one point and radius 10; that point reads back as both corners.
        val geofence = bytes(0x29, 0x10, 0, 0, 0, 0x10, 0x35, 0, 0, 0x02, 10)
        val e = "ENTRY_AREA 48.5 17.25 48.25 17.5 0"
        val x = "EXIT_AREA -48.5 -17.25 -48.25 -17.5 0"
        val g = "GEOFENCE 48.5 -17.25 48.5 -17.25 10"
        mapOf(listOf(geofence) to listOf(g), listOf(entry) to listOf(e), listOf(entry, geofence) to listOf(e, g),
            listOf(entry, exit) to listOf(e, x), listOf(entry, exit, geofence) to listOf(e, x, g)).forEach { (parts, expected) ->
            val data = frame(MessageType.A_CONFIG, bytes(0, 0, 0, 0), *parts.toTypedArray())
            // The message shows the frame length, so the failing layout can be identified.
            assertEquals("length ${data.size}", expected, InParser.parseAConfig(data).map { it.str() })
        }
    }

    @Test
    fun firmwareAndCredit() {
        // The "FW: " prefix is dropped, and '~' separates the version from the extra text.
        assertEquals(Pair("2.0.7", "ETLOC50"), InParser.parseFirmware(frame(MessageType.FW, "FW: 2.0.7~ETLOC50")))
        // ';' also ends the version; a CR that is not the last byte stays in the extra text
        assertEquals(Pair("1.4", "a\rb"), InParser.parseFirmware(frame(MessageType.FW, "FW: 1.4;a\rb")))
        // The header and final CR are stripped, and non-ASCII text is kept.
        assertEquals("Kredit 5,20 €", InParser.parseString(MessageType.CREDIT, frame(MessageType.CREDIT, "Kredit 5,20 €")))
    }

    @Test
    fun shortAndMalformedConfigAndState() {
        // a fourth phone is dropped; a frame cut after NN leaves the later fields at their defaults
        val c = InParser.parseConfig(frame(MessageType.CONFIG, "+1", 0x51, "+2", 0x52, "+3", 0x54, "+4", 0x58, "0A"))
        assertEquals(UnitConfig(PhoneNumber("+1", true, false, false, false), PhoneNumber("+2", false, true, false, false),
            PhoneNumber("+3", false, false, true, false), numberOfSms = 10), c)
        // without the STATE header the body is read from its first byte; without the final CR the GPS part stays unset
        val s = InParser.parseState("61123,12.6V,4.1V,1/1/7".toByteArray())
        // With no CR in the frame, "1/1/7" leaves GPS off and the satellite count at "0".
        assertEquals(listOf(true, 23.0, 12.6, 4.1, false, "0"), listOf(s.isIgnitionOn, s.gsmSignal, s.batteryVoltage, s.backupBatteryVoltage, s.isGpsOn, s.satelliteCount))
        // only the first ST_CONFIG id is a header; the same byte later is a bit field
        val st = InParser.parseSTConfig(frame(MessageType.ST_CONFIG, MessageType.ST_CONFIG.responseId!!.toInt(), 0x40))
        assertEquals(listOf(true, true, false, false, true, true, false, false, false, false), st.bits())
    }

    @Test
    fun shortAndMalformedTextsAreasAndStrings() {
        // A seventh text is ignored.
        assertEquals(listOf("1", "2", "3", "4", "5", "6"), InParser.parseTextConfig(frame(MessageType.TXT_CONFIG, "1~2~3~4~5~6~7")).all())
        // Missing texts become empty strings.
        assertEquals(listOf("1", "2", "", "", "", ""), InParser.parseTextConfig(frame(MessageType.TXT_CONFIG, "1~2")).all())
        // header only, and a length that matches no layout
        assertEquals(emptyList<AreaDTO>(), InParser.parseAConfig(frame(MessageType.A_CONFIG)))
        // A body of 17 bytes matches no layout and gives an empty list, not an exception.
        assertEquals(emptyList<AreaDTO>(), InParser.parseAConfig(frame(MessageType.A_CONFIG, ByteArray(17))))
        // a reply without the header keeps all its text, less the CR
        assertEquals("OK", InParser.parseString(MessageType.CREDIT, "OK\r".toByteArray()))
    }
}
