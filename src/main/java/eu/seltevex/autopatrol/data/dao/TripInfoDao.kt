/*
 * Room DAO for trips, where every lookup and delete filters on both trip id and unit id, so a trip
 * is addressed by that pair of ids.
 */
package eu.seltevex.autopatrol.data.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import eu.seltevex.autopatrol.model.TripInfo

@Dao
interface TripInfoDao: BaseDao<TripInfo> {
    /**
     * Returns the newest trip first, ordered by start_time descending.
     */
    @Query("SELECT * FROM trip_info WHERE auto_patrol_unit_id = :unitId ORDER BY start_time DESC")
    fun getByUnitId(unitId: Long): LiveData<List<TripInfo>>

    @Query("SELECT * FROM trip_info WHERE id = :id AND auto_patrol_unit_id = :unitId")
    fun getById(id: Int, unitId: Long): LiveData<TripInfo>

    /**
     * Returns 0 when the pair is absent, so callers can test existence without loading the row.
     */
    @Query("SELECT COUNT(*) FROM trip_info WHERE id = :id AND auto_patrol_unit_id = :unitId")
    fun countById(id: Int, unitId: Long): Int

    @Query("DELETE FROM trip_info WHERE id = :id AND auto_patrol_unit_id = :unitId")
    fun deleteById(id: Int, unitId: Long)

    @Query("DELETE FROM trip_info WHERE auto_patrol_unit_id = :unitId")
    fun deleteByUnitId(unitId: Long)
}
