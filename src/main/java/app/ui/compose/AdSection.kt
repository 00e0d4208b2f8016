package app.ui.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.ui.screens.ComposeHelpers
import app.elvifen.NativeAdContent

/** Progress, then done with Continue ([onNext]), with the composer and changed flags. */
fun AdSection(onNext: () -> Unit, onBack: () -> Unit, nativeAd: MutableState<*>, composer: Composer, changed: Int) =
    ComposeHelpers.NativeAdContent(onNext, onBack, nativeAd, composer, changed)
