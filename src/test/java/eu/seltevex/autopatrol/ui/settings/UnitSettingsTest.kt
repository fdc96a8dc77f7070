/*
 * Robolectric tests for the settings screen of one unit, built on the SettingsKit helpers. Each
 * test seeds a unit with storeUnit and opens one settings item by its preference key. It then acts
 * on the dialog that item shows. Because the changes land asynchronously, it polls with waitFor
 * before checking the stored unit, the sent SMS text and shared state such as App.preferences,
 * UnitConfig and SocketService.
 */
package eu.seltevex.autopatrol.ui.settings

import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import eu.seltevex.autopatrol.App
import eu.seltevex.autopatrol.R
import eu.seltevex.autopatrol.data.AutoPatrolUnitType
import eu.seltevex.autopatrol.data.DistanceUnit
import eu.seltevex.autopatrol.data.UnitConfig
import eu.seltevex.autopatrol.net.SocketService
import eu.seltevex.autopatrol.ui.dialog.DistanceUnitDialogFragment
import eu.seltevex.autopatrol.ui.dialog.TimezoneDialogViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The settings screen of one unit (UnitSettingsActivity with "unit_id") and the dialogs its items open. */
@RunWith(RobolectricTestRunner::class)
class UnitSettingsTest : SettingsKit() {

    /**
     * Each test ends with the inherited tearDown.
     */
    @After
    fun after() = tearDown()

    @Test
    fun removeDeletesTheUnitAndClosesTheScreen() {
        val id = storeUnit(AutoPatrolUnitType.ETLOC30S)
        val screen = settings(id, R.string.key_unit_remove)
        ok()
        // Removal finishes the screen asynchronously, so the test polls for that before checking
        // that the unit and all its authorized phones are gone.
        assertTrue(waitFor { screen.isFinishing })
        assertNull(unit(id))
        assertEquals(0, query { it.authorizedPhoneDao().getAllSynchronized() }.size)
    }

    @Test
    fun resetForgetsTheSettingsAndSendsTheResetSms() {
        val id = storeUnit(AutoPatrolUnitType.ETLOC50)
        // Non-default values are stored first, so the reset has something to clear.
        val changed = unit(id).apply { callFirstPhone = true; relayAlarmSeconds = 60 }
        query { it.autoPatrolUnitDao().update(changed) }
        settings(id, R.string.key_unit_reset)
        ok()
        // The SMS starts with the seeded PIN 1234, the same PIN the pin-change test replaces.
        assertEquals("1234 RESET", sms())
        assertTrue(waitFor { !unit(id).callFirstPhone })
        // Reset puts relayAlarmSeconds back to 0 but keeps the number plate BA123.
        assertEquals(listOf(0, "BA123"), unit(id).run { listOf(relayAlarmSeconds, numberPlate) })
        assertEquals(0, query { it.authorizedPhoneDao().getAllSynchronized() }.size)
        assertEquals(SocketService.State.DISABLED, SocketService.state.value)
    }

    @Test
    fun pinChangeSendsTheSmsAndStoresTheNewPin() {
        val id = storeUnit(AutoPatrolUnitType.ETLOC30S)
        settings(id, R.string.key_unit_pin)
        val dialog = dialog()
        // The new PIN appears twice in the SMS, after the old PIN 1234.
        dialog.findViewById<EditText>(R.id.pinField)!!.setText("5678")
        ok()
        assertEquals("1234 PIN 5678 5678", sms())
        assertTrue(waitFor { unit(id).pin == "5678" && !dialog.isShowing })
        // The new PIN is also copied into App.preferences.unitPin, not only into the unit row.
        assertEquals("5678", App.preferences.unitPin)
    }

    @Test
    fun timezoneIsChosenByRegionAndStored() {
        val id = storeUnit(AutoPatrolUnitType.ETLOC50, data = true)
        settings(id, R.string.key_unit_timezone)
        val dialog = dialog()
        // Choosing a custom timezone enables the region list; the first region and then its first
        // zone are picked.
        click(dialog.findViewById(R.id.customTimezoneRadioButton)!!)
        val regions = dialog.findViewById<RecyclerView>(R.id.regionsRecyclerView)!!
        click(regions.findViewHolderForAdapterPosition(0)!!.itemView)
        val zones = dialog.findViewById<RecyclerView>(R.id.timezonesRecyclerView)!!
        click(zones.findViewHolderForAdapterPosition(0)!!.itemView)
        // The stored zone id must lie under the first region, that is, start with REGIONS[0]
        // followed by a slash.
        assertTrue(waitFor { unit(id).timeZoneId?.startsWith(TimezoneDialogViewModel.REGIONS[0] + "/") == true })
        // The shared UnitConfig.timezone must match the zone stored in the database.
        assertEquals(unit(id).timeZoneId, UnitConfig.timezone.value?.id)
        // The zone is already saved before OK; OK only closes the dialog.
        ok()
        assertFalse(dialog.isShowing)
    }

    @Test
    fun milesAreSetOnTheUnitAndCheckedBack() {
        val id = storeUnit(AutoPatrolUnitType.ETLOC50, data = true)
        settings(id, R.string.key_distance_unit)
        val dialog = dialog()
        click(dialog.findViewById(R.id.milesRadioButton)!!)
        ok()
        assertTrue(waitFor { unit(id).distanceUnit == DistanceUnit.MILES && !dialog.isShowing })
        // The change must reach stand, not only the database.
        assertTrue(stand!!.s.miles)
        assertEquals(DistanceUnit.MILES, UnitConfig.distanceUnit.value)
    }

    @Test
    fun turningTheScreenWhileMilesAreSetClosesTheNewDialog() {
        val id = storeUnit(AutoPatrolUnitType.ETLOC50, data = true)
        settings(id, R.string.key_distance_unit)
        click(dialog().findViewById(R.id.milesRadioButton)!!)
        // The positive button is pressed directly, and the screen is recreated at once while the
        // miles change is still being applied.
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        screens.last().recreate()
        // After recreate, screens.last() holds the new activity instance.
        val screen = screens.last().get() as UnitSettingsActivity
        assertTrue(waitFor { unit(id).distanceUnit == DistanceUnit.MILES })
        // A distance dialog that comes back with the recreated activity must be closed once the
        // change is stored; it is looked up by its TAG.
        assertTrue(waitFor { screen.supportFragmentManager.findFragmentByTag(DistanceUnitDialogFragment.TAG) == null })
    }
}
