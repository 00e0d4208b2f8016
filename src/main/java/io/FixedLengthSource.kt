package io

import okio.Buffer
import okio.ForwardingSource
import okio.Source
import java.io.IOException

/**
 * A source that expects exactly [limit] bytes from its delegate and throws when it gets fewer or
 * more. With [enforceLimit], reads are capped at the bytes that remain.
 */
internal class FixedLengthSource(
  delegate: Source,
  val limit: Long,
  val enforceLimit: Boolean,
) : ForwardingSource(delegate) {

  private var bytesRead: Long = 0

  override fun read(
    sink: Buffer,
    byteCount: Long,
  ): Long {
    val currentBytesRead = when {
      // Once past the limit, each call reads zero bytes and then throws below.
      bytesRead > limit ->
        // Already past the limit: read no bytes.
        super.read(sink, 0L)

      enforceLimit -> {
        val remaining = limit - bytesRead
        // All limit bytes are consumed, so end of stream is reported without reading the delegate.
        if (remaining == 0L) {
          return -1L
        }

        // read no more than what remains
        val toRead = minOf(byteCount, remaining)
        super.read(sink, toRead)
      }

      else -> {
        super.read(sink, byteCount)
      }
    }

    if (currentBytesRead != -1L) {
      bytesRead += currentBytesRead
    }

    // Throws on early end or overrun. With limit 10, reaching -1 after 8 bytes throws "expected 10
    // bytes but got 8".
    if (bytesRead < limit && currentBytesRead == -1L || bytesRead > limit) {
      // Trims the overrun from the end of sink: with limit 10 and bytesRead 12, a 20-byte sink
      // keeps 18.
      if (currentBytesRead > 0L && bytesRead > limit) {
        // Extra data has been read and saved into sink. Remove the bytes past the limit.
        val diff = bytesRead - limit
        val newSize = sink.size - diff
        val oldSink = Buffer()
        oldSink.writeAll(sink)
        sink.write(oldSink, newSize)
        oldSink.skip(oldSink.size)
      }
      throw IOException("expected $limit bytes but got $bytesRead")
    }

    return currentBytesRead
  }
}
