@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package focus

/** Compose UI's FocusTargetNode. */
internal typealias FocusNode = androidx.compose.ui.focus.FocusTargetNode
