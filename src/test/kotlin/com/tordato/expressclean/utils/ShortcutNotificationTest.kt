/*
 * Robolectric tests of the shortcuts notification and the "NotificationStatus" preference that
 * controls it. NotificationService, started directly, must reach the foreground and leave four
 * activity PendingIntents, and the junk one must open MainActivity on the junk screen. Launching
 * the app with POST_NOTIFICATIONS granted must start the service. The settings switch writes the
 * preference false and stops the service, and NotificationReceiver stops it when it finds the
 * preference false.
 */
package com.tordato.expressclean.utils

import android.app.Application
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.tordato.expressclean.AppStart
import com.tordato.expressclean.MainActivity
import com.tordato.expressclean.ScreenDriver
import com.tordato.expressclean.ui.screens.notification.NotificationReceiver
import com.tordato.expressclean.ui.screens.notification.NotificationService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The shortcuts service in the foreground, its four shortcuts, and the receiver's preference. */
@RunWith(RobolectricTestRunner::class)
class ShortcutNotificationTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun theServicePostsItsShortcutsAndTheJunkShortcutOpensTheJunkScreen() {
        // The foreground notification may arrive after startCommand returns, so the loop polls
        // every 20 ms for up to ten seconds.
        val service = Robolectric.buildService(NotificationService::class.java).create().startCommand(0, 1).get()
        val end = System.currentTimeMillis() + 10_000
        while (shadowOf(service).lastForegroundNotification == null && System.currentTimeMillis() < end) Thread.sleep(20)
        assertNotNull("foreground notification", shadowOf(service).lastForegroundNotification)

        // The shortcuts, as the system holds their PendingIntents (request codes 10-40).
        val shortcuts = listOf(10, 20, 30, 40).map { code ->
            val pending = PendingIntent.getActivity(app, code, Intent(app, MainActivity::class.java), PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_IMMUTABLE)
            // With FLAG_NO_CREATE, getActivity returns only an existing PendingIntent with this
            // request code and an Intent that filterEquals this one, which ignores extras. A bare
            // MainActivity Intent therefore finds each shortcut, and a missing shortcut returns
            // null and fails here.
            shadowOf(pending).savedIntent
        }
        // Code 10 opens BATTERY, 20 JUNK, 30 SPEEDTEST and 40 BIG_FILES, so shortcuts[1] is the
        // junk one.
        assertEquals(listOf("BATTERY", "JUNK", "SPEEDTEST", "BIG_FILES"), shortcuts.map { it.getStringExtra("SCREEN_TYPE") })

        // Fired as the system would: the app opens on the junk screen.
        ActivityScenario.launch<MainActivity>(shortcuts[1]).use { scenario ->
            scenario.onActivity { activity ->
                val junk = AppStart.waitFor(ScreenDriver(activity)) { "Scan" in it }
                // Waits until "Scan" shows, then also requires "Junk files".
                assertTrue("junk: $junk", junk.containsAll(listOf("Junk files", "Scan")))
            }
        }
    }

    @Test
    fun theAppStartsTheServiceWhenNotificationsAreAllowed() {
        // Granted before launch, because the start is checked right after the launch.
        shadowOf(app).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        AppStart.launch().use { scenario ->
            scenario.onActivity { activity -> AppStart.waitFor(ScreenDriver(activity), 3_000) { false } }
            // The safe calls turn a missing start into null, so the assertion fails instead of
            // throwing.
            assertEquals(NotificationService::class.java.name, shadowOf(app).nextStartedService?.component?.className)
        }
    }

    @Test
    fun theSettingsSwitchStopsTheService() {
        AppStart.launch(screenType = "SETTINGS").use { scenario ->
            scenario.onActivity { activity ->
                val driver = ScreenDriver(activity)
                AppStart.waitFor(driver) { "Shortcuts notification" in it }
                assertTrue(driver.tap("Shortcuts notification"))
                // Lets the tap's preference write and service stop finish before the checks after
                // onActivity.
                driver.settle()
            }
            val status = app.getSharedPreferences("com.tordato.NotificationStatus", Context.MODE_PRIVATE)
            // The default is true, so only a stored false passes.
            assertEquals(false, status.getBoolean("NotificationStatus", true))
            assertEquals(NotificationService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
        }
    }

    @Test
    fun theReceiverStopsTheServiceWhenTheSettingIsOff() {
        // Stored before onReceive is called directly with the "mservicereload" action.
        app.getSharedPreferences("com.tordato.NotificationStatus", Context.MODE_PRIVATE).edit().putBoolean("NotificationStatus", false).apply()
        NotificationReceiver().onReceive(app, Intent("mservicereload"))
        assertEquals(NotificationService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
    }
}
