package screens

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.elvifen.NativeAdContent
import app.ui.screens.ComposeHelpers

/** The duplicates' progress page under the name a restart lambda calls, with the composer and changed flags. */
object AdScreens {
    /** Progress, then done with Continue ([onNext]: the interstitial, then success). */
    fun NativeAdScreen(onNext: () -> Unit, onBack: () -> Unit, nativeAd: MutableState<*>, composer: Composer, changed: Int) =
        ComposeHelpers.NativeAdContent(onNext, onBack, nativeAd, composer, changed)
}
