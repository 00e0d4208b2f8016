// Foundation-layout's padding modifiers (PaddingKt) as app/ui/helpers/ComposeHelpers.kt calls them; paddings are in dp and a left-out one is 0.
package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class PaddingModifiers private constructor() {
    companion object {
        /** padding(all). */
        @JvmStatic
        fun padding(modifier: Modifier, all: Float): Modifier = modifier.padding(all.dp)

        /** padding(horizontal, vertical); bit i of [defaults] leaves side i at 0. */
        @JvmStatic
        fun padding(modifier: Modifier, horizontal: Float, vertical: Float, defaults: Int): Modifier =
            modifier.padding(
                horizontal = if (defaults and 1 != 0) 0.dp else horizontal.dp,
                vertical = if (defaults and 2 != 0) 0.dp else vertical.dp,
            )

        /** padding(start, top, end, bottom); bit i of [defaults] leaves side i at 0. */
        @JvmStatic
        fun padding(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, defaults: Int): Modifier =
            modifier.padding(
                start = if (defaults and 1 != 0) 0.dp else start.dp,
                top = if (defaults and 2 != 0) 0.dp else top.dp,
                end = if (defaults and 4 != 0) 0.dp else end.dp,
                bottom = if (defaults and 8 != 0) 0.dp else bottom.dp,
            )
    }
}
