/*
 * Renders the home destination of the navigation graph. Each time the host invokes it, it builds
 * two ScreenSelectionCallback instances and passes them to HomeScreen, along with the main native
 * ad state and a flag for whether any offers exist. Both callbacks share the same context,
 * activity, selection state, controller and feature ad state.
 */
package app.inject

import android.content.Context
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.tordato.expressclean.MainActivity
import mainscreen.HomeScreen

class AdScreenContent(
    val mainNativeAd: MutableState<Any?>,
    val context: Context,
    val activity: MainActivity,
    val selectedScreen: MutableState<Any?>,
    val navController: NavHostController,
    val featureNativeAd: MutableState<Any?>,
    val offers: MutableState<Any?>
) : (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit {

    /**
     * Runs on every composition of this destination. The scope, entry and changed arguments are
     * never read. The callbacks load tile ads into featureNativeAd, while mainNativeAd goes only
     * to HomeScreen.
     */
    override fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
        composer: Composer,
        changed: Int
    ) {
        // The two callbacks differ only in kind. 0 logs "GO", while 1 logs "PER" plus an extra
        // line and passes 8 instead of 9 to AdStateCallback.
        HomeScreen(
            ScreenSelectionCallback(context, activity, selectedScreen, navController, featureNativeAd, 0),
            ScreenSelectionCallback(context, activity, selectedScreen, navController, featureNativeAd, 1),
            mainNativeAd,
            (offers.value as List<*>).isNotEmpty(),
            composer,
            384
        )
    }
}
