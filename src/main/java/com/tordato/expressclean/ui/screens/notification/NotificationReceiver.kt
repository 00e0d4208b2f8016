/*
 * On each broadcast, whatever the intent, reads the NotificationStatus flag, which counts as true
 * when unset. If it is true, NotificationService is started in the foreground, but only while the
 * app's process lifecycle is at least RESUMED. If it is false, the service is stopped.
 */
package com.tordato.expressclean.ui.screens.notification

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner

class NotificationReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent?) {
        val mPrefs = context.getSharedPreferences("com.tordato.NotificationStatus", Context.MODE_PRIVATE)
        if (mPrefs.getBoolean("NotificationStatus", true)) {
            val appState = ProcessLifecycleOwner.get().lifecycle.currentState
            if (appState.isAtLeast(Lifecycle.State.RESUMED)) {
                context.startForegroundService(Intent(context, NotificationService::class.java))
            }
        } else{
            context.stopService(Intent(context, NotificationService::class.java))
        }
    }
}
