/*
 * Tests of this package's SafeContinuation and ContextElement. The Suppress lets the test use
 * invisible members such as CoroutineSingletons.UNDECIDED. A resume before getOrThrow must come
 * back from getOrThrow, with the delegate untouched. A resume after getOrThrow returned
 * COROUTINE_SUSPENDED must reach the delegate once, and a second resume must throw.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.CoroutineSingletons
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test

class CoroutinesCopyTest {
    /**
     * Keeps every resume in order, so a test can tell whether the delegate was resumed and how
     * often.
     */
    private class Recorder : Continuation<Any?> {
        val results = mutableListOf<Result<Any?>>()
        override val context: CoroutineContext = EmptyCoroutineContext
        override fun resumeWith(result: Result<Any?>) { results += result }
    }

    @Test
    fun aResumeBeforeTheCallerAsksIsReturnedDirectly() {
        val delegate = Recorder()
        val safe = SafeContinuation(CoroutineSingletons.UNDECIDED, delegate)
        safe.resumeWith(Result.success("done"))
        assertEquals("done", safe.getOrThrow())
        // The result went straight to the caller, so the delegate got nothing.
        assertEquals(emptyList<Any>(), delegate.results)
        val failed = SafeContinuation(CoroutineSingletons.UNDECIDED, delegate)
        failed.resumeWith(Result.failure<Any?>(IllegalStateException("boom")))
        // A failure stored early is rethrown by getOrThrow.
        assertEquals("boom", assertThrows(IllegalStateException::class.java) { failed.getOrThrow() }.message)
    }

    @Test
    fun aLaterResumeGoesToTheDelegateOnce() {
        val delegate = Recorder()
        val safe = SafeContinuation(CoroutineSingletons.UNDECIDED, delegate)
        assertSame(COROUTINE_SUSPENDED, safe.getOrThrow())
        safe.resumeWith(Result.success(7))
        assertEquals(listOf(Result.success<Any?>(7)), delegate.results)
        // Once the value has gone to the delegate, getOrThrow still reports suspended.
        assertSame(COROUTINE_SUSPENDED, safe.getOrThrow())
        assertThrows(IllegalStateException::class.java) { safe.resumeWith(Result.success(8)) }
    }

    /**
     * Two keys, so lookups and removals by a key the element doesn't have can be checked.
     */
    private object Key : CoroutineContext.Key<Named>
    private class Named(val name: String) : ContextElement(Key)
    private object OtherKey : CoroutineContext.Key<Other>
    private class Other : ContextElement(OtherKey)

    @Test
    fun anElementIsAContextOfOneEntry() {
        val element = Named("a")
        val context = element + Other()
        assertSame(element, context[Key])
        assertSame(element, element[Key])
        assertNull(element[OtherKey])
        /**
         * Removing its own key leaves the empty context; removing another key returns the element
         * itself.
         */
        assertSame(EmptyCoroutineContext, element.minusKey(Key))
        assertSame(element, element.minusKey(OtherKey))
        assertEquals("+a", element.fold("") { acc, e -> "$acc+${(e as Named).name}" })
    }
}
