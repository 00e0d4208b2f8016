/*
 * Sets the stored "AdsCount" integer to 0 in the app's private preferences, written in the
 * background through apply().
 */
package app.billing

import android.content.Context

internal class AdsCounterReset(private val context: Context) {
    fun reset() {
        context
            .getSharedPreferences("com.tordato.expressclean", Context.MODE_PRIVATE)
            .edit()
            .putInt("AdsCount", 0)
            .apply()
    }
}
