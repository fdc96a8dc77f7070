/*
 * Tracks the vehicle's latest position and current trip as LiveData, fed by a sequential polling
 * loop through DataClient. startPositionUpdates fetches the last position if none is known, then
 * each response asks for the next one while arePositionUpdatesOn stays set. stopPositionUpdates
 * clears the flag and sends a cancel for the pending request. getLastTrip pauses polling, loads
 * the trip ending at the known position, merges it with that position and restarts polling.
 */
package eu.seltevex.autopatrol.ui.dashboard

import android.app.Application
import androidx.lifecycle.MutableLiveData
import eu.seltevex.autopatrol.R
import eu.seltevex.autopatrol.model.TripPoint
import eu.seltevex.autopatrol.net.DataClient
import eu.seltevex.autopatrol.ui.BaseViewModel
import eu.seltevex.autopatrol.util.MessageType

class LocationViewModel(application: Application) : BaseViewModel(application) {

    /**
     * Decides whether each position response chains another request; only startPositionUpdates
     * sets it, while stopPositionUpdates and any non-cancel error clear it.
     */
    private var arePositionUpdatesOn = false
    val lastPosition: MutableLiveData<TripPoint> by lazy { MutableLiveData<TripPoint>() }
    val lastTrip: MutableLiveData<List<TripPoint>> by lazy { MutableLiveData<List<TripPoint>>() }
    val isLoading = MutableLiveData<Boolean>()

    private val onPositionResponse = object: DataClient.Callback<TripPoint?> {
        override fun onResponse(body: TripPoint?) {
            isLoading.postValue(false)
            body?.let { newPosition ->
                lastPosition.postValue(newPosition)
                // The trip grows only once getLastTrip has given lastTrip a value. If its last
                // point had ignition on, the new point is appended. Otherwise a new point with
                // ignition on starts a fresh trip. With ignition off in both, the trip stays as it
                // is.
                lastTrip.value?.let { currentTrip ->
                    if (currentTrip.lastOrNull()?.ignitionOn == true) {
                        lastTrip.postValue(currentTrip + newPosition)
                    } else if (newPosition.ignitionOn) {
                        lastTrip.postValue(listOf(newPosition))
                    }
                }
            }
            // Chaining here means only one position request is in flight, and the next is sent
            // after the previous answer.
            if (arePositionUpdatesOn) {
                getNextPosition()
            }
        }

        override fun onError(errorType: DataClient.ErrorType) {
            // A cancel comes only from stopPositionUpdates, which already cleared the flag; it may
            // arrive after a restart has set it again.
            if (errorType != DataClient.ErrorType.CANCELLED) arePositionUpdatesOn = false
            isLoading.postValue(false)
        }
    }

    fun startPositionUpdates() {
        // The guard keeps a second call from starting a parallel loop.
        if (!arePositionUpdatesOn) {
            arePositionUpdatesOn = true
            // With a known position, the last-position fetch is skipped and polling goes straight
            // to the next position.
            if (lastPosition.value != null) {
                getNextPosition()
            } else {
                isLoading.postValue(true)
                DataClient.getLastPosition(onPositionResponse)
            }
        }
    }

    private fun getNextPosition() {
        DataClient.getNextPosition(onPositionResponse)
    }

    fun stopPositionUpdates() {
        arePositionUpdatesOn = false
        DataClient.sendCancel(MessageType.NEXT_POSITION)
    }

    /**
     * Does nothing while no position is known, since the trip request uses that position's
     * timestamp and ignition state.
     */
    fun getLastTrip(onTripTooLong: () -> Unit) {
        lastPosition.value?.let { lastPosition ->
            stopPositionUpdates()
            loadingState.postValue(Pair(true, R.string.loading))
            DataClient.getLastTrip(lastPosition.timestamp, lastPosition.ignitionOn, object : DataClient.Callback<List<TripPoint>> {
                override fun onResponse(body: List<TripPoint>) {
                    loadingState.postValue(Pair(false, null))
                    body.takeIf { it.isNotEmpty() }?.let { tripPoints ->
                        LocationViewModel@ this@LocationViewModel.lastPosition.value?.let { currentPosition ->
                            val newTrip = tripPoints.sortedBy { it.timestamp }.toMutableList()
                            val newTripLastPoint = newTrip.lastOrNull()
                            // Example: if the position is at t=100 with ignition on and the newest
                            // trip point is at t=90, the position is appended. If the newest trip
                            // point is at t=110, the position is not appended, and that point
                            // replaces lastPosition instead.
                            if (currentPosition.ignitionOn && currentPosition.timestamp > (newTripLastPoint?.timestamp ?: currentPosition.timestamp - 1)) {
                                newTrip.add(currentPosition)
                            } else if (newTripLastPoint != null && newTripLastPoint.timestamp > currentPosition.timestamp) {
                                LocationViewModel@ this@LocationViewModel.lastPosition.postValue(newTripLastPoint)
                            }
                            lastTrip.postValue(newTrip)
                        } ?: run {
                            lastTrip.postValue(tripPoints.sortedBy { it.timestamp })
                        }
                    }
                    // Polling resumes after any answer; an empty list leaves lastTrip unchanged.
                    startPositionUpdates()
                }

                override fun onError(errorType: DataClient.ErrorType) {
                    LocationViewModel@ this@LocationViewModel.loadingState.postValue(Pair(false, null))
                    startPositionUpdates()
                    // onTripTooLong runs after polling has already restarted.
                    if (errorType == DataClient.ErrorType.TOO_MUCH_DATA) {
                        onTripTooLong()
                    }
                }
            })
        }
    }
}
