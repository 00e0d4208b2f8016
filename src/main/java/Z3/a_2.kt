// Obfuscated name of AndroidX core's ContextCompat: `k` is checkSelfPermission.
package Z3

import android.content.Context
import androidx.core.content.ContextCompat

object a_2 {
    @JvmStatic
    fun k(context: Context, permission: String): Int = ContextCompat.checkSelfPermission(context, permission)
}
