package eu.seltevex.autopatrol.ui.settings

import eu.seltevex.autopatrol.resetViewModelFactory
import eu.seltevex.autopatrol.waitFor
import android.app.Activity
import android.content.Intent
import android.widget.SeekBar
import androidx.appcompat.widget.SwitchCompat
import com.google.android.gms.maps.model.LatLng
import eu.seltevex.autopatrol.App
import eu.seltevex.autopatrol.R
import eu.seltevex.autopatrol.data.AutoPatrolDatabase
import eu.seltevex.autopatrol.data.dto.AreaDTO
import eu.seltevex.autopatrol.model.AutoPatrolUnit
import eu.seltevex.autopatrol.net.SocketService
import eu.seltevex.autopatrol.stub.UnitServer
import eu.seltevex.autopatrol.util.AreaType
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import kotlin.concurrent.thread

/** The entry area, exit area and geofence screens, by data against the stand-in unit server on 127.0.0.1, and by SMS. */
@RunWith(RobolectricTestRunner::class)
class AreaActivityTest {
    /**
     * connect() logs in with this unit's own IMEI and PIN, so the server accepts only these two.
     */
    private val unit = UnitServer("356938035643809", "1234")
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Every opened screen, so that tearDown can destroy it even when a test fails halfway.
     */
    private val screens = mutableListOf<ActivityController<AreaActivity>>()

    @Before
    fun setUp() {
        // Each test gets its own Application, and a factory kept from an earlier test would hand
        // view models the old one.
        resetViewModelFactory()
    }

    /**
     * A screen left open keeps observing the shared SocketService.state: a later server-side
     * disconnect then has every such screen call reconnect(), and the overlapping logins split the
     * reply between their reader threads, so the next test's login waits out its 20 s timeout.
     */
    @After
    fun tearDown() {
        screens.forEach { it.pause().stop().destroy() }
        SocketService.instance.disconnect()
        // postValue is applied later on the main looper, so the next test starts from
        // DISCONNECTED, not from whatever this test left.
        SocketService.state.postValue(SocketService.State.DISCONNECTED)
        // The next test then opens a fresh database instead of reusing this test's rows.
        AutoPatrolDatabase.destroyInstance()
        // A condition that never holds makes this a plain 200 ms pause for the disconnect to
        // settle.
        waitFor(200) { false }
        // The server closes last, after the client has left, so the drop is not a server-side
        // disconnect.
        unit.close()
    }


    private fun connect() {
        // The address and port go on the shared service before connect(), which logs in to
        // whatever they hold.
        SocketService.server = "127.0.0.1"
        SocketService.port = unit.port
        SocketService.instance.connect(unit.imei, unit.pin, null)
        assertTrue(waitFor { SocketService.instance.isConnected })
    }

    /** Opens the screen as the More page does. */
    private fun open(type: AreaType, isSet: Boolean) = Robolectric.buildActivity(AreaActivity::class.java,
        Intent(app, AreaActivity::class.java).putExtra(AreaFragment.ARG_IS_AREA_SET, isSet).putExtra("ARG_AREA_TYPE", type)).also { screens += it }.setup().get()

    /**
     * single() fails unless the screen hosts exactly one fragment.
     */
    private fun AreaActivity.model() = (supportFragmentManager.fragments.single() as AreaFragment).viewModel
    private fun AreaActivity.switch() = findViewById<SwitchCompat>(R.id.areaSwitch)

    /** Moves the radius slider as a finger does. */
    private fun AreaActivity.slide(progress: Int) = findViewById<SeekBar>(R.id.radiusSeekBar).let {
        it.progress = progress
        // Setting progress from code sends no stop-tracking event, so the listener is called as a
        // released finger would call it.
        shadowOf(it).onSeekBarChangeListener.onStopTrackingTouch(it)
    }

    /** Sets the switch, saves from the menu and returns the result the screen finishes with. */
    private fun AreaActivity.save(on: Boolean): Boolean {
        switch().isChecked = on
        shadowOf(this).clickMenuItem(R.id.action_save)
        assertTrue(waitFor { isFinishing })
        assertEquals(Activity.RESULT_OK, shadowOf(this).resultCode)
        // A missing extra gives the opposite of [on], so an unset result fails the caller's check.
        return shadowOf(this).resultIntent.getBooleanExtra(AreaFragment.ARG_IS_AREA_SET, !on)
    }

    /** Opens a set area, waits for it from the unit and returns it. */
    private fun readBack(type: AreaType) = open(type, true).let { a ->
        assertTrue(waitFor { a.model().loadingState.value?.first == false })
        a to a.model().area.value
    }

    /**
     * Same order as updateArea's corners: north-west latitude and longitude, then south-east.
     */
    private fun AreaDTO.corners() = listOf(type, latNorth, lngWest, latSouth, lngEast)

    @Test
    fun entryAndExitAreasAreSetReadBackAndReset() {
        connect()
        // The exit area straddles longitude 0: west -0.2, east 0.1.
        val corners = mapOf(AreaType.ENTRY_AREA to listOf(48.2, 17.0, 48.1, 17.3), AreaType.EXIT_AREA to listOf(50.1, -0.2, 50.0, 0.1))
        corners.forEach { (type, c) ->
            val a = open(type, false)
            // the long press draws a new area, a corner drag passes its corners on
            a.model().area.value = AreaDTO().apply { this.type = type }
            a.model().updateArea(LatLng(c[0], c[1]), LatLng(c[2], c[3]))
            assertTrue(a.save(true))
        }
        corners.forEach { (type, c) ->
            val (a, area) = readBack(type)
            assertEquals(listOf(type) + c, area!!.corners())
            assertTrue(a.switch().isChecked)
            // Saving with the switch off resets the area, and the result reports it as unset.
            assertFalse(a.save(false))
        }
        assertEquals(listOf(null, null), unit.s.areas.toList())
        // A reset area reads back from the unit as no area at all.
        assertNull(readBack(AreaType.ENTRY_AREA).second)
    }

    @Test
    fun geofenceIsSetReadBackAndResetByData() {
        connect()
        val a = open(AreaType.GEOFENCE, false)
        // The fence is centred on the car, so its position must arrive before the switch is turned
        // on.
        assertTrue(waitFor { a.model().lastPosition.value != null })
        a.switch().isChecked = true
        assertTrue(waitFor { a.model().area.value != null }) // the fence is drawn round the car
        // Radius is slider progress plus 3: 9 gives 12, and in SMS mode 7 shows as 4 and 17 gives
        // 20.
        a.slide(9)
        assertTrue(a.save(true))
        val (b, area) = readBack(AreaType.GEOFENCE)
        assertEquals(12, area!!.radius)
        // The read-back fence keeps the car's latitude in latNorth, to within 1e-5 degrees.
        assertEquals(unit.fixes.last().lat, area.latNorth, 1e-5)
        assertFalse(b.save(false))
        assertEquals(0, unit.s.geofence)
    }

    @Test
    fun geofenceBySmsInSmsMode() {
        // With data disabled the screen saves by SMS instead of talking to a server.
        SocketService.state.postValue(SocketService.State.DISABLED)
        val db = AutoPatrolDatabase.getInstance(app)!!
        var id = 0L
        // The insert runs off the main thread, and join() makes its id ready before the
        // preferences use it.
        thread { id = db.autoPatrolUnitDao().insert(AutoPatrolUnit(null, "BA123", "+421900555666", "35").apply { geofenceRadius = 7 }) }.join()
        // The SMS is addressed to this phone and starts with this PIN.
        App.preferences.run { unitId = id; unitPhoneNumber = "+421900555666"; unitPin = "4321" }

        val a = open(AreaType.GEOFENCE, true)
        assertTrue(waitFor { a.switch().isChecked && a.findViewById<SeekBar>(R.id.radiusSeekBar).progress == 4 }) // 7 from the database
        a.slide(17)
        assertTrue(a.save(true))
        val sms = shadowOf(a).nextStartedActivity
        // PIN, command, then the new radius.
        assertEquals(listOf(Intent.ACTION_SENDTO, "smsto:+421900555666", "4321 GEOFENCE 20"),
            listOf(sms.action, sms.dataString, sms.getStringExtra("sms_body")))
        var radius = 0
        db.runQueryAsync({ it.autoPatrolUnitDao().getGeofenceRadius(id) }, { radius = it }) // queued after the app's write
        assertTrue(waitFor { radius == 20 })
    }
}
