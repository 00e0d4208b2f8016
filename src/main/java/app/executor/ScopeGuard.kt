package app.executor

/**
 * A turn held while one task runs, released when it ends, in the role of WorkManager's serial
 * executor (whose next-task call is package-private): releasing lets the next task start.
 */
fun interface ScopeGuard {
    fun release()
}
