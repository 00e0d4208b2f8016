/*
 * Runs a started service that builds a custom notification whose four tappable items open
 * MainActivity with a SCREEN_TYPE extra, and on every start command launches
 * NotificationWorkerTask on an IO coroutine and starts a NotificationThread. When destroyed it
 * sends an explicit broadcast to NotificationReceiver, which starts the service again if the
 * notification preference is on and the app is resumed. When the task is removed it sets an alarm
 * that starts the service again about one second later.
 */
package com.tordato.expressclean.ui.screens.notification

import android.annotation.SuppressLint
import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.IBinder
import android.os.SystemClock
import android.widget.RemoteViews
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import com.tordato.expressclean.MainActivity
import com.tordato.expressclean.R
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import notification.NotificationThread
import notification.NotificationWorkerTask

class NotificationService: Service() {

    private lateinit var remoteViews: RemoteViews
    /**
     * The empty handler swallows any exception thrown by a coroutine launched here, so a failure
     * in the worker task ends only that coroutine and never reaches the thread's
     * uncaught-exception handler.
     */
    private val scope = CoroutineScope(Dispatchers.IO + CoroutineExceptionHandler { _, _ -> })
    private val isAppResumed = ProcessLifecycleOwner.get().lifecycle.currentState >= Lifecycle.State.RESUMED

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    /**
     * Needs API 26 for NotificationChannel. The method also assigns remoteViews, so that lateinit
     * field stays uninitialised until it runs. Creating a channel with an id that already exists
     * updates that channel, so repeated calls add no new channels.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    @SuppressLint("SuspiciousIndentation")
    fun createNotification(context: Context): Notification {

        // This id has to match the channel id given to NotificationCompat.Builder below, or the
        // built notification points at no channel.
        val notificationChannel = NotificationChannel("com.tordato.expressclean", "Notification Channel", NotificationManager.IMPORTANCE_LOW)

        val notificationManager = context.getSystemService(NotificationManager::class.java)
            notificationManager!!.createNotificationChannel(notificationChannel)

        remoteViews = RemoteViews(packageName, R.layout.notification_remote)

        // The four intents target the same activity and differ only in their SCREEN_TYPE extra.
        // PendingIntent matching ignores extras, so the request codes 10, 20, 30 and 40 are what
        // keep four separate PendingIntents; with a shared code, every getActivity call would
        // return the first one and every item would carry BATTERY.
        val intentBattery = Intent(context, MainActivity::class.java)

            intentBattery.putExtra("SCREEN_TYPE", "BATTERY")

            intentBattery.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            intentBattery.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)

        val batteryPendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PendingIntent.getActivity(
                    context,
                    10,
                    intentBattery,
                    PendingIntent.FLAG_IMMUTABLE
                )
        } else { PendingIntent.getActivity(context, 10, intentBattery, PendingIntent.FLAG_IMMUTABLE) }

        val intentJunk = Intent(context, MainActivity::class.java)

                intentJunk.putExtra("SCREEN_TYPE", "JUNK")

                intentJunk.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                intentJunk.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)

        val junkPendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PendingIntent.getActivity(
                    context,
                    20,
                    intentJunk,
                    PendingIntent.FLAG_IMMUTABLE
                )
        } else { PendingIntent.getActivity(context, 20, intentJunk, PendingIntent.FLAG_IMMUTABLE) }

        val intentSpeedTest = Intent(context, MainActivity::class.java)
        intentSpeedTest.putExtra("SCREEN_TYPE", "SPEEDTEST")

               intentSpeedTest.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
               intentSpeedTest.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)

        val speedTestPendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PendingIntent.getActivity(
                    context,
                    30,
                    intentSpeedTest,
                    PendingIntent.FLAG_IMMUTABLE
                )
        } else { PendingIntent.getActivity(context, 30, intentSpeedTest, PendingIntent.FLAG_IMMUTABLE) }

        // This intent is bound to the itemDuplicates view below, but it carries BIG_FILES as its
        // screen type.
        val intentDuplicate = Intent(context, MainActivity::class.java)
        intentDuplicate.putExtra("SCREEN_TYPE", "BIG_FILES")

                intentDuplicate.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                intentDuplicate.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)

        val duplicatePendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PendingIntent.getActivity(
                    context,
                    40,
                    intentDuplicate,
                    PendingIntent.FLAG_IMMUTABLE
                )
        } else { PendingIntent.getActivity(context, 40, intentDuplicate, PendingIntent.FLAG_IMMUTABLE) }

            remoteViews.apply {
                setOnClickPendingIntent(R.id.itemBattery, batteryPendingIntent)
                setOnClickPendingIntent(R.id.itemJunk, junkPendingIntent)
                setOnClickPendingIntent(R.id.itemSpeedtest, speedTestPendingIntent)
                setOnClickPendingIntent(R.id.itemDuplicates, duplicatePendingIntent)
            }
            val nBuilder = NotificationCompat.Builder(context, "com.tordato.expressclean").apply {
                setDefaults(Notification.DEFAULT_SOUND)
                setVibrate(longArrayOf(0L))
                setCategory(Notification.CATEGORY_SERVICE)
                setSmallIcon(R.drawable.notification_icon_green)
                setContent(remoteViews)
            }

        return nBuilder.build()
    }

    /**
     * Every start command, including repeated ones, builds a new worker task and starts a new
     * thread. START_NOT_STICKY keeps the system from re-creating the service after it kills the
     * process, so restarts come only from the broadcast in onDestroy and the alarm in
     * onTaskRemoved.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        scope.launch {
            NotificationWorkerTask(this@NotificationService)
        }

        NotificationThread(this).start()

        return START_NOT_STICKY
    }

    override fun onDestroy() {
        super.onDestroy()
        // setClass makes the broadcast explicit, so only NotificationReceiver gets it; the
        // receiver never reads the intent, so the action string plays no part in what it does.
        val broadCastIntent = Intent()
        broadCastIntent.action = "mservicereload"
        broadCastIntent.setClass(this, NotificationReceiver::class.java)
        this.sendBroadcast(broadCastIntent)
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        //Restarting the service as soon as the app is getting closed

        val intent = Intent(
            applicationContext, NotificationService::class.java
        )
        intent.setPackage(this.packageName)
        // Request code 1 names this PendingIntent; FLAG_ONE_SHOT is added only below API 31.
        val restartServicePendingIntent: PendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.getService(
                applicationContext,
                1, intent,
                PendingIntent.FLAG_IMMUTABLE)
        } else {
            PendingIntent.getService(
                applicationContext,
                1, intent, PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE);
        }

        val alarmService = applicationContext.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // Kotlin's indexed-assignment convention turns this into AlarmManager.set(type, triggerAt,
        // operation). ELAPSED_REALTIME does not wake the device, so the start fires 1000 ms from
        // now, or at the next wake-up if the device is asleep then.
        alarmService[AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + 1000] = restartServicePendingIntent
        super.onTaskRemoved(rootIntent)
    }
}
