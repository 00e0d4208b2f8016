package app.videocompress

import androidx.compose.runtime.MutableState

/**
 * Suspends the caller until ActionHelper.runDelayed returns. onDone is wrapped as kind 19.
 */
internal suspend fun delayedActionCoroutine(
    visibleState: MutableState<Boolean>,
    onDone: ShowInterstitialAction,
) {
    ActionHelper.runDelayed(
        4000L,
        visibleState,
        DelegatingActionLambda(onDone, 19),
    )
}
