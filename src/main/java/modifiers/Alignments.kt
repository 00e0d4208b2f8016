// Compose's Alignment values under the names the decompiled layout code of
// app/ui/helpers/ComposeHelpers.kt reads.
package modifiers

import androidx.compose.ui.Alignment

object Alignments {
    val CENTER: Alignment = Alignment.Center
    val TOP_CENTER: Alignment = Alignment.TopCenter
    val BOTTOM_CENTER: Alignment = Alignment.BottomCenter
    val TOP_START: Alignment = Alignment.TopStart
    val START: Alignment.Horizontal = Alignment.Start
    val CENTER_HORIZONTALLY: Alignment.Horizontal = Alignment.CenterHorizontally
    val CENTER_VERTICALLY: Alignment.Vertical = Alignment.CenterVertically
}
