package eu.seltevex.autopatrol.ui.dashboard

import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.Spinner
import android.widget.TextView
import eu.seltevex.autopatrol.App
import eu.seltevex.autopatrol.R
import eu.seltevex.autopatrol.net.SocketService
import eu.seltevex.autopatrol.ui.dialog.ConnectDialogFragment
import eu.seltevex.autopatrol.ui.dialog.ReconnectionDialogFragment
import eu.seltevex.autopatrol.ui.dialog.UnitTypeDialogFragment
import eu.seltevex.autopatrol.ui.settings.UnitSettingsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The launcher screen's dashboard page against the stand-in unit server. */
@RunWith(RobolectricTestRunner::class)
class DashboardTest {
    /**
     * A new driver per test instance; tearDown closes it so the activity, connection, server and
     * database are released before the next test.
     */
    private val app = AppDriver()

    @After
    fun tearDown() = app.close()

    /** A button's lamp is lit when the unit's state matches the button. */
    private fun lit(id: Int) = app.activity.findViewById<ViewGroup>(id).getChildAt(0).isEnabled
    /**
     * The top pair reflects GPSS and the bottom pair the relay. Exactly one lamp of each pair must
     * be lit, so a state with both lit or both dark fails.
     */
    private fun shows(gpss: Boolean, relay: Boolean) = lit(R.id.buttonTopLeft) == gpss && lit(R.id.buttonTopRight) == !gpss &&
        lit(R.id.buttonBottomLeft) == relay && lit(R.id.buttonBottomRight) == !relay

    @Test
    fun statusPollShowsTheUnitsState() {
        app.storeUnit(dataMode = true).start()
        assertTrue(app.waitFor { shows(gpss = false, relay = false) })
        // The server's state is changed directly, without a click, so only the app's own status
        // poll can bring it to the lamps. Hence the longer 20 s wait.
        app.server.s.gpss = true
        app.server.relayUntil = Long.MAX_VALUE
        assertTrue(app.waitFor(20_000) { shows(gpss = true, relay = true) })
    }

    @Test
    fun gpssAndRelayByData() {
        app.storeUnit(dataMode = true).start()
        // In data mode a click changes the server's state, so the wait checks the server as well
        // as the lamps.
        app.click(R.id.buttonTopLeft)
        assertTrue(app.waitFor { app.server.s.gpss && shows(gpss = true, relay = false) })
        app.click(R.id.buttonBottomLeft)
        assertTrue(app.waitFor { shows(gpss = true, relay = true) })
        app.click(R.id.buttonTopRight)
        assertTrue(app.waitFor { !app.server.s.gpss && shows(gpss = false, relay = true) })
        app.click(R.id.buttonBottomRight)
        assertTrue(app.waitFor { shows(gpss = false, relay = false) })
        // Turning the relay off resets the server's relay end to 0.
        assertEquals(0L, app.server.relayUntil)
    }

    @Test
    fun smsModeSendsGpssRelayAndPositionBySms() {
        app.storeUnit(dataMode = false).start()
        assertEquals(SocketService.State.DISABLED, SocketService.state.value)
        // In SMS mode each click yields an SMS for the unit's number instead of a socket message.
        app.click(R.id.buttonTopLeft)
        assertEquals("1234 GPSS 1", app.sms())
        // The lamps follow the sent SMS with no answer from the unit.
        assertTrue(app.waitFor { lit(R.id.buttonTopLeft) && !lit(R.id.buttonTopRight) })
        app.click(R.id.buttonBottomLeft)
        assertEquals("1234 SWITCH 1m", app.sms())
        app.click(R.id.buttonTopRight)
        assertEquals("1234 GPSS 0", app.sms())
        assertTrue(app.waitFor { !lit(R.id.buttonTopLeft) && lit(R.id.buttonTopRight) })
        app.click(R.id.buttonBottomRight)
        assertEquals("1234 SWITCH 0", app.sms())
        // The position button is found among all buttons by its label; single() fails if there are
        // none or several.
        app.views(Button::class.java).single { it.text == app.activity.getString(R.string.dashboard_get_position) }.performClick()
        assertEquals("1234 POS", app.sms())
        // Nothing was sent over the socket, since SMS mode leaves the service disabled.
        assertTrue(app.server.received.isEmpty())
    }

    @Test
    fun unitNotAnsweringOffersTheConnectSms() {
        // The server is set to act powered off, so start skips the connection wait, which would
        // otherwise fail its check.
        app.server.poweredOff = true
        app.storeUnit(dataMode = true).start(connect = false)
        val dialog = app.dialog(ConnectDialogFragment.TAG)
        app.button(dialog, DialogInterface.BUTTON_POSITIVE).performClick() // shows the days, 5 at first
        // The second press sends the CONNECT SMS; the expected value is 120.
        app.button(dialog, DialogInterface.BUTTON_POSITIVE).performClick()
        assertEquals("1234 CONNECT 120", app.sms())
    }

    @Test
    fun withoutUnitTheAddUnitDialogOpens() {
        // No unit is stored, so unitId stays -1 and start does not wait for a connection.
        app.start()
        assertTrue(app.waitFor { ShadowDialog.getLatestDialog()?.isShowing == true })
        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        assertEquals(app.activity.getString(R.string.message_add_unit_first), dialog.findViewById<TextView>(android.R.id.message)!!.text)
        app.button(dialog, DialogInterface.BUTTON_POSITIVE).performClick()
        // Fails through dialog()'s check unless the unit type dialog shows within its wait.
        app.dialog(UnitTypeDialogFragment.TAG)
    }

    @Test
    fun droppedLinkShowsTheReconnectionDialogUntilReconnected() {
        app.storeUnit(dataMode = true).start()
        // Dropping the server's clients must show the reconnection dialog. The wait then passes
        // only once the socket is back and that dialog's fragment is gone.
        app.server.dropClients()
        app.dialog(ReconnectionDialogFragment.TAG)
        assertTrue(app.waitFor { SocketService.instance.isConnected &&
            app.activity.supportFragmentManager.findFragmentByTag(ReconnectionDialogFragment.TAG) == null })
    }

    @Test
    fun unitSelectorSwitchesTheUnit() {
        // The second storeUnit writes its own id into the preferences, so the SMS-mode unit with
        // the other IMEI and plate is the one shown at start.
        val first = app.storeUnit(dataMode = true).unitId
        app.storeUnit(dataMode = false) { imei = "356938035643810"; numberPlate = "ZA-999AA" }.start()
        val selector = app.activity.supportActionBar!!.customView as Spinner
        assertEquals("ZA-999AA", selector.selectedItem)
        // Position 0 is the first, data-mode unit; selecting it switches the preferences and
        // connects the socket.
        selector.setSelection(0)
        assertTrue(app.waitFor { SocketService.instance.isConnected && App.preferences.unitId == first })
    }

    @Test
    fun optionsMenuOpensUnitSettingsAboutAndLog() {
        app.storeUnit(dataMode = false).start()
        val activity = shadowOf(app.activity)
        // The settings activity receives the current unit's id as "unit_id".
        assertTrue(activity.clickMenuItem(R.id.action_unit_settings))
        val settings = activity.nextStartedActivity
        assertEquals(UnitSettingsActivity::class.java.name, settings.component!!.className)
        assertEquals(app.unitId, settings.getLongExtra("unit_id", -1))
        activity.clickMenuItem(R.id.action_about)
        assertTrue(app.waitFor { app.texts(ShadowDialog.getLatestDialog().window!!.decorView).contains(app.activity.getString(R.string.about_text)) })
        activity.clickMenuItem(R.id.action_log)
        val log = app.activity.findViewById<View>(R.id.logContainer)
        // The log page is expected to hold a "RELAY ON" line among its shown texts.
        assertTrue(app.waitFor { app.texts(log).contains("RELAY ON") })
        app.activity.onBackPressed()
        // Back hides the log container instead of leaving the activity.
        assertTrue(app.waitFor { !log.isShown })
    }
}

