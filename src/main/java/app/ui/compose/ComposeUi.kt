package app.ui.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle

// The app's shared button, which its screens call by this name.

/** A button drawn by [modifier] (size, background) with the string [labelInt] centred in it. */
@Composable
fun ActionButton(modifier: Modifier, labelInt: Int, textStyle: TextStyle, onClick: () -> Unit) {
    Box(modifier.clickable { onClick() }, contentAlignment = Alignment.Center) {
        Text(stringResource(labelInt), style = textStyle)
    }
}
