/*
 * Lists the alarm kinds: none, time-based and distance-based.
 */
package eu.seltevex.autopatrol.data

enum class AlarmType {
    NONE,
    TIME,
    DISTANCE
}
