/*
 * Suspends for one second without blocking the thread, then invokes the callback with false.
 */
package ads

import app.imagecompress.MultiActionCallback
import kotlinx.coroutines.delay

suspend fun delayedInvoke(callback: MultiActionCallback) {
    delay(1000)
    callback.invoke(false)
}
