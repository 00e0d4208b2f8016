@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package textlayout

/** Compose UI text's ParagraphInfo: one paragraph's character and line ranges in a MultiParagraph. */
internal typealias ParagraphRange = androidx.compose.ui.text.ParagraphInfo
