/*
 * Wraps a write block in Room's runInTransaction, so its statements commit together or roll back
 * if the block throws. It then posts success, or the caught Exception, to the main looper.
 */
package eu.seltevex.autopatrol.data

import android.os.Handler
import android.os.Looper

internal class Transaction(
    block: (AutoPatrolDatabase) -> Unit,
    onSuccess: ((Unit?) -> Unit)?,
    onFailure: ((Exception) -> Unit)?
) : DatabaseRunnable<Unit?>(block, onSuccess, onFailure) {
    override fun run(database: AutoPatrolDatabase) {
        try {
            database.runInTransaction {
                block.invoke(database)
            }
            onSuccess?.let {
                Handler(
                    Looper.getMainLooper()
                ).post {
                    // The block returns Unit, so success carries null rather than a value.
                    it.invoke(null)
                }
            }
        } catch (e: Exception) {
            onFailure?.let {
                Handler(
                    Looper.getMainLooper()
                ).post {
                    it.invoke(e)
                }
            }
        }
    }
}
