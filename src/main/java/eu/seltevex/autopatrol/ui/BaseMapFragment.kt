/*
 * Base fragment that hosts a Google map and draws a trip, a live car position and optionally the
 * user's own location on it. A subclass supplies the MapView; onViewCreated requests the map
 * asynchronously, and onMapReady loads the marker icons, wires camera and info-window listeners,
 * and only then publishes the map. Until that point `map` is null and every drawing method returns
 * early, so the lateinit icons are always set before they are used. Camera gestures, idle events
 * and the public show/click methods share the zoom flag, the tracking LiveData and the marker and
 * polyline references. Each MapView lifecycle callback is forwarded from the matching fragment
 * callback.
 */
package eu.seltevex.autopatrol.ui

import android.Manifest
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.content.res.Resources
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import com.google.android.gms.maps.model.RoundCap
import eu.seltevex.autopatrol.R
import eu.seltevex.autopatrol.model.TripPoint
import eu.seltevex.autopatrol.ui.dialog.TripPointDialogFragment
import eu.seltevex.autopatrol.util.callWithPermissionCheck
import eu.seltevex.autopatrol.util.getDateTimeString
import eu.seltevex.autopatrol.util.getSpeed

@SuppressLint("MissingPermission")
@Suppress("MemberVisibilityCanBePrivate")
abstract class BaseMapFragment : BaseFragment(), OnMapReadyCallback {

    private lateinit var mapView: MapView
    /**
     * Null until onMapReady finishes and again after onDestroyView; the public methods test it to
     * tell whether drawing is possible.
     */
    var map: GoogleMap? = null
    lateinit var startIcon: BitmapDescriptor
    lateinit var endIcon: BitmapDescriptor
    lateinit var carIconGreen: BitmapDescriptor
    lateinit var carIconPurple: BitmapDescriptor
    lateinit var routePointIcon: BitmapDescriptor

    /**
     * Once true, following the car keeps the user's zoom instead of jumping to zoom 14.
     */
    private var zoomLevelChanged = false
    private var startMarker: Marker? = null
    private var endMarker: Marker? = null
    private var carMarker: Marker? = null
    private var polyline: Polyline? = null
    /**
     * Markers for the intermediate trip points; they are created hidden and shown by onZoomChanged
     * only above zoom 16.
     */
    private val routeMarkers = ArrayList<Marker>()

    var strokeColor = 255
    var fillColor = 0

    /**
     * Whether the camera follows each new car position; starts false and is switched off by any
     * user gesture.
     */
    val shouldMapTrack = MutableLiveData<Boolean>().apply { value = false }

    /**
     * One-shot flag: the first trip drawn fits the camera to its bounds, and later trips leave the
     * camera where it is.
     */
    var shouldCameraUpdateOnTrip = true

    /**
     * Mirrors the my-location toggle that onMyLocationClicked flips.
     */
    val isMyLocationAllowed = MutableLiveData<Boolean>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mapView = findMapView()
        // The map arrives later through onMapReady.
        mapView.getMapAsync(this)
    }

    abstract fun findMapView(): MapView

    override fun onMapReady(googleMap: GoogleMap?) {
        googleMap?.run {
            // Icon descriptors are built here and not in onCreate, after the maps library has been
            // initialized.
            MapsInitializer.initialize(context)

            startIcon = BitmapDescriptorFactory.fromResource(R.drawable.pin_start)
            endIcon = BitmapDescriptorFactory.fromResource(R.drawable.pin_end)

            carIconGreen = BitmapDescriptorFactory.fromResource(R.drawable.pin_car_active)
            carIconPurple = BitmapDescriptorFactory.fromResource(R.drawable.pin_car_inactive)

            routePointIcon = BitmapDescriptorFactory.fromResource(R.drawable.pin_route_point)

            setOnCameraMoveStartedListener {
                // Only user gestures stop tracking; camera moves made by the code itself leave it
                // on.
                if (it == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE) {
                    zoomLevelChanged = true
                    shouldMapTrack.postValue(false)
                }
            }

            setOnCameraIdleListener {
                // Runs after every camera move, so line width and route-marker visibility follow
                // the final zoom.
                onZoomChanged(cameraPosition.zoom)
            }

            setOnInfoWindowClickListener {
                // Only markers tagged with a TripPoint open the details dialog; markers without
                // one are ignored.
                val tag = it?.tag as? TripPoint
                if (tag != null) {
                    TripPointDialogFragment.newInstance(tag)
                            .show(activity?.supportFragmentManager, "TripPointDialogFragment")
                }
            }

            uiSettings.isMapToolbarEnabled = false
            uiSettings.isCompassEnabled = false
            uiSettings.isTiltGesturesEnabled = false
            uiSettings.isRotateGesturesEnabled = false
            uiSettings.isZoomControlsEnabled = false

            // Assigned last, so callers never see a map whose icons and listeners are not yet set.
            map = this
        }
    }

    private fun enabledMyLocation() {
        val map = map ?: return
        // The flag is posted before the permission result; if the map is not ready, nothing is
        // posted at all.
        isMyLocationAllowed.postValue(true)
        activity?.let { callWithPermissionCheck(it, Manifest.permission.ACCESS_FINE_LOCATION) {
            map.isMyLocationEnabled = true
            // hide the map's own location button and trigger it once
            val myLocationButton = mapView.findViewById<ImageView>(2)
            myLocationButton?.apply {
                visibility = View.GONE
                callOnClick()
            }
        } }
    }

    private fun disableMyLocation() {
        // Posted even when the map is gone, so the toggle state still reads as off.
        isMyLocationAllowed.postValue(false)
        val map = map ?: return
        activity?.let { callWithPermissionCheck(it, Manifest.permission.ACCESS_FINE_LOCATION) {
            map.isMyLocationEnabled = false
        } }
    }

    fun onMyLocationClicked() {
        // A null value (never set) counts as off, so the first click enables.
        if (isMyLocationAllowed.value == true) {
            disableMyLocation()
        } else {
            enabledMyLocation()
        }
    }

    /**
     * Expects at least one point: with an empty list, first() and the bounds builder throw.
     * Redraws the polyline, start, end and route markers from scratch each call.
     */
    fun showTripPoints(tripPoints: List<TripPoint>, hideEndMarker: Boolean = false) {
        val map = map ?: return
        val latLngList = tripPoints.map { LatLng(it.lat, it.lng) }
        // A single point has no line, so any old polyline is removed instead of drawn.
        if (tripPoints.size > 1) {
            drawRoutePolyline(latLngList, map.cameraPosition.zoom)
        } else {
            polyline?.remove()
            polyline = null
        }

        val bounds = LatLngBounds.builder().apply {
            latLngList.forEach {
                include(it)
            }
        }.build()

        startMarker?.remove()
        startMarker = map.addMarker(MarkerOptions()
                .position(latLngList.first())
                .anchor(.5f, 1f)
                .zIndex(1f)
                .icon(startIcon)
                .apply {
                    // Title and snippet are set only while the fragment has a context; the marker
                    // is added either way.
                    context?.let {
                        title(getDateTimeString(it, tripPoints.first().timestamp))
                        getSpeed(tripPoints.first().speed).let { (quantity, amount) ->
                            snippet(it.getString(quantity, amount))
                        }
                    }
                })?.apply {
            // The tag lets the info-window listener open the details dialog for this point.
            tag = tripPoints.first()
        }

        endMarker?.remove()
        // The end marker exists only for two or more points; the old one is removed even when
        // hideEndMarker skips redrawing it.
        if (tripPoints.size > 1 && !hideEndMarker) {
            endMarker = map.addMarker(MarkerOptions()
                    .position(latLngList.last())
                    .anchor(.5f, 1f)
                    .zIndex(1f)
                    .icon(endIcon)
                    .apply {
                        context?.let {
                            title(getDateTimeString(it, tripPoints.last().timestamp))
                            getSpeed(tripPoints.last().speed).let { (quantity, amount) ->
                                snippet(it.getString(quantity, amount))
                            }
                        }
                    })?.apply {
                tag = tripPoints.last()
            }
        }

        routeMarkers.forEach {
            it.remove()
        }
        routeMarkers.clear()
        if (tripPoints.size > 2) {
            context?.let { context ->
                for (tripPoint in tripPoints.subList(1, tripPoints.size - 1)) {
                    val marker = map.addMarker(MarkerOptions()
                            .position(LatLng(tripPoint.lat, tripPoint.lng))
                            .anchor(.5f, .5f)
                            .icon(routePointIcon)
                            .title(getDateTimeString(context, tripPoint.timestamp))
                            .apply {
                                getSpeed(tripPoint.speed).let { (quantity, amount) ->
                                    snippet(context.getString(quantity, amount))
                                }
                            })
                    marker.tag = tripPoint
                    // Hidden until the camera settles above zoom 16.
                    marker.isVisible = false
                    routeMarkers.add(marker)
                }
            }
        }

        if (shouldCameraUpdateOnTrip) {
            shouldCameraUpdateOnTrip = false
            // 200 px of padding keeps the start and end pins inside the view.
            map.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 200))
            // Set so that later car tracking keeps this fitted zoom.
            zoomLevelChanged = true
        }
    }


    fun showCarPosition(position: TripPoint, zoomOnFirst: Boolean = false) {
        if (map == null) return
        val latLng = LatLng(position.lat, position.lng)
        // Green when the ignition is on, purple otherwise.
        val icon = if (position.ignitionOn) carIconGreen else carIconPurple

        // Read before the old marker is removed, so the first position ever shown can trigger
        // zoomOnFirst.
        val isFirst = carMarker == null
        carMarker?.remove()
        carMarker = map?.addMarker(MarkerOptions()
                .position(latLng)
                .anchor(.5f, .5f)
                .infoWindowAnchor(0.5f, 1.0f)
                .zIndex(.5f)
                .rotation(position.course.toFloat() - 90)
                .icon(icon)
                .apply {
                    context?.let {
                        title(getDateTimeString(it, position.timestamp))
                        getSpeed(position.speed).let { (quantity, amount) ->
                            snippet(it.getString(quantity, amount))
                        }
                    }
                })
        carMarker?.tag = position
        // Parsed as (zoomOnFirst && isFirst) || tracking: the camera moves on the first fix when
        // asked, or on every fix while tracking is on.
        if (zoomOnFirst && isFirst || shouldMapTrack.value == true) {
            animateCameraOnLatLng(latLng)
        }
    }

    fun onCarLocationClicked(overrideTracking: Boolean? = null) {
        shouldMapTrack.value?.let {
            // overrideTracking forces a state; null toggles it. postValue is asynchronous, so the
            // new state is computed again locally below instead of being read back.
            shouldMapTrack.postValue(overrideTracking ?: !it)
            if (overrideTracking ?: !it) {
                // Nothing moves if no car marker has been drawn yet.
                carMarker?.position?.let { latLng ->
                    animateCameraOnLatLng(latLng)
                }
            }
        }
    }

    private fun animateCameraOnLatLng(latLng: LatLng) {
        // Example: before any gesture or trip fit the camera zooms to 14; after one it only pans
        // and keeps the zoom.
        val cameraUpdate = if (zoomLevelChanged) {
            CameraUpdateFactory.newLatLng(latLng)
        } else {
            CameraUpdateFactory.newLatLngZoom(latLng, 14f)
        }
        map?.animateCamera(cameraUpdate)
    }

    /**
     * Always drops the polyline and route markers; start and end markers go only with
     * removeMarkers, and the car marker stays.
     */
    open fun clearMap(removeMarkers: Boolean = false) {
        polyline?.run {
            remove()
        }
        polyline = null
        routeMarkers.forEach {
            it.remove()
        }
        routeMarkers.clear()

        if (removeMarkers) {
            startMarker?.remove()
            endMarker?.remove()
        }
    }

    private fun onZoomChanged(zoom: Float) {
        polyline?.run {
            // A polyline's width cannot be restyled here, so it is rebuilt with its own points at
            // the new zoom.
            drawRoutePolyline(points, zoom)
        }
        routeMarkers.forEach {
            it.isVisible = zoom > 16
        }
    }

    private fun drawRoutePolyline(latLngList: List<LatLng>, zoom: Float) {
        polyline?.remove()
        polyline = map?.addPolyline(PolylineOptions()
                .addAll(latLngList)
                .startCap(RoundCap())
                .endCap(RoundCap())
                .width(getLineWidth(zoom))
                .color(strokeColor))
    }

    private fun getLineWidth(zoom: Float): Float {
        // Width in dp grows with zoom: at zoom 16, (16-14)*(16-12) = 8 dp; at 15 the product 3 is
        // raised to 4; at 18 the product 24 is capped at 16; at zoom 12 or below it is 4.
        val width = if (zoom - 12 > 0) {
            (zoom - 14) * (zoom - 12)
        } else {
            4f
        }
        return when {
            width < 4 -> dpToPx(4f)
            width > 16 -> dpToPx(16f)
            else -> dpToPx(width)
        }
    }

    private fun dpToPx(dp: Float): Float {
        // Uses the system display density, so with density 2.0, 4 dp becomes 8 px.
        return dp * Resources.getSystem().displayMetrics.density
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        context?.let {
            strokeColor = ContextCompat.getColor(it, R.color.secondary)
            fillColor = ContextCompat.getColor(it, R.color.secondary15)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Called after getMapAsync in onViewCreated; both run before the map is displayed.
        mapView.onCreate(savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        mapView.onStart()
    }

    override fun onResume() {
        super.onResume()
        mapView.onResume()
    }

    override fun onPause() {
        super.onPause()
        mapView.onPause()
    }

    override fun onStop() {
        super.onStop()
        mapView.onStop()
    }

    override fun onDestroyView() {
        mapView.onDestroy()
        // Clearing these references makes later show calls return early and lets the next view
        // start with fresh markers.
        map = null
        startMarker = null
        endMarker = null
        carMarker = null
        polyline = null
        routeMarkers.clear()
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mapView.onSaveInstanceState(outState)
    }

    override fun onLowMemory() {
        super.onLowMemory()
        mapView.onLowMemory()
    }
}
