package speedtest

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.center
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shader
import androidx.compose.ui.graphics.ShaderBrush
import androidx.compose.ui.graphics.SweepGradientShader

/** The speed gauge's ring: a sweep gradient round the centre of the area it paints. */
class GaugeBrush : ShaderBrush() {
    override fun createShader(size: Size): Shader =
        SweepGradientShader(size.center, listOf(Color(0xFF00C2FF), Color(0xFF3DDC84), Color(0xFFFFC107), Color(0xFF00C2FF)))

    override fun equals(other: Any?): Boolean = other is GaugeBrush

    override fun hashCode(): Int = GaugeBrush::class.hashCode()
}
