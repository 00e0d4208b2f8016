/*
 * Runs one of two deferred actions as a no-argument function. Cases 0 and 1 open the file at an
 * ImageInfo's path with the stored Context. Any other case index drives an HTTP/2 frame-reading
 * loop and then closes the connection with codes chosen by how the loop ended. The two
 * constructors store different types in target and holder, so invoke casts them back according to
 * caseIndex.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.elvifen

import android.content.Context
import app.model.ImageInfo
import okhttp3.internal.http2.Http2Reader
import okhttp3.internal.closeQuietly
import java.io.File
import java.io.IOException

class FileRemovalTask : () -> Unit {
    /**
     * Selects the branch in invoke. The first constructor takes it from the caller, and the second
     * fixes it at 2 so the else branch runs.
     */
    val caseIndex: Int
    val target: Any
    val holder: Any

    constructor(context: Context, item: ImageInfo, i: Int) {
        this.caseIndex = i
        this.target = context
        this.holder = item
    }

    /**
     * Puts the connection in holder and the reader in target, the opposite of the first
     * constructor's order, and the else branch of invoke casts them back to match.
     */
    constructor(connection: okhttp3.internal.http2.Http2Connection, reader: Http2Reader) {
        this.caseIndex = 2
        this.holder = connection
        this.target = reader
    }

    override fun invoke() {
        when (caseIndex) {
            0 -> {
                openFile(target as Context, File((holder as ImageInfo).path))
            }
            1 -> {
                openFile(target as Context, File((holder as ImageInfo).path))
            }
            else -> {
                val connection = holder as okhttp3.internal.http2.Http2Connection
                val frameReader = target as Http2Reader
                var error: IOException? = null
                // Both codes start as INTERNAL_ERROR, so an exception other than IOException,
                // which reaches neither assignment below, still closes with that code in the
                // finally block.
                var connectionCode = okhttp3.internal.http2.ErrorCode.INTERNAL_ERROR
                var streamCode = okhttp3.internal.http2.ErrorCode.INTERNAL_ERROR
                // Read frames until the reader reports the end; the outcome decides the codes passed on close
                try {
                    frameReader.readConnectionPreface(this as Http2Reader.Handler)
                    // The empty body just repeats frameReader.nextFrame(false, this) until it returns
                    // false.
                    do {
                    } while (frameReader.nextFrame(false, this as Http2Reader.Handler))
                    // When the frames end normally, the connection closes with NO_ERROR and its
                    // open streams get CANCEL.
                    connectionCode = okhttp3.internal.http2.ErrorCode.NO_ERROR
                    streamCode = okhttp3.internal.http2.ErrorCode.CANCEL
                } catch (ex: IOException) {
                    error = ex
                    // An IOException while reading is passed to close, with PROTOCOL_ERROR for
                    // both the connection and its streams.
                    connectionCode = okhttp3.internal.http2.ErrorCode.PROTOCOL_ERROR
                    streamCode = okhttp3.internal.http2.ErrorCode.PROTOCOL_ERROR
                } finally {
                    // This runs on every exit, handing the connection its codes before the reader
                    // is closed quietly.
                    connection.close(connectionCode, streamCode, error)
                    frameReader.closeQuietly()
                }
            }
        }
    }
}
