@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package notifications

import androidx.compose.runtime.updateChangedFlags
import androidx.compose.runtime.Composer
import app.ui.helpers.ComposeHelpers
import com.tordato.expressclean.ui.screens.notficationcleaner.NotificationCleanerViewModel
import navigation.BackAction
import androidx.compose.runtime.MutableState

/**
 * Re-invokes the notification cleaner's scan screen with the arguments it was drawn with (that
 * function takes them in reverse order); [changed] holds the original call's flags.
 */
class NotificationRestarter(
    val model: NotificationCleanerViewModel,
    val navigator: NotificationNavigator,
    val backAction: BackAction,
    val nativeAd: MutableState<*>,
    val changed: Int,
    val kind: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        ComposeHelpers.notificationCleanerSection(updateChangedFlags(this.changed or 1), composer, nativeAd, navigator, backAction, model)
    }
}
