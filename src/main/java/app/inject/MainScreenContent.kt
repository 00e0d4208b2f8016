package app.inject

import com.tordato.expressclean.MainActivity
import com.google.android.gms.internal.measurement.O1_2
import ads2.MainScreen

/**
 * The primary constructor is private, so kind is set only by the two public constructors. They
 * differ only in argument order: (activity, navController) gives 0, and (navController, activity)
 * gives 1.
 */
class MainScreenContent private constructor(
    val activity: MainActivity,
    val navController: o1.z_2,
    val kind: Int
) : (n.l_2, o1.h_2, F.s_2, Int) -> Unit {

    constructor(activity: MainActivity, navController: o1.z_2) : this(activity, navController, kind = 0)

    constructor(navController: o1.z_2, activity: MainActivity) : this(activity, navController, kind = 1)

    override fun invoke(
        scope: n.l_2,
        entry: o1.h_2,
        composer: F.s_2,
        changed: Int
    ) {
        when (kind) {
            0 -> {
                val none = MainActivity.NONE
                MainScreen(
                    activity.actionState,
                    SplashNavigation(navController, activity),
                    composer,
                    8
                )
            }
            else -> {
                O1_2.f(
                    NavigateAction(navController, 0),
                    NavigateAction(navController, 1),
                    ActivityAction(activity, 2),
                    composer,
                    0
                )
            }
        }
    }
}
