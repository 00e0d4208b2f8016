package speedtest

import android.content.Context

class SaveSpeedPushTimeCoroutine(
    private val context: Context
) {
    /**
     * Mode 0 is MODE_PRIVATE, and apply() saves asynchronously.
     */
    fun run() {
        context.getSharedPreferences("com.tordato.expressclean", 0)
            .edit()
            .putLong("SpeedPushTime", System.currentTimeMillis())
            .apply()
    }
}
