package app.data

/** The notification cleaner's list item: the app's AppInfo (its flag is isChecked). */
typealias NotificationItem = app.model.AppInfo
