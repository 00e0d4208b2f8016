package app.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** A back button and the [title] string (app.ui.util.ScreenTopBar). */
@Composable
fun ScreenTopBar(modifier: Modifier, title: Int, onBack: () -> Unit) = app.ui.util.ScreenTopBar(modifier, title, onBack)
