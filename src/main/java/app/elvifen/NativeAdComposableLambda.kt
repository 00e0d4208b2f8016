/*
 * Rebuilds one of many native-ad screens when Compose restarts it. A NativeAdComposableLambda
 * stores two callbacks, the ad state, the changed flags and a callSite number. Its invoke picks
 * the screen by callSite and casts onNext, and in most branches onBack, to the type that screen
 * takes. It then passes the ad state, the composer and refreshed flags. The private AppBarWithBack
 * extension at the end is the target of call site 4 and runs the start action from an effect. The
 * file-level suppression lets the code refer to members it could not otherwise see, such as
 * updateChangedFlags.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.elvifen

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.duplicates.ShowInterstitialAction
import app.imagecompress.InterstitialAdAction
import app.inject.JunkRoute
import app.inject.SpeedTestRoute
import app.inject.SplashNavigation
import app.junk.JunkStartAction
import app.model.AppInfo
import app.ui.screens.ComposeHelpers
import app.ui.helpers.ComposeHelpers as HelpersComposeHelpers
import app.ui.main.ButtonHandler
import app.ui.util.JunkComposables
import app.ads.util.MiscUtils
import files.FileActions
import actions.ActionHelper
import layouts.LayoutUtils
import screens.AdScreens
import adsection.AdSectionNextAction
import adpreview.PreviewCardNextAction
import androidx.compose.runtime.LaunchedEffect
import app.inject.composeWith

/**
 * Holds all it needs to draw a screen again later. onNext and onBack are stored as plain Function0
 * values and only narrowed inside invoke, nativeAd is handed on unread, and callSite chooses the
 * branch. All fields are val, so an instance keeps the same screen and callbacks for its whole
 * life.
 */
class NativeAdComposableLambda(
    val onNext: Function0<Unit>,
    val onBack: Function0<Unit>,
    val nativeAd: MutableState<*>,
    val changedFlags: Int,
    val callSite: Int
) : Function2<Composer, Int, Unit> {
    // Re-invokes the composable selected by callSite with refreshed changed flags
    override fun invoke(composer: Composer, changed: Int) {
        // The changed argument of invoke is not used. Every branch derives its flags from the
        // stored changedFlags with bit 0 set, so stored flags of 0b0110 (6) reach
        // updateChangedFlags as 0b0111 (7), and flags that already have bit 0 set pass through
        // unchanged.
        when (callSite) {
            // Call sites 0 and 13 reach the same NativeAdContent but narrow onNext to different
            // types, LoadStorageBody here and AdSectionNextAction there. Swapping the two numbers
            // makes the cast throw ClassCastException unless the callback implements both.
            0 -> ComposeHelpers.NativeAdContent(
                onNext as LoadStorageBody,
                onBack as ButtonHandler,
                nativeAd,
                composer,
                updateChangedFlags(changedFlags or 1)
            )
            // Call sites 1, 8, 12 and 15 all run this same call with the same casts: only onNext
            // is narrowed, to ScreenActionLambda, and onBack goes on as a plain Function0.
            1 -> featureStartScreen(
                onNext as ScreenActionLambda,
                onBack,
                nativeAd,
                composer,
                updateChangedFlags(changedFlags or 1)
            )
            // A plain lambda that is not a ShowInterstitialAction fails this cast before the
            // screen is composed at all.
            2 -> AdScreens.NativeAdScreen(
                onNext as ShowInterstitialAction,
                onBack as ButtonHandler,
                nativeAd,
                composer,
                updateChangedFlags(changedFlags or 1)
            )
            3 -> ActionHelper.NativeAdStepScreen(
                onNext as ButtonHandler,
                onBack as SplashNavigation,
                nativeAd,
                composer,
                updateChangedFlags(changedFlags or 1)
            )
            // Resolves to the private MiscUtils.Companion extension below, whose parameters
            // include the composer and flags; the call it wraps passes neither.
            4 -> MiscUtils.AppBarWithBack(
                onNext as ScreenActionLambda,
                onBack,
                nativeAd,
                composer,
                updateChangedFlags(changedFlags or 1)
            )
            5 -> HelpersComposeHelpers.compressionProgressCard(
                onNext as InterstitialAdAction,
                onBack as ButtonHandler,
                nativeAd,
                composer,
                updateChangedFlags(changedFlags or 1)
            )
            6 -> FileActions.ImageCompressNativeAdScreen(
                onNext as InterstitialAdAction,
                onBack as ButtonHandler,
                nativeAd,
                composer,
                updateChangedFlags(changedFlags or 1)
            )
            // JunkRoute, like SpeedTestRoute at call site 18, is a top-level function rather than
            // a member of a helper object. It shares the ButtonHandler and SplashNavigation pair
            // with call sites 3, 11, 14, 17 and 20.
            7 -> JunkRoute(
                onNext as ButtonHandler,
                onBack as SplashNavigation,
                nativeAd,
                composer,
                updateChangedFlags(changedFlags or 1)
            )
            8 -> featureStartScreen(
                onNext as ScreenActionLambda,
                onBack,
                nativeAd,
                composer,
                updateChangedFlags(changedFlags or 1)
            )
            // Here onNext must also be a JunkStartAction, not just a handler, or the cast fails.
            9 -> ActionHelper.JunkNativeAdScreen(
                onNext as JunkStartAction,
                onBack as ButtonHandler,
                nativeAd,
                composer,
                updateChangedFlags(changedFlags or 1)
            )
            10 -> LayoutUtils.NativeAdLayout(
                onNext as ScreenActionLambda,
                onBack,
                nativeAd,
                composer,
                updateChangedFlags(changedFlags or 1)
            )
            11 -> FileActions.NativeAdPage(
                onNext as ButtonHandler,
                onBack as SplashNavigation,
                nativeAd,
                composer,
                updateChangedFlags(changedFlags or 1)
            )
            12 -> featureStartScreen(
                onNext as ScreenActionLambda,
                onBack,
                nativeAd,
                composer,
                updateChangedFlags(changedFlags or 1)
            )
            13 -> ComposeHelpers.NativeAdContent(
                onNext as AdSectionNextAction,
                onBack as ButtonHandler,
                nativeAd,
                composer,
                updateChangedFlags(changedFlags or 1)
            )
            14 -> FileActions.NativeAdFullPage(
                onNext as ButtonHandler,
                onBack as SplashNavigation,
                nativeAd,
                composer,
                updateChangedFlags(changedFlags or 1)
            )
            15 -> featureStartScreen(
                onNext as ScreenActionLambda,
                onBack,
                nativeAd,
                composer,
                updateChangedFlags(changedFlags or 1)
            )
            // Here onNext must also be a AppInfo, or the cast fails. onBack goes on uncast.
            16 -> ActionHelper.SocialAppNativeAdScreen(
                onNext as AppInfo,
                onBack,
                nativeAd,
                composer,
                updateChangedFlags(changedFlags or 1)
            )
            17 -> JunkComposables.JunkNativeAdContent(
                onNext as ButtonHandler,
                onBack as SplashNavigation,
                nativeAd,
                composer,
                updateChangedFlags(changedFlags or 1)
            )
            18 -> SpeedTestRoute(
                onNext as ButtonHandler,
                onBack as SplashNavigation,
                nativeAd,
                composer,
                updateChangedFlags(changedFlags or 1)
            )
            // Call site 19 is the only one that narrows onNext to PreviewCardNextAction.
            19 -> ComposeHelpers.NativeAdPreviewCard(
                onNext as PreviewCardNextAction,
                onBack as ButtonHandler,
                nativeAd,
                composer,
                updateChangedFlags(changedFlags or 1)
            )
            // Call site 20 is the last numbered one. Any other value, negative or 21 and up, falls
            // through to NativeAdActionScreen below.
            20 -> HelpersComposeHelpers.videoCompressScreen(
                onNext as ButtonHandler,
                onBack as SplashNavigation,
                nativeAd,
                composer,
                updateChangedFlags(changedFlags or 1)
            )
            else -> FileActions.NativeAdActionScreen(
                onNext as ScreenActionLambda,
                onBack,
                nativeAd,
                composer,
                updateChangedFlags(changedFlags or 1)
            )
        }
    }
}

/**
 * MiscUtils' scan page as the restart of call site 4 calls it, with the composer and changed
 * flags: [onNext] (the feature's start action) runs once when the page is shown, not on every
 * recomposition as handing it over as the page's content would do.
 */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
private fun MiscUtils.Companion.AppBarWithBack(onNext: ScreenActionLambda, onBack: () -> Unit, nativeAd: MutableState<*>, composer: Composer, changed: Int): Unit =
    composeWith(composer) {
        // The effect is keyed on onNext, so it runs again only when a different onNext instance
        // arrives. The cast of nativeAd is unchecked, so a state holding some other type is not
        // caught here, only where its value is read as a NativeAd.
        MiscUtils.AppBarWithBack({ LaunchedEffect(onNext) { onNext() } }, onBack, nativeAd as MutableState<com.google.android.gms.ads.nativead.NativeAd?>)
    }
