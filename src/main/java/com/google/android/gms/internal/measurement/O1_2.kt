// One obfuscated name of two screens that the restart lambdas re-invoke with the composer and
// changed flags: the settings page (f) and the speed test route (g).
package com.google.android.gms.internal.measurement

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.inject.SpeedTestRoute
import app.inject.SplashNavigation
import app.ui.main.ButtonHandler
import app.ui.main.SettingsScreen

class O1_2 private constructor() {
    companion object {
        /** The settings page (route SETTINGS). */
        @JvmStatic
        fun f(onPrivacy: () -> Unit, onBack: () -> Unit, changeLocale: (Any?) -> Unit, composer: Composer?, changed: Int) =
            SettingsScreen(onPrivacy, onBack, changeLocale, composer!!, changed)

        /** The speed test (ScreenRoutes' kind 5, which called it by this name). */
        @JvmStatic
        fun g(option: ButtonHandler, back: SplashNavigation, nativeAd: MutableState<*>, composer: Composer?, changed: Int) =
            SpeedTestRoute(option, back, nativeAd, composer!!, changed)
    }
}
