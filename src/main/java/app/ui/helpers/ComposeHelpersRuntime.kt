// Members that ComposeHelpers' decompiled code calls on real Compose types under the names its
// reading gave them: each is the real member it stands for.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_RECEIVER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")

package app.ui.helpers

import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.CompositionScopedCoroutineScopeCanceller
import androidx.compose.runtime.ScopeUpdateScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusTargetNode
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.text.ParagraphInfo
import kotlinx.coroutines.CoroutineScope

/** true: endNode(); false: endReplaceableGroup(). */
internal fun Composer.end(node: Boolean) {
    if (node) endNode() else endReplaceableGroup()
}

internal fun Composer.currentLocalMap(): CompositionLocalMap = currentCompositionLocalMap

internal fun Composer.changedFlag(value: Boolean): Boolean = changed(value)

internal fun Composer.skipping(): Boolean = skipping

/** Write-only: the restart block of the scope (updateScope). */
internal var ScopeUpdateScope.updateBlock: (Composer, Int) -> Any?
    get() = throw UnsupportedOperationException("updateBlock is write-only")
    set(block) = updateScope { composer, changed -> block(composer, changed) }

internal val CompositionScopedCoroutineScopeCanceller.scope: CoroutineScope get() = coroutineScope

internal val Modifier.Node.kinds: Int get() = kindSet

internal val Modifier.Node.aggregateKinds: Int get() = aggregateChildKindSet

internal val Modifier.Node.attached: Boolean get() = isAttached

/** The node's focus state, an enum: Active, ActiveParent, Captured, Inactive (FocusStateImpl). */
internal fun FocusTargetNode.focusState(): Enum<*> = focusState

internal fun LayoutNode.C(): Boolean = isPlaced

internal fun LayoutNode.B(): Boolean = isAttached

internal val ParagraphInfo.startLine: Int get() = startLineIndex

internal val ParagraphInfo.endLine: Int get() = endLineIndex

internal val Rect.Companion.ZERO: Rect get() = Rect.Zero
