package com.tordato.expressclean

import android.Manifest
import android.os.Environment
import app.media.MediaIndex
import androidx.test.core.app.ApplicationProvider
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start command (see README): launches MainActivity, prints the texts on screen, taps the
 * texts given in -Dtaps ("|"-separated) one by one printing the screen after each, and saves a PNG
 * of the last screen to -Dpng. -Dfiles (","-separated paths) are copied into the emulated storage's
 * Download folder and listed in the media index first, and the storage permissions are granted,
 * as a device's user would. -Dapps ("package/Label[/social]", ","-separated) are installed apps with
 * a launcher entry; notification access is given, as the user would give it. -Ddirs (","-separated
 * paths under the emulated storage) are created as folders. The services the app starts are run as
 * the system would run them, and the notifications posted are printed.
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
        val download = File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DOWNLOADS).apply { mkdirs() }
        val seeded = System.getProperty("files").orEmpty().split(",").filter { it.isNotBlank() }.map { path ->
            File(path).copyTo(File(download, File(path).name), overwrite = true).absolutePath
        }
        System.getProperty("dirs").orEmpty().split(",").filter { it.isNotBlank() }.forEach { File(Environment.getExternalStorageDirectory(), it).mkdirs() }
        // The media index lists the seeded files, as a device's media scanner would.
        MediaIndex.register(*seeded.toTypedArray())
        // The user has given the app notification access, as in the system's settings.
        android.provider.Settings.Secure.putString(app.contentResolver, "enabled_notification_listeners",
            android.content.ComponentName(app, "com.tordato.expressclean.ui.screens.notficationcleaner.NotificationCleanerService").flattenToString())
        // -Dapps: installed apps with a launcher entry, each "package/Label" or "package/Label/social".
        System.getProperty("apps").orEmpty().split(",").filter { it.isNotBlank() }.forEach { entry ->
            val (pkg, label) = entry.split("/")
            val info = android.content.pm.ApplicationInfo().apply {
                packageName = pkg; nonLocalizedLabel = label
                category = if (entry.endsWith("/social")) android.content.pm.ApplicationInfo.CATEGORY_SOCIAL else android.content.pm.ApplicationInfo.CATEGORY_UNDEFINED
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
        AppStart.launch(newUser = System.getProperty("newUser") != "false").use { scenario ->
            scenario.onActivity { activity ->
                val driver = ScreenDriver(activity)
                show("start", AppStart.waitFor(driver, 1_000) { false })
                show("after the splash", AppStart.waitFor(driver) { texts -> texts.any { it.contains(Regex("[0-9] \\S+ free of [0-9]")) } })
                runStartedServices(app)
                for (text in taps) {
                    // "<back>" presses the system Back key (the offers page closes only by Back).
                    val tapped = if (text == "<back>") { activity.onBackPressedDispatcher.onBackPressed(); true } else driver.tap(text)
                    show(if (tapped) "after tapping \"$text\"" else "nothing to tap for \"$text\"", AppStart.waitFor(driver, 3_000) { false })
                }
                driver.savePng(png)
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

    private fun show(title: String, texts: List<String>) {
        println("== $title")
        texts.forEach { println("  $it") }
    }
}
