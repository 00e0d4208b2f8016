/*
 * Runs the confirm step of one of three dialogs, chosen by which public constructor built the
 * object: archiving the listed files, compressing the checked images at a chosen quality, or
 * deleting junk files and scheduling a reminder worker. The private constructor keeps its
 * arguments in shared slots whose meaning depends on kind. Each public constructor fixes the kind
 * and which argument lands in which slot, and invoke casts every slot back to match. Every branch
 * first starts its work, then writes false to a dialog flag, and calls onNext last.
 */
package app.elvifen


import android.content.Context
import android.content.Context.MODE_PRIVATE
import android.util.Log

import com.tordato.expressclean.ui.screens.elvifen.ElviFenViewModel
import com.tordato.expressclean.ui.screens.imagecompress.ImageCompressViewModel
import com.tordato.expressclean.ui.screens.junk.JunkViewModel
import com.tordato.expressclean.utils.JunkPushWorker

import compress.CompressResultCallback
import app.imagecompress.ImageCompressor
import app.duplicates.JobCompletionHandler
import app.junk.DeleteJunkFilesAction
import app.model.ImageInfo

import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import androidx.lifecycle.viewModelScope
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager

/**
 * Confirm handlers of the big files archive, image compress and junk clean dialogs;
 * [kind] selects which one runs.
 */
class ConfirmActionLambda private constructor(
    val kind: Int,
    val firstState: AnyMutableState,
    val secondState: AnyMutableState,
    val scopeOrState: Any,
    val itemsOrModel: Any,
    val modelOrDialog: Any,
    val context: Context,
    val onNext: () -> Any?
) : () -> Any {

    /**
     * Kind 2: totalSize goes to firstState, residualFiles to secondState, obsoleteFiles to
     * scopeOrState, the view model to itemsOrModel and showDialog to modelOrDialog.
     */
    constructor(
        totalSize: AnyMutableState,
        residualFiles: AnyMutableState,
        obsoleteFiles: AnyMutableState,
        viewModel: JunkViewModel,
        showDialog: AnyMutableState,
        context: Context,
        onNext: JunkNextAction
    ) : this(2, totalSize, residualFiles, obsoleteFiles, viewModel, showDialog, context, onNext)

    /**
     * Kind 1: format goes to firstState and showFormatDialog to secondState, followed by the
     * scope, the image list and the view model.
     */
    constructor(
        format: AnyMutableState,
        context: Context,
        scope: CoroutineScope,
        showFormatDialog: AnyMutableState,
        onNext: CompressNextAction,
        listOfImages: AnyMutableState,
        viewModel: ImageCompressViewModel
    ) : this(1, format, showFormatDialog, scope, listOfImages, viewModel, context, onNext)

    /**
     * Kind 0: showArchiveDialog goes to firstState and format to secondState, so the archive job
     * is given the format state.
     */
    constructor(
        scope: CoroutineScope,
        showArchiveDialog: AnyMutableState,
        onNext: ElviFenNextAction,
        format: AnyMutableState,
        context: Context,
        listOfFiles: AnyMutableState,
        viewModel: ElviFenViewModel
    ) : this(0, showArchiveDialog, format, scope, listOfFiles, viewModel, context, onNext)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any {
        return when (kind) {
            0 -> {
                val scope = scopeOrState as CoroutineScope
                val listOfFiles = itemsOrModel as AnyState
                val viewModel = modelOrDialog as ElviFenViewModel
                // The archive job is started before the dialog flag is cleared; the count it bumps
                // is its own (the dialog flag holds a Boolean, not a count).
                launchDefault(
                    scope,
                    Dispatchers.IO,
                    null,
                    ArchiveFilesJob(secondState, context, androidx.compose.runtime.mutableStateOf<Any?>(0), listOfFiles as AnyMutableState, viewModel, null),
                    2
                )
                // Closing the dialog comes after the launch call. The job has been handed the
                // format state, the file list and a new state that starts at 0.
                firstState.value = false
                onNext.invoke()
                Unit
            }
            1 -> {
                val scope = scopeOrState as CoroutineScope
                val listOfImages = itemsOrModel as AnyState
                val viewModel = modelOrDialog as ImageCompressViewModel
                // The selected format index picks the compression quality
                when ((firstState.value as Number).toInt()) {
                    // Index 0 sends the checked images at "HIGH". The callback gets the same index
                    // along with the image list state.
                    0 -> {
                        val compressor = ImageCompressor()
                        // Only checked images are passed. If none are checked, an empty list still
                        // goes to compress.
                        val selected = (listOfImages.value as List<ImageInfo>).filter { it.checked }
                        compressor.compress(
                            context,
                            selected,
                            "HIGH",
                            scope,
                            CompressResultCallback(viewModel, listOfImages as AnyMutableState, 0)
                        )
                    }
                    1 -> {
                        val compressor = ImageCompressor()
                        val selected = (listOfImages.value as List<ImageInfo>).filter { it.checked }
                        compressor.compress(
                            context,
                            selected,
                            "MEDIUM",
                            scope,
                            CompressResultCallback(viewModel, listOfImages as AnyMutableState, 1)
                        )
                    }
                    // An index outside 0 to 2 matches no branch: nothing is compressed, but the
                    // dialog below still closes.
                    2 -> {
                        val compressor = ImageCompressor()
                        val selected = (listOfImages.value as List<ImageInfo>).filter { it.checked }
                        compressor.compress(
                            context,
                            selected,
                            "LOW",
                            scope,
                            CompressResultCallback(viewModel, listOfImages as AnyMutableState, 2)
                        )
                    }
                }
                // In this kind secondState is the format dialog flag.
                secondState.value = false
                onNext.invoke()
                Unit
            }
            else -> {
                val obsoleteFiles = scopeOrState as AnyMutableState
                val viewModel = itemsOrModel as JunkViewModel
                val showDialog = modelOrDialog as AnyMutableState
                // The residual size is read as a Number, so an Int or a Long stored in the state
                // both work.
                val residualSize = (secondState.value as Number).toLong()
                // The sum is stored in the shared state and then read back. For example, 300
                // obsolete plus 200 residual gives 500, which is handed to DeleteJunkFilesAction.
                firstState.value = (obsoleteFiles.value as Number).toLong() + residualSize
                val totalSize = (firstState.value as Number).toLong()
                // JobCompletionHandler(2) is attached to the delete job's completion.
                launchDefault(viewModel.viewModelScope, null, null, DeleteJunkFilesAction(viewModel, totalSize, null), 3)
                    .invokeOnCompletion(JobCompletionHandler(2))
                // The dialog closes right after the job is started, before the reminder is
                // scheduled.
                showDialog.value = false
                // The reminder is scheduled only when "isJunk" is true in the notification status
                // preferences. A missing key counts as true.
                if (context.getSharedPreferences("com.tordato.NotificationStatus", MODE_PRIVATE).getBoolean("isJunk", true)) {
                    Log.i("mLogWorkerJunk", "startJunkWorkManager")
                    val workManager: WorkManager = WorkManager.getInstance(context)
                    val unit = TimeUnit.DAYS
                    // The five-day period and the five-day initial delay mean the first run comes
                    // no sooner than five days after confirming.
                    val request = PeriodicWorkRequest.Builder(JunkPushWorker::class.java, 5L, unit).setInitialDelay(5L, unit).build()
                    // KEEP leaves an already scheduled reminder under this unique name untouched.
                    workManager.enqueueUniquePeriodicWork("unique_app_junk", ExistingPeriodicWorkPolicy.KEEP, request)
                }
                // onNext runs whether or not a reminder was scheduled.
                onNext.invoke()
                Unit
            }
        }
    }
}
