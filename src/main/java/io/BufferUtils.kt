package io

import okio.Buffer

/** Reads the line that ends at [newline] and skips its '\n' or '\r\n' terminator. */
internal fun Buffer.readUtf8Line(newline: Long): String = when {
  // The line ended with a '\r\n'. Read data and skip both bytes.
  newline > 0 && this[newline - 1L] == '\r'.code.toByte() -> {
    // Reading newline - 1 bytes leaves "\r\n" at the head, so both bytes are skipped.
    readString(newline - 1L, Charsets.UTF_8).also { skip(2L) }
  }
  // The line ended with a '\n'. Read data and skip the byte.
  else -> {
    // Also taken when newline is 0, which returns an empty string.
    readString(newline, Charsets.UTF_8).also { skip(1L) }
  }
}

/** The lowercase hex digits as UTF-8 bytes. */
@JvmField
val HEX_DIGIT_BYTES: ByteArray = "0123456789abcdef".toByteArray(Charsets.UTF_8)
