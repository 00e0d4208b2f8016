/*
 * Builds MultiActionCallback with a different number and argument set in each test and checks one
 * effect per number. The cases are passing a list through, a per-app notification switch with the
 * cleaner component, and a scan gated on listener access. Further cases are width measurement in
 * dp, progress arc drawing, a disposable lifecycle observer, binding a native ad, taking a
 * runnable off a handler and releasing a mutex. The last ones are destroying two native ads, a
 * status switch and starting a purchase.
 */
package app.imagecompress

import android.content.ComponentName
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import android.content.Context
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.widget.FrameLayout
import androidx.compose.animation.Animatable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.graphics.drawscope.CanvasDrawScope
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.test.core.app.ApplicationProvider
import app.billing.OfferItem
import app.billing.PurchaseListener
import app.model.AppInfo
import app.ui.effects.DisposeHandle
import app.ui.theme.ColorTokens
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.tordato.expressclean.MainActivity
import com.tordato.expressclean.R
import com.tordato.expressclean.ui.screens.notficationcleaner.NotificationCleanerService
import com.tordato.expressclean.ui.screens.prinotix.PrinoTixViewModel
import state.SocialAppsUiState
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MultiActionCallbackTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun theCapturedListGoesToTheCallback() {
        var got: List<Any>? = null
        val list = arrayListOf<Any>("a")
        // invoke's own argument is null here. The lambda receives the captured list instance
        // itself, which assertSame checks.
        MultiActionCallback({ it: ArrayList<Any> -> got = it }, 0, list).invoke(null)
        assertSame(list, got)
    }

    @Test
    fun theNotificationSwitchStoresThePackageAndTurnsTheCleanerOnAndOff() {
        val app = mutableStateOf(AppInfo("Chat", "org.chat", null, false))
        val cleaner = ComponentName(context, NotificationCleanerService::class.java)
        MultiActionCallback(context, 1, app).invoke(true)
        // The app's package name is the key in the "com.tordato" preferences, set to true when the
        // switch turns on.
        assertTrue(context.getSharedPreferences("com.tordato", 0).getBoolean("org.chat", false))
        // Switching on enables the NotificationCleanerService component, and switching off
        // disables it again.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, context.packageManager.getComponentEnabledSetting(cleaner))
        MultiActionCallback(context, 1, app).invoke(false)
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, context.packageManager.getComponentEnabledSetting(cleaner))
    }

    @Test
    fun appsAreScannedOnlyOnceThisAppListensToNotifications() {
        val viewModel = PrinoTixViewModel(prinotix.PrinoTixRepository())
        MultiActionCallback(context, 2, viewModel).invoke(null)
        // Without listener access nothing is scanned, so the state is still the same Idle
        // instance.
        assertSame(SocialAppsUiState.Idle, viewModel.uiState.value)
        // The listed class does not exist, so the access check succeeds here on this package's
        // name in the setting.
        Settings.Secure.putString(context.contentResolver, "enabled_notification_listeners", "${context.packageName}/x.Listener")
        MultiActionCallback(context, 2, viewModel).invoke(null)
        // The scan's result is posted to the main looper, so the looper is idled before the state
        // is read.
        ShadowLooper.idleMainLooper()
        assertFalse(viewModel.uiState.value === SocialAppsUiState.Idle)
    }

    @Test
    fun theMeasuredWidthIsKeptInDp() {
        val width = mutableStateOf(0.dp)
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            // Density comes from the composition, so the measured pixels are turned into dp with
            // the activity's density.
            val callback = MultiActionCallback(LocalDensity.current, 3, width)
            Box(Modifier.size(50.dp, 10.dp).onGloballyPositioned { callback.invoke(it) })
        }
        ShadowLooper.idleMainLooper()
        // A 50 dp box should read back as 50 dp, within half a dp after pixel rounding.
        assertEquals(50f, width.value.value, 0.5f)
    }

    /**
     * Draws into a 200×200 bitmap at density 1, so one unit is one pixel. Pixels the callback
     * leaves unpainted read as 0.
     */
    private fun draw(callback: MultiActionCallback): android.graphics.Bitmap {
        val bitmap = ImageBitmap(200, 200)
        CanvasDrawScope().draw(Density(1f), LayoutDirection.Ltr, Canvas(bitmap), Size(200f, 200f)) { callback.invoke(this) }
        return bitmap.asAndroidBitmap()
    }

    @Test
    fun progressArcsStartAtTwelveAndOverTheTrack() {
        // A red value of 90 paints the pixel near the top centre and leaves the one near the
        // bottom empty.
        val quarter = draw(MultiActionCallback(mutableStateOf(90f), 4, Animatable(Color.Red)))
        assertEquals(Color.Red.toArgb(), quarter.getPixel(100, 8))
        assertEquals(0, quarter.getPixel(100, 192))
        // With progress 0, only the track is drawn: the top pixel has the track colour and the
        // bottom one stays empty.
        val track = draw(MultiActionCallback(mutableStateOf(288f), 7, mutableStateOf(0f)))
        assertEquals(ColorTokens.TrackColor.toArgb(), track.getPixel(100, 8))
        assertEquals(0, track.getPixel(100, 192))
        // With progress equal to the track, the top pixel takes the progress colour, so progress
        // is painted over the track.
        assertEquals(ColorTokens.ProgressColor.toArgb(), draw(MultiActionCallback(mutableStateOf(288f), 7, mutableStateOf(288f))).getPixel(100, 8))
    }

    @Test
    fun theLifecycleObserverRecordsEventsUntilDisposed() {
        // createUnsafe skips LifecycleRegistry's main-thread checks, so state can be set directly
        // from the test.
        val owner = object : LifecycleOwner { override val lifecycle = LifecycleRegistry.createUnsafe(this) }
        val event = mutableStateOf<Any?>(null)
        // invoke returns a DisposeHandle. Until it is disposed, each lifecycle event is written
        // into event.
        val handle = MultiActionCallback(mutableStateOf<LifecycleOwner>(owner), 5, event).invoke(null) as DisposeHandle
        owner.lifecycle.currentState = Lifecycle.State.STARTED
        assertEquals(Lifecycle.Event.ON_START, event.value)
        handle.dispose()
        owner.lifecycle.currentState = Lifecycle.State.RESUMED
        // After dispose, ON_RESUME is no longer recorded, and the last value stays ON_START.
        assertEquals(Lifecycle.Event.ON_START, event.value)
    }

    @Test
    fun theNativeAdIsBoundWithItsMedia() {
        val ad = NativeAd()
        // Both views are found by id under root, which is passed to invoke.
        val adView = NativeAdView(context).apply { id = R.id.native_ad_view }
        val root = FrameLayout(context).apply { addView(adView); addView(MediaView(context).apply { id = R.id.ad_media }) }
        MultiActionCallback(ad.mediaContent, 6, ad).invoke(root)
        assertSame(ad, adView.nativeAd)
        assertSame(root.findViewById<MediaView>(R.id.ad_media), adView.mediaView)
        // The media view also receives the ad's media content.
        assertTrue(adView.mediaView.mediaContent != null)
    }

    @Test
    fun aScheduledRunnableIsTakenOffItsHandler() {
        var ran = false
        val handler = Handler(Looper.getMainLooper())
        val task = Runnable { ran = true }
        handler.postDelayed(task, 10)
        // Removes the pending task before it is due. Idling a full second would otherwise run it
        // after 10 ms.
        MultiActionCallback(handler, 8, task).invoke(null)
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS)
        assertFalse(ran)
    }

    @Test
    fun theLockIsReleasedForItsOwner() {
        val mutex = Mutex()
        // Locked with an owner token; unlocking has to pass the same owner, which Mutex checks.
        runBlocking { mutex.lock("owner") }
        MultiActionCallback(mutex, 9, "owner").invoke(null)
        assertFalse(mutex.isLocked)
    }

    @Test
    fun disposingDestroysBothNativeAds() {
        val ads = listOf(NativeAd(), NativeAd())
        (MultiActionCallback(mutableStateOf(ads[0]), 10, mutableStateOf(ads[1])).invoke(null) as DisposeHandle).dispose()
        assertTrue(ads.all { it.isDestroyed })
    }

    @Test
    fun theStatusSwitchSetsTheActivityFlagAndItsOwnStateAndTheBuyButtonStartsThePurchase() {
        // MainActivity is only created, which is enough for its viewModel to exist.
        val activity = Robolectric.buildActivity(MainActivity::class.java).create().get()
        val local = mutableStateOf(false)
        MultiActionCallback(activity, 11, local).invoke(true)
        // Both the activity's selectedLocale and the local state become true.
        assertEquals(true to true, activity.viewModel.selectedLocale.value to local.value)

        val results = mutableListOf<Any>()
        // One offer with a single yearly pricing phase, wrapped into a subscription product below.
        val offer = ProductDetails.SubscriptionOfferDetails("yearly", listOf(ProductDetails.PricingPhase("9 €", 1, "P1Y")))
        // The next purchase is approved, so the listener gets a result once the looper runs.
        BillingClient.approveNextPurchase()
        MultiActionCallback(PurchaseListener(context) { results += it }, 12, activity).invoke(OfferItem(ProductDetails("cleaner_month", "subs", listOf(offer)), offer))
        ShadowLooper.idleMainLooper()
        // Exactly one result, and it is true.
        assertEquals(listOf<Any>(true), results)
    }
}
