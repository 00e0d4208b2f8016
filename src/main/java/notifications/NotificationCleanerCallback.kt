package notifications

import androidx.navigation.NavHostController

/**
 * What ScreenRoutes hands the notification cleaner's route besides its back actions: the
 * navigation controller and a kind (4). The cleaner page has no use for it.
 */
class NotificationCleanerCallback(val navController: NavHostController, val kind: Int)
