package app.inject

import F.f0_2
import actions.ActionHelper
import com.tordato.expressclean.MainActivity
import com.google.android.gms.internal.measurement.E1_2
import com.google.android.gms.internal.measurement.O1_2
import content.ContentScreens
import notifications.NotificationCleanerCallback
import options.ScreenOption
import results.CompletionScreens
import video.VideoCompressContent
import video.VideoCompressResultContent

/**
 * kind selects the destination. 0 to 7 each have their own screen, and any other value falls
 * through to the last branch.
 */
class ScreenRoutes(
    val adState: f0_2,
    val activity: MainActivity,
    val navController: o1.z_2,
    val kind: Int
) : (n.l_2, o1.h_2, F.s_2, Int) -> Unit {

    /**
     * This constructor always sets kind 6, the VideoCompressContent branch.
     */
    constructor(adState: f0_2, navController: o1.z_2, activity: MainActivity) : this(adState, activity, navController, kind = 6)

    // kind selects which destination is rendered
    override fun invoke(
        scope: n.l_2,
        entry: o1.h_2,
        composer: F.s_2,
        changed: Int
    ) {
        // Each branch hands over a SplashNavigation with a non-zero kind, so its callback never
        // runs the splash-exit logic. The kinds passed differ (1 to 6, then 8, 9, 10), but
        // SplashNavigation treats every non-zero kind alike.
        when (kind) {
            0 -> {
                ActionHelper.ResultScreen(
                    ScreenOption(1),
                    SplashNavigation(activity, navController, 1),
                    adState,
                    composer,
                    390
                )
            }
            1 -> {
                CompletionScreens.CompletionScreen(
                    ScreenOption(1),
                    SplashNavigation(activity, navController, 2),
                    adState,
                    composer,
                    390
                )
            }
            2 -> {
                ActionHelper.SummaryScreen(
                    ScreenOption(1),
                    SplashNavigation(activity, navController, 3),
                    adState,
                    composer,
                    390
                )
            }
            3 -> {
                ContentScreens.ContentScreen(
                    ScreenOption(1),
                    SplashNavigation(activity, navController, 4),
                    adState,
                    composer,
                    390
                )
            }
            4 -> {
                E1_2.c(
                    ScreenOption(1),
                    SplashNavigation(activity, navController, 5),
                    adState,
                    composer,
                    390
                )
            }
            5 -> {
                O1_2.g(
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
                VideoCompressContent(
                    NotificationCleanerCallback(navController, 4),
                    SplashNavigation(activity, navController, 8),
                    NavigateAction(navController, 3),
                    adState,
                    composer,
                    3072
                )
            }
            7 -> {
                VideoCompressResultContent(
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
                ActionHelper.ActionScreen(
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
