/*
 * Checks how offers are gathered from billing product details and how the price slots are filled
 * from them, and that the ads counter in shared preferences is reset. The listener flattens every
 * product's subscription offers into one list. The collector then reads that list into six
 * observable states. The last test writes a count and expects reset to zero it.
 */
package app.billing

import androidx.compose.runtime.mutableStateOf
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OffersTest {
    /**
     * Offer token is "t" plus the price. A non-null price gives a single monthly pricing phase,
     * and null gives an offer with no phases.
     */
    private fun offer(price: String?) = ProductDetails.SubscriptionOfferDetails("t$price", listOfNotNull(price?.let { ProductDetails.PricingPhase(it, 1, "P1M") }))

    @Test
    fun everyOfferOfEveryProductIsListedAndFourAreNeededForThePrices() {
        var received: Any? = null
        // The "none" product has no offers and adds nothing. The phase-less week offer is still
        // listed, so four items result.
        NativeAdListener { received = it }.onProductDetailsResponse(BillingResult.newBuilder().build(), listOf(
            ProductDetails("week", "subs", listOf(offer("1 €"), offer(null))),
            ProductDetails("none", "subs", null),
            ProductDetails("year", "subs", listOf(offer("9 €"), offer("8 €")))))
        @Suppress("UNCHECKED_CAST")
        val offers = received as List<OfferItem>
        assertEquals(listOf("week", "week", "year", "year"), offers.map { it.productDetails.productId })

        val has = mutableStateOf(false)
        val first = mutableStateOf(offers[3])
        val third = mutableStateOf(offers[3])
        val second = mutableStateOf<String?>("-")
        val fourth = mutableStateOf<String?>("-")
        // With only three offers the collector writes nothing, so every state keeps its starting
        // value.
        OfferPriceCollector(offers.take(3), has, third, fourth, first, second).collect()
        assertEquals(listOf<Any?>(false, "-", "-"), listOf(has.value, second.value, fourth.value))
        // With four offers the slots are filled. The second offer has no pricing phase, so its
        // price slot becomes null. The fourth offer's "8 €" fills the other price slot.
        OfferPriceCollector(offers, has, third, fourth, first, second).collect()
        assertEquals(listOf<Any?>(true, offers[0], null, offers[2], "8 €"), listOf(has.value, first.value, second.value, third.value, fourth.value))
    }

    @Test
    fun theAdsCounterStartsOverAtZero() {
        val context = androidx.test.core.app.ApplicationProvider.getApplicationContext<android.content.Context>()
        val prefs = context.getSharedPreferences("com.tordato.expressclean", 0)
        prefs.edit().putInt("AdsCount", 4).apply()
        // Whatever count was stored, reset leaves "AdsCount" at 0.
        AdsCounterReset(context).reset()
        assertEquals(0, prefs.getInt("AdsCount", -1))
    }
}
