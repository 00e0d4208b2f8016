// Compose-ui's drawBehind modifier as app/ui/helpers/ComposeHelpers.kt calls it.
package androidx.compose.ui.draw

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.drawscope.DrawScope

class DrawModifiers private constructor() {
    companion object {
        /** drawBehind(onDraw): [onDraw] draws on the DrawScope it is given. */
        @JvmStatic
        fun drawBehind(modifier: Modifier, onDraw: (DrawScope) -> Any?): Modifier = modifier.drawBehind { onDraw(this) }
    }
}
