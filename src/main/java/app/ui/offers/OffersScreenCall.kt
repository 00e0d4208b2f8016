package app.ui.offers

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/**
 * The offers page as NavDestinationContent calls it, with the composer and changed flags: [close]
 * closes it, a chosen plan's offer goes to [purchase]. [viewModel] is the route's spare action,
 * which the page has no use for.
 */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
fun OffersScreen(viewModel: () -> Unit, close: () -> Unit, offers: List<*>, purchase: (Any?) -> Any?, composer: Composer, changed: Int) {
    val body: @Composable () -> Unit = { OffersScreen(close, offers) { purchase(it) } }
    (body as (Composer, Int) -> Unit).invoke(composer, 0)
}
