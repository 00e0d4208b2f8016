package geometry

/** Compose UI's geometry Rect. */
typealias Bounds = androidx.compose.ui.geometry.Rect
