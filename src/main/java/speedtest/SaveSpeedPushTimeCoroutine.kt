/*
 * Records the current time in milliseconds under SpeedPushTime in a private shared-preferences
 * file each time run is called.
 */
package speedtest

import android.content.Context

class SaveSpeedPushTimeCoroutine(
    private val context: Context
) {
    /**
     * apply() saves asynchronously.
     */
    fun run() {
        context.getSharedPreferences("com.tordato.expressclean", Context.MODE_PRIVATE)
            .edit()
            .putLong("SpeedPushTime", System.currentTimeMillis())
            .apply()
    }
}
