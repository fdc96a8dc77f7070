/*
 * Drives SocketService and DataClient end to end against a UnitServer on localhost, covering
 * login, reconnect, refusal, timeouts, cancellation and the read and write round trips. setUp
 * points SocketService's static server and port at that UnitServer before each test. tearDown
 * disconnects, pauses, then closes the server, so no client is left reconnecting into the next
 * test. Most tests call connect() first and then go through call(), which turns the asynchronous
 * Callback into a return value by polling with waitFor. The server's received, datagrams, fixes
 * and clients lists show what reached it, and its silent and wrongId sets make it hold back or
 * mislabel replies.
 */
package eu.seltevex.autopatrol.net

import eu.seltevex.autopatrol.waitFor
import eu.seltevex.autopatrol.App
import eu.seltevex.autopatrol.data.AlarmType
import eu.seltevex.autopatrol.data.DistanceUnit
import eu.seltevex.autopatrol.data.PhoneNumber
import eu.seltevex.autopatrol.data.RelayAlarmUnit
import eu.seltevex.autopatrol.data.RelayHomeUnit
import eu.seltevex.autopatrol.data.UnitConfig
import eu.seltevex.autopatrol.data.dto.AlarmMessagesDTO
import eu.seltevex.autopatrol.data.dto.AreaDTO
import eu.seltevex.autopatrol.data.dto.RelayTimeDTO
import eu.seltevex.autopatrol.data.dto.STConfig
import eu.seltevex.autopatrol.data.dto.TripInfoListDTO
import eu.seltevex.autopatrol.data.dto.UnitState
import eu.seltevex.autopatrol.model.AuthorizedPhone
import eu.seltevex.autopatrol.model.AutoPatrolUnitTexts
import eu.seltevex.autopatrol.model.TripPoint
import eu.seltevex.autopatrol.stub.UnitServer
import eu.seltevex.autopatrol.util.AreaType
import eu.seltevex.autopatrol.util.MessageType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The app's data connection (SocketService, DataClient) against the stand-in unit server on 127.0.0.1. */
@RunWith(RobolectricTestRunner::class)
class DataClientTcpTest {
    /**
     * JUnit builds a new test instance per test method, so each test gets its own UnitServer;
     * connect() and the login assertions reuse its imei and pin, which arrive as "imei;pin".
     */
    private val unit = UnitServer("356938035643809", "1234")

    @Before
    fun setUp() {
        // server and port are static on SocketService, so they must be set before any connect() in
        // the test.
        SocketService.server = "127.0.0.1"
        // The port is read from the server instance rather than written as a constant.
        SocketService.port = unit.port
    }

    @After
    fun tearDown() {
        // Disconnecting first means the client does not see the close as a server drop and begin
        // the reconnect that loginAndReconnectAfterServerDrop relies on.
        SocketService.instance.disconnect()
        // A condition that is never true makes waitFor run to its limit, so this is a fixed 200 ms
        // pause before the server socket closes.
        waitFor(200) { false }
        unit.close()
    }


    private fun connect() {
        // With a null callback, success can only be seen by polling isConnected within waitFor's
        // default limit.
        SocketService.instance.connect(unit.imei, unit.pin, null)
        assertTrue(waitFor { SocketService.instance.isConnected })
    }

    /** Starts a DataClient call and returns its body, or its ErrorType. */
    private fun <T> call(ms: Long = 30_000, start: (DataClient.Callback<T>) -> Unit): Any? {
        // result holds either the body or the ErrorType, so tests can compare both kinds with
        // assertEquals and cast when they expect a body.
        var result: Any? = null
        // done lets only the first callback count, so a late error cannot overwrite a response
        // that already arrived.
        var done = false
        start(object : DataClient.Callback<T> {
            override fun onResponse(body: T) { if (!done) result = body; done = true }
            override fun onError(errorType: DataClient.ErrorType) { if (!done) result = errorType; done = true }
        })
        // The test fails with "no answer" if neither callback runs within ms, 30 s by default.
        assertTrue("no answer", waitFor(ms) { done })
        return result
    }

    /**
     * A false reply or any ErrorType fails this assertion.
     */
    private fun set(type: MessageType, value: Boolean) = assertEquals(true, call<Boolean> { DataClient.setBoolean(type, value, it) })
    /**
     * If an ErrorType comes back instead of a body, the cast throws and the test fails.
     */
    private fun config() = call<UnitConfig> { DataClient.getConfig(it) } as UnitConfig
    private fun stConfig() = call<STConfig> { DataClient.getSTConfig(it) } as STConfig

    @Test
    fun loginAndReconnectAfterServerDrop() {
        // success counts onConnectionSuccessful calls; the same callback fires again after the
        // reconnect, so 2 proves the original callback was kept.
        var success = 0
        SocketService.instance.connect(unit.imei, unit.pin, object : SocketService.ConnectionCallback {
            override fun onConnectionSuccessful() { success++ }
            override fun onConnectionFailed() {}
        })
        assertTrue(waitFor { success == 1 })
        assertEquals(SocketService.State.CONNECTED, SocketService.state.value)
        assertEquals("356938035643809;1234", String(unit.received[0]))
        // A successful login stores the imei in App.preferences.
        assertEquals(unit.imei, App.preferences.unitImei)

        unit.dropClients()
        // Waits for the drop to be noticed before waiting for the reconnect, so the second login
        // cannot be mistaken for the first connection.
        assertTrue(waitFor { !SocketService.instance.isConnected })
        assertTrue(waitFor { success == 2 && SocketService.instance.isConnected })
        // Exactly two logins reached the server: one per connection.
        assertEquals(2, unit.received.count { String(it) == "356938035643809;1234" })
        // A call after the reconnect shows the new socket carries requests.
        assertFalse(stConfig().isAdvancedGuardOn)
    }

    @Test
    fun reconnectWhileACallIsPendingClosesTheOldConnection() {
        connect()
        // The server will not answer STATE, so the getState call below stays pending.
        unit.silent += MessageType.STATE
        DataClient.getState(object : DataClient.Callback<UnitState> {
            override fun onResponse(body: UnitState) {}
            override fun onError(errorType: DataClient.ErrorType) {}
        })
        // The second byte of a received request is its request id; waiting for it ensures the call
        // is on the wire before reconnecting.
        assertTrue(waitFor { unit.received.any { it.size > 1 && it[1] == MessageType.STATE.requestId } })
        SocketService.instance.connect(unit.imei, unit.pin, null)
        assertTrue(waitFor { unit.received.count { String(it) == "356938035643809;1234" } == 2 && SocketService.instance.isConnected })
        // Only one client remains on the server, so the socket holding the pending call was
        // closed.
        assertTrue(waitFor { unit.clients.size == 1 })
        assertNotEquals(null, stConfig())
    }

    @Test
    fun udpLogMirrorsRequestsAndReplies() {
        // The UDP log needs port 9095 free; otherwise the test stops here with that message.
        assertTrue("UDP port 9095 is held by another process", unit.listensOnUdp)
        connect()
        assertTrue(config().link)
        // A datagram that starts with the 0xC5 reply header and the CONFIG response id shows that
        // replies are mirrored; it may arrive up to 3 s later.
        assertTrue(waitFor(3_000) { unit.datagrams.any { it.size > 2 && it[0] == 0xC5.toByte() && it[1] == MessageType.CONFIG.responseId } })
        assertTrue(unit.datagrams.any { String(it) == "@c\r" })
        // The connection-success text is logged as its own datagram.
        assertTrue(unit.datagrams.any { String(it) == SocketService.CONNECTION_SUCCESSFUL })
    }

    @Test
    fun wrongPinIsRefusedAndRetried() {
        SocketService.instance.connect(unit.imei, "9999", null)
        // Waits until the server has seen two login attempts.
        assertTrue(waitFor { unit.received.size == 2 })
        // Every frame the server got is the login with the wrong pin, so nothing else was sent.
        assertTrue(unit.received.all { String(it) == "356938035643809;9999" })
        assertFalse(SocketService.instance.isConnected)
        // With no connection, a call ends with DISCONNECTED.
        assertEquals(DataClient.ErrorType.DISCONNECTED, call<UnitConfig> { DataClient.getConfig(it) })
    }

    @Test
    fun readsConfigStateTextsAreasFirmwareAndCredit() {
        connect()
        config().run {
            assertEquals("+421900111222", firstPhoneNumber!!.phoneNumber)
            assertTrue(firstPhoneNumber!!.sendSmsOnInputAlarm && firstPhoneNumber!!.sendSmsOnGpsAlarm && !firstPhoneNumber!!.sendSmsOnAreaAlarm)
            assertTrue(secondPhoneNumber!!.sendSmsOnSpeedAlarm)
            assertEquals(null, thirdPhoneNumber)
            assertEquals(listOf(3, 10, 2, 130), listOf(numberOfSms, numberOfUnits, relayTimer, maximumSpeed))
            assertEquals(AlarmType.DISTANCE, smsAlarmType)
            assertEquals(listOf(false, false, true, true, false), listOf(call, confirm, link, gps, gpss))
            assertEquals(listOf(true, false, true), listOf(area1Set, area2Set, geofenceSet))
            assertEquals(RelayAlarmUnit.MINUTES, relayTimerUnit)
            assertTrue(relayOnInputAlarm && !relayOnGpsAlarm)
            assertEquals(11.5, minimumBatteryCharge, 0.0)
        }
        stConfig().run {
            assertTrue(isBasicGuardOn && isIgnitionOn && !isAdvancedGuardOn && !isRelayOn && !isStopOn)
            assertEquals(DistanceUnit.KILOMETERS, distanceUnit)
        }
        (call<UnitState> { DataClient.getState(it) } as UnitState).run {
            assertTrue(isIgnitionOn && isGpsOn && locationAvailable && !isRelayOn && !chargingBackupBattery)
            assertEquals(listOf(23.0, 12.6, 4.1), listOf(gsmSignal, batteryVoltage, backupBatteryVoltage))
            assertEquals("7", satelliteCount)
        }
        (call<AutoPatrolUnitTexts> { DataClient.getTextConfig(it) } as AutoPatrolUnitTexts).run {
            assertEquals(listOf("Position", "GPS alarm", "Door", "Trunk", "Entered", "Left"), listOf(pText, gText, iText1, iText2, aText1, aText2))
        }
        // The element type of the list is erased at run time, so the cast is unchecked.
        @Suppress("UNCHECKED_CAST") val areas = call<List<AreaDTO>> { DataClient.getAConfig(it) } as List<AreaDTO>
        assertEquals(listOf(AreaType.ENTRY_AREA, AreaType.GEOFENCE), areas.map { it.type })
        assertEquals(listOf(48.5, 17.5), listOf(areas[0].latNorth, areas[0].lngEast))
        assertEquals(5, areas[1].radius)
        // The geofence latitude equals the latest fix, compared within 1e-5.
        assertEquals(unit.fixes.last().lat, areas[1].latNorth, 1e-5)
        assertEquals("2.14" to "ETLOC30S", call<Pair<String, String>> { DataClient.getFirmware(it) })
        assertEquals("*101#: credit 9.50 EUR", call<String> { DataClient.getCredit("*101#", it) })
    }

    @Test
    fun tripListAndTripPointsArePaged() {
        connect()
        // A null start id asks for the newest page of trips.
        val latest = call<TripInfoListDTO> { DataClient.getTripHistory(null, callback = it) } as TripInfoListDTO
        assertEquals(1, latest.firstItemId)
        // The newest page holds 32 trips, ids 40 down to 9, newest first.
        assertEquals((40 downTo 9).toList(), latest.tripInfoList.map { it.id })
        val last = latest.tripInfoList[0]
        assertEquals(listOf(313, 612), listOf(last.startId, last.endId))
        // fixes is zero-based while point ids start at 1, so start id 313 matches fixes[312].
        assertEquals(unit.fixes[312].time, last.startTime)
        assertEquals(unit.fixes[611].time, last.endTime)
        // the view model passes the lowest shown id and the first available id for the next page
        val older = call<TripInfoListDTO> { DataClient.getTripHistory(9, latest.firstItemId, it) } as TripInfoListDTO
        assertEquals((8 downTo 1).toList(), older.tripInfoList.map { it.id })
        assertTrue(unit.received.any { String(it) == "@H00000108" })

        @Suppress("UNCHECKED_CAST")
        val points = call<List<TripPoint>> { DataClient.getTripPoints(last.id, last.startId, last.endId, callback = it) } as List<TripPoint>
        // 300 points, 313 to 612 inclusive, come back in one list although they took two requests.
        assertEquals((313..612).toList(), points.map { it.id })
        assertTrue(unit.received.any { String(it) == "@Q0002382D" }) // second request: 255 points later, 45 left
        val fix = unit.fixes[400]
        points.first { it.id == 401 }.run {
            // tripId is the trip's id, 40.
            assertEquals(listOf(fix.time, 40L), listOf(timestamp, tripId.toLong()))
            assertEquals(fix.lat, lat, 1e-5)
            assertEquals(fix.lng, lng, 1e-5)
            // Speed is knots times 1.853; for example 10 knots gives 18.53.
            assertEquals(fix.knots * 1.853, speed, 1e-9)
            assertEquals(listOf(90.0, 7.0), listOf(course, satelliteCount.toDouble()))
            assertTrue(ignitionOn && gpsValid && !relayOn)
        }
    }

    @Test
    fun lastAndNextPositionCancelAndLastTrip() {
        // New fixes come 800 ms late, so a next-position request stays pending long enough to
        // cancel.
        unit.fixDelayMs = 800
        connect()
        val last = call<TripPoint?> { DataClient.getLastPosition(it) } as TripPoint
        assertEquals(612, last.id)
        val next = call<TripPoint?> { DataClient.getNextPosition(it) } as TripPoint
        // The next fix is point 613, 30 000 ms after the last one.
        assertEquals(listOf(613L, last.timestamp + 30_000), listOf(next.id.toLong(), next.timestamp))

        var cancelled: Any? = null
        DataClient.getNextPosition(object : DataClient.Callback<TripPoint?> {
            override fun onResponse(body: TripPoint?) { cancelled = body }
            override fun onError(errorType: DataClient.ErrorType) { cancelled = errorType }
        })
        // The first 'N' came from the getNextPosition call above, so a count of 2 means the new
        // request has reached the server.
        assertTrue(waitFor { unit.received.count { it.contentEquals(byteArrayOf('N'.code.toByte())) } == 2 })
        DataClient.sendCancel(MessageType.NEXT_POSITION)
        assertTrue(waitFor { cancelled != null })
        // Cancelling ends the pending call with CANCELLED instead of a position.
        assertEquals(DataClient.ErrorType.CANCELLED, cancelled)
        assertTrue(waitFor { unit.received.last().contentEquals(byteArrayOf('X'.code.toByte())) })
        // Waits past the fix delay plus 500 ms; the count then shows no fix was added for the
        // cancelled request.
        waitFor(unit.fixDelayMs + 500) { false }
        assertEquals(613, unit.fixes.size)

        @Suppress("UNCHECKED_CAST")
        val trip = call<List<TripPoint>> { DataClient.getLastTrip(next.timestamp, true, it) } as List<TripPoint>
        // The last trip from next.timestamp now runs to point 613, one past the paged trip.
        assertEquals((313..613).toList(), trip.map { it.id })
    }

    @Test
    fun configSetsReadBackAndReset() {
        connect()
        // Only alarmArea is set, which reads back as the third flag of PhoneNumber.
        val phone = AuthorizedPhone(null, 1L, "+420777888999").apply { alarmArea = true }
        assertEquals(true, call<Boolean> { DataClient.setAuthorizedPhones(it, listOf(phone)) })
        assertEquals(true, call<Boolean> { DataClient.setRelay(it, RelayTimeDTO(1L, RelayHomeUnit.SECONDS, 45, gpsAlarm = true)) })
        assertEquals(true, call<Boolean> { DataClient.setPeriod(it, AlarmMessagesDTO(1L, AlarmType.TIME, 4, 15)) })
        set(MessageType.CALL, true)
        set(MessageType.LINK, false)
        set(MessageType.CONFIRM, true)
        assertEquals(true, call<Boolean> { DataClient.setInt(MessageType.BATTERY, 118, it) })
        assertEquals(true, call<Boolean> { DataClient.setInt(MessageType.MAX_SPEED, 90, it) })
        config().run {
            assertEquals(PhoneNumber("+420777888999", false, false, true, false), firstPhoneNumber)
            // Writing a list of one phone leaves the second slot empty.
            assertEquals(null, secondPhoneNumber)
            assertEquals(listOf(45, 4, 15, 90), listOf(relayTimer, numberOfSms, numberOfUnits, maximumSpeed))
            assertEquals(RelayAlarmUnit.SECONDS, relayTimerUnit)
            assertTrue(relayOnGpsAlarm && !relayOnInputAlarm)
            assertEquals(AlarmType.TIME, smsAlarmType)
            assertEquals(listOf(true, false, true), listOf(call, link, confirm))
            // setInt(BATTERY, 118) reads back as 11.8, so the value is sent in tenths.
            assertEquals(11.8, minimumBatteryCharge, 1e-9)
        }
        assertEquals(true, call<Boolean> { DataClient.reset(it) })
        config().run {
            assertEquals(null, firstPhoneNumber)
            // After reset the counts return to 10 and 5 and the maximum speed to 0.
            assertEquals(listOf(10, 5, 0), listOf(numberOfSms, numberOfUnits, maximumSpeed))
            assertFalse(area1Set || geofenceSet || call || confirm)
        }
    }

    @Test
    fun statusSetsReadBackThroughStConfig() {
        connect()
        set(MessageType.GPSS, true)
        // A PERMANENT switch turns the relay on, which isRelayOn shows below.
        assertEquals(true, call<Boolean> { DataClient.setSwitch(it, RelayTimeDTO(1L, RelayHomeUnit.PERMANENT)) })
        assertEquals(true, call<Boolean> { DataClient.setStop(true, it) })
        set(MessageType.UNITS, true)
        stConfig().run {
            // setStop(true) sets isStopRequested while isStopOn stays false.
            assertTrue(isAdvancedGuardOn && isRelayOn && isStopRequested && !isStopOn)
            assertEquals(DistanceUnit.MILES, distanceUnit)
        }
        // GPSS, set as a boolean, also shows in the full config.
        assertTrue(config().gpss)
        // A null RelayTimeDTO switches the relay off.
        assertEquals(true, call<Boolean> { DataClient.setSwitch(it, null) })
        assertEquals(true, call<Boolean> { DataClient.setStop(false, it) })
        stConfig().run { assertFalse(isRelayOn || isStopRequested) }
        assertEquals(true, call<Boolean> { DataClient.setUnitOff(it) })
        // setUnitOff is answered true and leaves the server powered off.
        assertTrue(unit.poweredOff)
        assertTrue(unit.received.any { String(it) == "@OO" })
    }

    @Test
    fun areasAndTextsReadBack() {
        connect()
        val exit = AreaDTO().apply { type = AreaType.EXIT_AREA; latNorth = 50.1; lngWest = -0.2; latSouth = 50.0; lngEast = 0.1 }
        assertEquals(true, call<Boolean> { DataClient.setArea(it, AreaType.EXIT_AREA, exit) })
        // setArea without an area clears the entry area, so only the exit area and the geofence
        // come back.
        assertEquals(true, call<Boolean> { DataClient.setArea(it, AreaType.ENTRY_AREA) })
        @Suppress("UNCHECKED_CAST") val areas = call<List<AreaDTO>> { DataClient.getAConfig(it) } as List<AreaDTO>
        assertEquals(listOf(AreaType.EXIT_AREA, AreaType.GEOFENCE), areas.map { it.type })
        // Negative longitudes such as -0.2 survive the round trip.
        areas[0].run { assertEquals(listOf(50.1, -0.2, 50.0, 0.1), listOf(latNorth, lngWest, latSouth, lngEast)) }

        val texts = listOf(MessageType.P_TEXT, MessageType.G_TEXT, MessageType.I_TEXT_1, MessageType.I_TEXT_2, MessageType.A_TEXT_1, MessageType.A_TEXT_2)
        // Each text gets its own value, "T " plus the type name, so a swapped order would fail the
        // comparison.
        texts.forEach { type -> assertEquals(true, call<Boolean> { DataClient.setText(type, it, "T ${type.name}") }) }
        (call<AutoPatrolUnitTexts> { DataClient.getTextConfig(it) } as AutoPatrolUnitTexts).run {
            assertEquals(texts.map { "T ${it.name}" }, listOf(pText, gText, iText1, iText2, aText1, aText2))
        }
    }

    @Test
    fun unansweredCallTimesOutAndWrongReplyIdFails() {
        connect()
        // The server answers CALL under a different id, and the call then returns false rather
        // than an ErrorType.
        unit.wrongId += MessageType.CALL
        assertEquals(false, call<Boolean> { DataClient.setBoolean(MessageType.CALL, true, it) })
        unit.silent += MessageType.STATE
        // With STATE unanswered, the call ends with TIMEOUT inside call()'s 30 s wait.
        assertEquals(DataClient.ErrorType.TIMEOUT, call<UnitState> { DataClient.getState(it) })
        assertNotEquals(null, stConfig()) // the connection still serves the next call
    }
}
