/*
 * Tests a source that passes through a fixed number of bytes from an Okio buffer, and line reading
 * that strips either a CRLF or an LF ending when given the newline's index.
 */
package io

import okio.Buffer
import okio.buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import java.io.IOException

class OkioCopiesTest {
    private fun source(text: String, limit: Long, enforce: Boolean) = FixedLengthSource(Buffer().writeUtf8(text), limit, enforce).buffer()

    @Test
    fun fixedLengthSourceDeliversExactlyItsLimit() {
        assertEquals("0123456789", source("0123456789", 10, false).readUtf8())
        // With the flag set, extra upstream bytes are cut off: 10 are available and 5 are
        // returned.
        assertEquals("01234", source("0123456789", 5, true).readUtf8())
        // Only 8 of the 10 bytes exist, so reading fails with both counts in the message.
        val early = assertThrows(IOException::class.java) { source("01234567", 10, false).readUtf8() }
        assertEquals("expected 10 bytes but got 8", early.message)
        // Without the flag, 12 upstream bytes for a limit of 10 is an error too.
        assertThrows(IOException::class.java) { source("0123456789AB", 10, false).readUtf8() }
    }

    @Test
    fun readUtf8LineConsumesEitherLineEnding() {
        val buffer = Buffer().writeUtf8("one\r\ntwo\nthree")
        // The newline sits at index 4, after "one\r", so both the \r and the \n are consumed.
        assertEquals("one", buffer.readUtf8Line(buffer.indexOf('\n'.code.toByte())))
        assertEquals("two", buffer.readUtf8Line(buffer.indexOf('\n'.code.toByte())))
        assertEquals("three", buffer.readUtf8())
    }
}
