/*
 * Upgrades schema 1 to 2 by adding two columns to auto_patrol_unit.
 */
package eu.seltevex.autopatrol.data

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

val MIGRATION_1_2 = object : Migration(1, 2) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE auto_patrol_unit ADD COLUMN timezone_id TEXT")
        // Adding a NOT NULL column needs a default for existing rows; 0 matches
        // DistanceUnit.KILOMETERS's code.
        database.execSQL("ALTER TABLE auto_patrol_unit ADD COLUMN distance_unit INTEGER NOT NULL DEFAULT 0")
    }
}
