package eu.seltevex.autopatrol.ui.dashboard

import eu.seltevex.autopatrol.resetViewModelFactory
import eu.seltevex.autopatrol.waitFor
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import eu.seltevex.autopatrol.R
import eu.seltevex.autopatrol.net.SocketService
import eu.seltevex.autopatrol.stub.Trip
import eu.seltevex.autopatrol.stub.UnitServer
import eu.seltevex.autopatrol.util.MessageType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController

/** The live location screen against the stand-in unit server on 127.0.0.1. */
@RunWith(RobolectricTestRunner::class)
class LocationActivityTest {
    /**
     * A 60 s fix delay keeps live fixes from arriving during most tests; the live test lowers it
     * to 200 ms.
     */
    private val unit = UnitServer("356938035643809", "1234").apply { fixDelayMs = 60_000 }
    /**
     * Every message the server received, decoded as strings, oldest first.
     */
    private val sent get() = unit.received.map { String(it) }
    private val screens = mutableListOf<ActivityController<LocationActivity>>()

    @Before
    fun connect() {
        resetViewModelFactory()
        SocketService.server = "127.0.0.1"
        SocketService.port = unit.port
        // Connects with the server's IMEI and PIN; the tests assume the link is up before any
        // screen starts.
        SocketService.instance.connect(unit.imei, unit.pin, null)
        assertTrue(waitFor { SocketService.instance.isConnected })
    }

    /** An open screen would keep observing the shared connection state and reconnect in later tests. */
    @After
    fun tearDown() {
        screens.forEach { it.pause().stop().destroy() }
        SocketService.instance.disconnect()
        // A short pause after disconnecting, before the server is closed.
        waitFor(200) { false }
        unit.close()
    }


    /**
     * Records each controller so tearDown can destroy it.
     */
    private fun start() = Robolectric.buildActivity(LocationActivity::class.java).also { screens += it }.setup()
    /**
     * The activity holds exactly one fragment; single() fails otherwise.
     */
    private fun LocationActivity.fragment() = supportFragmentManager.fragments.single() as LocationFragment
    private fun LocationActivity.shownId() = fragment().viewModel.lastPosition.value?.id

    @Test
    fun lastPositionIsShown() {
        val a = start().get()
        assertTrue(waitFor { a.shownId() == 612 && a.findViewById<Button>(R.id.pathButton).isEnabled })
        assertEquals(a.getString(R.string.n_kmph, 54), a.findViewById<TextView>(R.id.speedTextView).text.toString()) // 29 knots
        assertTrue(a.findViewById<CheckBox>(R.id.ignitionCheckBox).isChecked)
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.group).visibility)
    }

    @Test
    fun livePositionsFollowUntilTheScreenIsLeft() {
        unit.fixDelayMs = 200
        val c = start()
        // With a 200 ms delay, live fixes push the shown id to at least 614.
        assertTrue(waitFor { (c.get().shownId() ?: 0) >= 614 })
        c.pause()
        // Pausing sends "X". After a 300 ms settle the fix count must not grow over 1.5 s, and the
        // command before "X" must be "N".
        assertTrue(waitFor { sent.last() == "X" })
        waitFor(300) { false }
        val fixes = unit.fixes.size
        waitFor(1_500) { false }
        assertEquals(fixes, unit.fixes.size)
        assertEquals("N", sent[sent.size - 2])
    }

    @Test
    fun lastTripIsDrawn() {
        // Adds trip 41 covering points 600 to 612, so the drawn trip holds those 13 ids in order.
        unit.trips += Trip(41, 600, 612)
        val a = start().get()
        assertTrue(waitFor { a.shownId() == 612 })
        a.findViewById<Button>(R.id.pathButton).performClick()
        assertTrue(waitFor { a.fragment().viewModel.lastTrip.value != null })
        assertEquals((600..612).toList(), a.fragment().viewModel.lastTrip.value!!.map { it.id })
        assertTrue(waitFor { sent.last() == "N" }) // live updates go on after the trip
    }

    @Test
    fun positionRequestTimesOut() {
        // The server stays silent on LAST_POSITION requests. The screen must show loading with the
        // group hidden, then stop loading within 25 s with no position and the path button
        // disabled.
        unit.silent += MessageType.LAST_POSITION
        val a = start().get()
        val vm = a.fragment().viewModel
        assertTrue(waitFor { vm.isLoading.value == true && a.findViewById<View>(R.id.group).visibility == View.INVISIBLE })
        assertTrue(waitFor(25_000) { vm.isLoading.value == false })
        assertNull(vm.lastPosition.value)
        assertFalse(a.findViewById<Button>(R.id.pathButton).isEnabled)
        // After the first message, only the "@L" request was sent, with no retry.
        assertEquals(listOf("@L"), sent.drop(1))
    }
}
