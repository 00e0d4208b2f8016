package app.elvifen

import android.content.Context
import app.model.ImageInfo
import com.google.android.gms.internal.measurement.I1_2
import java.io.File
import java.io.IOException

/**
 * Cases 0 and 1 do the same thing. The second constructor always selects case 2.
 */
class FileRemovalTask : () -> Unit {
    val caseIndex: Int
    val target: Any
    val holder: Any

    constructor(context: Context, item: ImageInfo, i: Int) {
        this.caseIndex = i
        this.target = context
        this.holder = item
    }

    /**
     * The fields are filled the other way round from the first constructor: holder takes the
     * connection and target takes the reader.
     */
    constructor(connection: w5.r, reader: w5.v_2) {
        this.caseIndex = 2
        this.holder = connection
        this.target = reader
    }

    override fun invoke() {
        when (caseIndex) {
            0 -> {
                I1_2.x(target as Context, File((holder as ImageInfo).path))
            }
            1 -> {
                I1_2.x(target as Context, File((holder as ImageInfo).path))
            }
            else -> {
                val connection = holder as w5.r
                val frameReader = target as w5.v_2
                var error: IOException? = null
                // Both codes start as INTERNAL_ERROR, so an exception other than IOException still
                // reaches the finally block with those codes and a null error.
                var connectionCode = w5.b_2.INTERNAL_ERROR
                var streamCode = w5.b_2.INTERNAL_ERROR
                // Read frames until the reader reports the end; the outcome decides the codes passed on close
                try {
                    frameReader.b(this)
                    // The empty body just repeats frameReader.a(false, this) until it returns
                    // false.
                    do {
                    } while (frameReader.a(false, this))
                    connectionCode = w5.b_2.NO_ERROR
                    streamCode = w5.b_2.CANCEL
                } catch (ex: IOException) {
                    error = ex
                    connectionCode = w5.b_2.PROTOCOL_ERROR
                    streamCode = w5.b_2.PROTOCOL_ERROR
                } finally {
                    // This runs on every exit, handing the connection its codes before the reader
                    // is passed to q5.b_2.b.
                    connection.a(connectionCode, streamCode, error)
                    q5.b_2.b(frameReader)
                }
            }
        }
    }
}
