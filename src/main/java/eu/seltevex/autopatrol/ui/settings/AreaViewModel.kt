/*
 * Holds the state of the area editor, with areaType choosing between the entry and exit rectangles
 * and the geofence radius. The area LiveData is filled from the database for the geofence
 * (getGeofenceFromDB) or from the unit (getArea). The fragment edits its corners in place through
 * updateArea, and setArea or resetArea sends it. lastPosition gives the car's last reported point.
 * Failures end up in loadingState through SetCallback, and successes in the caller's onSuccess.
 */
package eu.seltevex.autopatrol.ui.settings

import android.app.Activity
import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.maps.model.LatLng
import eu.seltevex.autopatrol.R
import eu.seltevex.autopatrol.data.dto.AreaDTO
import eu.seltevex.autopatrol.model.TripPoint
import eu.seltevex.autopatrol.net.DataClient
import eu.seltevex.autopatrol.net.SocketService
import eu.seltevex.autopatrol.sms.OutParser
import eu.seltevex.autopatrol.sms.Sms
import eu.seltevex.autopatrol.ui.BaseViewModel
import eu.seltevex.autopatrol.util.AreaType
import eu.seltevex.autopatrol.util.MessageType

/**
 * Entry and exit areas go over data only (AREA1 and AREA2); the geofence is a radius around the
 * car, sent over data or, in SMS mode, by SMS, and kept in the database.
 */
class AreaViewModel(application: Application) : BaseViewModel(application) {
    /**
     * It must be set before getArea, setArea or resetArea, since all of them branch on it.
     */
    var areaType: AreaType = AreaType.ENTRY_AREA
    val area by lazy { MutableLiveData<AreaDTO>() }
    val lastPosition by lazy { MutableLiveData<TripPoint>() }
    var dataChanged = false

    fun getGeofenceFromDB() {
        // The id is read on the calling thread before the query runs asynchronously.
        val id = preferences.unitId
        database?.runQueryAsync({ it.autoPatrolUnitDao().getGeofenceRadius(id) }, { radius ->
            area.postValue(AreaDTO().apply {
                type = AreaType.GEOFENCE
                this.radius = radius
            })
        })
    }

    fun getArea(showProgress: Boolean) {
        // Progress is shown only on request, but both outcomes clear it.
        if (showProgress) loadingState.postValue(Pair(true, R.string.loading))
        DataClient.getAConfig(object : DataClient.Callback<List<AreaDTO>> {
            override fun onResponse(body: List<AreaDTO>) {
                // If the reply holds no area of this type, area keeps its old value, and progress
                // is still cleared.
                body.firstOrNull { it.type == areaType }?.let { area.postValue(it) }
                loadingState.postValue(Pair(false, null))
            }

            override fun onError(errorType: DataClient.ErrorType) {
                loadingState.postValue(Pair(false, R.string.error_unable_to_retrieve))
            }
        })
    }

    fun getLastPosition() {
        DataClient.getLastPosition(object : DataClient.Callback<TripPoint?> {
            override fun onResponse(body: TripPoint?) {
                lastPosition.postValue(body)
            }

            // Errors are ignored, and lastPosition keeps whatever it held.
            override fun onError(errorType: DataClient.ErrorType) {}
        })
    }

    fun setArea(activity: Activity, onSuccess: () -> Unit) {
        if (areaType == AreaType.GEOFENCE) {
            // A missing area counts as radius 0, which coerceIn raises to AreaDTO.MIN_RADIUS, so
            // setting can never switch the geofence off; only resetArea sends 0.
            setGeofence(activity, (area.value?.radius ?: 0).coerceIn(AreaDTO.MIN_RADIUS, AreaDTO.MAX_RADIUS), onSuccess)
        } else {
            DataClient.setArea(SetCallback(onSuccess), areaType, area.value)
        }
    }

    fun resetArea(activity: Activity, onSuccess: () -> Unit) {
        if (areaType == AreaType.GEOFENCE) {
            setGeofence(activity, 0, onSuccess)
        } else {
            // Sends the area type without an area, as the reset of an entry or exit area.
            DataClient.setArea(SetCallback(onSuccess), areaType)
        }
    }

    /**
     * Only the corners change, in place: the fragment has already moved the drawn shape.
     */
    fun updateArea(northWest: LatLng, southEast: LatLng) {
        // Does nothing while area has no value, and nothing is posted, so observers are not
        // notified.
        area.value?.apply {
            latNorth = northWest.latitude
            lngWest = northWest.longitude
            latSouth = southEast.latitude
            lngEast = southEast.longitude
        }
    }

    /**
     * A radius of 0 turns the geofence off. By SMS it counts as done once handed to the SMS app.
     */
    private fun setGeofence(activity: Activity, radius: Int, onSuccess: () -> Unit) {
        // A DISABLED socket means the unit runs in SMS mode.
        if (SocketService.state.value == SocketService.State.DISABLED) {
            sendSms(activity, Sms(preferences.unitPhoneNumber, OutParser.parseGeofence(preferences.unitPin, radius)))
            // Stored at once, since no confirmation from the unit comes back by SMS.
            storeGeofenceRadius(radius)
            onSuccess()
        } else {
            // Over data, the radius is stored only after the unit confirms it.
            DataClient.setInt(MessageType.GEOFENCE, radius, SetCallback {
                storeGeofenceRadius(radius)
                onSuccess()
            })
        }
    }

    private fun storeGeofenceRadius(radius: Int) {
        val id = preferences.unitId
        database?.runInTransactionAsync({ it.autoPatrolUnitDao().setGeofenceRadius(id, radius) })
    }

    private inner class SetCallback(val onSuccess: () -> Unit) : DataClient.Callback<Boolean> {
        override fun onResponse(body: Boolean) {
            // A false reply goes down the same path as a failure.
            if (body) onSuccess() else onError(DataClient.ErrorType.WRONG_RESPONSE)
        }

        override fun onError(errorType: DataClient.ErrorType) {
            // The same message covers every failure, and posting false also clears any progress
            // shown.
            loadingState.postValue(Pair(false, R.string.error_unable_to_send))
        }
    }
}
