package app.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImage
import java.io.File

/** [file]'s picture, fitted into [modifier]'s bounds. */
@Composable
fun PreviewImage(file: File, modifier: Modifier, contentDescription: String?) {
    AsyncImage(model = file, contentDescription = contentDescription, modifier = modifier, contentScale = ContentScale.Fit)
}
