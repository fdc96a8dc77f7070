/*
 * Opens the history page of the launcher screen for a data-mode unit and checks the remote trip
 * list's paging and one trip's details. It also checks saving that trip into the local database
 * and removing it again, each seen in the button colour, the local list and a direct database
 * count.
 */
package eu.seltevex.autopatrol.ui.dashboard

import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import eu.seltevex.autopatrol.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import kotlin.concurrent.thread

/** The history page: the unit's trips (40 on the stand-in), one trip's details, saving and removing it. */
@RunWith(RobolectricTestRunner::class)
class HistoryTest {
    /**
     * A fresh driver per test, closed in tearDown.
     */
    private val app = AppDriver()

    @After
    fun tearDown() = app.close()

    /**
     * The count query runs on a separate thread that is joined at once. The one-element array
     * carries the result out of the lambda, and holds -1 if nothing is set.
     */
    private fun savedCount(tripId: Int) = intArrayOf(-1).also { thread { it[0] = app.db.tripInfoDao().countById(tripId, app.unitId) }.join() }[0]

    @Test
    fun tripListPagesAndATripIsShownSavedAndRemoved() {
        app.storeUnit(dataMode = true).start()
        // Page 1 of the pager is the history page.
        app.activity.findViewById<ViewPager>(R.id.mainViewPager).currentItem = 1
        val history = app.activity.supportFragmentManager.fragments.filterIsInstance<HistoryFragment>().single()
        lateinit var remote: RecyclerView
        // The remote list is found by adapter identity, because the page may hold other
        // RecyclerViews.
        assertTrue(app.waitFor { app.views(RecyclerView::class.java).firstOrNull { it.adapter === history.remoteHistoryAdapter }?.also { remote = it } != null })
        // the newest 32 trips and the "older trips" row; scrolling to its end loads the rest
        assertTrue(app.waitFor { remote.adapter!!.itemCount == 33 })
        // Row 32 is the "older trips" row; reaching it loads the rest, so the 40 trips plus that
        // row make 41.
        remote.scrollToPosition(32)
        assertTrue(app.waitFor { remote.adapter!!.itemCount == 41 })

        remote.scrollToPosition(1)
        assertTrue(app.waitFor { remote.findViewHolderForAdapterPosition(1) != null })
        remote.findViewHolderForAdapterPosition(1)!!.itemView.performClick() // trip 39, 8 points
        val save = history.requireView().findViewById<View>(R.id.saveButton)
        // The details must belong to trip 39 before they are saved.
        assertTrue(app.waitFor { save.isShown && history.viewModel.tripDetails.value?.tripId == 39 })
        assertTrue(history.viewModel.tripDetails.value!!.distance > 0)

        save.performClick()
        val savedColor = ContextCompat.getColor(app.activity, R.color.secondary)
        // A saved trip turns the button the secondary colour and adds one row to the local list.
        assertTrue(app.waitFor { (save.background as? ColorDrawable)?.color == savedColor && history.localHistoryAdapter?.itemCount == 1 })
        assertEquals(1, savedCount(39))

        save.performClick()
        // A second click removes the trip: the colour changes back and the local list empties.
        assertTrue(app.waitFor { (save.background as? ColorDrawable)?.color != savedColor && history.localHistoryAdapter?.itemCount == 0 })
        assertEquals(0, savedCount(39))
    }
}
