// Obfuscated name of Compose's Android-backed graphics Canvas (what a CanvasHolder holds).
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")

package X

typealias c_2 = androidx.compose.ui.graphics.AndroidCanvas
