/*
 * Lists the three kinds of area: an entry area, an exit area and a geofence.
 */
package eu.seltevex.autopatrol.util

enum class AreaType {
    ENTRY_AREA,
    EXIT_AREA,
    GEOFENCE,
}
