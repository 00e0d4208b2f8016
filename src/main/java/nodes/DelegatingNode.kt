package nodes

/** Compose UI's DelegatingNode. */
typealias DelegatingNode = androidx.compose.ui.node.DelegatingNode
