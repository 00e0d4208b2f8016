// Members that ComposeHelpers calls on real Compose types under names of its own: each is the
// real member it stands for.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_RECEIVER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")

package app.ui.helpers

import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap

/** true: endNode(); false: endReplaceableGroup(). */
internal fun Composer.end(node: Boolean) {
    if (node) endNode() else endReplaceableGroup()
}

internal fun Composer.currentLocalMap(): CompositionLocalMap = currentCompositionLocalMap
