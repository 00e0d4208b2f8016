/*
 * Unit checks for the size comparator, the selection summary, the flag resetters and small state
 * setters, each called directly with Compose states and plain file records.
 */
package app.elvifen

import androidx.compose.runtime.mutableStateOf
import app.model.ImageInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FileSelectionTest {
    /**
     * Each file is named and pathed after its size, so results can be read back by size.
     */
    private fun file(size: Long, checked: Boolean = false) = ImageInfo("$size", "/$size", size, checked = checked)

    @Test
    fun bigFilesSortBySizeAscendingOnlyInModeOne() {
        val files = listOf(file(5), file(10), file(7))
        // Only 1 sorts ascending; 0 and 2 both give largest first, 10, 7, 5.
        assertEquals(listOf(10L, 7L, 5L), files.sortedWith(FileComparator(0)).map { it.size })
        assertEquals(listOf(5L, 7L, 10L), files.sortedWith(FileComparator(1)).map { it.size })
        assertEquals(listOf(10L, 7L, 5L), files.sortedWith(FileComparator(2)).map { it.size })
    }

    @Test
    fun selectionSummaryAndFlagResetters() {
        val has = mutableStateOf<Any?>(null)
        val count = mutableStateOf<Any?>(null)
        @Suppress("UNCHECKED_CAST")
        runBlocking { (SelectionStateUpdater(has, count, mutableStateOf<Any?>(listOf(file(1, true), file(2, true), file(3))), null) as suspend CoroutineScope.() -> Unit)(this) }
        assertEquals(true to 2, has.value to count.value)
        val flag = mutableStateOf<Any?>(true)
        // Every launcher from 0 to 5 must reset the flag to false. The flag is set back to true
        // before each one, so a launcher that left it alone would fail.
        for (mode in 0..5) {
            flag.value = true
            runBlocking { ViewModelLaunchers(this, flag, mode).invoke() }
            assertEquals(false, flag.value)
        }
    }

    @Test
    fun stateSettersReplaceAdsDestroyingTheOldOneAndToggleOrPickPeriods() {
        val first = com.google.android.gms.ads.nativead.NativeAd()
        val second = com.google.android.gms.ads.nativead.NativeAd()
        val slot = mutableStateOf<Any?>(null)
        // Storing a new ad destroys the one held before; storing null destroys the held ad too and
        // empties the slot.
        ValueSetterAction(slot, 1).invoke(first)
        ValueSetterAction(slot, 1).invoke(second)
        assertEquals(listOf(true, false), listOf(first.isDestroyed, second.isDestroyed))
        ValueSetterAction(slot, 1).invoke(null)
        assertEquals(null to true, slot.value to second.isDestroyed)
        val flag = mutableStateOf<Any?>(false)
        // Built with 27, it turns false into true; built with 23, it puts the string YEAR into the
        // same state.
        FlagSetterAction(flag, 27).invoke()
        assertEquals(true, flag.value)
        FlagSetterAction(flag, 23).invoke()
        assertEquals("YEAR", flag.value)
        // The lambda gets the index and the item at that index, here 1 and b.
        assertEquals(1 to "b", IndexedItemAction({ i, item -> i to item }, listOf("a", "b")).invoke(1))
    }
}
