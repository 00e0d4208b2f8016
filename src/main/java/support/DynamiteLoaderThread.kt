package support

/**
 * The parked thread ("GmsDynamite" in group "dynamiteLoader") whose context class loader
 * MiscUtils.getDynamiteClassLoader reads: it waits until interrupted.
 */
class DynamiteLoaderThread(group: ThreadGroup, name: String) : Thread(group, name) {
    init {
        isDaemon = true
    }

    override fun run() {
        synchronized(this) {
            try {
                while (true) (this as Object).wait()
            } catch (e: InterruptedException) {
            }
        }
    }
}
