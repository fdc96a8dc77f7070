/*
 * Backs a trip history screen for one unit. It keeps four kinds of state, each exposed as
 * LiveData: a paged list of trips fetched through DataClient, a database-backed list of saved
 * trips, a cache of track points keyed by trip id, and computed details for one trip. Track points
 * are read from the database first and downloaded only when none are stored. calculateTripDetails
 * turns a point list into details, and onSaveItemSelected then saves or removes that trip together
 * with its points. onUnitChanged resets the per-unit state, and onCleared releases the saved
 * list's source.
 */
package eu.seltevex.autopatrol.ui.dashboard

import android.app.Application
import android.location.Location
import android.util.SparseArray
import androidx.lifecycle.MutableLiveData
import eu.seltevex.autopatrol.App
import eu.seltevex.autopatrol.R
import eu.seltevex.autopatrol.data.AutoPatrolDatabase
import eu.seltevex.autopatrol.data.dto.TripDetailsDTO
import eu.seltevex.autopatrol.data.dto.TripInfoListDTO
import eu.seltevex.autopatrol.model.TripInfo
import eu.seltevex.autopatrol.model.TripPoint
import eu.seltevex.autopatrol.net.DataClient
import eu.seltevex.autopatrol.ui.BaseViewModel
import eu.seltevex.autopatrol.util.EditableLiveData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class HistoryViewModel(application: Application) : BaseViewModel(application), CoroutineScope {

    private val job = Job()
    /**
     * Coroutines started with launch run on the main dispatcher as children of job.
     */
    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Main

    enum class HistoryState {
        LOADING, LOADED, NO_DATA
    }

    /**
     * Compared in onUnitChanged and used as the unit filter for every DAO call below.
     */
    private var unitId: Long = App.preferences.unitId
    /**
     * Set by getTripPoints. It is -1 until a trip's points have been requested.
     */
    var selectedTripId: Int = -1

    /**
     * A value of 0 means no fetch has succeeded for the current unit, which forces the next
     * refresh to go to the network.
     */
    private var lastHistoryDownloadTime: Long = 0

    val remoteTripHistory: MutableLiveData<List<TripInfo>> by lazy {
        MutableLiveData<List<TripInfo>>()
    }

    val localTripHistory: EditableLiveData<List<TripInfo>> by lazy {
        // Lazy, so the DAO query runs on first access. The source stays null when database is
        // null.
        EditableLiveData(database?.tripInfoDao()?.getByUnitId(unitId))
    }

    val tripPoints: MutableLiveData<SparseArray<List<TripPoint>>> by lazy {
        MutableLiveData<SparseArray<List<TripPoint>>>()
    }

    val tripDetails: MutableLiveData<TripDetailsDTO> by lazy {
        MutableLiveData<TripDetailsDTO>()
    }

    val remoteHistoryState: MutableLiveData<HistoryState> = MutableLiveData()
    val localHistoryState: MutableLiveData<HistoryState> = MutableLiveData()

    /**
     * Taken from each response's firstItemId and sent back with the next history request.
     */
    var firstAvailableTripId = 0

    /**
     * Does nothing for the same unit. Otherwise it clears the cached details, points and remote
     * list, swaps the saved-list query to the new unit, and resets the timer so the next refresh
     * hits the network.
     */
    fun onUnitChanged(unitId: Long) {
        if (this.unitId == unitId) return

        this.unitId = unitId

        tripDetails.postValue(null)
        tripPoints.postValue(SparseArray<List<TripPoint>>())
        remoteTripHistory.postValue(null)
        localTripHistory.postValue(ArrayList())
        localTripHistory.setDatabaseSourceData(database?.tripInfoDao()?.getByUnitId(unitId))

        lastHistoryDownloadTime = 0
    }

    /**
     * A null lastTripId means refresh from the top, and a non-null id requests the page after it.
     * For example, a refresh 20 seconds after the last success re-posts the cached list with no
     * request.
     */
    fun getTripHistory(lastTripId: Int? = null) {
        val lastFetchTimeValid = lastHistoryDownloadTime != 0L
                && System.currentTimeMillis() - lastHistoryDownloadTime < 30 * 1000

        remoteTripHistory.value?.let {
            if (lastTripId == null && lastFetchTimeValid) {
                remoteTripHistory.postValue(it)
                return
            }
        }

        // Only refreshes are dropped while LOADING, and LOADING is only shown when there is no
        // list yet to display.
        if (lastTripId == null) {
            if (remoteHistoryState.value === HistoryState.LOADING) return
            if (remoteTripHistory.value == null) remoteHistoryState.postValue(HistoryState.LOADING)
        }

        DataClient.getTripHistory(
                lastTripId,
                firstAvailableTripId,
                object : DataClient.Callback<TripInfoListDTO> {
                    override fun onResponse(body: TripInfoListDTO) {
                        lastHistoryDownloadTime = System.currentTimeMillis()

                        if (lastTripId == null) {
                            // Nothing to update when every fetched trip is already at the top of the list
                            remoteTripHistory.value?.let { list ->
                                val currentItems = list.take(body.tripInfoList.size)
                                        .map { it.id }
                                val fetchedItems = body.tripInfoList.map { it.id }
                                // For example, fetched ids [12, 11] against a list starting [12,
                                // 11, 10] return here. Nothing is posted, but the download time
                                // was already updated.
                                if (fetchedItems.all { currentItems.contains(it) }) return
                            }
                        }

                        firstAvailableTripId = body.firstItemId
                        // Paging appends the page to the current list, while a refresh replaces
                        // the whole list.
                        val list = if (lastTripId != null) {
                            remoteTripHistory.value?.let {
                                it + body.tripInfoList
                            } ?: body.tripInfoList
                        } else {
                            body.tripInfoList
                        }

                        if (list.isEmpty()) {
                            remoteHistoryState.postValue(HistoryState.NO_DATA)
                        } else {
                            remoteHistoryState.postValue(HistoryState.LOADED)
                        }

                        remoteTripHistory.postValue(list)
                    }

                    // On a failure an existing list is kept and shown as LOADED. With no list, an
                    // empty one is posted as NO_DATA.
                    override fun onError(errorType: DataClient.ErrorType) {
                        remoteTripHistory.value?.let {
                            remoteHistoryState.postValue(HistoryState.LOADED)
                            remoteTripHistory.postValue(it)
                        } ?: run {
                            remoteHistoryState.postValue(HistoryState.NO_DATA)
                            remoteTripHistory.postValue(ArrayList())
                        }
                    }
                })
    }

    /**
     * A cache hit re-posts the same array so observers react again. On a miss, the database is
     * queried, and an empty result or a failed query falls back to downloadTripPoints.
     */
    fun getTripPoints(tripInfo: TripInfo) {
        selectedTripId = tripInfo.id

        tripPoints.value?.let {
            if (it.get(tripInfo.id) != null) {
                tripPoints.postValue(it)
                return
            }
        }

        database
            ?.runQueryAsync(
                { db -> db.tripPointDao().getByTripIdSynchronized(tripInfo.id, unitId) },
                { result: List<TripPoint>? ->
                    if (result == null || result.isEmpty()) {
                        downloadTripPoints(tripInfo)
                    } else {
                        onTripPointsLoaded(result)
                    }
                },
                {
                    downloadTripPoints(tripInfo)
                }
            )
    }

    /**
     * An empty response leaves the cache unchanged. An error only hides the loading indicator.
     */
    private fun downloadTripPoints(tripInfo: TripInfo) {
        loadingState.postValue(Pair(true, R.string.loading))
        DataClient.getTripPoints(
                tripInfo.id,
                tripInfo.startId,
                tripInfo.endId,
                callback = object : DataClient.Callback<List<TripPoint>> {
                    override fun onResponse(body: List<TripPoint>) {
                        loadingState.postValue(Pair(false, null))
                        if (body.isNotEmpty()) onTripPointsLoaded(body)
                    }

                    override fun onError(errorType: DataClient.ErrorType) {
                        loadingState.postValue(Pair(false, null))
                    }
                }
        )
    }

    /**
     * Keys by the first point's tripId, so result must be non-empty, which both callers check. The
     * existing array is changed in place and the same instance is re-posted.
     */
    private fun onTripPointsLoaded(result: List<TripPoint>) {
        val newCopy = (tripPoints.value ?: SparseArray<List<TripPoint>>()).apply {
            put(result.first().tripId, result)
        }
        tripPoints.postValue(newCopy)
    }

    /**
     * Toggles the stored state of the trip shown in tripDetails. Nothing happens when no details
     * exist.
     */
    fun onSaveItemSelected() {
        tripDetails.value?.let {
            if (it.isSavedInDB)
                removeTrip(it.tripId)
            else
                saveTrip(it.tripId)
        }
    }

    /**
     * Looks the trip up in the remote list, then the saved list. Nothing is written unless its
     * points are already cached in tripPoints. Info and points are inserted in one transaction.
     */
    private fun saveTrip(tripId: Int) {
        val tripInfo = remoteTripHistory.value?.firstOrNull { it.id == tripId }
            ?: localTripHistory.value?.firstOrNull { it.id == tripId }

        tripInfo?.let { _tripInfo ->
            tripPoints.value?.get(tripId)?.let { tripPoints ->
                database?.runInTransactionAsync(
                    { db: AutoPatrolDatabase ->
                        db.tripInfoDao().insert(_tripInfo)
                        db.tripPointDao().insert(*tripPoints.toTypedArray())
                    },
                    {
                        // Details are only updated if they still describe this trip, since the
                        // selection may have changed while the transaction ran.
                        tripDetails.value?.let { details ->
                            if (details.tripId == tripId) {
                                details.isSavedInDB = true
                                tripDetails.postValue(details)
                            }
                        }

                        // Re-queries so the saved list includes the new trip.
                        localTripHistory.setDatabaseSourceData(
                            database?.tripInfoDao()?.getByUnitId(unitId)
                        )
                    },
                    {
                        it.printStackTrace()
                    }
                )
            }
        }
    }

    /**
     * Points are deleted before the trip info in the same transaction. Failures have no handler
     * here.
     */
    private fun removeTrip(tripId: Int) {
        database?.runInTransactionAsync(
            { db: AutoPatrolDatabase ->
                db.tripPointDao().deleteByTripId(tripId, unitId)
                db.tripInfoDao().deleteById(tripId, unitId)
            },
            {
                tripDetails.value?.let { details ->
                    if (details.tripId == tripId) {
                        details.isSavedInDB = false
                        tripDetails.postValue(details)
                    }
                }

                localTripHistory.setDatabaseSourceData(
                    database?.tripInfoDao()?.getByUnitId(unitId)
                )
            }
        )
    }

    /**
     * The count query decides whether the trip is already saved, and a failed query is treated as
     * not saved. list must be non-empty because first() is called on it.
     */
    fun calculateTripDetails(list: List<TripPoint>) {
        database?.runQueryAsync(
            {
                database?.tripInfoDao()?.countById(list.first().tripId, unitId) != 0
            },
            { isSavedInDB ->
                calculateTripDetails(isSavedInDB ?: false, list)
            },
            {
                calculateTripDetails(false, list)
            }
        )
    }

    /**
     * Start and end times come from the first and last points, and maxSpeed is the largest point
     * speed seen.
     */
    private fun calculateTripDetails(isSavedInDB: Boolean, list: List<TripPoint>) = launch {
        val details = TripDetailsDTO().apply {
            tripId = list.first().tripId
            startTime = list.first().timestamp
            endTime = list.last().timestamp
            this.isSavedInDB = isSavedInDB
        }

        // Distance is the sum of straight-line metres between consecutive points from
        // Location.distanceBetween. For example, legs of 100 m and 150 m over 50000 ms give 250 m
        // / 50 s = 5 m/s, which is 18 km/h.
        for (i in list.indices) {
            val point = list[i]
            if (point.speed > details.maxSpeed)
                details.maxSpeed = point.speed

            if (i != 0) {
                val prev = list[i - 1]
                val result = FloatArray(1)
                Location.distanceBetween(prev.lat, prev.lng, point.lat, point.lng, result)
                details.distance += result[0].toDouble()
            }
        }

        // metres per second converted to km/h
        details.averageSpeed = details.distance /
                ((details.endTime - details.startTime) / 1000).toDouble() * 3.6

        tripDetails.postValue(details)
    }

    /**
     * Releases the saved list's database source before the base class clears the rest.
     */
    override fun onCleared() {
        localTripHistory.releaseSourceData()
        super.onCleared()
    }
}
