/*
 * Tests small dialog composables: a format picker, an alert dialog, two format lists and an icon
 * button. Each test shows one piece in a fresh activity through show, taps visible English texts
 * with ScreenDriver, and records callbacks in a list. That lets the tests check both which
 * callbacks ran and in what order. String resources are passed by id and found on screen by their
 * text.
 */
package app.ads.compose

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import com.tordato.expressclean.R
import com.tordato.expressclean.ScreenDriver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DialogPiecesTest {
    /**
     * Makes a new activity per call. Settling lets the first composition and layout finish, so
     * texts can be read and tapped.
     */
    private fun show(content: @Composable () -> Unit): ScreenDriver {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { content() }
        return ScreenDriver(activity).also { it.settle() }
    }

    @Test
    fun theFormatPickerShowsAndReportsThePickedEntrysIndexAndItsButtonsCloseOrGoOn() {
        val events = mutableListOf<String>()
        val driver = show {
            // home_settings and junk_title show as "Settings" and "Junk files", and junk_clean
            // labels the action button. The three lambdas record the pick, the action and the
            // close.
            FormatPickerDialog(R.string.home_settings, R.string.junk_title, Modifier, Modifier, R.string.junk_clean,
                listOf("MP4", "AVI"), { events += "pick $it" }, { events += "task" }, { events += "close" })
        }
        // "MP4 ▾" shows that the first entry is selected at start; the arrow marks the dropdown.
        assertTrue(driver.texts().containsAll(listOf("Settings", "Junk files", "MP4 ▾", "Cancel", "Clean")))
        assertTrue(driver.tap("MP4"))
        // Picking AVI reports index 1 and relabels the button with the new entry.
        assertTrue(driver.tap("AVI"))
        assertTrue("AVI ▾" in driver.texts())
        assertTrue(driver.tap("Clean"))
        assertTrue(driver.tap("Cancel"))
        // Opening the dropdown reports nothing, so only the pick, the action and the cancel are
        // recorded, in that order.
        assertEquals(listOf("pick 1", "task", "close"), events)
    }

    @Test
    fun theAlertContentShowsTheConfirmDialogWhoseSecondButtonRunsTheTask() {
        val events = mutableListOf<String>()
        val driver = show {
            // AlertDialogContent returns a composable, and the trailing call invokes it in place.
            AlertDialogContent(R.drawable.dialog_choice_icon, R.string.junk_confirm_title, R.string.junk_confirm_text, Modifier, Modifier,
                R.string.junk_clean, { events += "task" }, { events += "close" })()
        }
        assertTrue(driver.texts().containsAll(listOf("Clean junk files?", "Cancel")))
        assertTrue(driver.tap("Clean"))
        // Only the first event is checked, so what Cancel or closing does afterwards is not
        // asserted here.
        assertEquals("task", events.first())
    }

    @Test
    fun bothFormatListsReportTheTappedRowsIndex() {
        val picked = mutableListOf<Int>()
        val driver = show {
            // Each wrapper gets its own list, with a last argument of 0 or 1; both must report the
            // tapped row as an index into that list.
            FormatListWrapper(listOf(R.string.junk_scan, R.string.junk_clean), { picked += it }, 0)()
            FormatListWrapper(listOf(R.string.junk_back, R.string.junk_done), { picked += it }, 1)()
        }
        assertTrue(driver.tap("Clean"))
        assertTrue(driver.tap("Done"))
        // Clean and Done are both second in their lists, so both report 1.
        assertEquals(listOf(1, 1), picked)
    }

    @Test
    fun theIconTextButtonShowsItsLabelAndATapCallsOnClickOnce() {
        var clicks = 0
        val driver = show { IconTextButton(Modifier, R.drawable.dialog_choice_icon, R.string.junk_scan, TextStyle(), { clicks++ }) }
        assertTrue(driver.tap("Scan"))
        // One tap must call onClick exactly once.
        assertEquals(1, clicks)
    }
}
