@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.tasks

import com.google.android.gms.tasks.OnFailureListener
import java.io.EOFException
import java.util.concurrent.atomic.AtomicLong
import okhttp3.Headers
import okio.BufferedSource

internal class HeaderReader : OnFailureListener {
    val target: Any
    var remaining: Long = 0L

    constructor(counter: AtomicLong, remaining: Long) {
        target = counter
        this.remaining = remaining
    }

    constructor(client: Any) {
        checkNotNull(client)
        target = client
    }

    constructor(source: BufferedSource) {
        target = source
        // All header lines share a single budget of 262144 characters (256 KiB), which shrinks by
        // each line's length.
        remaining = 262144L
    }

    @Throws(EOFException::class)
    fun readHeaders(): Headers {
        val headers = Headers.Builder()
        while (true) {
            val line = (target as BufferedSource).readUtf8LineStrict(remaining)
            remaining -= line.length.toLong()
            // An empty line ends the header block.
            if (line.isEmpty()) {
                return headers.build()
            }
            // The search starts at index 1, so a leading colon stays in the name: ":path:/x" gives
            // name ":path" and value "/x". Values are trimmed.
            val colon = line.indexOf(':', 1)
            if (colon != -1) {
                headers.addLenient(line.substring(0, colon), line.substring(colon + 1))
            } else if (line[0] == ':') {
                // Заголовок с пустым именем, начинающийся с двоеточия
                headers.addLenient("", line.substring(1))
            } else {
                // A line without a colon is stored whole under an empty name.
                headers.addLenient("", line)
            }
        }
    }

    /**
     * Valid only for a target created by the counter constructor.
     */
    override fun onFailure(e: Exception) {
        (target as AtomicLong).set(remaining)
    }
}
