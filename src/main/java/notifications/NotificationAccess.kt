package notifications

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.provider.Settings
import androidx.core.app.NotificationManagerCompat
import app.model.AppInfo
import com.tordato.expressclean.ui.screens.notficationcleaner.NotificationCleanerService
import com.tordato.expressclean.ui.screens.notficationcleaner.NotificationCleanerViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** True when the user has given this app notification access, so its listener service runs. */
fun hasListenerAccess(context: Context): Boolean =
    NotificationManagerCompat.getEnabledListenerPackages(context).contains(context.packageName)

/** Opens the system page where the user grants notification access. */
fun askListenerAccess(context: Context) {
    context.startActivity(Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}

/** Whether [packageName]'s notifications are muted (preferences "com.tordato", as the service reads them). */
fun isMuted(context: Context, packageName: String?): Boolean =
    packageName != null && context.getSharedPreferences("com.tordato", Context.MODE_PRIVATE).getBoolean(packageName, false)

/**
 * Saves whether [packageName]'s notifications are muted, as NotificationToggleHandler does, and
 * enables NotificationCleanerService when one is muted.
 */
fun setMuted(context: Context, packageName: String, muted: Boolean) {
    context.getSharedPreferences("com.tordato", Context.MODE_PRIVATE).edit().putBoolean(packageName, muted).apply()
    if (muted) {
        context.packageManager.setComponentEnabledSetting(
            ComponentName(context, NotificationCleanerService::class.java),
            PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP,
        )
    }
}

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
