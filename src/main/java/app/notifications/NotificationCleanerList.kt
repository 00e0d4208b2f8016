package app.notifications

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.ads.compose.NotificationToggleHandler
import app.model.AppInfo
import com.tordato.expressclean.ui.screens.notficationcleaner.NotificationCleanerViewModel
import notifications.AppSwitchRow

/**
 * Item content of the notification cleaner's app list (ScreenActionHandler kind 10): row [index] of
 * [apps] with its switch, which mutes or unmutes that app's notifications.
 */
class NotificationCleanerList(
    private val apps: List<*>,
    private val viewModel: NotificationCleanerViewModel,
    private val context: Context,
) : (LazyItemScope, Int, Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        val app = apps[index] as AppInfo
        (@Composable { AppSwitchRow(app) { NotificationToggleHandler(context, app, viewModel, index).invoke(it) } } as (Composer, Int) -> Unit)(composer, 0)
    }
}
