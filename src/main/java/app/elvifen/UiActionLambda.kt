/*
 * Handles one-argument UI events for several screens, chosen by kind: results of delete requests
 * for files, duplicates and screenshots, filling a language list and a video grid, the
 * notification switch, picking a social app, and picking a format by index. The fields first,
 * second and third carry branch-specific objects that invoke casts back. state is the one mutable
 * state each branch either writes or hands to its row or item content. Three secondary
 * constructors fix the kind and field order for kinds 1, 6 and 4. The five-argument one takes any
 * kind but puts state before third. Every branch returns Unit.
 */
package app.elvifen

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow

import android.content.Context
import android.app.Activity.RESULT_OK
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.content.Context.MODE_PRIVATE
import android.content.Intent
import android.util.Log

import com.tordato.expressclean.ui.screens.elvifen.ElviFenViewModel
import com.tordato.expressclean.ui.screens.duplicates.DuplicatesViewModel
import com.tordato.expressclean.ui.screens.notification.NotificationService
import com.tordato.expressclean.ui.screens.screenshots.ScreenshotsViewModel
import com.tordato.expressclean.ui.screens.prinotix.PrinoTixViewModel
import com.tordato.expressclean.ui.screens.videocompress.VideoCompressViewModel

import ads.AdLoaders
import mainscreen.startNotificationService
import duplicates.DuplicatesNextAction
import duplicates.RemoveDuplicatesJob
import language.LanguageRowContent
import locale.ChangeLocaleAction
import app.model.ImageInfo
import model.LanguageItem
import model.SocialApp
import social.SocialAppsState
import app.videocompress.VideoItemContent

/**
 * One-argument UI callbacks (delete results, list content, switches and menus);
 * [kind] selects which one runs.
 */
class UiActionLambda(
    val kind: Int,
    val state: AnyMutableState,
    val first: Any?,
    val second: Any?,
    val third: Any?
) : (Any?) -> Any {

    /**
     * Kind 1: the view model goes to first, onNext to second and the duplicate list to third,
     * while the delete dialog flag is the state.
     */
    constructor(
        showDeleteDialog: AnyMutableState,
        onNext: DuplicatesNextAction,
        viewModel: DuplicatesViewModel,
        listOfDuplicates: AnyMutableState
    ) : this(1, showDeleteDialog, viewModel, onNext, listOfDuplicates)

    /**
     * Kind 6: the context goes to first, the view model to second and the video list to third,
     * while the choose-mode flag is the state that item content receives.
     */
    constructor(
        listOfVideos: AnyMutableState,
        context: Context,
        isChooseMode: AnyMutableState,
        viewModel: VideoCompressViewModel
    ) : this(6, isChooseMode, context, viewModel, listOfVideos)

    /**
     * Kind 4: the switch state is state, the permission goes to second and the launcher to third.
     */
    constructor(
        isChecked: AnyMutableState,
        context: Context,
        permission: String?,
        launcher: ActivityResultLauncher<String>
    ) : this(4, isChecked, context, permission, launcher)

    /**
     * The argument order differs from the primary constructor: first, second, state, third, then
     * kind.
     */
    constructor(
        first: Any?,
        second: Any?,
        state: AnyMutableState,
        third: AnyMutableState,
        kind: Int
    ) : this(kind, state, first, second, third)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(input: Any?): Any {
        return when (kind) {
            0 -> {
                val result = input as ActivityResult
                val viewModel = first as ElviFenViewModel
                val onNext = second as () -> Any?
                val listOfFiles = third as AnyState
                // -1 is the OK result of the delete request
                if (result.resultCode == RESULT_OK) {
                    Log.i("mLogTest", "Files successfully deleted!")
                    // On OK the unchecked files become the new list and the dialog closes. On any
                    // other result, the list and the dialog stay as they are.
                    val remaining = (listOfFiles.value as List<ImageInfo>).filter { !it.checked }
                    viewModel.setFiles(remaining)
                    state.value = false
                    onNext.invoke()
                } else {
                    Log.i("mLogTest", "File deletion canceled or failed.")
                }
                Unit
            }
            1 -> {
                val result = input as ActivityResult
                val onNext = second as () -> Any?
                val viewModel = first as DuplicatesViewModel
                val listOfDuplicates = third as AnyState
                if (result.resultCode == RESULT_OK) {
                    Log.i("mLogTest", "Files successfully deleted!")
                    state.value = false
                    onNext.invoke()
                    // Unlike kinds 0 and 2, the dialog closes and onNext runs before the removal
                    // job is launched on IO. Null entries are dropped along with checked ones.
                    val remaining = (listOfDuplicates.value as List<ImageInfo?>).filter { it != null && !it.checked }
                    val scope = viewModel.viewModelScope
                    launchDefault(scope, Dispatchers.IO, null, RemoveDuplicatesJob(viewModel, remaining, null), 2)
                } else {
                    Log.i("mLogTest", "File deletion canceled or failed.")
                }
                Unit
            }
            2 -> {
                val result = input as ActivityResult
                val viewModel = first as ScreenshotsViewModel
                val onNext = second as () -> Any?
                val listOfScreenshots = third as AnyState
                if (result.resultCode == RESULT_OK) {
                    Log.i("mLogTest", "Files successfully deleted!")
                    // Same flow as kind 0, but the unchecked screenshots go to setScreenshots.
                    val remaining = (listOfScreenshots.value as List<ImageInfo>).filter { !it.checked }
                    viewModel.setScreenshots(remaining)
                    state.value = false
                    onNext.invoke()
                } else {
                    Log.i("mLogTest", "File deletion canceled or failed.")
                }
                Unit
            }
            3 -> {
                val listScope = input as LazyListScope
                val listOfLanguages = first as List<LanguageItem>
                val context = second as Context
                val changeLocale = third as (Any?) -> Any
                // One list item per language
                for (item in listOfLanguages) {
                    // Each row gets the shared state, the context and the locale action. The cast
                    // fails if third is not a ChangeLocaleAction.
                    val rowContent = LanguageRowContent(item, state, context, changeLocale as ChangeLocaleAction)
                    val content = composelambda.composableLambdaOf(-291842792, rowContent, true)
                    val contentType = listbuilders.ConstantContentType(null, 1)
                    val itemContent = composelambda.composableLambdaOf(-1010194746, listbuilders.ItemContent(content, 2), true)
                    listScope.itemIntervals.add(1, listbuilders.ListInterval(null, contentType, itemContent))
                }
                Unit
            }
            4 -> {
                val checkedValue = input as Boolean
                val checked: Boolean = checkedValue
                val context = first as Context
                val launcher = third as ActivityResultLauncher<String>
                // The switch state and the saved "NotificationStatus" flag are updated before the
                // service is started or stopped.
                state.value = checkedValue
                context.getSharedPreferences("com.tordato.NotificationStatus", MODE_PRIVATE).edit()
                    .putBoolean("NotificationStatus", checked).apply()
                if (checked) {
                    val permission = second as String?
                    if (permission != null) {
                        // Asks for the permission only when it is not granted yet
                        if (ContextCompat.checkSelfPermission(context, permission) == PERMISSION_GRANTED) {
                            startNotificationService(context)
                        } else {
                            // If the permission is not granted, this branch only asks for it and
                            // does not start the service itself.
                            launcher.launch(permission)
                        }
                    } else {
                        // With no permission to check, the service starts at once.
                        startNotificationService(context)
                    }
                } else {
                    // Switching off stops the service without looking at the permission.
                    context.stopService(Intent(context, NotificationService::class.java))
                }
                Unit
            }
            5 -> {
                val socialApp = input as SocialApp
                val context = first as Context
                val viewModel = second as PrinoTixViewModel
                val nativeAd = third as AnyMutableState
                // The native ad is written into the nativeAd state through ValueSetterAction.
                AdLoaders.loadNative(context, "NATIVE_SOCIAL_1", ValueSetterAction(nativeAd, 24))
                // The selection time in milliseconds is saved under "SocialPushTime".
                val currentTimeMillis = System.currentTimeMillis()
                context.getSharedPreferences("com.tordato.expressclean", MODE_PRIVATE).edit()
                    .putLong("SocialPushTime", currentTimeMillis).apply()
                Log.i("mLogSocialApp", "Setting")
                val setting = SocialAppsState.SETTING
                val screenState: MutableStateFlow<*> = viewModel.stepState
                // The screen's step moves to SETTING before the chosen app is stored in state.
                screenState.updateState(null, setting)
                state.value = socialApp
                Unit
            }
            6 -> {
                val gridScope = input as LazyGridScope
                val listOfVideos = third as AnyState
                val context = first as Context
                val viewModel = second as VideoCompressViewModel
                val videoList = listOfVideos.value as List<*>
                // Keys come from CombinerLambda(3), which yields each ImageInfo's path, so every
                // video must be an ImageInfo.
                val keyLambda = CombinerLambda(3)
                val size = videoList.size
                // Item keys come from the key lambda applied to each index and its element of
                // videoList.
                val itemKey = IndexedItemAction(keyLambda, videoList)
                // Content types are looked up by index in the same videoList.
                val itemContentType = ListIndexAccessor(videoList, 10)
                val itemContent = VideoItemContent(videoList, context, state, viewModel)
                // Adds one grid item per video, so an empty list adds none.
                gridScope.addItems(size, itemKey, itemContentType, composelambda.composableLambdaOf(1229287273, itemContent, true))
                Unit
            }
            else -> {
                val index = input as Int
                val formatList = first as List<*>
                val selectedFormat = second as (Any?) -> Any
                val format = third as AnyMutableState
                // The dialog closes before the format is set. index must lie within formatList and
                // its element must be a String, or the call throws.
                state.value = false
                format.value = formatList[index] as String
                // The callback gets the index, not the format string.
                selectedFormat.invoke(input)
                Unit
            }
        }
    }
}
