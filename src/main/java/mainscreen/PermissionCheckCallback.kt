/*
 * Decides whether the user may open a feature that needs special access: usage-stats access for
 * Battery in mode 0, and notification-listener access for ClickEvent.Notification otherwise. Each
 * branch writes the chosen screen to selectedScreen before checking. If access is held, onNext
 * receives that screen. If not, the AdsCount preference is reset to 0 and showPermissionDialog is
 * raised for the UI to show.
 */
package mainscreen

import android.Manifest
import android.app.AppOpsManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Process
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import androidx.compose.runtime.MutableState
import app.inject.ScreenSelectionCallback
import app.model.FunNavigation
import routes.Battery
import routes.ClickEvent

/**
 * mode fixes the check for the life of the instance. Any value other than 0 or 1 does the same as
 * 1, but first logs whether the listener is enabled.
 */
class PermissionCheckCallback(
    private val selectedScreen: MutableState<Any?>,
    private val context: Context,
    private val showPermissionDialog: MutableState<Boolean>,
    private val onNext: ScreenSelectionCallback,
    private val mode: Int
) : (FunNavigation) -> Unit {

    override fun invoke(funNavigation: FunNavigation) {
        when (mode) {
            0 -> {
                val screen = Battery
                selectedScreen.value = screen

                // checkOpNoThrow reports the app-op state as an int instead of throwing for an
                // unknown op.
                val systemService = context.applicationContext.getSystemService(Context.APP_OPS_SERVICE)
                // This local mode shadows the constructor's mode inside this branch only.
                val mode = (systemService as AppOpsManager).checkOpNoThrow(
                    AppOpsManager.OPSTR_GET_USAGE_STATS,
                    Process.myUid(),
                    context.applicationContext.packageName
                )

                // MODE_DEFAULT means the op defers to the ordinary permission, so
                // PACKAGE_USAGE_STATS is checked instead. Any other result is granted only when it
                // is exactly MODE_ALLOWED, so MODE_IGNORED or MODE_ERRORED deny.
                val isPermissionGranted = if (mode == AppOpsManager.MODE_DEFAULT) {
                    context.applicationContext
                        .checkCallingOrSelfPermission(Manifest.permission.PACKAGE_USAGE_STATS) ==
                            PackageManager.PERMISSION_GRANTED
                } else {
                    mode == AppOpsManager.MODE_ALLOWED
                }

                if (isPermissionGranted) {
                    onNext.invoke(screen)
                } else {
                    // Each denied path writes the same preference file and key before showing the
                    // dialog. apply() saves asynchronously, so the dialog flag is set without
                    // waiting for the write.
                    val sharedPreferences = context.getSharedPreferences("com.tordato.expressclean", Context.MODE_PRIVATE)
                    sharedPreferences.edit().putInt("AdsCount", 0).apply()
                    showPermissionDialog.value = true
                }
            }
            1 -> {
                val screen = ClickEvent.Notification
                selectedScreen.value = screen

                // The secure setting is read as one string of enabled listener entries, and
                // contains matches the package name anywhere in it.
                val enabledListeners =
                    Settings.Secure.getString(context.contentResolver, "enabled_notification_listeners")
                val packageName = context.packageName
                // TextUtils.isEmpty is true for null as well as an empty string, so the non-null
                // assertion below is reached only when the setting holds text.
                if (!TextUtils.isEmpty(enabledListeners)) {
                    // contains decides whether the list matches this package name.
                    if (enabledListeners!!.contains(packageName)) {
                        onNext.invoke(screen)
                    } else {
                        val sharedPreferences = context.getSharedPreferences("com.tordato.expressclean", Context.MODE_PRIVATE)
                        sharedPreferences.edit().putInt("AdsCount", 0).apply()
                        showPermissionDialog.value = true
                    }
                } else {
                    val sharedPreferences = context.getSharedPreferences("com.tordato.expressclean", Context.MODE_PRIVATE)
                    sharedPreferences.edit().putInt("AdsCount", 0).apply()
                    showPermissionDialog.value = true
                }
            }
            else -> {
                val screen = ClickEvent.Notification
                selectedScreen.value = screen

                val builder = StringBuilder("isNotificationPermissionEnabled ")
                val enabledListeners =
                    Settings.Secure.getString(context.contentResolver, "enabled_notification_listeners")
                val packageName = context.packageName
                val isEnabled = if (!TextUtils.isEmpty(enabledListeners)) {
                    enabledListeners!!.contains(packageName)
                } else {
                    false
                }
                Log.i("mLogMain", builder.append(isEnabled).toString())

                // The setting is read a second time here, so the logged result and the navigation
                // decision come from two separate reads.
                val currentListeners =
                    Settings.Secure.getString(context.contentResolver, "enabled_notification_listeners")
                val currentPackageName = context.packageName
                if (!TextUtils.isEmpty(currentListeners)) {
                    if (currentListeners!!.contains(currentPackageName)) {
                        onNext.invoke(screen)
                    } else {
                        val sharedPreferences = context.getSharedPreferences("com.tordato.expressclean", Context.MODE_PRIVATE)
                        sharedPreferences.edit().putInt("AdsCount", 0).apply()
                        showPermissionDialog.value = true
                    }
                } else {
                    val sharedPreferences = context.getSharedPreferences("com.tordato.expressclean", Context.MODE_PRIVATE)
                    sharedPreferences.edit().putInt("AdsCount", 0).apply()
                    showPermissionDialog.value = true
                }
            }
        }
    }
}
