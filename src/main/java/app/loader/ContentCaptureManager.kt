@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.loader

/** Compose's content-capture manager, which also applies view translations. */
internal typealias ContentCaptureManager = androidx.compose.ui.contentcapture.AndroidContentCaptureManager
