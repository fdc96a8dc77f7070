/*
 * Lists the keep-alive timeout choices, each built with a duration argument.
 */
package eu.seltevex.autopatrol.data

enum class CommunicationKeepAliveTimeout(time: Long) {
    HOURS12(720),   // In minutes
    HOURS24(1440),
    DAYS2(2880)
}
