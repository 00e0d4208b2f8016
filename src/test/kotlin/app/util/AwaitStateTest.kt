/*
 * Times awaitStateOrTimeout and delayedCallCoroutine in real time under runBlocking. A wait ends
 * early when the state holds a value and at the timeout otherwise, and its callback runs once
 * either way.
 */
package app.util

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.Snapshot
import app.junk.delayedCallCoroutine
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AwaitStateTest {
    /**
     * Wall-clock milliseconds the block takes.
     */
    private fun timed(block: suspend () -> Unit): Long {
        val start = System.nanoTime()
        runBlocking { block() }
        return (System.nanoTime() - start) / 1_000_000
    }

    @Test
    fun theWaitEndsWhenTheFlagHoldsAValueOrAtTheTimeout() {
        var calls = 0
        assertTrue(timed { delayedCallCoroutine(mutableStateOf<Any?>("ad")) { calls++ } } < 3000)
        assertTrue(timed { awaitStateOrTimeout(300, mutableStateOf(false)) { calls++ } } >= 300)
        val flag = mutableStateOf<Any?>(null)
        assertTrue(timed {
            kotlinx.coroutines.coroutineScope {
                // Sending the apply notifications makes the snapshot write visible to the waiting
                // observer.
                launch { delay(100); flag.value = true; Snapshot.sendApplyNotifications() }
                awaitStateOrTimeout(5000, flag) { calls++ }
            }
        } < 4000)
        // Three waits, one callback each.
        assertEquals(3, calls)
    }
}
