/*
 * Checks that RandomProvider draws in range and keeps one java.util.Random per thread. The same
 * thread sees the same impl, and a second thread gets a different one. Visibility errors are
 * suppressed to read the internal impl.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.random

import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import kotlin.concurrent.thread

class RandomProviderTest {
    @Test
    fun eachThreadDrawsFromItsOwnGenerator() {
        val provider = RandomProvider()
        // 100 draws of nextInt(3) must hit all of 0, 1 and 2 and nothing else.
        assertTrue((1..100).map { provider.nextInt(3) }.toSet() == setOf(0, 1, 2))
        assertSame(provider.impl, provider.impl)
        var other: java.util.Random? = null
        thread { other = provider.impl }.join()
        assertNotSame(provider.impl, other)
    }
}
