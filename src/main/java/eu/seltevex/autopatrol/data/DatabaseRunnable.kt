/*
 * Base for queued database jobs, holding a block and optional success and failure callbacks; each
 * subclass decides how run applies them.
 */
package eu.seltevex.autopatrol.data

abstract class DatabaseRunnable<T>(
    val block: (AutoPatrolDatabase) -> T,
    val onSuccess: ((T) -> Unit)?,
    val onFailure: ((Exception) -> Unit)?
) {
    abstract fun run(db: AutoPatrolDatabase)
}
