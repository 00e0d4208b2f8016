/*
 * Launches the app twice to test the language setting end to end. The first launch opens the
 * settings screen, taps French, and checks that the choice is saved and reaches the activity's
 * configuration. The second, plain launch checks that the home page gives storage sizes in French
 * units and that settings marks French as chosen. The mark is read from pixels: dot finds the
 * clickable node centred within a language's text row, and dotCentre draws the window into a
 * bitmap and samples that point. Native graphics mode is set so the drawing has real colours.
 */
package app.ui.main

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.test.core.app.ApplicationProvider
import colors.ColorValues
import com.tordato.expressclean.AppStart
import com.tordato.expressclean.ScreenDriver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import theme.Palette
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SettingsLanguageTest {
    /**
     * This is a getter, so each read looks up the preferences again.
     */
    private val prefs get() = ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("com.tordato.Language", 0)
    private val languages = listOf("English", "Deutsch", "Español", "Français", "Русский")

    /** The choice dot in the row of the language [name]. */
    private fun dot(activity: Activity, name: String): SemanticsNode {
        fun root(view: View): ViewRootForTest? = view as? ViewRootForTest
            ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { root(g.getChildAt(it)) } }
        fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }
        val nodes = root(activity.window.decorView)!!.semanticsOwner.unmergedRootSemanticsNode.all()
        // The row's bounds come from the first node whose text equals the name exactly.
        val row = nodes.first { SemanticsProperties.Text in it.config && it.config[SemanticsProperties.Text].any { t -> t.text == name } }.boundsInWindow
        // The dot is the first clickable node, in tree order, whose centre lies vertically within
        // that row.
        return nodes.first { SemanticsActions.OnClick in it.config && it.boundsInWindow.center.y in row.top..row.bottom }
    }

    /** The colour at the centre of [name]'s choice dot. */
    private fun dotCentre(activity: Activity, name: String): Int {
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val centre = dot(activity, name).boundsInWindow.center
        return bitmap.getPixel(centre.x.toInt(), centre.y.toInt())
    }

    @Test
    fun aPickedLanguageIsUsedAtOnceKeptOnTheNextStartAndTheHomePageGivesSizesInItsUnits() {
        AppStart.launch(screenType = "SETTINGS").use { scenario ->
            scenario.onActivity { activity ->
                val driver = ScreenDriver(activity)
                // Waits until the last language is listed, then checks that all five are present.
                assertTrue(AppStart.waitFor(driver) { "Русский" in it }.containsAll(languages))
                // Before any pick nothing is stored, and the locale state is English.
                assertNull(prefs.getString("Languages", null))
                assertEquals(Locale("en"), activity.viewModel.localeState.value)
                assertTrue(driver.tap("Français"))
                assertEquals("fr", prefs.getString("Languages", null))
                // The preference is checked at once, but the configuration's locale arrives later,
                // so this waits up to five seconds.
                AppStart.waitFor(driver, 5_000) { activity.resources.configuration.locales[0].language == "fr" }
                assertEquals("fr", activity.resources.configuration.locales[0].language)
            }
        }
        AppStart.launch().use { scenario ->
            scenario.onActivity { activity ->
                val driver = ScreenDriver(activity)
                val home = AppStart.waitFor(driver) { texts -> texts.any { it.firstOrNull()?.isDigit() == true && it.contains(" free of ") } }
                val storage = home.single { it.contains(" free of ") }
                // The pattern expects French units ending in "o", e.g. "12,3 Go free of 64 Go".
                assertTrue(storage, storage.matches(Regex("[0-9.,]+ [kMGT]o free of [0-9.,]+ [kMGT]o")))
                assertTrue(driver.tap("Settings"))
                AppStart.waitFor(driver) { "Русский" in it }
                assertEquals(Locale("fr"), activity.viewModel.localeState.value)
                // The chosen row's dot is painted in the selected dot colour; the other rows use
                // the unselected fill.
                assertEquals(ColorValues.dotColor.toArgb(), dotCentre(activity, "Français"))
                assertEquals(Palette.unselectedFill.toArgb(), dotCentre(activity, "English"))
            }
        }
    }
}
