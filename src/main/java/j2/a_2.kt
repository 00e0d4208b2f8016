// Obfuscated name of Coil's image Target as DispatchingHolder implements it: e = onStart.
package j2

import android.graphics.drawable.Drawable
import coil.target.Target

interface a_2 : Target {
    fun e(drawable: Drawable?)

    override fun onStart(placeholder: Drawable?) = e(placeholder)
}
