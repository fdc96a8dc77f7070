/*
 * Room DAO for unit rows, offering whole-row and partial reads, either as LiveData that re-emits
 * on table changes or as blocking calls. It also has single-column UPDATE setters, each of which
 * touches only the row with the given id and does nothing if no row matches.
 */
package eu.seltevex.autopatrol.data.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import eu.seltevex.autopatrol.data.DistanceUnit
import eu.seltevex.autopatrol.data.dto.BasicUnitInfo
import eu.seltevex.autopatrol.data.dto.STConfig
import eu.seltevex.autopatrol.model.AutoPatrolUnit

@Dao
interface AutoPatrolUnitDao : BaseDao<AutoPatrolUnit> {
    @Query("SELECT * FROM auto_patrol_unit")
    fun getAll(): LiveData<List<AutoPatrolUnit>>

    /**
     * Projects only the identity and connection columns into BasicUnitInfo, for every unit.
     */
    @Query("SELECT id, number_plate, pin, phone_number, imei, data_mode, server, port FROM auto_patrol_unit")
    fun getBasicInfoForAllUnits(): LiveData<List<BasicUnitInfo>>

    @Query("SELECT id, number_plate, pin, phone_number, imei, data_mode, server, port FROM auto_patrol_unit WHERE id = :id")
    fun getBasicInfo(id: Long): BasicUnitInfo

    /**
     * Emits null while no row has this id.
     */
    @Query("SELECT * FROM auto_patrol_unit WHERE id = :id")
    fun getById(id: Long): LiveData<AutoPatrolUnit>

    @Query("SELECT * FROM auto_patrol_unit WHERE id = :id")
    fun getByIdSynchronized(id: Long): AutoPatrolUnit

    /**
     * LIKE makes % and _ in the argument act as wildcards and compares ASCII letters without
     * regard to case.
     */
    @Query("SELECT * FROM auto_patrol_unit WHERE imei LIKE :imei")
    fun getByImei(imei: String): LiveData<AutoPatrolUnit>

    @Query("SELECT geofence_radius FROM auto_patrol_unit WHERE id = :id")
    fun getGeofenceRadius(id: Long): Int

    @Query("SELECT operator_command FROM auto_patrol_unit WHERE id = :id")
    fun getProviderCommand(id: Long): LiveData<String>

    /**
     * Reads the two flags written by setGPSState and setGPSSState together as one STConfig.
     */
    @Query("SELECT gps_guard, gpss_on FROM auto_patrol_unit WHERE id = :id")
    fun getLastSTConfigById(id: Long): LiveData<STConfig>

    @Query("DELETE FROM auto_patrol_unit WHERE id = :id")
    fun deleteById(id: Long)

    @Query("DELETE FROM auto_patrol_unit")
    fun deleteAll()

    /**
     * Pairs with getProviderCommand; both use the operator_command column.
     */
    @Query("UPDATE auto_patrol_unit SET operator_command = :command WHERE id = :id")
    fun setProviderCommand(id: Long, command: String)

    @Query("UPDATE auto_patrol_unit SET gps_guard = :gpsOn WHERE id = :id")
    fun setGPSState(id: Long, gpsOn: Boolean)

    @Query("UPDATE auto_patrol_unit SET gpss_on = :gpssOn WHERE id = :id")
    fun setGPSSState(id: Long, gpssOn: Boolean)

    @Query("UPDATE auto_patrol_unit SET geofence_radius = :radius WHERE id = :id")
    fun setGeofenceRadius(id: Long, radius: Int)

    @Query("UPDATE auto_patrol_unit SET maximumSpeed = :speed WHERE id = :id")
    fun setMaximumSpeed(id: Long, speed: Int)

    /**
     * The voltage argument is stored in minimum_battery_charge.
     */
    @Query("UPDATE auto_patrol_unit SET minimum_battery_charge = :voltage WHERE id = :id")
    fun setBattery(id: Long, voltage: Double)

    @Query("UPDATE auto_patrol_unit SET distance_unit = :distanceUnit WHERE id = :id")
    fun setDistanceUnit(id: Long, distanceUnit: DistanceUnit)

    @Query("UPDATE auto_patrol_unit SET pin = :pinCode WHERE id = :id")
    fun setPin(id: Long, pinCode: String)

    /**
     * Null is accepted and stores NULL in timezone_id.
     */
    @Query("UPDATE auto_patrol_unit SET timezone_id = :timeZoneId WHERE id = :id")
    fun setTimeZoneId(id: Long, timeZoneId: String?)
}
