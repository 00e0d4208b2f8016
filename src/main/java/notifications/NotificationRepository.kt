package notifications

/**
 * Repository handed to NotificationCleanerViewModel by the view-model factory; the view model
 * keeps it but calls nothing on it.
 */
class NotificationRepository
