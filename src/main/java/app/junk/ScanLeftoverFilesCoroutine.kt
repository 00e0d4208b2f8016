/*
 * Finds folders under external Android/data whose names match no installed package, and sums the
 * bytes of every file beneath them. It then publishes the folders to itemsFlow and the total to
 * totalSizeFlow.
 */
package app.junk

import android.content.Context
import android.os.Environment
import com.tordato.expressclean.ui.screens.junk.JunkViewModel
import java.io.File

suspend fun scanLeftoverFilesCoroutine(viewModel: JunkViewModel, context: Context) {
    val result = ArrayList<File>()

    val installed = context.packageManager.getInstalledPackages(0)
        .map { it.packageName }
        .toHashSet()

    val base = File(Environment.getExternalStorageDirectory(), "Android/data/")
    var size = 0L

    if (base.exists()) {
        // If listFiles returns null, nothing is added, and an empty list and 0 are published.
        base.listFiles()?.forEach { dir ->
            if (dir.isDirectory && dir.name !in installed) {
                result.add(dir)
                size += dir.walkTopDown().filter { it.isFile }.sumOf { it.length() }
            }
        }
    }

    viewModel.itemsFlow.value = result
    viewModel.totalSizeFlow.value = size
}
