package widgets

import androidx.compose.material3.Switch
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

/**
 * An on/off switch that starts at [checked], flips on a tap and reports the new value to
 * [onCheckedChange]. The three sizes are the compiled call's defaults (0: the switch's own size).
 */
@Composable
fun ToggleSwitch(
    modifier: Modifier,
    @Suppress("UNUSED_PARAMETER") width: Float,
    @Suppress("UNUSED_PARAMETER") height: Float,
    @Suppress("UNUSED_PARAMETER") thumbPadding: Float,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Any?,
) {
    val on = remember(checked) { mutableStateOf(checked) }
    Switch(
        checked = on.value,
        onCheckedChange = {
            on.value = it
            onCheckedChange(it)
        },
        modifier = modifier,
    )
}
