package app.inject

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.ui.main.ButtonHandler
import com.google.android.gms.ads.nativead.NativeAd

/** ScreenRoutes' kind 4, with the composer and changed flags: the junk cleaner; [back] takes the back press. */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
fun JunkRoute(option: ButtonHandler, back: SplashNavigation, adState: MutableState<*>, composer: Composer, changed: Int) =
    composeWith(composer) { app.ui.util.JunkComposables.JunkNativeAdContent(back, back, adState as MutableState<NativeAd?>) }
