package notifications

import android.app.Notification
import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.os.Process
import android.service.notification.StatusBarNotification
import androidx.test.core.app.ApplicationProvider
import app.ads.compose.NotificationToggleHandler
import app.model.AppInfo
import com.tordato.expressclean.ui.screens.notficationcleaner.NotificationCleanerService
import com.tordato.expressclean.ui.screens.notficationcleaner.NotificationCleanerViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NotificationCleanerTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    private fun post(service: NotificationCleanerService, pkg: String): StatusBarNotification {
        val sbn = StatusBarNotification(pkg, pkg, 1, null, 0, 0, 0, Notification(), Process.myUserHandle(), 0)
        shadowOf(service).addActiveNotification(sbn)
        service.onNotificationPosted(sbn)
        return sbn
    }

    @Test
    fun togglingAnAppOnMutesItsNotificationsAndEnablesTheListener() {
        val vm = NotificationCleanerViewModel(NotificationRepository())
        vm.itemsFlow.value = listOf(AppInfo("Chat", "com.chat", null, false), AppInfo("Mail", "com.mail", null, false))
        NotificationToggleHandler(context, vm.itemsFlow.value[0], vm, 0).invoke(true)
        assertEquals(listOf(true, false), vm.itemsFlow.value.map { it.isChecked })
        val component = ComponentName(context, NotificationCleanerService::class.java)
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, context.packageManager.getComponentEnabledSetting(component))

        val service = Robolectric.buildService(NotificationCleanerService::class.java).create().get()
        post(service, "com.chat")
        val kept = post(service, "com.mail")
        assertEquals(listOf(kept.key), service.activeNotifications.map { it.key })
    }

    @Test
    fun theScreenMovesFromIdleToSuccess() {
        val vm = NotificationCleanerViewModel(NotificationRepository())
        assertEquals(IdleState, vm.state.value)
        vm.showSuccess()
        assertTrue(vm.state.value is SuccessState)
    }
}
