package app.duplicates

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import app.actions.FileActions
import app.ads.AdUiHelper
import app.elvifen.UiActionLambda
import app.inject.composeWith
import app.model.FunNavigation
import app.ui.compose.ListItemRow
import app.ui.util.JunkComposables
import app.util.ScreenNavigator
import app.videocompress.VideoGrid
import app.videocompress.ViewModelAction
import com.tordato.expressclean.ui.screens.duplicates.DuplicatesViewModel
import com.tordato.expressclean.ui.screens.screenshots.ScreenshotsViewModel
import com.tordato.expressclean.ui.screens.videocompress.VideoCompressViewModel

// The screens ComposeLambdaWrapper re-invokes, under the names it calls, with the composer and
// changed flags, each on the app's screen that does the job.

/** AppUtils' duplicates screen: [navigator] goes on, [back] leaves. */
@Suppress("UNUSED_PARAMETER")
fun DuplicatesScreen(model: DuplicatesViewModel, navigator: () -> Unit, back: () -> Unit, composer: Composer?, changed: Int) =
    composeWith(composer!!) { app.util.DuplicatesScreen(model, ScreenNavigator { navigator() }, ScreenNavigator { back() }) }

/** The screenshots list (app.ui.screens): [onDeleted] runs after a delete, [onBack] leaves. */
@Suppress("UNUSED_PARAMETER")
fun ScreenshotsScreen(model: ScreenshotsViewModel, onDeleted: () -> Unit, onBack: () -> Unit, composer: Composer?, changed: Int) =
    composeWith(composer!!) { app.ui.screens.ScreenshotsScreen(model, onDeleted, onBack) }

/** The picked videos' grid, whose cells [content] adds. */
@Suppress("UNUSED_PARAMETER")
fun AdUiHelper.Companion.NativeAdScreen(content: UiActionLambda, onBack: () -> Unit, chooseMode: MutableState<Boolean>, composer: Composer?, changed: Int) =
    composeWith(composer!!) { VideoGrid(content, onBack, chooseMode) }

/** The video compressor's picker page. */
@Suppress("UNUSED_PARAMETER")
fun JunkComposables.Companion.VideoCompressContent(viewModel: VideoCompressViewModel, onBack: () -> Unit, onAction: ViewModelAction, composer: Composer?, changed: Int) =
    composeWith(composer!!) { JunkComposables.VideoCompressContent(viewModel, onBack, onAction) }

/** One feature of the home list ([modifier] is the list's own). */
@Suppress("UNUSED_PARAMETER")
fun FileActions.NavigationItem(modifier: Modifier, item: FunNavigation, onClick: (FunNavigation) -> Unit, composer: Composer?, changed: Int) =
    ListItemRow(item, onClick, composer!!, changed)
