/*
 * Handles a switch change for one app in the notification cleaner list. The order is: save the
 * choice, then replace the matching list item in the view model with a copy that carries the new
 * checked state, then enable NotificationCleanerService only when the switch was turned on.
 * Turning the switch off leaves the component's state unchanged.
 */
package app.ads.compose

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import app.model.AppInfo
import com.tordato.expressclean.ui.screens.notficationcleaner.NotificationCleanerService
import com.tordato.expressclean.ui.screens.notficationcleaner.NotificationCleanerViewModel
import kotlinx.coroutines.flow.update
import kotlin.jvm.functions.Function1

class NotificationToggleHandler(
    private val context: Context,
    private val app: AppInfo,
    private val viewModel: NotificationCleanerViewModel,
    private val index: Int,
) : Function1<Boolean, Unit> {
    override fun invoke(enabled: Boolean) {
        // The key is the package name, so each app has one boolean that a repeated toggle
        // overwrites. apply() writes in the background.
        context.getSharedPreferences("com.tordato", Context.MODE_PRIVATE).edit().putBoolean(app.packageName, enabled).apply()
        // update retries the lambda if the flow changes at the same time. Building a new list
        // makes the flow emit a changed value, and index must be within the list's bounds.
        viewModel.itemsFlow.update { list ->
            val mutable = list.toMutableList()
            val old = mutable[index]
            mutable[index] = AppInfo(old.appName, old.packageName, old.appImg, isChecked = enabled)
            mutable
        }

        // Configure components on toggle
        if (enabled) {
            // DONT_KILL_APP enables the service component without stopping the app's process.
            context.packageManager.setComponentEnabledSetting(
                ComponentName(context, NotificationCleanerService::class.java),
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP,
            )
        }
    }
}
