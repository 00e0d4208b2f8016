@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package groups

import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.ui.node.ComposeUiNode

/**
 * Pieces of Compose's inlined Layout (Box, Column, Row) that ComposeHelpers' composables call as
 * helpers, each the runtime calls it stands for.
 */
internal object GroupHelpers {
    /** The compound key hash is remembered and set on the node (Updater.set's write). */
    fun updateCompositeKeyHash(hash: Int, composer: Composer, value: Int, setter: ComposeUiNode.(Int) -> Unit) {
        composer.updateRememberedValue(hash)
        composer.apply(value, setter)
    }

    /** Runs the layout's modifier materializer, then opens the content's replaceable group. */
    fun materialize(
        changed: Int,
        content: (SkippableUpdater<ComposeUiNode>, Composer, Int) -> Unit,
        updater: SkippableUpdater<ComposeUiNode>,
        composer: Composer,
        key: Int
    ) {
        content(updater, composer, changed)
        composer.startReplaceableGroup(key)
    }

    /** Closes four groups in order: true ends a node, false a replaceable group. */
    fun endGroups(composer: Composer, first: Boolean, second: Boolean, third: Boolean, fourth: Boolean) {
        for (node in booleanArrayOf(first, second, third, fourth)) {
            if (node) composer.endNode() else composer.endReplaceableGroup()
        }
    }
}
