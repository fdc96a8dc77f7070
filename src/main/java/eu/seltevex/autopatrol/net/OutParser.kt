/*
 * Encodes settings objects into byte arrays for the device. Each function builds its own stream
 * and writes numeric values through toHexByteArray, in most cases followed by one trailing flag
 * byte assembled from enum and boolean fields. The functions share no state and can be called in
 * any order. ByteArrayOutputStream.write(Int) keeps only the low 8 bits, so every flag value here
 * fits in a single byte.
 */
package eu.seltevex.autopatrol.net

import eu.seltevex.autopatrol.data.AlarmType
import eu.seltevex.autopatrol.data.RelayHomeUnit
import eu.seltevex.autopatrol.data.dto.AlarmMessagesDTO
import eu.seltevex.autopatrol.data.dto.AreaDTO
import eu.seltevex.autopatrol.data.dto.RelayTimeDTO
import eu.seltevex.autopatrol.model.AuthorizedPhone
import eu.seltevex.autopatrol.util.AreaType
import eu.seltevex.autopatrol.util.toHexByteArray

import java.io.ByteArrayOutputStream
import kotlin.math.abs

object OutParser {
    fun parsePeriod(alarmMessagesDTO: AlarmMessagesDTO) : ByteArray {
        val stream = ByteArrayOutputStream()
        stream.write(alarmMessagesDTO.sendAlarmTimeDistance.toHexByteArray())
        stream.write(alarmMessagesDTO.sendAlarmCount.toHexByteArray())
        // The alarm type picks the trailing byte: DISTANCE gives 0x51, and every other type gives
        // 0x50.
        stream.write(if(alarmMessagesDTO.sendAlarmType == AlarmType.DISTANCE) 0x51 else 0x50)
        return stream.toByteArray()
    }

    fun parseRelay(relayTimeDTO: RelayTimeDTO) : ByteArray {
        val stream = ByteArrayOutputStream()
        // For MINUTES the seconds are divided by 60 using integer division, so 150 becomes 2. The
        // 0x10 flag below marks this case. Any other unit sends the seconds unchanged.
        stream.write((if(relayTimeDTO.relayUnit == RelayHomeUnit.MINUTES) relayTimeDTO.seconds / 60 else relayTimeDTO.seconds).toHexByteArray())
        var bitset = 0x40
        // Only a true value sets its bit. For example, input and area alarms on give 0x40 or 0x01
        // or 0x04 = 0x45.
        if(relayTimeDTO.inputAlarm == true) bitset = bitset or 0x01
        if(relayTimeDTO.gpsAlarm == true) bitset = bitset or 0x02
        if(relayTimeDTO.areaAlarm == true) bitset = bitset or 0x04
        if(relayTimeDTO.speedAlarm == true) bitset = bitset or 0x08
        if(relayTimeDTO.relayUnit == RelayHomeUnit.MINUTES) bitset = bitset or 0x10
        stream.write(bitset)
        return stream.toByteArray()
    }

    fun parsePhones(authorizedPhones : Collection<AuthorizedPhone>) : ByteArray {
        val stream = ByteArrayOutputStream()
        // Each phone writes its number's UTF-8 bytes and then its flag byte. Entries have no
        // length prefix or separator between them, and an empty collection yields an empty array.
        authorizedPhones.forEach { phone ->
            stream.write(phone.number.toByteArray(charset("UTF-8")))
            var bitset = 0x50
            if(phone.alarmInput) bitset = bitset or 0x01
            if(phone.alarmGPS) bitset = bitset or 0x02
            if(phone.alarmArea) bitset = bitset or 0x04
            if(phone.alarmSystem) bitset = bitset or 0x08
            stream.write(bitset)
        }
        return stream.toByteArray()
    }

    fun parseSwitch(relayTimeDTO: RelayTimeDTO?) : ByteArray {
        val stream = ByteArrayOutputStream()
        var bitset = 0x50
        // A MINUTES unit divides the seconds by 60 and raises the flag to 0x51. PERMANENT sends
        // 255 whatever the seconds are. A null DTO sends 0. Any other unit sends the seconds as
        // they are.
        val seconds = when (relayTimeDTO?.relayUnit) {
            RelayHomeUnit.MINUTES -> {
                bitset = bitset or 1
                relayTimeDTO.seconds / 60
            }
            RelayHomeUnit.PERMANENT -> 255
            null -> 0
            else -> relayTimeDTO.seconds
        }
        stream.write(seconds.toHexByteArray())
        stream.write(bitset)
        return stream.toByteArray()
    }

    /**
     * Edges are written north, west, south, east as absolute magnitudes, and their signs are
     * carried in the low four bits of the flag byte. For an entry area with all four values
     * positive, the flag byte is 0x50 or 0xF = 0x5F.
     */
    fun parseArea(areaDTO : AreaDTO) : ByteArray {
        val stream = ByteArrayOutputStream()
        stream.write(convertLat(areaDTO.latNorth))
        stream.write(convertLng(areaDTO.lngWest))
        stream.write(convertLat(areaDTO.latSouth))
        stream.write(convertLng(areaDTO.lngEast))
        var bitset = if(areaDTO.type == AreaType.ENTRY_AREA)
            0x50
        else
            0x40
        // A value of exactly zero counts as non-positive and leaves its bit clear.
        if (areaDTO.latNorth > 0) bitset = bitset or 0x8
        if (areaDTO.lngWest > 0) bitset = bitset or 0x4
        if (areaDTO.latSouth > 0) bitset = bitset or 0x2
        if (areaDTO.lngEast > 0) bitset = bitset or 0x1
        stream.write(bitset)
        return stream.toByteArray()
    }

    /**
     * Degrees are scaled by 600000, which is 60 times 10000, then made absolute and truncated
     * toward zero. For example, 48.5 becomes 29100000. TripParser.parseCoord divides by the same
     * two factors when decoding.
     */
    private fun convertLat(lat : Double) : ByteArray {
        return (abs(lat * 600000.0).toLong()).toHexByteArray(8)
    }

    private fun convertLng(lng : Double) : ByteArray {
        return (abs(lng * 600000.0).toLong()).toHexByteArray(10)
    }
}
