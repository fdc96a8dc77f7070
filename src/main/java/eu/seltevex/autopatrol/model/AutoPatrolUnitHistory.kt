/*
 * Room entity for history rows that each belong to one AutoPatrolUnit, holding a visibility flag,
 * a date stored as a Long and a free-form type string.
 */
package eu.seltevex.autopatrol.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * The index on auto_patrol_unit_id covers the foreign key column, so lookups by unit and checks
 * against parent rows avoid a full table scan.
 */
@Entity(
    tableName = "auto_patrol_unit_history",
    foreignKeys = [
        ForeignKey(entity = AutoPatrolUnit::class,
            parentColumns = ["id"],
            childColumns = ["auto_patrol_unit_id"]
        )
    ],
    indices = [Index(value = ["auto_patrol_unit_id"])])
data class AutoPatrolUnitHistory(
    @PrimaryKey(autoGenerate = true) var id: Long?,
    @ColumnInfo(name = "auto_patrol_unit_id") var autoPatrolUnitId: Long,
    var show: Boolean,
    var date: Long,
    var type: String
)
