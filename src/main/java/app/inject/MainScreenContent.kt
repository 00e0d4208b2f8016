/*
 * Renders one of two destinations, fixed by kind at construction. Kind 0 shows MainScreen with the
 * activity's view model and a splash-leaving callback. Any other kind shows SettingsScreen with
 * two navigate actions and an activity callback. The two public constructors take the same
 * arguments in swapped order, and that order alone decides the kind.
 */
package app.inject

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.tordato.expressclean.MainActivity
import androidx.compose.runtime.Composable
import app.ui.main.SettingsScreen
import ads2.MainScreen

class MainScreenContent private constructor(
    val activity: MainActivity,
    val navController: NavHostController,
    val kind: Int
) : (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit {

    /**
     * Activity first gives kind 0, the MainScreen branch.
     */
    constructor(activity: MainActivity, navController: NavHostController) : this(activity, navController, kind = 0)

    /**
     * NavController first gives kind 1, the SettingsScreen branch.
     */
    constructor(navController: NavHostController, activity: MainActivity) : this(activity, navController, kind = 1)

    override fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
        composer: Composer,
        changed: Int
    ) {
        when (kind) {
            0 -> {
                // SplashNavigation built with the controller first gets kind 0, so MainScreen's
                // callback leaves the splash only while SPLASH is current. The lambda is cast to
                // its (Composer, Int) form so it can be called directly with this composer.
                val splash: @Composable () -> Unit = { MainScreen(activity.viewModel, SplashNavigation(navController, activity)) }
                (splash as (Composer, Int) -> Unit).invoke(composer, 8)
            }
            else -> {
                SettingsScreen(
                    NavigateAction(navController, 0),
                    NavigateAction(navController, 1),
                    MainActivityCallback(activity, 2),
                    composer,
                    0
                )
            }
        }
    }
}
