/*
 * Tests HeaderReader on okio Buffers. readHeaders splits lines into names and values up to the
 * first empty line and leaves the body unread. All lines share one size budget, and onFailure
 * stores a value in a counter.
 */
package app.tasks

import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.io.EOFException
import java.util.concurrent.atomic.AtomicLong

class HeaderReaderTest {
    @Test
    fun headerLinesAreReadUpToTheEmptyLine() {
        // Expected splits: "Content-Type: text/html" gives name Content-Type and value text/html.
        // ":path:/x" keeps the leading colon in the name, giving ":path" and "/x". ":authority"
        // gives an empty name and value "authority". A line with no colon gives an empty name and
        // the whole line as its value.
        val source = Buffer().writeUtf8("Content-Type: text/html\r\n:path:/x\r\n:authority\r\nno colon\r\n\r\nbody")
        val headers = HeaderReader(source).readHeaders()
        assertEquals(listOf("Content-Type", ":path", "", ""), (0 until headers.size).map { headers.name(it) })
        assertEquals(listOf("text/html", "/x", "authority", "no colon"), (0 until headers.size).map { headers.value(it) })
        assertEquals("body", source.readUtf8())
    }

    @Test
    fun allLinesShareOneBudget() {
        // The test expects two 200000-character lines together to fail with EOFException instead
        // of being read.
        val longLine = "a".repeat(200_000)
        val source = Buffer().writeUtf8("X-One: $longLine\r\nX-Two: $longLine\r\n\r\n")
        assertTrue(runCatching { HeaderReader(source).readHeaders() }.exceptionOrNull() is EOFException)
    }

    @Test
    fun aFailureStoresTheRemainingValueInTheCounter() {
        val counter = AtomicLong()
        // This constructor pairs a counter with a value, and onFailure writes the value into the
        // counter.
        HeaderReader(counter, 42L).onFailure(Exception("failed"))
        assertEquals(42L, counter.get())
    }
}
