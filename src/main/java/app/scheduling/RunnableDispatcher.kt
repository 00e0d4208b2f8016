/*
 * Runs one of several deferred actions chosen by taskId, casting target and arg to the types that
 * branch expects. Each instance holds a fixed target, taskId and arg, and run() does the casts and
 * then the calls. A mismatched pair therefore fails with ClassCastException only when run()
 * executes, not when the object is built. Ids 0 to 8 have their own branches; any other id runs
 * target as a Runnable and then releases arg as a ScopeGuard.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.scheduling

import android.app.job.JobParameters
import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.LongSparseArray
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedDispatcher
import app.activity.BackInvoker
import app.events.Event
import app.executor.ScopeGuard
import app.handler.ContextRunnable
import androidx.core.os.HandlerCompat
import app.listeners.Listener
import app.loader.ContentCaptureManager
import app.loader.LoaderUtil
import app.tasks.TaskHolder
import app.tasks.FontLoadCallback
import app.ui.shape.ShapeDefaults
import app.utils.TransportContext
import app.utils.WorkManagerImpl
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.firebase.crashlytics.internal.metadata.UserMetadata
import java.util.Random
import java.util.UUID
import kotlin.coroutines.resume
import kotlin.math.max

class RunnableDispatcher(val target: Any, val taskId: Int, val arg: Any) : Runnable {

    override fun run() {
        when (taskId) {
            // The fixed value 3 is passed as the second argument to schedule.
            0 -> (target as TaskHolder).scheduler.schedule(arg as TransportContext, 3)
            1 -> (target as FontLoadCallback).continuation.resume(arg as Typeface)
            2 -> {
                // Each listener receives the same result. With an empty list, arg is never cast.
                val listeners = target as List<Listener>
                for (i in listeners) {
                    val result = (arg as Event).result
                    i.onResult(result)
                }
            }
            3 -> {
                val uuid = (arg as UUID).toString()
                ShapeDefaults.runForId(target as WorkManagerImpl, uuid)
            }
            4 -> {
                val self = target as ComponentActivity
                // The BackInvoker takes effect through the activity lifecycle, because it is
                // registered as an observer rather than called directly.
                val invoker = BackInvoker(arg as OnBackPressedDispatcher, self)
                self.lifecycle.addObserver(invoker)
            }
            // The cast to List<*> accepts any element type, so element types are not checked here.
            5 -> (target as UserMetadata).writeRolloutsState(arg as List<*>)
            6 -> {
                (target as JobInfoSchedulerService).jobFinished(arg as JobParameters, false)
            }
            // arg must be a LongSparseArray; its element type is not checked by the cast.
            7 -> LoaderUtil.attach(target as ContentCaptureManager, arg as LongSparseArray<*>)
            8 -> {
                // API 28 and above uses HandlerCompat.createAsync and older versions use Handler. Both
                // post to the main looper.
                val mainHandler = if (Build.VERSION.SDK_INT >= 28) {
                    HandlerCompat.createAsync(Looper.getMainLooper())
                } else {
                    Handler(Looper.getMainLooper())
                }
                // Randomized delay of 5 to 6 seconds.
                val delay = 5000 + Random().nextInt(max(1000, 1))
                mainHandler.postDelayed(ContextRunnable(arg as Context, 0), delay.toLong())
            }
            else -> {
                val r = target as Runnable
                val l = arg as ScopeGuard
                try {
                    r.run()
                } finally {
                    l.release()
                }
            }
        }
    }
}
