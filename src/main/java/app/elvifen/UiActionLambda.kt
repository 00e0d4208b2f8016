package app.elvifen

import F.e1
import F.f0_2

import V4.d0_2

import android.content.Context
import android.content.Intent
import android.util.Log

import com.tordato.expressclean.ui.screens.elvifen.ElviFenViewModel
import com.tordato.expressclean.ui.screens.duplicates.DuplicatesViewModel
import com.tordato.expressclean.ui.screens.notification.NotificationService
import com.tordato.expressclean.ui.screens.screenshots.ScreenshotsViewModel
import com.tordato.expressclean.ui.screens.prinotix.PrinoTixViewModel
import com.tordato.expressclean.ui.screens.videocompress.VideoCompressViewModel

import ads.NativeAdLoader
import mainscreen.startNotificationService
import ads.load
import duplicates.DuplicatesNextAction
import duplicates.RemoveDuplicatesJob
import language.LanguageRowContent
import locale.ChangeLocaleAction
import model.FileItem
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
    val state: f0_2,
    val first: Any?,
    val second: Any?,
    val third: Any?
) : H4.c_2 {

    /**
     * Kind 1 slots: the view model is first, onNext second and the duplicate list third.
     */
    constructor(
        showDeleteDialog: f0_2,
        onNext: DuplicatesNextAction,
        viewModel: DuplicatesViewModel,
        listOfDuplicates: f0_2
    ) : this(1, showDeleteDialog, viewModel, onNext, listOfDuplicates)

    /**
     * Kind 6. isChooseMode becomes the state handed to every video item.
     */
    constructor(
        listOfVideos: f0_2,
        context: Context,
        isChooseMode: f0_2,
        viewModel: VideoCompressViewModel
    ) : this(6, isChooseMode, context, viewModel, listOfVideos)

    /**
     * Kind 4. The switch state is paired with a permission that may be null.
     */
    constructor(
        isChecked: f0_2,
        context: Context,
        permission: String?,
        launcher: d.i_2
    ) : this(4, isChecked, context, permission, launcher)

    /**
     * Generic form with kind last. The arguments map to first, second, state and third in the
     * primary constructor's order.
     */
    constructor(
        first: Any?,
        second: Any?,
        state: f0_2,
        third: f0_2,
        kind: Int
    ) : this(kind, state, first, second, third)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(input: Any?): Any {
        return when (kind) {
            0 -> {
                val result = input as f.a_2
                val viewModel = first as ElviFenViewModel
                val onNext = second as H4.a_2
                val listOfFiles = third as e1
                // -1 is the OK result of the delete request
                if (result.a == -1) {
                    Log.i("mLogTest", "Files successfully deleted!")
                    // The list is pruned to unselected files before the dialog closes. A cancel
                    // leaves both the list and the dialog untouched.
                    val remaining = (listOfFiles.value as List<FileItem>).filter { !it.selected }
                    viewModel.setFiles(remaining)
                    state.value = false
                    onNext.invoke()
                } else {
                    Log.i("mLogTest", "File deletion canceled or failed.")
                }
                v4.l_2.a
            }
            1 -> {
                val result = input as f.a_2
                val onNext = second as H4.a_2
                val viewModel = first as DuplicatesViewModel
                val listOfDuplicates = third as e1
                if (result.a == -1) {
                    Log.i("mLogTest", "Files successfully deleted!")
                    // Unlike the other delete results, the dialog closes and onNext runs before
                    // the removal starts. Removal runs as a job on the view model's scope and
                    // drops null entries.
                    state.value = false
                    onNext.invoke()
                    val remaining = (listOfDuplicates.value as List<FileItem?>).filter { it != null && !it.selected }
                    val scope = androidx.lifecycle.N_2.l(viewModel)
                    S4.z_2.v(scope, Z4.d_2.c, null, RemoveDuplicatesJob(viewModel, remaining, null), 2)
                } else {
                    Log.i("mLogTest", "File deletion canceled or failed.")
                }
                v4.l_2.a
            }
            2 -> {
                val result = input as f.a_2
                val viewModel = first as ScreenshotsViewModel
                val onNext = second as H4.a_2
                val listOfScreenshots = third as e1
                if (result.a == -1) {
                    Log.i("mLogTest", "Files successfully deleted!")
                    // Same order as big files: unselected screenshots are kept, then the dialog
                    // closes.
                    val remaining = (listOfScreenshots.value as List<FileItem>).filter { !it.selected }
                    viewModel.setScreenshots(remaining)
                    state.value = false
                    onNext.invoke()
                } else {
                    Log.i("mLogTest", "File deletion canceled or failed.")
                }
                v4.l_2.a
            }
            3 -> {
                val listScope = input as u.g_2
                val listOfLanguages = first as List<LanguageItem>
                val context = second as Context
                val changeLocale = third as H4.c_2
                // One list item per language
                for (item in listOfLanguages) {
                    val rowContent = LanguageRowContent(item, state, context, changeLocale as ChangeLocaleAction)
                    val content = N.b_2(-291842792, rowContent, true)
                    val contentType = n.e_2(null, 1)
                    val itemContent = N.b_2(-1010194746, B0.c_2(content, 2), true)
                    listScope.a.c(1, u.e_2(null, contentType, itemContent))
                }
                v4.l_2.a
            }
            4 -> {
                val checkedValue = input as Boolean
                val checked: Boolean = checkedValue
                val context = first as Context
                val launcher = third as d.i_2
                // The switch and the stored flag change before any permission request, so they
                // hold the new value whatever the permission outcome.
                state.value = checkedValue
                // This is the same preference file as the isJunk flag, but a separate key.
                context.getSharedPreferences("com.tordato.NotificationStatus", 0).edit()
                    .putBoolean("NotificationStatus", checked).apply()
                if (checked) {
                    val permission = second as String?
                    if (permission != null) {
                        // Asks for the permission only when it is not granted yet
                        if (Z3.a_2.k(context, permission) == 0) {
                            startNotificationService(context)
                        } else {
                            launcher.E(permission)
                        }
                    } else {
                        // With no permission named, the grant check is skipped.
                        startNotificationService(context)
                    }
                } else {
                    // Turning the switch off stops the service; the false flag is already saved
                    // above.
                    context.stopService(Intent(context, NotificationService::class.java))
                }
                v4.l_2.a
            }
            5 -> {
                val socialApp = input as SocialApp
                val context = first as Context
                val viewModel = second as PrinoTixViewModel
                val nativeAd = third as f0_2
                // The ad load starts first. The push time, the SETTING state and the chosen app
                // follow in that order.
                NativeAdLoader.load(context, "NATIVE_SOCIAL_1", StateSetterLambda(nativeAd, 24))
                val currentTimeMillis = System.currentTimeMillis()
                context.getSharedPreferences("com.tordato.expressclean", 0).edit()
                    .putLong("SocialPushTime", currentTimeMillis).apply()
                Log.i("mLogSocialApp", "Setting")
                val setting = SocialAppsState.SETTING
                val screenState: d0_2 = viewModel.stepState
                screenState.k(null, setting)
                state.value = socialApp
                v4.l_2.a
            }
            6 -> {
                val gridScope = input as v.i_2
                val listOfVideos = third as e1
                val context = first as Context
                val viewModel = second as VideoCompressViewModel
                val videoList = listOfVideos.value as List<*>
                // Keys come from CombinerLambda(3), which yields each FileItem's id, so every
                // video must be a FileItem.
                val keyLambda = CombinerLambda(3)
                val size = videoList.size
                val itemKey = ItemKeyLambda(keyLambda, videoList, 3)
                val itemContentType = ItemContentTypeLambda(videoList, 10)
                val itemContent = VideoItemContent(videoList, context, state, viewModel)
                gridScope.R(size, itemKey, itemContentType, N.b_2(1229287273, itemContent, true))
                v4.l_2.a
            }
            else -> {
                val index = input as Int
                val formatList = first as List<*>
                val selectedFormat = second as H4.c_2
                val format = third as f0_2
                state.value = false
                // An index outside formatList throws here. At that point the dialog flag is
                // already false and selectedFormat has not been called.
                format.value = formatList[index] as String
                selectedFormat.invoke(input)
                v4.l_2.a
            }
        }
    }
}
