/*
 * Keeps one TCP connection to a configurable server, sends queued request calls over it one at a
 * time and routes each incoming reply to the call sent last. connect posts CONNECTING, queues a
 * login Call and starts a RequestThread. That thread opens the socket, starts a ResponseThread,
 * then loops: it takes a call from requestQueue, writes its bytes and sleeps in awaitResponse
 * until a timeout or an interrupt. The ResponseThread reads bytes while lastCall is set and frames
 * replies that end in '\r' or match the success text exactly. Interrupting requestThread is how a
 * reply, a cancellation or a disconnect ends that wait, and failed logins are retried with backoff
 * on a main-looper Handler.
 */
package eu.seltevex.autopatrol.net

import android.os.Handler
import android.os.Looper
import android.util.Log
import eu.seltevex.autopatrol.App
import eu.seltevex.autopatrol.util.ImmediateLiveData
import eu.seltevex.autopatrol.util.MessageType
import eu.seltevex.autopatrol.util.toHexString
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.net.Socket
import java.nio.charset.Charset
import java.util.concurrent.BlockingQueue
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingQueue
import javax.net.SocketFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SocketService private constructor() {

    companion object {

        /**
         * Lazily created singleton held by Holder; the constructor is private, so this is the only
         * instance.
         */
        val instance by lazy { Holder.INSTANCE }

        /**
         * Read when a RequestThread runs, so a change takes effect on the next connect.
         */
        var server = "server.example"
        var port = 5556

        /**
         * The login reply is decoded as UTF-8 and compared with this text; the ResponseThread also
         * passes a buffer that equals it exactly straight to handleResponse, without waiting for a
         * '\r'.
         */
        const val CONNECTION_SUCCESSFUL = "CONNECTION SUCCESSFUL"

        const val TAG = "SocketService"
        /**
         * Default time awaitResponse sleeps when the last request gives no timeout of its own.
         */
        const val TIMEOUT = 20000L
        const val MAX_NUMBER_OF_RECONNECTS = 200
        /**
         * A call taken from the queue later than this after its creation fails with TIMEOUT
         * instead of being sent.
         */
        const val QUEUE_TIMEOUT = 30_000L
        const val SEND_WAIT_TIME = 1_000L

        const val DATA_MODE_SETUP_WAIT_TIME = 20_000L
        /**
         * Connection state for observers; it is posted from worker threads as well as the main
         * thread.
         */
        val state = ImmediateLiveData<State>()
    }

    private object Holder {
        val INSTANCE = SocketService()
    }

    /**
     * Each constant carries a mutable causedByServer, and an enum constant exists only once, so
     * setting it on DISCONNECTED changes what every observer of that constant reads.
     */
    enum class State : StateTrigger {
        DISCONNECTED {
            override var causedByServer = false
        },
        CONNECTING {
            override var causedByServer = false
        },
        CONNECTED {
            override var causedByServer = false
        },
        DISABLED {
            override var causedByServer = false
        }
    }

    interface StateTrigger {
        var causedByServer: Boolean
    }

    /**
     * Internal link status; both thread loops keep running only while isConnected is true.
     */
    class SocketState(
        var isConnected: Boolean = false,
        var causedByServer: Boolean = false
    )

    private var socket: Socket? = null

    /**
     * The call written most recently; every framed reply is delivered to it.
     */
    internal var lastCall: Call? = null
    @Volatile
    internal var requestQueue: BlockingQueue<Call> = LinkedBlockingQueue()

    /**
     * Within this class it is set only by disconnect(true).
     */
    var disconnectedByScreenLock = false
    /**
     * Set by disconnect so that retry runnables already posted do nothing; the public connect
     * clears it.
     */
    private var blockReconnection = false

    private val reconnectHandler = Handler(Looper.getMainLooper())

    /**
     * -1 means no retry cycle is running; 0 and above counts the retries scheduled so far.
     */
    private var errorCount = -1

    /**
     * Queued calls whose type is in this set fail with CANCELLED instead of being sent.
     */
    private val messageTypesToCancel = mutableSetOf<MessageType>()

    /**
     * A Thread can be started only once, so both threads are replaced with new objects before a
     * restart.
     */
    internal var requestThread = RequestThread()
    private var responseThread = ResponseThread()

    private var socketState = SocketState()

    /**
     * Sets state of SocketService and posts connection state to LiveData in ImmediateLiveData in case
     * there is no more attempts to reconnect and current state is not DISABLED
     * */
    private fun setSocketState(value: SocketState) {
        // While a retry cycle runs (errorCount >= 0), DISCONNECTED is not posted, so observers
        // keep seeing CONNECTING between attempts.
        if (!value.isConnected && errorCount == -1 && state.value != State.DISABLED) {
            state.postValue(State.DISCONNECTED.also {
                it.causedByServer = value.causedByServer
            })
        }
        socketState = value
    }

    val isConnected get() = state.value == State.CONNECTED

    fun disconnect(isByScreenLock: Boolean = false) {
        if (isByScreenLock) disconnectedByScreenLock = true
        // Blocking reconnection and clearing retries come first: the error callback below may be a
        // login call's onError, which calls scheduleReconnect, and the runnable it posts then does
        // nothing.
        blockReconnection = true
        resetErrorCount()
        setSocketState(SocketState())
        // Invoked on the caller's thread, not posted to the main looper.
        lastCall?.onError?.invoke(Call.Response(null, DataClient.ErrorType.DISCONNECTED))
        lastCall = null
        // Closing the socket ends the ResponseThread's blocking read; the interrupt wakes the
        // RequestThread from its sleep or take.
        socket?.close()
        Log.d(TAG, "Interrupting from disconnect")
        requestThread.interrupt()
        Log.d(TAG, "Disconnecting")
    }

    fun connect(imei: String, pin: String, callback: ConnectionCallback?) {
        Log.d("====TEST===", "Connect first step called")
        blockReconnection = false
        resetErrorCount()
        val request  = Call.LoginRequest (imei, pin)
        // resetErrorCount has just set -1, so this always starts a new retry cycle at 0.
        if (errorCount == -1) errorCount = 0
        connect(request, callback)
    }

    private fun connect(request: Call.LoginRequest, callback: ConnectionCallback?) {
        Log.d("====TEST===", "Connect second step called")
        state.postValue(State.CONNECTING)
        // Pending calls are dropped without any callback.
        requestQueue.clear()
        // A disconnect before the first connect interrupts the unstarted thread; on a JVM that
        // thread then starts interrupted and dies at its first wait, so it is replaced too.
        if (requestThread.state != Thread.State.NEW || requestThread.isInterrupted) {
            Log.d(TAG, "Restarting thread, interrupting")
            // The old threads are marked dead so their loops stop; the ResponseThread is replaced
            // later, in RequestThread.run.
            requestThread.isDead = true
            requestThread.interrupt()
            responseThread.isDead = true
            socket?.close()
            requestThread = RequestThread()
        }
        // The login call is queued before the new thread starts, so it is the first call taken
        // once the socket opens.
        send(Call(request, onResponse = {
            String(it.data!!, Charset.forName("UTF-8")).let {
                Log.d(TAG, it)
                // The credentials are stored whenever any reply arrives, before the text is
                // checked for success.
                App.preferences.unitImei = request.imei
                App.preferences.unitPin = request.pin
                if (it == CONNECTION_SUCCESSFUL) {
                    resetErrorCount()
                    state.postValue(State.CONNECTED)
                    callback?.let {
                        Handler(Looper.getMainLooper()).post {
                            callback.onConnectionSuccessful()
                        }
                    }
                } else {
                    // Any reply other than the success text counts as a failed attempt.
                    scheduleReconnect(request, callback)
                }
            }
        }, onError = {
            if (it != null) {
                Log.d(TAG, "====== error: ${it.data?.toString(Charset.forName("UTF-8"))} =======")
            } else {
                Log.d(TAG, "===== timeout =====")
            }
            Log.d(TAG, "Interrupting from connect error")
            requestThread.interrupt()
            setSocketState(SocketState())
            scheduleReconnect(request, callback)
        }))
        Log.d(TAG, "Starting request thread")
        requestThread.start()
    }

    /**
     * Removing the call's type from the cancel set lets a new call of a previously cancelled type
     * go out.
     */
    fun send(call: Call) {
        Log.d("====TEST===", "Send called with call of type ${call.request.type}")
        call.request.type.let {
            messageTypesToCancel.remove(it)
            requestQueue.add(call)
            Log.d("====TEST===", "Queue contains ${requestQueue.size} items")
            // Any call that is not NEXT_POSITION cancels queued NEXT_POSITION calls; if one is
            // being awaited, a cancellation byte is requested and the wait is interrupted so the
            // new call can be sent.
            if (call.request.type != MessageType.NEXT_POSITION) {
                messageTypesToCancel.add(MessageType.NEXT_POSITION)
                if (lastCall?.request?.type == MessageType.NEXT_POSITION && requestThread.isWaiting) {
                    requestThread.sendCancellation = true
                    Log.d(TAG, "Interrupting from send")
                    requestThread.interrupt()
                }
            }
        }
    }

    fun reconnect(callback: ConnectionCallback? = null) {
        Log.d("====TEST===", "Reconnect called")
        // Uses the credentials stored by the last login that got any reply.
        connect(App.preferences.unitImei, App.preferences.unitPin, callback)
    }

    interface ConnectionCallback {
        fun onConnectionSuccessful()
        fun onConnectionFailed()
    }

    private fun scheduleReconnect(request: Call.LoginRequest, callback: ConnectionCallback?) {
        if (errorCount < MAX_NUMBER_OF_RECONNECTS) {
            // The delay grows with the error count: 0 gives 1 s, 1 gives 3 s, 2 gives 5 s, 4 gives
            // 9 s, and 5 or more gives 10 s.
            val delayMillis = if (errorCount < 5) (1 + errorCount * 2L) * 1000 else 10_000L
            Log.d(TAG, "Scheduling connection retry in $delayMillis ms")
            reconnectHandler.postDelayed({
                // The runnable reads errorCount when it fires, so a reset or a disconnect in the
                // meantime stops it.
                if (errorCount != -1 && !blockReconnection) {
                    connect(request, callback)
                }
            }, delayMillis)
            errorCount++
        } else {
            // After 200 scheduled retries the cycle ends, DISCONNECTED is posted with whatever
            // causedByServer it already held, and the callback is told on the main thread.
            errorCount = -1
            state.postValue(State.DISCONNECTED)
            callback?.let {
                Handler(Looper.getMainLooper()).post {
                    callback.onConnectionFailed()
                }
            }
        }
    }

    private fun resetErrorCount() {
        if (errorCount != -1) {
            Log.d(TAG, "Resetting error count, cancelling connection retry")
        }
        errorCount = -1
        // Removes every runnable on reconnectHandler, which cancels any pending retry.
        reconnectHandler.removeCallbacksAndMessages(null)
    }

    fun cancelLastCall(messageTypeToCancel: MessageType) {
        // Whatever type is given, the byte sent on the next loop pass is DISABLE_NEXT_POSITION.
        requestThread.sendCancellation = true
        messageTypesToCancel.add(messageTypeToCancel)
        if (requestThread.isWaiting) {
            Log.d(TAG, "Interrupting from cancelLastCall")
            requestThread.interrupt()
            // The CANCELLED error is reported only when a response was actually being awaited.
            lastCall?.let {
                Handler(Looper.getMainLooper()).post {
                    it.onError(Call.Response(null, DataClient.ErrorType.CANCELLED))
                }
            }
        }
    }

    /**
     * Tries to connect to socket.server
     * */
    inner class RequestThread : Thread() {

        @Volatile
        var isDead = false

        /**
         * True only while awaitResponse is sleeping.
         */
        @Volatile
        var isWaiting = false

        @Volatile
        var sendCancellation = false

        override fun interrupt() {
            // Cleared before interrupting, so later isWaiting checks in send, cancelLastCall and
            // onHandled do not interrupt a second time.
            isWaiting = false
            super.interrupt()
        }

        override fun run() {
            super.run()
            Log.d("====TEST===", "Request thread run called")
            try {
                Log.d(TAG, "Connecting to $server:$port")
                // createSocket blocks until connected or an IOException; isConnected inside apply
                // is the Socket's own flag.
                socket = SocketFactory.getDefault().createSocket(server, port)
                    .apply { setSocketState(SocketState(isConnected, false)) }
                Log.d(TAG, "${if (socketState.isConnected) "Connected" else "Unable to connect"}")
            } catch (exception: IOException) {
                Log.d(TAG, "Unable to connect")
                exception.localizedMessage?.let { Log.d(TAG, it) }
                // causedByServer is true only when no retry cycle is running.
                setSocketState(SocketState(false, errorCount == -1))
                try {
                    // Only the head call is failed, and only if it is younger than 50 s; that is
                    // normally the login call, whose onError schedules the next retry.
                    if (!requestQueue.isEmpty()) {
                        val call = requestQueue.take()
                        if (System.currentTimeMillis() - call.created < 50_000L) {
                            call.onError(Call.Response(null, DataClient.ErrorType.DISCONNECTED))
                        }
                    }
                } catch (interruptedException: InterruptedException) { /* already disconnected */ }
            }

            if (socketState.isConnected) {
                // A response thread that has already started, or that has been marked dead, is
                // replaced, since it cannot be started again.
                if (responseThread.state != Thread.State.NEW || responseThread.isDead) {
                    responseThread.isDead = true
                    responseThread.interrupt()
                    responseThread = ResponseThread()
                }
                try {
                    responseThread.start()
                } catch (exception: IllegalThreadStateException) {
                    // Sets this thread's interrupt flag, so its next blocking take or sleep throws
                    // and the loop ends.
                    interrupt()
                }
            }

            while (socketState.isConnected) {
                try {
                    if (!isDead) {
                        if (sendCancellation) {
                            Log.d(TAG, "Sending last call cancellation")
                            ByteArray(1).also {
                                it[0] = MessageType.DISABLE_NEXT_POSITION.requestId!!
                                socket?.getOutputStream()?.write(it)
                                socket?.getOutputStream()?.flush()
                                UDPLogService.send(it)
                                sendCancellation = false
                            }
                        }
                        // To prevent next call interrupting previous one
                        if (lastCall?.let {
                                // An unhandled multi-answer call keeps the thread waiting for more
                                // replies instead of sending the next call.
                                return@let if (it.request.isMultiAnswer && !it.request.handled) {
                                    Log.d(TAG, "Last call is multi answer, not waiting for queue")
                                    true
                                } else {
                                    // A 1 s pause before the next send, applied only if the last
                                    // call is younger than QUEUE_TIMEOUT.
                                    if (System.currentTimeMillis() - it.created < QUEUE_TIMEOUT) {
                                        Log.d(TAG, "Waiting before sending next call")
                                        sleep(SEND_WAIT_TIME)
                                    }
                                    false
                                }
                            } != true) {
                            Log.d(TAG, "Waiting for call in queue - currently contains ${requestQueue.size} items")
                            // Blocks until a call is queued.
                            requestQueue.take().let { call ->
                                Log.d(TAG, "Call from queue taken")
                                if (System.currentTimeMillis() - call.created > QUEUE_TIMEOUT) {
                                    Log.d(TAG, "Call in queue for too long, discarding")
                                    Handler(Looper.getMainLooper()).post {
                                        call.onError(Call.Response(null, DataClient.ErrorType.TIMEOUT))
                                    }
                                } else {
                                    if (call.request.type in messageTypesToCancel) {
                                        Log.d(TAG, "Call was supposed to be canceled, skipping")
                                        Handler(Looper.getMainLooper()).post {
                                            call.onError(Call.Response(null, DataClient.ErrorType.CANCELLED))
                                        }
                                    } else {
                                        // Set before writing, so the ResponseThread delivers the
                                        // reply to this call.
                                        lastCall = call
                                        Log.d(TAG, "Sending: ${call.request.data.toHexString()} ~ ${call.request.data.toString(Charset.forName("UTF-8"))}")
                                        socket?.getOutputStream()?.write(call.request.data)
                                        socket?.getOutputStream()?.flush()
                                        UDPLogService.send(call.request.data)
                                        awaitResponse()
                                    }
                                }
                            }
                        } else {
                            awaitResponse()
                        }
                    } else {
                        break
                    }
                } catch (exception: InterruptedException) {
                    exception.localizedMessage?.let { Log.d(TAG, it) }
                    responseThread.interrupt()
                    socket?.close()
                    break
                } catch (exception: IOException) {
                    exception.localizedMessage?.let { Log.d(TAG, it) }
                    // Marking the link down ends the loop after this pass.
                    setSocketState(SocketState())
                    responseThread.interrupt()
                }
            }
        }

        /**
         * Returns early when handleResponse's onHandled hook or a cancellation interrupts it. If
         * the sleep runs to its end, an unhandled last call is marked handled and fails with
         * TIMEOUT, and a LOGIN timeout also clears the queue.
         */
        private fun awaitResponse() {
            try {
                isWaiting = true
                Log.d(TAG, "Waiting for response for ${lastCall?.request?.timeout ?: TIMEOUT} ms")
                sleep(lastCall?.request?.timeout ?: TIMEOUT)
                Log.d(TAG, "Timed out")
                lastCall?.takeIf { !it.request.handled }?.let {
                    if (it.request.type == MessageType.LOGIN) requestQueue.clear()
                    it.request.handled = true
                    Handler(Looper.getMainLooper()).post {
                        it.onError(Call.Response(null, DataClient.ErrorType.TIMEOUT))
                    }
                }
            } catch (exception: InterruptedException) {
                Log.d(TAG, "Waiting interrupted")
                return
            } finally {
                isWaiting = false
            }
            responseThread.interrupt()
        }
    }

    /**
     * Incoming bytes are read on this thread; the delayed frame check runs on its own
     * single-thread dispatcher.
     */
    inner class ResponseThread: Thread(), CoroutineScope {

        override val coroutineContext = Executors.newSingleThreadExecutor().asCoroutineDispatcher()

        @Volatile
        var isDead = false

        override fun run() {
            super.run()
            val byteBuffer = ByteArrayOutputStream()
            // A '\r' followed by 100 ms with no other byte completes a frame. For "OK\r" with
            // nothing after it, handleResponse gets all three bytes; any byte that comes before
            // the check resets this flag and is added to the same buffer.
            var endByteReceived = false
            // Logs the idle message only once until a call is pending
            var logged = false
            while (socketState.isConnected && !isDead) {
                try {
                    if (lastCall != null) {
                        logged = false
                        // read() blocks until a byte arrives; -1 means the server closed the
                        // stream.
                        socket?.getInputStream()?.read().let {
                            if (it != -1) {
                                if (it != null) {
                                    byteBuffer.write(it)
                                    if (it.toByte() == '\r'.toByte()) {
                                        endByteReceived = true
                                        launch {
                                            delay(100L)
                                            if (endByteReceived) handleResponse(byteBuffer)
                                        }
                                    } else if (byteBuffer.toString("UTF-8") == CONNECTION_SUCCESSFUL) {
                                        handleResponse(byteBuffer)
                                    } else {
                                        endByteReceived = false
                                    }
                                }
                            } else {
                                Log.d(TAG, "Received -1")
                                onConnectionLost(byteBuffer)
                                return
                            }
                        }
                    } else if (!logged) {
                        logged = true
                        Log.d(TAG, "No lastCall, responseThread waiting...")
                    }
                } catch (exception: InterruptedException) {
                    exception.localizedMessage?.let { Log.d(TAG, it) }
                    break
                } catch (exception: IOException) {
                    exception.localizedMessage?.let { Log.d(TAG, it) }
                    if (isDead) break
                    // The link is then marked down, so the loop stops.
                    onConnectionLost()
                }
            }
        }

        /**
         * Marks the socket as disconnected, reports the error to the pending call
         * and stops the request thread.
         * */
        private fun onConnectionLost(byteBuffer: ByteArrayOutputStream? = null) {
            // causedByServer is true only when the link was up and no retry cycle was running.
            setSocketState(
                if (errorCount == -1 && socketState.isConnected) {
                    SocketState(false, true)
                } else {
                    SocketState()
                }
            )
            // With no lastCall, a queued LOGIN call is taken and made lastCall, so its onError
            // runs and schedules a retry.
            Handler(Looper.getMainLooper()).post {
                (
                        lastCall ?: requestQueue.peek()
                            ?.takeIf { it.request.type == MessageType.LOGIN }
                            ?.also { lastCall = requestQueue.take() }
                        )?.onError?.invoke(
                    Call.Response(byteBuffer?.toByteArray(), DataClient.ErrorType.DISCONNECTED)
                )
            }
            Log.d(TAG, "Interrupting from onConnectionLost")
            requestThread.interrupt()
        }

        /**
         * Copies and resets the buffer, so the next frame starts empty; an empty frame is ignored.
         */
        internal fun handleResponse(byteBuffer: ByteArrayOutputStream) {
            val response = byteBuffer.toByteArray()
            byteBuffer.reset()
            if (response.isEmpty()) return
            UDPLogService.send(response)
            Log.d(TAG, "${response.toHexString()} ~ ${response.toString(Charset.forName("UTF-8"))}")
            // Installs an onHandled hook that interrupts the request thread's wait only if this
            // call is still the last one. The response goes to the main thread, and a confirmation
            // byte is written from this thread when the request requires one.
            lastCall?.let { call ->
                call.request.onHandled = {
                    if (lastCall == call && requestThread.isWaiting) {
                        Log.d(TAG, "Interrupting from handleResponse")
                        requestThread.interrupt()
                    }
                }
                Handler(Looper.getMainLooper()).post {
                    call.onResponse(Call.Response(response))
                }
                if (call.request.requiresConfirmation) {
                    Log.d(TAG, "Sending confirmation for last call.")
                    ByteArray(1).also {
                        it[0] = MessageType.CONFIRMATION.requestId!!
                        socket?.getOutputStream()?.write(it)
                        socket?.getOutputStream()?.flush()
                        UDPLogService.send(it)
                    }
                }
            }
        }
    }
}
