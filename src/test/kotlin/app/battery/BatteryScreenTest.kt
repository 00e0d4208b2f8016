/*
 * Runs BatteryScreen end to end. It installs two packages with daily usage stats and feeds a
 * battery-changed broadcast through BatteryReceiver into the state the screen reads. It checks the
 * level, status line and badge colour, drawing the window to a bitmap for the colour. It then
 * walks the usage flow: usage access is denied, the screen asks for it and opens settings, access
 * is granted and the result returned, and the list is polled until it arrives. Last, the
 * battery-usage button opens the system summary. Each step builds on the one before, so the order
 * cannot change.
 */
package app.battery

import android.app.AppOpsManager
import android.app.usage.UsageStatsManager
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Process
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import app.model.BatteryInfo
import app.ui.theme.ColorTokens
import app.util.BatteryReceiver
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowUsageStatsManager.UsageStatsBuilder

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BatteryScreenTest {
    @Test
    fun aChargingLevelShowsInItsColourAndTheGateLeadsToTheUsageList() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val now = System.currentTimeMillis()
        // 5,400,000 ms is 1 h 30 m and 1,800,000 ms is 0 h 30 m, the texts expected at the end.
        for ((pkg, millis) in listOf("com.a.maps" to 5_400_000L, "com.b.chat" to 1_800_000L)) {
            shadowOf(activity.packageManager).installPackage(PackageInfo().apply {
                packageName = pkg
                // The label is the last package segment in upper case, so the list shows MAPS and
                // CHAT.
                applicationInfo = ApplicationInfo().apply { packageName = pkg; nonLocalizedLabel = pkg.substringAfterLast('.').uppercase() }
            })
            // Both entries fall within the last minute, so a daily query made now finds them.
            shadowOf(activity.getSystemService(UsageStatsManager::class.java)).addUsageStats(UsageStatsManager.INTERVAL_DAILY,
                UsageStatsBuilder.newBuilder().setPackageName(pkg).setFirstTimeStamp(now - 60_000).setLastTimeStamp(now - 1000)
                    .setTotalTimeInForeground(millis).build())
        }
        // The state starts at all zeros; only the broadcast below gives it real values.
        val status = mutableStateOf(BatteryInfo(false, 0, 0, 0, 0))
        // The receiver is registered before the broadcast is sent, so that broadcast reaches the
        // screen's state.
        activity.registerReceiver(BatteryReceiver { status.value = it }, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
        val vm = BatteryViewModel(BatteryRepository())
        activity.setContent { BatteryScreen(status, {}, mutableStateOf<NativeAd?>(null), vm) }
        val driver = ScreenDriver(activity)
        // Status 2 and health 2 are BatteryManager's charging and good values. Temperature is in
        // tenths of a degree, so 312 shows as 31.2 °C.
        activity.sendBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 15).putExtra("status", 2)
            .putExtra("health", 2).putExtra("temperature", 312).putExtra("voltage", 3900))
        driver.settle()
        val shown = driver.texts()
        assertTrue("$shown", shown.containsAll(listOf("15 %", "Charging", "Health: Good · 31.2 °C · 3900 mV")))
        // At 15 % the badge is filled with the first error colour stop, sampled just left of the
        // text.
        assertEquals((ColorTokens.errorSchemeStops[0] as Color).toArgb(), badgePixel(activity, "15 %"))

        // Without usage access the start asks for it and opens the system's usage-access screen.
        val appOps = shadowOf(activity.getSystemService(AppOpsManager::class.java))
        // MODE_IGNORED makes usage access count as missing for this app.
        appOps.setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), activity.packageName, AppOpsManager.MODE_IGNORED)
        assertTrue(driver.tap("Check app usage"))
        assertTrue("${driver.texts()}", driver.texts().any { it.startsWith("Allow usage access") })
        assertTrue(driver.tap("Allow"))
        // Settings is started for a result, so the test grants access and then hands back
        // RESULT_OK to let the flow go on.
        val settings = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, settings.intent.action)
        appOps.setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), activity.packageName, AppOpsManager.MODE_ALLOWED)
        shadowOf(activity).receiveResult(settings.intent, android.app.Activity.RESULT_OK, null)

        // The scanning step lasts until the list is in (at most 4 s), then the interstitial shows and closes.
        var texts = driver.texts()
        // Polls at most 40 times. Each round is 250 ms of driver time plus a 20 ms real sleep,
        // which gives work outside the looper time to finish.
        for (i in 0 until 40) { if ("Check again" in texts) break; driver.settle(250); Thread.sleep(20); texts = driver.texts() }
        assertTrue("$texts", texts.containsAll(listOf("MAPS", "1 h 30 m", "CHAT", "0 h 30 m", "Check again")))
        // Battery usage hands off to the system's power usage summary.
        assertTrue(driver.tap("Battery usage"))
        assertEquals(Intent.ACTION_POWER_USAGE_SUMMARY, shadowOf(activity).nextStartedActivity.action)
    }

    /** The colour drawn just left of the text [text], inside its badge. */
    private fun badgePixel(activity: ComponentActivity, text: String): Int {
        // Returns only the first Compose root found depth first, not all of them.
        fun root(view: View): ViewRootForTest? = view as? ViewRootForTest
            ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { root(g.getChildAt(it)) } }
        fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }
        val node = root(activity.window.decorView)!!.semanticsOwner.unmergedRootSemanticsNode.all()
            .first { SemanticsProperties.Text in it.config && it.config[SemanticsProperties.Text].any { t -> t.text == text } }
        val view = activity.window.decorView
        // Draws the whole decor view into an ARGB bitmap; native graphics mode makes the pixels
        // real.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val bounds = node.boundsInWindow
        // The point 4 px left of the text's left edge, at its vertical centre, lies inside the
        // badge. The left edge must be at least 4, or getPixel throws for a coordinate outside the
        // bitmap.
        return bitmap.getPixel(bounds.left.toInt() - 4, bounds.center.y.toInt())
    }
}
