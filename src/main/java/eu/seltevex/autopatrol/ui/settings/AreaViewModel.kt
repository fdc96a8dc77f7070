package eu.seltevex.autopatrol.ui.settings

import android.app.Activity
import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.maps.model.LatLng
import eu.seltevex.autopatrol.data.dto.AreaDTO
import eu.seltevex.autopatrol.model.TripPoint
import eu.seltevex.autopatrol.ui.BaseViewModel
import eu.seltevex.autopatrol.util.AreaType

// PLACEHOLDER (issue 7): members AreaFragment uses, no behaviour yet.
class AreaViewModel(application: Application) : BaseViewModel(application) {
    var areaType: AreaType = AreaType.ENTRY_AREA
    val area by lazy { MutableLiveData<AreaDTO>() }
    val lastPosition by lazy { MutableLiveData<TripPoint>() }
    var dataChanged = false

    fun getGeofenceFromDB() {}
    fun getArea(showProgress: Boolean) {}
    fun getLastPosition() {}
    fun setArea(activity: Activity, onSuccess: () -> Unit) {}
    fun resetArea(activity: Activity, onSuccess: () -> Unit) {}
    fun updateArea(northWest: LatLng, southEast: LatLng) {}
}
