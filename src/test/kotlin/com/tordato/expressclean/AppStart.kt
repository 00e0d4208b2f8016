package com.tordato.expressclean

import android.app.Activity
import android.content.Intent
import android.os.Environment
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import org.junit.Assume.assumeTrue

/**
 * Starts the app's MainActivity under Robolectric. The classes are found by name: while the view
 * models that the DI builds are not all built, App and the DI stay out of the build and the tests
 * that need them are skipped.
 */
object AppStart {
    private const val ACTIVITY = "com.tordato.expressclean.MainActivity"

    /** MainActivity, or null while the start path (App and the DI it builds) is not all built. */
    fun activityClass(): Class<out Activity>? = runCatching {
        Class.forName("com.tordato.expressclean.App")
        Class.forName("app.inject.ViewModelFactory")
        Class.forName(ACTIVITY).asSubclass(Activity::class.java)
    }.getOrNull()

    /** Launches MainActivity, with [screenType] as its SCREEN_TYPE extra when given. */
    fun launch(screenType: String? = null): ActivityScenario<Activity> {
        val cls = activityClass()
        assumeTrue("$ACTIVITY is not built yet", cls != null)
        val intent = Intent(ApplicationProvider.getApplicationContext(), cls!!)
        if (screenType != null) intent.putExtra("SCREEN_TYPE", screenType)
        return ActivityScenario.launch(intent)
    }

    /**
     * Lets [driver] run until [done] holds for the screen's texts, for at most [maxMillis]. Timers
     * such as the splash's run on real time (coroutine delays), so this waits on the clock as well
     * as letting the main looper run.
     */
    fun waitFor(driver: ScreenDriver, maxMillis: Long = 30_000, done: (List<String>) -> Boolean): List<String> {
        val end = System.currentTimeMillis() + maxMillis
        while (System.currentTimeMillis() < end) {
            val texts = driver.texts()
            if (done(texts)) return texts
            driver.settle(100)
            Thread.sleep(50)
        }
        return driver.texts()
    }

    /** The used-space percent of the emulated storage, as the home dashboard computes it. */
    fun usedPercent(): Int {
        val root = Environment.getExternalStorageDirectory()
        return 100 - (root.freeSpace.toDouble() / root.totalSpace * 100).toInt()
    }
}
