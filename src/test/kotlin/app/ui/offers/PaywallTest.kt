/*
 * Walks a new user through the subscription offers, on a store whose one product has a trial and a
 * paid offer for both a year and a month. It checks when the offers open: on the first feature
 * tile, from the home's Premium entry, and again once the stored full-screen ad count passes ten.
 * It also checks where Back leads from each, and that the premium flag turns on only when the
 * store approves a purchase. Premium is read straight from shared preferences, and native ad loads
 * are counted before and after buying. leaveAtHome ends on the settled home screen.
 */
package app.ui.offers

import android.content.Context
import ads.AdLoaders
import androidx.test.core.app.ApplicationProvider
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.tordato.expressclean.AppStart
import com.tordato.expressclean.ScreenDriver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PaywallTest {
    private val context get() = ApplicationProvider.getApplicationContext<Context>()
    private fun premium() = context.getSharedPreferences("com.tordato.NotificationStatus", 0).getBoolean("isSubscription", false)
    /**
     * Each offer has one pricing phase with the given price text and the period P1M.
     */
    private fun offer(token: String, price: String) = ProductDetails.SubscriptionOfferDetails(token, listOf(ProductDetails.PricingPhase(price, 1, "P1M")))

    @Before
    fun store() {
        // Set before each test, so the launch sees these offers. The "then" prices on the offer
        // screen come from the paid ones: 9 € yearly and 2 € monthly.
        BillingClient.setTestProducts(listOf(ProductDetails("cleaner_month", "subs", listOf(
            offer("year-trial", "Free"), offer("year", "9 €"), offer("month-trial", "Free"), offer("month", "2 €")))))
    }

    @Test
    fun theOffersOpenByTheirRulesListThePricesAndOnlyAnApprovedPurchaseTurnsPremiumAndAdsOff() {
        AppStart.launch(newUser = true).use { scenario ->
            scenario.onActivity { activity ->
                val driver = ScreenDriver(activity)
                var adsLoaded = 0
                AdLoaders.loadNative(activity, "TEST") { adsLoaded++ }
                // A new user's first feature tile opens the offers; closing goes on to that feature.
                val home = AppStart.waitFor(driver, 60_000) { "Video Compressor" in it }
                // For a user who is not yet premium, the one load requested must have completed.
                assertEquals(1, adsLoaded)
                assertTrue("home: $home", driver.tap("Video Compressor"))
                val offers = AppStart.waitFor(driver) { "then 2 €" in it }
                assertTrue("offers: $offers", offers.containsAll(listOf("Yearly", "then 9 €", "Monthly", "then 2 €", "Start free trial")))
                // Back from offers opened by a tile goes on to that tile's feature, not home.
                activity.onBackPressedDispatcher.onBackPressed()
                val video = AppStart.waitFor(driver) { "Select videos" in it }
                assertTrue("video compressor: $video", "Select videos" in video)
                activity.onBackPressedDispatcher.onBackPressed()
                AppStart.waitFor(driver) { "Junk Cleaner" in it }
                // Opened for itself (the home's premium entry), Back goes back home.
                assertTrue(driver.tap("Premium"))
                AppStart.waitFor(driver) { "then 2 €" in it }
                activity.onBackPressedDispatcher.onBackPressed()
                val again = AppStart.waitFor(driver) { "Junk Cleaner" in it }
                assertTrue("home after the premium entry: $again", "Junk Cleaner" in again && "then 2 €" !in again)

                // Past ten full-screen ads, a tile opens the offers again.
                context.getSharedPreferences("com.tordato.expressclean", 0).edit().putInt("AdsCount", 11).apply()
                assertTrue(driver.tap("Video Compressor"))
                AppStart.waitFor(driver) { "then 2 €" in it }
                assertTrue(driver.tap("Monthly"))
                assertTrue(driver.tap("Start free trial"))
                driver.settle(500)
                // Without approval the store does not complete the purchase, so the flag stays
                // false.
                assertFalse("a purchase the store does not complete", premium())

                // Only the next purchase is approved, so the second tap is the one that succeeds.
                BillingClient.approveNextPurchase()
                assertTrue(driver.tap("Start free trial"))
                driver.settle(500)
                assertTrue(premium())
                AdLoaders.loadNative(activity, "TEST") { adsLoaded++ }
                driver.settle(500)
                // The load requested after buying must not run, so the count stays at one.
                assertEquals("no ad loads once premium", 1, adsLoaded)

                activity.onBackPressedDispatcher.onBackPressed()
                AppStart.waitFor(driver) { "Select videos" in it }
                activity.onBackPressedDispatcher.onBackPressed()
                val back = AppStart.waitFor(driver) { "Junk Cleaner" in it }
                assertTrue("home: $back", driver.tap("Video Compressor"))
                val skipped = AppStart.waitFor(driver) { "Select videos" in it }
                // Once premium, the tile opens the feature straight away.
                assertTrue("a subscriber skips the offers: $skipped", "Select videos" in skipped)
                leaveAtHome(activity, driver)
            }
        }
    }

    /** Ends on the still home screen, so no frame of this test is left pending for the next one. */
    private fun leaveAtHome(activity: androidx.activity.ComponentActivity, driver: ScreenDriver) {
        activity.onBackPressedDispatcher.onBackPressed()
        AppStart.waitFor(driver) { "Junk Cleaner" in it }
        driver.settle(1_000)
    }
}
