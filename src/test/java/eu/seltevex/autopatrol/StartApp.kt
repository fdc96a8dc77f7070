package eu.seltevex.autopatrol

import android.graphics.Bitmap
import android.graphics.Canvas
import eu.seltevex.autopatrol.ui.dashboard.AppDriver
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Starts the app (not a test; surefire's default patterns skip this name): `mvn -q test -Dtest=StartApp`.
 * The launcher activity runs under Robolectric on a unit in data mode served by the stand-in unit server on
 * 127.0.0.1; the screen is written to target/screenshot.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp {

    @Test
    fun start() = AppDriver().use { driver ->
        driver.server.s.gpss = true
        driver.storeUnit(dataMode = true)
        val activity = driver.start()
        // the dashboard's first status answer
        driver.waitFor { activity.findViewById<android.view.View>(eu.seltevex.autopatrol.R.id.buttonTopLeft).let {
            (it as android.view.ViewGroup).getChildAt(0).isEnabled } }
        // A condition that never holds just lets 500 ms pass, so replies arriving after the first
        // status are drawn before the capture.
        driver.waitFor(500) { false }
        val view = activity.window.decorView
        // The qualifiers give a 720x1280 pixel screen: 360 by 640 dp at the xhdpi factor of 2.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val file = File("target/screenshot.png")
        // PNG is lossless, so the quality value of 100 has no effect.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: ${file.absolutePath} (${view.width}x${view.height})")
    }
}
