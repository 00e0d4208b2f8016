// Compose's TextAlign made from its number, as the decompiled code writes it (3 is Center).
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package textalign

import androidx.compose.ui.text.style.TextAlign

fun TextAlignment(value: Int): TextAlign = TextAlign(value)
