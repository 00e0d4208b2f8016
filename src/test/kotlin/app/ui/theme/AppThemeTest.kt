/*
 * Renders the app theme in a Robolectric activity and checks that its primary colour matches the
 * platform's dynamic light or dark scheme, following the system night mode. primaryShown composes
 * AppTheme around a lambda that records MaterialTheme's primary colour. It then idles the main
 * looper so the composition runs, and returns what was recorded.
 */
package app.ui.theme

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.dynamicDarkColorScheme
import androidx.compose.material3.dynamicLightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.graphics.Color
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class AppThemeTest {
    private val context = ApplicationProvider.getApplicationContext<android.content.Context>()

    /** The theme as the main screen calls it: dark mode and dynamic colour left to their defaults. */
    private fun primaryShown(): Color? {
        // Stays null if the content is never composed, so the assertion fails instead of throwing.
        var seen: Color? = null
        val content: @Composable () -> Unit = { seen = MaterialTheme.colorScheme.primary }
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent { Themed(content) }
        ShadowLooper.idleMainLooper()
        return seen
    }

    /**
     * Calls AppTheme with the current composer passed explicitly, so the content lambda is cast,
     * unchecked, to the function type that call takes.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    private fun Themed(content: @Composable () -> Unit) = AppThemeKt.AppTheme(false, false, content as (Composer, Int) -> Unit, currentComposer, 384)

    @Test
    fun theSystemLightModeGivesTheDynamicLightScheme() = assertEquals(dynamicLightColorScheme(context).primary, primaryShown())

    /**
     * The night qualifier puts the system into dark mode.
     */
    @Test
    @Config(qualifiers = "night")
    fun theSystemDarkModeGivesTheDynamicDarkScheme() = assertEquals(dynamicDarkColorScheme(context).primary, primaryShown())
}
