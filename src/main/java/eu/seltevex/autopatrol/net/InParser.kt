/*
 * Turns raw byte responses from a unit into configuration, state, text, area and firmware objects.
 * Each public parser takes one whole response and walks it with a ByteIterator. Most of them skip
 * any byte equal to -59 or to their message type's responseId, then assign values by position,
 * counting fields as they go. parseAConfig also chooses its records from the total response length
 * and reads them through the private coordinate helpers. The parsers share no state, so each call
 * stands alone and they can be called in any order.
 */
package eu.seltevex.autopatrol.net

import eu.seltevex.autopatrol.data.AlarmType
import eu.seltevex.autopatrol.data.DistanceUnit
import eu.seltevex.autopatrol.data.PhoneNumber
import eu.seltevex.autopatrol.data.RelayAlarmUnit
import eu.seltevex.autopatrol.data.UnitConfig
import eu.seltevex.autopatrol.data.dto.AreaDTO
import eu.seltevex.autopatrol.data.dto.STConfig
import eu.seltevex.autopatrol.data.dto.UnitState
import eu.seltevex.autopatrol.model.AutoPatrolUnitTexts
import eu.seltevex.autopatrol.util.AreaType
import eu.seltevex.autopatrol.util.MessageType
import eu.seltevex.autopatrol.util.isSet
import eu.seltevex.autopatrol.util.toHexBoolean
import eu.seltevex.autopatrol.util.toHexInt
import eu.seltevex.autopatrol.util.toHexLong

import java.io.ByteArrayOutputStream
import java.nio.charset.Charset

object InParser {

    /**
     * Ends a text in parseTextConfig and the firmware field in parseFirmware.
     */
    private const val SEPARATOR: Byte = 126
    /**
     * Ends each variable-length number field in parseState.
     */
    private const val COMMA: Byte = 44
    /**
     * Starts a phone number in parseConfig, but only before the first fixed field has been read.
     */
    private const val PLUS: Byte = 43
    private const val NINE = '9'.code

    /**
     * Reads an optional run of phone numbers, then up to eight fixed fields in order, folding each
     * one into an immutable UnitConfig through copy().
     */
    fun parseConfig(data: ByteArray): UnitConfig {
        // Index of the next fixed field; it moves only outside phone-number parsing.
        var n = 0
        var append = false
        // Slot for the next phone number: 0, 1 or 2.
        var p = 0
        val baos = ByteArrayOutputStream()
        var config = UnitConfig()

        data.iterator().apply {
            while (hasNext()) {
                val next = nextByte()
                // The filter applies to every byte in the stream, so a data byte with either value
                // is dropped as well.
                if (next != (-59).toByte() && next != MessageType.CONFIG.responseId) {

                    // A carriage return as the last byte ends the message
                    if (next == '\r'.code.toByte() && !hasNext()) return config
                    // The PLUS byte falls through to the append branch and is written into the
                    // buffer, so the stored number keeps its leading "+".
                    if (next == PLUS && n == 0) append = true

                    if (append) {
                        // A byte above 57, past the ASCII digits, ends the number and is itself
                        // read as that number's permission flags.
                        if (next > 57) {
                            val number = baos.toString("UTF-8")
                            val permissionBits = next
                            val phoneNumber = PhoneNumber(
                                phoneNumber = number,
                                sendSmsOnInputAlarm = permissionBits.isSet(1),
                                sendSmsOnGpsAlarm = permissionBits.isSet(2),
                                sendSmsOnAreaAlarm = permissionBits.isSet(4),
                                sendSmsOnSpeedAlarm = permissionBits.isSet(8),
                            )
                            // A fourth or later number is parsed but not stored, though p still
                            // advances.
                            when (p) {
                                0 -> config = config.copy(firstPhoneNumber = phoneNumber)
                                1 -> config = config.copy(secondPhoneNumber = phoneNumber)
                                2 -> config = config.copy(thirdPhoneNumber = phoneNumber)
                            }
                            p++
                            baos.reset()
                            append = false
                        } else {
                            baos.write(next.toInt())
                        }
                    } else {
                        when (n) {
                            // Each two-byte field consumes its second byte with nextByte(), yet
                            // still advances n only once.
                            0 -> config = config.copy(
                                numberOfSms = Pair(next, nextByte()).toHexInt()
                            )
                            1 -> config = config.copy(
                                numberOfUnits = Pair(next, nextByte()).toHexInt()
                            )
                            2 -> {
                                val smsBits = next
                                config = config.copy(
                                    smsAlarmType = if (smsBits.isSet(1)) AlarmType.DISTANCE else AlarmType.TIME,
                                    call = smsBits.isSet(2),
                                    confirm = smsBits.isSet(4),
                                    link = smsBits.isSet(8),
                                    state = smsBits.isSet(16),
                                    gps = smsBits.isSet(64),
                                    gpss = smsBits.isSet(128),
                                )
                            }
                            3 -> {
                                val areaBits = next
                                config = config.copy(
                                    area1Set = areaBits.isSet(1),
                                    area2Set = areaBits.isSet(2),
                                    geofenceSet = areaBits.isSet(4),
                                )
                            }
                            4 -> config = config.copy(
                                relayTimer = Pair(next, nextByte()).toHexInt()
                            )
                            5 -> {
                                val relayBits = next
                                config = config.copy(
                                    relayOnInputAlarm = relayBits.isSet(1),
                                    relayOnGpsAlarm = relayBits.isSet(2),
                                    relayA = relayBits.isSet(4),
                                    relayS = relayBits.isSet(8),
                                    relayTimerUnit = if (relayBits.isSet(16)) RelayAlarmUnit.MINUTES else RelayAlarmUnit.SECONDS
                                )
                            }
                            // The two bytes give tenths of a unit, so a toHexInt result of 125
                            // becomes 12.5.
                            6 -> config = config.copy(
                                minimumBatteryCharge = Pair(next, nextByte()).toHexInt().toDouble() / 10
                            )
                            7 -> config = config.copy(
                                maximumSpeed = Pair(next, nextByte()).toHexInt()
                            )
                        }
                        // Bytes after field 7 only increase n and change nothing.
                        n++
                    }
                }
            }
        }

        return config
    }

    /**
     * Reads six fields in a fixed order, holding field at the same value while a comma- or
     * CR-ended text builds up in baos.
     */
    fun parseState(data: ByteArray): UnitState {
        val inputsField = 0
        val chargingField = 1
        val signalField = 2
        val batteryField = 3
        val backupBatteryField = 4
        val gpsField = 5

        val baos = ByteArrayOutputStream()

        // A response longer than 15 bytes with the STATE responseId at index 1 loses its first 15
        // bytes; any other input is parsed from its first byte.
        val dataBytes = if (data.size > 15 && data[1] == MessageType.STATE.responseId) {
            data.drop(15)
        } else {
            data.toList()
        }

        var field = 0
        var state = UnitState()
        dataBytes.iterator().apply {
            while (hasNext()) {
                val next = next()
                when (field) {
                    inputsField -> {
                        // this.next() pulls the second byte from the iterator, since the local
                        // next already holds the first.
                        val digitalInputs = Pair(next, this.next()).toHexInt().toByte()
                        state.isIgnitionOn = digitalInputs.isSet(1)
                        state.isServiceTrip = digitalInputs.isSet(2)
                        state.isInput3On = digitalInputs.isSet(4)
                        state.isInput4On = digitalInputs.isSet(8)
                        state.isRelayOn = digitalInputs.isSet(32)
                        state.isStopOn = digitalInputs.isSet(64)
                    }

                    chargingField -> state.chargingBackupBattery = next.toHexBoolean()

                    // continue skips field++ below, so every byte up to the comma is stored in the
                    // same field.
                    signalField -> if (next != COMMA) {
                        baos.write(next.toInt())
                        continue
                    } else {
                        val signalStr = baos.toString("UTF-8")
                        state.gsmSignal = signalStr.toDouble()
                        baos.reset()
                    }

                    batteryField -> if (next != COMMA) {
                        baos.write(next.toInt())
                        continue
                    } else {
                        val batStr = baos.toString("UTF-8")
                        // "-" becomes -1.0, and otherwise the "V" is stripped, so "12.4V" gives
                        // 12.4.
                        val battery = if (batStr == "-") -1.0 else batStr.replace("V", "").toDouble()
                        state.batteryVoltage = battery
                        baos.reset()
                    }

                    backupBatteryField -> if (next != COMMA) {
                        baos.write(next.toInt())
                        continue
                    } else {
                        val batStr = baos.toString("UTF-8")
                        val battery = if (batStr == "-") -1.0 else batStr.replace("V", "").toDouble()
                        state.backupBatteryVoltage = battery
                        baos.reset()
                    }

                    // Text such as "1/0/7" gives GPS on, no location and a satellite count of "7".
                    // A text with fewer than three parts makes the list index throw.
                    gpsField -> if (next == '\r'.code.toByte()) {
                        val info = baos.toString("UTF-8").split("/")
                        state.isGpsOn = info[0].toInt() == 1
                        state.locationAvailable = info[1].toInt() == 1
                        state.satelliteCount = info[2]
                        baos.reset()
                        // Stops at the CR, so any bytes after it are ignored.
                        break
                    } else {
                        baos.write(next.toInt())
                        continue
                    }
                }
                field++
            }
        }

        return state
    }

    /**
     * Reads two flag bytes into a mutable STConfig.
     */
    fun parseSTConfig(data: ByteArray): STConfig {
        var responseIdSeen = 0
        var field = 0
        var config = STConfig()

        data.iterator().apply {
            while (hasNext()) {
                val next = nextByte()
                if (next == (-59).toByte()) continue
                // Only the first byte equal to the responseId is skipped, so later bytes with that
                // value are still read as data.
                if (responseIdSeen == 0 && next == MessageType.ST_CONFIG.responseId) {
                    responseIdSeen++
                    continue
                }

                if (next == '\r'.code.toByte() && !hasNext()) return config

                // Fields after 1 match no branch and only raise the field counter.
                when (field) {
                    0 -> {
                        val gateBits = next
                        config.isBasicGuardOn = gateBits.isSet(1)
                        config.isAdvancedGuardOn = gateBits.isSet(2)
                        config.isAlarmOn = gateBits.isSet(4)
                        config.isRelayOn = gateBits.isSet(8)
                        config.isStopRequested = gateBits.isSet(16)
                        config.isStopOn = gateBits.isSet(32)
                    }

                    1 -> {
                        val sensorBits = next
                        config.isIgnitionOn = sensorBits.isSet(1)
                        config.isServiceTrip = sensorBits.isSet(2)
                        config.isInput3On = sensorBits.isSet(4)
                        config.isInput4On = sensorBits.isSet(8)
                        config.distanceUnit = if (sensorBits.isSet(16)) DistanceUnit.MILES else DistanceUnit.KILOMETERS
                    }
                }

                field++
            }
        }

        return config
    }

    /**
     * Splits the bytes into texts ended by SEPARATOR or CR and stores the first six in order.
     */
    fun parseTextConfig(data: ByteArray): AutoPatrolUnitTexts {
        val baos = ByteArrayOutputStream()
        var count = 0
        var units = AutoPatrolUnitTexts()

        data.iterator().apply {
            while (hasNext()) {
                val next = nextByte()
                if (next == (-59).toByte() || next == MessageType.TXT_CONFIG.responseId) continue

                // A CR that is not the last byte also ends a text, just like SEPARATOR.
                if (next == SEPARATOR || next == '\r'.code.toByte()) {
                    val text = baos.toString("UTF-8")
                    when (count) {
                        0 -> units.pText = text
                        1 -> units.gText = text
                        2 -> units.iText1 = text
                        3 -> units.iText2 = text
                        4 -> units.aText1 = text
                        5 -> units.aText2 = text
                    }
                    baos.reset()
                    // The final CR stores the last text and stops without raising count, and a
                    // seventh or later text is dropped.
                    if (next == '\r'.code.toByte() && !hasNext()) break
                    count++
                } else {
                    baos.write(next.toInt())
                }
            }
        }

        return units
    }

    /**
     * Skips four header bytes, then reads area and geofence records whose mix is chosen from the
     * total length of data.
     */
    fun parseAConfig(data: ByteArray): List<AreaDTO> {
        var count = 0
        val list = mutableListOf<AreaDTO>()

        data.iterator().apply {
            while (hasNext()) {
                val next = nextByte()
                if (next == (-59).toByte() || next == MessageType.A_CONFIG.responseId) continue
                if (next == '\r'.code.toByte() && !hasNext()) {
                    return list
                }

                when (count) {
                    // The kept byte and three more are consumed here, so four bytes are skipped in
                    // all.
                    0 -> for (i in 0..2) { nextByte() }
                    else -> {
                        // An area record takes 19 bytes and a geofence 11, and every listed size
                        // leaves 7 other bytes. For example, 37 = 19 + 11 + 7 and 56 = 19 + 19 +
                        // 11 + 7. Any other size adds no record, and the loop just reads bytes
                        // until the data runs out.
                        when (data.size) {
                            18 -> list.add(parseGeofence(next))
                            26 -> list.add(parseArea(next))
                            37 -> {
                                list.add(parseArea(next))
                                list.add(parseGeofence())
                            }
                            45 -> {
                                list.add(parseArea(next))
                                list.add(parseArea())
                            }
                            56 -> {
                                list.add(parseArea(next))
                                list.add(parseArea())
                                list.add(parseGeofence())
                            }
                        }
                    }
                }
                count++
            }
        }

        return list
    }

    /**
     * Reads 11 bytes: four for latitude, five for longitude, a sign byte and a radius byte. The
     * first byte can be passed in when the caller has already taken it from the iterator.
     */
    private fun ByteIterator.parseGeofence(firstByte: Byte? = null): AreaDTO {
        var dto = AreaDTO()

        val coord1 = firstByte ?: nextByte()
        val northLat = parseCoord(coord1, nextByte(), nextByte(), nextByte())
        val westLng = parseCoord(nextByte(), nextByte(), nextByte(), nextByte(), nextByte())
        val sign = nextByte()

        dto.type = AreaType.GEOFENCE
        dto.latNorth = northLat
        dto.lngWest = westLng

        // A clear flag means the value is negative: flag 1 covers longitude and flag 2 covers
        // latitude.
        if (!sign.isSet(1)) {
            dto.lngWest = -dto.lngWest
        }
        if (!sign.isSet(2)) {
            dto.latNorth = -dto.latNorth
        }
        // A geofence is a single point, so the south and east edges copy the north and west edges.
        dto.latSouth = dto.latNorth
        dto.lngEast = dto.lngWest
        dto.radius = nextByte().toHexInt()

        return dto
    }

    /**
     * Reads 19 bytes: north and south latitudes of four bytes each, west and east longitudes of
     * five bytes each, then a sign byte.
     */
    private fun ByteIterator.parseArea(firstByte: Byte? = null): AreaDTO {
        var dto = AreaDTO()

        val coord1 = firstByte ?: nextByte()
        val northLat = parseCoord(coord1, nextByte(), nextByte(), nextByte())
        val westLng = parseCoord(nextByte(), nextByte(), nextByte(), nextByte(), nextByte())
        val southLat = parseCoord(nextByte(), nextByte(), nextByte(), nextByte())
        val eastLng = parseCoord(nextByte(), nextByte(), nextByte(), nextByte(), nextByte())
        val sign = nextByte()

        dto.latNorth = northLat
        dto.lngWest = westLng
        dto.latSouth = southLat
        dto.lngEast = eastLng

        // Each clear flag negates one edge: 1 east, 2 south, 4 west and 8 north.
        if (!sign.isSet(1)) {
            dto.lngEast = -dto.lngEast
        }
        if (!sign.isSet(2)) {
            dto.latSouth = -dto.latSouth
        }
        if (!sign.isSet(4)) {
            dto.lngWest = -dto.lngWest
        }
        if (!sign.isSet(8)) {
            dto.latNorth = -dto.latNorth
        }
        // Flag 16 tells an entry area from an exit area.
        dto.type = if (sign.isSet(16)) AreaType.ENTRY_AREA else AreaType.EXIT_AREA

        return dto
    }

    /**
     * A toHexLong result of 30000000 gives 30000000 / 600000 = 50.0.
     */
    private fun parseCoord(vararg bytes: Byte): Double {
        return bytes.toHexLong(10).toDouble() / 600000
    }

    /**
     * Returns the firmware text up to SEPARATOR or ';' and the rest up to the final CR.
     */
    fun parseFirmware(data: ByteArray): Pair<String, String> {
        var field = 0
        var (firmware, extra) = listOf("", "")
        val baos = ByteArrayOutputStream()

        data.iterator().apply {
            while (hasNext()) {
                val next = nextByte()
                if (next == (-59).toByte() || next == MessageType.FW.responseId) continue

                when (field) {
                    0 -> {
                        // "FW: 1.2;abc\r" yields ("1.2", "abc").
                        if (next == SEPARATOR || next == ';'.code.toByte()) {
                            firmware = baos.toString("UTF-8").removePrefix("FW: ")
                            baos.reset()
                            field++
                        } else {
                            baos.write(next.toInt())
                        }
                    }

                    // Without a final CR, extra stays empty.
                    1 -> if (next == '\r'.code.toByte() && !hasNext()) {
                        extra = baos.toString("UTF-8")
                        break
                    } else {
                        baos.write(next.toInt())
                    }
                }
            }
        }

        return Pair(firmware, extra)
    }

    /**
     * Decodes the response as UTF-8 after removing the two-byte header and the final CR.
     */
    fun parseString(messageType: MessageType, data: ByteArray): String {
        val realData = when {
            // The header is removed only when data is longer than 2 bytes and index 1 holds the
            // responseId, so a 2-byte response is kept whole.
            data.size > 2 && data[1] == messageType.responseId -> {
                data.drop(2)
            }
            else -> data.toList()
        }
        // remove line end
        val formattedData = when (realData.last()) {
            '\r'.code.toByte() -> realData.dropLast(1)
            else -> realData
        }
        // Empty input makes last() above throw a NoSuchElementException before this line runs.
        return String(formattedData.toByteArray(), Charset.forName("UTF-8"))
    }
}
