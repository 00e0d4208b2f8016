package app.elvifen

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import actions.ActionHelper
import app.inject.SplashNavigation
import app.inject.composeWith
import app.junk.JunkStartAction
import app.model.AppInfo
import app.ads.util.MiscUtils
import app.ui.screens.CleaningProgressScreen
import app.ui.screens.CompressProgressScreen
import app.ui.screens.ComposeHelpers
import app.ui.main.ButtonHandler
import app.ui.util.JunkComposables
import com.google.android.gms.ads.nativead.NativeAd

// The screens NativeAdComposableLambda re-invokes, under the names it calls, with the composer
// and changed flags, each on the app's screen that does the job. Which feature a restart served
// is a reading: the names don't tell it.

/** The start callbacks of the restart lambdas: plain functions of no argument. */
typealias LoadStorageBody = () -> Unit

/** Progress, then done with Continue ([onNext]); back is swallowed. */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
fun ComposeHelpers.NativeAdContent(onNext: () -> Unit, onBack: () -> Unit, nativeAd: MutableState<*>, composer: Composer, changed: Int) =
    composeWith(composer) { CompressProgressScreen(onNext, onBack, nativeAd as MutableState<NativeAd?>) }

/** The cleaning progress, then [onNext]; back is swallowed. */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
fun ComposeHelpers.NativeAdPreviewCard(onNext: () -> Unit, onBack: () -> Unit, nativeAd: MutableState<*>, composer: Composer, changed: Int) =
    composeWith(composer) { CleaningProgressScreen(onNext, onBack, nativeAd as MutableState<NativeAd?>) }

/** A route page (ScreenRoutes' duplicates body). */
fun ActionHelper.NativeAdStepScreen(option: ButtonHandler, back: SplashNavigation, nativeAd: MutableState<*>, composer: Composer, changed: Int) =
    DuplicatesRoute(option, back, nativeAd, composer, changed)

/** The junk cleaning progress, then [onNext] (the junk flow's next step). */
fun ActionHelper.JunkNativeAdScreen(onNext: JunkStartAction, onBack: () -> Unit, nativeAd: MutableState<*>, composer: Composer, changed: Int) =
    ComposeHelpers.NativeAdPreviewCard(onNext, onBack, nativeAd, composer, changed)

/** One social app's page; back goes back to the list. */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
fun ActionHelper.SocialAppNativeAdScreen(app: AppInfo, onBack: () -> Unit, nativeAd: MutableState<*>, composer: Composer, changed: Int) =
    composeWith(composer) { MiscUtils.SocialAppNotificationScreen(remember(app) { mutableStateOf(app) }, {}, onBack, nativeAd as MutableState<NativeAd?>) }

/** The junk cleaner's route page. */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
fun JunkComposables.Companion.JunkNativeAdContent(onNext: () -> Unit, onBack: () -> Unit, nativeAd: MutableState<*>, composer: Composer, changed: Int) =
    composeWith(composer) { JunkComposables.JunkNativeAdContent(onNext, onBack, nativeAd as MutableState<NativeAd?>) }
