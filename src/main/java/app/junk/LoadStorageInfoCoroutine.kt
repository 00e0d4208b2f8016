/*
 * Starts two jobs on the IO dispatcher in viewModelScope: the leftover-file scan and
 * ScanStorageAction. Each job gets a JunkAdResultHandler to run on completion. Without waiting for
 * either, the function sums space over the internal path and each external path. It then publishes
 * a size label and a used percentage to storageFlow.
 */
package app.junk

import android.app.ActivityManager
import android.content.Context
import android.text.format.Formatter
import androidx.lifecycle.viewModelScope
import app.compose.layout.StoragePaths
import com.tordato.expressclean.ui.screens.junk.JunkViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File

suspend fun loadStorageInfoCoroutine(
    viewModel: JunkViewModel,
    context: Context
) {
    // launch returns at once, so this function can finish before either scan does.
    viewModel.viewModelScope.launch(Dispatchers.IO) {
        scanLeftoverFilesCoroutine(
            viewModel,
            context
        )
    }.invokeOnCompletion(JunkAdResultHandler(viewModel, 3))

    viewModel.viewModelScope.launch(Dispatchers.IO) {
        (ScanStorageAction(
            viewModel, null
        ) as suspend CoroutineScope.() -> Unit)(this)
    }.invokeOnCompletion(JunkAdResultHandler(viewModel, 2))

    val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    val memInfo = ActivityManager.MemoryInfo()
    am.getMemoryInfo(memInfo)
    // If no internal path is found, both totals start at 0 and only the external paths count.
    var totalSpace = 0L
    var freeSpace = 0L
    val rom = StoragePaths.getInternalStoragePath(context)
    if (rom != null) {
        val stat = File(rom)
        totalSpace = stat.totalSpace
        freeSpace = stat.freeSpace
    }
    StoragePaths.getExternalStoragePaths(context).forEach { sd ->
        val stat = File(sd)
        totalSpace += stat.totalSpace
        freeSpace += stat.freeSpace
    }
    val sizeText = Formatter.formatFileSize(context, freeSpace) +
            " /" + Formatter.formatFileSize(context, totalSpace)

    // No storage at all gives an empty label and 0; a full one shows its sizes and 100.
    viewModel.storageFlow.value = if (totalSpace > 0) {
        // For example, with 32 GB free of 128 GB: 32 / 128 * 100 = 25, so 100 - 25 gives 75
        // percent used, with a label of the free size, then " /", then the total.
        sizeText to (100 - (freeSpace.toDouble() / totalSpace * 100).toInt())
    } else {
        "" to 0
    }
}
