/*
 * Keeps one untyped list, entries, which the constructors and methods fill in different ways. It
 * can hold alternating header name/value strings that build an OkHttp Headers, byte chunks split
 * from a UTF-8 string and rejoined by toByteArray, or ImageInfo records found by a recursive
 * directory scan. Each instance must stay with one of these uses, since get, build, toByteArray
 * and removeByName cast every element they read to Header, String or ByteArray and fail at runtime
 * on anything else. The no-argument constructor leaves entries uninitialized, so any member
 * touching it first throws UninitializedPropertyAccessException.
 */
package app.elvifen

import okhttp3.Headers
import okhttp3.internal.http2.Header
import app.model.ImageInfo
import app.ui.theme.ColorTokens
import androidx.compose.ui.graphics.Color
import com.tordato.expressclean.R
import java.io.File
import java.io.UnsupportedEncodingException

class HeadersBuilder {
    /**
     * Element type depends on which constructor or method filled the list; nothing here enforces a
     * single type.
     */
    lateinit var entries: ArrayList<Any>

    constructor()

    /**
     * The kind only sets the list's initial capacity: kind 4 reserves 20 slots, and kinds 2, 5 and
     * any other value get a default empty list.
     */
    constructor(kind: Int) {
        when (kind) {
            2 -> {
                entries = ArrayList()
                HashMap<Any, Any>()
                HashMap<Any, Any>()
            }
            4 -> entries = ArrayList(20)
            5 -> {
                entries = ArrayList()
                entries = ArrayList()
            }
            else -> entries = ArrayList()
        }
    }

    /**
     * Encodes text as UTF-8 and stores it as ByteArray chunks of at most MAX_WRITE_BUFFER_SIZE
     * bytes, in order, so toByteArray can rebuild the original bytes. Empty text leaves entries
     * empty.
     */
    constructor(text: String) {
        entries = ArrayList()
        entries = ArrayList()
        val bytes = try {
            text.toByteArray(Charsets.UTF_8)
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
            return
        }

        val totalLen = bytes.size
        if (totalLen <= 0) return

        // Split the bytes into chunks of at most MAX_WRITE_BUFFER_SIZE; the last one holds the rest.
        val fullChunks = totalLen / MAX_WRITE_BUFFER_SIZE
        // Example: 10000 bytes gives fullChunks 2 with remainder 1810, so totalChunks is 3;
        // exactly 8190 bytes gives 2 chunks and no short one.
        val totalChunks = if (totalLen % MAX_WRITE_BUFFER_SIZE == 0) fullChunks else fullChunks + 1

        var offset = 0
        var i = 0
        while (i < totalChunks) {
            // The last chunk copies only what is left after offset, between 1 and
            // MAX_WRITE_BUFFER_SIZE bytes, so no copy reads past the end; in the 10000-byte
            // example it copies 1810 bytes from offset 8190.
            if (i == totalChunks - 1) {
                val remaining = totalLen - offset
                val arr = ByteArray(remaining)
                System.arraycopy(bytes, offset, arr, 0, remaining)
                entries.add(arr)
            } else {
                val arr = ByteArray(MAX_WRITE_BUFFER_SIZE)
                System.arraycopy(bytes, offset, arr, 0, MAX_WRITE_BUFFER_SIZE)
                entries.add(arr)
            }
            // Advancing by a full chunk may push offset past totalLen after the final pass, but it
            // is not read again.
            offset += MAX_WRITE_BUFFER_SIZE
            i++
        }
    }

    /**
     * Works only when entries holds Header objects at the given index.
     */
    fun get(index: Int): Header {
        return entries[index] as Header
    }

    fun addHeader(name: String, value: String) {
        // headersOf is called only for its name and value checks and its result is dropped, so an
        // illegal pair throws before anything is added.
        Headers.headersOf(name, value)
        addUnsafe(name, value)
    }

    // Names and values are stored in alternating slots.
    fun addUnsafe(name: String, value: String) {
        entries.add(name)
        // Only the value is trimmed; the name is stored exactly as given.
        entries.add(value.trim())
    }

    fun build(): Headers {
        // Expects entries to hold only alternating name/value strings; headersOf also needs an
        // even count, so a list filled with byte chunks or ImageInfo fails here.
        val items = (entries as List<String>).toTypedArray()
        return Headers.headersOf(*items)
    }

    fun toByteArray(): ByteArray {
        // Works in two passes: it sums the chunk lengths to size the output exactly, then copies
        // each chunk at a running dest offset in list order. Example: chunks of 4095, 4095 and
        // 1810 bytes give a 10000-byte array, with copies at 0, 4095 and 8190.
        var total = 0
        var i = 0
        while (i < entries.size) {
            total += (entries[i] as ByteArray).size
            i++
        }
        val out = ByteArray(total)
        var dest = 0
        for (j in entries.indices) {
            val chunk = entries[j] as ByteArray
            System.arraycopy(chunk, 0, out, dest, chunk.size)
            dest += (entries[j] as ByteArray).size
        }
        return out
    }

    /**
     * Walks dir recursively and adds an ImageInfo for each file of at least 50,000,000 bytes,
     * classed by extension as VIDEO, IMAGE, AUDIO or FILE with a matching icon and tint. Results
     * go straight into entries, which is also returned, so nested calls share one list and
     * repeated calls keep adding to it.
     */
    fun collectMediaFiles(dir: File, depth: Int): ArrayList<Any> {
        val results = entries
        // A missing directory, or depth above 4, returns the list unchanged; a call starting at
        // depth 0 lists directories from depth 0 through 4.
        if (!dir.exists() || depth > 4) return results

        val children = dir.listFiles()
        // listFiles returns null when dir is not a directory or cannot be read; that case adds
        // nothing.
        if (children != null) {
            for (child in children) {
                if (child.isFile) {
                    val fileName = child.name
                    if (child.length() >= 50_000_000L) {
                        // Extension checks are case-sensitive, so only the listed spellings match;
                        // for example .Mp4 or .JPG falls through to FILE.
                        val isVideo = fileName.endsWith(".mp4") || fileName.endsWith(".MP4") ||
                            fileName.endsWith(".MOV") || fileName.endsWith(".mov") || fileName.endsWith(".m4v")
                        if (isVideo) {
                            results.add(ImageInfo(
                                fileName,
                                child.path,
                                child.length(),
                                false,
                                0L,
                                R.drawable.ic_video_type_file,
                                Color(ColorTokens.surfaceContainerHighTint.toULong()),
                                "VIDEO",
                            ))
                        } else {
                            val isImage = fileName.endsWith(".jpg") || fileName.endsWith(".jpeg") ||
                                fileName.endsWith(".png")
                            if (isImage) {
                                results.add(ImageInfo(
                                    fileName,
                                    child.path,
                                    child.length(),
                                    false,
                                    0L,
                                    R.drawable.ic_image_type_file,
                                    Color(ColorTokens.surfaceContainerLowTint.toULong()),
                                    "IMAGE",
                                ))
                            } else {
                                val isAudio = fileName.endsWith(".mp3") || fileName.endsWith(".ogg") ||
                                    fileName.endsWith(".wav") || fileName.endsWith(".WAV") ||
                                    fileName.endsWith(".OGG")
                                if (isAudio) {
                                    results.add(ImageInfo(
                                        fileName,
                                        child.path,
                                        child.length(),
                                        false,
                                        0L,
                                        R.drawable.ic_audio_type_file,
                                        Color(ColorTokens.surfaceContainerTint.toULong()),
                                        "AUDIO",
                                    ))
                                } else {
                                    results.add(ImageInfo(
                                        fileName,
                                        child.path,
                                        child.length(),
                                        false,
                                        0L,
                                        R.drawable.ic_etc_type_file,
                                        Color(ColorTokens.surfaceContainerHighTint.toULong()),
                                        "FILE",
                                    ))
                                }
                            }
                        }
                    }
                } else {
                    // The recursive result is ignored because the call adds to the same entries
                    // list.
                    collectMediaFiles(child, depth + 1)
                }
            }
        }
        return results
    }

    fun copyEntries(): List<Any> {
        // An empty list returns a new empty list without taking the lock; otherwise the copy is
        // made while holding the monitor of entries.
        if (entries.isEmpty()) return emptyList()
        synchronized(entries) {
            return ArrayList(entries)
        }
    }

    /**
     * Compares the name at each even index case-insensitively and removes every matching name
     * together with the value after it.
     */
    fun removeByName(name: String) {
        var i = 0
        while (i < entries.size) {
            if (name.equals(entries[i] as String, true)) {
                entries.removeAt(i)
                entries.removeAt(i)
                // Stepping back 2 and then forward 2 rechecks the same index, which now holds the
                // next pair. Example: [A,1,B,2,A,3] with "a" becomes [B,2,A,3], then [B,2].
                i -= 2
            }
            i += 2
        }
    }

    companion object {
        /**
         * Maximum number of bytes in each chunk stored by the String constructor.
         */
        const val MAX_WRITE_BUFFER_SIZE = 4095
    }
}
