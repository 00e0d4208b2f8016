/*
 * A navigation destination body that shows OffersScreen. It passes the current offers list, a
 * ButtonHandler(1), a ScreenAction of kind 5 bound to the navigation controller and selected
 * screen, and a MultiActionCallback of kind 12 bound to the billing listener and activity.
 */
package app.inject

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.billing.PurchaseListener
import app.imagecompress.MultiActionCallback
import app.elvifen.ScreenAction
import app.ui.main.ButtonHandler
import app.ui.offers.OffersScreen
import com.tordato.expressclean.MainActivity

class NavDestinationContent(
    val navController: NavHostController,
    val selectedScreen: State<*>,
    val offers: State<*>,
    val billing: PurchaseListener,
    val activity: MainActivity,
) : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry, composer: Composer, flags: Int) {
        // No flags are checked here, so OffersScreen is called each time this body runs. offers
        // must hold a List, or the cast fails.
        OffersScreen(
          ButtonHandler(1),
          ScreenAction(navController, 5, selectedScreen),
          offers.value as List<*>,
          MultiActionCallback(billing, 12, activity),
          composer,
          518,
        )
    }
}
