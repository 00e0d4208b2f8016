package app.duplicates

import android.util.Log

/**
 * Completion handler of a loading job (kind 3: the screenshots load); it logs a failure or a
 * cancellation and does nothing else.
 */
class JobCompletionHandler(private val kind: Int) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        if (cause != null) {
            Log.e("mLogScreenshots", "Load job $kind ended: $cause")
        }
    }
}
