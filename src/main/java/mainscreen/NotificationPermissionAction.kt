/*
 * Runs as a Boolean callback that checks one runtime permission, named by packageName, for the
 * app's context. Depending on mode, it either logs whether that permission is held or restarts
 * NotificationService through startNotificationService.
 */
package mainscreen

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.util.Log
import com.tordato.expressclean.ui.screens.notification.NotificationService

import androidx.core.content.ContextCompat

/**
 * Mode 0 only logs the permission state. Any other mode stops NotificationService and then calls
 * startNotificationService, and does so only when permission is granted.
 */
class NotificationPermissionAction(
    private val context: Context,
    private val packageName: String?,
    private val mode: Int
) : (Boolean) -> Unit {

    override fun invoke(isAppsPermission: Boolean) {
        // A null packageName skips the check, so permissionStatus stays null and the next step
        // counts it as not granted.
        val permissionStatus = packageName?.let {
            ContextCompat.checkSelfPermission(
                context,
                packageName
            )
        }

        val isPermissionGranted =
            permissionStatus != null &&
                    permissionStatus == PackageManager.PERMISSION_GRANTED

        when (mode) {
            0 -> {
                if (!isPermissionGranted) {
                    Log.e("mLogNotification", "PERMISSION_NOT_GRANTED")
                } else {
                    Log.i("mLogNotification", "PERMISSION_GRANTED")
                }
            }
            else -> {
                if (isPermissionGranted) {
                    val serviceIntent = Intent(context, NotificationService::class.java)
                    // The service is stopped before startNotificationService is called, so the
                    // start call comes after any running instance has been asked to stop.
                    context.stopService(serviceIntent)
                    startNotificationService(context)
                }
            }
        }
    }
}
