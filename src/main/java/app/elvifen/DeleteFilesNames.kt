package app.elvifen

import android.content.Context
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import app.utils.LayoutUtils

// The delete helpers under the names this package's delete actions call them by; each is
// LayoutUtils' own helper for the same job.

/** = [LayoutUtils.requestScopedDelete]: API 30+ system delete request on [launcher]. */
fun LayoutUtils.requestDelete(context: Context, paths: List<String>, launcher: ActivityResultLauncher<IntentSenderRequest>) {
    requestScopedDelete(context, paths, launcher)
}

/** = [LayoutUtils.requestLegacyDelete]: deletes the files at once and has the media index drop them. */
fun LayoutUtils.deleteFiles(context: Context, paths: List<String>) = requestLegacyDelete(context, paths)

/** = [LayoutUtils.requestLegacyDelete], for the app's own compressed outputs. */
fun LayoutUtils.removeFiles(context: Context, paths: List<String>) = requestLegacyDelete(context, paths)
