/*
 * Groups distinct integer constants, numbered 1 through 11, each naming one request kind, so no
 * two kinds share a code.
 */
package eu.seltevex.autopatrol.util

object RequestCode {
    const val AUTHORIZED_PHONE = 1
    const val DASHBOARD_RELAY = 2
    const val ALARM_RELAY = 3
    const val ALARM_MESSAGES = 4
    const val DATA_MODE_CONFIG = 5
    const val BATTERY_CHARGE = 6
    const val MAX_SPEED = 7
    const val MONITOR_ENTRY_AREA = 8
    const val MONITOR_EXIT_AREA = 9
    const val MONITOR_GEOFENCE = 10
    const val RECONNECTION_CANCELED = 11
}
