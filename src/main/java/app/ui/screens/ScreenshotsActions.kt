package app.ui.screens

import android.app.Activity
import android.content.Context
import android.os.Build
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.elvifen.GridContentAction
import app.model.ImageInfo
import app.utils.LayoutUtils
import com.tordato.expressclean.ui.screens.screenshots.ScreenshotsViewModel

// The screenshots list's steps (app.ui.screens.ScreenshotsScreen).

fun syncScreenshotSelection(selectionMode: MutableState<Boolean>, count: MutableState<Int>, screenshots: State<List<ImageInfo>>) =
    syncSelection(selectionMode, count, screenshots)

/** Checks every screenshot, or unchecks them all when all are checked. */
fun toggleAllScreenshots(screenshots: State<List<ImageInfo>>, model: ScreenshotsViewModel, selectedCount: MutableState<Int>) {
    val all = selectedCount.value == screenshots.value.size
    screenshots.value.indices.forEach { model.setSelected(it, !all) }
}

fun togglePreviewScreenshot(checked: MutableState<Boolean>, model: ScreenshotsViewModel, index: MutableState<Int>) {
    checked.value = !checked.value
    model.toggleSelection(index.value)
}

/** The screenshot cells (GridContentAction's screenshots case). */
fun LazyGridScope.screenshotGridItems(
    screenshots: State<List<ImageInfo>>, context: Context, selectionMode: MutableState<Boolean>, model: ScreenshotsViewModel,
    path: MutableState<String>, index: MutableState<Int>, checked: MutableState<Boolean>, showPreview: MutableState<Boolean>,
) = GridContentAction(readThrough(screenshots), context, selectionMode, model, path, index, checked, showPreview, 3).invoke(this)

/** The delete dialog opens only while something is selected. */
fun onDeleteClicked(selectionMode: MutableState<Boolean>, showDelete: MutableState<Boolean>) {
    if (selectionMode.value) showDelete.value = true
}

/**
 * Deletes the checked screenshots. From API 30 media-indexed files go through the system's delete
 * request on [launcher] and [handleDeleteResult] finishes; otherwise this finishes at once.
 */
fun deleteSelectedScreenshots(
    context: Context, launcher: ActivityResultLauncher<IntentSenderRequest>, model: ScreenshotsViewModel,
    showDelete: MutableState<Boolean>, onDeleted: () -> Unit, screenshots: State<List<ImageInfo>>,
) {
    val paths = screenshots.value.filter { it.checked }.map { it.path }
    val requested = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) LayoutUtils.requestScopedDelete(context, paths, launcher)
        else { LayoutUtils.requestLegacyDelete(context, paths); false }
    if (!requested) finishDelete(model, showDelete, onDeleted, screenshots)
}

/** The system delete request's answer: on OK the unchecked screenshots stay and [onDeleted] runs. */
fun handleDeleteResult(result: ActivityResult, showDelete: MutableState<Boolean>, model: ScreenshotsViewModel, onDeleted: () -> Unit, screenshots: State<List<ImageInfo>>) {
    if (result.resultCode == Activity.RESULT_OK) finishDelete(model, showDelete, onDeleted, screenshots)
}

private fun finishDelete(model: ScreenshotsViewModel, showDelete: MutableState<Boolean>, onDeleted: () -> Unit, screenshots: State<List<ImageInfo>>) {
    model.setScreenshots(ArrayList(screenshots.value.filter { !it.checked }))
    showDelete.value = false
    onDeleted()
}

fun handleScreenshotsBack(showPreview: MutableState<Boolean>, selectedCount: MutableState<Int>, onBack: () -> Unit, screenshots: State<List<ImageInfo>>, model: ScreenshotsViewModel) =
    handleListBack(showPreview, selectedCount, onBack, screenshots, model::setSelected)
