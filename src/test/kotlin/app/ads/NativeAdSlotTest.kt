/*
 * Tests AdUiHelper.NativeAdContainer, the composable slot that shows a native ad card, a spinner
 * or nothing. Every test builds its screen through slotScreen, which starts a load with
 * AdLoaders.loadNative into a state the slot observes. ScreenDriver then advances time, and the
 * tests read texts and progress indicators from every Compose root, because the ad card sits in a
 * ComposeView of its own. AdLoader.failLoads is a static switch shared across tests, so it is
 * reset after each one. The subscriber test runs a purchase through the billing path before
 * building the slot.
 */
package app.ads

import ads.AdLoaders
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import app.billing.OfferItem
import app.billing.PurchaseListener
import app.elvifen.ValueSetterAction
import app.imagecompress.MultiActionCallback
import app.inject.MainActivityCallback
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.nativead.NativeAd
import com.tordato.expressclean.MainActivity
import com.tordato.expressclean.ScreenDriver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class NativeAdSlotTest {
    @After
    fun adsLoadAgain() {
        // failLoads is static and outlives a test; without this reset, one failing-load test would
        // make later slot tests fail to load.
        AdLoader.failLoads = false
    }

    /** A screen with a small native-ad slot whose ad is loaded through the app's loader, and a text under it. */
    private fun slotScreen(): Pair<ComponentActivity, ScreenDriver> {
        // setup takes the activity all the way to resumed, so setContent composes at once.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            val context = LocalContext.current
            val ad = remember { mutableStateOf<NativeAd?>(null) }
            // LaunchedEffect keyed on Unit starts the load once when the screen enters
            // composition, not on every recomposition.
            LaunchedEffect(Unit) { AdLoaders.loadNative(context, "NATIVE_TEST", ValueSetterAction(ad, 1)) }
            Column {
                // The Text is passed as the container's own content, so the container decides
                // whether it shows. It appears with an ad and after a failed load, but for a
                // subscriber nothing shows.
                AdUiHelper.NativeAdContainer(Modifier, ad, "SMALL") { Text("under the ad") }
            }
        }
        return activity to ScreenDriver(activity)
    }

    /**
     * Walks the view tree depth first and collects every view that is a Compose root, since one
     * activity can hold several.
     */
    private fun roots(view: View): List<ViewRootForTest> =
        (if (view is ViewRootForTest) listOf(view) else emptyList()) +
            (if (view is ViewGroup) (0 until view.childCount).flatMap { roots(view.getChildAt(it)) } else emptyList())

    /**
     * Lists a node and all of its descendants in pre-order.
     */
    private fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }

    /** The texts of every Compose root on screen (the ad card is drawn in a ComposeView of its own). */
    private fun ComponentActivity.texts() = roots(window.decorView).flatMap { root ->
        root.semanticsOwner.unmergedRootSemanticsNode.all().flatMap { node ->
            if (SemanticsProperties.Text in node.config) node.config[SemanticsProperties.Text].map { it.text } else emptyList()
        }
    }

    /**
     * True while any root has a node with progress range info, which is how a Compose progress
     * indicator appears in semantics.
     */
    private fun ComponentActivity.spinning() = roots(window.decorView).any { root ->
        root.semanticsOwner.unmergedRootSemanticsNode.all().any { SemanticsProperties.ProgressBarRangeInfo in it.config }
    }

    @Test
    fun theSlotShowsTheLoadedAdCard() {
        val (activity, driver) = slotScreen()
        // 500 ms of settling lets the load finish and the card appear.
        driver.settle(500)
        val texts = activity.texts()
        assertTrue("slot: $texts", texts.containsAll(listOf("Placeholder ad", "Open", "under the ad")))
        assertFalse(activity.spinning())
        // The headline keeps its width beside the call-to-action.
        val headline = roots(activity.window.decorView).flatMap { it.semanticsOwner.unmergedRootSemanticsNode.all() }
            .first { SemanticsProperties.Text in it.config && it.config[SemanticsProperties.Text].any { t -> t.text == "Placeholder ad" } }
        // The width is in pixels from the semantics bounds, so a laid-out but squeezed headline
        // would show as 0.
        assertTrue("headline width ${headline.size.width}", headline.size.width > 0)
    }

    @Test
    fun aSubscriberSeesNoSlot() {
        // The purchase runs through the app's billing path before the slot screen exists, so the
        // slot already sees the subscription at its first composition.
        val main = Robolectric.buildActivity(MainActivity::class.java).create().get()
        val offer = ProductDetails.SubscriptionOfferDetails("month", listOf(ProductDetails.PricingPhase("2 €", 1, "P1M")))
        // Sets BillingClient to approve the next purchase, so the offer invoked below ends as an
        // owned subscription.
        BillingClient.approveNextPurchase()
        MultiActionCallback(PurchaseListener(main, MainActivityCallback(main, 0)), 12, main)
            .invoke(OfferItem(ProductDetails("cleaner_month", "subs", listOf(offer)), offer))
        // Lets the purchase callbacks posted to the main looper run before the slot is built.
        ShadowLooper.idleMainLooper()

        val (activity, driver) = slotScreen()
        driver.settle(500)
        // Not even the content under the slot remains: the screen has no Compose text at all.
        assertEquals(emptyList<String>(), activity.texts())
        assertFalse(activity.spinning())
    }

    @Test
    fun aFailedLoadStopsTheSpinner() {
        // Every load fails from here until adsLoadAgain resets the switch.
        AdLoader.failLoads = true
        val (activity, driver) = slotScreen()
        // The wait runs on the coroutine clock (real time here); the looper turns while the spinner animates.
        driver.settle(NATIVE_AD_WAIT_MS)
        assertFalse("no spinner once the wait is over", activity.spinning())
        // Once the wait is over, only the content under the slot shows.
        assertEquals(listOf("under the ad"), activity.texts())
    }
}
