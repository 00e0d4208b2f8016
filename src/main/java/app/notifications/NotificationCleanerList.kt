package app.notifications

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import app.model.AppInfo
import app.ui.util.LayoutUtils
import com.tordato.expressclean.ui.screens.notficationcleaner.NotificationCleanerViewModel

/**
 * Item content of the notification cleaner's app list (ScreenActionHandler kind 10): row [index] of
 * [apps] (LayoutUtils.appToggleItem) with its switch, which mutes or unmutes that app's notifications.
 */
class NotificationCleanerList(
    private val apps: List<*>,
    private val viewModel: NotificationCleanerViewModel,
    private val context: Context,
) : (LazyItemScope, Int, Composer, Int) -> Unit {
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) =
        LayoutUtils.appToggleItem(apps[index] as AppInfo, index, viewModel, context, composer, 0)
}
