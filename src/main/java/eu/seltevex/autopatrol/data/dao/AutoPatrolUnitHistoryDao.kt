/*
 * Room DAO for per-unit history rows, read as LiveData and deleted either all at once or by unit.
 */
package eu.seltevex.autopatrol.data.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import eu.seltevex.autopatrol.model.AutoPatrolUnitHistory

@Dao
interface AutoPatrolUnitHistoryDao : BaseDao<AutoPatrolUnitHistory> {
    @Query("SELECT * FROM auto_patrol_unit_history")
    fun getAll(): LiveData<List<AutoPatrolUnitHistory>>

    /**
     * Takes an Int unit id while deleteByUnitId takes a Long; both bind as SQLite integers against
     * the same column.
     */
    @Query("SELECT * FROM auto_patrol_unit_history WHERE auto_patrol_unit_id = :unitId")
    fun getByUnitId(unitId: Int): LiveData<List<AutoPatrolUnitHistory>>

    @Query("DELETE FROM auto_patrol_unit_history")
    fun deleteAll()

    @Query("DELETE FROM auto_patrol_unit_history WHERE auto_patrol_unit_id = :id")
    fun deleteByUnitId(id: Long)
}
