package app.ui.helpers

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.Text
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.DialogNavigator
import androidx.navigation.compose.composable
import androidx.navigation.compose.dialog
import androidx.navigation.createGraph
import com.tordato.expressclean.ScreenDriver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** ComposeHelpers' back handler, view-model lookup and dialog host, each run with a composer as its callers run it. */
@RunWith(RobolectricTestRunner::class)
class ComposeHelpersNavigationTest {
    class Counter : ViewModel()

    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
    private val screen = ScreenDriver(activity)

    @Test
    fun backHandlerTakesBackPressesOnlyWhileShownAndEnabled() {
        var backs = 0
        val shown = mutableStateOf(true)
        val enabled = mutableStateOf(false)
        // The screens' call: enabled false with defaults bit 1, which makes it true. Compiled
        // callers put a conditional call in a group of its own (the compiler adds none here, as
        // backHandler is a plain function), so the handler after it keeps its own slots.
        activity.setContent {
            currentComposer.startReplaceableGroup(if (shown.value) 1 else 2)
            if (shown.value) ComposeHelpers.backHandler(false, { backs++ }, currentComposer, 48, 1)
            currentComposer.endReplaceableGroup()
            ComposeHelpers.backHandler(enabled.value, { backs += 10 }, currentComposer, 0, 0)
        }
        screen.settle()
        activity.onBackPressedDispatcher.onBackPressed()
        assertEquals(1, backs)
        shown.value = false
        screen.settle()
        // The first handler left with its callback; the second is still disabled.
        assertFalse(activity.onBackPressedDispatcher.hasEnabledCallbacks())
        enabled.value = true
        screen.settle()
        activity.onBackPressedDispatcher.onBackPressed()
        assertEquals(11, backs)
    }

    @Test
    fun createViewModelGivesTheOwnersViewModel() {
        var made: ViewModel? = null
        activity.setContent { made = ComposeHelpers.createViewModel(Counter::class.java, activity, null, CreationExtras.Empty, currentComposer) }
        screen.settle()
        assertSame(ViewModelProvider(activity)[Counter::class.java], made)
    }

    @Test
    fun dialogNavHostShowsTheDialogEntryUntilItIsPopped() {
        val nav = NavHostController(activity).apply {
            navigatorProvider.addNavigator(ComposeNavigator())
            navigatorProvider.addNavigator(DialogNavigator())
            setLifecycleOwner(activity)
            setViewModelStore(activity.viewModelStore)
            graph = createGraph(startDestination = "home") {
                composable("home") {}
                dialog("ask") { Text("Delete this file?") }
            }
        }
        val dialogs = nav.navigatorProvider.getNavigator(DialogNavigator::class.java)
        activity.setContent { ComposeHelpers.dialogNavHost(dialogs, currentComposer, 0) }
        screen.settle()
        nav.navigate("ask")
        screen.settle()
        assertTrue(screen.texts().toString(), screen.texts().contains("Delete this file?"))
        nav.popBackStack()
        screen.settle()
        assertEquals(listOf("home"), nav.currentBackStack.value.mapNotNull { it.destination.route })
        assertFalse(screen.texts().toString(), screen.texts().contains("Delete this file?"))
        // The dialog's transition was completed when it left (its entry is no longer in progress).
        assertTrue(nav.currentBackStack.value.none { it.destination.route == "ask" })
    }
}
