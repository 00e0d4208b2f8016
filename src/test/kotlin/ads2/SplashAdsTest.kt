/*
 * Robolectric tests of the splash interstitial steps: loading the ad, shortening the splash wait,
 * and showing the ad. The first two are suspend blocks run through run; the show step is judged by
 * how often its dismissal callback fires.
 */
package ads2

import android.app.Activity
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.google.android.gms.ads.interstitial.InterstitialAd
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class SplashAdsTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @Suppress("UNCHECKED_CAST")
    private fun run(action: Any) = runBlocking { (action as suspend CoroutineScope.() -> Unit)(this) }

    private fun loadedAd(): InterstitialAd {
        val slot = mutableStateOf<Any?>(null)
        // With the first state true the ad loads; it reaches slot only after the main looper is
        // idled.
        run(InterstitialLoadAction(mutableStateOf<Any?>(true), activity, mutableStateOf<Any?>(false), slot, null))
        ShadowLooper.idleMainLooper()
        return slot.value as InterstitialAd
    }

    @Test
    fun theSplashAdLoadsOnlyOnceInitialisedAndItsWaitShrinksOnceLoaded() {
        val loaded = mutableStateOf<Any?>(false)
        val slot = mutableStateOf<Any?>(null)
        run(InterstitialLoadAction(mutableStateOf<Any?>(false), activity, loaded, slot, null))
        ShadowLooper.idleMainLooper()
        assertNull(slot.value)
        assertNotNull(loadedAd())
        val wait = mutableStateOf<Any?>(10_000L)
        // A false first state leaves the 10 s wait; true cuts it to 2 s.
        run(ReduceTimerAction(mutableStateOf<Any?>(false), wait, null))
        assertEquals(10_000L, wait.value)
        run(ReduceTimerAction(mutableStateOf<Any?>(true), wait, null))
        assertEquals(2_000L, wait.value)
    }

    private fun show(loaded: Boolean, timesUp: Boolean, resumed: Boolean, shown: MutableState<Boolean>, ad: InterstitialAd?): Int {
        var dismissed = 0
        InterstitialShowCoroutine(mutableStateOf(loaded), mutableStateOf(timesUp), mutableStateOf(resumed), shown, { dismissed++ }, mutableStateOf(ad), activity).show()
        ShadowLooper.idleMainLooper()
        return dismissed
    }

    @Test
    fun theSplashGoesOnAfterTheAdIsDismissedOrWhenThereIsNone() {
        val shown = mutableStateOf(false)
        assertEquals(1, show(true, true, true, shown, loadedAd()))
        assertEquals(false, shown.value)
        assertEquals(1, show(true, true, true, shown, null))
        // With nothing loaded and time up, the splash continues even when not resumed.
        assertEquals(1, show(false, true, false, shown, null))
        // Before time is up, or when shown is already true, the dismissal callback does not run.
        assertEquals(0, show(true, false, true, shown, null))
        assertEquals(0, show(false, true, false, mutableStateOf(true), null))
    }
}
