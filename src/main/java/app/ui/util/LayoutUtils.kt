package app.ui.util

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.ads.compose.NotificationToggleHandler
import app.inject.composeWith
import app.model.AppInfo
import app.ui.theme.TypographyTokens
import com.tordato.expressclean.ui.screens.notficationcleaner.NotificationCleanerViewModel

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

/** One app's row: its name and a switch; tapping the row flips the switch. */
@Composable
private fun AppSwitchRow(app: AppInfo, onToggle: (Boolean) -> Unit) {
    Row(Modifier.fillMaxWidth().clickable { onToggle(!app.isChecked) }, verticalAlignment = Alignment.CenterVertically) {
        Text(app.appName, Modifier.weight(1f), style = TypographyTokens.bodyLargeStyle)
        Switch(checked = app.isChecked, onCheckedChange = onToggle)
    }
}
