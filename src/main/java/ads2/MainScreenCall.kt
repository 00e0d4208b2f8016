package ads2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.inject.SplashNavigation
import com.tordato.expressclean.ui.screens.main.MainViewModel

/** The splash screen as ContentLambda calls it, with the composer and changed flags. */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
fun MainScreen(viewModel: MainViewModel, navigation: SplashNavigation, composer: Composer, changed: Int) {
    val body: @Composable () -> Unit = { MainScreen(viewModel, navigation) }
    (body as (Composer, Int) -> Unit).invoke(composer, 0)
}
