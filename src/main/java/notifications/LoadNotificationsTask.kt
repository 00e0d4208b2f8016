package notifications

import android.content.Context
import androidx.lifecycle.viewModelScope
import com.tordato.expressclean.ui.screens.notficationcleaner.NotificationCleanerViewModel
import kotlinx.coroutines.launch
import screens.effectTask
import kotlin.coroutines.Continuation

/**
 * The notification cleaner's scan: the installed apps, each with its stored switch, into the view
 * model. The load runs in the view model's scope, so it still ends when the scan screen is gone first.
 */
@Suppress("UNUSED_PARAMETER")
fun LoadNotificationsTask(model: NotificationCleanerViewModel, context: Context, continuation: Continuation<*>?) =
    effectTask { model.viewModelScope.launch { model.repository.loadApps(model, context) } }
