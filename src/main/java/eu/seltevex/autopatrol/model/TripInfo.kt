/*
 * Room entity for one trip of an AutoPatrolUnit. Trip ids are unique only within a unit, since the
 * key is (id, auto_patrol_unit_id); TripPoint rows reference this pair.
 */
package eu.seltevex.autopatrol.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey

@Entity(tableName = "trip_info",
    foreignKeys = [
        ForeignKey(entity = AutoPatrolUnit::class,
            parentColumns = ["id"],
            childColumns = ["auto_patrol_unit_id"]
        )
    ],
    primaryKeys = ["id", "auto_patrol_unit_id"])
data class TripInfo(
    val id: Int,
    @ColumnInfo(name = "auto_patrol_unit_id") val autoPatrolUnitId: Long) {

    @ColumnInfo(name = "start_time")
    var startTime: Long = 0
    @ColumnInfo(name = "end_time")
    var endTime: Long = 0
    @ColumnInfo(name = "start_id")
    var startId: Int = 0
    @ColumnInfo(name = "end_id")
    var endId: Int = 0

    /**
     * Times are compared in milliseconds, so the threshold is 86,400,000, which fits in an Int. A
     * trip of exactly 24 hours counts, and an end before the start gives false.
     */
    fun isLongerThan24hours(): Boolean {
        return endTime - startTime >= 1000 * 60 * 60 * 24
    }
}
