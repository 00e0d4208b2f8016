package app.elvifen

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Context.MODE_PRIVATE
import android.content.Intent
import android.net.Uri
import android.provider.DocumentsContract
import android.util.Log
import android.webkit.MimeTypeMap
import androidx.compose.runtime.MutableState
import androidx.core.content.FileProvider
import ads.AdLoaders
import com.tordato.expressclean.ui.screens.elvifen.ElviFenViewModel
import java.io.File

/**
 * Start of a big-files scan once storage access is there: the native ad NATIVE_LARGE_1 into
 * [nativeAd], the interstitial INTERSTITIAL_LARGE onto the view model, the time of the scan under
 * LargePushTime (read by the seven-day reminder), then the scan's state: of the view model's four
 * states BY_TYPE is the start and BY_NAME (resetState) the files found; BY_SIZE is the scan.
 */
fun startElviFen(context: Context, viewModel: ElviFenViewModel, nativeAd: MutableState<*>) {
    AdLoaders.loadNative(context, "NATIVE_LARGE_1", ValueSetterAction(nativeAd, 1))
    AdLoaders.loadInterstitial(context, "ca-app-pub-0000000000000000/0000000000", "INTERSTITIAL_LARGE", ElviFenAdLoadCallback(viewModel, 0))
    context.getSharedPreferences("com.tordato.expressclean", MODE_PRIVATE).edit().putLong("LargePushTime", System.currentTimeMillis()).apply()
    Log.i("mLogElviFen", "Scanning")
    viewModel.cleanState.value = BigFilesStep.BY_SIZE
}

/** Opens [file] in an app that can show it, typed by its extension. */
fun openFile(context: Context, file: File) {
    val uri = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
    val type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.extension.lowercase()) ?: "*/*"
    val intent = Intent(Intent.ACTION_VIEW).setDataAndType(uri, type).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_ACTIVITY_NEW_TASK)
    try {
        context.startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        Log.e("mLogElviFen", "no app opens ${file.name}", e)
    }
}

/**
 * The result of the folder picker (request 102): a copy of each file in [paths] into the folder
 * [treeUri] names. Returns how many were copied.
 */
fun copyToFolder(context: Context, treeUri: Uri, paths: List<String?>): Int {
    val resolver = context.contentResolver
    val folder = DocumentsContract.buildDocumentUriUsingTree(treeUri, DocumentsContract.getTreeDocumentId(treeUri))
    var copied = 0
    for (path in paths.filterNotNull()) {
        val source = File(path)
        if (!source.isFile) continue
        val type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(source.extension.lowercase()) ?: "application/octet-stream"
        val target = DocumentsContract.createDocument(resolver, folder, type, source.name) ?: continue
        resolver.openOutputStream(target)?.use { out -> source.inputStream().use { it.copyTo(out) } } ?: continue
        copied++
    }
    Log.i("mLogElviFen", "copied $copied of ${paths.size} files")
    return copied
}
