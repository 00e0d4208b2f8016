/*
 * Drives the duplicates view model through the coroutine and action objects the screen uses. Found
 * groups are appended as padded rows, selections are counted, the delete dialog is gated on choose
 * mode, and an interstitial is loaded, shown and dismissed. Each object is built around the view
 * model or Compose states and run directly. The test then reads the state it changed.
 */
package app.duplicates

import android.app.Activity
import android.os.Looper
import androidx.compose.runtime.mutableStateOf
import app.model.Duplicate
import app.model.ImageInfo
import ads.InterstitialLoadCallback
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.tordato.expressclean.ui.screens.duplicates.DuplicatesViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DuplicatesFlowTest {
    /**
     * JUnit makes a new test-class instance for each test, so every test starts with a fresh view
     * model.
     */
    private val vm = DuplicatesViewModel(DuplicateUtils)
    private fun image(n: Int, checked: Boolean = false) = ImageInfo("$n.jpg", "/x/$n.jpg", 1L, checked = checked)

    @Suppress("UNCHECKED_CAST")
    private fun run(action: Any) = runBlocking { (action as suspend CoroutineScope.() -> Unit)(this) }

    @Test
    fun eachFoundGroupIsAppendedAsWholeRows() {
        runBlocking {
            @Suppress("UNCHECKED_CAST")
            (DuplicatesAppendCoroutine(vm, null) as suspend (Duplicate) -> Unit)(Duplicate(arrayListOf(image(1), image(2))))
            @Suppress("UNCHECKED_CAST")
            (DuplicatesAppendCoroutineAlt(vm, null) as suspend (Duplicate) -> Unit)(Duplicate(arrayListOf(image(3), image(4), image(5), image(6))))
        }
        assertEquals(listOf("1.jpg", "2.jpg", null, "3.jpg", "4.jpg", "5.jpg", "6.jpg", null, null), vm.imagesFlow.value.map { it?.name })
    }

    @Test
    fun theSelectionCountSkipsPaddingAndTheDeleteDialogNeedsChooseMode() {
        val hasSelection = mutableStateOf<Any?>(null)
        val count = mutableStateOf<Any?>(null)
        // Two of the three images are checked. The null padding cell is skipped, so the count is
        // 2.
        run(CountSelectedCoroutine(hasSelection, count, mutableStateOf<Any?>(listOf(image(1, true), null, image(2), image(3, true))), null))
        assertEquals(true to 2, hasSelection.value to count.value)
        run(CountSelectedCoroutine(hasSelection, count, mutableStateOf<Any?>(listOf(image(1), null)), null))
        assertEquals(false to 0, hasSelection.value to count.value)
        val chooseMode = mutableStateOf(false)
        val dialog = mutableStateOf(false)
        // The dialog flag is set only while choose mode is on.
        ShowDialogIfChooseMode(chooseMode, dialog, 0).invoke()
        assertEquals(false, dialog.value)
        chooseMode.value = true
        ShowDialogIfChooseMode(chooseMode, dialog, 0).invoke()
        assertEquals(true, dialog.value)
    }

    @Test
    fun continuingShowsTheLoadedInterstitialAndSucceedsOnceItIsDismissed() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The load callback stores the ad through StoreInterstitialAd. Idling the main looper lets
        // that callback run.
        InterstitialAd.load(activity, "unit", AdRequest.Builder().build(), InterstitialLoadCallback("INTERSTITIAL_DUPLICATES", 0, StoreInterstitialAd(vm, 0)))
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(vm.interstitialAd)
        // While the ad is showing, the success state is THIRD. Idling again lets the dismissal go
        // through, which gives a SuccessResult.
        ShowInterstitialAction(vm, activity, 0).invoke()
        assertSame(DestinationObject.THIRD, vm.successState.value)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(vm.successState.value is SuccessResult)
    }
}
