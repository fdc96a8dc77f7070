/*
 * Shows the selected unit on a map in one fragment, hosted under a titled screen with an Up
 * button. The fragment binds the view model's last position and loading flag into the layout and
 * moves the car marker on each new position. It draws the last trip when the path button is
 * pressed, and warns when that trip is too long. Position updates start in onResume and stop in
 * onPause, so they run only while the screen is in the foreground. The screen finishes itself when
 * the connection is lost.
 */
package eu.seltevex.autopatrol.ui.dashboard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.google.android.gms.maps.MapView
import eu.seltevex.autopatrol.R
import eu.seltevex.autopatrol.databinding.FragmentLocationBinding
import eu.seltevex.autopatrol.ui.BaseActivity
import eu.seltevex.autopatrol.ui.BaseMapFragment
import eu.seltevex.autopatrol.util.DialogHelper

/**
 * The unit's live position on a map; reached from the dashboard in data mode.
 */
class LocationActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.location)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Only on first creation: after recreation the fragment manager restores the fragment, and
        // adding another would stack a second map.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, LocationFragment())
                .commit()
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up takes the same path as the Back key.
        onBackPressed()
        return true
    }
}

/**
 * Shows the last position, follows the next ones while shown, and draws the last trip on request.
 */
class LocationFragment : BaseMapFragment() {

    lateinit var viewModel: LocationViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the fragment, so the same view model and its LiveData outlive a configuration
        // change.
        viewModel = ViewModelProviders.of(this).get(LocationViewModel::class.java)
    }

    /**
     * requireView throws while no view exists, so the map view can be looked up only between
     * onCreateView and onDestroyView.
     */
    override fun findMapView(): MapView = requireView().findViewById(R.id.mapView)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        FragmentLocationBinding.inflate(inflater, container, false).also {
            // The view's lifecycle owner stops the layout's LiveData updates once the view is
            // destroyed, even if the fragment lives on.
            it.lifecycleOwner = viewLifecycleOwner
            it.tripPoint = viewModel.lastPosition
            it.isLoading = viewModel.isLoading
            it.carButton.setOnClickListener { onCarLocationClicked() }
            it.locationButton.setOnClickListener { onMyLocationClicked() }
            it.pathButton.setOnClickListener {
                // The lambda runs only when the trip is too long to draw; it is skipped if the
                // fragment is no longer attached to an activity.
                viewModel.getLastTrip {
                    activity?.let { activity ->
                        DialogHelper.showSimpleAlertDialog(activity, R.string.title_history_trip_too_long, R.string.message_history_trip_too_long)
                    }
                }
            }
            // This return leaves onCreateView from inside also, handing back the inflated root.
            return it.root
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeProgress(viewModel.loadingState)
        // A lost connection closes the whole screen rather than leaving a stale map.
        observeConnection { activity?.finish() }
        viewModel.lastPosition.observe(viewLifecycleOwner, Observer { showCarPosition(it, true) })
        // The car marker stands for the trip's end.
        viewModel.lastTrip.observe(viewLifecycleOwner, Observer { showTripPoints(it, true) })
    }

    override fun onResume() {
        super.onResume()
        // Paired with stopPositionUpdates in onPause, so updates run only while the fragment is
        // resumed.
        viewModel.startPositionUpdates()
    }

    override fun onPause() {
        super.onPause()
        viewModel.stopPositionUpdates()
    }

    override fun onBackPressed() {
        // The fragment is never put on a back stack, so Back closes the activity directly.
        activity?.finish()
    }
}
