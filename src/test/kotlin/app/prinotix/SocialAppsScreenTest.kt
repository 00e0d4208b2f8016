package app.prinotix

import android.app.Notification
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.ResolveInfo
import android.os.Process
import android.provider.Settings
import android.service.notification.StatusBarNotification
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateOf
import androidx.test.core.app.ApplicationProvider
import com.google.android.gms.ads.nativead.NativeAd
import com.tordato.expressclean.ScreenDriver
import com.tordato.expressclean.ui.screens.notficationcleaner.NotificationCleanerService
import com.tordato.expressclean.ui.screens.notficationcleaner.NotificationCleanerViewModel
import com.tordato.expressclean.ui.screens.prinotix.PrinoTixViewModel
import notifications.NotificationCleanerScreen
import notifications.NotificationRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import prinotix.PrinoTixRepository
import state.SocialAppsUiState

@RunWith(RobolectricTestRunner::class)
class SocialAppsScreenTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    private fun install(pkg: String, label: String, category: Int) {
        val app = ApplicationInfo().apply { packageName = pkg; nonLocalizedLabel = label; this.category = category }
        shadowOf(context.packageManager).installPackage(PackageInfo().apply { packageName = pkg; applicationInfo = app })
        shadowOf(context.packageManager).addResolveInfoForIntent(
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = pkg; name = "$pkg.Main"; applicationInfo = app } },
        )
    }

    private fun installThree() {
        install("com.chat", "Chat", ApplicationInfo.CATEGORY_SOCIAL)
        install("com.friends", "Friends", ApplicationInfo.CATEGORY_SOCIAL)
        install("com.maps", "Maps", ApplicationInfo.CATEGORY_MAPS)
    }

    private fun grantListenerAccess() {
        Settings.Secure.putString(context.contentResolver, "enabled_notification_listeners",
            ComponentName(context, NotificationCleanerService::class.java).flattenToString())
    }

    private fun post(service: NotificationCleanerService, pkg: String): StatusBarNotification {
        val sbn = StatusBarNotification(pkg, pkg, 1, null, 0, 0, 0, Notification(), Process.myUserHandle(), 0)
        shadowOf(service).addActiveNotification(sbn)
        service.onNotificationPosted(sbn)
        return sbn
    }

    private fun show(content: @androidx.compose.runtime.Composable () -> Unit): ScreenDriver {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent(content = content)
        return ScreenDriver(activity).also { it.settle() }
    }

    private fun ScreenDriver.waitFor(text: String) {
        repeat(100) { if (texts().contains(text)) return; Thread.sleep(20); settle(100) }
        error("no \"$text\" in ${texts()}")
    }

    @Test
    fun theSocialListShowsTheSocialAppsAndMutingOneClearsOnlyItsNotifications() {
        installThree()
        grantListenerAccess()
        val screen = show { SocialAppsScreen(PrinoTixViewModel(PrinoTixRepository()), mutableStateOf<NativeAd?>(null)) {} }
        screen.waitFor("2 social apps")
        assertFalse(screen.texts().contains("Maps"))
        assertTrue(screen.tap("Friends"))
        assertTrue(screen.texts().contains("Mute notifications"))
        assertTrue(screen.tapSwitch())
        assertTrue(context.getSharedPreferences("com.tordato", 0).getBoolean("com.friends", false))

        val service = Robolectric.buildService(NotificationCleanerService::class.java).create().get()
        post(service, "com.friends")
        val kept = post(service, "com.chat")
        assertEquals(listOf(kept.key), service.activeNotifications.map { it.key })
        assertTrue(screen.tap("Back"))
        assertTrue(screen.texts().contains("Chat"))
    }

    @Test
    fun withoutListenerAccessTheGateAsksForItInsteadOfScanning() {
        installThree()
        val vm = PrinoTixViewModel(PrinoTixRepository())
        val screen = show { SocialAppsScreen(vm, mutableStateOf<NativeAd?>(null)) {} }
        assertFalse(screen.texts().any { it.contains("Chat") })
        assertEquals(SocialAppsUiState.Idle, vm.uiState.value)
        assertTrue(screen.tap("Allow access"))
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, shadowOf(context as android.app.Application).nextStartedActivity.action)
    }

    @Test
    fun theCleanerListsTheAppsAndKeepsASwitchedOnApp() {
        installThree()
        grantListenerAccess()
        var screen = show { NotificationCleanerScreen(NotificationCleanerViewModel(NotificationRepository())) {} }
        screen.waitFor("0 of 3 apps muted")
        assertTrue(screen.texts().containsAll(listOf("Chat", "Friends", "Maps")))
        assertTrue(screen.tap("Maps"))
        assertTrue(screen.texts().contains("1 of 3 apps muted"))
        screen = show { NotificationCleanerScreen(NotificationCleanerViewModel(NotificationRepository())) {} }
        screen.waitFor("1 of 3 apps muted")
        assertTrue(screen.tap("Done"))
        assertTrue(screen.texts().contains("Notifications of the chosen apps will be cleared"))
    }
}
