/*
 * Starts NotificationService as a foreground service through ContextCompat, which picks the right
 * start call for the API level.
 */
package mainscreen

import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import com.tordato.expressclean.ui.screens.notification.NotificationService

/** Starts the shortcuts notification service. */
fun startNotificationService(context: Context) {
    ContextCompat.startForegroundService(context, Intent(context, NotificationService::class.java))
}
