@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)

package nodes

import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode

/** Compose UI's ComposeUiNode constructor and setters that an inlined Layout applies. */
class NodeSetters private constructor() {
    companion object {
        @JvmField
        internal val CONSTRUCTOR: () -> ComposeUiNode = ComposeUiNode.Constructor

        @JvmField
        internal val SET_MEASURE_POLICY: ComposeUiNode.(MeasurePolicy) -> Unit = ComposeUiNode.SetMeasurePolicy

        @JvmField
        internal val SET_LOCAL_MAP: ComposeUiNode.(CompositionLocalMap) -> Unit = ComposeUiNode.SetResolvedCompositionLocals

        @JvmField
        internal val SET_KEY_HASH: ComposeUiNode.(Int) -> Unit = ComposeUiNode.SetCompositeKeyHash
    }
}
