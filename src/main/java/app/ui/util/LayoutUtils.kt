package app.ui.util

import android.content.Context
import androidx.compose.runtime.Composer
import app.ads.compose.NotificationToggleHandler
import app.inject.composeWith
import app.model.AppInfo
import com.tordato.expressclean.ui.screens.notficationcleaner.NotificationCleanerViewModel
import notifications.AppSwitchRow

/** Rows that SwitchableComposable draws. */
object LayoutUtils {
    /**
     * The notification cleaner's row of [app] (item [index] of the view model's list), with the
     * composer and changed flags: its name and a switch; switching saves the choice and updates
     * the list (NotificationToggleHandler).
     */
    @Suppress("UNUSED_PARAMETER")
    fun appToggleItem(app: AppInfo, index: Int, viewModel: NotificationCleanerViewModel, context: Context, composer: Composer, changed: Int) {
        val toggle = NotificationToggleHandler(context, app, viewModel, index)
        composeWith(composer) { AppSwitchRow(app) { toggle.invoke(it) } }
    }
}
