/*
 * Room projection of a unit's basic columns, with connection settings whose defaults are set
 * outside the constructor.
 */
package eu.seltevex.autopatrol.data.dto

import androidx.room.ColumnInfo

data class BasicUnitInfo(
    var id: Long,
    @ColumnInfo(name ="number_plate")
    var numberPlate: String,
    @ColumnInfo(name ="phone_number")
    var phoneNumber: String,
    var imei: String?
) {
    var pin: String = "4321"
    var server: String = "203.0.113.10"
    var port: String = "5555"
    @ColumnInfo(name = "data_mode")
    var dataMode: Boolean = false

    /**
     * Recomputed on every read, so "5555" gives 5556. A non-numeric port makes toInt() throw
     * NumberFormatException.
     */
    val appPort get() = port.toInt() + 1
}
