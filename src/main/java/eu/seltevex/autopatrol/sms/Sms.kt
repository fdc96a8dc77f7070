/*
 * Pairs a command body with its destination number and optional success or error callbacks, and
 * records its creation time in epoch milliseconds.
 */
package eu.seltevex.autopatrol.sms

import eu.seltevex.autopatrol.util.MessageType

class Sms(
    val phoneNumber: String,
    val data: Data,
    val onSuccess: (() -> Unit)? = null,
    val onError: ((SmsClient.ErrorType) -> Unit)? = null,
) {
    class Data(
        val type: MessageType,
        val text: String
    )

    val created = System.currentTimeMillis()
}
