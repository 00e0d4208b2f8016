/*
 * Checks that LongDelayCoroutine, given an awaited flag that is already true, clears the
 * compressing flag by the time its scope ends.
 */
package app.imagecompress

import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LongDelayCoroutineTest {
    @Test
    fun whenTheAwaitedFlagIsSetTheActionFlagIsCleared() {
        val compressing = mutableStateOf(true)
        // coroutineScope waits for anything launched into the passed scope, so the assertion runs
        // after all of the action's work.
        runBlocking { coroutineScope { LongDelayCoroutine(mutableStateOf(true), this, compressing).invoke(this) } }
        assertFalse(compressing.value)
    }
}
