package app.billing

import F.f0_2
import android.util.Log

internal class OfferPriceCollector(
    private val offers: List<OfferItem>,
    private val hasOffers: f0_2<Boolean>,
    private val thirdOffer: f0_2<OfferItem>,
    private val fourthPrice: f0_2<String?>,
    private val firstOffer: f0_2<OfferItem>,
    private val secondPrice: f0_2<String?>
) {
    fun collect() {
        Log.i("mLogSubscription", "offers: ${offers.size}")
        offers.forEachIndexed { index, e ->
            Log.e(
                "mLogSubscription",
                "$index price ${e.offerDetails.b.a.firstOrNull()?.a}"
            )
        }
        // Needs at least four offers. With fewer, only hasOffers is set and the other values keep
        // what they held.
        if (offers.size > 3) {
            hasOffers.setValue(true)
            thirdOffer.setValue(offers[2])
            // Uses the first pricing phase only, and gives null when the offer has no phases.
            fourthPrice.setValue(offers[3].offerDetails.b.a.firstOrNull()?.a)
            firstOffer.setValue(offers[0])
            secondPrice.setValue(offers[1].offerDetails.b.a.firstOrNull()?.a)
        } else {
            hasOffers.setValue(false)
        }
    }
}
