/*
 * Exposes private fields of WorkManager's WorkForegroundUpdater and Processor as extension
 * properties that are read and written through reflection. Every access looks the field up again
 * by name and makes it accessible first, so nothing is cached between calls.
 */
package app.elvifen

import android.content.Context
import android.os.PowerManager
import androidx.work.impl.Processor
import androidx.work.impl.WorkerWrapper
import androidx.work.impl.foreground.ForegroundProcessor
import androidx.work.impl.model.WorkSpecDao
import androidx.work.impl.utils.WorkForegroundUpdater

// WorkManager's own fields that ScreenActionLambda kind 12 reads, under their names without the m.
private fun field(owner: Class<*>, name: String) = owner.getDeclaredField(name).apply { isAccessible = true }

internal val WorkForegroundUpdater.workSpecDao: WorkSpecDao
    get() = field(WorkForegroundUpdater::class.java, "mWorkSpecDao").get(this) as WorkSpecDao
internal val WorkForegroundUpdater.foregroundProcessor: ForegroundProcessor
    get() = field(WorkForegroundUpdater::class.java, "mForegroundProcessor").get(this) as ForegroundProcessor

/**
 * The !! throws a NullPointerException if the field holds null, so callers never receive a null
 * lock.
 */
internal val Processor.lock: Any get() = field(Processor::class.java, "mLock").get(this)!!
/**
 * Reflection returns the Processor's own map object, so changes made through this property reach
 * the Processor's state.
 */
@Suppress("UNCHECKED_CAST")
internal val Processor.enqueuedWorkMap: MutableMap<String, WorkerWrapper>
    get() = field(Processor::class.java, "mEnqueuedWorkMap").get(this) as MutableMap<String, WorkerWrapper>
@Suppress("UNCHECKED_CAST")
internal val Processor.foregroundWorkMap: MutableMap<String, WorkerWrapper>
    get() = field(Processor::class.java, "mForegroundWorkMap").get(this) as MutableMap<String, WorkerWrapper>
/**
 * The setter writes the field directly, and assigning null clears the Processor's wake lock
 * reference.
 */
internal var Processor.foregroundLock: PowerManager.WakeLock?
    get() = field(Processor::class.java, "mForegroundLock").get(this) as PowerManager.WakeLock?
    set(value) = field(Processor::class.java, "mForegroundLock").set(this, value)
internal val Processor.appContext: Context get() = field(Processor::class.java, "mAppContext").get(this) as Context

