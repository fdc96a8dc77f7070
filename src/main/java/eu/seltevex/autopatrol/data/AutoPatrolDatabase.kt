/*
 * Defines the Room database at schema version 2, with six entities and a migration from version 1,
 * and keeps one lazily built instance for the process. Each instance owns a worker thread that
 * takes DatabaseRunnable jobs from an unbounded queue one at a time. Jobs submitted through
 * runInTransactionAsync and runQueryAsync therefore run in submission order and off the caller's
 * thread. destroyInstance interrupts that worker and clears the shared reference.
 */
package eu.seltevex.autopatrol.data

import android.content.Context

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

import eu.seltevex.autopatrol.data.dao.AuthorizedPhoneDao
import eu.seltevex.autopatrol.data.dao.AutoPatrolUnitDao
import eu.seltevex.autopatrol.data.dao.AutoPatrolUnitHistoryDao
import eu.seltevex.autopatrol.data.dao.AutoPatrolUnitTextsDao
import eu.seltevex.autopatrol.data.dao.TripInfoDao
import eu.seltevex.autopatrol.data.dao.TripPointDao
import eu.seltevex.autopatrol.model.AuthorizedPhone
import eu.seltevex.autopatrol.model.AutoPatrolUnit
import eu.seltevex.autopatrol.model.AutoPatrolUnitHistory
import eu.seltevex.autopatrol.model.AutoPatrolUnitTexts
import eu.seltevex.autopatrol.model.TripInfo
import eu.seltevex.autopatrol.model.TripPoint
import eu.seltevex.autopatrol.model.TypeConverter

import java.util.concurrent.BlockingQueue
import java.util.concurrent.LinkedBlockingQueue

@Database(entities = [AutoPatrolUnit::class, AutoPatrolUnitHistory::class, AuthorizedPhone::class, AutoPatrolUnitTexts::class, TripInfo::class, TripPoint::class], version = 2)
@TypeConverters(TypeConverter::class)
abstract class AutoPatrolDatabase : RoomDatabase() {
    companion object {
        @Volatile
        private var INSTANCE : AutoPatrolDatabase? = null

        /**
         * The null check outside the lock is repeated inside it, so two threads racing here
         * build only one instance.
         */
        fun getInstance(context: Context): AutoPatrolDatabase? {
            if (INSTANCE == null) {
                synchronized(AutoPatrolDatabase::class) {
                    if (INSTANCE == null) {
                        INSTANCE = Room.databaseBuilder(context.applicationContext,
                            AutoPatrolDatabase::class.java, "autopatrol.db").addMigrations(MIGRATION_1_2).build()
                    }
                }
            }
            return INSTANCE
        }

        fun destroyInstance() {
            INSTANCE?.run {
                // The worker loop ends once take() sees the interrupt, and jobs still queued are
                // not run. The next getInstance call builds a new database with its own worker.
                thread.interrupt()
            }
            INSTANCE = null
        }
    }

    /**
     * The queue is unbounded, so put never blocks the submitting thread, and jobs leave it in FIFO
     * order.
     */
    private val queue : BlockingQueue<DatabaseRunnable<*>> = LinkedBlockingQueue<DatabaseRunnable<*>>()
    /**
     * This is the single consumer of the queue, so no two queued jobs ever run at the same time.
     */
    private val thread = object : Thread() {
        override fun run() {
            super.run()
            try {
                while(true) {
                    queue.take().run(this@AutoPatrolDatabase)
                }
            } catch (ex: InterruptedException) {
                // no-op
            }
        }
    }

    /**
     * This block follows the queue and thread properties, so both are initialized before the
     * worker starts.
     */
    init {
        thread.start()
    }

    abstract fun autoPatrolUnitDao(): AutoPatrolUnitDao
    abstract fun autoPatrolUnitHistoryDao(): AutoPatrolUnitHistoryDao
    abstract fun autoPatrolUnitTextsDao(): AutoPatrolUnitTextsDao
    abstract fun authorizedPhoneDao(): AuthorizedPhoneDao
    abstract fun tripInfoDao(): TripInfoDao
    abstract fun tripPointDao(): TripPointDao

    /**
     * Wraps the block in a Transaction and returns at once; the worker later runs it against this
     * database.
     */
    fun runInTransactionAsync(block: (AutoPatrolDatabase) -> Unit, onSuccess: ((Unit?) -> Unit)? = null, onFailure: ((Exception) -> Unit)? = null) {
        queue.put(Transaction(block, onSuccess, onFailure))
    }

    /**
     * Wraps the block in a Query and returns at once; onResult may be null when only the side
     * effect matters.
     */
    fun <T> runQueryAsync(queryBlock: (AutoPatrolDatabase) -> T, onResult: ((T) -> Unit)?, onError: ((Exception) -> Unit)? = null) {
        queue.put(Query(queryBlock, onResult, onError))
    }


}
