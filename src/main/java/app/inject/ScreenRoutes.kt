package app.inject

import androidx.compose.runtime.MutableState
import actions.ActionHelper
import com.tordato.expressclean.MainActivity
import androidx.navigation.NavHostController
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import app.inject.MainActivityCallback as ActivityAction
import content.ContentScreens
import notifications.NotificationCleanerCallback
import options.ScreenOption
import results.CompletionScreens
import notifications.NotificationCleanerRoute
import social.SocialAppsRoute

/**
 * kind selects the destination. 0 to 7 each have their own screen, and any other value falls
 * through to the last branch.
 */
class ScreenRoutes(
    val adState: MutableState<*>,
    val activity: MainActivity,
    val navController: NavHostController,
    val kind: Int
) : (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit {

    /**
     * This constructor always sets kind 6, the NotificationCleanerRoute branch.
     */
    constructor(adState: MutableState<*>, navController: NavHostController, activity: MainActivity) : this(adState, activity, navController, kind = 6)

    // kind selects which destination is rendered
    override fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
        composer: Composer,
        changed: Int
    ) {
        // Each branch hands over a SplashNavigation with a non-zero kind, so its callback never
        // runs the splash-exit logic. The kinds passed differ (1 to 6, then 8, 9, 10), but
        // SplashNavigation treats every non-zero kind alike.
        when (kind) {
            0 -> {
                ActionHelper.VideoCompressRoute(
                    ScreenOption(1),
                    SplashNavigation(activity, navController, 1),
                    adState,
                    composer,
                    390
                )
            }
            1 -> {
                CompletionScreens.ImageCompressRoute(
                    ScreenOption(1),
                    SplashNavigation(activity, navController, 2),
                    adState,
                    composer,
                    390
                )
            }
            2 -> {
                ActionHelper.DuplicatesRoute(
                    ScreenOption(1),
                    SplashNavigation(activity, navController, 3),
                    adState,
                    composer,
                    390
                )
            }
            3 -> {
                ContentScreens.ScreenshotsRoute(
                    ScreenOption(1),
                    SplashNavigation(activity, navController, 4),
                    adState,
                    composer,
                    390
                )
            }
            4 -> {
                JunkRoute(
                    ScreenOption(1),
                    SplashNavigation(activity, navController, 5),
                    adState,
                    composer,
                    390
                )
            }
            5 -> {
                SpeedTestRoute(
                    ScreenOption(1),
                    SplashNavigation(activity, navController, 6),
                    adState,
                    composer,
                    390
                )
            }
            6 -> {
                // This is the only branch that also takes a NotificationCleanerCallback and a
                // NavigateAction, and it passes 3072 where the others pass 390.
                NotificationCleanerRoute(
                    NotificationCleanerCallback(navController, 4),
                    SplashNavigation(activity, navController, 8),
                    NavigateAction(navController, 3),
                    adState,
                    composer,
                    3072
                )
            }
            7 -> {
                SocialAppsRoute(
                    ScreenOption(1),
                    SplashNavigation(activity, navController, 9),
                    adState,
                    composer,
                    390
                )
            }
            else -> {
                // This runs for every kind outside 0 to 7, including negatives. It is also the
                // only branch that takes an ActivityAction.
                ActionHelper.BigFilesRoute(
                    ScreenOption(1),
                    SplashNavigation(activity, navController, 10),
                    ActivityAction(activity, 3),
                    adState,
                    composer,
                    3078
                )
            }
        }
    }
}
