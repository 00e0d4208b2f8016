package app.inject

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.ui.main.ButtonHandler
import com.tordato.expressclean.MainActivity
import app.battery.BatteryRoute

/**
 * Destination body. Each run forwards both captured states, a ButtonHandler(1) and an
 * SplashNavigation of kind 7 into the same composable call.
 */
class ScreenContentRoute(
    val batteryStatus: State<*>,
    val nativeAd: State<*>,
    val activity: MainActivity,
    val navController: NavHostController,
) : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry, composer: Composer, flags: Int) {
        BatteryRoute(batteryStatus, ButtonHandler(1),
          SplashNavigation(activity, navController, 7), nativeAd, composer, 3126)
    }
}
