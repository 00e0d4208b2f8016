package app.videocompress

import androidx.compose.runtime.MutableState
import app.util.awaitStateOrTimeout

/**
 * Suspends the caller until awaitStateOrTimeout returns. onDone is wrapped as kind 19.
 */
internal suspend fun delayedActionCoroutine(
    visibleState: MutableState<Boolean>,
    onDone: ShowInterstitialAction,
) {
    awaitStateOrTimeout(
        4000L,
        visibleState,
        DelegatingActionLambda(onDone, 19),
    )
}
