/*
 * Room DAO for authorized phone rows tied to a unit. The LiveData methods rerun and emit whenever
 * the table changes, while the Synchronized ones block the calling thread until the query
 * finishes.
 */
package eu.seltevex.autopatrol.data.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import eu.seltevex.autopatrol.data.dto.AuthorizedPhoneIdNumberDTO
import eu.seltevex.autopatrol.model.AuthorizedPhone

@Dao
interface AuthorizedPhoneDao: BaseDao<AuthorizedPhone> {
    @Query("SELECT * from authorized_phone")
    fun getAll(): LiveData<List<AuthorizedPhone>>

    @Query("SELECT * from authorized_phone")
    fun getAllSynchronized(): List<AuthorizedPhone>

    @Query("SELECT * FROM authorized_phone WHERE id = :id")
    fun getById(id: Long): LiveData<AuthorizedPhone>

    @Query("SELECT * FROM authorized_phone WHERE id = :id")
    fun getByIdSynchronized(id: Long): AuthorizedPhone

    @Query("SELECT * FROM authorized_phone WHERE auto_patrol_unit_id = :unitId")
    fun getByUnitId(unitId: Long): LiveData<List<AuthorizedPhone>>

    /**
     * Returns id and number only for this unit's stored numbers that also appear in newNumbers,
     * which lets callers tell existing rows from new ones.
     */
    @Query("SELECT id, phone_number FROM authorized_phone WHERE auto_patrol_unit_id = :unitId AND phone_number IN (:newNumbers)")
    fun getNumbersToUpdate(unitId: Long, newNumbers: List<String>): List<AuthorizedPhoneIdNumberDTO>

    @Query("DELETE FROM authorized_phone WHERE auto_patrol_unit_id = :id")
    fun deleteByUnitId(id: Long)

    /**
     * Removes the unit's numbers that are absent from the list. With an empty list, NOT IN matches
     * every row, so all of the unit's numbers are deleted.
     */
    @Query("DELETE FROM authorized_phone WHERE auto_patrol_unit_id = :unitId AND phone_number NOT IN (:numbers)")
    fun deleteUnused(unitId: Long, numbers: List<String>)

    @Query("DELETE from authorized_phone")
    fun deleteAll()
}
