/*
 * Wraps a no-argument callback; kinds 11 and 12 write an info log line first, and the wrapped
 * action then runs for any kind.
 */
package app.ads.compose

import android.util.Log

class ActionCallback(
        private val action: () -> Unit,
        private val kind: Int
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            11 -> Log.i("mLogAdsTest", "LaunchedEffect")
            12 -> Log.i("mLogAdsTest", "LaunchedEffect")
            else -> {}
        }
        action.invoke()
    }
}
