package social

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.inject.SplashNavigation
import app.inject.composeWith
import app.ui.main.ButtonHandler
import app.ui.util.JunkComposables
import com.google.android.gms.ads.nativead.NativeAd

/**
 * ScreenRoutes' kind 7, with the composer and changed flags: the
 * social apps (JunkComposables.PrinoTixAdContent: the list, then a picked app's page); [back] takes
 * the back press.
 */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
fun SocialAppsRoute(option: ButtonHandler, back: SplashNavigation, adState: MutableState<*>, composer: Composer, changed: Int) =
    composeWith(composer) { JunkComposables.PrinoTixAdContent(back, back, adState as MutableState<NativeAd?>) }
