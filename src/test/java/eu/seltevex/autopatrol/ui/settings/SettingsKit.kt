package eu.seltevex.autopatrol.ui.settings

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.preference.Preference
import eu.seltevex.autopatrol.App
import eu.seltevex.autopatrol.data.AutoPatrolDatabase
import eu.seltevex.autopatrol.data.AutoPatrolUnitType
import eu.seltevex.autopatrol.model.AuthorizedPhone
import eu.seltevex.autopatrol.model.AutoPatrolUnit
import eu.seltevex.autopatrol.net.SocketService
import eu.seltevex.autopatrol.stub.UnitServer
import eu.seltevex.autopatrol.ui.dashboard.MainViewModel
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/** Shared steps of the unit-settings tests: the app's database, its started intents, its screens and the stand-in unit. */
open class SettingsKit {
    init {
        // The default view model factory keeps the first test's Application (one per process on Android, one per test here).
        eu.seltevex.autopatrol.resetViewModelFactory()
    }
    /**
     * Getters, not fields: each test has its own Application, and tearDown destroys the database
     * instance.
     */
    val app get() = RuntimeEnvironment.getApplication()
    val db get() = AutoPatrolDatabase.getInstance(app)!!
    val screens = mutableListOf<ActivityController<*>>()
    var stand: UnitServer? = null
    val IMEI = "356938035643809"

    fun tearDown() {
        // One screen failing to tear down does not stop the others from being destroyed.
        screens.forEach { runCatching { it.pause().stop().destroy() } }
        SocketService.instance.disconnect()
        // Lets the disconnect settle before the server it used is closed.
        waitFor(300) { false }
        stand?.close()
        db.close()
        AutoPatrolDatabase.destroyInstance()
    }

    /**
     * By default a condition gets 20 s.
     */
    fun waitFor(ms: Long = 20_000, cond: () -> Boolean) = eu.seltevex.autopatrol.waitFor(ms, cond)

    fun <T> query(block: (AutoPatrolDatabase) -> T): T {
        val out = mutableListOf<T>()
        // Even a null result is added, so a query that finds nothing still ends the wait.
        db.runQueryAsync(block, { out += it })
        assertTrue(waitFor { out.isNotEmpty() })
        return out[0]
    }

    /** A stored unit with one authorized phone, made the selected one; with [data] it points at a started stand-in. */
    fun storeUnit(type: AutoPatrolUnitType, data: Boolean = false, dataMode: Boolean = data): Long {
        // A server starts only for data units; SMS units leave stand null.
        if (data) stand = UnitServer(IMEI, "1234")
        val unit = AutoPatrolUnit(null, "BA123", "+421900000001", IMEI).apply {
            this.type = type; pin = "1234"; this.dataMode = dataMode
            stand?.let { server = "127.0.0.1"; port = (it.port - 1).toString() }
        }
        val id = query { db -> db.autoPatrolUnitDao().insert(unit).also {
            db.authorizedPhoneDao().insert(AuthorizedPhone(null, it, "+421900111222").apply { alarmGPS = true }) } }
        // setValue applies at once, so the view model below already sees SMS mode.
        if (!dataMode) SocketService.state.setValue(SocketService.State.DISABLED)
        MainViewModel(app).run { handleUnitConnection(id); updateConfigFromDB(id) }
        // The PIN reaches the preferences only once the unit's config is loaded from the database.
        assertTrue(waitFor { App.preferences.unitPin == "1234" })
        if (dataMode) assertTrue(waitFor { SocketService.instance.isConnected })
        waitFor(600) { false }
        return id
    }

    fun unit(id: Long) = query { it.autoPatrolUnitDao().getByIdSynchronized(id) }

    fun <A : Activity> open(cls: Class<A>, intent: Intent? = null, unitId: Long? = null): A =
        Robolectric.buildActivity(cls, (intent ?: Intent(app, cls)).apply { unitId?.let { putExtra("unit_id", it) } })
            .also { screens += it }.setup().get().also { waitFor(300) { false } }

    /** The unit's settings screen after a click on its item [key]. */
    fun settings(id: Long, key: Int) = open(UnitSettingsActivity::class.java, unitId = id).also { screen ->
        screen.supportFragmentManager.fragments.filterIsInstance<UnitSettingsFragment>().single()
            .findPreference<Preference>(screen.getString(key))!!.performClick()
        waitFor(300) { false }
    }

    /** The screen that the unit's settings item [key] starts. */
    fun fromSettings(id: Long, key: Int): Activity {
        settings(id, key)
        val intent = shadowOf(app).nextStartedActivity
        // The started intent is reused as is, so its extras reach the screen.
        return open(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent)
    }

    /** The body of the SMS the app handed to the SMS app, or null. */
    fun sms(): String? = shadowOf(app).nextStartedActivity?.takeIf { it.action == Intent.ACTION_SENDTO }?.getStringExtra("sms_body")

    /**
     * Fails with a cast error if the latest dialog is not an AlertDialog.
     */
    fun dialog() = ShadowDialog.getLatestDialog() as AlertDialog
    fun ok() { dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick(); waitFor(300) { false } }
    fun click(v: View) { v.performClick(); waitFor(300) { false } }

    /** Every view of [cls] below [v], in layout order. */
    fun <T : View> all(v: View, cls: Class<T>): List<T> =
        (if (cls.isInstance(v)) listOf(cls.cast(v)!!) else listOf()) +
            ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it), cls) } } ?: listOf())
}
