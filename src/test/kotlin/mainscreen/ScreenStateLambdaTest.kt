/*
 * Covers the three behaviours of ScreenStateLambda chosen by its last argument. Mode 0 handles a
 * permission result map, mode 1 fills a lazy list from the app list held in the state, and mode 2
 * flips a boolean state. Each passes a value on to the given callback.
 */
package mainscreen

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.mutableStateOf
import app.model.AppInfo
import com.tordato.expressclean.ScreenDriver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ScreenStateLambdaTest {
    @Test
    fun aPermissionResultGoesOnWithTheSelectedScreenOnlyWhenSomethingWasGranted() {
        val calls = mutableListOf<Any?>()
        val state = mutableStateOf<Any?>("JUNK")
        val lambda = ScreenStateLambda(state, { it: Any? -> calls += it }, 0)
        // Nothing is granted, so the callback is not called.
        lambda(mapOf("read" to false, "write" to false))
        // One grant is enough, and the callback gets the state's current value.
        lambda(mapOf("read" to false, "media" to true))
        assertEquals(listOf<Any?>("JUNK"), calls)
    }

    @Test
    fun theToggleModeFlipsTheFlagAndPassesTheNewValueOn() {
        val calls = mutableListOf<Any?>()
        val state = mutableStateOf<Any?>(false)
        // Mode 2 ignores its argument and turns false into true.
        ScreenStateLambda(state, { it: Any? -> calls += it }, 2)(null)
        assertEquals(true, state.value)
        assertEquals(listOf<Any?>(true), calls)
    }

    @Test
    fun theListModeShowsEveryAppAndATapReportsThatApp() {
        val apps = listOf(AppInfo("Chat", "com.example.chat", null, false), AppInfo("Photos", "com.example.photos", null, false))
        val picked = mutableListOf<Any?>()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // Mode 1 is invoked with the LazyColumn's list scope as its argument, adding one row per
        // app.
        activity.setContent { LazyColumn { ScreenStateLambda(mutableStateOf<Any?>(apps), { it: Any? -> picked += it }, 1)(this) } }
        val driver = ScreenDriver(activity).also { it.settle() }
        assertTrue(driver.texts().containsAll(listOf("Chat", "Photos")))
        assertTrue(driver.tap("Photos"))
        // Tapping the second row must report that row's AppInfo, not the first one.
        assertEquals(listOf<Any?>(apps[1]), picked)
    }
}
