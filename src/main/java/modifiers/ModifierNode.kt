package modifiers

/** Compose UI's Modifier.Node. */
typealias ModifierNode = androidx.compose.ui.Modifier.Node
