@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package io

import okio.Buffer
import okio.ByteString
import okio.ByteString.Companion.encodeUtf8
import okio.Path

internal val SLASH = "/".encodeUtf8()
internal val BACKSLASH = "\\".encodeUtf8()
private val ANY_SLASH = "/\\".encodeUtf8()
private val DOT = ".".encodeUtf8()
private val DOT_DOT = "..".encodeUtf8()

/**
 * Returns the root length, or -1 if not rooted. "/a" gives 1, "\\srv\share" gives 5 and "C:\x"
 * gives 3.
 */
internal fun Path.rootLength(): Int = when {
  bytes.size == 0 -> -1
  bytes[0] == '/'.code.toByte() -> 1
  bytes[0] == '\\'.code.toByte() -> {
    // Exactly two backslashes fail size > 2 and count as a one-byte root.
    if (bytes.size > 2 && bytes[1] == '\\'.code.toByte()) {
      // The first two bytes are slashes like "\\", the start of a path like
      // "\\server\directory\file". The root ends at the next backslash, or at the end of the
      // path if there is none.
      val index = bytes.indexOf(BACKSLASH, 2)
      if (index == -1) bytes.size else index
    } else {
      1
    }
  }
  // A drive path like "C:\": the third byte is a backslash and the first byte is a character
  // between a..z or A..Z.
  bytes.size > 2 && bytes[1] == ':'.code.toByte() && bytes[2] == '\\'.code.toByte() &&
    (bytes[0].toInt().toChar() in 'a'..'z' || bytes[0].toInt().toChar() in 'A'..'Z') -> 3
  // Not a rooted path.
  else -> -1
}

/**
 * Resolves [other] against this path. A rooted [other] is returned as is.
 */
internal fun Path.resolve(
  other: Path,
  normalize: Boolean,
): Path {
  // A rooted other, or one with a volume letter, replaces this path entirely.
  if (other.rootLength() != -1 || other.volumeLetter != null) return other
  // The first of '/' or '\' found in this path, then in other, joins them. For example, "a\b" with
  // "c" gives "a\b\c".
  val prefix = slashOf(this) ?: slashOf(other) ?: Path.DIRECTORY_SEPARATOR.toSlashString()

  val result = Buffer()
  result.write(this.bytes)
  // An empty base gets no separator, so the result is just other, built and maybe normalized.
  if (result.size > 0) result.write(prefix)
  result.write(other.bytes)
  return buildPath(result, normalize)
}

/**
 * Returns the slash that [that] contains, checking [SLASH] first, or null if it contains none.
 */
private fun slashOf(that: Path): ByteString? {
  val slash = SLASH.takeIf { that.bytes.indexOf(it) != -1 } ?: BACKSLASH.takeIf { that.bytes.indexOf(it) != -1 }
  return slash
}

internal fun buildPath(
  result: Buffer,
  normalize: Boolean,
): Path {
  val fileSystemRoot = Buffer()
  var slash: ByteString? = null
  var leadingSlashCount = 0

  // Get the slash and leading slash count of the prefix, if any.
  while (true) {
    // Leading slashes are consumed. The first kind seen becomes the joining slash, so "/\a" joins
    // with '/'.
    if (result.rangeEquals(0L, SLASH)) {
      result.readByte() // Remove a leading slash.
      if (slash == null) slash = SLASH
      leadingSlashCount++
    } else if (result.rangeEquals(0L, BACKSLASH)) {
      result.readByte() // Remove a leading slash.
      if (slash == null) slash = BACKSLASH
      leadingSlashCount++
    } else {
      break
    }
  }

  // If there is a file system root, include it in the output.
  val windowsVolumeAndUnc = leadingSlashCount >= 2 && slash == BACKSLASH
  if (windowsVolumeAndUnc) {
    fileSystemRoot.write(slash!!)
    fileSystemRoot.write(slash!!)
  } else if (leadingSlashCount > 0) {
    fileSystemRoot.write(slash!!)
  } else {
    // There are no leading slashes yet. Find the first slash.
    val slashIndex = result.indexOfElement(ANY_SLASH)
    if (slash == null) {
      // With no leading slash, the first slash in the input picks the separator, or the platform's
      // if there is none.
      slash = if (slashIndex == -1L) Path.DIRECTORY_SEPARATOR.toSlashString() else result[slashIndex].toSlashByte()
    }
    // A drive root needs the backslash separator, so "C:/x" gets no drive root.
    if (slash == BACKSLASH && result.size >= 2L && result[1] == ':'.code.toByte()) {
      val c = result[0].toInt().toChar()
      if ((c in 'a'..'z') || (c in 'A'..'Z')) {
        // Windows has a volume letter and ':'.
        if (slashIndex == 2L) {
          // These writes move bytes out of result, so segment parsing starts after the root.
          fileSystemRoot.write(result, 3L) // Absolute drive path like "C:\".
        } else {
          fileSystemRoot.write(result, 2L) // Drive-relative path like "C:".
        }
      }
    }
  }
  // A drive-relative root like "C:" also counts as absolute.
  val isAbsolute = fileSystemRoot.size > 0L

  // Read the remaining slash-delimited segments. Ignore '.' and empty segments, resolve '..' and
  // keep everything else.
  val segments = mutableListOf<ByteString>()
  while (!result.exhausted()) {
    val segmentEnd = result.indexOfElement(ANY_SLASH)
    val segment: ByteString = when (segmentEnd) {
      -1L -> result.readByteString(result.size)
      else -> result.readByteString(segmentEnd).also { result.readByte() }
    }

    when (segment) {
      // With normalize, "a/../.." gives ".." and "/.." gives "/". Without it, relative ".."
      // segments are kept.
      DOT_DOT -> {
        // Ignore `..` when the input is absolute and no segments have yet been written.
        if (!isAbsolute || segments.isNotEmpty()) {
          // Only drop the previous segment when normalizing.
          if (normalize && (isAbsolute || (segments.isNotEmpty() && segments.last() != DOT_DOT))) {
            // Don't remove the server name of a UNC path.
            val keepDotDot = windowsVolumeAndUnc && segments.size == 1
            // A UNC server name is never dropped, so "\\srv\.." normalizes to "\\srv".
            if (!keepDotDot && segments.isNotEmpty()) segments.removeAt(segments.lastIndex)
          } else {
            segments.add(segment)
          }
        }
      }
      // Always ignored.
      DOT, ByteString.EMPTY -> Unit
      // Always written to the output.
      else -> segments.add(segment)
    }
  }

  // Join the segments with the slash.
  for (i in segments.indices) {
    if (i > 0) fileSystemRoot.write(slash!!)
    fileSystemRoot.write(segments[i])
  }

  // Input with no root and no segments, like "" or "./.", becomes ".".
  if (fileSystemRoot.size == 0L) {
    fileSystemRoot.write(DOT)
  }
  return Path(fileSystemRoot.readByteString(fileSystemRoot.size))
}

/**
 * Throws for any byte other than '/' or '\'.
 */
private fun Byte.toSlashByte(): ByteString {
  return when (this) {
    '/'.code.toByte() -> SLASH
    '\\'.code.toByte() -> BACKSLASH
    else -> throw IllegalArgumentException("not a directory separator: $this")
  }
}

/**
 * Throws for any string other than "/" or "\".
 */
private fun String.toSlashString(): ByteString {
  return when (this) {
    "/" -> SLASH
    "\\" -> BACKSLASH
    else -> throw IllegalArgumentException("not a directory separator: $this")
  }
}
