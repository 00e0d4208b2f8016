// Obfuscated name of compose-ui's drawBehind modifier that app/ui/helpers/ComposeHelpers.kt calls.
package androidx.compose.ui.draw

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.drawscope.DrawScope

class a_2 private constructor() {
    companion object {
        /** drawBehind(onDraw): [onDraw] draws on the DrawScope it is given. */
        @JvmStatic
        fun a(modifier: Modifier, onDraw: (DrawScope) -> Any?): Modifier = modifier.drawBehind { onDraw(this) }
    }
}
