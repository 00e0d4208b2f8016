package app.handler

import android.os.Handler
import android.os.Looper

/** A handler whose messages are not held back by sync barriers: androidx.core's async handler. */
object HandlerCompat {
    @JvmStatic
    fun create(looper: Looper): Handler = androidx.core.os.HandlerCompat.createAsync(looper)
}
