/*
 * Runs the navigation helpers against a real NavHostController with three composable routes and no
 * UI, reading the back stack after each step.
 */
package navigation

import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import androidx.test.core.app.ApplicationProvider
import app.inject.NavigateAction
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NavigationTest {
    /**
     * The Compose navigator is registered before the graph is set, since composable destinations
     * need it.
     */
    private val nav = NavHostController(ApplicationProvider.getApplicationContext()).apply {
        navigatorProvider.addNavigator(ComposeNavigator())
        graph = createGraph(startDestination = "SPLASH") { listOf("SPLASH", "MAIN", "PRIVACY").forEach { composable(it) {} } }
    }
    /**
     * The graph's own entry has no route and is dropped, leaving only the screen routes.
     */
    private fun stack() = nav.currentBackStack.value.mapNotNull { it.destination.route }

    @Test
    fun leavingTheSplashDropsItAndTheSettingsActionsMoveBetweenScreens() {
        // These options take SPLASH off the stack.
        nav.navigate("MAIN", NavOptionsSetup(18))
        assertEquals(listOf("MAIN"), stack())
        NavigateAction(nav, 0).invoke()
        assertEquals(listOf("MAIN", "PRIVACY"), stack())
        NavigateAction(nav, 1).invoke()
        assertEquals(listOf("MAIN"), stack())
        // Action 5 pushes MAIN again on top of itself rather than reusing the existing entry.
        NavigateAction(nav, 5).invoke()
        assertEquals(listOf("MAIN", "MAIN"), stack())
    }
}
