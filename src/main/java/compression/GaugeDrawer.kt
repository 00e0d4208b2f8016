package compression

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp
import kotlin.math.cos
import kotlin.math.sin

/**
 * The speed gauge's drawing: a track of [sweep] degrees open at the bottom, the arc up to [angle]
 * (the animated needle, in degrees) and the needle. [kind] only tells the call sites apart.
 */
class GaugeDrawer(val sweep: MutableState<*>, val kind: Int, val angle: State<*>) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) = with(scope) {
        val total = (sweep.value as Number).toFloat()
        val value = (angle.value as Number).toFloat().coerceIn(0f, total)
        val start = 90f + (360f - total) / 2
        val width = 12.dp.toPx()
        drawArc(Color(0x33FFFFFF), start, total, false, style = Stroke(width, cap = StrokeCap.Round))
        drawArc(Color.White, start, value, false, style = Stroke(width, cap = StrokeCap.Round))
        val rad = Math.toRadians((start + value).toDouble())
        val r = size.minDimension / 2 - 2 * width
        drawLine(Color.White, center, center + Offset((r * cos(rad)).toFloat(), (r * sin(rad)).toFloat()), 4.dp.toPx(), cap = StrokeCap.Round)
    }
}
