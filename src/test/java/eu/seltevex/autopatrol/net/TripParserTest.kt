/*
 * Builds unit replies byte by byte with frame and bytes from InParserTest and checks how
 * TripParser decodes trip lists and trip points: packed times, 3-byte ids, status and flag bytes,
 * and the records and markers it skips. Each time is built both as the packed bytes and as the
 * epoch milliseconds expected back.
 */
package eu.seltevex.autopatrol.net

import eu.seltevex.autopatrol.model.TripInfo
import eu.seltevex.autopatrol.model.TripPoint
import eu.seltevex.autopatrol.util.MessageType
import org.junit.Assert.assertEquals
import org.junit.Test
import java.nio.ByteBuffer
import java.time.LocalDateTime
import java.time.ZoneOffset

class TripParserTest {
    /** The unit's packed UTC time (4 bytes) and the epoch milliseconds it stands for. */
    private fun time(y: Int, mo: Int, d: Int, h: Int, mi: Int, s: Int) =
        ByteBuffer.allocate(4).putInt(((y - 2000) shl 26) or (mo shl 22) or (d shl 17) or (h shl 12) or (mi shl 6) or s).array() to
            LocalDateTime.of(y, mo, d, h, mi, s).toEpochSecond(ZoneOffset.UTC) * 1000

    /**
     * Big-endian 3-byte id; for example 4096 gives 00 10 00.
     */
    private fun id3(n: Int) = bytes(n shr 16, (n shr 8) and 0xFF, n and 0xFF)
    /**
     * Packed fields: year minus 2000 from bit 26, then month at 22, day at 17, hour at 12, minute
     * at 6 and second at 0.
     */
    private val t1 = time(2023, 5, 17, 8, 30, 15)
    private val t2 = time(2024, 12, 31, 23, 59, 59)

    /**
     * Trip record layout: id, the 0xD2 byte, start time, start id, end time, end id, then two zero
     * bytes.
     */
    private fun trip(id: Int, start: Pair<ByteArray, Long>, startId: Int, end: Pair<ByteArray, Long>, endId: Int) =
        arrayOf(id3(id), 0xD2, start.first, id3(startId), end.first, id3(endId), bytes(0, 0))
    private fun TripInfo.str() = "$id $autoPatrolUnitId $startTime $startId $endTime $endId"

    // idx status time lat lng speed course flags
    private val p1 = arrayOf(id3(257), 0xDB, t1.first, bytes(0x48, 0x30, 0x30, 0), bytes(0x17, 0x06, 0, 0), 10, 90, 0x21)
    private val p2 = arrayOf(id3(258), 0x21, t2.first, bytes(0x48, 0x30, 0x30, 0), bytes(0x17, 0x06, 0, 0), 0, 0, 0x4E)
    private fun TripPoint.flags() = listOf(gpsValid, ignitionOn, privateTrip, input3On, input4On, relayOn, stopOn)

    @Test
    fun tripList() {
        // 9 is the unit id, copied into each TripInfo's autoPatrolUnitId.
        val list = TripParser.parseTripInfoList(9, frame(MessageType.HISTORY_TRIP_LIST, bytes(0, 1, 1, 0x0C),
            *trip(267, t1, 4096, t2, 4160), *trip(268, t2, 4161, t1, 4200)))
        // lastItemId is the id of the last trip in the list, 268.
        assertEquals(listOf(1, 268), listOf(list.firstItemId, list.lastItemId))
        assertEquals(listOf("267 9 ${t1.second} 4096 ${t2.second} 4160", "268 9 ${t2.second} 4161 ${t1.second} 4200"),
            list.tripInfoList.map { it.str() })
    }

    @Test
    fun tripPoints() {
        // 5 becomes each point's tripId and 9 its unit id, as a Long.
        val (a, b) = TripParser.parseTripPointList(5, 9, frame(MessageType.TRIP_POINTS, *p1, *p2))
        assertEquals(listOf<Any>(257, 5, 9L, 7, t1.second), listOf(a.id, a.tripId, a.autoPatrolUnitId, a.satelliteCount, a.timestamp))
        // Speed 10 gives 18.53 (10 × 1.853), and course 90 gives 180.0.
        assertEquals(listOf(48.505, 17.1, 18.53, 180.0), listOf(a.lat, a.lng, a.speed, a.course).map { Math.round(it * 1e6) / 1e6 })
        assertEquals(listOf(true, true, false, false, false, true, false), a.flags())
        // status: south, west, 2 satellites, the +100 longitude flag, no fix
        assertEquals(listOf<Any>(258, 2, t2.second), listOf(b.id, b.satelliteCount, b.timestamp))
        // The south and west signs apply, and the +100 flag turns 17.1 into -117.1.
        assertEquals(listOf(-48.505, -117.1, 0.0, 0.0), listOf(b.lat, b.lng, b.speed, b.course).map { Math.round(it * 1e6) / 1e6 })
        assertEquals(listOf(false, false, true, true, true, false, true), b.flags())
    }

    @Test
    fun unusableRecordsMarkersAndEndOfData() {
        // a record whose status lacks bit 0 is dropped whole; merged frames, the F2 marker and a mid-list CR are
        // skipped; the HISTORY_TRIP_LIST request id ends the data
        val bad = arrayOf(id3(259), 0x00, ByteArray(15))
        val points = TripParser.parseTripPointList(5, 9, frame(MessageType.TRIP_POINTS, *p1, *bad) +
            frame(MessageType.TRIP_POINTS, 0xF2, *p2, 0x48, *p1))
        // The copy of p1 after 0x48 is never read, so the ids stop at 258.
        assertEquals(listOf(257, 258), points.map { it.id })
        val list = TripParser.parseTripInfoList(9, frame(MessageType.HISTORY_TRIP_LIST, bytes(0, 1, 1, 0x0C),
            *trip(267, t1, 1, t2, 2), 0x0D, *trip(268, t1, 3, t2, 4), 0x48, *trip(269, t1, 5, t2, 6)))
        // The trip after 0x48 is left out, while the 0x0D between trips is skipped.
        assertEquals(listOf(267, 268), list.tripInfoList.map { it.id })
    }
}
