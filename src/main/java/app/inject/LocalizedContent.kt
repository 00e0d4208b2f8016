/*
 * A composable lambda object that reads the current Locale from localeState and renders
 * ScreenScaffoldContent inside LocaleHost for that locale. It passes every captured state and
 * dependency straight through.
 */
package app.inject

import android.content.Context
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambda
import androidx.navigation.NavHostController
import app.billing.PurchaseListener
import app.ui.main.LocaleHost
import com.tordato.expressclean.MainActivity
import java.util.Locale

class LocalizedContent(
    localeState: MutableState<*>,
    val navController: NavHostController,
    val activity: MainActivity,
    val featureNativeAd: State<*>,
    val context: Context,
    val selectedScreen: State<*>,
    val mainNativeAd: State<*>,
    val offers: State<*>,
    val billing: PurchaseListener,
    val batteryStatus: State<*>,
) : Function2<Composer, Int, Unit> {
    val localeState: State<*> = localeState

    override fun invoke(composer: Composer, flags: Int) {
        // When the flags masked with 0b1011 equal 0b10 and the composer reports it may skip,
        // recomposition is skipped via skipToGroupEnd. Otherwise the body runs.
        if (flags and 0b1011 != 0b10 || !(composer.skipping)) {
            // localeState must hold a Locale, or this cast fails.
            val locale = localeState.value as Locale
            LocaleHost(locale, composableLambda(composer, -1751214273, true,
              ScreenScaffoldContent(featureNativeAd, selectedScreen, mainNativeAd, offers,
              batteryStatus, billing, context, activity, navController)), composer, 56)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
