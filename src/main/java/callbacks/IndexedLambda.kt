package callbacks

import android.util.Log
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import app.ui.theme.ColorTokens

/**
 * Small one-argument blocks of ComposeHelpers, chosen by kind: 4 is the video scan job's
 * completion handler, 8 and 9 are the speed gauge's draw-behind blocks.
 */
class IndexedLambda(private val kind: Int) : (Any?) -> Unit {
    override fun invoke(arg: Any?) {
        when (kind) {
            // The scan job ended: a failure or a cancellation is logged, nothing else.
            4 -> if (arg != null) {
                Log.e("mLogVideoCompress", "Prepare job ended: $arg")
            }
            // The gauge's dial: a plain filled circle behind the ring.
            8 -> (arg as DrawScope).drawCircle(Color(ColorTokens.cardTint.toULong()))
            // Behind the speed readout: nothing is drawn.
            else -> Unit
        }
    }
}
