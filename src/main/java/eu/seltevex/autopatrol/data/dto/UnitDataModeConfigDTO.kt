/*
 * Holds a unit's data-mode settings with defaults and is Serializable; Room maps username and
 * password to renamed columns.
 */
package eu.seltevex.autopatrol.data.dto

import androidx.room.ColumnInfo
import java.io.Serializable

data class UnitDataModeConfigDTO(
    var id: Long? = null,
    var imei: String = "",
    var phoneNumber: String = "",
    var pin: String = "4321",
    var apn: String = "internet",
    var server: String = "203.0.113.10",
    var port: String = "5555",
    @ColumnInfo(name = "data_config_user")
    var username: String = "",
    @ColumnInfo(name = "data_config_password")
    var password: String = ""
): Serializable {
    /**
     * Port plus one, e.g. "5555" gives 5556; a non-numeric port makes parseInt throw
     * NumberFormatException.
     */
    val appPort: Int
        get() = Integer.parseInt(port) + 1
}
