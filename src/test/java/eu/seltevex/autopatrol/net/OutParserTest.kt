/*
 * Checks the payloads OutParser builds for periods, relay timers, phone lists, relay switches and
 * areas by reading each as an ISO-8859-1 string, which maps every byte to one character. Each
 * value shows up as its digits, followed by one trailing byte for the flags.
 */
package eu.seltevex.autopatrol.net

import eu.seltevex.autopatrol.data.AlarmType
import eu.seltevex.autopatrol.data.RelayHomeUnit
import eu.seltevex.autopatrol.data.dto.AlarmMessagesDTO
import eu.seltevex.autopatrol.data.dto.AreaDTO
import eu.seltevex.autopatrol.data.dto.RelayTimeDTO
import eu.seltevex.autopatrol.model.AuthorizedPhone
import eu.seltevex.autopatrol.util.AreaType
import org.junit.Assert.assertEquals
import org.junit.Test

/** Payloads are ASCII hex/decimal digits plus one bit byte (0x40/0x50 based, so printable). */
class OutParserTest {
    private fun str(b: ByteArray) = String(b, Charsets.ISO_8859_1)

    @Test
    fun period() {
        // Worked: 500 is hex 1F4 and 3 becomes 03; DISTANCE ends with Q (0x51) where TIME ends
        // with P (0x50).
        assertEquals("1F403Q", str(OutParser.parsePeriod(AlarmMessagesDTO(1, AlarmType.DISTANCE, 3, 500))))
        // 10 becomes 0A and 5 becomes 05.
        assertEquals("0A05P", str(OutParser.parsePeriod(AlarmMessagesDTO(1, AlarmType.TIME, 5, 10))))
    }

    @Test
    fun relay() {
        // 150 minutes is sent as 02, the same digits that 120 minutes gives in relaySwitch.
        assertEquals("02S", str(OutParser.parseRelay(RelayTimeDTO(1, RelayHomeUnit.MINUTES, 150, gpsAlarm = true, inputAlarm = true))))
        // 30 seconds is hex 1E.
        assertEquals("1EL", str(OutParser.parseRelay(RelayTimeDTO(1, RelayHomeUnit.SECONDS, 30, areaAlarm = true, speedAlarm = true))))
    }

    @Test
    fun phones() {
        val a = AuthorizedPhone(null, 1, "+421900111222").apply { alarmInput = true; alarmSystem = true }
        val b = AuthorizedPhone(null, 1, "+420777").apply { alarmGPS = true; alarmArea = true }
        // Each number is followed directly by its flag byte, with no separator between entries.
        assertEquals("+421900111222Y+420777V", str(OutParser.parsePhones(listOf(a, b))))
    }

    @Test
    fun relaySwitch() {
        // null gives 00, PERMANENT gives FF whatever its value, and 45 seconds gives hex 2D.
        assertEquals(listOf("00P", "02Q", "FFP", "2DP"), listOf(null, RelayTimeDTO(1, RelayHomeUnit.MINUTES, 120),
            RelayTimeDTO(1, RelayHomeUnit.PERMANENT, 7), RelayTimeDTO(1, RelayHomeUnit.SECONDS, 45)).map { str(OutParser.parseSwitch(it)) })
    }

    @Test
    fun area() {
        val a = AreaDTO().apply { type = AreaType.ENTRY_AREA; latNorth = 48.5; lngWest = 17.25; latSouth = 48.25; lngEast = 17.5 }
        // Each coordinate is degrees times 600000 in digits, e.g. 48.5 gives 29100000, and
        // longitudes are padded to ten digits.
        assertEquals("29100000" + "0010350000" + "28950000" + "0010500000" + "_", str(OutParser.parseArea(a)))
        a.apply { type = AreaType.EXIT_AREA; latNorth = -latNorth; lngWest = -lngWest; latSouth = -latSouth; lngEast = -lngEast }
        // Negating every coordinate leaves the digits unchanged, so only the last byte carries the
        // signs.
        assertEquals("29100000" + "0010350000" + "28950000" + "0010500000" + "@", str(OutParser.parseArea(a)))
    }
}
