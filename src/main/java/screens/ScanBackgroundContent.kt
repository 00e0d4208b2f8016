package screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.elvifen.ProgressLabelContent

/** The content of a scan screen's backdrop: the "n%" label of [percent] ([variant] is 0, 5 or 6). */
@Suppress("UNCHECKED_CAST")
fun ScanBackgroundContent(percent: MutableState<*>, variant: Int): @Composable () -> Unit =
    { ProgressLabelContent(percent as MutableState<Any?>, variant)() }
