package app.inject

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import app.billing.PurchaseListener
import app.ui.main.PrivacyScreen
import com.tordato.expressclean.MainActivity

/**
 * The NavHost's routes. The start destination is SPLASH; each feature joins its own route here.
 * The arguments are what ScreenScaffoldContent holds under its own names: the feature screens'
 * shared native ad, the selected screen, the home screen's native ad, the offers, the battery
 * status and the billing client.
 */
@Suppress("UNCHECKED_CAST")
class MainNavGraph(
    val featureNativeAd: State<*>,
    val selectedScreen: State<*>,
    val mainNativeAd: State<*>,
    val offers: State<*>,
    val batteryStatus: State<*>,
    val billing: PurchaseListener,
    val context: Context,
    val activity: MainActivity,
    val navController: NavHostController,
) : (NavGraphBuilder) -> Unit {
    override fun invoke(builder: NavGraphBuilder) {
        builder.composable("SPLASH") { entry ->
            MainScreenContent(activity, navController).invoke(this, entry, currentComposer, 0)
        }
        builder.composable("MAIN") { entry ->
            AdScreenContent(
                mainNativeAd as MutableState<Any?>, context, activity, selectedScreen as MutableState<Any?>,
                navController, featureNativeAd as MutableState<Any?>, offers as MutableState<Any?>
            ).invoke(this, entry, currentComposer, 0)
        }
        builder.composable("SETTINGS") { entry ->
            MainScreenContent(navController, activity).invoke(this, entry, currentComposer, 0)
        }
        builder.composable("PRIVACY") {
            PrivacyScreen(NavigateAction(navController, 1))
        }
        builder.composable("SUBSCRIPTION") { entry ->
            // Closing goes on to the screen the paywall interrupted (ScreenAction kind 5); the chosen
            // plan is bought through MultiActionCallback kind 12.
            NavDestinationContent(navController, selectedScreen, offers, billing, activity).invoke(this, entry, currentComposer, 0)
        }
        builder.composable("BATTERY") { entry ->
            // The battery route's body: the battery page, back through SplashNavigation kind 7.
            ScreenContentRoute(batteryStatus, featureNativeAd, activity, navController).invoke(this, entry, currentComposer, 0)
        }
        // The feature routes run their route bodies, ScreenRoutes, one kind each (the
        // kind that each route's screen stands for is a reading: see ScreenRoutes' callees).
        for ((route, kind) in listOf("SPEEDTEST" to 5, "IMAGE_COMPRESS" to 1, "SCREENSHOTS" to 3, "JUNK" to 4, "VIDEO_COMPRESS" to 0, "DUPLICATES" to 2, "SOCIAL" to 7, "NOTIFICATION" to 6, "BIG_FILES" to 8)) {
            builder.composable(route) { entry ->
                ScreenRoutes(featureNativeAd as MutableState<*>, activity, navController, kind).invoke(this, entry, currentComposer, 0)
            }
        }
    }
}
