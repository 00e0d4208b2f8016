package notifications

/** What the notification cleaner's scan screen runs once its progress reaches 100. */
typealias NotificationNavigator = () -> Unit
