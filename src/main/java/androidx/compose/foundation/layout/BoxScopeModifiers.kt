// Foundation-layout's BoxScopeInstance, through which the Box content of
// app/ui/helpers/ComposeHelpers.kt aligns its children.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package androidx.compose.foundation.layout

import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

class BoxScopeModifiers private constructor() {
    /** BoxScope's Modifier.align(alignment). */
    fun align(modifier: Modifier, alignment: Alignment): Modifier = with(BoxScopeInstance) { modifier.align(alignment) }

    companion object {
        @JvmField
        val instance = BoxScopeModifiers()
    }
}
