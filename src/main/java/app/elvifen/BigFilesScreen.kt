/*
 * Draws the big-files feature by switching on cleanState, then on the results page keeps every
 * selection, dialog and preview flag as a remembered state handed to small action objects. The
 * file list comes from viewModel.files; the selected count is recomputed by SelectionStateUpdater
 * each time that list changes. The preview replaces the whole page, and the three dialogs are
 * composed after the main column, only while their flag is true.
 */
package app.elvifen

import android.text.format.Formatter
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ads.compose.FormatPickerDialog
import app.model.ImageInfo
import app.ui.helpers.ComposeHelpers
import app.ui.main.ButtonHandler
import app.ui.theme.TypographyTokens
import app.ui.util.JunkComposables
import app.ui.util.alertFirstButtonModifier
import app.ui.util.alertSecondButtonModifier
import coil.compose.AsyncImage
import com.google.android.gms.ads.nativead.NativeAd
import com.tordato.expressclean.R
import com.tordato.expressclean.ui.screens.elvifen.ElviFenViewModel
import kotlinx.coroutines.CoroutineScope
import java.io.File

/**
 * The big-files feature (route BIG_FILES), drawn on the view model's state: the start page
 * (BY_TYPE: Start is the storage gate, ScreenActionLambda kind 0, whose permission result,
 * ScreenActionHandler kind 2, starts the scan), the scan (BY_SIZE: ComposeHelpers.elviFenAdSection,
 * which ends in the interstitial and resetState) and the files of at least 50,000,000 bytes found
 * (BY_NAME). [option] follows a delete or an archive; [transfer] takes the checked files to the
 * folder picker; [onBack] leaves the feature.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun BigFilesScreen(viewModel: ElviFenViewModel, option: ButtonHandler, onBack: () -> Unit, transfer: (List<ImageInfo>) -> Unit, nativeAd: MutableState<*>) {
    val context = LocalContext.current
    // collectAsState recomposes on each change of cleanState; BY_NAME, BY_DATE and any other value
    // fall to the results branch.
    when (viewModel.cleanState.collectAsState().value) {
        BigFilesStep.BY_TYPE -> {
            // The launcher has to be registered during composition, before the Start click can use
            // it; the permission result goes to the handler.
            val launcher = rememberLauncherForActivityResult(ActivityResultContracts.RequestMultiplePermissions(), ScreenActionHandler(context, viewModel, nativeAd, 2))
            // The cast is needed because FeatureStartScreen takes a typed ad state while this
            // screen holds it untyped.
            FeatureStartScreen(ScreenActionLambda(launcher, context, viewModel, nativeAd, 0), onBack, nativeAd as MutableState<NativeAd?>)
        }
        BigFilesStep.BY_SIZE ->
            ComposeHelpers.elviFenAdSection(viewModel, InterstitialAdLambda(viewModel, context, 0) as () -> Unit, option, nativeAd, currentComposer, 0)
        else -> BigFilesResults(viewModel, option, onBack, transfer)
    }
}

/**
 * The files found with their count and size: select all (ScreenActionHandler kind 0), the size
 * order (ScreenAction kind 0), the grid (GridContentAction 0: a tap on a picture opens the preview,
 * on another file opens it in an app) and, for the checked files, delete (DeleteAction, whose
 * system request answers UiActionLambda kind 0), archive in the format picked (FormatPickerDialog,
 * then ConfirmActionLambda kind 0) and copy to a folder (TransferAction), delete and copy after the
 * app's confirm dialog (JunkComposables.ConfirmationDialog). Back is ScreenActionTask case 0.
 */
@Suppress("UNCHECKED_CAST")
@Composable
private fun BigFilesResults(viewModel: ElviFenViewModel, onNext: () -> Unit, onBack: () -> Unit, transfer: (List<ImageInfo>) -> Unit) {
    val context = LocalContext.current
    // The scope is cancelled when the results leave composition, which cancels any archive job
    // launched from it.
    val scope = rememberCoroutineScope()
    // collectAsState hands out produceState's MutableState, the type the actions take; only the flow writes it.
    val files = viewModel.files.collectAsState() as MutableState<Any?>
    // The list is read again on each recomposition; the cast is unchecked, so a value that is not
    // a list throws here.
    val list = files.value as List<ImageInfo>
    val chooseMode = remember { mutableStateOf(false) }
    // hasSelection and selected are typed Any? because SelectionStateUpdater takes untyped states;
    // selected holds the checked count as an Int.
    val hasSelection = remember { mutableStateOf<Any?>(false) }
    val selected = remember { mutableStateOf<Any?>(0) }
    val ascending = remember { mutableStateOf(false) }
    // One flag per action button, all false at first; a dialog is shown only while its flag is
    // true.
    val showDelete = remember { mutableStateOf<Any?>(false) }
    val showArchive = remember { mutableStateOf<Any?>(false) }
    val showTransfer = remember { mutableStateOf<Any?>(false) }
    // The archive format index, zip (0) until the picker's ValueSetterAction writes another
    // choice.
    val format = remember { mutableStateOf<Any?>(0) }
    // Filled in by the grid when a picture is tapped; previewPath stays empty until then.
    val previewPath = remember { mutableStateOf("") }
    val previewIndex = remember { mutableStateOf(0) }
    val previewChecked = remember { mutableStateOf(false) }
    val showPreview = remember { mutableStateOf(false) }
    // Built again on each recomposition, so it always holds the current states.
    val deleted = UiActionLambda(viewModel, onNext, showDelete, files, 0)
    // The launcher keeps its latest callback, so a delete result reaches the newest deleted
    // action.
    val deleteLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { deleted(it) }
    // The effect restarts only when list differs, by equals, from its previous key.
    LaunchedEffect(list, block = SelectionStateUpdater(hasSelection, selected, files, null) as suspend CoroutineScope.() -> Unit)
    val count = selected.value as Int
    // Registered before the preview branch, so back is handled in the preview as well.
    BackHandler(onBack = ScreenActionTask(showPreview, selected, onBack, files, viewModel, 0))
    // The preview takes the whole page; the early return skips the main column and all dialogs.
    if (showPreview.value) {
        Column(Modifier.fillMaxSize().padding(16.dp)) {
            // weight(1f) gives the image the height left above the check row; tapping the image
            // closes the preview.
            AsyncImage(File(previewPath.value), File(previewPath.value).name, Modifier.fillMaxWidth().weight(1f).clickable { showPreview.value = false })
            Row(Modifier.toggleable(previewChecked.value, onValueChange = ScreenActionHandler(previewChecked, viewModel, previewIndex)), verticalAlignment = Alignment.CenterVertically) {
                Checkbox(previewChecked.value, null)
                Text("Selected", style = TypographyTokens.bodyLargeStyle)
            }
        }
        // A dialog flag left true is kept, so that dialog shows again as soon as the preview
        // closes.
        return
    }
    Column(Modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Text("Large files", style = TypographyTokens.subtitleStyle)
        // Example: three files of 60, 70 and 80 MB read about "3 files, 210 MB · selected 0".
        Text(if (list.isEmpty()) "No large files found" else "${list.size} files, ${Formatter.formatShortFileSize(context, list.sumOf { it.size })} · selected $count", style = TypographyTokens.bodyLargeStyle)
        // With an empty list, count and size would both be 0 and select-all would show as checked,
        // so these controls are hidden.
        if (list.isNotEmpty()) {
            Row(Modifier.fillMaxWidth().toggleable(count == list.size, onValueChange = ScreenActionHandler(files as State<*>, viewModel, selected, 0)), verticalAlignment = Alignment.CenterVertically) {
                Checkbox(count == list.size, null)
                Text("Select all", style = TypographyTokens.bodyLargeStyle)
            }
            // The label follows ascending; the sort itself is ScreenAction's.
            TextButton(onClick = ScreenAction(viewModel, 0, ascending)) { Text(if (ascending.value) "Size: smallest first" else "Size: largest first", style = TypographyTokens.labelEmphasisStyle) }
        }
        // Three fixed columns; weight(1f) lets the grid scroll within the space between the header
        // and the buttons.
        LazyVerticalGrid(GridCells.Fixed(3), Modifier.fillMaxWidth().weight(1f)) {
            // The grid content action is invoked directly with this LazyGridScope as receiver to
            // add the cells.
            GridContentAction(files as MutableState<List<ImageInfo>>, context, chooseMode, viewModel, previewPath, previewIndex, previewChecked, showPreview, 0).invoke(this)
        }
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // Every button is disabled while nothing is checked and only sets its flag; the dialog
            // composed below does the work.
            Button(enabled = count > 0, onClick = { showDelete.value = true }) { Text("Delete") }
            Button(enabled = count > 0, onClick = { showArchive.value = true }) { Text("Archive") }
            Button(enabled = count > 0, onClick = { showTransfer.value = true }) { Text("Copy") }
        }
    }
    // One shared dismiss that clears all three flags, whichever dialog was open.
    val close = { showDelete.value = false; showArchive.value = false; showTransfer.value = false }
    // The flags are typed Any?, so they are compared with true rather than read as Boolean.
    if (showDelete.value == true) JunkComposables.ConfirmationDialog(
        R.drawable.dialog_delete_icon, R.string.dialog_delete_title, R.string.dialog_delete_text, alertFirstButtonModifier(), alertSecondButtonModifier(), R.string.dialog_delete,
        DeleteAction(context, deleteLauncher, viewModel, showDelete as MutableState<Boolean>, onNext, files as MutableState<List<ImageInfo>>), close,
    )
    // The picker's options are zip then gzip, matching the index stored in format.
    if (showArchive.value == true) FormatPickerDialog(
        R.string.big_files_archive_title, R.string.big_files_archive_format, alertFirstButtonModifier(), alertSecondButtonModifier(), R.string.big_files_archive,
        listOf(stringResource(R.string.big_files_archive_zip), stringResource(R.string.big_files_archive_gzip)), ValueSetterAction(format, 0),
        { ConfirmActionLambda(scope, showArchive, onNext, format, context, files, viewModel).invoke() }, close,
    )
    // TransferAction reads the current files when confirmed, after the app's own dialog.
    if (showTransfer.value == true) JunkComposables.ConfirmationDialog(
        R.drawable.dialog_choice_icon, R.string.big_files_copy_title, R.string.big_files_copy_text, alertFirstButtonModifier(), alertSecondButtonModifier(), R.string.big_files_copy_choose,
        TransferAction(transfer, showTransfer as MutableState<Boolean>, files as State<List<ImageInfo>>), close,
    )
}
