/*
 * Checks MIGRATION_1_2 on a hand-built version-1 database. The current schema is read from a fresh
 * Room database, and the two columns the migration adds are stripped from it. One unit row is
 * stored in that schema, and the file is reopened through Room with the migration to check that
 * the row reads back correctly.
 */
package eu.seltevex.autopatrol.data

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import androidx.room.Room
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MigrationTest {
    @Test
    fun migrates1To2() {
        val ctx = RuntimeEnvironment.getApplication()
        // version 1 = the tables AutoPatrolDatabase_Impl creates, less the two columns MIGRATION_1_2 adds
        val v2 = Room.inMemoryDatabaseBuilder(ctx, AutoPatrolDatabase::class.java).build()
        // Collects every CREATE statement except SQLite's own and Room's bookkeeping tables.
        val schema = v2.openHelper.writableDatabase.query("SELECT sql FROM sqlite_master WHERE sql NOT NULL AND name NOT LIKE 'sqlite%' " +
            "AND name NOT IN ('room_master_table', 'android_metadata')").use { c -> generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList() }
        v2.close()
        val file = ctx.getDatabasePath("v1.db").apply { parentFile!!.mkdirs() }
        SQLiteDatabase.openOrCreateDatabase(file, null).use { v1 ->
            schema.forEach { v1.execSQL(it.replace(", `timezone_id` TEXT", "").replace(", `distance_unit` INTEGER NOT NULL", "")) }
            val row = ContentValues()
            v1.rawQuery("PRAGMA table_info(auto_patrol_unit)", null).use { c ->
                while (c.moveToNext()) row.put(c.getString(1), if (c.getString(2) == "TEXT") "x" else "0")
            }
            row.put("id", 7)
            row.put("pin", "1111")
            v1.insertOrThrow("auto_patrol_unit", null, row)
            // Version 1 makes Room run MIGRATION_1_2 when the file is opened.
            v1.version = 1
        }
        val db = Room.databaseBuilder(ctx, AutoPatrolDatabase::class.java, "v1.db").addMigrations(MIGRATION_1_2).allowMainThreadQueries().build()
        val u = db.autoPatrolUnitDao().getByIdSynchronized(7)
        // The pin and plate survive the migration; the new time zone column is null and the
        // distance unit reads KILOMETERS.
        assertEquals(listOf("1111", "x", null, DistanceUnit.KILOMETERS), listOf(u.pin, u.numberPlate, u.timeZoneId, u.distanceUnit))
        db.close()
    }
}
