/*
 * Watches every posted notification and looks up its source package as a key in the "com.tordato"
 * preferences; a package with no stored value counts as false, so its notifications are kept.
 * Creation and destruction of the service both run the same two calls on the package manager,
 * setting the service's own component to disabled and then back to enabled.
 */
package com.tordato.expressclean.ui.screens.notficationcleaner

import android.content.ComponentName
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.service.notification.NotificationListenerService
import android.service.notification.StatusBarNotification
import android.util.Log

/**
 * Cancels incoming notifications from packages flagged true in the "com.tordato" preferences.
 */
class NotificationCleanerService : NotificationListenerService() {
    
    override fun onCreate() {
        super.onCreate()

        // Both calls pass DONT_KILL_APP, so changing the component state does not stop the app's
        // process; because the enable runs second, the component ends up enabled.
        val _pm = packageManager
        _pm.setComponentEnabledSetting(
            ComponentName(
                this,
                NotificationCleanerService::class.java
            ),
            PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
            PackageManager.DONT_KILL_APP
        )
        _pm.setComponentEnabledSetting(
            ComponentName(
                this,
                NotificationCleanerService::class.java
            ),
            PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
            PackageManager.DONT_KILL_APP
        )
        
    }

    override fun onDestroy() {
        super.onDestroy()

        val _pm = packageManager
        _pm.setComponentEnabledSetting(
            ComponentName(
                this,
                NotificationCleanerService::class.java
            ),
            PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
            PackageManager.DONT_KILL_APP
        )
        _pm.setComponentEnabledSetting(
            ComponentName(
                this,
                NotificationCleanerService::class.java
            ),
            PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
            PackageManager.DONT_KILL_APP
        )
    }
    
    override fun onNotificationPosted(notification: StatusBarNotification) {
        val packageName = notification.packageName
        // The preferences are read again for each posted notification, so a flag changed elsewhere
        // takes effect on the next one.
        val pref: SharedPreferences = getSharedPreferences(
            "com.tordato",
            MODE_PRIVATE
        )
        val appEnabledForMuting: Boolean = pref.getBoolean(packageName, false)

        if (appEnabledForMuting) {
            try {
                // The framework throws SecurityException when the listener is not connected; the
                // exception is ignored here, so the notification simply stays.
                cancelNotification(notification.key)
            } catch (_ignored: SecurityException) { }
        }
    }

    override fun onNotificationRemoved(sbn: StatusBarNotification?) {
        // Removals are only logged and never change any state.
        Log.i("mLogTest", "onNotificationRemoved \n$sbn")
    }
    
}
