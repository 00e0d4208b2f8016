// Obfuscated name of compose-ui's drawBehind modifier that app/ui/helpers/ComposeHelpers.kt calls.
package androidx.compose.ui.draw

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.drawscope.DrawScope

class a_2 private constructor() {
    companion object {
        /** drawBehind(onDraw): [onDraw] draws on the DrawScope it is given. */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun a(modifier: Modifier, onDraw: Function1<*, *>): Modifier = modifier.drawBehind { (onDraw as (DrawScope) -> Any?).invoke(this) }
    }
}
