package app.ui.main

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.tordato.expressclean.AppStart
import com.tordato.expressclean.ScreenDriver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class SettingsLanguageTest {
    private val prefs get() = ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("com.tordato.Language", 0)

    @Test
    fun withNoChoiceTheDefaultIsUsedAChosenLanguageIsStoredAndUsedAtOnceAndARestartKeepsIt() {
        AppStart.launch(screenType = "SETTINGS").use { scenario ->
            scenario.onActivity { activity ->
                val driver = ScreenDriver(activity)
                AppStart.waitFor(driver) { "Deutsch" in it }
                assertNull(prefs.getString("Languages", null))
                assertEquals(Locale("en"), activity.viewModel.localeState.value)
                assertEquals("en", activity.resources.configuration.locales[0].language)
                assertTrue(driver.tap("Deutsch"))
                driver.settle()
                assertEquals("de", prefs.getString("Languages", null))
                assertEquals(Locale("de"), activity.viewModel.localeState.value)
                // The next composition takes it.
                AppStart.waitFor(driver, 5_000) { activity.resources.configuration.locales[0].language == "de" }
                assertEquals("de", activity.resources.configuration.locales[0].language)
            }
        }
        AppStart.launch(screenType = "SETTINGS").use { scenario ->
            scenario.onActivity { activity ->
                val driver = ScreenDriver(activity)
                AppStart.waitFor(driver) { "Deutsch" in it }
                assertEquals(Locale("de"), activity.viewModel.localeState.value)
                assertEquals("de", activity.resources.configuration.locales[0].language)
            }
        }
    }
}
