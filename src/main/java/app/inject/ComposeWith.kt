package app.inject

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/** Composes [body] with [composer]: how the route bodies that are handed a composer draw a screen. */
@Suppress("UNCHECKED_CAST")
fun composeWith(composer: Composer, body: @Composable () -> Unit) {
    (body as (Composer, Int) -> Unit).invoke(composer, 0)
}
