/*
 * Three constants, NONE, MINUTES and SECONDS, whose ordinals follow this declaration order.
 */
package eu.seltevex.autopatrol.data

enum class RelayAlarmUnit {
    NONE,
    MINUTES,
    SECONDS,
}
