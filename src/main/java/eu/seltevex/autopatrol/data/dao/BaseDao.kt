/*
 * Shared insert, delete and update methods inherited by every DAO here. The in variance lets a
 * BaseDao of a supertype serve where one of a subtype is expected.
 */
package eu.seltevex.autopatrol.data.dao

import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Update

interface BaseDao<in T> {
    /**
     * REPLACE deletes any row with a conflicting key, inserts the new one, and returns the new row
     * id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(item: T): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg item: T): List<Long>

    @Delete
    fun delete(vararg item: T)

    @Update
    fun update(vararg item: T)
}
