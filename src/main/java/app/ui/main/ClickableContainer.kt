package app.ui.main

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import app.ads.util.MiscUtils

/**
 * MiscUtils.ClickableContainer ([content], a composable lambda, hosted in its own ComposeView
 * inside [modifier]) as ContentLambda calls it, with the composer and changed flags.
 */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
fun ClickableContainer(modifier: Modifier, content: Any, composer: Composer, changed: Int) {
    val body: @Composable () -> Unit = {
        MiscUtils.ClickableContainer(modifier) { (content as (Composer, Int) -> Unit).invoke(currentComposer, 0) }
    }
    (body as (Composer, Int) -> Unit).invoke(composer, 0)
}
