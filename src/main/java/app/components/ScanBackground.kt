/*
 * Draws a scan screen's round coloured backdrop and the percent label shown on it.
 */
package app.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** The round coloured backdrop of a scan screen, with [content] centred on it. */
@Composable
fun ScanBackground(modifier: Modifier, color: Color, content: @Composable () -> Unit) {
    // The 220dp size and circle background are chained after the caller's modifier, and content
    // sits centred in that box.
    Box(modifier.size(220.dp).background(color, CircleShape), contentAlignment = Alignment.Center) { content() }
}

/** The scan's percent, 0 to 100, as a whole number. */
@Composable
fun ScanProgressLabel(progress: MutableState<Float>) {
    // toInt truncates, so 99.9 shows as 99%; the value is not clamped here.
    Text("${progress.value.toInt()}%", style = TextStyle(fontSize = 32.sp, fontWeight = FontWeight.Bold, color = Color.White))
}
