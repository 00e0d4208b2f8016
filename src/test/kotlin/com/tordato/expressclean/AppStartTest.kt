/*
 * Launches MainActivity through AppStart and drives it with ScreenDriver. The tests cover the
 * splash leading to the home dashboard, a SCREEN_TYPE extra going straight to settings, the speed
 * test and video tiles, and the battery tile's request for usage access. Each test waits on screen
 * texts with AppStart.waitFor and puts the collected texts into its failure messages.
 */
package com.tordato.expressclean

import android.app.Activity
import android.app.AppOpsManager
import android.os.Process
import android.provider.Settings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    /**
     * Every tile the home dashboard must show before a test taps one.
     */
    private val tiles = listOf(
        "Junk Cleaner", "Big Files", "Duplicate Images", "Image Compressor", "Social Apps",
        "Screenshots", "Battery", "Notification Cleaner", "Speed Test", "Video Compressor",
    )

    @Test
    fun theSplashLeadsToTheHomeDashboardWithItsTilesAndTheStorageFigure() {
        AppStart.launch().use { scenario ->
            scenario.onActivity { activity ->
                val driver = ScreenDriver(activity)
                // The splash is recognised by a text ending in a percent sign.
                val splash = AppStart.waitFor(driver) { texts -> texts.any { it.endsWith("%") } }
                assertTrue("splash: $splash", splash.contains("EXPRESS CLEAN"))
                // The storage figure shows once StorageInfoLoader has measured the emulated storage.
                val used = "${AppStart.usedPercent()}% used"
                val home = AppStart.waitFor(driver) { texts -> texts.containsAll(tiles) && used in texts }
                assertTrue("home: $home", home.containsAll(tiles))
                assertTrue("home: $home", used in home)
                // Matches a free-space line such as "12.5 GB free of 64 GB".
                assertTrue("home: $home", home.any { it.contains(Regex("[0-9.]+ \\S+ free of [0-9.]+ \\S+")) })
            }
        }
    }

    @Test
    fun aScreenTypeExtraLeadsPastTheSplashToThatRoute() {
        AppStart.launch(screenType = "SETTINGS").use { scenario ->
            scenario.onActivity { activity ->
                val driver = ScreenDriver(activity)
                val settings = AppStart.waitFor(driver) { texts -> "Language" in texts }
                assertTrue("settings: $settings", settings.containsAll(listOf("Language", "English", "Privacy policy")))
                // No home tile shows on the settings route.
                assertTrue("settings: $settings", "Junk Cleaner" !in settings)
            }
        }
    }

    @Test
    fun theSpeedTestAndVideoTilesOpenTheirScreens() {
        AppStart.launch().use { scenario ->
            scenario.onActivity { activity ->
                val driver = ScreenDriver(activity)
                AppStart.waitFor(driver) { texts -> texts.containsAll(tiles) }
                assertTrue(driver.tap("Speed Test"))
                // The speed test screen counts as ready once its Start button shows.
                val speed = AppStart.waitFor(driver) { texts -> "Start" in texts }
                assertTrue("speed test: $speed", speed.containsAll(listOf("Mbps", "Start")))
                // Back returns to the home dashboard before the next tile is tapped.
                activity.onBackPressedDispatcher.onBackPressed()
                AppStart.waitFor(driver) { texts -> texts.containsAll(tiles) }
                assertTrue(driver.tap("Video Compressor"))
                val video = AppStart.waitFor(driver) { texts -> "Select videos" in texts }
                assertTrue("video: $video", "Select videos" in video)
            }
        }
    }

    @Test
    fun theBatteryTileAsksForUsageAccessAndGoesOnToBatteryOnceItIsGiven() {
        AppStart.launch().use { scenario ->
            scenario.onActivity { activity ->
                val driver = ScreenDriver(activity)
                AppStart.waitFor(driver) { texts -> texts.containsAll(tiles) }
                val appOps = shadowOf(activity.getSystemService(AppOpsManager::class.java))
                // Usage stats access is denied first, so the battery tile shows its request.
                appOps.setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), activity.packageName, AppOpsManager.MODE_IGNORED)
                assertTrue(driver.tap("Battery"))
                assertTrue(driver.tap("Allow"))
                // Allow opens the system usage-access settings for a result.
                val settings = shadowOf(activity).nextStartedActivityForResult
                assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, settings.intent.action)
                // Access is granted before the result comes back, so the app finds it given and
                // opens the battery screen.
                appOps.setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), activity.packageName, AppOpsManager.MODE_ALLOWED)
                shadowOf(activity).receiveResult(settings.intent, Activity.RESULT_OK, null)
                val battery = AppStart.waitFor(driver) { texts -> "Check app usage" in texts }
                assertTrue("battery: $battery", "Check app usage" in battery)
            }
        }
    }
}
