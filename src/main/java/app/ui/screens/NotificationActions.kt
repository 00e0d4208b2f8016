package app.ui.screens

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import app.elvifen.ScreenActionHandler
import app.model.AppInfo
import com.tordato.expressclean.ui.screens.notficationcleaner.NotificationCleanerViewModel

// The notification cleaner list's steps (app.ui.screens.NotificationCleanerScreen).

/**
 * Runs when the list changes. The list itself is filled by the view model's repository, so there
 * is nothing to load here; reloading from this effect would restart it without end.
 */
fun loadNotifications(context: Context, notifications: State<List<AppInfo>>) {}

/** One switch row per app (ScreenActionHandler kind 10); a switch stores the app's choice (NotificationToggleHandler). */
fun LazyListScope.notificationItems(notifications: State<List<AppInfo>>, model: NotificationCleanerViewModel, context: Context) =
    ScreenActionHandler(notifications, model, context, 10).invoke(this)
