/*
 * Turns each unit query or setting into a Call.Request tagged with a MessageType and an optional
 * byte payload, and hands it to SocketService with a handler that parses the reply and reports to
 * a Callback. Every request goes through send, which fails at once with DISCONNECTED when the
 * socket is down and otherwise reports an error reply by its errorType. Reads parse the reply data
 * with InParser or TripParser, while writes go through set, which reports only whether the reply
 * matches the type's responseId. Trip points arrive in chunks of up to HISTORY_LIST_SIZE per
 * answer and at most MAX_TRIP_LIST_SIZE per request, so getLastTrip and getTripPoints buffer
 * chunks across the answers of one call and chain further requests until a stop condition is met.
 */
package eu.seltevex.autopatrol.net

import android.util.Log

import eu.seltevex.autopatrol.App
import eu.seltevex.autopatrol.data.UnitConfig
import eu.seltevex.autopatrol.data.dto.AlarmMessagesDTO
import eu.seltevex.autopatrol.data.dto.AreaDTO
import eu.seltevex.autopatrol.data.dto.RelayTimeDTO
import eu.seltevex.autopatrol.data.dto.STConfig
import eu.seltevex.autopatrol.data.dto.TripInfoListDTO
import eu.seltevex.autopatrol.data.dto.UnitState
import eu.seltevex.autopatrol.model.AuthorizedPhone
import eu.seltevex.autopatrol.model.AutoPatrolUnitTexts
import eu.seltevex.autopatrol.model.TripPoint
import eu.seltevex.autopatrol.util.AreaType
import eu.seltevex.autopatrol.util.MessageType
import eu.seltevex.autopatrol.util.toExtendedHexByteArray
import eu.seltevex.autopatrol.util.toHexByte
import eu.seltevex.autopatrol.util.toHexByteArray

import java.nio.charset.Charset

import kotlin.math.max

object DataClient {

    // ============================ CONFIG ===================================

    fun getConfig(callback: Callback<UnitConfig>) {
        send(Call.Request(MessageType.CONFIG), callback) {
            val config = InParser.parseConfig(it.data!!)
            // UnitConfig is updated before the callback runs, so code reacting to onResponse
            // already sees the new config.
            UnitConfig.update(config)
            callback.onResponse(config)
        }
    }

    fun getSTConfig(callback: Callback<STConfig>) {
        send(Call.Request(MessageType.ST_CONFIG), callback) {
            callback.onResponse(InParser.parseSTConfig(it.data!!))
        }
    }

    fun getState(callback: Callback<UnitState>) {
        send(Call.Request(MessageType.STATE), callback) {
            callback.onResponse(InParser.parseState(it.data!!))
        }
    }

    fun getTextConfig(callback: Callback<AutoPatrolUnitTexts>) {
        send(Call.Request(MessageType.TXT_CONFIG), callback) {
            callback.onResponse(InParser.parseTextConfig(it.data!!))
        }
    }

    // ============================ /CONFIG ==================================

    // ============================= TRIPS ===================================

    fun getTripHistory(lastTripId: Int?, firstAvailableTripId: Int = 0, callback: Callback<TripInfoListDTO>) {
        // With no starting id the request carries no payload; otherwise the page is the
        // HISTORY_LIST_SIZE trips just below lastTripId, clamped at firstAvailableTripId.
        val call = if (lastTripId == null) {
            Log.d("=====TEST====", "Requesting 32 items. No starting id. First available id is $firstAvailableTripId.")
            Call.Request(MessageType.HISTORY_TRIP_LIST)
        } else {
            // When the oldest available trip is already loaded, no request is sent: an empty list
            // carrying firstItemId is delivered at once and the function returns.
            val id = if (lastTripId == firstAvailableTripId)
                return TripInfoListDTO()
                    .apply { firstItemId = firstAvailableTripId }
                    .let { callback.onResponse(it) }
            else max(lastTripId - HISTORY_LIST_SIZE, firstAvailableTripId)

            // Example: lastTripId 100 with first 0 gives id 68 and amount 32, covering 68 to 99;
            // lastTripId 40 with first 20 gives id max(8, 20) = 20 and amount 20, covering 20 to
            // 39.
            val amount = if (id > firstAvailableTripId) HISTORY_LIST_SIZE else lastTripId - firstAvailableTripId

            Log.d("=====TEST====", "Requesting $amount items starting with id $id. First available id is $firstAvailableTripId.")

            // The payload is the starting id in the extended hex encoding, followed by the count.
            Call.Request(MessageType.HISTORY_TRIP_LIST, id.toExtendedHexByteArray() + amount.toHexByteArray())
        }

        // The unit id is read once, before the request, and is passed to the parser for the whole
        // reply.
        val unitId = App.preferences.unitId
        send(call, callback) {
            callback.onResponse(TripParser.parseTripInfoList(unitId, it.data!!))
        }
    }

    fun getLastTrip(
        lastTimestamp: Long,
        isIgnitionOn: Boolean,
        callback: Callback<List<TripPoint>>
    ) {
        val unitId = App.preferences.unitId

        // Multi-answer, so the handler below runs once per chunk that arrives for this one
        // request.
        val call = Call.Request(MessageType.LAST_TRIP, isMultiAnswer = true)

        val lastData: MutableList<TripPoint> = mutableListOf() // List with older data, waiting to be returned

        Log.d("=====TEST====", "Requesting last trip.")

        send(call, callback) { response ->
            val receivedData = TripParser.parseTripPointList(-1, unitId, response.data!!)

            // The last point of the chunk decides whether to stop; it is null when the chunk is
            // empty.
            val previousPoint = receivedData.lastOrNull()

            Log.d("=====TEST====", "Received ${receivedData.size} items starting with id ${receivedData.firstOrNull()?.id} and ending with id ${previousPoint?.id}.")

            // This branch stops when the chunk is short without completing a batch of 255, when it
            // is empty, when the ignition is off at its last point, or when it has reached
            // lastTimestamp. Example: seven full chunks of 32 buffer 224 points, and an eighth
            // chunk of 31 makes 255, so it falls to the next branch instead.
            if ((receivedData.size < HISTORY_LIST_SIZE && receivedData.size + lastData.size != MAX_TRIP_LIST_SIZE)
                || previousPoint == null
                || !previousPoint.ignitionOn
                || previousPoint.timestamp == lastTimestamp) {
                Log.d("=====TEST====", "Adding data to lastData and calling onResponse")

                call.handled = true
                callback.onResponse(lastData + receivedData)

            } else if (receivedData.size + lastData.size == MAX_TRIP_LIST_SIZE) {

                // Give up when the buffered data spans a day or more
                if (isIgnitionOn && lastData.minByOrNull { it.timestamp }
                        .let { lastTimestamp - (it?.timestamp ?: lastTimestamp) } >= 86400000L) {
                    // The span runs from lastTimestamp back to the oldest point in lastData, which
                    // excludes this chunk; 86400000 ms is one day, and the check applies only
                    // while the ignition is on.
                    callback.onError(ErrorType.TOO_MUCH_DATA)
                    return@send
                }

                // The download continues after the highest id received, and the 255 points
                // collected so far go along as previousResult with callCount 1, which
                // getTripPoints uses to count the points of its own batch.
                val lastHalf = receivedData.maxByOrNull { it.id }!!

                val startingId = lastHalf.id + 1

                getTripPoints(-1, startingId, lastTimestamp = lastTimestamp, callback = callback, previousResult = lastData + receivedData, callCount = 1)
            } else {
                Log.d("=====TEST====", "Adding data to lastData and waiting")
                // The same call keeps receiving responses because it was created as a multi-answer request,
                // so pieces are kept until the batch ends.
                lastData += receivedData
            }
        }
    }

    /**
     * Requests up to MAX_TRIP_LIST_SIZE points from startPointId and recurses from the next id
     * each time a batch fills, carrying everything received in previousResult; callCount is the
     * number of full batches already held in previousResult.
     */
    fun getTripPoints(tripId: Int, startPointId: Int, endPointId: Int? = null, lastTimestamp: Long? = null, callback: Callback<List<TripPoint>>, previousResult: List<TripPoint> = listOf(), callCount: Int = 0) {
        // Hard stop after 1000 chained requests: whatever has been collected is delivered as the
        // result.
        if (callCount == 1000) {
            callback.onResponse(previousResult)
            return
        }

        var amount = MAX_TRIP_LIST_SIZE

        // With an end id, the count is trimmed to the inclusive range. Example: start 10 and end
        // 40 give 31, while a difference of 255 or more keeps 255.
        if (endPointId != null) {
            endPointId.minus(startPointId).let {
                if (it < MAX_TRIP_LIST_SIZE) {
                    amount = it + 1
                }
            }
        }

        val unitId = App.preferences.unitId

        Log.d("=====TEST====", "Requesting $amount items starting with id $startPointId. End id is $endPointId and lastTimeStamp is $lastTimestamp")

        // A mutable copy that gathers chunks across the answers of this one request, leaving
        // previousResult itself unchanged.
        val previousData = previousResult.toMutableList()

        // The last flag is set only when more than HISTORY_LIST_SIZE points are asked for.
        val call = Call.Request(MessageType.TRIP_POINTS,startPointId.toExtendedHexByteArray() + amount.toHexByteArray(), false, amount > HISTORY_LIST_SIZE)
        send(call, callback) {
            val receivedData = TripParser.parseTripPointList(tripId, unitId, it.data!!)

            val previousPoint = receivedData.lastOrNull()

            Log.d("=====TEST====", "Received ${receivedData.size} items starting with id ${receivedData.firstOrNull()?.id} and ending with id ${previousPoint?.id}${if (lastTimestamp != null) " and timeStamp ${previousPoint?.timestamp}, which is ${previousPoint?.timestamp?.minus(lastTimestamp)} from lastTimeStamp." else "."} Previous data size is ${previousData.size}, this batch size is ${previousData.size + receivedData.size - callCount * MAX_TRIP_LIST_SIZE}")

            // Continues only if amount is not exactly 32, the chunk is not empty, the end id has
            // not been reached, and the chunk is full or the batch has reached 255. When
            // lastTimestamp is given, the ignition must also still be on and lastTimestamp not yet
            // reached. The batch count subtracts the callCount * 255 points inherited from earlier
            // requests.
            if (amount != HISTORY_LIST_SIZE && previousPoint != null && (endPointId == null || previousPoint.id != endPointId) && (receivedData.size >= HISTORY_LIST_SIZE || previousData.size + receivedData.size - callCount * MAX_TRIP_LIST_SIZE == MAX_TRIP_LIST_SIZE) && (lastTimestamp == null || previousPoint.ignitionOn) && (lastTimestamp == null || previousPoint.timestamp != lastTimestamp))
                // A full batch of 255 chains a new request from the next id, with callCount raised
                // by one.
                if (previousData.size + receivedData.size - callCount * MAX_TRIP_LIST_SIZE == MAX_TRIP_LIST_SIZE) {
                    getTripPoints(tripId, previousPoint.id + 1, endPointId, lastTimestamp, callback, previousData + receivedData, callCount + 1)
                } else {
                    Log.d("=====TEST====", "Adding data to lastData and waiting")

                    // A partial batch is buffered while the handler waits for the next chunk of
                    // the same call.
                    previousData += receivedData
                }
            else {
                // Any stop condition ends the download with everything gathered so far.
                call.handled = true

                callback.onResponse(previousData + receivedData)
                Log.d("=====TEST====", "Adding data to lastData and calling onResponse")

            }
        }
    }

    fun getLastPosition(callback: Callback<TripPoint?>) {
        getPosition(callback, Call.Request(MessageType.LAST_POSITION))
    }

    fun getNextPosition(callback: Callback<TripPoint?>) {
        // The request is built from the raw request id byte, and then the type and a 70000 ms
        // timeout are set on it.
        getPosition(callback, Call.Request(byteArrayOf(MessageType.NEXT_POSITION.requestId!!)).apply {
            type = MessageType.NEXT_POSITION
            timeout = 70000L
        })
    }

    private fun getPosition(callback: Callback<TripPoint?>, call: Call.Request) {
        val unitId = App.preferences.unitId

        send(call, callback) {
            // Of the points in the reply, the one with the newest timestamp is delivered, or null
            // when the reply has none.
            callback.onResponse(TripParser.parseTripPointList(-1, unitId, it.data!!).sortedByDescending {it.timestamp}.getOrNull(0))
        }
    }

    // ============================= /TRIPS ==================================

    // ============================= A ==================================

    fun getAConfig(callback: Callback<List<AreaDTO>>) {
        send(Call.Request(MessageType.A_CONFIG), callback) {
            callback.onResponse(InParser.parseAConfig(it.data!!))
        }
    }

    // ============================= /A ==================================

    // ============================= CREDIT ==================================

    fun getCredit(command: String, callback: Callback<String>) {
        val type = MessageType.CREDIT
        // The command text is sent as UTF-8 bytes, and the reply is decoded as text for the CREDIT
        // type.
        send(Call.Request(type, command.toByteArray(Charset.forName("UTF-8"))), callback) {
            callback.onResponse(InParser.parseString(type, it.data!!))
        }
    }

    // ============================= /CREDIT ==================================

    // ============================= FW ==================================

    fun getFirmware(callback: Callback<Pair<String, String>>) {
        send(Call.Request(MessageType.FW), callback) {
            callback.onResponse(InParser.parseFirmware(it.data!!))
        }
    }

    // ============================= /FW ==================================

    // ============================= OUT METHODS ===================================

    fun setBoolean(messageType: MessageType, value: Boolean, callback: Callback<Boolean>) {
        set(Call.Request(messageType, byteArrayOf(value.toHexByte()), true), callback)
    }

    fun setInt(messageType: MessageType, value: Int, callback: Callback<Boolean>) {
        set(Call.Request(messageType, value.toHexByteArray(), true), callback)
    }

    fun setText(messageType: MessageType, callback: Callback<Boolean>, text: String) {
        set(Call.Request(messageType, text.toByteArray(Charset.forName("UTF-8")), true), callback)
    }

    fun setAuthorizedPhones(callback: Callback<Boolean>, authorizedPhones: Collection<AuthorizedPhone>) {
        set(Call.Request(MessageType.PHONE, OutParser.parsePhones(authorizedPhones), true), callback)
    }

    fun setPeriod(callback: Callback<Boolean>, alarmMessagesDTO: AlarmMessagesDTO) {
        set(Call.Request(MessageType.PERIOD, OutParser.parsePeriod(alarmMessagesDTO), true), callback)
    }

    fun setRelay(callback: Callback<Boolean>, relayTimeDTO: RelayTimeDTO) {
        set(Call.Request(MessageType.RELAY, OutParser.parseRelay(relayTimeDTO), true), callback)
    }

    fun setSwitch(callback: Callback<Boolean>, relayTimeDTO: RelayTimeDTO?) {
        set(Call.Request(MessageType.RELAY_SWITCH, OutParser.parseSwitch(relayTimeDTO), true), callback)
    }

    /**
     * The payload repeats the TURN_OFF request id byte.
     */
    fun setUnitOff(callback: Callback<Boolean>) {
        set(Call.Request(MessageType.TURN_OFF, byteArrayOf(MessageType.TURN_OFF.requestId!!), true), callback)
    }

    /**
     * The payload is the STOP request id byte followed by the value as one byte.
     */
    fun setStop(value: Boolean, callback: Callback<Boolean>) {
        set(Call.Request(MessageType.STOP, byteArrayOf(MessageType.STOP.requestId!!, value.toHexByte()), true), callback)
    }

    fun setArea(callback: Callback<Boolean>, areaType: AreaType, areaDTO: AreaDTO? = null) {
        // Entry areas go to AREA1 and every other AreaType goes to AREA2; without an AreaDTO, the
        // request carries no payload.
        val type = if (areaType == AreaType.ENTRY_AREA) MessageType.AREA1 else MessageType.AREA2
        set(if (areaDTO != null) Call.Request(type, OutParser.parseArea(areaDTO), true) else Call.Request(type, requiresConfirmation = true), callback)
    }

    fun reset(callback: Callback<Boolean>) {
        set(Call.Request(MessageType.RESET, requiresConfirmation = true), callback)
    }

    fun sendCancel(messageTypeToCancel: MessageType) {
        // Cancelling is skipped when there is no connection, and nothing is reported back.
        if (SocketService.instance.isConnected)
            SocketService.instance.cancelLastCall(messageTypeToCancel)
    }

    private fun set(call: Call.Request, callback: Callback<Boolean>) {
        send(call, callback) {
            // Success means the reply's byte at index 1 equals the type's responseId; missing data
            // or a reply shorter than two bytes gives false, not an error.
            callback.onResponse(it.data?.getOrNull(1) == call.type!!.responseId)
        }
    }

    // ============================= /OUT METHODS ===================================

    private fun <T> send(
        call: Call.Request,
        callback: Callback<T>,
        onResponse: (Call.Response) -> Unit
    ) {
        // A request made while disconnected never reaches SocketService; the error goes straight
        // to the callback.
        if (!SocketService.instance.isConnected)
            return callback.onError(ErrorType.DISCONNECTED)

        // Error replies without their own errorType are reported as OTHER.
        SocketService.instance.send(
            Call(call, onResponse) { response ->
                callback.onError(response?.errorType ?: ErrorType.OTHER)
            }
        )
    }

    /**
     * Results and failures of every DataClient request arrive through this interface.
     */
    interface Callback<T> {
        fun onResponse(body: T)
        fun onError(errorType: ErrorType)
    }

    /**
     * Within this object, DISCONNECTED comes from send, TOO_MUCH_DATA from getLastTrip and OTHER
     * as the fallback; the rest arrive only through the errorType of an error reply.
     */
    enum class ErrorType {
        DISCONNECTED,
        TIMEOUT,
        CANCELLED,
        WRONG_RESPONSE,
        OTHER,
        TOO_MUCH_DATA
    }

    /**
     * The points per chunk and the trip history page size; getTripPoints finishes after the first
     * answer when exactly this many points are requested.
     */
    const val HISTORY_LIST_SIZE = 32
    /**
     * The most points that one trip point request asks for, and also the size of a full batch that
     * triggers a follow-up request.
     */
    const val MAX_TRIP_LIST_SIZE = 255
}
