package app.ui.main

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * A language row's choice dot: filled when [selected] (the fill fades in and out); choosing it
 * runs [action].
 */
@Composable
fun animatedDot(selected: Boolean, action: () -> Any?) {
    val fill = animateColorAsState(if (selected) Color(0xFF4C8DFF) else Color.Transparent, label = "dot").value
    androidx.compose.foundation.layout.Box(
        Modifier.size(20.dp).border(2.dp, Color(0xFF4C8DFF), CircleShape).background(fill, CircleShape)
            .selectable(selected = selected, onClick = { action() })
    )
}
