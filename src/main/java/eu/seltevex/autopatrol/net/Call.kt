package eu.seltevex.autopatrol.net

import eu.seltevex.autopatrol.util.MessageType

class Call(val request: Request, onResponse: (Response) -> Unit, onError: (Response?) -> Unit) {
    companion object {
        const val PROTOCOL_IDENTIFIER: Byte = 0xC5.toByte() // -59
        const val MESSAGE_START: Byte = 0x40 // @
        const val MESSAGE_END: Byte = 0x0D
    }

    open class Request {
        var type: MessageType? = null
        /**
         * Package to send to the server
         */
        var data: ByteArray = byteArrayOf()

        var requiresConfirmation = false

        /**
         * Set to true if the server sends more responses to this message.
         * If true, the request is only marked as handled after its 8th response.
         */
        @Volatile
        var isMultiAnswer = false

        var onHandled: (() -> Unit)? = null

        var timeout: Long? = null

        @Volatile
        var handled: Boolean = false
            set(value) {
                // Stores the value before waking the waiting thread, then runs onHandled whatever
                // value is assigned, even false, and clears it so a later assignment does not call
                // it again.
                field = value
                onHandled?.invoke()
                onHandled = null
            }

        constructor(data: ByteArray) {
            this.data = data
        }

        constructor(type: MessageType, content: ByteArray? = null, requiresConfirmation: Boolean = false, isMultiAnswer: Boolean = false) {
            this.type = type
            this.requiresConfirmation = requiresConfirmation
            this.isMultiAnswer = isMultiAnswer
            // Without a requestId no frame is built and data stays empty.
            if (type.requestId != null) {
                // Frame layout: content [1, 2] gives [0x40, requestId, 1, 2, 0x0D].
                data = byteArrayOf(MESSAGE_START, type.requestId!!)
                if (content != null) {
                    data += content
                }
                data += MESSAGE_END
            }
        }
    }

    class LoginRequest(val imei: String, val pin: String) : Request(MessageType.LOGIN) {
        init {
            // Replaces the framed data with plain text such as "imei;pin", with no start or end
            // bytes.
            data = "$imei;$pin".toByteArray()
        }
    }

    class Response(var data: ByteArray? = null, val errorType: DataClient.ErrorType? = null)

    val onResponse: (Response) -> Unit = {
        responseCount++
        // A multi-answer request stays open until its 8th response
        if (responseCount != 8 && request.isMultiAnswer) {
            // Intermediate responses call onHandled without clearing it, so it can run on every
            // response; only the 8th, or the first for a single-answer request, clears it through
            // handled.
            request.onHandled?.invoke()
        } else {
            request.handled = true
        }
        onResponse(it)
    }

    val onError: (Response?) -> Unit = {
        request.handled = true
        onError(it)
    }

    val created = System.currentTimeMillis()

    /**
     * Only successful responses increase this; errors do not.
     */
    var responseCount = 0
}
