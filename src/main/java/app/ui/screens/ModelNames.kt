package app.ui.screens

import app.model.AppInfo
import com.tordato.expressclean.ui.screens.notficationcleaner.NotificationCleanerViewModel
import kotlinx.coroutines.flow.StateFlow

// Names the screens in ComposeHelpers.kt read from the view models, under the models' own members.

/** The notification cleaner's app list (the model's itemsFlow). */
val NotificationCleanerViewModel.notifications: StateFlow<List<AppInfo>> get() = itemsFlow
