package files

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.elvifen.NativeAdContent
import app.elvifen.featureStartScreen
import app.inject.SplashNavigation
import app.ui.screens.ComposeHelpers
import app.ui.main.ButtonHandler
import content.ContentScreens
import results.CompletionScreens

/** Screens a restart lambda calls by these names, with the composer and changed flags. */
object FileActions {
    /** The image compressor's progress, then done with Continue ([onNext]: the interstitial, then the result). */
    fun ImageCompressNativeAdScreen(onNext: () -> Unit, onBack: () -> Unit, nativeAd: MutableState<*>, composer: Composer, changed: Int) =
        ComposeHelpers.NativeAdContent(onNext, onBack, nativeAd, composer, changed)

    /** A route page (ScreenRoutes' image compressor body). */
    fun NativeAdPage(option: ButtonHandler, back: SplashNavigation, nativeAd: MutableState<*>, composer: Composer, changed: Int) =
        CompletionScreens.ImageCompressRoute(option, back, nativeAd, composer, changed)

    /** A route page (ScreenRoutes' screenshots body). */
    fun NativeAdFullPage(option: ButtonHandler, back: SplashNavigation, nativeAd: MutableState<*>, composer: Composer, changed: Int) =
        ContentScreens.ScreenshotsRoute(option, back, nativeAd, composer, changed)

    /** A feature's start page: Start runs [onStart]. */
    fun NativeAdActionScreen(onStart: () -> Any?, onBack: () -> Unit, nativeAd: MutableState<*>, composer: Composer, changed: Int) =
        featureStartScreen(onStart, onBack, nativeAd, composer, changed)
}
