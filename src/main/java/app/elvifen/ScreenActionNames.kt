package app.elvifen

import android.app.Notification
import android.content.Context
import android.os.PowerManager
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.MutableState
import androidx.work.ForegroundInfo
import androidx.work.impl.Processor
import androidx.work.impl.WorkerWrapper
import androidx.work.impl.foreground.ForegroundProcessor
import androidx.work.impl.model.WorkGenerationalId
import androidx.work.impl.model.WorkSpec
import androidx.work.impl.model.WorkSpecDao
import androidx.work.impl.utils.WorkForegroundUpdater
import app.actions.FileActions
import com.tordato.expressclean.ui.screens.duplicates.DuplicatesViewModel
import com.tordato.expressclean.ui.screens.elvifen.ElviFenViewModel
import com.tordato.expressclean.ui.screens.notficationcleaner.NotificationCleanerViewModel
import com.tordato.expressclean.ui.screens.screenshots.ScreenshotsViewModel
import helpers.ActionHelper

// The names ScreenActionLambda and UiActionLambda call, each on the real class that does the job.

/** ActivityResultLauncher.launch under the name the screen actions call. */
fun <I> ActivityResultLauncher<I>.E(input: I) = launch(input)

/** The feature starts, under the names the permission gates call (same jobs as FileActions' own). */
fun FileActions.loadElviFenAds(context: Context, viewModel: ElviFenViewModel, nativeAd: MutableState<*>) =
    startElviFen(context, viewModel, nativeAd)

fun FileActions.loadScreenshotsAds(context: Context, viewModel: ScreenshotsViewModel, nativeAd: MutableState<*>) =
    startScreenshots(context, viewModel, nativeAd)

fun FileActions.loadNotificationCleanerAds(context: Context, viewModel: NotificationCleanerViewModel, nativeAd: MutableState<*>) =
    startNotificationCleaner(context, viewModel, nativeAd)

fun ActionHelper.loadDuplicatesAds(context: Context, viewModel: DuplicatesViewModel, nativeAd: MutableState<*>) =
    startDuplicates(context, viewModel, nativeAd)

// WorkManager's own fields and members, under the names ScreenActionLambda kind 12 reads.
private fun field(owner: Class<*>, name: String) = owner.getDeclaredField(name).apply { isAccessible = true }

internal val WorkForegroundUpdater.c: WorkSpecDao
    get() = field(WorkForegroundUpdater::class.java, "mWorkSpecDao").get(this) as WorkSpecDao
internal val WorkForegroundUpdater.b: ForegroundProcessor
    get() = field(WorkForegroundUpdater::class.java, "mForegroundProcessor").get(this) as ForegroundProcessor

internal fun WorkSpecDao.h(id: String): WorkSpec? = getWorkSpec(id)

internal val Processor.k: Any get() = field(Processor::class.java, "mLock").get(this)!!
@Suppress("UNCHECKED_CAST")
internal val Processor.g: MutableMap<String, WorkerWrapper>
    get() = field(Processor::class.java, "mEnqueuedWorkMap").get(this) as MutableMap<String, WorkerWrapper>
@Suppress("UNCHECKED_CAST")
internal val Processor.f: MutableMap<String, WorkerWrapper>
    get() = field(Processor::class.java, "mForegroundWorkMap").get(this) as MutableMap<String, WorkerWrapper>
internal var Processor.a: PowerManager.WakeLock?
    get() = field(Processor::class.java, "mForegroundLock").get(this) as PowerManager.WakeLock?
    set(value) = field(Processor::class.java, "mForegroundLock").set(this, value)
internal val Processor.b: Context get() = field(Processor::class.java, "mAppContext").get(this) as Context

internal val ForegroundInfo.a: Int get() = notificationId
internal val ForegroundInfo.b: Int get() = foregroundServiceType
internal val ForegroundInfo.c: Notification get() = notification

internal val WorkGenerationalId.a: String get() = workSpecId
internal val WorkGenerationalId.b: Int get() = generation
