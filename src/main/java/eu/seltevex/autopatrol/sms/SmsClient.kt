package eu.seltevex.autopatrol.sms

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Telephony
import android.telephony.SmsManager
import android.telephony.SmsMessage
import android.util.Log
import java.util.concurrent.BlockingQueue
import java.util.concurrent.LinkedBlockingQueue

/**
 * Sends and receives messages using SMS broadcast receiver and a request queue.
 * Only sends a single message at a time, new messages wait in the queue until
 * a response is received or until the [TIMEOUT] is reached. Messages that waited
 * in the queue longer than [QUEUE_TIMEOUT] are discarded.
 */
class SmsClient private constructor() {

    enum class ErrorType {
        TIMEOUT, OTHER
    }

    private val requestQueue: BlockingQueue<Sms> = LinkedBlockingQueue()
    private var lastSms: Sms? = null
    private var requestThread: RequestThread = RequestThread()

    /**
     * Puts a message to the queue. If [requestThread] has not been started yet, starts the thread.
     */
    @Throws(InterruptedException::class)
    fun sendSMS(sms: Sms) {
        requestQueue.put(sms)
        // Only the first call starts the worker; a Thread cannot be restarted, so once run()
        // returns after an interrupt, later messages stay queued with no consumer.
        if (requestThread.state == Thread.State.NEW) {
            Log.d(TAG, "Starting thread")
            requestThread.start()
        }
    }

    /**
     * Takes messages from the queue and sends them, also starts time tracking after each message
     */
    inner class RequestThread : Thread() {

        var isWaiting = false

        override fun run() {
            super.run()
            while (true) {
                try {
                    val sms = requestQueue.take()
                    // Age is counted from sms.created, so time spent behind earlier messages
                    // counts: with TIMEOUT at 45 s, a message queued behind one unanswered message
                    // has waited about 45 s and still goes out, but behind two it waits about 90
                    // s, over the 80 s limit, and is dropped.
                    if (System.currentTimeMillis() - sms.created > QUEUE_TIMEOUT) {
                        Log.d(TAG, "Sms in queue for too long, discarding")
                        // Queue-timeout errors are posted to the main thread, unlike the send
                        // failure below, which runs its callback on this worker thread.
                        Handler(Looper.getMainLooper()).post {
                            sms.onError?.invoke(ErrorType.TIMEOUT)
                        }
                        continue
                    }
                    try {
                        SmsManager.getDefault().sendTextMessage(
                            sms.phoneNumber,
                            null,
                            sms.data.text,
                            null,
                            null
                        )
                        Log.d(TAG, "Sending SMS: ${sms.data.text}")
                        // lastSms is only set after a successful send, so after a failed send the
                        // wait still happens and a timeout can be reported again for the previous
                        // message.
                        lastSms = sms
                    } catch (e: Exception) {
                        Log.e(TAG, e.localizedMessage)
                        sms.onError?.invoke(ErrorType.OTHER)
                    }
                    // The wait runs even after a send failure, keeping the next message at least
                    // TIMEOUT behind or until a matching reply interrupts it.
                    awaitResponse()
                } catch (e: InterruptedException) {
                    return
                }
            }
        }

        /**
         * Blocks this worker for TIMEOUT; an interrupt from the receiver ends the wait early and
         * skips the timeout callback.
         */
        private fun awaitResponse() {
            try {
                Log.d(TAG, "Waiting for response")
                isWaiting = true
                sleep(TIMEOUT)
                Log.d(TAG, "Timed out")
                // lastSms is not cleared after a timeout, so a late reply from the same number can
                // still trigger the success or error callbacks.
                lastSms?.let {
                    Handler(Looper.getMainLooper()).post {
                        it.onError?.invoke(ErrorType.TIMEOUT)
                    }
                }
            } catch (e: InterruptedException) {
                Log.d(TAG, "Waiting interrupted")
            } finally {
                // Cleared in finally so the receiver only interrupts while the thread is sleeping
                // here, not while it is blocked on take(), where an interrupt would end run().
                synchronized(this) {
                    isWaiting = false
                    Thread.interrupted()
                }
            }
        }
    }

    /**
     * Checks received messages, checks if it's response to the last sent,
     * calls success or error callbacks, interrupts [awaitResponse].
     */
    inner class SmsBroadcastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == Telephony.Sms.Intents.SMS_RECEIVED_ACTION) {
                var senderPhoneNumber: String? = null
                var message = ""
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    // get sms objects
                    val messages = Telephony.Sms.Intents.getMessagesFromIntent(intent)
                    // A long SMS arrives as several parts; bodies are joined in order and the
                    // sender of the last part is kept.
                    for (msg: SmsMessage in messages) {
                        senderPhoneNumber = msg.displayOriginatingAddress
                        // append text from the message parts
                        message += msg.messageBody
                    }
                } else {
                    // Get SMS map from Intent
                    val bundle: Bundle? = intent.extras
                    if (bundle != null) {
                        // Get received SMS array
                        val pdus: Array<Any>? = bundle.get("pdus") as Array<Any>?
                        if (pdus == null) {
                            Log.e(TAG, "SmsBundle had no pdus key")
                            return
                        }

                        // Get format of sms (unnecessary in android versions lesser than Marshmallow
                        val format: String? = intent.getStringExtra("format")

                        // Get SMS messages from pdus
                        val messages: Array<SmsMessage?> = arrayOfNulls(pdus.size)
                        // A null messageBody is appended as the text "null", since string
                        // concatenation stringifies null.
                        messages.forEachIndexed { i, _ ->
                            if (format != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                messages[i] = SmsMessage.createFromPdu(pdus[i] as ByteArray, format)
                            } else {
                                messages[i] = SmsMessage.createFromPdu(pdus[i] as ByteArray)
                            }

                            // Append the message texts
                            message += messages[i]?.messageBody
                        }

                        // Get a sender of the messages
                        senderPhoneNumber = messages[0]?.originatingAddress
                    }
                }

                // Check if it was a response to the last sent sms and act accordingly
                lastSms?.let {
                    // check if it's from registered device
                    if (senderPhoneNumber == it.phoneNumber) {
                        // Throws if the message type yields no id, inside the receiver callback.
                        val smsId = it.data.type.smsId!!
                        if (message.startsWith(smsId)) {
                            // Split by space and get index 1 to check
                            if (message.split(" ").getOrNull(1) == "OK") {
                                // notify success
                                it.onSuccess?.invoke()
                            } else {
                                // Unknown error
                                it.onError?.invoke(ErrorType.OTHER)
                            }
                            // Wait for response finish
                            synchronized(requestThread) {
                                if (requestThread.isWaiting) {
                                    requestThread.interrupt()
                                }
                            }
                        }
                    }
                }

            }
        }
    }

    private object Holder {
        val INSTANCE = SmsClient()
    }

    companion object {
        const val TAG = "SmsClient"
        /**
         * Longer than TIMEOUT, so a message queued behind a single unanswered one still goes out.
         */
        const val QUEUE_TIMEOUT = 80 * 1000L
        const val TIMEOUT = 45 * 1000L

        /**
         * Singleton
         */
        val instance: SmsClient by lazy { Holder.INSTANCE }

        /**
         * Return required SMS permissions based on Android SDK version
         */
        val smsPermissionsList: List<String>
            get() = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O_MR1) {
                // READ_PHONE_STATE is requested only below API 27.
                listOf(
                    Manifest.permission.SEND_SMS,
                    Manifest.permission.RECEIVE_SMS,
                    Manifest.permission.READ_PHONE_STATE
                )
            } else {
                listOf(
                    Manifest.permission.SEND_SMS,
                    Manifest.permission.RECEIVE_SMS
                )
            }
    }

}
