/*
 * Describes an area by its type, a north/south/east/west bounding box and a radius, with
 * MIN_RADIUS and MAX_RADIUS as companion constants.
 */
package eu.seltevex.autopatrol.data.dto

import eu.seltevex.autopatrol.util.AreaType

class AreaDTO {
    var type: AreaType = AreaType.ENTRY_AREA
    var latNorth: Double = 0.0
    var latSouth: Double = 0.0
    var lngEast: Double = 0.0
    var lngWest: Double = 0.0
    var radius: Int = 0

    /**
     * Builds a new instance field by field, so later edits to the copy leave this object
     * unchanged.
     */
    fun copy(): AreaDTO {
        val areaDTO = AreaDTO()
        areaDTO.type = type
        areaDTO.latNorth = latNorth
        areaDTO.latSouth = latSouth
        areaDTO.lngWest = lngWest
        areaDTO.lngEast = lngEast
        areaDTO.radius = radius
        return areaDTO
    }

    companion object {
        const val MIN_RADIUS = 3
        const val MAX_RADIUS = 250
    }
}
