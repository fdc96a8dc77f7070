package eu.seltevex.autopatrol.ui.dashboard

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.widget.EditText
import android.widget.NumberPicker
import androidx.appcompat.widget.SwitchCompat
import androidx.viewpager.widget.ViewPager
import eu.seltevex.autopatrol.R
import eu.seltevex.autopatrol.data.UnitConfig
import eu.seltevex.autopatrol.model.AutoPatrolUnit
import eu.seltevex.autopatrol.net.SocketService
import eu.seltevex.autopatrol.ui.dialog.BatterySpeedDialogFragment
import eu.seltevex.autopatrol.ui.dialog.CreditDialogFragment
import eu.seltevex.autopatrol.ui.dialog.FirmwareDialogFragment
import eu.seltevex.autopatrol.ui.dialog.InfoDialogFragment
import eu.seltevex.autopatrol.ui.dialog.OffStopDialogFragment
import eu.seltevex.autopatrol.ui.dialog.StopSmsDialogFragment
import eu.seltevex.autopatrol.ui.dialog.UnitConfigDialogFragment
import eu.seltevex.autopatrol.ui.dialog.UnitStateDialogFragment
import eu.seltevex.autopatrol.ui.settings.AreaActivity
import eu.seltevex.autopatrol.util.AreaType
import eu.seltevex.autopatrol.util.MessageType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import kotlin.concurrent.thread

/** The More page (opened through EXTRA_PAGE) and what each entry does, against the stand-in unit server. */
@RunWith(RobolectricTestRunner::class)
class MoreTest {
    private val app = AppDriver()

    @After
    fun tearDown() = app.close()

    /**
     * The battery and speed entries share one tag, and so do stop and unit off, so the old
     * fragment must be gone first or the old dialog would be found. The wait's result is not
     * checked, so at worst it just pauses up to 15 s.
     */
    private fun open(item: Int, tag: String): Dialog {
        app.waitFor { app.activity.supportFragmentManager.findFragmentByTag(tag) == null }
        app.click(item)
        return app.dialog(tag)
    }

    /**
     * Passes once the text appears, as a substring, among the dialog's shown texts.
     */
    private fun shows(dialog: Dialog, text: String) = app.waitFor { app.texts(dialog.window!!.decorView).contains(text) }
    private fun positive(dialog: Dialog) = app.button(dialog, DialogInterface.BUTTON_POSITIVE)
    private fun pager() = app.activity.findViewById<ViewPager>(R.id.mainViewPager)

    @Test
    fun readsCreditFirmwareConfigStateAndHelp() {
        app.storeUnit(dataMode = true).start(page = 2)
        // EXTRA_PAGE 2 opens the More page directly.
        assertEquals(2, pager().currentItem)
        val credit = open(R.id.creditItem, CreditDialogFragment.TAG)
        credit.findViewById<EditText>(R.id.commandEditText).setText("*101#")
        positive(credit).performClick()
        assertTrue(shows(credit, "*101#: credit 9.50 EUR"))
        credit.dismiss()
        assertTrue(shows(open(R.id.firmwareItem, FirmwareDialogFragment.TAG), "ETLOC30S"))
        assertTrue(shows(open(R.id.unitConfigItem, UnitConfigDialogFragment.TAG), "+421900111222"))
        assertTrue(shows(open(R.id.unitStateItem, UnitStateDialogFragment.TAG), "12.6 V"))
        assertTrue(shows(open(R.id.helpItem, InfoDialogFragment.TAG), app.activity.getString(R.string.info_more_50_data)))
        // back to the dashboard, as BaseFragment.returnToDashboard asks
        app.controller.newIntent(Intent(app.activity, MainActivity::class.java).putExtra(MainActivity.EXTRA_PAGE, 0))
        // A new intent with EXTRA_PAGE 0 moves the existing activity's pager back to the
        // dashboard.
        assertEquals(0, pager().currentItem)
    }

    /**
     * Setting NumberPicker.value in code does not call the change listener, so it is called by
     * hand before confirming.
     */
    private fun pick(dialog: Dialog, value: Int) {
        val picker = dialog.findViewById<NumberPicker>(R.id.numberPicker)
        picker.value = value
        shadowOf(picker).onValueChangeListener.onValueChange(picker, 0, value)
        positive(dialog).performClick()
    }

    @Test
    fun setsTheBatteryAndSpeedAlarms() {
        app.storeUnit(dataMode = true) { minimumBatteryCharge = 11.5; maximumSpeed = 130 }.start(page = 2)
        pick(open(R.id.batteryItem, BatterySpeedDialogFragment.TAG), 125) // tenths of a volt
        // 125 tenths reach the server as 125 and the config as 12.5 V.
        assertTrue(app.waitFor { app.server.s.battery == 125 && UnitConfig.instance.value?.minimumBatteryCharge == 12.5 })
        pick(open(R.id.speedItem, BatterySpeedDialogFragment.TAG), 24) // steps of 5 km/h
        // 24 steps of 5 km/h reach the server as 120.
        assertTrue(app.waitFor { app.server.s.maxSpeed == 120 && UnitConfig.instance.value?.maximumSpeed == 120 })
        app.server.wrongId += MessageType.BATTERY // the unit refuses the value
        pick(open(R.id.batteryItem, BatterySpeedDialogFragment.TAG), 110)
        // The server still records 110 and the dialog closes.
        assertTrue(app.waitFor { app.server.s.battery == 110 && app.activity.supportFragmentManager.findFragmentByTag(BatterySpeedDialogFragment.TAG) == null })
        app.waitFor(300) { false }
        // After a short pause, the refused value has changed neither the config nor the stored
        // unit, which keep 12.5 and 120.
        assertEquals(12.5, UnitConfig.instance.value?.minimumBatteryCharge)
        lateinit var unit: AutoPatrolUnit
        thread { unit = app.db.autoPatrolUnitDao().getByIdSynchronized(app.unitId) }.join()
        assertEquals(listOf<Any>(12.5, 120), listOf(unit.minimumBatteryCharge, unit.maximumSpeed))
    }

    @Test
    fun alarmSwitchedOnSendsThePickersValue() {
        // Stored with a maximum speed of 0, and the dialog's only switch is clicked to turn the
        // alarm on.
        app.storeUnit(dataMode = false) { maximumSpeed = 0 }.start(page = 2)
        val speed = open(R.id.speedItem, BatterySpeedDialogFragment.TAG)
        app.views(SwitchCompat::class.java, speed.window!!.decorView).single().performClick()
        positive(speed).performClick()
        // what the picker shows, in steps of 5 km/h
        assertEquals("1234 SPEED ${speed.findViewById<NumberPicker>(R.id.numberPicker).value * 5}", app.sms())
    }

    @Test
    fun turnsStopOnAndTheUnitOffByData() {
        app.storeUnit(dataMode = true).start(page = 2)
        // The stop dialog first shows that stop is off. The first positive press asks to confirm
        // and the second sends the request, with a short pause between the two.
        val stop = open(R.id.stopItem, OffStopDialogFragment.TAG)
        assertTrue(shows(stop, app.activity.getString(R.string.stop_off)))
        positive(stop).performClick() // asks to confirm
        app.waitFor(200) { false }
        positive(stop).performClick()
        assertTrue(app.waitFor { app.server.stopRequested && shows(stop, app.activity.getString(R.string.stop_requested)) })
        // Once requested, the positive button offers to switch stop off again.
        assertEquals(app.activity.getString(R.string.deactivate_stop_function), positive(stop).text)
        stop.dismiss()

        // Unit off shares the stop dialog's tag, so open waits for the dismissed stop fragment to
        // go.
        val off = open(R.id.unitOffItem, OffStopDialogFragment.TAG)
        positive(off).performClick()
        app.waitFor(200) { false }
        positive(off).performClick()
        // Powering the unit off closes the dialog and ends the socket connection.
        assertTrue(app.waitFor { app.server.poweredOff && !off.isShowing && !SocketService.instance.isConnected })
    }

    @Test
    fun stopBySmsInSmsMode() {
        app.storeUnit(dataMode = false).start(page = 2)
        // In SMS mode the stop entry opens StopSmsDialogFragment, and confirming sends an SMS
        // instead.
        val stop = open(R.id.stopItem, StopSmsDialogFragment.TAG)
        positive(stop).performClick() // stop on, asks to confirm
        app.waitFor(200) { false }
        positive(stop).performClick()
        assertEquals("1234 STOP 1", app.sms())
    }

    @Test
    fun smsModeRefusesTheAreasAndOpensTheGeofence() {
        app.storeUnit(dataMode = false).start(page = 2)
        // Entry and exit areas need a data connection: each click shows a toast and starts no
        // activity.
        for (item in listOf(R.id.entryAreaItem, R.id.exitAreaItem)) {
            app.click(item)
            assertEquals(app.activity.getString(R.string.requires_data_connection), ShadowToast.getTextOfLatestToast())
            assertNull(shadowOf(app.activity).nextStartedActivityForResult)
        }
        app.click(R.id.geofenceItem)
        val started = shadowOf(app.activity).nextStartedActivityForResult
        assertEquals(AreaActivity::class.java.name, started.intent.component!!.className)
        // The geofence starts AreaActivity as not yet set; a RESULT_OK with ARG_IS_AREA_SET true
        // marks it set in UnitConfig.
        assertEquals(AreaType.GEOFENCE, started.intent.getSerializableExtra("ARG_AREA_TYPE"))
        assertEquals(false, started.intent.getBooleanExtra("ARG_IS_AREA_SET", true))
        shadowOf(app.activity).receiveResult(started.intent, Activity.RESULT_OK, Intent().putExtra("ARG_IS_AREA_SET", true))
        assertTrue(app.waitFor { UnitConfig.instance.value?.geofenceSet == true })
    }

    @Test
    fun dataModePageStartsFromTheUnitsConfig() {
        // The stored 10.0 V and 90 differ from what the unit reports, so the dialog must show the
        // unit's 11.5 V and 130 km/h.
        app.storeUnit(dataMode = true) { minimumBatteryCharge = 10.0; maximumSpeed = 90 }.start()
        pager().currentItem = 2
        // Starts on the dashboard and moves the pager afterwards, then waits until the unit's
        // config reports entry area 1 as set.
        assertTrue(app.waitFor { UnitConfig.instance.value?.area1Set == true })
        app.click(R.id.entryAreaItem)
        val started = shadowOf(app.activity).nextStartedActivityForResult
        assertEquals(AreaType.ENTRY_AREA, started.intent.getSerializableExtra("ARG_AREA_TYPE"))
        // The area screen is told the entry area is already set.
        assertEquals(true, started.intent.getBooleanExtra("ARG_IS_AREA_SET", false))
        val config = open(R.id.unitConfigItem, UnitConfigDialogFragment.TAG)
        assertTrue(shows(config, "11.5 V") && shows(config, "130 km/h"))
    }
}
