/*
 * The same three choices as the alarm units plus PERMANENT, giving four constants in this order.
 */
package eu.seltevex.autopatrol.data

enum class RelayHomeUnit {
    NONE,
    MINUTES,
    SECONDS,
    PERMANENT
}
