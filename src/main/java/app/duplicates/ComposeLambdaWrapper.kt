/*
 * Implements the restart lambda for eight composables. It keeps three untyped arguments and the
 * caller's changed flags. When invoked with a Composer, it casts the arguments to the types
 * expected by the screen that kind picks, then calls that screen again. The two secondary
 * constructors fix the slot order for kinds 5 and 2, and each branch casts the slots back in that
 * same order. Every branch ORs 1 into changedFlags and passes the result through
 * updateChangedFlags; the changed argument of invoke is not read.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.duplicates

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.updateChangedFlags
import app.ui.main.ButtonHandler
import app.ui.util.JunkComposables
import com.tordato.expressclean.ui.screens.duplicates.DuplicatesViewModel
import com.tordato.expressclean.ui.screens.screenshots.ScreenshotsViewModel
import com.tordato.expressclean.ui.screens.videocompress.VideoCompressViewModel
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import app.inject.NavigateAction
import app.inject.MainActivityCallback
import app.ads.AdUiHelper
import app.elvifen.UiActionLambda
import app.videocompress.ViewModelAction
import app.screenshots.ScreenshotsSetupAction
import app.ui.compose.ComposeUiCalls
import app.actions.FileActions
import app.model.FunNavigation
import app.ui.helpers.ComposeHelpers
import app.ui.main.SettingsScreen

// Re-invokes one of several screens on recomposition; [kind] selects the screen,
// [changedFlags] holds the changed flags of the original call.
class ComposeLambdaWrapper(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val changedFlags: Int,
    private val kind: Int
) : Function2<Composer?, Int, Unit> {

    /**
     * Stores onClick in the second slot and style in the third, so branch 5 reads third as
     * TextStyle and second as the click handler. Swapping either side alone breaks the casts.
     */
    constructor(modifier: Modifier, style: TextStyle, onClick: Function0<Unit>, changedFlags: Int) :
        this(modifier, onClick, style, changedFlags, 5)

    /**
     * changeLocale goes first and the two navigation actions second and third; branch 2 puts them
     * back in the order onNext, onBack, changeLocale.
     */
    constructor(onNext: NavigateAction, onBack: NavigateAction, changeLocale: MainActivityCallback, changedFlags: Int) :
        this(changeLocale, onNext, onBack, changedFlags, 2)

    /**
     * Types are checked only here: a kind paired with mismatched arguments fails with
     * ClassCastException at recomposition, not at construction. Generic casts such as
     * MutableState<Boolean> check only the outer type.
     */
    override fun invoke(composer: Composer?, changed: Int) {
        when (this.kind) {
            // Kinds 0 and 1 each take two start actions of the same type, so only their slot order
            // tells the screen which is which.
            0 -> DuplicatesScreen(
                first as DuplicatesViewModel,
                second as DuplicatesStartAction,
                third as DuplicatesStartAction,
                composer,
                updateChangedFlags(changedFlags or 1)
            )
            1 -> ScreenshotsScreen(
                first as ScreenshotsViewModel,
                second as ScreenshotsSetupAction,
                third as ScreenshotsSetupAction,
                composer,
                updateChangedFlags(changedFlags or 1)
            )
            2 -> SettingsScreen(
                second as NavigateAction,
                third as NavigateAction,
                first as MainActivityCallback,
                composer,
                updateChangedFlags(changedFlags or 1)
            )
            3 -> AdUiHelper.NativeAdScreen(
                first as UiActionLambda,
                second as Function0<Unit>,
                third as MutableState<Boolean>,
                composer,
                updateChangedFlags(changedFlags or 1)
            )
            4 -> JunkComposables.VideoCompressContent(
                first as VideoCompressViewModel,
                second as ButtonHandler,
                third as ViewModelAction,
                composer,
                updateChangedFlags(changedFlags or 1)
            )
            5 -> ComposeUiCalls.StartButton(
                first as Modifier,
                third as TextStyle,
                second as Function0<Unit>,
                composer,
                updateChangedFlags(changedFlags or 1)
            )
            6 -> speedTestResult(
                first as MutableState<app.model.SpeedtestDownloadInfo>,
                second as MutableState<app.model.SpeedtestUploadInfo>,
                third as MutableState<String>,
                composer,
                updateChangedFlags(changedFlags or 1)
            )
            else -> {
                // Any kind outside 0 to 6, negative values included, lands here.
                FileActions.NavigationItem(
                    first as Modifier,
                    second as FunNavigation,
                    third as Function1<FunNavigation, Unit>,
                    composer,
                    updateChangedFlags(changedFlags or 1),
                )
            }
        }
    }
}

/**
 * ComposeHelpers' speed-test gauge as this restart calls it: its composer parameter is nullable
 * here; the three states are the download and upload results and the status text.
 */
private fun speedTestResult(download: MutableState<*>, upload: MutableState<*>, status: MutableState<*>, composer: Composer?, changed: Int) =
    ComposeHelpers.speedTestResult(download, upload, status, composer!!, changed)
