/*
 * Decodes device history responses into a list of trip summaries and a list of trip points. Each
 * public function walks one ByteIterator. It skips framing bytes (0xC5, the response id and
 * carriage returns) and stops at the trip-list request id. It then hands the same iterator to a
 * per-record helper, so the caller resumes right after the record the helper consumed. A statusInt
 * counter in each loop decides which field the next byte starts. If the input is cut off partway
 * through a field, nextByte throws NoSuchElementException.
 */
package eu.seltevex.autopatrol.net

import eu.seltevex.autopatrol.data.dto.TripInfoListDTO
import eu.seltevex.autopatrol.model.TripInfo
import eu.seltevex.autopatrol.model.TripPoint
import eu.seltevex.autopatrol.util.MessageType
import eu.seltevex.autopatrol.util.isSet
import eu.seltevex.autopatrol.util.toHexInt

import java.nio.ByteBuffer
import java.util.Calendar
import java.util.TimeZone

object TripParser {
    /**
     * State 0 reads the first and last item ids (2 bytes each). State 1 reads a 3-byte trip id.
     * State 2 parses one trip and then returns to state 1, so after the header the data alternates
     * between id and trip info.
     */
    fun parseTripInfoList(unitId : Long, data : ByteArray) : TripInfoListDTO {
        val iterator = data.iterator()
        val result = TripInfoListDTO()
        var statusInt = 0
        var tripId = 0
        while(iterator.hasNext()) {
            val byte = iterator.nextByte()
            // These skip checks only see the first byte of each field. The later bytes of a field
            // are pulled straight from nextByte and are never checked.
            if(byte == 0xC5.toByte()) continue // skipped marker byte
            if(byte == MessageType.HISTORY_TRIP_LIST.responseId) continue
            // A carriage return ends the loop only when it is the last byte. Anywhere else it is
            // just skipped.
            if(byte == '\r'.toByte()) {
                if(!iterator.hasNext()) break
                continue
            }
            if(byte == MessageType.HISTORY_TRIP_LIST.requestId) break
            when(statusInt) {
                0 -> {
                    result.firstItemId = byteArrayOf(
                        byte, iterator.nextByte()
                    ).toHexInt()
                    result.lastItemId =
                        byteArrayOf(iterator.nextByte(), iterator.nextByte())
                    .toHexInt()
                }
                1 -> {
                    tripId = byteArrayOf(byte, iterator.nextByte(), iterator.nextByte()).toHexInt()
                }
                2 -> {
                    // The byte that reached state 2 is not passed on, so parseTripInfo starts
                    // reading from the byte after it.
                    result.tripInfoList.add( parseTripInfo(unitId, tripId, iterator) )
                    statusInt = 1
                    continue
                }
                else -> continue
            }
            // Only states 0 and 1 get here. State 2 resets to 1 itself.
            statusInt++
        }
        return result
    }

    /**
     * Reads a 4-byte start time, a 3-byte start id, a 4-byte end time and a 3-byte end id,
     * skipping INDEX_ITEM_ID wherever it would start a field. If the data runs out, the partly
     * filled TripInfo is returned.
     */
    private fun parseTripInfo(
        unitId: Long,
        tripId: Int,
        iterator: ByteIterator
    ) : TripInfo {
        val tripInfo = TripInfo(id = tripId, autoPatrolUnitId = unitId)
        var statusInt = 0
        while(iterator.hasNext()) {
            val byte = iterator.nextByte()
            if(byte == INDEX_ITEM_ID) continue // index item id
            when(statusInt) {
                0 -> {
                    tripInfo.startTime = parseTime(
                        byteArrayOf(
                            byte, iterator.nextByte(),
                            iterator.nextByte(), iterator.nextByte()
                        )
                    )
                }
                1 -> {
                    tripInfo.startId = byteArrayOf(
                        byte, iterator.nextByte(), iterator.nextByte()
                    ).toHexInt()
                }
                2 -> {
                    tripInfo.endTime = parseTime(
                        byteArrayOf(
                            byte, iterator.nextByte(),
                            iterator.nextByte(), iterator.nextByte()
                        )
                    )
                }
                3 -> {
                    tripInfo.endId =
                        byteArrayOf(
                            byte, iterator.nextByte(), iterator.nextByte()
                        )
                    .toHexInt()
                }
                4 -> {
                    // State 4 uses two bytes: the one read at the top of the loop and this one.
                    iterator.nextByte() // skip trailing byte
                    return tripInfo
                }
            }
            statusInt++
        }
        return tripInfo
    }

    private const val INDEX_ITEM_ID : Byte = 0xD2.toByte() //Ò, index item id
    private const val MORE_DATA : Byte = 0xF2.toByte() //ò, more data

    /**
     * Every record starts with a 3-byte index. Records that parseTripPoint rejects come back as
     * null and are left out, so the list can be shorter than the number of records.
     */
    fun parseTripPointList(
        tripId : Int,
        unitId : Long,
        data : ByteArray
    ) : List<TripPoint> {
        val iterator = data.iterator()
        val result = mutableListOf<TripPoint>()
        while(iterator.hasNext()) {
            val byte = iterator.nextByte()
            if(byte == 0xC5.toByte()) continue // skipped marker byte
            if(byte == MORE_DATA) continue // ò, more data
            if(byte == MessageType.TRIP_POINTS.responseId) continue
            if(byte == '\r'.toByte()) {
                if(!iterator.hasNext()) break
                continue
            }
            if(byte == MessageType.HISTORY_TRIP_LIST.requestId) break
            val index = byteArrayOf(
                byte, iterator.nextByte(), iterator.nextByte()
            ).toHexInt()
            val point = parseTripPoint(index, tripId, unitId, iterator)
            point?.let { result.add(it) }
        }
        return result
    }

    /**
     * The first byte is a flag byte and must have bit 0 set. For example, 0xD7 gives 5 satellites,
     * positive longitude and latitude, gpsInvalid false and gpsValid true. A full record is this
     * byte plus 15 more: a 4-byte time, two 4-byte coordinates, then speed, course and status.
     */
    private fun parseTripPoint(
        index : Int,
        tripId : Int,
        unitId: Long,
        iterator: ByteIterator
    ) : TripPoint? {
        val point = TripPoint(index, tripId, unitId)
        var statusInt = 0
        var gpsInvalid = false
        while (iterator.hasNext()) {
            val byte = iterator.nextByte()
            when(statusInt) {
                0 -> {
                    if(byte.isSet(1 shl 0)) {
                        // Bits 1 to 3 plus 2: a field value of 3 gives 5 satellites.
                        point.satelliteCount = 2 + byte.toInt().shr( 1).and(7)
                        // lat and lng hold only a sign of ±1.0 at this point. States 2 and 3
                        // multiply in the magnitude.
                        point.lng = if (byte.isSet(1 shl 4)) 1.0 else -1.0
                        gpsInvalid = byte.isSet(1 shl 5)
                        point.lat = if (byte.isSet(1 shl 6)) 1.0 else -1.0
                        point.gpsValid = byte.isSet(1 shl 7)
                    }else{
                        var run = 0
                        // An unusable record is skipped by discarding up to 15 more bytes, its
                        // fixed remaining length.
                        while(run <= 14 && iterator.hasNext()) {
                            iterator.nextByte()
                            run++
                        }
                        return null
                    }
                }
                1 -> {
                    point.timestamp = parseTime(
                        byteArrayOf(
                            byte, iterator.nextByte(),
                            iterator.nextByte(), iterator.nextByte()
                        )
                    )
                }
                2 -> point.lat *= parseCoord(
                    byteArrayOf(
                        byte, iterator.nextByte(),
                        iterator.nextByte(), iterator.nextByte()
                    )
                )
                3 -> {
                    point.lng *= parseCoord(
                        byteArrayOf(
                            byte, iterator.nextByte(),
                            iterator.nextByte(), iterator.nextByte()
                        )
                    )
                    // When flag bit 5 was set, the longitude moves 100 further from zero, so 16.5
                    // becomes 116.5 and -16.5 becomes -116.5.
                    if(gpsInvalid) {
                        point.lng += if(point.lng > 0) 100.0 else -100.0
                    }
                }
                // The byte is masked to an unsigned 0 to 255 range before scaling, so 50 gives
                // 92.65.
                4 -> point.speed = (byte.toInt() and 0xFF) * KM_IN_KNOT
                // Each unit counts as 2, so 90 gives 180.0 and the full range is 0 to 510.
                5 -> point.course = (byte.toInt() and 0xFF) * 2.0
                // Bits 4 and 7 of the status byte are not read. This byte ends the record.
                6 -> {
                    point.ignitionOn = byte.isSet(1 shl 0)
                    point.privateTrip = byte.isSet(1 shl 1)
                    point.input3On = byte.isSet(1 shl 2)
                    point.input4On = byte.isSet(1 shl 3)
                    point.relayOn = byte.isSet(1 shl 5)
                    point.stopOn = byte.isSet(1 shl 6)
                    return point
                }
            }
            statusInt++
        }
        // Reached only when the data ends before the status byte, and it returns the fields filled
        // so far.
        return point
    }

    /**
     * The four bytes form one big-endian int, the ByteBuffer default. From the top down: 6 bits of
     * year after 2000, 4 bits of 1-based month, 5 bits of day, 5 of hour, 6 of minute and 6 of
     * second. The result is read as GMT.
     */
    private fun parseTime(byteArray: ByteArray) : Long {
        val cal = Calendar.getInstance(TimeZone.getTimeZone("GMT"))
        // Starting from epoch zero leaves milliseconds at 0, so results are whole seconds.
        cal.timeInMillis = 0L

        val item = ByteBuffer.wrap(byteArray).getInt(0)
        val year = item.shr(26).and(0x3F) + 2000
        // Calendar months start at 0, so a month field of 3 becomes index 2, which is March.
        val month = item.shr(22).and(0xF) - 1
        val day = item.shr(17).and(0x1F)
        val hour = item.shr(12).and(0x1F)
        val minute = item.shr(6).and(0x3F)
        val second = item.and(0x3F)

        return cal.apply {
            set(Calendar.YEAR, year)
            set(Calendar.MONTH, month)
            set(Calendar.DAY_OF_MONTH, day)
            set(Calendar.HOUR_OF_DAY, hour)
            set(Calendar.MINUTE, minute)
            set(Calendar.SECOND, second)
        }.timeInMillis
    }

    /**
     * The first byte supplies the whole degrees. The next three bytes are treated as
     * ten-thousandths of a minute, so 305000 adds 30.5 minutes, about 0.50833 degrees.
     */
    private fun parseCoord(byteArray: ByteArray) : Double {
        val whole = byteArray[0].toHexInt(10)
        val fraction = byteArray.sliceArray(1..3).toHexInt(10).toDouble()
        return whole + (fraction / 10000.0 / 60.0)
    }

    private const val KM_IN_KNOT = 1.853
}
