// Members that ComposeHelpers calls on real Compose types under names of its own: each is the
// real member it stands for.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_RECEIVER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")

package app.ui.helpers

import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.ScopeUpdateScope
import androidx.compose.ui.focus.FocusTargetNode

/** true: endNode(); false: endReplaceableGroup(). */
internal fun Composer.end(node: Boolean) {
    if (node) endNode() else endReplaceableGroup()
}

internal fun Composer.currentLocalMap(): CompositionLocalMap = currentCompositionLocalMap

internal fun Composer.skipping(): Boolean = skipping

/** Write-only: the restart block of the scope (updateScope). */
internal var ScopeUpdateScope.updateBlock: (Composer, Int) -> Any?
    get() = throw UnsupportedOperationException("updateBlock is write-only")
    set(block) = updateScope { composer, changed -> block(composer, changed) }

/** The node's focus state, an enum: Active, ActiveParent, Captured, Inactive (FocusStateImpl). */
internal fun FocusTargetNode.focusState(): Enum<*> = focusState
