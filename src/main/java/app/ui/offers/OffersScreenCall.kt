package app.ui.offers

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.billing.OfferItem
import app.util.BillingManager
import app.util.CardSurface
import app.util.PremiumNavigator
import app.util.PremiumScreen

/**
 * The offers page (app.util.PremiumScreen) as NavDestinationContent calls it, with the composer and
 * changed flags: [close] closes it, a chosen plan's offer goes to [purchase] (MultiActionCallback
 * kind 12). Its light colours (white sheet, light cards, dark texts) stand on a light page.
 */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
fun OffersScreen(viewModel: () -> Unit, close: () -> Unit, offers: List<*>, purchase: (Any?) -> Any?, composer: Composer, changed: Int) {
    val body: @Composable () -> Unit = {
        Box(Modifier.fillMaxSize().background(CardSurface)) {
            PremiumScreen(viewModel, PremiumNavigator { close() }, offers as List<OfferItem>, BillingManager(purchase))
        }
    }
    (body as (Composer, Int) -> Unit).invoke(composer, 0)
}
