package app.ui.compose2

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateOf
import app.model.AppInfo
import com.google.android.gms.ads.nativead.NativeAd
import com.tordato.expressclean.ScreenDriver
import com.tordato.expressclean.ui.screens.notficationcleaner.NotificationCleanerViewModel
import notifications.NotificationRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NotificationCleanerScreenTest {
    @Test
    fun countsTheAppsSwitchedOnAndGoesBack() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val vm = NotificationCleanerViewModel(NotificationRepository())
        vm.itemsFlow.value = listOf(AppInfo("Chat", "com.chat", null, false), AppInfo("Maps", "com.maps", null, true))
        var back = 0
        activity.setContent { NotificationCleanerScreen(vm, {}, { back++ }, mutableStateOf<NativeAd?>(null)) }
        val screen = ScreenDriver(activity)
        screen.settle()
        val texts = screen.texts()
        assertEquals(texts.toString(), "1", texts[texts.indexOf("Selected apps:") + 1])
        assertTrue(screen.tap("Chat"))
        assertTrue(screen.texts().toString(), screen.texts().containsAll(listOf("Selected apps:", "2")))
        assertTrue(activity.getSharedPreferences("com.tordato", 0).getBoolean("com.chat", false))
        activity.onBackPressedDispatcher.onBackPressed()
        assertEquals(1, back)
    }
}
