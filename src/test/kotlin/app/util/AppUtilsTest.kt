/*
 * Unit tests for assorted helpers: number and string formatting, single-element coroutine
 * contexts, WorkManager remote-worker delegation, splitting launcher apps into user and system
 * sets, and the billing purchase and paywall ad counter. Each test sets up Robolectric state, such
 * as package manager entries, shared preferences or an activity, and checks the helper's result
 * directly.
 */
package app.util

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.ResolveInfo
import androidx.compose.runtime.mutableStateOf
import androidx.test.core.app.ApplicationProvider
import androidx.work.Data
import androidx.work.impl.model.WorkSpec
import app.billing.OfferItem
import app.billing.PurchaseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.Job
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import kotlin.coroutines.EmptyCoroutineContext

@RunWith(RobolectricTestRunner::class)
class AppUtilsTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    /**
     * Builds a subscription offer whose token is "t" plus its last price, with one monthly pricing
     * phase per price; offer("2 €") gets the token "t2 €".
     */
    private fun offer(vararg prices: String) =
        ProductDetails.SubscriptionOfferDetails("t${prices.last()}", prices.map { ProductDetails.PricingPhase(it, 1, "P1M") })

    @Test
    fun numbersAndStrings() {
        // Rounds to one decimal: 7.25 gives "7.3", 2.34 gives "2.3", and 3 still shows as "3.0".
        assertEquals(listOf("7.3", "2.3", "3.0"), listOf(7.25f, 2.34f, 3f).map { formatOneDecimal(it) })
        // Alternates characters starting with the first string, while the pair "a" and "bcd" is
        // rejected with IllegalArgumentException.
        assertEquals("abcde", interleave("ace", "bd"))
        assertTrue(runCatching { interleave("a", "bcd") }.exceptionOrNull() is IllegalArgumentException)
        // Indices 0 and 4 map to 1 and 5, while 5 and -1 both map to 0.
        assertEquals(listOf(1, 5, 0, 0), listOf(0, 4, 5, -1).map { toOneBasedCode(it) })
        // The AssertionError with this message counts only when it has a cause; the same message
        // without a cause does not.
        assertTrue(isAndroidGetsocknameError(AssertionError("getsockname failed", RuntimeException())))
        assertFalse(isAndroidGetsocknameError(AssertionError("getsockname failed")))
    }

    /**
     * With one element as the context, adding the empty context returns that element, lookup finds
     * it only by its own key, and removing its own key leaves the empty context while another key
     * leaves it as it is.
     */
    @Test
    fun aSingleElementContextAddsFindsAndRemovesByKey() {
        val name = CoroutineName("x")
        assertSame(name, plusContext(name, EmptyCoroutineContext))
        assertSame(name, getElement(name, CoroutineName))
        assertNull(getElement(name, Job))
        assertSame(EmptyCoroutineContext, minusKey(name, CoroutineName))
        assertSame(name, minusKey(name, Job))
    }

    @Test
    fun aRemoteWorkerGoesThroughTheDelegatingWorkerOnce() {
        // The package and class name arguments in the input mark the spec as a remote worker.
        val input = Data.Builder()
            .putString("androidx.work.impl.workers.RemoteListenableWorker.ARGUMENT_PACKAGE_NAME", "p")
            .putString("androidx.work.impl.workers.RemoteListenableWorker.ARGUMENT_CLASS_NAME", "c").build()
        val spec = WorkSpec("id", "app.Worker").copy(input = input)
        // Delegation swaps in the delegating worker class and keeps the original class name in the
        // input; a spec already delegated, or one without the remote arguments, comes back as the
        // same instance.
        val delegated = delegateRemoteWorkerIfNeeded(emptyList(), spec)
        assertEquals("androidx.work.multiprocess.RemoteListenableDelegatingWorker", delegated.workerClassName)
        assertEquals("app.Worker", delegated.input.getString("androidx.work.multiprocess.RemoteListenableDelegatingWorker.ARGUMENT_REMOTE_LISTENABLE_WORKER_NAME"))
        assertSame(delegated, delegateRemoteWorkerIfNeeded(emptyList(), delegated))
        val plain = WorkSpec("id2", "app.Worker")
        assertSame(plain, delegateRemoteWorkerIfNeeded(emptyList(), plain))
    }

    @Test
    fun installedLauncherAppsAreSplitIntoUserAndSystemApps() {
        fun install(pkg: String, flags: Int) {
            val app = ApplicationInfo().apply { packageName = pkg; this.flags = flags }
            shadowOf(context.packageManager).installPackage(PackageInfo().apply { packageName = pkg; applicationInfo = app })
            shadowOf(context.packageManager).addResolveInfoForIntent(
                Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER),
                ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = pkg; name = "$pkg.Main"; applicationInfo = app } },
            )
        }
        install("com.user.app", 0)
        install("com.system.app", ApplicationInfo.FLAG_SYSTEM)
        // The app's own package is installed too but shows in no result, so the filter leaves it
        // out.
        install(context.packageName, 0)
        // Sort code 0 lists user apps then system apps, 1 lists only user apps and 2 lists only
        // system apps.
        fun names(sort: Int) = AppUtils.getInstalledAppsFiltered(context, sort).map { it.packageName }
        assertEquals(listOf("com.user.app", "com.system.app"), names(0))
        assertEquals(listOf("com.user.app"), names(1))
        assertEquals(listOf("com.system.app"), names(2))
    }

    @Test
    fun thePaywallBuysTheChosenOfferOnlyAndResetsTheAdsCount() {
        val activity = Robolectric.buildActivity(com.tordato.expressclean.MainActivity::class.java).create().get()
        val results = mutableListOf<Any>()
        val billing = BillingManager(PurchaseListener(activity) { results += it }, activity)
        // A purchase with no offer reports nothing.
        billing.purchase(null)
        ShadowLooper.idleMainLooper()
        assertEquals(emptyList<Any>(), results)
        // Once the next purchase is approved, buying a real offer reports true exactly once.
        BillingClient.approveNextPurchase()
        val details = offer("2 €")
        billing.purchase(OfferItem(ProductDetails("cleaner_month", "subs", listOf(details)), details))
        ShadowLooper.idleMainLooper()
        assertEquals(listOf<Any>(true), results)

        val prefs = context.getSharedPreferences("com.tordato.expressclean", Context.MODE_PRIVATE)
        // A default of -1 tells a reset to 0 apart from a missing key.
        prefs.edit().putInt("AdsCount", 11).apply()
        onPremiumScreenShown(context)
        assertEquals(0, prefs.getInt("AdsCount", -1))
    }
}
