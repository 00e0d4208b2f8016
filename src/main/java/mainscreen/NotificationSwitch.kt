package mainscreen

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.MutableState
import androidx.core.content.ContextCompat
import com.tordato.expressclean.ui.screens.notification.NotificationService

/**
 * The settings switch of the shortcuts notification (as UiActionLambda's switch branch): the
 * switch and the NotificationStatus preference take the new value; on, the service starts once
 * [permission] is granted (asked through [launcher] if not yet); off, it stops.
 */
fun setShortcutsNotification(
    context: Context,
    checked: Boolean,
    state: MutableState<Boolean>,
    permission: String?,
    launcher: ActivityResultLauncher<String>,
) {
    state.value = checked
    context.getSharedPreferences("com.tordato.NotificationStatus", 0).edit().putBoolean("NotificationStatus", checked).apply()
    if (!checked) {
        context.stopService(Intent(context, NotificationService::class.java))
    } else if (permission == null || ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
        startNotificationService(context)
    } else {
        launcher.launch(permission)
    }
}
