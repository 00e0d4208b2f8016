/*
 * Hands awaitStateOrTimeout a 4000 ms limit, the nativeAd state and callback wrapped as
 * CallbackAction kind 20.
 */
package app.junk

import androidx.compose.runtime.MutableState
import app.elvifen.CallbackAction
import app.util.awaitStateOrTimeout

suspend fun delayedCallCoroutine(nativeAd: MutableState<Any?>, callback: () -> Unit) {
    awaitStateOrTimeout(4000L, nativeAd, CallbackAction(callback, 20))
}
