package app.inject

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.ui.main.ButtonHandler
import com.google.android.gms.ads.nativead.NativeAd
import com.tordato.expressclean.ui.screens.speedtest.SpeedTestScreen

/** ScreenRoutes' kind 5, with the composer and changed flags: the speed test; [back] takes the back press. */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
fun SpeedTestRoute(option: ButtonHandler, back: SplashNavigation, adState: MutableState<*>, composer: Composer, changed: Int) =
    composeWith(composer) { SpeedTestScreen(back, back, adState as MutableState<NativeAd?>) }
