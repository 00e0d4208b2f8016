/*
 * Acts as a screen's continue or back action, depending on kind. Kind 0 moves off the splash
 * screen. It goes to the route named by the launching intent's SCREEN_TYPE extra and reports that
 * click as a NOTIFICATION metrics event, or it goes to MAIN when the extra is absent. Every other
 * kind acts as a back action keyed on that same extra.
 */
package app.inject

import android.util.Log
import com.tordato.expressclean.MainActivity
import com.yandex.metrica.YandexMetrica
import navigation.NavOptionsSetup

class SplashNavigation(
    val activity: MainActivity,
    val navController: androidx.navigation.NavHostController,
    val kind: Int
) : () -> Unit {

    /**
     * The controller-first constructor yields kind 0, the splash-leaving behaviour.
     */
    constructor(navController: androidx.navigation.NavHostController, activity: MainActivity) : this(activity, navController, kind = 0)

    override fun invoke() {
        when (kind) {
            0 -> {
                // Only leaves the splash screen while it is still the current destination
                val currentRoute = navController.currentBackStackEntry?.destination?.route
                // Calls made after navigation has already moved off SPLASH do nothing, so invoking
                // this more than once does not stack extra destinations.
                if (currentRoute == "SPLASH") {
                    Log.e("mLogWorkerJunk", "SPLASH")
                    if (activity.intent.hasExtra("SCREEN_TYPE")) {
                        // The extra is read three times, for the route, the log and the event. If
                        // the extra exists but holds no string, toString() turns the null into the
                        // text "null", which is then used as the route.
                        navController.navigate(
                            activity.intent.getStringExtra("SCREEN_TYPE").toString(),
                            androidx.navigation.navOptions(NavOptionsSetup(17))
                        )

                        Log.e("mLogWorkerJunk", "SPLASH ${activity.intent.getStringExtra("SCREEN_TYPE")}")

                        YandexMetrica.reportEvent(
                            "NOTIFICATION",
                            mapOf(
                                "functions" to mapOf(
                                    "click" to activity.intent.getStringExtra("SCREEN_TYPE").toString()
                                )
                            )
                        )
                    } else {
                        navController.navigate("MAIN", androidx.navigation.navOptions(NavOptionsSetup(18)))
                    }
                }
            }
            else -> {
                // Screens opened from a notification go back to the main screen instead of popping
                if (activity.intent.hasExtra("SCREEN_TYPE")) {
                    // The intent extra persists for the activity's lifetime, so every back action
                    // in that session returns to MAIN rather than popping.
                    navController.navigate("MAIN")
                } else {
                    navController.popBackStack()
                }
            }
        }
    }
}
