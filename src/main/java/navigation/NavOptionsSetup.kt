package navigation

import androidx.navigation.NavOptionsBuilder

/**
 * Navigation options for leaving the splash: kind 17 (to the screen named by a notification) and
 * kind 18 (to "MAIN") both take "SPLASH" off the back stack, so Back never returns to the splash.
 */
class NavOptionsSetup(private val kind: Int) : (NavOptionsBuilder) -> Unit {
    override fun invoke(builder: NavOptionsBuilder) {
        builder.popUpTo("SPLASH") {
            inclusive = true
        }
    }
}
