package eu.seltevex.autopatrol

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Runs the main looper (replies, reconnects, polls and database results arrive there) until [cond] holds or [ms] pass. */
fun waitFor(ms: Long = 15_000, cond: () -> Boolean): Boolean {
    val end = System.currentTimeMillis() + ms
    while (!cond()) {
        // The condition is checked before the deadline, so it is tried at least once even when ms
        // is 0.
        if (System.currentTimeMillis() > end) return false
        // idleFor moves the main looper's clock 10 ms and runs what is due; the real sleep gives
        // background threads time to post.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        Thread.sleep(10)
    }
    return true
}

/** The view-model factory keeps the first test's application; one process has only one. */
fun resetViewModelFactory() {
    // Clears the cached factory through reflection; this depends on the lifecycle library keeping
    // the field name sInstance.
    ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
}
