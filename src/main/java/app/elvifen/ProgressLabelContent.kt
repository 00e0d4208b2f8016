/*
 * Draws either a step counter with a description or a percentage label from one shared state
 * value. Variant 4 reads the state as a Boolean and shows 5/6 or 6/6 above the big-files step
 * description; any other variant reads it as a Number. The state's runtime type must match the
 * variant, or the cast fails during composition. Because state.value is read inside the
 * composable, Compose recomposes the label when the state changes.
 */
package app.elvifen

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.material3.Text
import app.ui.theme.TypographyTokens
import com.tordato.expressclean.R

class ProgressLabelContent(
    val state: MutableState<Any?>,
    val variant: Int,
) {
    @Composable
    operator fun invoke() {
        when (variant) {
            4 -> {
                Column(modifier = Modifier.fillMaxWidth()) {
                    Row(modifier = Modifier.fillMaxWidth()) {
                        // Step counter: 5/6 while the flag is set, 6/6 otherwise.
                        Text(
                            "" + (if (state.value as Boolean) 5 else 6) + "/6",
                            style = TypographyTokens.stepCountTextStyle,
                        )
                    }
                    Spacer(modifier = Modifier.height(8.dp))
                    Text(
                        stringResource(R.string.big_files_step_description),
                        modifier = Modifier,
                        textAlign = TextAlign.Center,
                        style = TypographyTokens.descriptionTextStyle,
                    )
                }
            }
            else -> {
                // Values of 100 or more show 100%; lower values are truncated toward zero, so 42.9
                // shows 42%.
                val pct = (state.value as Number).toFloat()
                val label = if (pct >= 100.0f) "100%" else "" + (state.value as Number).toFloat().toInt() + "%"
                Text(
                    label,
                    modifier = Modifier,
                    textAlign = TextAlign.Center,
                    style = TypographyTokens.typography.bodyLarge,
                )
            }
        }
    }
}
