/*
 * Room DAO for the points of a trip, addressed by trip id together with unit id. Points are read
 * as LiveData or as a blocking list, and deleted per trip or per unit.
 */
package eu.seltevex.autopatrol.data.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import eu.seltevex.autopatrol.model.TripPoint

@Dao
interface TripPointDao: BaseDao<TripPoint> {
    @Query("SELECT * FROM trip_point WHERE trip_id = :tripId AND auto_patrol_unit_id = :unitId ORDER BY timestamp")
    fun getByTripId(tripId: Int, unitId: Long): LiveData<List<TripPoint>>

    /**
     * Unlike getByTripId, this has no ORDER BY, so row order is left to SQLite.
     */
    @Query("SELECT * FROM trip_point WHERE trip_id = :tripId AND auto_patrol_unit_id = :unitId")
    fun getByTripIdSynchronized(tripId: Int, unitId: Long): List<TripPoint>

    @Query("SELECT * FROM trip_point WHERE id = :id AND trip_id = :tripId AND auto_patrol_unit_id = :unitId")
    fun getById(id: Int, tripId: Int, unitId: Long): LiveData<TripPoint>

    @Query("DELETE FROM trip_point WHERE trip_id = :tripId AND auto_patrol_unit_id = :unitId")
    fun deleteByTripId(tripId: Int, unitId: Long)

    /**
     * Removes the points of every trip of the unit at once.
     */
    @Query("DELETE FROM trip_point WHERE auto_patrol_unit_id = :unitId")
    fun deleteByUnitId(unitId: Long)
}
