package app.handler

import android.content.Context
import androidx.profileinstaller.ProfileInstaller
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * Work on a context, by kind. Kind 0 writes the app's baseline profile on a background thread,
 * as the profile installer's initializer does once start-up has settled.
 */
class ContextRunnable(private val context: Context, private val kind: Int) : Runnable {
    override fun run() {
        val executor = ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, LinkedBlockingQueue())
        executor.execute { ProfileInstaller.writeProfile(context) }
    }
}
