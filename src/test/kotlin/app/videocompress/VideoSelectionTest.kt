/*
 * Runs SelectionCounter as a suspend block over a list with one of two videos checked, and expects
 * selected to be true with a count of 1. It then checks that DialogCloseAction has closed the
 * dialog by the time it calls its follow-up.
 */
package app.videocompress

import androidx.compose.runtime.mutableStateOf
import app.model.ImageInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class VideoSelectionTest {
    @Test
    fun selectionSummaryCountsCheckedVideosAndTheDialogClosesBeforeGoingOn() {
        val selected = mutableStateOf<Any?>(null)
        val counter = mutableStateOf<Any?>(null)
        val videos = mutableStateOf<Any?>(listOf(ImageInfo("a.mp4", "/a.mp4", 1, checked = true), ImageInfo("b.mp4", "/b.mp4", 1)))
        @Suppress("UNCHECKED_CAST")
        runBlocking { (SelectionCounter(selected, counter, videos, null) as suspend CoroutineScope.() -> Unit)(this) }
        assertEquals(true to 1, selected.value to counter.value)
        val dialog = mutableStateOf(true)
        var seenOpen: Boolean? = null
        // The follow-up records the dialog's value at the moment it runs.
        DialogCloseAction(dialog, { seenOpen = dialog.value }, 0).invoke()
        assertEquals(false, seenOpen)
    }
}
