/*
 * Copies chosen subscription offers and prices into Compose state. It logs each offer's
 * first-phase price, then fills the state holders from offers 0 to 3 when at least four exist;
 * otherwise it only clears the hasOffers flag.
 */
package app.billing

import androidx.compose.runtime.MutableState
import android.util.Log

internal class OfferPriceCollector(
    private val offers: List<OfferItem>,
    private val hasOffers: MutableState<Boolean>,
    private val thirdOffer: MutableState<OfferItem>,
    private val fourthPrice: MutableState<String?>,
    private val firstOffer: MutableState<OfferItem>,
    private val secondPrice: MutableState<String?>
) {
    fun collect() {
        Log.i("mLogSubscription", "offers: ${offers.size}")
        offers.forEachIndexed { index, e ->
            Log.e(
                "mLogSubscription",
                "$index price ${e.offerDetails.pricingPhases.pricingPhaseList.firstOrNull()?.formattedPrice}"
            )
        }
        // With three or fewer offers the other holders keep their earlier values; a price is null
        // when its offer has no pricing phase.
        if (offers.size > 3) {
            hasOffers.value = true
            thirdOffer.value = offers[2]
            fourthPrice.value = offers[3].offerDetails.pricingPhases.pricingPhaseList.firstOrNull()?.formattedPrice
            firstOffer.value = offers[0]
            secondPrice.value = offers[1].offerDetails.pricingPhases.pricingPhaseList.firstOrNull()?.formattedPrice
        } else {
            hasOffers.value = false
        }
    }
}
