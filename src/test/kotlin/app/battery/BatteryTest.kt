/*
 * Runs the battery screen's pieces under Robolectric with faked package, usage-stats and power
 * services, and checks what each piece produces. The usage test installs fake apps, feeds daily
 * usage records, starts loading through the view model and waits on its items flow. The other
 * tests call the icon colour updater, the settings launcher, the status switch, the boolean setter
 * and the ad clearer directly. They check each result against a fixed value.
 */
package app.battery

import android.app.usage.UsageStatsManager
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.PowerManager
import android.provider.Settings
import androidx.compose.runtime.mutableStateOf
import androidx.test.core.app.ApplicationProvider
import app.model.AppUsage
import app.model.BatteryInfo
import app.ui.theme.ColorTokens
import battery.BatteryRepository
import com.tordato.expressclean.ui.screens.battery.BatteryViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowUsageStatsManager.UsageStatsBuilder

@RunWith(RobolectricTestRunner::class)
class BatteryTest {
    /**
     * Robolectric's application context, whose package manager and system services the tests
     * change through shadows.
     */
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun appsUsedForAMinuteOrMoreAreListedMostUsedFirst() {
        val now = System.currentTimeMillis()
        // Adds one daily usage record for pkg, lasting from a minute ago to a second ago. When
        // installed is true it also registers the package, labelled with its last dot segment in
        // upper case, so "com.a.maps" shows as "MAPS".
        fun use(pkg: String, millis: Long, installed: Boolean) {
            if (installed) shadowOf(context.packageManager).installPackage(PackageInfo().apply {
                packageName = pkg
                applicationInfo = ApplicationInfo().apply { packageName = pkg; nonLocalizedLabel = pkg.substringAfterLast('.').uppercase() }
            })
            shadowOf(context.getSystemService(UsageStatsManager::class.java)).addUsageStats(UsageStatsManager.INTERVAL_DAILY,
                UsageStatsBuilder.newBuilder().setPackageName(pkg).setFirstTimeStamp(now - 60_000).setLastTimeStamp(now - 1000)
                    .setTotalTimeInForeground(millis).build())
        }
        // 5_400_000 ms is 90 minutes and should show as "1 h 30 m". 1_800_000 ms is 30 minutes,
        // giving "0 h 30 m". The 30 s and zero records fall under a minute and are dropped. The 2
        // h record is dropped because its package is not installed.
        use("com.a.maps", 5_400_000, true)
        use("com.b.chat", 1_800_000, true)
        use("com.c.brief", 30_000, true)
        use("com.d.idle", 0, true)
        use("com.e.removed", 7_200_000, false)
        // initBatteryCoroutine starts the load for this view model. The result arrives later on
        // itemsFlow, not as a return value.
        val vm = BatteryViewModel(BatteryRepository())
        initBatteryCoroutine(vm, context)
        // Waits up to 30 s for the first non-empty emission. The flow's element type is not
        // declared, so the list is cast.
        @Suppress("UNCHECKED_CAST")
        val listed = runBlocking { withTimeout(30_000) { vm.itemsFlow.first { (it as List<*>).isNotEmpty() } } } as List<AppUsage>
        assertEquals(listOf("MAPS" to "1 h 30 m", "CHAT" to "0 h 30 m"), listed.map { it.appName to it.usageDuration })
    }

    @Test
    fun iconColourFollowsTheBatteryLevel() {
        // Runs the icon updater once for a BatteryInfo at the given level and returns whatever it
        // wrote into the icon state. The state starts as null, so null means nothing was written.
        fun colourAt(level: Int): Any? {
            val icon = mutableStateOf<Any?>(null)
            runBlocking {
                // The updater is invoked as a suspend lambda with runBlocking's scope as its
                // receiver.
                @Suppress("UNCHECKED_CAST")
                (BatteryIconStateUpdater(mutableStateOf(BatteryInfo(false, level, 2, 250, 4000)), icon, null) as suspend CoroutineScope.() -> Unit)(this)
            }
            return icon.value
        }
        // The boundaries sit between 20 and 21 and between 75 and 76. A negative level leaves the
        // icon state unset.
        assertSame(ColorTokens.errorSchemeStops, colourAt(20))
        assertSame(ColorTokens.neutralSchemeStops, colourAt(21))
        assertSame(ColorTokens.darkSchemeStops, colourAt(75))
        assertSame(ColorTokens.lightSchemeStops, colourAt(76))
        assertNull(colourAt(-1))
    }

    @Test
    fun batterySaverOpensOnlyWhenItIsOffAndUsageSummaryAlways() {
        // A started activity is needed so its shadow records the intents that the action launches.
        val activity = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        val started = shadowOf(activity)
        // nextStartedActivity removes the intent it returns. Each assertion therefore sees only
        // what the call just before it started. With power saving on, action 0 starts nothing.
        shadowOf(context.getSystemService(PowerManager::class.java)).setIsPowerSaveMode(true)
        BatterySettingsAction(activity, 0).invoke()
        assertNull(started.nextStartedActivity)
        shadowOf(context.getSystemService(PowerManager::class.java)).setIsPowerSaveMode(false)
        BatterySettingsAction(activity, 0).invoke()
        assertEquals(Settings.ACTION_BATTERY_SAVER_SETTINGS, started.nextStartedActivity.action)
        // Action 1 opens the power usage summary whatever the power-save state is.
        BatterySettingsAction(activity, 1).invoke()
        assertEquals(Intent.ACTION_POWER_USAGE_SUMMARY, started.nextStartedActivity.action)
    }

    @Test
    fun viewModelStatusMovesToSuccess() {
        val vm = BatteryViewModel(BatteryRepository())
        // A new view model starts in HIGH_TIER, and setSuccess moves it to LOW_TIER.
        assertSame(BatteryStep.HIGH_TIER, vm.status.value)
        vm.setSuccess()
        assertSame(BatteryStep.LOW_TIER, vm.status.value)
    }

    @Test
    fun thePermissionPromptAndTheUsedInterstitialAreCleared() {
        val prompt = mutableStateOf(false)
        // Argument 1 sets the state to true and argument 0 sets it back to false.
        SetBooleanAction(prompt, 1).invoke()
        assertEquals(true, prompt.value)
        SetBooleanAction(prompt, 0).invoke()
        assertEquals(false, prompt.value)
        val vm = BatteryViewModel(BatteryRepository())
        // The load callback hands the loaded ad to the lambda, which stores it in the view model.
        // Idling the main looper lets that callback run before the clearer does.
        com.google.android.gms.ads.interstitial.InterstitialAd.load(context, "unit", com.google.android.gms.ads.AdRequest.Builder().build(),
            ads.InterstitialLoadCallback("INTERSTITIAL_BATTERY", 0, { ad: com.google.android.gms.ads.interstitial.InterstitialAd -> vm.interstitialAd = ad }))
        org.robolectric.shadows.ShadowLooper.idleMainLooper()
        @Suppress("UNCHECKED_CAST")
        runBlocking { (BatteryViewModelClearer(vm, null) as suspend CoroutineScope.() -> Unit)(this) }
        assertNull(vm.interstitialAd)
    }
}
