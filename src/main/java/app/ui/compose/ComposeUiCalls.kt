package app.ui.compose

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import app.inject.composeWith
import com.tordato.expressclean.R

/**
 * ComposeUi.kt's composables as Kotlin restart lambdas call them (by the file's class name
 * ComposeUiKt, which Kotlin can't name), with the composer and changed flags.
 */
@Suppress("UNUSED_PARAMETER")
object ComposeUiCalls {
    /** The app's button with the Start label (R.string.action_start), drawn by [modifier] in [style]. */
    fun StartButton(modifier: Modifier, style: TextStyle, onClick: () -> Unit, composer: Composer?, changed: Int) =
        composeWith(composer!!) { ActionButton(modifier, R.string.action_start, style, onClick) }
}
