/*
 * Robolectric tests of the unit form CarUnitActivity, the data-mode screen and the message-texts
 * screen, built on SettingsKit. row addresses the form's fields by their child index under the
 * plate field's parent, in the order listed on it. edit opens the form from the settings screen
 * and waits until the stored unit is shown. fill types plate, phone and PIN and moves the focus so
 * each field is validated. addPhone fills one phone slot through its dialog. The tests then read
 * the SMS text, the stored unit and its authorized phones, plus the stand and preferences state
 * for data-connected units.
 */
package eu.seltevex.autopatrol.ui.settings.carunit

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.RadioButton
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import eu.seltevex.autopatrol.App
import eu.seltevex.autopatrol.R
import eu.seltevex.autopatrol.data.AlarmType
import eu.seltevex.autopatrol.data.AutoPatrolUnitType
import eu.seltevex.autopatrol.data.RelayAlarmUnit
import eu.seltevex.autopatrol.net.SocketService
import eu.seltevex.autopatrol.ui.settings.SettingsKit
import eu.seltevex.autopatrol.ui.settings.UnitSettingsActivity
import eu.seltevex.autopatrol.util.DialogHelper
import eu.seltevex.autopatrol.util.MessageType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The unit form (CarUnitActivity), its dialogs, the data-mode screen and the message texts. */
@RunWith(RobolectricTestRunner::class)
class CarUnitTest : SettingsKit() {

    @After
    fun after() = tearDown()

    /** Row [i] of the form: plate, phone, PIN, mode, 2 relays, 3 phones, 2 switches, alarm SMS, switch, upload. */
    private fun row(screen: Activity, i: Int): View = (screen.findViewById<View>(R.id.unitNameEditText).parent as ViewGroup).getChildAt(i)

    /**
     * Waits until the seeded plate BA123 is shown and the upload row 13 is enabled, so tests start
     * from a loaded, valid form.
     */
    private fun edit(id: Long) = (fromSettings(id, R.string.key_unit_params) as CarUnitActivity).also {
        assertTrue(waitFor { (row(it, 0) as EditText).text.toString() == "BA123" && row(it, 13).isEnabled })
    }

    private fun fill(screen: Activity, plate: String, phone: String, pin: String) {
        // Plate, phone and PIN are rows 0, 1 and 2, in the order of the list.
        listOf(plate, phone, pin).forEachIndexed { i, text -> (row(screen, i) as EditText).setText(text) }
        // the form checks a field when the focus leaves it
        listOf(0, 1, 2, 0).forEach { row(screen, it).requestFocus(); waitFor(100) { false } }
    }

    /**
     * Phone rows start at index 6, so slot 1 maps to row 7; the dialog's first switch is turned on
     * before confirming.
     */
    private fun addPhone(screen: Activity, slot: Int, number: String) {
        click(row(screen, 6 + slot))
        val dialog = dialog()
        dialog.findViewById<EditText>(R.id.numberEditText)!!.setText(number)
        click(all(dialog.window!!.decorView, SwitchCompat::class.java)[0])
        ok()
    }

    @Test
    fun newUnitOfEachTypeIsStoredAndSelected() {
        // Each unit type runs the whole flow with its own settings host screen.
        for (type in AutoPatrolUnitType.values()) {
            val host = open(UnitSettingsActivity::class.java)
            DialogHelper.showAddUnitDialog(host, host.supportFragmentManager)
            // The condition never holds, so this only lets the given time pass before the dialog
            // is confirmed.
            waitFor(300) { false }
            ok()
            // The dialog item that matches the type being tested is picked.
            click(dialog().findViewById(if (type == AutoPatrolUnitType.ETLOC30S) R.id.etloc30sTextView else R.id.etloc50TextView)!!)
            // The form is opened with the intent the dialog started.
            val intent = shadowOf(app).nextStartedActivity
            assertEquals(CarUnitActivity::class.java.name, intent.component!!.className)
            val form = open(CarUnitActivity::class.java, intent)
            // The mode row 3 is shown only for ETLOC50.
            assertEquals(if (type == AutoPatrolUnitType.ETLOC50) View.VISIBLE else View.GONE, row(form, 3).visibility)
            fill(form, "BA$type", "+421900000002", "4321")
            addPhone(form, 0, "+421900555666")
            assertTrue(row(form, 13).isEnabled)
            click(row(form, 13))
            // The SMS starts with the new PIN 4321 and carries the phone added in slot 0.
            assertTrue(sms()!!.startsWith("4321 SET R0mi T+421900555666g "))
            assertTrue(waitFor { form.isFinishing })
            // The new unit becomes the selected one, so its id is read from
            // App.preferences.unitId.
            val id = App.preferences.unitId
            assertEquals(listOf<Any?>("BA$type", type, "+421900000002"), unit(id).run { listOf(numberPlate, this.type, phoneNumber) })
            // Phones from earlier loop passes stay in the table, so only those of this unit are
            // compared.
            assertEquals(listOf("+421900555666"), query { it.authorizedPhoneDao().getAllSynchronized() }.filter { it.autoPatrolUnitId == id }.map { it.number })
        }
    }

    @Test
    fun editsFromTheDialogsGoOutInOneSmsAndAreSaved() {
        val id = storeUnit(AutoPatrolUnitType.ETLOC30S)
        val form = edit(id)
        // Row 5 is the second relay row; its dialog switches to seconds and turns on its first
        // switch.
        click(row(form, 5))
        click(dialog().findViewById<RadioButton>(R.id.secondsRadioButton)!!)
        click(all(dialog().window!!.decorView, SwitchCompat::class.java)[0])
        ok()
        // Row 11 is the alarm SMS row, set here to send by distance.
        click(row(form, 11))
        click(dialog().findViewById<RadioButton>(R.id.distanceRadioButton)!!)
        ok()
        // Slot 1 is row 7; slot 0 already holds the seeded phone.
        addPhone(form, 1, "+421900222333")
        (row(form, 0) as EditText).setText("BA999")
        click(row(form, 13))
        // Every change from the dialogs goes out in a single SMS, which lists both phones.
        assertEquals("1234 SET R0sig T+421900111222g+421900222333g CA0 LI1 Pd5n10 CO1", sms())
        assertTrue(waitFor { form.isFinishing })
        // The same changes are stored on the unit row.
        assertEquals(listOf<Any>("BA999", RelayAlarmUnit.SECONDS, true, AlarmType.DISTANCE),
            unit(id).run { listOf(numberPlate, relayAlarmUnit, relayAlarmGPS, sendAlarmType) })
        // The seeded phone and the new one are both stored.
        assertEquals(2, query { it.authorizedPhoneDao().getAllSynchronized() }.size)
    }

    @Test
    fun uploadByDataIsReadBackFromTheUnit() {
        val id = storeUnit(AutoPatrolUnitType.ETLOC50, data = true)
        // opening the form downloads the unit's settings
        val form = edit(id)
        // The phones read from the unit replace the stored list.
        assertTrue(waitFor { query { it.authorizedPhoneDao().getAllSynchronized() }.map { it.number } == listOf("+421900111222", "+421900333444") })
        // the unit's 3 SMS every 10 km and relay 2 min are shown and stored
        assertTrue(waitFor { unit(id).run { listOf(sendAlarmCount, sendAlarmTimeDistance, sendAlarmType, relayAlarmUnit, relayAlarmSeconds) } ==
            listOf(3, 10, AlarmType.DISTANCE, RelayAlarmUnit.MINUTES, 120) })
        // Joins the texts of every TextView inside a row, so the checks see what the row displays.
        val shown = { i: Int -> all(row(form, i), TextView::class.java).joinToString("\n") { it.text } }
        // The 120 stored seconds are shown as 2 min.
        assertTrue(waitFor { shown(11).contains("Every 10 km, 3 messages") && shown(5).contains("2 min") })
        // Row 9 is the first of the two switches; after upload, both stand and callFirstPhone are
        // true.
        click(row(form, 9))
        click(row(form, 13))
        assertTrue(waitFor { form.isFinishing })
        assertTrue(stand!!.s.call)
        assertTrue(unit(id).callFirstPhone)
    }

    @Test
    fun dataModeSettingsGoOutBySmsAndTheUnitIsThenReachedOverData() {
        val id = storeUnit(AutoPatrolUnitType.ETLOC50, data = true, dataMode = false)
        val form = edit(id)
        // a new phone number with the same IMEI
        fill(form, "BA123", "+421900000002", "1234")
        (row(form, 3) as Spinner).setSelection(1)
        // The mode selection starts DataModeSettingsActivity; the wait lets that start happen.
        waitFor(300) { false }
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(DataModeSettingsActivity::class.java.name, intent.component!!.className)
        // The screen is built from the started intent and kept in screens like the others.
        val screen = Robolectric.buildActivity(DataModeSettingsActivity::class.java, intent).also { screens += it }.setup()
        // The screen must have exactly one button, and it sends the data settings.
        click(all(screen.get().window.decorView, Button::class.java).single())
        assertEquals("1234 DATA 127.0.0.1:${stand!!.port - 1} \"internet\" \"\" \"\"", sms())
        // back from the SMS app the screen waits 20 s, then connects
        screen.pause().resume()
        // Idling the main looper for 21 seconds passes the 20-second wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(21))
        assertTrue(waitFor { screen.get().isFinishing })
        assertTrue(SocketService.instance.isConnected)
        // The new phone number is stored once the data connection is made.
        assertEquals("+421900000002", App.preferences.unitPhoneNumber)
        assertEquals(Activity.RESULT_OK, shadowOf(screen.get()).resultCode)
        // The data screen's result is handed back to the form with receiveResult.
        shadowOf(form).receiveResult(intent, Activity.RESULT_OK, shadowOf(screen.get()).resultIntent)
        click(row(form, 13))
        assertTrue(waitFor { form.isFinishing })
        assertTrue(unit(id).dataMode)
    }

    @Test
    fun changedTextIsUploadedAndReadBack() {
        val id = storeUnit(AutoPatrolUnitType.ETLOC50, data = true)
        val screen = fromSettings(id, R.string.key_unit_texts) as MessageTextsActivity
        val fields = all(screen.window.decorView, EditText::class.java)
        val upload = all(screen.window.decorView, Button::class.java)[0]
        // The text read from the unit is shown before anything is edited.
        assertTrue(waitFor { fields[0].text.toString() == "GPS alarm" })
        // Upload stays hidden until a text changes.
        assertEquals(View.GONE, upload.visibility)
        fields[0].setText("Guard on")
        waitFor(300) { false }
        // the other texts wait until this one is sent
        assertFalse(fields[1].isEnabled)
        click(upload)
        // After upload, the first field's text is stored at index 1 of stand's texts, upload is
        // hidden again and the other fields are enabled.
        assertTrue(waitFor { stand!!.s.texts[1] == "Guard on" && upload.visibility == View.GONE && fields[1].isEnabled })
        // The new text is also stored in the g_text column of the unit's row.
        assertEquals("Guard on", query { db ->
            db.query("SELECT g_text FROM auto_patrol_unit_texts WHERE id = ?", arrayOf(id)).use { it.moveToFirst(); it.getString(0) } })
    }

    @Test
    fun formShowsTheValidatorErrors() {
        // A new ETLOC30S form is opened directly with the type extra, without a stored unit.
        val form = open(CarUnitActivity::class.java, Intent(app, CarUnitActivity::class.java).putExtra("type", AutoPatrolUnitType.ETLOC30S))
        fill(form, "", "421900", "12")
        // Each of the first three fields shows its own validator error, in order.
        assertEquals(listOf(R.string.error_field_empty, R.string.error_phone_number_format, R.string.error_pin_length).map(form::getString),
            (0..2).map { (row(form, it) as EditText).error?.toString() })
        // While any field is invalid, the upload row stays disabled.
        assertFalse(row(form, 13).isEnabled)
    }
}
