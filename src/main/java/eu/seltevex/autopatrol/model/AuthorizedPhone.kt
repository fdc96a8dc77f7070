/*
 * Room table row linking a phone number to one AutoPatrolUnit, with four alarm flags.
 */
package eu.seltevex.autopatrol.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import java.io.Serializable

/**
 * The unique index stops the same number being stored twice for one unit, and the foreign key
 * requires a non-null unit id to match an existing AutoPatrolUnit id.
 */
@Entity(
    tableName = "authorized_phone",
    indices  = [
        Index(value = ["auto_patrol_unit_id", "phone_number"], unique = true)
    ],
    foreignKeys = [ ForeignKey(
        entity = AutoPatrolUnit::class,
        parentColumns = ["id"],
        childColumns = ["auto_patrol_unit_id"]
    ) ]
)
/**
 * A null id lets Room generate it on insert.
 */
data class AuthorizedPhone(
    @PrimaryKey(autoGenerate = true)
    var id: Long?,

    @ColumnInfo(name = "auto_patrol_unit_id") var autoPatrolUnitId: Long?,
    @ColumnInfo(name = "phone_number") var number: String = "+"
): Serializable {
    /**
     * These flags are body properties, so data-class equals, hashCode and copy ignore them.
     */
    @ColumnInfo(name = "alarm_input")  var alarmInput: Boolean = false
    @ColumnInfo(name = "alarm_system") var alarmSystem: Boolean = false
    @ColumnInfo(name = "alarm_area")   var alarmArea: Boolean = false
    @ColumnInfo(name = "alarm_gps")    var alarmGPS: Boolean = false
}
