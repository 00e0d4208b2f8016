package notification

import android.content.pm.ServiceInfo
import android.os.Build
import com.tordato.expressclean.ui.screens.notification.NotificationService

/**
 * Puts the shortcuts service in the foreground with its notification, as a service started with
 * startForegroundService must do within seconds.
 */
class NotificationThread(private val service: NotificationService) : Thread("NotificationThread") {
    override fun run() {
        val notification = service.createNotification(service)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            service.startForeground(NOTIFICATION_ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_SPECIAL_USE)
        } else {
            service.startForeground(NOTIFICATION_ID, notification)
        }
    }

    companion object {
        /** The shortcuts notification's id (the reminders use 2). */
        const val NOTIFICATION_ID = 1
    }
}

