// Obfuscated name of Coil's bitmap helpers: v = allocationByteCountCompat.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package x5

import android.graphics.Bitmap
import coil.util.allocationByteCountCompat

class l_2 private constructor() {
    companion object {
        @JvmStatic
        fun v(bitmap: Bitmap?): Int = bitmap!!.allocationByteCountCompat
    }
}
