/*
 * Shows a unit's trip history in a bottom sheet above a map. The sheet holds a two-page pager:
 * page 0 is the remote history list and page 1 is the local one. Each page uses a HistoryAdapter
 * kept in a field and created the first time either a LiveData observer or the pager needs it, so
 * both paths share one instance. HistoryViewModel LiveData fills the adapters. Clicking a trip
 * clears the map, collapses the sheet and requests the trip's points, which return through
 * tripPoints and are drawn in timestamp order. Scrolling the remote list asks for older trips
 * after its last item id.
 */
package eu.seltevex.autopatrol.ui.dashboard

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import com.google.android.gms.maps.MapView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.tabs.TabLayout
import eu.seltevex.autopatrol.R
import eu.seltevex.autopatrol.data.UnitConfig
import eu.seltevex.autopatrol.databinding.FragmentHistoryBinding
import eu.seltevex.autopatrol.databinding.LayoutHistoryListBinding
import eu.seltevex.autopatrol.net.SocketService
import eu.seltevex.autopatrol.ui.BaseMapFragment
import eu.seltevex.autopatrol.ui.adapter.EndlessScrollListener
import eu.seltevex.autopatrol.ui.adapter.HistoryAdapter
import eu.seltevex.autopatrol.ui.view.UnswipeableViewPager
import eu.seltevex.autopatrol.util.DialogHelper

/**
 * Fragment class for History Fragment.
 */
class HistoryFragment : BaseMapFragment(), MainActivity.OnFragmentSelectedListener {

    /**
     * Assigned in onCreate and scoped to this fragment, so every later callback can rely on it
     * being set.
     */
    lateinit var viewModel: HistoryViewModel

    /**
     * Null until the first remote history update or the first build of pager page 0, whichever
     * comes first; local trip ids are also pushed into it.
     */
    var remoteHistoryAdapter: HistoryAdapter? = null

    var localHistoryAdapter: HistoryAdapter? = null

    /**
     * Assigned in onViewCreated; other code reaches it with safe calls.
     */
    var sheetBehavior: BottomSheetBehavior<LinearLayout>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProviders.of(this).get(HistoryViewModel::class.java)
    }

    override fun findMapView(): MapView = requireView().findViewById(R.id.mapView)

    /**
     * History is requested only while the socket is connected; otherwise selecting the tab does
     * nothing.
     */
    override fun onFragmentSelected() {
        if (SocketService.instance.isConnected) {
            viewModel.getTripHistory()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The return inside also exits onCreateView with the binding root; the lifecycle owner
        // lets the tripDetails LiveData binding refresh the layout.
        FragmentHistoryBinding.inflate(inflater, container, false).also {
            it.lifecycleOwner = viewLifecycleOwner
            it.tripDetails = viewModel.tripDetails
            return it.root
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // save button
        requireView().findViewById<TextView>(R.id.saveButton).setOnClickListener {
            viewModel.onSaveItemSelected()
        }

        // bottom sheet
        sheetBehavior = BottomSheetBehavior.from(requireView().findViewById<LinearLayout>(R.id.bottomSheetLayout)).apply {
            state = BottomSheetBehavior.STATE_EXPANDED

            setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    // Past 20% open the tabs fade in over 150 ms and accept taps. For example, an
                    // offset of 0.5 shows them and 0.1 hides them and makes them unclickable.
                    if (slideOffset > 0.2) {
                        requireView().findViewById<TabLayout>(R.id.listTabLayout).animate().alpha(1.0f).duration = 150
                        requireView().findViewById<TabLayout>(R.id.listTabLayout).isClickable = true
                    } else {
                        requireView().findViewById<TabLayout>(R.id.listTabLayout).animate().alpha(0.0f).duration = 150
                        requireView().findViewById<TabLayout>(R.id.listTabLayout).isClickable = false
                    }
                }
            })
        }

        // pager setup
        requireView().findViewById<UnswipeableViewPager>(R.id.historyViewPager).adapter = HistoryPagerAdapter()
        requireView().findViewById<TabLayout>(R.id.listTabLayout).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {}
            override fun onTabUnselected(tab: TabLayout.Tab?) {}
            // The tab position maps straight to the pager page, so tab 0 shows the remote list and
            // tab 1 the local list.
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.let { selectedTab ->
                    requireView().findViewById<UnswipeableViewPager>(R.id.historyViewPager).setCurrentItem(selectedTab.position, true)
                }
            }
        })
        // Toggles only between expanded and collapsed; taps during dragging or settling are
        // ignored.
        requireView().findViewById<FrameLayout>(R.id.bottomSheetControl).setOnClickListener {
            when (sheetBehavior?.state) {
                BottomSheetBehavior.STATE_EXPANDED ->
                    sheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
                BottomSheetBehavior.STATE_COLLAPSED ->
                    sheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
                else -> {
                }
            }
        }

        observeProgress(viewModel.loadingState)

        // remote trip history adapter
        viewModel.remoteTripHistory.observe(viewLifecycleOwner, Observer {
            // If no adapter exists yet and the fragment has no context, the adapter stays null and
            // this update is skipped; a null list becomes an empty one.
            val adapter = remoteHistoryAdapter ?: context?.applicationContext?.let { context ->
                initRemoteHistoryAdapter(context)
            }
            adapter?.apply {
                updateItems(it ?: arrayListOf())
                // Copied again on every remote update, so the adapter always holds the view
                // model's current value.
                firstAvailableTripId = viewModel.firstAvailableTripId
            }
        })

        // local trip history adapter
        viewModel.localTripHistory.observe(viewLifecycleOwner, Observer {
            // An empty local list sets NO_DATA and clears the remote adapter's local ids.
            // Otherwise the ids of the stored trips are handed to the remote adapter, so it can
            // tell which remote trips also exist locally.
            if (it.isEmpty()) {
                viewModel.localHistoryState.postValue(HistoryViewModel.HistoryState.NO_DATA)
                remoteHistoryAdapter?.localItemIds = null
            } else {
                viewModel.localHistoryState.postValue(HistoryViewModel.HistoryState.LOADED)
                remoteHistoryAdapter?.localItemIds = it.map { tripInfo ->
                    tripInfo.id
                }
            }

            (localHistoryAdapter ?: context?.applicationContext?.let { context ->
                initLocalHistoryAdapter(context)
            })?.updateItems(it)
        })

        // trip points
        viewModel.tripPoints.observe(viewLifecycleOwner, Observer {
            // The map is keyed by trip id and only the selected trip is drawn; if it is missing,
            // the map is cleared along with its markers. Sorting first gives drawing and the
            // detail calculation the same order.
            it[viewModel.selectedTripId]?.let { tripPoints ->
                val sortedTripPoints = tripPoints.sortedBy { t -> t.timestamp }
                // Set before drawing so the camera follows the newly shown trip.
                shouldCameraUpdateOnTrip = true
                showTripPoints(sortedTripPoints)
                viewModel.calculateTripDetails(sortedTripPoints)
            } ?: run {
                clearMap(true)
            }
        })

        // observe unit selection changes
        UnitConfig.unitId.observe(viewLifecycleOwner, Observer {
            viewModel.onUnitChanged(it)
        })

        // observe timezone changes
        UnitConfig.timezone.observe(viewLifecycleOwner, Observer {
            // A new timezone goes to both adapters. The current trip details are posted again so
            // bound views reformat in the new zone; a null value is not reposted.
            localHistoryAdapter?.timeZone = it
            remoteHistoryAdapter?.timeZone = it

            // post trip details again
            viewModel.tripDetails.apply {
                value?.let { tripDetails ->
                    postValue(tripDetails)
                }
            }
        })

        // observe socket service state
        SocketService.state.observe(viewLifecycleOwner, Observer {
            // The sheet opens whenever the socket reaches CONNECTED.
            if (it == SocketService.State.CONNECTED) {
                sheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
            }
        })
    }

    /**
     * Besides clearing the map, this empties the trip details, so the sheet stops showing the last
     * trip.
     */
    override fun clearMap(removeMarkers: Boolean) {
        super.clearMap(removeMarkers)
        viewModel.tripDetails.postValue(null)
    }

    private fun initScrollListener(adapter: HistoryAdapter, layoutManager: LinearLayoutManager): EndlessScrollListener {
        return object : EndlessScrollListener(layoutManager) {
            override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView?) {
                // While the adapter is loading, further calls are ignored. Otherwise it shows
                // progress and requests the page after the last valid item id, converted to Int.
                if (!adapter.isLoading) {
                    adapter.showProgress()
                    adapter.lastItemIdIfValid?.let { lastItemId ->
                        viewModel.getTripHistory(lastItemId.toInt())
                    }
                }
            }
        }
    }

    /**
     * Stores the new adapter in the field before returning it, so later lookups reuse the same
     * instance.
     */
    private fun initRemoteHistoryAdapter(applicationContext: Context): HistoryAdapter {
        remoteHistoryAdapter = HistoryAdapter(applicationContext)
        return remoteHistoryAdapter!!
    }

    private fun initLocalHistoryAdapter(applicationContext: Context): HistoryAdapter {
        localHistoryAdapter = HistoryAdapter(applicationContext)
        return localHistoryAdapter!!
    }

    inner class HistoryPagerAdapter : PagerAdapter() {
        /**
         * Fixed at two pages: remote and local.
         */
        override fun getCount(): Int = 2

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val binding = LayoutHistoryListBinding.inflate(LayoutInflater.from(context), container, false).apply {
                lifecycleOwner = this@HistoryFragment.viewLifecycleOwner
                // Each page binds its own state LiveData, so the layout can show its loading or
                // no-data state on its own.
                state = if (position == 0) {
                    viewModel.remoteHistoryState
                } else {
                    viewModel.localHistoryState
                }
            }

            with(binding.root) {
                findViewById<RecyclerView>(R.id.recyclerView)?.let { recyclerView ->
                    recyclerView.layoutManager = LinearLayoutManager(this@HistoryFragment.context, LinearLayoutManager.VERTICAL, true)
                    // Only the remote page gets an endless scroll listener. Each time the page is
                    // instantiated, the new RecyclerView gets a fresh listener tied to the same
                    // adapter.
                    recyclerView.adapter = if (position == 0) {
                        (remoteHistoryAdapter ?: initRemoteHistoryAdapter(this@HistoryFragment.context!!.applicationContext)).also { adapter ->
                            adapter.let { trips ->
                                recyclerView.addOnScrollListener(initScrollListener(trips, recyclerView.layoutManager as LinearLayoutManager))
                            }
                        }
                    } else {
                        localHistoryAdapter ?: initLocalHistoryAdapter(this@HistoryFragment.context!!.applicationContext)
                    }

                    (recyclerView.adapter as HistoryAdapter).apply {
                        // Set each time a page is built, replacing the handlers already on the
                        // shared adapter. Collapsing the sheet uncovers the map where the points
                        // will appear.
                        onItemClicked = {
                            clearMap(true)
                            sheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
                            viewModel.getTripPoints(it)
                        }

                        onTooLargeItemClicked = {
                            activity?.let { activity ->
                                DialogHelper.showSimpleAlertDialog(activity, R.string.title_history_trip_too_long, R.string.message_history_trip_too_long)
                            }
                        }
                    }
                }
                // The page root serves as both the added child and the key object, which
                // isViewFromObject matches by equality.
                container.addView(this)
                return this
            }
        }

        /**
         * Only the view is removed; the adapter stays in its field for the next instantiation.
         */
        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as View)
        }

        override fun isViewFromObject(view: View, `object`: Any): Boolean = view == `object`
    }

    companion object {
        fun newInstance() = HistoryFragment()
    }
}
