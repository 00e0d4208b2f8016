package com.tordato.expressclean

import android.content.Intent
import android.os.Environment
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider

/** Starts the app's MainActivity under Robolectric. */
object AppStart {
    /**
     * Launches MainActivity, with [screenType] as its SCREEN_TYPE extra when given. Unless
     * [newUser], the app has been launched before (launch state 2), so feature tiles open their
     * screens rather than the first-launch offers page.
     */
    fun launch(screenType: String? = null, newUser: Boolean = false): ActivityScenario<MainActivity> {
        if (!newUser) app.ads.AdUiHelper.setFirstInstallNum(ApplicationProvider.getApplicationContext(), 2)
        val intent = Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java)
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
