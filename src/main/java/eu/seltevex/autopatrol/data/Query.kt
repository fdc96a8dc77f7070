/*
 * Runs a database read on whatever thread calls run, then hands its result or any thrown Exception
 * to the optional callbacks. Each callback is posted to the main looper, so it runs on the UI
 * thread after run has returned.
 */
package eu.seltevex.autopatrol.data

import android.os.Handler
import android.os.Looper

internal class Query<T> (
    queryBlock: (AutoPatrolDatabase) -> T,
    onResult: ((T) -> Unit)?,
    onError: ((Exception) -> Unit)?
) : DatabaseRunnable<T>(queryBlock, onResult, onError) {
    override fun run(database: AutoPatrolDatabase) {
        try {
            val result = block.invoke(database)
            onSuccess?.let {
                Handler(
                    Looper.getMainLooper()
                ).post {
                    it.invoke(result)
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
