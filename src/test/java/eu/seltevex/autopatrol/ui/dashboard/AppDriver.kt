package eu.seltevex.autopatrol.ui.dashboard

import android.app.Dialog
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import eu.seltevex.autopatrol.App
import eu.seltevex.autopatrol.data.AutoPatrolDatabase
import eu.seltevex.autopatrol.model.AutoPatrolUnit
import eu.seltevex.autopatrol.net.SocketService
import eu.seltevex.autopatrol.stub.UnitServer
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.io.Closeable
import kotlin.concurrent.thread

/**
 * Drives the app for the screen tests and the start command: a unit stored in the app's own
 * database that points at the stand-in unit server on 127.0.0.1, and MainActivity started on it.
 */
class AppDriver : Closeable {
    /**
     * The server's IMEI and PIN are those of the stored unit, so the app's login matches.
     */
    val server = UnitServer("356938035643809", "1234")
    val app: App = RuntimeEnvironment.getApplication() as App
    val db get() = AutoPatrolDatabase.getInstance(app)!!
    /**
     * -1 means no unit stored, and start() then skips waiting for a connection.
     */
    var unitId = -1L
    private var dataMode = false
    lateinit var controller: ActivityController<MainActivity>
    val activity get() = controller.get()

    /** Stores the unit as the unit form does: the app dials port + 1. */
    fun storeUnit(dataMode: Boolean, more: AutoPatrolUnit.() -> Unit = {}) = apply {
        val unit = AutoPatrolUnit(null, "BA-123XY", "+421900555666", server.imei).also {
            // The server listens on port, and the app adds 1 to the stored port, so port - 1 is
            // stored.
            it.pin = server.pin; it.server = "127.0.0.1"; it.port = "${server.port - 1}"; it.dataMode = dataMode
        }.apply(more)
        this.dataMode = dataMode
        // The insert runs on its own thread, and join() makes unitId set before it goes into the
        // preferences.
        thread { unitId = db.autoPatrolUnitDao().insert(unit) }.join()
        App.preferences.unitId = unitId
    }

    /** Starts the manifest's launcher activity; with a stored unit, waits until it is connected (data) or in SMS mode. */
    fun start(page: Int = 0, connect: Boolean = true): MainActivity {
        eu.seltevex.autopatrol.resetViewModelFactory()
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!.putExtra(MainActivity.EXTRA_PAGE, page)
        // Resolving the launcher from the manifest makes the tests fail if MainActivity stops
        // being the launcher.
        @Suppress("UNCHECKED_CAST") val launcher = Class.forName(intent.component!!.className) as Class<MainActivity>
        controller = Robolectric.buildActivity(launcher, intent).setup()
        // Data mode must reach CONNECTED and SMS mode DISABLED. In both, the unit's PIN must have
        // reached the preferences.
        if (connect && unitId != -1L) check(waitFor { App.preferences.unitPin == server.pin &&
            SocketService.state.value == if (dataMode) SocketService.State.CONNECTED else SocketService.State.DISABLED })
        // waitFor with a false condition is just a 300 ms pause, letting queued UI work settle
        // before the test clicks.
        waitFor(300) { false }
        return activity
    }

    fun waitFor(ms: Long = 15_000, cond: () -> Boolean) = eu.seltevex.autopatrol.waitFor(ms, cond)

    fun click(id: Int, root: View = activity.window.decorView) = check(root.findViewById<View>(id).performClick())

    /** The dialog fragment shown under [tag], once its dialog is up. */
    fun dialog(tag: String): Dialog {
        // 25 s, since some dialogs appear only after a request to the unit times out.
        check(waitFor(25_000) { (activity.supportFragmentManager.findFragmentByTag(tag) as? DialogFragment)?.dialog?.isShowing == true })
        return (activity.supportFragmentManager.findFragmentByTag(tag) as DialogFragment).dialog!!
    }

    fun button(dialog: Dialog, which: Int) = (dialog as AlertDialog).getButton(which)!!

    /** The views of class [cls] under [root] (the whole screen by default), depth first. */
    fun <T : View> views(cls: Class<T>, root: View = activity.window.decorView): List<T> = listOfNotNull(cls.takeIf { it.isInstance(root) }?.cast(root)) +
        ((root as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(cls, g.getChildAt(it)) } } ?: listOf())

    /** All shown texts under [root], one a line. */
    fun texts(root: View) = views(TextView::class.java, root).filter { it.isShown }.joinToString("\n") { it.text }

    /** The body of the next SMS the app hands to the SMS app for the unit. */
    fun sms(): String? {
        var intent: Intent? = null
        // nextStartedActivity takes the intent off the queue, so each call sees the next SMS only
        // once.
        waitFor(5_000) { shadowOf(activity).nextStartedActivity.also { intent = it } != null }
        // Null when nothing was started in 5 s, or when the intent is not an SMS to the unit's
        // number.
        return intent?.takeIf { it.action == Intent.ACTION_SENDTO && it.data.toString() == "smsto:+421900555666" }?.getStringExtra("sms_body")
    }

    override fun close() {
        // The activity goes first, so it cannot observe the disconnect and reconnect. The database
        // instance is dropped last, so the next test opens a fresh one.
        if (this::controller.isInitialized) controller.pause().stop().destroy()
        SocketService.instance.disconnect()
        waitFor(200) { false }
        server.close()
        AutoPatrolDatabase.destroyInstance()
    }
}
