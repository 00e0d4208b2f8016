/*
 * Robolectric tests of the interstitial callbacks in two forms: one tied to a splash flag and an
 * ad slot, and one tied to a placement name that runs a continuation.
 */
package ads

import androidx.compose.runtime.mutableStateOf
import androidx.test.core.app.ApplicationProvider
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class AdCallbacksTest {
    private val context = ApplicationProvider.getApplicationContext<android.content.Context>()

    @Test
    fun theSplashFlagIsTrueOnlyWhileAnAdIsLoadedAndShowing() {
        val flag = mutableStateOf(false)
        val slot = mutableStateOf<InterstitialAd?>(null)
        // The load result is delivered on the main looper, so the looper is idled before the slot
        // and flag are read.
        InterstitialAd.load(context, "unit", AdRequest.Builder().build(), InterstitialLoadCallback(flag, 1, slot))
        ShadowLooper.idleMainLooper()
        assertNotNull(slot.value)
        assertEquals(true, flag.value)
        // A separate callback on the same flag shows that a load failure clears it even after a
        // success.
        InterstitialLoadCallback(flag, 1, slot).onAdFailedToLoad(LoadAdError(3, "no fill", "ads"))
        assertEquals(false, flag.value)
        flag.value = true
        val seen = mutableListOf<Boolean>()
        // The continuation records the flag as it runs, so two falses prove the flag is cleared
        // before continuing.
        FullScreenCallback(flag, { seen += flag.value }, context, 1).onAdDismissedFullScreenContent()
        flag.value = true
        FullScreenCallback(flag, { seen += flag.value }, context, 1).onAdFailedToShowFullScreenContent(AdError(1, "x", "ads"))
        assertEquals(listOf(false, false), seen)
    }

    @Test
    fun aPlacementCallbackContinuesOnDismissalAndFailureButNotOnALoadFailure() {
        var continued = 0
        val named = FullScreenCallback("INTERSTITIAL_JUNK", { continued++ }, context, 0)
        named.onAdShowedFullScreenContent()
        named.onAdDismissedFullScreenContent()
        named.onAdFailedToShowFullScreenContent(AdError(1, "x", "ads"))
        // A load failure would add 10, so a total of 2 means only the dismissal and the failure to
        // show continued.
        InterstitialLoadCallback("INTERSTITIAL_JUNK", 0, { _: InterstitialAd -> continued += 10 }).onAdFailedToLoad(LoadAdError(3, "no fill", "ads"))
        assertEquals(2, continued)
    }
}
