package content

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.inject.SplashNavigation
import app.inject.composeWith
import app.screenshots.DeleteState
import app.screenshots.ScreenshotsSetupAction
import app.screenshots.ShowInterstitialAction
import app.screenshots.SuccessResult
import app.ui.screens.ScreenshotsScreen
import app.ui.helpers.ComposeHelpers
import app.ui.main.ButtonHandler
import app.ui.theme.TypographyTokens
import com.google.android.gms.ads.nativead.NativeAd
import com.tordato.expressclean.ui.screens.screenshots.ScreenshotsViewModel

/** ScreenRoutes' kind 3, with the composer and changed flags. */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
object ContentScreens {
    /**
     * The screenshots cleaner, by the view model's state: the scan (at 100 ScreenshotsSetupAction
     * loads the ads and shows the list), the list (a delete goes on through the interstitial) and
     * the success page. [option] is the scan's spare action; [back] takes the back press.
     */
    fun ScreenshotsRoute(option: ButtonHandler, back: SplashNavigation, adState: MutableState<*>, composer: Composer, changed: Int) =
        composeWith(composer) {
            val viewModel: ScreenshotsViewModel = hiltViewModel()
            val context = LocalContext.current
            when (viewModel.stateView.collectAsState().value) {
                DeleteState -> ScreenshotsScreen(viewModel, ShowInterstitialAction(viewModel, context, 0), back)
                is SuccessResult -> ScreenshotsSuccess(back)
                else -> ComposeHelpers.screenshotsAdSection(
                    viewModel, ScreenshotsSetupAction(context, viewModel, adState as MutableState<NativeAd?>, 0), option, adState, currentComposer, 0,
                )
            }
        }
}

@Composable
private fun ScreenshotsSuccess(onBack: () -> Unit) {
    BackHandler { onBack() }
    Column(Modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Text("Screenshots deleted", style = TypographyTokens.subtitleStyle)
        Button(onClick = onBack) { Text("Done") }
    }
}
