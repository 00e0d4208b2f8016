@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package focus

/**
 * Compose UI's FocusTargetNode, a class internal to that library. ComposeHelpers' focus search
 * names it through this alias: with the class named directly, its `is` checks on a Modifier.Node
 * don't narrow the node's type and the search doesn't compile.
 */
internal typealias FocusNode = androidx.compose.ui.focus.FocusTargetNode
