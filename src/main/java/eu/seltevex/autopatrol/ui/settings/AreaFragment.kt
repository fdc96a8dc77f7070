/*
 * Lets the user view and edit a monitored area on a map. The area is either a circular geofence
 * whose radius comes from a seek bar, or a rectangle placed by long-press and reshaped by dragging
 * its four corner markers. The start state comes from the fragment arguments, and the current area
 * lives in the view model's area LiveData. Input handlers and map listeners post new AreaDTO
 * values or set dataChanged; the area observer does the drawing. With the socket service disabled
 * the area is read from the local database and only the switch and radius bindings follow it;
 * otherwise it is fetched remotely and each update is drawn on the map, and saving returns the
 * switch state to the calling activity.
 */
package eu.seltevex.autopatrol.ui.settings

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ImageButton
import android.widget.SeekBar
import androidx.appcompat.widget.SwitchCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polygon
import com.google.android.gms.maps.model.PolygonOptions
import eu.seltevex.autopatrol.R
import eu.seltevex.autopatrol.data.DistanceUnit
import eu.seltevex.autopatrol.data.UnitConfig
import eu.seltevex.autopatrol.data.dto.AreaDTO
import eu.seltevex.autopatrol.databinding.FragmentAreaBinding
import eu.seltevex.autopatrol.model.TripPoint
import eu.seltevex.autopatrol.net.SocketService
import eu.seltevex.autopatrol.ui.BaseMapFragment
import eu.seltevex.autopatrol.util.AreaType
import eu.seltevex.autopatrol.util.DialogHelper
import eu.seltevex.autopatrol.util.bitmapDescriptorFromVector
import eu.seltevex.autopatrol.util.getZoomLevel
import eu.seltevex.autopatrol.util.toKM
import kotlin.math.abs

class AreaFragment : BaseMapFragment() {

    companion object {
        /**
         * Public because the same key also names the boolean extra in the result Intent set when
         * saving.
         */
        const val ARG_IS_AREA_SET = "ARG_IS_AREA_SET"
        private const val ARG_AREA_TYPE = "ARG_AREA_TYPE"

        /**
         * Both values are read back in onCreate, where a missing flag becomes false and a missing
         * type becomes ENTRY_AREA.
         */
        fun newInstance(isAreaSet: Boolean, areaType: AreaType) = AreaFragment().apply {
            arguments = Bundle().apply {
                putSerializable(ARG_IS_AREA_SET, isAreaSet)
                putSerializable(ARG_AREA_TYPE, areaType)
            }
        }
    }

    lateinit var viewModel: AreaViewModel
    private lateinit var binding: FragmentAreaBinding

    /**
     * Switch state at entry; onBackPressed compares the current switch with it to decide whether
     * to warn about unsaved changes.
     */
    private var isAreaSet = false

    override fun findMapView(): MapView = requireView().findViewById(R.id.mapView)

    /**
     * Non-null only after a geofence has been drawn; onCheckedChanged creates a new geofence only
     * while this is still null.
     */
    var circle: Circle? = null
    var polygon: Polygon? = null
    /**
     * Ordered north-west, north-east, south-east, south-west, and each marker's tag is its index
     * in this list, which onMarkerDrag relies on.
     */
    var areaCornerMarkers = arrayListOf<Marker>()
    /**
     * Assigned in onMapReady; showArea reads it when adding corner markers, so rectangles can only
     * be drawn after the map is ready.
     */
    private lateinit var areaCornerIcon: BitmapDescriptor

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        isAreaSet = arguments?.getBoolean(ARG_IS_AREA_SET) ?: false
        viewModel = ViewModelProviders.of(this).get(AreaViewModel::class.java)
        // A missing or null type falls back to ENTRY_AREA, so areaType is set before any view
        // binding reads it.
        viewModel.areaType = arguments?.getSerializable(ARG_AREA_TYPE) as AreaType? ?: AreaType.ENTRY_AREA
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentAreaBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.isSwitchChecked = isAreaSet
        binding.areaType = viewModel.areaType
        binding.area = viewModel.area
        binding.inputHandler = InputHandler()
        binding.unitType = UnitConfig.unitType
        binding.distanceUnit = UnitConfig.distanceUnit
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.lastPosition.observe(getViewLifecycleOwner(),
            Observer<TripPoint> { p ->
                if (p != null) {
                    showCarPosition(p)
                }
        })
        // The disabled state selects the offline path; the else branch also wires up progress,
        // connection loss and the remote fetch.
        if (SocketService.state.value == SocketService.State.DISABLED) {
            // Only read from local database
            viewModel.getGeofenceFromDB()
            viewModel.area.observe(viewLifecycleOwner, Observer { area ->
                binding.isSwitchChecked = (area.radius != 0)
                // The seek bar holds an offset from MIN_RADIUS, so a stored radius equal to
                // MIN_RADIUS shows as progress 0; a radius of 0 means no area and unchecks the
                // switch.
                binding.radius = area.radius - AreaDTO.MIN_RADIUS
            })
        } else {
            viewModel.area.observe(viewLifecycleOwner, Observer {
                // Each remote area update closes the progress dialog and stops the map from
                // following the car, so the camera stays on the drawn area.
                hideProgressDialog()
                shouldMapTrack.postValue(false)
                showArea(it)
            })
            observeProgress(viewModel.loadingState)
            observeConnection { activity?.finish() }
            if (isAreaSet) {
                // Fetched only when an area exists; the flag is true only while the view model
                // holds no area yet.
                viewModel.getArea(viewModel.area.value == null)
            }
            viewModel.getLastPosition()
        }
        requireView().findViewById<ImageButton>(R.id.carButton).setOnClickListener {
            onCarLocationClicked(true)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?, inflater: MenuInflater?) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater?.inflate(R.menu.menu_area, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        when(item?.itemId) {
            R.id.action_save -> {
                // The progress dialog is shown only in connected mode, while both save callbacks
                // hide it before finishing.
                if (SocketService.state.value != SocketService.State.DISABLED) showProgressDialog()
                activity?.let {
                    // isSwitchChecked is nullable, so only an explicit true saves the area; false
                    // or null resets it, and the result extra carries the matching boolean.
                    if (binding.isSwitchChecked == true) {
                        viewModel.setArea(it) {
                            activity?.let {
                                val i = Intent()
                                i.putExtra(ARG_IS_AREA_SET, true)
                                it.setResult(Activity.RESULT_OK, i)
                            }
                            hideProgressDialog()
                            activity?.finish()
                        }
                    } else {
                        viewModel.resetArea(it) {
                            activity?.let {
                                val i = Intent()
                                i.putExtra(ARG_IS_AREA_SET, false)
                                it.setResult(Activity.RESULT_OK, i)
                            }
                            hideProgressDialog()
                            activity?.finish()
                        }
                    }
                }
            }

            android.R.id.home -> {
                onBackPressed()
                // Returning true here skips the superclass handling for the home item.
                return true
            }

            else -> {}
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        activity?.let {
            // Leaves at once only when nothing was edited and the switch is back at its entry
            // state; otherwise the dialog's confirm action finishes the activity.
            if (!viewModel.dataChanged && it.findViewById<SwitchCompat>(R.id.areaSwitch).isChecked == isAreaSet) {
                it.finish()
            } else {
                DialogHelper.showExitWithoutSavingDialog(it) { it.finish() }
            }
        }
    }

    override fun onMapReady(map: GoogleMap?) {
        super.onMapReady(map)

        map?.let {
            context?.let {
                areaCornerIcon = bitmapDescriptorFromVector(it, R.drawable.ic_area_drag_mark)
            }

            // Long-press placement is offered only for rectangle types; a geofence is created from
            // the car position in onCheckedChanged.
            if (viewModel.areaType != AreaType.GEOFENCE) {
                map.setOnMapLongClickListener { lng ->
                    viewModel.dataChanged = true
                    viewModel.area.postValue(AreaDTO().apply {
                        // Draw the initial area around the pressed point, sized relative to the visible region
                        map.projection.visibleRegion.let { region ->
                            val latSize = abs(region.farLeft.latitude - region.nearRight.latitude)
                            // Example: a visible region 0.08 degrees tall and 0.09 wide gives a
                            // rectangle 0.01 degrees north and south and 0.02 east and west of the
                            // press, a quarter of the view's height and about 44% of its width.
                            val longSize = abs(region.farLeft.longitude - region.nearRight.longitude)
                            latNorth = lng.latitude + latSize / 8
                            lngEast = lng.longitude + longSize / 4.5
                            latSouth = lng.latitude - latSize / 8
                            lngWest = lng.longitude - longSize / 4.5
                            type = viewModel.areaType
                        }
                    })
                }
            }
        }
    }

    private fun showArea(area: AreaDTO) {
        map?.let { map ->
            when (area.type) {
                AreaType.GEOFENCE -> {
                    // A geofence centre is stored in latNorth and lngEast; onCheckedChanged sets
                    // all four coordinates to the same point.
                    val latLng = LatLng(area.latNorth, area.lngEast)
                    // The radius is in the configured unit, so 5 becomes 5000.0 and is passed
                    // through toKM only when miles are selected.
                    val radiusMeter = if (UnitConfig.distanceUnit.value == DistanceUnit.MILES)
                        (area.radius * 1000.0).toKM()
                    else
                        area.radius * 1000.0
                    // An existing circle keeps its centre and only takes the new radius; the first
                    // update adds a circle at the area's centre.
                    circle = circle?.apply { radius = radiusMeter } ?:
                        map.addCircle(CircleOptions()
                            .center(latLng)
                            .radius(radiusMeter)
                            .strokeColor(strokeColor)
                            .fillColor(fillColor)
                        )
                    binding.radius = area.radius - AreaDTO.MIN_RADIUS
                    // circle is non-null here because it was assigned just above; the zoom level
                    // is derived from the circle.
                    map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, circle!!.getZoomLevel()))
                }
                else -> {
                    // Order matches areaCornerMarkers, so indices 0 and 2 are opposite corners and
                    // even and odd indices alternate around the rectangle.
                    val corners = listOf(
                        LatLng(area.latNorth, area.lngWest),
                        LatLng(area.latNorth, area.lngEast),
                        LatLng(area.latSouth, area.lngEast),
                        LatLng(area.latSouth, area.lngWest)
                    )
                    // Set only when the polygon is first added, so the camera fit and the drag
                    // listener are set up once and later updates leave the camera alone.
                    var moveCam = false
                    polygon = polygon?.apply {
                        points = corners
                    } ?: map.addPolygon(PolygonOptions()
                        .addAll(corners)
                        .strokeColor(strokeColor)
                        .fillColor(fillColor)
                    ).also { moveCam = true }
                    // Markers are rebuilt on every update so their positions and index tags always
                    // match the new corners.
                    areaCornerMarkers.forEach { it.remove() }
                    areaCornerMarkers.clear()
                    corners.forEachIndexed { index, latLng ->
                        areaCornerMarkers.add(map.addMarker(MarkerOptions().position(latLng)
                            .draggable(true)
                            .icon(areaCornerIcon)
                            .anchor(0.5f, 0.5f))
                            .apply { setTag(index) }
                        )
                    }

                    if (moveCam) {
                        val bounds = LatLngBounds.Builder()
                            .apply {
                                corners.forEach {
                                    include(it)
                                }
                            }
                            .build()
                        // Fits all four corners in view with 250 pixels of padding.
                        map.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 250))
                        val v = context?.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                        map.setOnMarkerDragListener(object : GoogleMap.OnMarkerDragListener {
                            override fun onMarkerDragEnd(marker: Marker) {
                                // Drag end only flags the edit; the area itself was already
                                // updated during onMarkerDrag.
                                viewModel.dataChanged = true
                            }

                            override fun onMarkerDragStart(marker: Marker) {
                                v.run {
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                        // vibrate(long) is deprecated since API 26
                                        vibrate(VibrationEffect.createOneShot(100,
                                            VibrationEffect.DEFAULT_AMPLITUDE));
                                    } else {
                                        vibrate(100);
                                    }
                                }
                            }

                            override fun onMarkerDrag(marker: Marker) {
                                val count = areaCornerMarkers.size
                                // Adding count before subtracting keeps the index non-negative, so
                                // corner 0 gets corner 3 as its previous neighbour.
                                val markerId = marker.tag as Int
                                val prev = areaCornerMarkers[(count + markerId - 1) % count]
                                val next = areaCornerMarkers[(count + markerId + 1) % count]
                                // Keeps the rectangle axis-aligned: dragging north-west (0) gives
                                // south-west (3) its longitude and north-east (1) its latitude,
                                // while dragging north-east (1) gives north-west its latitude and
                                // south-east (2) its longitude.
                                if (markerId % 2 == 0) {
                                    prev.position = LatLng(prev.position.latitude, marker.position.longitude)
                                    next.position = LatLng(marker.position.latitude, next.position.longitude)
                                } else {
                                    prev.position = LatLng(marker.position.latitude, prev.position.longitude)
                                    next.position = LatLng(next.position.latitude, marker.position.longitude)
                                }
                                // Update polygon and copy into area holder
                                val ll = areaCornerMarkers.map { it.position }
                                polygon?.let { it.points = ll }
                                // The north-west and south-east corners are enough to define the
                                // whole rectangle in the stored area.
                                viewModel.updateArea(ll[0], ll[2])
                            }
                        })
                    }
                }
            }
        }
    }

    inner class InputHandler {
        fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            // Only previews the radius on the drawn circle; progress 0 maps to MIN_RADIUS times
            // 1000, and nothing is stored until the touch ends.
            var radiusMeter = (progress + AreaDTO.MIN_RADIUS) * 1000.0
            if (UnitConfig.distanceUnit.value == DistanceUnit.MILES) {
                radiusMeter = radiusMeter.toKM()
            }
            circle?.radius = radiusMeter
        }

        fun onStopTrackingTouch(seekBar: SeekBar?) {
            viewModel.area.value?.let {
                // Adds MIN_RADIUS back to the seek bar offset, treating a null binding value as 0,
                // then re-posts the same area so the observers redraw it with the new radius.
                it.radius = (binding.radius ?: 0) + AreaDTO.MIN_RADIUS
                viewModel.dataChanged = true
                viewModel.area.postValue(it)
            }
        }

        fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
            // If enabling a geofence and the fence is not set yet: draw it at the car's current position
            if (viewModel.areaType == AreaType.GEOFENCE && isChecked && circle == null) {
                // Without a known car position no geofence is created.
                viewModel.lastPosition.value?.let {
                    viewModel.area.postValue(AreaDTO().apply {
                        latSouth = it.lat
                        lngWest = it.lng
                        // All four coordinates hold the car position, so showArea finds the centre
                        // in latNorth and lngEast.
                        latNorth = latSouth
                        lngEast = lngWest
                        radius =  (binding.radius ?: 0) + AreaDTO.MIN_RADIUS
                        type = viewModel.areaType
                    })
                }
            }
        }
    }
}
