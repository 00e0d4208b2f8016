@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.loader

/** Compose's content-capture manager, which also applies view translations. */
internal typealias LoaderConfig = androidx.compose.ui.contentcapture.AndroidContentCaptureManager
