/*
 * Runs the notification cleaner through the whole app with Robolectric. Fake launcher apps are
 * installed, and notification access is granted by writing the secure setting that lists enabled
 * listeners. The first test makes a selection on screen, then checks on a separately created
 * listener service that a notification from a selected app is removed while one from an unselected
 * app stays. The second test starts without access and checks that the scan begins only after
 * access is granted and the settings screen returns.
 */
package notifications

import android.app.Activity
import android.app.Application
import android.app.Notification
import android.content.ComponentName
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.ResolveInfo
import android.os.Process
import android.provider.Settings
import android.service.notification.StatusBarNotification
import androidx.test.core.app.ApplicationProvider
import com.tordato.expressclean.AppStart
import com.tordato.expressclean.ScreenDriver
import com.tordato.expressclean.ui.screens.notficationcleaner.NotificationCleanerService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The notification cleaner's route: the access check, the scan, then the list of apps with their switches. */
@RunWith(RobolectricTestRunner::class)
class NotificationCleanerTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Each package is both installed and given a launcher activity, so it is found by either a
     * package query or a launcher-intent query.
     */
    private fun installThree() = listOf("com.chat" to "Chat", "com.mail" to "Mail", "com.maps" to "Maps").forEach { (pkg, label) ->
        val info = ApplicationInfo().apply { packageName = pkg; nonLocalizedLabel = label }
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = pkg; applicationInfo = info })
        shadowOf(app.packageManager).addResolveInfoForIntent(
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = pkg; name = "$pkg.Main"; applicationInfo = info } },
        )
    }

    /**
     * Listing the service's flattened component name in this setting is what marks notification
     * access as granted.
     */
    private fun giveAccess() = Settings.Secure.putString(app.contentResolver, "enabled_notification_listeners",
        ComponentName(app, NotificationCleanerService::class.java).flattenToString())

    /**
     * The count is the text right after the label. If the label is missing, indexOf gives -1 and
     * this returns the first text instead.
     */
    private fun List<String>.selected() = this[indexOf("Selected apps:") + 1]

    private fun post(service: NotificationCleanerService, pkg: String): StatusBarNotification {
        val sbn = StatusBarNotification(pkg, pkg, 1, null, 0, 0, 0, Notification(), Process.myUserHandle(), 0)
        // The notification is made active before the callback, so a cancel from the service shows
        // up in activeNotifications.
        shadowOf(service).addActiveNotification(sbn)
        service.onNotificationPosted(sbn)
        return sbn
    }

    @Test
    fun withAccessTheCleanerScansListsTheAppsAndClearsTheChosenAppsNotifications() {
        installThree()
        giveAccess()
        AppStart.launch().use { scenario ->
            scenario.onActivity { activity ->
                val driver = ScreenDriver(activity)
                AppStart.waitFor(driver) { "Notification Cleaner" in it }
                assertTrue(driver.tap("Notification Cleaner"))
                // The apps come from the scan's load alone.
                val list = AppStart.waitFor(driver) { "Selected apps:" in it && "Maps" in it }
                // Nothing is selected right after the scan.
                assertEquals(list.toString(), "0", list.selected())
                assertTrue(list.toString(), list.containsAll(listOf("Chat", "Mail", "Maps")))
                assertTrue(driver.tap("Chat"))
                assertTrue(driver.tap("Maps"))
                // Two taps on app rows select two apps.
                assertEquals(driver.texts().toString(), "2", driver.texts().selected())
            }
        }
        // A new service instance, built after the screen closed, must still know the selection
        // made there.
        val service = Robolectric.buildService(NotificationCleanerService::class.java).create().get()
        post(service, "com.chat")
        val kept = post(service, "com.mail")
        // Chat was selected, so its notification goes. Mail was not, so its notification stays.
        assertEquals(listOf(kept.key), service.activeNotifications.map { it.key })
    }

    @Test
    fun withoutAccessTheCleanerAsksForItAndScansOnceItIsGiven() {
        installThree()
        // This screen type opens the cleaner directly instead of the main screen.
        AppStart.launch(screenType = "NOTIFICATION").use { scenario ->
            scenario.onActivity { activity ->
                val driver = ScreenDriver(activity)
                val dialog = AppStart.waitFor(driver) { "Allow" in it }
                assertTrue(dialog.toString(), "Allow notification access so notifications can be cleaned." in dialog)
                assertTrue(driver.tap("Allow"))
                // Tapping Allow must have started the listener settings screen for a result.
                val asked = shadowOf(activity).nextStartedActivityForResult
                assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, asked.intent.action)
                // No scan runs while access is still missing.
                assertFalse(driver.texts().toString(), "Looking for apps that post notifications…" in driver.texts())

                giveAccess()
                // The result comes back cancelled because access was granted outside it. The scan
                // must start anyway, so the result code alone does not decide it.
                shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_CANCELED, null)
                val list = AppStart.waitFor(driver) { "Selected apps:" in it && "Maps" in it }
                assertEquals(list.toString(), "0", list.selected())
            }
        }
    }
}
