package app.videocompress

import androidx.compose.runtime.MutableState
import app.util.awaitStateOrTimeout

/**
 * Suspends the caller until awaitStateOrTimeout returns, which then runs onDone.
 */
internal suspend fun delayedActionCoroutine(
    visibleState: MutableState<Boolean>,
    onDone: ShowInterstitialAction,
) {
    awaitStateOrTimeout(
        4000L,
        visibleState,
        onDone,
    )
}
