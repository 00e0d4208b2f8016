/*
 * Wraps a callback as a Compose clickable modifier with no visual press indication and no
 * accessibility label or role.
 */
package ads

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

class ClickableModifier(private val callback: () -> Unit) {
    @Composable
    operator fun invoke(modifier: Modifier): Modifier {
        val interactionSource = remember { MutableInteractionSource() }
        // Keyed on callback, so the wrapper lambda is rebuilt only when a different callback
        // instance is passed in.
        val cb = remember(callback) { { callback() } }
        return modifier.clickable(
            interactionSource = interactionSource,
            indication = null,
            enabled = true,
            onClickLabel = null,
            role = null,
            onClick = cb
        )
    }
}
