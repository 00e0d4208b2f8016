package com.tordato.expressclean

import android.Manifest
import android.os.Environment
import app.media.MediaIndex
import app.media.StorageDocuments
import com.tordato.expressclean.ui.screens.notficationcleaner.NotificationCleanerService
import androidx.test.core.app.ApplicationProvider
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start command (see README): launches MainActivity, prints the texts on screen, taps the
 * texts given in -Dtaps ("|"-separated) one by one printing the screen after each (and once a
 * progress step has run its course) with the activities a tap opened, and saves a PNG of the last
 * screen to -Dpng. -Dscreen opens it with that SCREEN_TYPE, as the shortcuts
 * notification's buttons do. -Dfiles (","-separated "path[>folder]") are copied into that folder of
 * the emulated storage (Download by default) and listed in the media index first, and the storage
 * permissions are granted, as a device's user would. -Dapps ("package/Label[/social][/minutes]",
 * ","-separated) are installed apps with a launcher entry, used for those minutes in the last day;
 * notification and usage access are given, as the user would give them. -Ddirs (","-separated
 * paths under the emulated storage) are created as folders. The services the app starts are run as
 * the system would run them, and the notifications posted are printed. The system's pickers are
 * answered as the user would: the folder picker with -Dfolder, the photo picker with -Dpick (paths
 * under the emulated storage), else cancelled; the system's delete request is allowed. After the taps, -Dnotify ("package/Text",
 * ","-separated) apps post notifications, handed to the app's notification listener, and those
 * still showing are printed.
 * Left out of the normal test run.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        shadowOf(app).grantPermissions(
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
            Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED,
            Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.MANAGE_EXTERNAL_STORAGE,
        )
        shadowOf(app.packageManager).setPackagesForUid(android.os.Process.myUid(), app.packageName)
        // A device reports its battery, and has its shared storage mounted as a volume.
        app.sendStickyBroadcast(
            android.content.Intent(android.content.Intent.ACTION_BATTERY_CHANGED)
                .putExtra("level", 80).putExtra("scale", 100).putExtra("status", 3)
                .putExtra("health", 2).putExtra("temperature", 280).putExtra("voltage", 4000)
        )
        org.robolectric.shadows.ShadowEnvironment.addExternalDir("emulated")
        // The public folders (Download, DCIM …) are in the shared storage, as on a device.
        org.robolectric.shadows.ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath())
        File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DOWNLOADS).mkdirs()
        val seeded = list("files").map { entry ->
            val path = entry.substringBefore(">")
            val folder = File(Environment.getExternalStorageDirectory(), entry.substringAfter(">", Environment.DIRECTORY_DOWNLOADS))
            File(path).copyTo(File(folder, File(path).name), overwrite = true).absolutePath
        }
        list("dirs").forEach { File(Environment.getExternalStorageDirectory(), it).mkdirs() }
        // The media index lists the seeded files, as a device's media scanner would.
        MediaIndex.register(*seeded.toTypedArray(), deleteRequests = true)
        // The user has given the app notification access, as in the system's settings.
        android.provider.Settings.Secure.putString(app.contentResolver, "enabled_notification_listeners",
            android.content.ComponentName(app, "com.tordato.expressclean.ui.screens.notficationcleaner.NotificationCleanerService").flattenToString())
        // And usage access, as in the system's settings.
        shadowOf(app.getSystemService(android.app.AppOpsManager::class.java))
            .setMode(android.app.AppOpsManager.OPSTR_GET_USAGE_STATS, android.os.Process.myUid(), app.packageName, android.app.AppOpsManager.MODE_ALLOWED)
        // The folders the pickers offer are served by the storage's documents provider, as on a device.
        StorageDocuments.register()
        // -Dapps: installed apps with a launcher entry, each "package/Label[/social][/minutes]".
        list("apps").forEach { entry ->
            val (pkg, label) = entry.split("/")
            val rest = entry.split("/").drop(2)
            val info = android.content.pm.ApplicationInfo().apply {
                packageName = pkg; nonLocalizedLabel = label
                category = if ("social" in rest) android.content.pm.ApplicationInfo.CATEGORY_SOCIAL else android.content.pm.ApplicationInfo.CATEGORY_UNDEFINED
            }
            // The minutes it was used in the last day, as the usage-statistics service records them.
            rest.firstNotNullOfOrNull { it.toLongOrNull() }?.let { minutes ->
                val now = System.currentTimeMillis()
                shadowOf(app.getSystemService(android.app.usage.UsageStatsManager::class.java)).addUsageStats(android.app.usage.UsageStatsManager.INTERVAL_DAILY,
                    org.robolectric.shadows.ShadowUsageStatsManager.UsageStatsBuilder.newBuilder().setPackageName(pkg)
                        .setFirstTimeStamp(now - 3_600_000).setLastTimeStamp(now - 1000).setTotalTimeInForeground(minutes * 60_000).build())
            }
            shadowOf(app.packageManager).installPackage(android.content.pm.PackageInfo().apply { packageName = pkg; applicationInfo = info })
            shadowOf(app.packageManager).addResolveInfoForIntent(
                android.content.Intent(android.content.Intent.ACTION_MAIN).addCategory(android.content.Intent.CATEGORY_LAUNCHER),
                android.content.pm.ResolveInfo().apply { activityInfo = android.content.pm.ActivityInfo().apply { packageName = pkg; name = "$pkg.Main"; applicationInfo = info } },
            )
        }
        val taps = System.getProperty("taps").orEmpty().split("|").filter { it.isNotBlank() }
        val png = File(System.getProperty("png") ?: "target/screen.png")
        // A new user, as on a first install; -DnewUser=false starts as a returning user.
        val screen = System.getProperty("screen")
        AppStart.launch(screen, newUser = System.getProperty("newUser") != "false").use { scenario ->
            scenario.onActivity { activity ->
                // Frames come as the clock goes on, as on a device: an endless spinner's next frame
                // would otherwise be due at once, for ever, and a progress step over within one tap.
                org.robolectric.shadows.ShadowChoreographer.setPaused(true)
                val driver = ScreenDriver(activity)
                val splash = AppStart.waitFor(driver, 1_000) { false }
                show("start", splash)
                // The home dashboard once it shows the storage figure; a -Dscreen route once the splash is gone.
                show("after the splash", AppStart.waitFor(driver) { texts ->
                    if (screen == null) texts.any { it.contains(Regex("[0-9] \\S+ free of [0-9]")) } else texts.isNotEmpty() && texts.none { it in splash }
                })
                runStartedServices(app)
                for (text in taps) {
                    // "<back>" presses the system Back key (the offers page closes only by Back).
                    val tapped = if (text == "<back>") { activity.onBackPressedDispatcher.onBackPressed(); true } else driver.tap(text)
                    // What the tap opened outside the app (a viewer, a picker), as the system would start it.
                    generateSequence { shadowOf(activity).nextStartedActivity }.forEach { show("opened", listOf("$it")) }
                    var shown = driver.texts().also { show(if (tapped) "after tapping \"$text\"" else "nothing to tap for \"$text\"", it) }
                    // Then the screen once a progress step has run its course, and after each system dialog's answer.
                    do {
                        val settled = settled(driver)
                        if (settled != shown) show("then", settled)
                        shown = settled
                    } while (answerPickers(activity))
                }
                driver.savePng(png)
                postNotifications(app)
                // What the shared storage holds now, as a file manager would show it.
                val storage = Environment.getExternalStorageDirectory()
                println("== storage")
                storage.walkTopDown().filter { it.isFile }.forEach { println("  ${it.relativeTo(storage)} (${it.length()} bytes)") }
                println("== saved ${png.absolutePath}")
            }
        }
    }

    /** Runs each service the app asked to start, as the system would, and prints the notifications posted. */
    private fun runStartedServices(app: android.app.Application) {
        // One running instance per service; a second start is another start command to it.
        val services = mutableMapOf<String, android.app.Service>()
        while (true) {
            val intent = shadowOf(app).nextStartedService ?: break
            val name = intent.component!!.className
            val service = services.getOrPut(name) {
                org.robolectric.Robolectric.buildService(Class.forName(name).asSubclass(android.app.Service::class.java), intent).create().get()
            }
            service.onStartCommand(intent, 0, 1)
        }
        // A service goes to the foreground from its own thread; wait for it as the system would.
        val end = System.currentTimeMillis() + 5_000
        while (services.values.any { shadowOf(it).lastForegroundNotification == null } && System.currentTimeMillis() < end) Thread.sleep(50)
        val foreground = services.values.mapNotNull { shadowOf(it).lastForegroundNotification }
        val posted = shadowOf(app.getSystemService(android.app.NotificationManager::class.java)).allNotifications
        val foregroundChannels = foreground.map { it.channelId }
        show("notifications", (posted + foreground).distinctBy { it.channelId }.map { it.channelId + if (it.channelId in foregroundChannels) " (foreground)" else "" })
    }

    /** The screen once its texts stay the same for a second of the clock, or after [maxMillis]. */
    private fun settled(driver: ScreenDriver, maxMillis: Long = 20_000): List<String> {
        var last = driver.texts()
        var same = 0
        return AppStart.waitFor(driver, maxMillis) { texts -> if (texts == last) same++ else { last = texts; same = 0 }; same >= 10 }
    }

    private var deleteRequest: Any? = null

    /**
     * Answers each picker the app opened for a result, as the user would: the folder picker with the
     * folder -Dfolder names, the photo picker with the files -Dpick names; cancelled when not given.
     * The system's delete request is allowed. Returns whether there was one to answer.
     */
    private fun answerPickers(activity: androidx.activity.ComponentActivity): Boolean {
        var answered = false
        shadowOf(activity).lastIntentSenderRequest?.takeIf { it !== deleteRequest }?.let { request ->
            deleteRequest = request
            show("delete request allowed", MediaIndex.approveDelete())
            activity.activityResultRegistry.dispatchResult(request.requestCode, android.app.Activity.RESULT_OK, null)
            answered = true
        }
        while (true) {
            val started = shadowOf(activity).nextStartedActivityForResult ?: break
            val answer = when (started.intent.action) {
                // The user picks the folder, or makes it in the picker.
                android.content.Intent.ACTION_OPEN_DOCUMENT_TREE -> System.getProperty("folder")?.let {
                    File(Environment.getExternalStorageDirectory(), it).mkdirs()
                    android.content.Intent().setData(StorageDocuments.tree(it))
                }
                android.provider.MediaStore.ACTION_PICK_IMAGES, android.content.Intent.ACTION_OPEN_DOCUMENT, android.content.Intent.ACTION_GET_CONTENT ->
                    list("pick").map { StorageDocuments.document(it) }.takeIf { it.isNotEmpty() }?.let { picked ->
                        android.content.Intent().setData(picked[0]).apply {
                            clipData = android.content.ClipData.newRawUri(null, picked[0]).apply { picked.drop(1).forEach { addItem(android.content.ClipData.Item(it)) } }
                        }
                    }
                else -> continue
            }
            answered = true
            show("${started.intent.action} answered", listOf(answer?.let { "${it.data}" + (it.clipData?.let { clip -> " (${clip.itemCount} files)" } ?: "") } ?: "cancelled"))
            shadowOf(activity).receiveResult(started.intent, if (answer != null) android.app.Activity.RESULT_OK else android.app.Activity.RESULT_CANCELED, answer)
        }
        return answered
    }

    /**
     * -Dnotify: each app posts its notification and the system hands it to the app's notification
     * listener (notification access is given); then prints those still showing.
     */
    private fun postNotifications(app: android.app.Application) {
        val entries = list("notify").takeIf { it.isNotEmpty() } ?: return
        val listener = org.robolectric.Robolectric.buildService(NotificationCleanerService::class.java).create().get()
        entries.forEachIndexed { id, entry ->
            val notification = android.app.Notification.Builder(app, "default").setContentText(entry.substringAfter("/")).build()
            val posted = android.service.notification.StatusBarNotification(entry.substringBefore("/"), entry.substringBefore("/"), id, null, 0, 0, 0,
                notification, android.os.Process.myUserHandle(), System.currentTimeMillis())
            shadowOf(listener).addActiveNotification(posted)
            listener.onNotificationPosted(posted)
        }
        show("notifications showing", listener.activeNotifications.map { "${it.packageName}: ${it.notification.extras.getCharSequence(android.app.Notification.EXTRA_TEXT)}" })
    }

    private fun list(name: String) = System.getProperty(name).orEmpty().split(",").filter { it.isNotBlank() }

    private fun show(title: String, texts: List<String>) {
        println("== $title")
        texts.forEach { println("  $it") }
    }
}
