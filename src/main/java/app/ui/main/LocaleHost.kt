package app.ui.main

import android.content.res.Configuration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import com.tordato.expressclean.MainActivity
import java.util.Locale

/**
 * Composes [content] in [locale]: the configuration below it, and the context's resources that
 * stringResource reads, carry that locale.
 */
@Suppress("UNCHECKED_CAST")
fun LocaleHost(locale: Locale, content: Any, composer: Composer, changed: Int) {
    val body: @Composable () -> Unit = { LocaleHostContent(locale, content as (Composer, Int) -> Unit) }
    (body as (Composer, Int) -> Unit).invoke(composer, 0)
}

@Suppress("DEPRECATION")
@Composable
private fun LocaleHostContent(locale: Locale, content: (Composer, Int) -> Unit) {
    val context = LocalContext.current
    // The activity's locale state is read here too, in this function's own scope: the caller's read
    // alone did not recompose this host when settings changed the language.
    val current = (context as? MainActivity)?.viewModel?.localeState?.value as? Locale ?: locale
    val configuration = Configuration(LocalConfiguration.current)
    configuration.setLocale(current)
    context.resources.updateConfiguration(configuration, context.resources.displayMetrics)
    CompositionLocalProvider(LocalConfiguration provides configuration) {
        content(currentComposer, 0)
    }
}
