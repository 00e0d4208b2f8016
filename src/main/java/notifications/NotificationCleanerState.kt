package notifications

/**
 * Screen state of the notification cleaner: IdleState at start, SuccessState after showSuccess.
 */
sealed class NotificationCleanerState

object IdleState : NotificationCleanerState()

class SuccessState : NotificationCleanerState()
