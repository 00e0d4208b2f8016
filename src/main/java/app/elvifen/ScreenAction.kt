/*
 * Runs one of six click handlers, chosen by kind, on the owner and state it was built with. Each
 * branch casts owner and state to the types it needs, so a kind paired with values of other types
 * throws ClassCastException when clicked. Kinds 1 and 4 start compression work in the view model's
 * scope and then call the back callback at once, without waiting for that work. The other kinds
 * change sort state, pick the next screen, open system settings or navigate.
 */
package app.elvifen

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import routes.ClickEvent
import routes.Battery
import routes.BigFiles
import app.imagecompress.ImageCompressJob
import app.model.AppInfo
import app.storage.StorageCheckCallback
import app.videocompress.AdStateCallback
import app.videocompress.SubmitVideosSuspend
import com.tordato.expressclean.ui.screens.elvifen.ElviFenViewModel
import com.tordato.expressclean.ui.screens.imagecompress.ImageCompressViewModel
import com.tordato.expressclean.ui.screens.videocompress.VideoCompressViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.flow.MutableStateFlow
import app.model.ImageInfo
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope

/**
 * Click action shared by several screens; [kind] selects which one runs,
 * [owner] and [state] are the values it works on.
 */
class ScreenAction(
    @JvmField val owner: Any?,
    @JvmField val kind: Int,
    @JvmField val state: Any?
) : () -> Unit {

    /**
     * Puts the callback in owner and the flag in state, matching the casts done in branch 2.
     */
    constructor(isStorageIssues: MutableState<Boolean>, onNext: StorageCheckCallback) :
        this(onNext, 2, isStorageIssues)

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        // Any kind other than 0 to 4 falls into the navigation branch rather than being rejected.
        when (kind) {
            0 -> {
                val viewModel = owner as ElviFenViewModel
                val sort = state as MutableState<Boolean>
                // Flips the flag before reading it, so a flag that was true becomes false and the
                // list is sorted with FileComparator(2).
                sort.value = !sort.value
                val sortState = sort.value
                (viewModel.files as MutableStateFlow<Any?>).update { list ->
                    if (!sortState) (list as List<ImageInfo>).sortedWith(FileComparator(2))
                    else (list as List<ImageInfo>).sortedWith(FileComparator(1))
                }
            }
            1 -> {
                val viewModel = owner as ImageCompressViewModel
                val onBack = state as () -> Unit
                // only the entries that are not compressed yet
                val pending = viewModel.images.value.filter { !(it != null && it.checked) }
                // The job runs on the IO dispatcher while onBack runs right away on the calling
                // thread.
                viewModel.viewModelScope.launch(Dispatchers.IO, block = ImageCompressJob(pending, viewModel, null))
                onBack()
            }
            2 -> {
                val isStorageIssues = state as MutableState<Boolean>
                val onNext = owner as (Any?) -> Unit
                // A true flag sends the user to BigFiles; false sends them to Battery.
                if (isStorageIssues.value) {
                    onNext(BigFiles)
                } else {
                    onNext(Battery)
                }
            }
            3 -> {
                val context = owner as Context
                val socialApp = state as MutableState<AppInfo>
                val packageName = socialApp.value.packageName
                // With no package name, no intent is built and the click does nothing.
                if (packageName != null) {
                    val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                        .setData(Uri.parse("package:$packageName"))
                    context.startActivity(intent)
                }
            }
            4 -> {
                val viewModel = owner as VideoCompressViewModel
                val onBack = state as () -> Unit
                // only the entries that are not compressed yet
                val pending = viewModel.videos.value.filter { !(it != null && it.checked) }
                // The pending entries are copied into a new ArrayList before being handed to the
                // job.
                viewModel.viewModelScope.launch(Dispatchers.IO, block = SubmitVideosSuspend(ArrayList(pending), viewModel, null) as suspend CoroutineScope.() -> Unit)
                onBack()
            }
            else -> {
                val navController = owner as NavController
                val selectedScreen = state as MutableState<ClickEvent>
                // Opened for itself (the home's premium entry), the offers page just goes back.
                if (selectedScreen.value == ClickEvent.Subscription) { navController.popBackStack(); return }
                // Uses the route of whatever screen is selected at click time, not at
                // construction.
                navController.navigate(selectedScreen.value.route, AdStateCallback(selectedScreen, 10))
            }
        }
    }
}
