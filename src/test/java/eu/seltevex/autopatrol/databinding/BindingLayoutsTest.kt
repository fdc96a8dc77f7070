/*
 * Checks generated data-binding classes against their layouts, using an AppCompatActivity themed
 * with AppTheme as both inflater and lifecycle owner. Each Case pairs a layout with code that sets
 * binding variables and checks on the resulting views. The first test inflates every case and
 * asserts that every View or nested binding field is non-null, then binds and runs the checks.
 * Private generated fields are reached through v(), which walks up the class hierarchy. The second
 * test shows a LiveData change reaching its views after binding.
 */
package eu.seltevex.autopatrol.databinding

import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.MutableLiveData
import eu.seltevex.autopatrol.R
import eu.seltevex.autopatrol.data.AlarmType
import eu.seltevex.autopatrol.data.DistanceUnit
import eu.seltevex.autopatrol.data.PhoneNumber
import eu.seltevex.autopatrol.data.RelayHomeUnit
import eu.seltevex.autopatrol.data.UnitConfig
import eu.seltevex.autopatrol.data.dto.AlarmMessagesDTO
import eu.seltevex.autopatrol.data.dto.RelayTimeDTO
import eu.seltevex.autopatrol.data.dto.STConfig
import eu.seltevex.autopatrol.data.dto.TripDetailsDTO
import eu.seltevex.autopatrol.data.dto.UnitDataModeConfigDTO
import eu.seltevex.autopatrol.data.dto.UnitState
import eu.seltevex.autopatrol.model.AuthorizedPhone
import eu.seltevex.autopatrol.model.AutoPatrolUnit
import eu.seltevex.autopatrol.model.AutoPatrolUnitTexts
import eu.seltevex.autopatrol.model.TripPoint
import eu.seltevex.autopatrol.net.SocketService
import eu.seltevex.autopatrol.ui.dashboard.HistoryViewModel
import eu.seltevex.autopatrol.ui.dialog.OffStopDialogFragment
import eu.seltevex.autopatrol.ui.settings.carunit.CarUnitValidator
import eu.seltevex.autopatrol.ui.settings.carunit.DataModeSettingsValidator
import eu.seltevex.autopatrol.util.AreaType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.util.TimeZone

/**
 * Inflates each layout DataBinderMapperImpl names through DataBindingUtil, binds a value and
 * reads it back from the view the Impl writes to: a missing tag or id leaves a binding field null,
 * a wrong view type fails the Impl's cast, a wrong mapper entry fails the binding-class cast.
 */
@RunWith(RobolectricTestRunner::class)
class BindingLayoutsTest {
    /**
     * The theme is set before setup() runs onCreate, so views inflated later resolve AppTheme's
     * attributes.
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java)
        .apply { get().setTheme(R.style.AppTheme) }.setup().get()

    /**
     * Formats resource strings the same way the layouts do, to build expected texts.
     */
    private fun s(id: Int, vararg args: Any) = activity.getString(id, *args)

    private class Case(val layout: Int, val set: (ViewDataBinding) -> Unit, val check: (ViewDataBinding) -> Unit)

    // field of the binding or its Impl, private mboundViewN included
    private fun ViewDataBinding.v(name: String): View {
        // Walks from the generated Impl class up to its binding superclass until a class declares
        // the field; an unknown name runs past Object and fails with a NullPointerException.
        var c: Class<*> = javaClass
        while (c.declaredFields.none { it.name == name }) c = c.superclass
        return c.getDeclaredField(name).apply { isAccessible = true }.get(this) as View
    }
    /**
     * A field that is not a TextView fails here with a ClassCastException.
     */
    private fun ViewDataBinding.text(name: String) = (v(name) as TextView).text.toString()
    private fun ViewDataBinding.checked(name: String) = (v(name) as CompoundButton).isChecked

    private val cases = listOf(
        Case(R.layout.fragment_about, {}) { assertNotNull(it.root.findViewById<TextView>(R.id.versionTextView)) },
        Case(R.layout.fragment_area, {
            (it as FragmentAreaBinding).areaType = AreaType.GEOFENCE; it.isSwitchChecked = true; it.radius = 5
            it.distanceUnit = MutableLiveData(DistanceUnit.MILES)
        }) {
            // Under MILES, a radius of 5 is expected to show as 8, so the layout displays a
            // converted value rather than the raw radius.
            assertEquals(s(R.string.n_miles, 8), it.text("radiusMetresTextView"))
            assertEquals(s(R.string.tip_monitor_geofence), it.text("tipTextView"))
            assertEquals(View.VISIBLE, it.v("mboundView10").visibility)
        },
        Case(R.layout.fragment_car_unit, {
            (it as FragmentCarUnitBinding).carUnit = MutableLiveData(AutoPatrolUnit(numberPlate = "AB-123").apply { callFirstPhone = true })
            it.carUnitValidator = CarUnitValidator()
        }) {
            assertEquals("AB-123", it.text("unitNameEditText"))
            assertTrue(it.checked("mboundView10"))
        },
        Case(R.layout.fragment_dashboard, {
            (it as FragmentDashboardBinding).connectionState = MutableLiveData(SocketService.State.DISABLED)
            it.unitId = MutableLiveData(1L); it.unitState = MutableLiveData(STConfig(isStopOn = true))
        }) {
            assertEquals(s(R.string.dashboard_get_position), it.text("obtainPositionButton"))
            assertEquals(s(R.string.format_exclamation_mark, s(R.string.stop_active)), it.text("warningTextView"))
        },
        Case(R.layout.fragment_data_mode_settings, {
            (it as FragmentDataModeSettingsBinding).dataModeConfig = UnitDataModeConfigDTO(imei = "356938035643809")
            it.validator = DataModeSettingsValidator()
        }) { assertEquals("356938035643809", it.text("unitImeiEditText")); assertEquals("5555", it.text("unitPortEditText")) },
        Case(R.layout.fragment_dialog_alarm_messages, {
            (it as FragmentDialogAlarmMessagesBinding).alarmMessages = AlarmMessagesDTO(1, AlarmType.DISTANCE, 7, 5)
        }) { assertTrue(it.checked("distanceRadioButton")); assertTrue(!it.checked("timeRadioButton")) },
        Case(R.layout.fragment_dialog_authorized_phone, {
            (it as FragmentDialogAuthorizedPhoneBinding).phone = AuthorizedPhone(1, 1, "+420777111222").apply { alarmGPS = true }
        }) { assertEquals("+420777111222", it.text("numberEditText")); assertTrue(it.checked("mboundView2")) },
        Case(R.layout.fragment_dialog_battery_speed, {
            (it as FragmentDialogBatterySpeedBinding).isSwitchChecked = true; it.showProgress = true
        }) {
            assertTrue(it.checked("mboundView2")); assertTrue(it.v("numberPicker").isEnabled)
            assertEquals(View.VISIBLE, it.v("mboundView4").visibility)
        },
        Case(R.layout.fragment_dialog_connect, { (it as FragmentDialogConnectBinding).value = 2 }) {
            assertEquals(s(R.string.dialog_connect_description), it.text("mboundView1"))
        },
        Case(R.layout.fragment_dialog_credit, {
            (it as FragmentDialogCreditBinding).response = MutableLiveData("Credit: 100 CZK")
            it.isDownloading = MutableLiveData(false)
        }) { assertEquals("Credit: 100 CZK", it.text("mboundView5")) },
        Case(R.layout.fragment_dialog_distance_unit, {
            (it as FragmentDialogDistanceUnitBinding).distanceUnit = MutableLiveData(DistanceUnit.MILES)
            it.isLoading = MutableLiveData(false); it.isError = MutableLiveData(false)
        }) { assertTrue(it.checked("milesRadioButton")); assertEquals(s(R.string.imperial_units_symbols), it.text("mboundView3")) },
        Case(R.layout.fragment_dialog_firmware, {
            (it as FragmentDialogFirmwareBinding).firmware = MutableLiveData(Pair("ET50-1.2", "17"))
        }) { assertEquals("ET50-1.2;17", it.text("mboundView3")) },
        Case(R.layout.fragment_dialog_off_stop, {
            (it as FragmentDialogOffStopBinding).type = OffStopDialogFragment.Type.STOP
            it.stConfig = MutableLiveData(STConfig(isStopOn = true))
            it.isLoading = MutableLiveData(false); it.isConfirmation = MutableLiveData(false)
        }) {
            assertEquals(s(R.string.description_stop), it.text("mboundView1"))
            assertEquals(s(R.string.stop_active), it.text("mboundView3")); assertTrue(it.checked("mboundView3"))
        },
        Case(R.layout.fragment_dialog_pin, { (it as FragmentDialogPinBinding).pinCode = MutableLiveData("4321") }) {
            assertEquals("4321", it.text("pinField"))
        },
        Case(R.layout.fragment_dialog_relay_time, {
            (it as FragmentDialogRelayTimeBinding).relayTime = RelayTimeDTO(1, RelayHomeUnit.SECONDS, 30, gpsAlarm = true, inputAlarm = false)
        }) { assertTrue(it.checked("secondsRadioButton")); assertTrue(it.checked("mboundView1")) },
        Case(R.layout.fragment_dialog_stop_sms, {
            (it as FragmentDialogStopSmsBinding).isStopOnSelected = MutableLiveData(true); it.isConfirmation = MutableLiveData(true)
        }) { assertEquals(s(R.string.confirmation_stop_on), it.text("mboundView2")) },
        Case(R.layout.fragment_dialog_text, { (it as FragmentDialogTextBinding).text = "Reset the unit?" }) {
            assertEquals("Reset the unit?", it.text("mboundView1"))
        },
        Case(R.layout.fragment_dialog_timezone, {
            (it as FragmentDialogTimezoneBinding).timezone = MutableLiveData(TimeZone.getTimeZone("America/New_York"))
        }) { assertTrue(it.checked("customTimezoneRadioButton")); assertTrue(it.text("mboundView1").startsWith("America/New York")) },
        Case(R.layout.fragment_dialog_trip_point, {
            (it as FragmentDialogTripPointBinding).tripPoint = TripPoint(1, 1, 1).apply { lat = 50.087; ignitionOn = true }
        }) { assertEquals(s(R.string.gps_coord_format, 50.087), it.text("textView0")); assertTrue(it.checked("checkBox")) },
        Case(R.layout.fragment_dialog_unit_config, {
            (it as FragmentDialogUnitConfigBinding).unitConfig =
                MutableLiveData(UnitConfig(firstPhoneNumber = PhoneNumber("+420600", true, false, false, false), call = true))
            it.distanceUnit = MutableLiveData(DistanceUnit.KILOMETERS); it.isLoading = MutableLiveData(false)
        }) { assertEquals("+420600", it.text("mboundView3")); assertTrue(it.checked("mboundView11")) },
        Case(R.layout.fragment_dialog_unit_state, {
            (it as FragmentDialogUnitStateBinding).unitState = MutableLiveData(UnitState(batteryVoltage = 12.5).apply { isRelayOn = true })
            it.isError = MutableLiveData(false)
        }) { assertEquals(s(R.string.volts_format, 12.5), it.text("voltsTextView")); assertTrue(it.checked("relayCheckBox")) },
        Case(R.layout.fragment_history, {
            (it as FragmentHistoryBinding).tripDetails = MutableLiveData(TripDetailsDTO().apply { distance = 12345.0 })
        }) {
            assertEquals(View.VISIBLE, it.v("mboundView2").visibility)
            // 12345.0 shows as "12.3" km, which is 12.345 with one decimal.
            assertEquals(s(R.string.n_km, "12.3"), (it as FragmentHistoryBinding).tripDetailsLayout.distanceTextView.text.toString())
        },
        Case(R.layout.fragment_location, {
            (it as FragmentLocationBinding).tripPoint = MutableLiveData(TripPoint(1, 1, 1).apply { speed = 50.0 })
            it.isLoading = MutableLiveData(false)
        }) { assertEquals(s(R.string.n_kmph, 50), it.text("speedTextView")); assertTrue(it.v("pathButton").isEnabled) },
        Case(R.layout.fragment_message_texts, {
            (it as FragmentMessageTextsBinding).carUnitTexts = MutableLiveData(AutoPatrolUnitTexts().apply { gText = "Guard on" })
        }) { assertEquals("Guard on", it.text("mboundView1")) },
        Case(R.layout.layout_history_list, {
            (it as LayoutHistoryListBinding).state = MutableLiveData(HistoryViewModel.HistoryState.NO_DATA)
        }) { assertEquals(View.VISIBLE, it.v("noItemsTextView").visibility); assertEquals(View.GONE, it.v("recyclerView").visibility) },
        Case(R.layout.layout_trip_details, {
            (it as LayoutTripDetailsBinding).tripDetails = MutableLiveData(TripDetailsDTO().apply { maxSpeed = 90.0 })
            it.collapsed = true
        }) { assertEquals(s(R.string.n_kmph, 90), it.text("maxSpeedTextView")); assertEquals(View.GONE, it.v("group").visibility) },
    )

    @Test
    fun everyLayoutInflatesAndBinds() {
        // Layouts read this shared LiveData, so it is reset here and results do not depend on
        // earlier tests.
        UnitConfig.distanceUnit.value = DistanceUnit.KILOMETERS
        // Guards the table size, so adding or dropping a case has to change this count too.
        assertEquals(26, cases.size)
        for (case in cases) {
            val name = activity.resources.getResourceEntryName(case.layout)
            // Inflated with no parent and not attached.
            val b = DataBindingUtil.inflate<ViewDataBinding>(activity.layoutInflater, case.layout, null, false)
            // A null binding means the mapper has no entry for this layout; the layout name is the
            // failure message.
            assertNotNull(name, b)
            var c: Class<*> = b.javaClass
            while (c != ViewDataBinding::class.java) {
                // Checks every View and nested-binding field in the generated class and its
                // parents down to ViewDataBinding.
                for (f in c.declaredFields) if (View::class.java.isAssignableFrom(f.type) || ViewDataBinding::class.java.isAssignableFrom(f.type))
                    assertNotNull("$name.${f.name}", f.apply { isAccessible = true }.get(b))
                c = c.superclass
            }
            case.set(b)
            b.lifecycleOwner = activity // started owner: binds at once, so only after the variables (as a view owner would)
            // Applies all variables that were set, synchronously, so the checks see the bound
            // values.
            b.executePendingBindings()
            // Rethrows with the layout name prepended, so a failure shows which case broke.
            try { case.check(b) } catch (e: AssertionError) { throw AssertionError("$name: ${e.message}", e) }
        }
    }

    @Test
    fun observedLiveDataRebindsItsView() {
        val b = FragmentDialogFirmwareBinding.inflate(activity.layoutInflater)
        // Starts with no value, to check the layout's empty state.
        val firmware = MutableLiveData<Pair<String, String>>()
        b.firmware = firmware
        b.lifecycleOwner = activity
        b.executePendingBindings()
        // mboundView1 is visible while the firmware LiveData has no value.
        assertEquals(View.VISIBLE, b.v("mboundView1").visibility)
        firmware.value = Pair("2.0", "3")
        // The observed change takes effect only after the pending bindings run again.
        b.executePendingBindings()
        assertEquals("2.0;3", b.text("mboundView3"))
        // Once a value arrives, mboundView1 is hidden.
        assertEquals(View.GONE, b.v("mboundView1").visibility)
        assertNotNull(FragmentAboutBinding.inflate(activity.layoutInflater).root)
    }
}
