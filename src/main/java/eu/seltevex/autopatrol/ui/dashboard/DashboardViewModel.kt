/*
 * Runs a unit dashboard: it holds the unit's last state config as live data, taken from the
 * database and replaced by network replies, plus flags for pending GPSS and switch commands.
 * startStateUpdates fetches once, and each reply or error schedules the next fetch
 * STATE_UPDATE_PERIOD ms later while polling stays on. Commands either go through DataClient,
 * which raises a waiting flag and the loading state and refetches on success, or go out as SMS,
 * which update the shown state straight away. All coroutines run on the main dispatcher under one
 * job, which onCleared cancels.
 */
package eu.seltevex.autopatrol.ui.dashboard

import android.app.Activity
import android.app.Application

import androidx.lifecycle.MutableLiveData

import eu.seltevex.autopatrol.R
import eu.seltevex.autopatrol.data.DistanceUnit
import eu.seltevex.autopatrol.data.UnitConfig
import eu.seltevex.autopatrol.data.dto.BasicUnitInfo
import eu.seltevex.autopatrol.data.dto.STConfig
import eu.seltevex.autopatrol.net.DataClient
import eu.seltevex.autopatrol.net.SocketService
import eu.seltevex.autopatrol.sms.OutParser
import eu.seltevex.autopatrol.sms.Sms
import eu.seltevex.autopatrol.ui.IdAwareBaseViewModel
import eu.seltevex.autopatrol.util.EditableLiveData
import eu.seltevex.autopatrol.util.MessageType

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DashboardViewModel(application: Application, unitId: Long) : IdAwareBaseViewModel(application, unitId), CoroutineScope {

	companion object{

		//In ms
		const val STATE_UPDATE_PERIOD = 8000L

	}

	/**
	 * The setters change the existing instance and post it again, so observers receive the same
	 * object with one flag changed.
	 */
	class WaitingState {

		var waitingForGpss: Boolean = false
		var waitingForSwitch: Boolean = false

	}

	/**
	 * Makes handleUnitConnection ignore calls for 1000 ms after one is accepted.
	 */
	private var accessTimeoutActive = false
	private var stateUpdatesOn = false

	private val job = Job()
	/**
	 * Holds at most one pending poll tick, because updateCurrentState cancels the previous one
	 * before launching the next.
	 */
	private var pollJob: Job? = null
	override val coroutineContext: CoroutineContext = job + Dispatchers.Main

	/**
	 * Without a database this wraps an empty MutableLiveData, so the value stays null until a
	 * network reply is posted.
	 */
	val unitState: EditableLiveData<STConfig> by lazy {
		EditableLiveData(database?.autoPatrolUnitDao()?.getLastSTConfigById(id) ?: MutableLiveData())
	}

	val waitingState by lazy {
		MutableLiveData<WaitingState>()
	}

	/**
	 * The database source switches to the new unit's config only when basic info exists and
	 * dataMode is false; otherwise the source is set to null.
	 */
	fun unitChanged(newId: Long) {
		id = newId

		database?.runQueryAsync<BasicUnitInfo?>({ it.autoPatrolUnitDao().getBasicInfo(id) }, { info ->

			val data = if (info != null && !info.dataMode) {
				database?.autoPatrolUnitDao()?.getLastSTConfigById(id)
			} else null

			unitState.setDatabaseSourceData(data)

		})
	}

	fun startStateUpdates() {
		// Stops a second call from starting a parallel polling chain.
		if (stateUpdatesOn) return
		stateUpdatesOn = true

		getCurrentState(true)
	}

	/**
	 * The pending tick is cancelled here; a request already in flight sees the flag off and
	 * schedules no further tick.
	 */
	fun stopStateUpdates() {
		stateUpdatesOn = false
		pollJob?.cancel()
	}

	override fun onCleared() {
		super.onCleared()
		job.cancel()
	}

	private fun updateCurrentState() {
		pollJob?.cancel()
		pollJob = launch {
			delay(STATE_UPDATE_PERIOD)

			if (!stateUpdatesOn) return@launch
			// While a command is loading, the fetch is put off by another full period. For
			// example, a send that is still loading at 8 s pushes the fetch to 16 s.
			if (loadingState.value?.first == true) updateCurrentState()
			else getCurrentState(true)
		}
	}

	/**
	 * Polling passes true and leaves loadingState alone. A command refresh passes false and clears
	 * the loading state that the command set.
	 */
	fun getCurrentState(scheduleUpdate: Boolean = false) {
		DataClient.getSTConfig(object : DataClient.Callback<STConfig> {
			override fun onResponse(body: STConfig) {
				body.isValid = true
				if (!scheduleUpdate)
					loadingState.postValue(Pair(false, null))
				else {
					if (stateUpdatesOn) updateCurrentState()
				}
				unitState.postValue(body)
				// Only a changed distance unit is posted and written to the database, so repeated
				// polls don't write it again.
				if (body.distanceUnit != UnitConfig.distanceUnit.value) {
					UnitConfig.distanceUnit.postValue(body.distanceUnit)

					// Update unit info. Distance unit changed.
					updateDistanceUnitInDB(body.distanceUnit)
				}
			}

			override fun onError(errorType: DataClient.ErrorType) {
				if (!scheduleUpdate)
					loadingState.postValue(Pair(false, null))
				else {
					if (stateUpdatesOn) updateCurrentState()
				}
				// On failure the shown state is replaced by a fresh default STConfig, not left at
				// the last good value.
				unitState.postValue(STConfig())
			}

		})
	}

	private fun updateDistanceUnitInDB(distanceUnit: DistanceUnit) {
		database?.runInTransactionAsync({
			it.autoPatrolUnitDao().setDistanceUnit(id, distanceUnit)
		})
	}

	private fun updateStateInDb(state: STConfig) {
		database?.runInTransactionAsync({
			it.autoPatrolUnitDao().setGPSSState(id, state.isAdvancedGuardOn)
		})
	}

	fun sendGpssData(on: Boolean) {
		setWaitingForGpss(true)
		loadingState.postValue(Pair(true, R.string.sending))
		DataClient.setBoolean(MessageType.GPSS, on, object : DataClient.Callback<Boolean> {
			override fun onResponse(body: Boolean) {
				getCurrentState()
				setWaitingForGpss(false)
			}

			override fun onError(errorType: DataClient.ErrorType) {
				loadingState.postValue(Pair(false, null))
				setWaitingForGpss(false)
			}

		})
	}

	fun sendGpssSms(activity: Activity, on: Boolean) {
		setGpssState(on)
		sendSms(activity, Sms(preferences.unitPhoneNumber, OutParser.parseGPSS(on, preferences.unitPin)))
	}

	fun sendSwitchData(on: Boolean) {
		// The relay time DTO is read only when switching on, and null is sent otherwise. The
		// lookup uses preferences.unitId, not id.
		database?.runQueryAsync({ if (on) it.autoPatrolUnitDao().getByIdSynchronized(preferences.unitId).dashboardRelayTimeDTO else null }, { dto ->
			setWaitingForSwitch(true)
			loadingState.postValue(Pair(true, R.string.sending))
			DataClient.setSwitch(object : DataClient.Callback<Boolean> {
				override fun onResponse(body: Boolean) {
					getCurrentState()
					setWaitingForSwitch(false)
				}

				override fun onError(errorType: DataClient.ErrorType) {
					loadingState.postValue(Pair(false, null))
					setWaitingForSwitch(false)
				}

			}, dto)
		})
	}

	fun sendSwitchSms(activity: Activity, on: Boolean) {
		database?.runQueryAsync({ if (on) it.autoPatrolUnitDao().getByIdSynchronized(preferences.unitId).dashboardRelayTimeDTO else null }, { dto ->
			setRelayState(on)
			sendSms(activity, Sms(preferences.unitPhoneNumber, OutParser.parseSwitch(dto, preferences.unitPin)))
		})
	}

	fun sendPositionSms(activity: Activity) {
		sendSms(activity, Sms(preferences.unitPhoneNumber, OutParser.parsePosition(preferences.unitPin)))
	}

	/**
	 * Changes the current object in place, stores the GPSS flag for the unit and posts the object
	 * without waiting for the unit's reply.
	 */
	private fun setGpssState(state: Boolean) {
		val value = unitState.value ?: STConfig()
		value.isAdvancedGuardOn = state
		updateStateInDb(value)
		unitState.postValue(value)
	}

	private fun setRelayState(state: Boolean) {
		val value = unitState.value ?: STConfig()
		value.isRelayOn = state
		unitState.postValue(value)
	}

	private fun setWaitingForGpss(isWaiting: Boolean) {
		val value = waitingState.value ?: WaitingState()
		value.waitingForGpss = isWaiting
		waitingState.postValue(value)
	}

	private fun setWaitingForSwitch(isWaiting: Boolean) {
		val value = waitingState.value ?: WaitingState()
		value.waitingForSwitch = isWaiting
		waitingState.postValue(value)
	}

	/**
	 * Acts as a toggle: when disconnected it reconnects, and in any other state it disconnects. If
	 * no success callback has arrived 8000 ms after a reconnect, onConnectingTooLong is called.
	 */
	fun handleUnitConnection(onConnectingTooLong: (() -> Unit)? = null) {
		if (accessTimeoutActive) return
		accessTimeoutActive = true

		launch {
			delay(1000)
			accessTimeoutActive = false

		}

		SocketService.instance.apply {
			when (SocketService.state.value) {
				SocketService.State.DISCONNECTED -> {
					var connected = false
					reconnect(object : SocketService.ConnectionCallback{

						override fun onConnectionSuccessful() {
							connected = true
						}

						override fun onConnectionFailed() {

						}

					})

					launch {
						delay(8000)
						if(!connected)
							onConnectingTooLong?.invoke()
					}
				}
				else -> disconnect()
			}
		}

	}

}
