package app.junk

import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

// Java-callable forms of the Compose calls that JunkComposables' bodies make: their Kotlin names
// are mangled on the JVM (value-class parameters), so Java reaches them through these.

@Composable
fun CenteredText(text: String, style: TextStyle) {
    Text(text, textAlign = TextAlign.Center, style = style)
}

fun heightOf(modifier: Modifier, heightDp: Int): Modifier = modifier.height(heightDp.dp)
