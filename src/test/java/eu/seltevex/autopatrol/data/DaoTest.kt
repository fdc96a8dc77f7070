/*
 * Exercises the Room DAOs of AutoPatrolDatabase on a new in-memory database for each test:
 * inserts, updates, deletes and queries per table. Rows for histories, phones, texts, trips and
 * points are attached to units created by unit(), because each of them carries a unit id. LiveData
 * queries are observed with watch(), which records every delivered value. Queries run
 * synchronously, but LiveData values are posted to the main looper, so each write is followed by
 * idle() before a watched list's last value is read.
 */
package eu.seltevex.autopatrol.data

import android.database.sqlite.SQLiteConstraintException
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.room.Room
import eu.seltevex.autopatrol.data.dto.AuthorizedPhoneIdNumberDTO
import eu.seltevex.autopatrol.data.dto.BasicUnitInfo
import eu.seltevex.autopatrol.model.AuthorizedPhone
import eu.seltevex.autopatrol.model.AutoPatrolUnit
import eu.seltevex.autopatrol.model.AutoPatrolUnitHistory
import eu.seltevex.autopatrol.model.AutoPatrolUnitTexts
import eu.seltevex.autopatrol.model.TripInfo
import eu.seltevex.autopatrol.model.TripPoint
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DaoTest {
    private lateinit var db: AutoPatrolDatabase

    @Before
    fun open() {
        // queries run on the calling thread; LiveData values arrive when the main looper runs (idle())
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AutoPatrolDatabase::class.java)
            .allowMainThreadQueries().setQueryExecutor { it.run() }.build()
    }

    @After
    fun close() = db.close()

    /**
     * Runs everything queued on the main looper, which is where pending LiveData values are
     * delivered.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    /** Every value the LiveData delivers; the last one is the current state. */
    private fun <T> LiveData<T>.watch() = mutableListOf<T?>().also { seen -> observeForever { seen += it }; idle() }
    /**
     * Inserts a unit with a fixed plate and phone and returns the new row id; only the IMEI
     * varies, "35" by default.
     */
    private fun unit(imei: String = "35") = db.autoPatrolUnitDao().insert(AutoPatrolUnit(null, "BA123", "+421900", imei))

    @Test
    fun unitDao() {
        val dao = db.autoPatrolUnitDao()
        // Watched before any insert, so the first value delivered is an empty list.
        val all = dao.getAll().watch()
        val id = dao.insert(AutoPatrolUnit(null, "BA123", "+421900", "35").apply {
            type = AutoPatrolUnitType.ETLOC30S; relayHomeUnit = RelayHomeUnit.PERMANENT; relayAlarmUnit = RelayAlarmUnit.SECONDS
            sendAlarmType = AlarmType.DISTANCE; communicationKeepAliveTimeout = CommunicationKeepAliveTimeout.values().last()
            distanceUnit = DistanceUnit.MILES; server = "127.0.0.1"; port = "6000"; dataMode = true })
        idle()
        val u = all.last()!!.single()
        // The enum fields come back from the database with the values they were stored with.
        assertEquals(listOf<Any?>(id, AutoPatrolUnitType.ETLOC30S, RelayHomeUnit.PERMANENT, RelayAlarmUnit.SECONDS, AlarmType.DISTANCE,
            CommunicationKeepAliveTimeout.values().last(), DistanceUnit.MILES), listOf(u.id, u.type, u.relayHomeUnit, u.relayAlarmUnit,
            u.sendAlarmType, u.communicationKeepAliveTimeout, u.distanceUnit))
        val basic = dao.getBasicInfo(id)
        assertEquals(BasicUnitInfo(id, "BA123", "+421900", "35"), basic)
        // The pin "4321" was never set, so it comes from the unit's default. appPort reads 6001
        // for the stored port "6000".
        assertEquals(listOf<Any>("4321", "127.0.0.1", 6001, true), listOf(basic.pin, basic.server, basic.appPort, basic.dataMode))
        assertEquals(u, dao.getById(id).watch().last())
        assertEquals(u, dao.getByImei("35").watch().last())
        dao.update(u.apply { numberPlate = "ZA1" })
        // The vararg insert returns the new ids in argument order, destructured here into b and c.
        val (b, c) = dao.insert(AutoPatrolUnit(imei = "36"), AutoPatrolUnit(imei = "37"))
        idle()
        assertEquals("ZA1", dao.getByIdSynchronized(id).numberPlate)
        // Units come back in insertion order: 35, 36, 37.
        assertEquals(listOf("35", "36", "37"), dao.getBasicInfoForAllUnits().watch().last()!!.map { it.imei })
        dao.delete(u)
        dao.deleteById(b)
        idle()
        // Deleting by entity and deleting by id both remove their row, leaving only c.
        assertEquals(listOf(c), all.last()!!.map { it.id })
        dao.deleteAll()
        idle()
        assertEquals(emptyList<AutoPatrolUnit>(), all.last())
    }

    @Test
    fun unitDaoSetters() {
        val dao = db.autoPatrolUnitDao()
        val id = unit()
        dao.setProviderCommand(id, "*101#"); dao.setGPSState(id, true); dao.setGPSSState(id, true); dao.setGeofenceRadius(id, 12)
        dao.setMaximumSpeed(id, 130); dao.setBattery(id, 11.5); dao.setDistanceUnit(id, DistanceUnit.MILES); dao.setPin(id, "9999")
        dao.setTimeZoneId(id, "Europe/Bratislava")
        val u = dao.getByIdSynchronized(id)
        // The pairs show the column mapping: setGPSState writes gpsGuard, setGPSSState writes
        // gpssOn, and setBattery writes minimumBatteryCharge.
        assertEquals(listOf<Any?>("*101#", true, true, 12, 130, 11.5, DistanceUnit.MILES, "9999", "Europe/Bratislava"), listOf(
            u.providerCommand, u.gpsGuard, u.gpssOn, u.geofenceRadius, u.maximumSpeed, u.minimumBatteryCharge, u.distanceUnit, u.pin, u.timeZoneId))
        assertEquals(12, dao.getGeofenceRadius(id))
        assertEquals("*101#", dao.getProviderCommand(id).watch().last())
        val st = dao.getLastSTConfigById(id).watch().last()!!
        // With both GPS flags set to true, both guard flags read true.
        assertEquals(listOf(true, true), listOf(st.isBasicGuardOn, st.isAdvancedGuardOn))
        dao.setTimeZoneId(id, null)
        // Passing null clears the time zone.
        assertNull(dao.getByIdSynchronized(id).timeZoneId)
    }

    @Test
    fun authorizedPhoneDao() {
        val dao = db.authorizedPhoneDao()
        val u = unit()
        // Every phone has alarmGPS set; alarmSystem is set only for "+3".
        fun phone(n: String) = AuthorizedPhone(null, u, n).apply { alarmGPS = true; alarmSystem = n == "+3" }
        val ids = dao.insert(phone("+1"), phone("+2"), phone("+3"))
        val mine = dao.getByUnitId(u).watch()
        assertEquals(listOf("+1", "+2", "+3"), mine.last()!!.map { it.number })
        val third = dao.getByIdSynchronized(ids[2])
        assertEquals(listOf(true, true, false, false), listOf(third.alarmGPS, third.alarmSystem, third.alarmInput, third.alarmArea))
        // Only the listed numbers already stored for the unit come back with their ids: "+2"
        // matches and "+9" does not.
        assertEquals(listOf(AuthorizedPhoneIdNumberDTO(ids[1], "+2")), dao.getNumbersToUpdate(u, listOf("+2", "+9")))
        dao.update(third.apply { alarmArea = true })
        assertEquals(true, dao.getById(ids[2]).watch().last()!!.alarmArea)
        // Removes the unit's phones whose numbers are not in the list, so only "+1" goes.
        dao.deleteUnused(u, listOf("+2", "+3"))
        idle()
        assertEquals(listOf("+2", "+3"), mine.last()!!.map { it.number })
        dao.delete(third)
        assertEquals(listOf("+2"), dao.getAllSynchronized().map { it.number })
        dao.insert(phone("+4"))
        // Removes both "+2" and the newly inserted "+4".
        dao.deleteByUnitId(u)
        idle()
        assertEquals(emptyList<AuthorizedPhone>(), mine.last())
        // A phone with a null unit id is accepted.
        dao.insert(AuthorizedPhone(null, null, "+5"))
        val all = dao.getAll().watch()
        assertEquals(listOf("+5"), all.last()!!.map { it.number })
        dao.deleteAll()
        idle()
        assertEquals(emptyList<AuthorizedPhone>(), all.last())
    }

    @Test
    fun historyDao() {
        val dao = db.autoPatrolUnitHistoryDao()
        val u = unit()
        val v = unit("36")
        val all = dao.getAll().watch()
        // This DAO takes the unit id as an Int.
        val mine = dao.getByUnitId(u.toInt()).watch()
        val id = dao.insert(AutoPatrolUnitHistory(null, u, true, 1000, "ALARM"))
        val (_, s) = dao.insert(AutoPatrolUnitHistory(null, v, false, 2000, "GPS"), AutoPatrolUnitHistory(null, u, false, 3000, "STOP"))
        idle()
        // Only unit u's rows, in insertion order; v's GPS row is excluded.
        assertEquals(listOf(AutoPatrolUnitHistory(id, u, true, 1000, "ALARM"), AutoPatrolUnitHistory(s, u, false, 3000, "STOP")), mine.last())
        dao.update(AutoPatrolUnitHistory(id, u, false, 1500, "ALARM"))
        idle()
        assertEquals(AutoPatrolUnitHistory(id, u, false, 1500, "ALARM"), mine.last()!![0])
        // The row is matched by its primary key s.
        dao.delete(AutoPatrolUnitHistory(s, u, false, 3000, "STOP"))
        idle()
        assertEquals(listOf(id), mine.last()!!.map { it.id })
        dao.deleteByUnitId(u)
        idle()
        // After deleting u's rows, only v's row is left.
        assertEquals(listOf(v), all.last()!!.map { it.autoPatrolUnitId })
        dao.deleteAll()
        idle()
        assertEquals(emptyList<AutoPatrolUnitHistory>(), all.last())
    }

    @Test
    fun textsDao() {
        val dao = db.autoPatrolUnitTextsDao()
        val u = unit()
        val v = unit("36")
        val one = dao.getById(u).watch()
        val all = dao.getAll().watch()
        // There is no texts row for u yet, so the query yields null.
        assertNull(one.last())
        val texts = AutoPatrolUnitTexts(u).apply { pText = "P"; gText = "G"; iText1 = "I1"; iText2 = "I2"; aText1 = "A1"; aText2 = "A2" }
        dao.insert(texts)
        idle()
        // getText maps each TextType to its field, in enum order G, P, I1, I2, A1, A2.
        assertEquals(listOf("G", "P", "I1", "I2", "A1", "A2"), AutoPatrolUnitTexts.TextType.values().map { one.last()!!.getText(it) })
        dao.update(texts.apply { gText = "G2" })
        // Both objects carry id v; only "P3" remains afterwards, so the later insert replaces the
        // earlier row.
        dao.insert(AutoPatrolUnitTexts(v), AutoPatrolUnitTexts(v).apply { pText = "P3" })
        idle()
        assertEquals("G2", one.last()!!.gText)
        assertEquals(listOf("P", "P3"), all.last()!!.map { it.pText })
        dao.deleteById(u)
        idle()
        assertNull(one.last())
        // A fresh object with key v is enough to delete the stored row.
        dao.delete(AutoPatrolUnitTexts(v))
        dao.insert(texts)
        idle()
        assertEquals(listOf(u), all.last()!!.map { it.id })
        dao.deleteAll()
        idle()
        assertEquals(emptyList<AutoPatrolUnitTexts>(), all.last())
    }

    @Test
    fun tripInfoDao() {
        val dao = db.tripInfoDao()
        val u = unit()
        // Each trip ends one minute after it starts; trip 1 covers 1000 to 61000 with ids 10 to
        // 19.
        fun trip(id: Int, start: Long) = TripInfo(id, u).apply { startTime = start; endTime = start + 60000; startId = id * 10; endId = id * 10 + 9 }
        dao.insert(trip(1, 1000), trip(2, 5000))
        val list = dao.getByUnitId(u).watch()
        // Newest start first: trip 2 (start 5000) comes before trip 1 (start 1000).
        assertEquals(listOf(2, 1), list.last()!!.map { it.id })
        assertEquals(listOf(1, 0), listOf(dao.countById(1, u), dao.countById(3, u)))
        val first = dao.getById(1, u).watch().last()!!
        assertEquals(listOf<Any>(1000L, 61000L, 10, 19), listOf(first.startTime, first.endTime, first.startId, first.endId))
        dao.update(trip(1, 9000))
        idle()
        // Moving trip 1's start to 9000 puts it first.
        assertEquals(listOf(1, 2), list.last()!!.map { it.id })
        dao.deleteById(2, u)
        // The row is matched by key, so the start value passed here does not matter.
        dao.delete(trip(1, 0))
        assertEquals(0, dao.countById(1, u) + dao.countById(2, u))
        dao.insert(trip(3, 0))
        dao.deleteByUnitId(u)
        idle()
        assertEquals(emptyList<TripInfo>(), list.last())
    }

    @Test
    fun tripPointDao() {
        val dao = db.tripPointDao()
        val u = unit()
        // Trip 7 must exist before any of its points can be inserted.
        db.tripInfoDao().insert(TripInfo(7, u))
        fun point(id: Int, ts: Long, trip: Int = 7) = TripPoint(id, trip, u).apply { timestamp = ts; lat = 48.5; relayOn = true }
        dao.insert(point(2, 200), point(1, 300), point(3, 100))
        val trip = dao.getByTripId(7, u).watch()
        // Ordered by timestamp: point 3 (100), then 2 (200), then 1 (300).
        assertEquals(listOf(3, 2, 1), trip.last()!!.map { it.id })
        // Sorted before comparing, because the synchronous query's order is not what is being
        // checked here.
        assertEquals(listOf(1, 2, 3), dao.getByTripIdSynchronized(7, u).map { it.id }.sorted())
        val p = dao.getById(1, 7, u).watch().last()!!
        assertEquals(listOf<Any>(300L, 48.5, true, false), listOf(p.timestamp, p.lat, p.relayOn, p.stopOn))
        dao.update(point(1, 50))
        dao.delete(point(3, 0))
        idle()
        // Point 3 is gone and point 1 now has timestamp 50, so point 1 comes before point 2 (200).
        assertEquals(listOf(1, 2), trip.last()!!.map { it.id })
        // a point needs its trip (foreign keys are on)
        assertThrows(SQLiteConstraintException::class.java) { dao.insert(point(1, 0, trip = 8)) }
        dao.deleteByTripId(7, u)
        idle()
        assertEquals(emptyList<TripPoint>(), trip.last())
        dao.insert(point(4, 0))
        dao.deleteByUnitId(u)
        // Deleting by unit also removes point 4 from trip 7.
        assertEquals(emptyList<TripPoint>(), dao.getByTripIdSynchronized(7, u))
    }
}
