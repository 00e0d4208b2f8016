// Obfuscated name of Compose's AndroidComposeView (the position calculator of pointer events).
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")

package n0

typealias s_2 = androidx.compose.ui.platform.AndroidComposeView
