package app.inject

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.ui.main.ButtonHandler
import com.tordato.expressclean.MainActivity
import com.google.android.gms.internal.measurement.m2_2

/**
 * Destination body. Each run forwards both captured states, a ButtonHandler(1) and an
 * ActivityNavAction of kind 7 into the same composable call.
 */
class ScreenContentRoute(
    val headerState: State<*>,
    val bodyState: State<*>,
    val activity: MainActivity,
    val navController: NavHostController,
) : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(state: AnimatedContentScope, navEntry: NavBackStackEntry, composer: Composer, flags: Int) {
        m2_2.a(headerState, ButtonHandler(1),
          ActivityNavAction(activity, navController, 7), bodyState, composer, 3126)
    }
}
