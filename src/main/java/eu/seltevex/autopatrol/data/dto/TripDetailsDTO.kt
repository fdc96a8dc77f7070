package eu.seltevex.autopatrol.data.dto

/**
 * Summary of one trip for the history screen: times in milliseconds, distance in metres, speeds
 * in km/h.
 */
class TripDetailsDTO {
    /**
     * Every field starts at zero or false until it is assigned.
     */
    var tripId: Int = 0
    var startTime: Long = 0
    var endTime: Long = 0
    var isSavedInDB: Boolean = false
    var maxSpeed: Double = 0.0
    var distance: Double = 0.0
    var averageSpeed: Double = 0.0
}
