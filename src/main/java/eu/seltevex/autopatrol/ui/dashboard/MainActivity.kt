/*
 * Hosts three tabbed pages (dashboard, history, More) under a unit selector that takes the place
 * of the action bar title, plus the options menu and a log page laid over the pager. The car units
 * come from MainViewModel. Choosing one connects it through the view model and loads its config
 * from the database, but only when its link data differs from the last choice. The pager adapter
 * records each fragment it instantiates, so page selection and onStart/onStop can notify pages
 * that implement the two listener interfaces. The EXTRA_PAGE extra, from the launching intent or a
 * later one, picks the page shown.
 */
package eu.seltevex.autopatrol.ui.dashboard

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import eu.seltevex.autopatrol.R
import eu.seltevex.autopatrol.data.dto.BasicUnitInfo
import eu.seltevex.autopatrol.databinding.FragmentAboutBinding
import eu.seltevex.autopatrol.net.SocketService
import eu.seltevex.autopatrol.ui.BaseActivity
import eu.seltevex.autopatrol.ui.ConnectionObserver
import eu.seltevex.autopatrol.ui.dialog.ConnectDialogFragment
import eu.seltevex.autopatrol.ui.dialog.ReconnectionDialogFragment
import eu.seltevex.autopatrol.ui.dialog.UnitTypeDialogFragment
import eu.seltevex.autopatrol.ui.settings.UnitSettingsActivity
import eu.seltevex.autopatrol.ui.settings.UnitSettingsFragment
import eu.seltevex.autopatrol.util.DialogHelper

/**
 * Pages the dashboard, the trip history and the More page under a unit selector in the action
 * bar; the selected unit is connected here and a dropped link shows the reconnection dialog.
 */
class MainActivity : BaseActivity(), ConnectionObserver {

    /**
     * Only the page shown at the time is told: onStart and onStop look up the current item alone.
     */
    interface OnActivityStartStopListener {
        fun onActivityStart()
        fun onActivityStop()
    }

    interface OnFragmentSelectedListener {
        fun onFragmentSelected()
    }

    companion object {
        /**
         * An int page index; a missing extra or a value outside 0 until 3 leaves the current page.
         */
        const val EXTRA_PAGE = "EXTRA_PAGE"
    }

    override val lifeCycleOwner: LifecycleOwner
        get() = this
    /**
     * Part of ConnectionObserver's state, held here because the interface cannot store it.
     */
    override var reconnectionFragment: ReconnectionDialogFragment? = null
    override var onReconnectionCanceled: (() -> Unit)? = null

    lateinit var viewModel: MainViewModel
    private lateinit var viewPager: ViewPager
    private val pagerAdapter by lazy { MainPagerAdapter() }
    /**
     * Kept parallel to the selector's adapter, so a selector position indexes this list; it holds
     * just the placeholder while there are no units.
     */
    private var units = listOf<BasicUnitInfo>()
    /**
     * The link key of the last connected unit, null before the first choice, so the first
     * selection always connects. For example, renaming the number plate leaves the key equal and
     * causes no reconnection, while a new port changes it.
     */
    private var selectedUnit: List<Any?>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        viewModel = ViewModelProviders.of(this).get(MainViewModel::class.java)

        viewPager = findViewById(R.id.mainViewPager)
        viewPager.adapter = pagerAdapter
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                (pagerAdapter.pages[position] as? OnFragmentSelectedListener)?.onFragmentSelected()
            }
        })
        findViewById<TabLayout>(R.id.mainTabLayout).setupWithViewPager(viewPager)
        showPage(intent)

        // The log page lies over the pager while it is on the back stack.
        supportFragmentManager.addOnBackStackChangedListener {
            // Any back stack entry is the log page here, so a count above 0 means it is showing.
            findViewById<View>(R.id.logContainer).visibility =
                if (supportFragmentManager.backStackEntryCount > 0) View.VISIBLE else View.GONE
        }

        // The unit selector replaces the title; without units it holds only the placeholder.
        val unitSpinner = Spinner(supportActionBar!!.themedContext)
        supportActionBar!!.apply {
            setDisplayShowTitleEnabled(false)
            setDisplayShowCustomEnabled(true)
            customView = unitSpinner
        }
        unitSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {}
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // The selector fires again each time Room repeats the list (after every write to
                // the table); the unit is connected again only when it or its link data changed.
                val unit = units.getOrNull(position) ?: return
                val key = listOf(unit.id, unit.phoneNumber, unit.imei, unit.pin, unit.server, unit.port, unit.dataMode)
                if (key != selectedUnit) {
                    selectedUnit = key
                    selectUnit(unit.id)
                }
            }
        }
        viewModel.carUnits.observe(this, Observer {
            // A single placeholder keeps the selector from being empty, and it is also what the
            // user sees selected.
            units = if (it.isNullOrEmpty()) listOf(viewModel.getCarUnitPlaceholder(this)) else it
            // A new adapter is set for every emission, and setSelection below then fires
            // onItemSelected, which the key check above filters.
            unitSpinner.adapter = ArrayAdapter(supportActionBar!!.themedContext, android.R.layout.simple_spinner_item,
                units.map { unit -> unit.numberPlate }).apply { setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item) }
            // indexOfFirst gives -1 when the stored unit id is not in the list, so maxOf falls
            // back to the first unit: for a stored id of 7 and units 3 and 5, position 0 is
            // chosen.
            unitSpinner.setSelection(maxOf(0, units.indexOfFirst { unit -> unit.id == viewModel.preferences.unitId }))
            // Shown again on every empty emission, not just the first.
            if (it.isNullOrEmpty()) DialogHelper.showAddUnitDialog(this, supportFragmentManager)
        })

        observeConnection()
    }

    private fun selectUnit(id: Long) {
        viewModel.handleUnitConnection(id) {
            // Still connecting after the wait: offer to wake the unit by SMS.
            if (SocketService.state.value == SocketService.State.CONNECTING && !supportFragmentManager.isStateSaved)
                ConnectDialogFragment.newInstance().show(supportFragmentManager, ConnectDialogFragment.TAG)
        }
        // Runs straight after the connection attempt starts, without waiting for its result.
        viewModel.updateConfigFromDB(id)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // setIntent makes getIntent return this newest intent from now on.
        setIntent(intent)
        showPage(intent)
    }

    private fun showPage(intent: Intent?) {
        // The default -1 fails the range check, so an intent without the extra keeps the current
        // page.
        intent?.getIntExtra(EXTRA_PAGE, -1)?.takeIf { it in 0 until pagerAdapter.count }?.let { viewPager.currentItem = it }
    }

    override fun onStart() {
        super.onStart()
        (pagerAdapter.pages[viewPager.currentItem] as? OnActivityStartStopListener)?.onActivityStart()
    }

    override fun onStop() {
        (pagerAdapter.pages[viewPager.currentItem] as? OnActivityStartStopListener)?.onActivityStop()
        super.onStop()
    }

    override fun onBackPressed() {
        // The log page is popped first, and that hides its container through the back stack
        // listener.
        if (supportFragmentManager.backStackEntryCount > 0) supportFragmentManager.popBackStack() else super.onBackPressed()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_main, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_unit_settings -> viewModel.preferences.unitId.let { id ->
                if (id == -1L) DialogHelper.showAddUnitDialog(this, supportFragmentManager)
                else startActivity(Intent(this, UnitSettingsActivity::class.java).putExtra(UnitSettingsFragment.UNIT_ID, id))
            }
            R.id.action_add_unit -> UnitTypeDialogFragment.newInstance().show(supportFragmentManager, UnitTypeDialogFragment.TAG)
            R.id.action_about -> AlertDialog.Builder(this)
                .setView(FragmentAboutBinding.inflate(layoutInflater).root)
                .setNeutralButton(R.string.close, null)
                .show()
            // Added to the back stack so that Back removes it, and the listener above shows the
            // container.
            R.id.action_log -> supportFragmentManager.beginTransaction()
                .replace(R.id.logContainer, LogFragment.newInstance())
                .addToBackStack(null)
                .commit()
            else -> return super.onOptionsItemSelected(item)
        }
        // Every handled item reports the event as consumed.
        return true
    }

    /**
     * Keeps the fragment of each page, also those the manager restores, for the listener calls.
     */
    inner class MainPagerAdapter : FragmentPagerAdapter(supportFragmentManager) {
        /**
         * Three slots in the order of getItem and titles; the slot count is also the page count.
         */
        val pages = arrayOfNulls<Fragment>(3)
        private val titles = intArrayOf(R.string.tab_dashboard, R.string.tab_history, R.string.tab_more)

        override fun getCount() = pages.size

        /**
         * The fragment manager calls this only when it has no fragment for the position, so
         * restored pages never come through here.
         */
        override fun getItem(position: Int): Fragment = when (position) {
            0 -> DashboardFragment.newInstance()
            1 -> HistoryFragment.newInstance()
            else -> MoreFragment.newInstance()
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any =
            super.instantiateItem(container, position).also { pages[position] = it as Fragment }

        override fun getPageTitle(position: Int): CharSequence = getString(titles[position])
    }
}
