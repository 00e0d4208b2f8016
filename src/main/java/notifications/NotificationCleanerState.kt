package notifications

/**
 * Screen state of the notification cleaner: IdleState at start (the access check), ScanState once
 * access is there (the scan), SuccessState after showSuccess (the list of apps).
 */
sealed class NotificationCleanerState

object IdleState : NotificationCleanerState()

object ScanState : NotificationCleanerState()

class SuccessState : NotificationCleanerState()
