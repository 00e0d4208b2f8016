// Obfuscated name of Compose geometry's Size builder: g(width, height) = Size(width, height).
package J4

import androidx.compose.ui.geometry.Size

class a_2 private constructor() {
    companion object {
        @JvmStatic
        fun g(width: Float, height: Float): Size = Size(width, height)
    }
}
