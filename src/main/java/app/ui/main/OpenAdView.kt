package app.ui.main

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/** The cover shown over the app while the app-open ad is up on return from the background. */
@Suppress("UNCHECKED_CAST")
fun OpenAdView(changed: Int, composer: Composer) {
    val body: @Composable () -> Unit = { Box(Modifier.fillMaxSize().background(Color.Black)) }
    (body as (Composer, Int) -> Unit).invoke(composer, 0)
}
