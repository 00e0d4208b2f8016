package notifications

import android.content.Context
import android.content.Intent
import app.model.AppInfo
import com.tordato.expressclean.ui.screens.notficationcleaner.NotificationCleanerViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Whether [packageName]'s notifications are muted (preferences "com.tordato", as the service reads them). */
fun isMuted(context: Context, packageName: String?): Boolean =
    packageName != null && context.getSharedPreferences("com.tordato", Context.MODE_PRIVATE).getBoolean(packageName, false)

/**
 * Lists the launchable apps other than this one, sorted by name, into the view model's items,
 * each switched on when its notifications are muted; records NotificationPushTime.
 */
suspend fun NotificationRepository.loadApps(viewModel: NotificationCleanerViewModel, context: Context) {
    context.getSharedPreferences("com.tordato.expressclean", Context.MODE_PRIVATE).edit()
        .putLong("NotificationPushTime", System.currentTimeMillis()).apply()
    viewModel.itemsFlow.value = withContext(Dispatchers.IO) {
        val pm = context.packageManager
        pm.queryIntentActivities(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), 0)
            .map { it.activityInfo.applicationInfo }
            .filter { it.packageName != context.packageName }
            .distinctBy { it.packageName }
            .map { AppInfo(pm.getApplicationLabel(it).toString(), it.packageName, pm.getApplicationIcon(it), isMuted(context, it.packageName)) }
            .sortedBy { it.appName }
    }
}
