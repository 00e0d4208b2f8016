/*
 * Invokes two BatteryScreenLambda composable bodies directly, with currentComposer and 0 as the
 * composer and change flags, and reads what they draw through ScreenDriver. One body draws a file
 * cell whose checkbox reports to a callback. The other draws the battery page, fed from a
 * BatteryInfo state, a view model and an ad action.
 */
package app.ads.compose

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import app.battery.BatteryAdAction
import app.model.BatteryInfo
import app.model.ImageInfo
import app.ui.main.ButtonHandler
import battery.BatteryRepository
import com.google.android.gms.ads.nativead.NativeAd
import com.tordato.expressclean.ScreenDriver
import com.tordato.expressclean.ui.screens.battery.BatteryViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BatteryScreenLambdaTest {
    /**
     * JUnit makes a new instance of the class for each test method, so each test gets its own
     * activity.
     */
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()

    @Test
    fun theFileCellBodyShowsTheFileAndReportsItsCheckBox() {
        val checked = mutableListOf<Boolean>()
        val item = ImageInfo("big.zip", "/f/big.zip", 60_000_000, fileType = "FILE")
        // The sixth argument collects checkbox states. The other callbacks and the trailing zeros
        // are passed as they stand.
        val lambda = BatteryScreenLambda(item, activity, mutableStateOf(false), {}, {}, { checked += it }, 0, 0)
        activity.setContent { lambda.invoke(currentComposer, 0) }
        val driver = ScreenDriver(activity).also { it.settle() }
        // Tapping the file name toggles the checkbox from the false state given above, so exactly
        // one true is reported.
        assertTrue(driver.tap("big.zip"))
        assertEquals(listOf(true), checked)
    }

    @Test
    fun theBatteryBodyShowsTheBatteryPage() {
        val vm = BatteryViewModel(BatteryRepository())
        val nativeAd = mutableStateOf<NativeAd?>(null)
        // The level 77 in BatteryInfo is what the page must show as "77 %". The same nativeAd
        // state goes to both the ad action and the body.
        val lambda = BatteryScreenLambda(mutableStateOf(BatteryInfo(true, 77, 2, 300, 4000)), mutableStateOf(emptyList<Any>()), vm,
            ButtonHandler(1), BatteryAdAction(activity, vm, nativeAd, 0), nativeAd, 0)
        activity.setContent { lambda.invoke(currentComposer, 0) }
        val driver = ScreenDriver(activity).also { it.settle() }
        // The failure message prints the texts on screen, to show what was drawn instead.
        assertTrue(driver.texts().toString(), driver.texts().containsAll(listOf("Battery", "77 %")))
    }
}
