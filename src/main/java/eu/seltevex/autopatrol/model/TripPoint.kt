/*
 * Room entity for one recorded sample of a trip, keyed by point id, trip id and unit. It holds
 * position, speed, course, satellite count and boolean input states. Serializable lets instances
 * pass through Java serialization.
 */
package eu.seltevex.autopatrol.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import java.io.Serializable

/**
 * The two-column foreign key matches TripInfo's composite primary key, so a point must reference
 * an existing trip of the same unit.
 */
@Entity(tableName = "trip_point",
    foreignKeys = [
        ForeignKey(entity = TripInfo::class,
            parentColumns = ["id", "auto_patrol_unit_id"],
            childColumns = ["trip_id", "auto_patrol_unit_id"]
        )
        ],
    primaryKeys = ["id", "trip_id", "auto_patrol_unit_id"])
data class TripPoint(
    val id: Int,
    @ColumnInfo(name = "trip_id") val tripId: Int,
    @ColumnInfo(name = "auto_patrol_unit_id") val autoPatrolUnitId: Long): Serializable {
    /**
     * Fields outside the constructor start at zero or false and are set by Room after
     * construction; equals and hashCode compare only the three key columns.
     */
    var lat: Double = 0.0
    var lng: Double = 0.0
    var timestamp: Long = 0
    var speed: Double = 0.0
    var course: Double = 0.0
    @ColumnInfo(name = "satellite_count")
    var satelliteCount: Int = 0
    @ColumnInfo(name = "gps_valid")
    var gpsValid: Boolean = false
    @ColumnInfo(name = "ignition_on")
    var ignitionOn: Boolean = false
    @ColumnInfo(name = "private_trip")
    var privateTrip: Boolean = false
    @ColumnInfo(name = "input_3_on")
    var input3On: Boolean = false
    @ColumnInfo(name = "input_4_on")
    var input4On: Boolean = false
    @ColumnInfo(name = "relay_on")
    var relayOn: Boolean = false
    @ColumnInfo(name = "stop_on")
    var stopOn: Boolean = false
}
