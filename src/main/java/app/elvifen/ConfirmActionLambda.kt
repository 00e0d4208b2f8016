package app.elvifen

import F.e1
import F.f0_2

import android.content.Context
import android.util.Log

import com.tordato.expressclean.ui.screens.elvifen.ElviFenViewModel
import com.tordato.expressclean.ui.screens.imagecompress.ImageCompressViewModel
import com.tordato.expressclean.ui.screens.junk.JunkViewModel
import com.tordato.expressclean.utils.JunkPushWorker

import compress.CompressResultCallback
import app.imagecompress.ImageCompressor
import duplicates.CompletionLambda
import junk.JunkNextAction
import junk.JunkSizeJob
import model.FileItem

import java.util.concurrent.TimeUnit

/**
 * Confirm handlers of the big files archive, image compress and junk clean dialogs;
 * [kind] selects which one runs.
 */
class ConfirmActionLambda private constructor(
    val kind: Int,
    val firstState: f0_2,
    val secondState: f0_2,
    val scopeOrState: Any,
    val itemsOrModel: Any,
    val modelOrDialog: Any,
    val context: Context,
    val onNext: H4.a_2
) : H4.a_2 {

    /**
     * Kind 2. The slots are reused: totalSize becomes firstState, residualFiles secondState,
     * obsoleteFiles scopeOrState, the view model itemsOrModel and showDialog modelOrDialog.
     */
    constructor(
        totalSize: f0_2,
        residualFiles: f0_2,
        obsoleteFiles: f0_2,
        viewModel: JunkViewModel,
        showDialog: f0_2,
        context: Context,
        onNext: JunkNextAction
    ) : this(2, totalSize, residualFiles, obsoleteFiles, viewModel, showDialog, context, onNext)

    /**
     * Kind 1. Here firstState holds the format index and secondState the dialog flag, the reverse
     * of the big files order.
     */
    constructor(
        format: f0_2,
        context: Context,
        scope: X4.c_2,
        showFormatDialog: f0_2,
        onNext: CompressNextAction,
        listOfImages: f0_2,
        viewModel: ImageCompressViewModel
    ) : this(1, format, showFormatDialog, scope, listOfImages, viewModel, context, onNext)

    /**
     * Kind 0. showArchiveDialog goes to firstState and format to secondState, and invoke depends
     * on this order.
     */
    constructor(
        scope: S4.x_2,
        showArchiveDialog: f0_2,
        onNext: ElviFenNextAction,
        format: f0_2,
        context: Context,
        listOfFiles: f0_2,
        viewModel: ElviFenViewModel
    ) : this(0, showArchiveDialog, format, scope, listOfFiles, viewModel, context, onNext)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any {
        return when (kind) {
            0 -> {
                val scope = scopeOrState as S4.x_2
                val listOfFiles = itemsOrModel as e1
                val viewModel = modelOrDialog as ElviFenViewModel
                // The archive job is started before the dialog flag is cleared, and it receives
                // the dialog state as well.
                S4.z_2.v(
                    scope,
                    Z4.d_2.c,
                    null,
                    ArchiveFilesJob(secondState, context, firstState, listOfFiles as f0_2, viewModel, null),
                    2
                )
                firstState.value = false
                onNext.invoke()
                v4.l_2.a
            }
            1 -> {
                val scope = scopeOrState as S4.x_2
                val listOfImages = itemsOrModel as e1
                val viewModel = modelOrDialog as ImageCompressViewModel
                // The selected format index picks the compression quality
                when ((firstState.value as Number).toInt()) {
                    0 -> {
                        val compressor = ImageCompressor()
                        // Only selected images are passed, so the list may be empty. Index 0 maps
                        // to HIGH, 1 to MEDIUM and 2 to LOW, and the same index goes to the
                        // callback.
                        val selected = (listOfImages.value as List<FileItem>).filter { it.selected }
                        compressor.compress(
                            context,
                            selected,
                            "HIGH",
                            scope as X4.c_2,
                            CompressResultCallback(viewModel, listOfImages as f0_2, 0)
                        )
                    }
                    1 -> {
                        val compressor = ImageCompressor()
                        val selected = (listOfImages.value as List<FileItem>).filter { it.selected }
                        compressor.compress(
                            context,
                            selected,
                            "MEDIUM",
                            scope as X4.c_2,
                            CompressResultCallback(viewModel, listOfImages as f0_2, 1)
                        )
                    }
                    2 -> {
                        val compressor = ImageCompressor()
                        val selected = (listOfImages.value as List<FileItem>).filter { it.selected }
                        compressor.compress(
                            context,
                            selected,
                            "LOW",
                            scope as X4.c_2,
                            CompressResultCallback(viewModel, listOfImages as f0_2, 2)
                        )
                    }
                }
                // Any other index starts no compression, but the dialog still closes and onNext
                // still runs.
                secondState.value = false
                onNext.invoke()
                v4.l_2.a
            }
            else -> {
                val obsoleteFiles = scopeOrState as f0_2
                val viewModel = itemsOrModel as JunkViewModel
                val showDialog = modelOrDialog as f0_2
                val residualSize = (secondState.value as Number).toLong()
                // The sum is stored in the shared state and then read back. For example, 300
                // obsolete plus 200 residual gives 500, which is handed to JunkSizeJob.
                firstState.value = (obsoleteFiles.value as Number).toLong() + residualSize
                val totalSize = (firstState.value as Number).toLong()
                S4.z_2.v(androidx.lifecycle.N_2.l(viewModel), null, null, JunkSizeJob(viewModel, totalSize, null), 3)
                    .S(CompletionLambda(2))
                showDialog.value = false
                // The flag defaults to true, so scheduling runs unless isJunk was stored as false.
                // Mode 0 is a private preference file.
                if (context.getSharedPreferences("com.tordato.NotificationStatus", 0).getBoolean("isJunk", true)) {
                    Log.i("mLogWorkerJunk", "startJunkWorkManager")
                    val workManager: K1.H_2 = L1.x_2.I(context)
                    val unit = TimeUnit.DAYS
                    // The count 5 and TimeUnit.DAYS are both passed twice while building the
                    // request.
                    val request = (K1.E_2(JunkPushWorker::class.java, 5L, unit).h(5L, unit) as K1.E_2).b() as K1.F_2
                    L1.x_2.I(context).H("unique_app_junk", request)
                    workManager.p(request)
                }
                // onNext runs last in every branch, after the dialog flag is cleared.
                onNext.invoke()
                v4.l_2.a
            }
        }
    }
}
