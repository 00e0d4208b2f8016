package app.tasks

import com.google.android.gms.common.internal.E_2
import java.io.EOFException
import java.util.concurrent.atomic.AtomicLong

internal class HeaderReader : O3.f_2 {
    val target: Any
    var remaining: Long = 0L

    constructor(counter: C3.f_2, remaining: Long) {
        target = counter
        this.remaining = remaining
    }

    constructor(client: w3.b_2) {
        E_2.h(client)
        target = client
    }

    constructor(source: C5.h_2) {
        target = source
        // All header lines share a single budget of 262144 characters (256 KiB), which shrinks by
        // each line's length.
        remaining = 262144L
    }

    @Throws(EOFException::class)
    fun readHeaders(): p5.m_2 {
        val headers = A2.B_2(4)
        while (true) {
            val line = (target as C5.h_2).v(remaining)
            remaining -= line.length.toLong()
            // An empty line ends the header block.
            if (line.isEmpty()) {
                return headers.c()
            }
            // The search starts at index 1, so a leading colon stays in the name: ":path:/x" gives
            // name ":path" and value "/x". Values are not trimmed.
            val colon = line.indexOf(':', 1)
            if (colon != -1) {
                headers.b(line.substring(0, colon), line.substring(colon + 1))
            } else if (line[0] == ':') {
                // Заголовок с пустым именем, начинающийся с двоеточия
                headers.b("", line.substring(1))
            } else {
                // A line without a colon is stored whole under an empty name.
                headers.b("", line)
            }
        }
    }

    /**
     * Valid only for a target created by the C3.f_2 constructor.
     */
    override fun onFailure(e: Exception) {
        ((target as C3.f_2).c as AtomicLong).set(remaining)
    }
}
