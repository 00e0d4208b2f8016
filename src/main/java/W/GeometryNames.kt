// Obfuscated names of Compose geometry: f_2 = Size (d = width, b = height), c_2 = Offset packed in a
// Long (d = x, e = y).
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package W

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size

class f_2 private constructor() {
    companion object {
        @JvmStatic
        fun d(size: Size): Float = size.width

        @JvmStatic
        fun b(size: Size): Float = size.height
    }
}

class c_2 private constructor() {
    companion object {
        @JvmStatic
        fun d(packed: Long): Float = Offset(packed).x

        @JvmStatic
        fun e(packed: Long): Float = Offset(packed).y
    }
}
