/*
 * Exercises RunnableDispatcher, which takes a target, an integer selector and an argument and,
 * when run, performs the action its selector picks. Each test builds its own target and argument,
 * uses its own selector value, and asserts only that action's effect. The effects are scheduling a
 * transport upload, resuming a font load, notifying listeners, cancelling work, adding a lifecycle
 * observer, storing rollouts, finishing a job, posting a delayed write and releasing a guard.
 * Visibility errors are suppressed so internal members can be reached.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.scheduling

import android.app.Application
import android.app.job.JobParameters
import android.graphics.Typeface
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.ResourceFont
import androidx.test.core.app.ApplicationProvider
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import androidx.work.ListenableWorker
import app.events.Event
import app.executor.ScopeGuard
import app.listeners.Listener
import app.tasks.FontLoadCallback
import app.tasks.TaskHolder
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler
import com.google.firebase.crashlytics.internal.metadata.UserMetadata
import com.tordato.expressclean.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.suspendCancellableCoroutine
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

/**
 * A worker that succeeds at once. It exists so a request can be enqueued and then cancelled before
 * its one-hour delay ends.
 */
class IdleWorker(context: android.content.Context, params: androidx.work.WorkerParameters) : androidx.work.Worker(context, params) {
    override fun doWork(): ListenableWorker.Result = ListenableWorker.Result.success()
}

@RunWith(RobolectricTestRunner::class)
class RunnableDispatcherTest {
    /**
     * A getter, so each use asks ApplicationProvider again.
     */
    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun uploadIsScheduledForTheTransportContext() {
        // The WorkScheduler lambda records each (context, attempt) pair instead of scheduling
        // anything.
        val scheduled = mutableListOf<Pair<TransportContext, Int>>()
        val holder = object : TaskHolder {
            override val scheduler = WorkScheduler { context, attempt -> scheduled += context to attempt }
        }
        val context = TransportContext("cct")
        RunnableDispatcher(holder, 0, context).run()
        // One call is expected, for the given context with 3 as its second value.
        assertEquals(listOf(context to 3), scheduled)
    }

    @Test
    fun aRetrievedFontResumesItsLoad() {
        val typeface = Typeface.DEFAULT
        val font = Font(R.font.font_regular) as ResourceFont
        // With Unconfined, the coroutine runs in place up to suspendCancellableCoroutine, where
        // run() resumes the continuation. The Deferred is therefore already complete, which
        // getCompleted requires.
        val load = CoroutineScope(Dispatchers.Unconfined).async {
            suspendCancellableCoroutine<Typeface?> { RunnableDispatcher(FontLoadCallback(it, font), 1, typeface).run() }
        }
        assertSame(typeface, load.getCompleted())
    }

    @Test
    fun everyListenerGetsTheEventsResult() {
        val got = mutableListOf<Any?>()
        // Both listeners receive the Event's payload, in list order.
        RunnableDispatcher(listOf(Listener { got += it }, Listener { got += it }), 2, Event("done")).run()
        assertEquals(listOf("done", "done"), got)
    }

    @Test
    fun workIsCancelledById() {
        val workManager = WorkManager.getInstance(app)
        // The one-hour delay keeps the work ENQUEUED, so it can only reach CANCELLED through the
        // dispatcher.
        val request = OneTimeWorkRequest.Builder(IdleWorker::class.java).setInitialDelay(1, TimeUnit.HOURS).build()
        // result.get() blocks until the enqueue is recorded, so the cancel that follows can find
        // the id.
        workManager.enqueue(request).result.get()
        // WorkManager runs it on its task executor, off the main thread.
        Thread(RunnableDispatcher(workManager as WorkManagerImpl, 3, request.id)).apply { start() }.join()
        assertEquals(WorkInfo.State.CANCELLED, workManager.getWorkInfoById(request.id).get()!!.state)
    }

    @Test
    fun theBackInvokerWatchesTheActivitysLifecycle() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).get()
        val dispatcher = activity.onBackPressedDispatcher
        // Observer count before the call; the dispatcher must add exactly one observer to the
        // activity's lifecycle.
        val before = (activity.lifecycle as androidx.lifecycle.LifecycleRegistry).observerCount
        RunnableDispatcher(activity, 4, dispatcher).run()
        assertEquals(before + 1, (activity.lifecycle as androidx.lifecycle.LifecycleRegistry).observerCount)
    }

    @Test
    fun rolloutsBecomeTheUserMetadatasState() {
        val metadata = UserMetadata()
        RunnableDispatcher(metadata, 5, listOf("rollout")).run()
        assertEquals(listOf("rollout"), metadata.rolloutsState)
    }

    @Test
    fun theUploadJobIsFinishedWithoutRetry() {
        val service = Robolectric.setupService(JobInfoSchedulerService::class.java)
        // A JobParameters made from an empty Parcel, enough for the shadow service to record the
        // finish.
        val params = android.os.Parcel.obtain().let { JobParameters.CREATOR.createFromParcel(it) }
        RunnableDispatcher(service, 6, params).run()
        assertTrue(shadowOf(service).isJobFinished)
        // false means the job was finished without asking to be rescheduled.
        assertEquals(false, shadowOf(service).isRescheduleNeeded)
    }

    @Test
    fun theProfileWriteIsPostedFiveToSixSecondsLater() {
        val looper = shadowOf(Looper.getMainLooper())
        // The posted task's due time minus this start gives the delay it was posted with. For
        // example, a task due at start + 5500 gives 5500.
        val start = android.os.SystemClock.uptimeMillis()
        RunnableDispatcher(Unit, 8, app).run()
        val delay = looper.nextScheduledTaskTime.toMillis() - start
        assertTrue("delay $delay", delay in 5000..6000)
        // Advances past the 6 second bound so the posted write runs within this test.
        looper.idleFor(6, TimeUnit.SECONDS)
    }

    @Test
    fun theGuardIsReleasedEvenWhenTheTaskFails() {
        var released = 0
        val failing = Runnable { throw IllegalStateException("task failed") }
        // The task's exception comes out of run(), yet the guard's release still runs exactly
        // once.
        val error = runCatching { RunnableDispatcher(failing, 9, ScopeGuard { released++ }).run() }.exceptionOrNull()
        assertEquals("task failed", error?.message)
        assertEquals(1, released)
    }
}
