package notifications

import android.content.Context
import com.tordato.expressclean.ui.screens.notficationcleaner.NotificationCleanerViewModel
import screens.effectTask
import kotlin.coroutines.Continuation

/** The notification cleaner's scan: the installed apps, each with its stored switch, into the view model. */
@Suppress("UNUSED_PARAMETER")
fun LoadNotificationsTask(model: NotificationCleanerViewModel, context: Context, continuation: Continuation<*>?) =
    effectTask { model.repository.loadApps(model, context) }
