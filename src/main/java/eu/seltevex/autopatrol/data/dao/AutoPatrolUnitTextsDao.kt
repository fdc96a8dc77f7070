/*
 * Room DAO for unit text rows looked up and deleted by their own id, with LiveData reads and a
 * bulk delete.
 */
package eu.seltevex.autopatrol.data.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import eu.seltevex.autopatrol.model.AutoPatrolUnitTexts

@Dao
interface AutoPatrolUnitTextsDao: BaseDao<AutoPatrolUnitTexts> {
    @Query("SELECT * FROM auto_patrol_unit_texts")
    fun getAll(): LiveData<List<AutoPatrolUnitTexts>>

    /**
     * Emits null while no row has this id.
     */
    @Query("SELECT * FROM auto_patrol_unit_texts WHERE id = :id")
    fun getById(id: Long): LiveData<AutoPatrolUnitTexts>

    @Query("DELETE FROM auto_patrol_unit_texts WHERE id = :id")
    fun deleteById(id: Long)

    @Query("DELETE FROM auto_patrol_unit_texts")
    fun deleteAll()
}
