package utils

import android.util.Log

/**
 * Logging helper of the ad callbacks: an exception swallowed around an analytics report is logged
 * as one error line under tag.
 */
object LogUtils {
    @JvmStatic
    fun logException(e: Exception, suffix: String, tag: String) {
        Log.e(tag, "$e$suffix")
    }
}
