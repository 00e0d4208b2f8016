/*
 * Packs one of fourteen screen actions into a single no-argument function object. kind picks the
 * branch when invoke runs, and the four untyped slots hold that branch's inputs, which are cast
 * back on use. Most branches gate a feature behind a permission: all-files access for scans, usage
 * access for battery, and notification-listener access for notification features. When access is
 * missing they launch a request through the held launcher or raise a dialog flag. The remaining
 * branches store a language choice, forward a subscription offer, clear video selection, or move a
 * WorkManager job into the foreground. Each constructor puts its arguments into the slots that its
 * branches read.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.elvifen

import androidx.compose.runtime.State
import androidx.compose.runtime.MutableState
import android.Manifest
import android.app.AppOpsManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import android.os.Process
import android.provider.Settings
import android.text.TextUtils
import androidx.work.impl.foreground.SystemForegroundService
import helpers.ActionHelper
import app.billing.OfferItem
import app.actions.FileActions
import app.model.ImageInfo
import app.model.Languages
import app.ui.helpers.ComposeHelpers
import routes.Battery
import androidx.work.impl.model.generationalId
import app.ui.util.JunkComposables
import com.tordato.expressclean.ui.screens.battery.BatteryViewModel
import com.tordato.expressclean.ui.screens.elvifen.ElviFenViewModel
import com.tordato.expressclean.ui.screens.duplicates.DuplicatesViewModel
import com.tordato.expressclean.ui.screens.imagecompress.ImageCompressViewModel
import com.tordato.expressclean.ui.screens.junk.JunkViewModel
import com.tordato.expressclean.ui.screens.notficationcleaner.NotificationCleanerViewModel
import com.tordato.expressclean.ui.screens.screenshots.ScreenshotsViewModel
import com.tordato.expressclean.ui.screens.prinotix.PrinoTixViewModel
import com.tordato.expressclean.ui.screens.videocompress.VideoCompressViewModel
import com.google.android.gms.ads.nativead.NativeAd
import app.battery.startBattery
import androidx.work.impl.utils.WorkForegroundUpdater
import androidx.activity.result.ActivityResultLauncher
import java.util.UUID

class ScreenActionLambda : () -> Any? {
    /**
     * Selects the branch in invoke. Values 0 to 12 each have their own branch, and every other
     * value, negatives included, falls to the last branch.
     */
    @JvmField val kind: Int
    /**
     * The slots are typed Any? so that one class can serve every branch. A slot holding the wrong
     * type is only detected as a ClassCastException when invoke runs, not at construction.
     */
    @JvmField val state: Any?
    @JvmField val first: Any?
    @JvmField val second: Any?
    @JvmField val third: Any?

    constructor(kind: Int, state: MutableState<*>, first: Any?, second: Any?, third: Any?) {
        // Each argument goes into the slot of the same name. Branches 7, 9 and 10 cast state to a
        // MutableState, which matches this shape.
        this.kind = kind
        this.state = state
        this.first = first
        this.second = second
        this.third = third
    }

    /**
     * Always produces kind 12 and lays the slots out the way that branch reads them: updater in
     * first, context in second, the id in third and the foreground info in state.
     */
    constructor(updater: WorkForegroundUpdater, workSpecId: UUID, foregroundInfo: androidx.work.ForegroundInfo, context: Context) {
        kind = 12
        first = updater
        third = workSpecId
        state = foregroundInfo
        second = context
    }

    /**
     * Layout read by branch 5 and by the final branch: the view model in first, the native ad
     * state in third and the dialog flag in state.
     */
    constructor(context: Context, dialogState: MutableState<*>, viewModel: androidx.lifecycle.ViewModel, nativeAd: MutableState<*>, kind: Int) {
        this.kind = kind
        second = context
        state = dialogState
        first = viewModel
        third = nativeAd
    }

    /**
     * Layout read by branches 4 and 8: the launcher in first, with third holding the navigation
     * callback or view model that the branch needs.
     */
    constructor(context: Context, launcher: ActivityResultLauncher<*>, extra: Any?, state: MutableState<*>, kind: Int) {
        this.kind = kind
        second = context
        first = launcher
        third = extra
        this.state = state
    }

    /**
     * Layout read by the storage-gated branches 0 to 3, 6 and 11: the launcher in first, the view
     * model in third and the native ad state in state.
     */
    constructor(launcher: ActivityResultLauncher<*>, context: Context, viewModel: androidx.lifecycle.ViewModel, nativeAd: MutableState<*>, kind: Int) {
        this.kind = kind
        first = launcher
        second = context
        third = viewModel
        state = nativeAd
    }

    override fun invoke(): Any? {
        // Every branch yields Unit except branch 12, which yields null after sending its service
        // intent.
        return when (kind) {
            0 -> {
                val standardPermissionsLauncher = first as ActivityResultLauncher<Array<String>>
                val context = second as Context
                val viewModel = third as ElviFenViewModel
                val nativeAd = state as MutableState<NativeAd?>
                // On Android 11 and later, all-files access is checked first. If it is held, the
                // feature starts at once; otherwise media and storage permissions are requested,
                // and what follows is left to the launcher's registered result callback.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    if (Environment.isExternalStorageManager()) {
                        FileActions.startElviFen(context, viewModel, nativeAd)
                    } else {
                        standardPermissionsLauncher.launch(arrayOf(
                            Manifest.permission.READ_MEDIA_IMAGES,
                            Manifest.permission.READ_MEDIA_VIDEO,
                            Manifest.permission.READ_MEDIA_AUDIO,
                            Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        ))
                    }
                } else {
                    // Before Android 11 only the read and write storage permissions are requested.
                    // The feature is never started directly on this path, even when those
                    // permissions are already granted.
                    standardPermissionsLauncher.launch(arrayOf(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ))
                }
                Unit
            }
            // Same storage gate as branch 0, starting the duplicates feature instead.
            1 -> {
                val standardPermissionsLauncher = first as ActivityResultLauncher<Array<String>>
                val context = second as Context
                val viewModel = third as DuplicatesViewModel
                val nativeAd = state as MutableState<NativeAd?>
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    if (Environment.isExternalStorageManager()) {
                        ActionHelper.startDuplicates(context, viewModel, nativeAd)
                    } else {
                        standardPermissionsLauncher.launch(arrayOf(
                            Manifest.permission.READ_MEDIA_IMAGES,
                            Manifest.permission.READ_MEDIA_VIDEO,
                            Manifest.permission.READ_MEDIA_AUDIO,
                            Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        ))
                    }
                } else {
                    standardPermissionsLauncher.launch(arrayOf(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ))
                }
                Unit
            }
            // Same storage gate, starting image compression with the shared native ad state.
            2 -> {
                val standardPermissionsLauncher = first as ActivityResultLauncher<Array<String>>
                val context = second as Context
                val viewModel = third as ImageCompressViewModel
                val nativeAd = state as MutableState<NativeAd?>
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    if (Environment.isExternalStorageManager()) {
                        startImageCompress(context, viewModel, nativeAd)
                    } else {
                        standardPermissionsLauncher.launch(arrayOf(
                            Manifest.permission.READ_MEDIA_IMAGES,
                            Manifest.permission.READ_MEDIA_VIDEO,
                            Manifest.permission.READ_MEDIA_AUDIO,
                            Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        ))
                    }
                } else {
                    standardPermissionsLauncher.launch(arrayOf(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ))
                }
                Unit
            }
            // Same storage gate, starting the junk feature.
            3 -> {
                val standardPermissionsLauncher = first as ActivityResultLauncher<Array<String>>
                val context = second as Context
                val viewModel = third as JunkViewModel
                val nativeAd = state as MutableState<NativeAd?>
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    if (Environment.isExternalStorageManager()) {
                        JunkComposables.onJunkStarted(context, viewModel, nativeAd)
                    } else {
                        standardPermissionsLauncher.launch(arrayOf(
                            Manifest.permission.READ_MEDIA_IMAGES,
                            Manifest.permission.READ_MEDIA_VIDEO,
                            Manifest.permission.READ_MEDIA_AUDIO,
                            Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        ))
                    }
                } else {
                    standardPermissionsLauncher.launch(arrayOf(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ))
                }
                Unit
            }
            4 -> {
                val context = second as Context
                val usagePermissionForResult = first as ActivityResultLauncher<Intent>
                val onNext = third as (Any?) -> Unit
                val showPermissionBatteryDialog = state as MutableState<Boolean>
                // Usage access is an app-op. When its mode is MODE_DEFAULT, the answer falls back
                // to the PACKAGE_USAGE_STATS permission check. Any other mode counts as granted
                // only when it equals MODE_ALLOWED, so MODE_IGNORED or MODE_ERRORED both mean
                // denied.
                val appOps = context.applicationContext.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
                val mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.applicationContext.packageName)
                val granted = if (mode == AppOpsManager.MODE_DEFAULT) {
                    context.applicationContext.checkCallingOrSelfPermission(Manifest.permission.PACKAGE_USAGE_STATS) == PackageManager.PERMISSION_GRANTED
                } else {
                    mode == AppOpsManager.MODE_ALLOWED
                }
                if (granted) {
                    // When access is granted, onNext receives the Battery route object. When it is
                    // not, the usage access settings screen is opened through the launcher, whose
                    // result callback decides what happens next.
                    onNext(Battery)
                } else {
                    usagePermissionForResult.launch(Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS))
                }
                // The dialog flag is cleared on both outcomes, after the navigation call or the
                // settings launch.
                showPermissionBatteryDialog.value = false
                Unit
            }
            5 -> {
                val context = second as Context
                val showPermissionNotificationDialog = state as MutableState<Boolean>
                val viewModel = first as NotificationCleanerViewModel
                val nativeAd = third as MutableState<NativeAd?>
                // The secure setting lists every enabled notification listener in one string. A
                // null or empty value means none are enabled, so the dialog flag is raised.
                val enabledListeners =
                    Settings.Secure.getString(context.contentResolver, "enabled_notification_listeners")
                val myPackage = context.packageName
                if (!TextUtils.isEmpty(enabledListeners)) {
                    // A plain substring test on the package name: the check passes if any part of
                    // the listener string contains it.
                    if (enabledListeners!!.contains(myPackage!!)) {
                        FileActions.startNotificationCleaner(context, viewModel, nativeAd)
                    } else {
                        // Without listener access the cleaner is not started. Raising the flag is
                        // the only effect of this branch.
                        showPermissionNotificationDialog.value = true
                    }
                } else {
                    showPermissionNotificationDialog.value = true
                }
                Unit
            }
            // Same storage gate, starting the screenshots feature.
            6 -> {
                val standardPermissionsLauncher = first as ActivityResultLauncher<Array<String>>
                val context = second as Context
                val viewModel = third as ScreenshotsViewModel
                val nativeAd = state as MutableState<NativeAd?>
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    if (Environment.isExternalStorageManager()) {
                        FileActions.startScreenshots(context, viewModel, nativeAd)
                    } else {
                        standardPermissionsLauncher.launch(arrayOf(
                            Manifest.permission.READ_MEDIA_IMAGES,
                            Manifest.permission.READ_MEDIA_VIDEO,
                            Manifest.permission.READ_MEDIA_AUDIO,
                            Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        ))
                    }
                } else {
                    standardPermissionsLauncher.launch(arrayOf(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ))
                }
                Unit
            }
            7 -> {
                val selectedLanguage = state as MutableState<String>
                val lang = first as Languages
                val context = second as Context
                val changeLocale = third as (String) -> Unit
                val code = lang.code
                // The language code is stored in three places in order. It goes first into the
                // Compose state for the UI, then into private preferences under the Languages key
                // so it persists, and last it is passed to changeLocale.
                selectedLanguage.value = code
                // apply() updates the in-memory preferences at once and writes to disk in the
                // background, so changeLocale does not wait for the disk write.
                context.getSharedPreferences("com.tordato.Language", Context.MODE_PRIVATE)
                    .edit()
                    .putString("Languages", code)
                    .apply()
                changeLocale(code)
                Unit
            }
            8 -> {
                val context = second as Context
                val notificationPermissionForResult = first as ActivityResultLauncher<Intent>
                val viewModel = third as PrinoTixViewModel
                val showPermissionNotificationDialog = state as MutableState<Boolean>

                val enabledListeners =
                    Settings.Secure.getString(context.contentResolver, "enabled_notification_listeners")
                val myPackage = context.packageName
                // Unlike branch 5, granted access here starts an app scan, and denied access opens
                // the notification listener settings. The dialog flag ends false on both paths.
                if (!TextUtils.isEmpty(enabledListeners) && enabledListeners!!.contains(myPackage!!)) {
                    viewModel.scanApps(context)
                    showPermissionNotificationDialog.value = false
                } else {
                    notificationPermissionForResult.launch(Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS))
                    showPermissionNotificationDialog.value = false
                }
                Unit
            }
            9 -> {
                val selectedPlatform = state as MutableState<*>
                val yearlyOffer = first as MutableState<*>
                val monthlyOffer = second as MutableState<*>
                val onSubscribeClick = third as (OfferItem) -> Unit
                // Only a selection equal to "YEAR" picks the yearly offer; any other value, null
                // included, picks the monthly one. If the chosen offer state still holds null, the
                // click does nothing.
                val offer = (if (selectedPlatform.value == "YEAR") yearlyOffer.value else monthlyOffer.value) as OfferItem?
                offer?.let { onSubscribeClick(it) }
                Unit
            }
            10 -> {
                val size = state as MutableState<Int>
                val onBack = first as () -> Unit
                val listOfVideos = second as State<List<ImageInfo>>
                val viewModel = third as VideoCompressViewModel
                // While any item is selected (size above zero), back clears the selection instead
                // of leaving. For example, with size 2 and five videos, setSelected(index, false)
                // runs for indices 0 to 4 and onBack is not called.
                if (size.value > 0) {
                    listOfVideos.value.forEachIndexed { index, _ ->
                        viewModel.setSelected(index, false)
                    }
                } else {
                    onBack()
                }
                Unit
            }
            11 -> {
                val standardPermissionsLauncher = first as ActivityResultLauncher<Array<String>>
                val context = second as Context
                val viewModel = third as VideoCompressViewModel
                val nativeAd = state as MutableState<NativeAd?>
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    if (Environment.isExternalStorageManager()) {
                        // Same storage gate; with access granted, this branch goes through
                        // loadVideoCompressAds rather than a start call.
                        ComposeHelpers.loadVideoCompressAds(context, viewModel, nativeAd)
                    } else {
                        standardPermissionsLauncher.launch(arrayOf(
                            Manifest.permission.READ_MEDIA_IMAGES,
                            Manifest.permission.READ_MEDIA_VIDEO,
                            Manifest.permission.READ_MEDIA_AUDIO,
                            Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        ))
                    }
                } else {
                    standardPermissionsLauncher.launch(arrayOf(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ))
                }
                Unit
            }
            12 -> {
                val updater = first as WorkForegroundUpdater
                val workSpecId = third as UUID
                val foregroundInfo = state as androidx.work.ForegroundInfo
                val context = second as Context
                val workSpecDao = updater.workSpecDao
                val workSpecIdStr = workSpecId.toString()
                // The spec is looked up by the string form of the UUID, and that same string is
                // the key in both processor maps below.
                val workSpec = workSpecDao.getWorkSpec(workSpecIdStr)

                // Throws when the work spec id is unknown or when the work has finished.
                // The message text is what a caller of setForegroundAsync sees.
                if (workSpec == null || workSpec.state.isFinished) {
                    throw IllegalStateException("Calls to setForegroundAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result.")
                }
                val processor = updater.foregroundProcessor as androidx.work.impl.Processor
                // The job is taken out of the enqueued work map and put into the foreground work
                // map while holding the processor's lock. Any other holder of that lock therefore
                // never sees the job in both maps or in neither.
                synchronized(processor.lock) {
                    androidx.work.Logger.get().info(androidx.work.Logger.tagWithPrefix("Processor"), "Moving WorkSpec (" + workSpecIdStr + ") to the foreground")
                    // remove hands back the job only if it is still in the enqueued map. Otherwise
                    // job is null and nothing else in the block runs, but the notify intent below
                    // is still sent.
                    val job = processor.enqueuedWorkMap.remove(workSpecIdStr)
                    if (job != null) {
                        // The "ProcessorForegroundLck" object is created and acquired only while
                        // the processor's foreground lock is null. Repeated moves therefore acquire
                        // it once.
                        if (processor.foregroundLock == null) {
                            // The wake lock is created from the processor's application context
                            // and stays stored in foregroundLock after it is acquired.
                            val wakeLock = androidx.work.impl.utils.newWakeLock(processor.appContext, "ProcessorForegroundLck")
                            processor.foregroundLock = wakeLock
                            wakeLock.acquire()
                        }
                        // The same job object is now held under the same id in the foreground map.
                        processor.foregroundWorkMap[workSpecIdStr] = job
                        // The start intent carries the job spec's generational id and the
                        // foreground info. ContextCompat.startForegroundService picks
                        // startForegroundService or startService according to the platform level.
                        val service = androidx.work.impl.foreground.SystemForegroundDispatcher.createStartForegroundIntent(processor.appContext, job.workSpec.generationalId(), foregroundInfo)
                        androidx.core.content.ContextCompat.startForegroundService(processor.appContext, service)
                    }
                }
                // The generational id comes from the looked-up spec rather than from the job, so
                // it exists even when no job was moved.
                val workGenerationalId = workSpec.generationalId()
                val str = androidx.work.Logger.tagWithPrefix("SystemFgDispatcher")
                // The extras carry foregroundInfo's notification id, service type and notification
                // plus both parts of the generational id, under fixed key names.
                val intent = Intent(context, SystemForegroundService::class.java).apply {
                    action = "ACTION_NOTIFY"
                    putExtra("KEY_NOTIFICATION_ID", foregroundInfo.notificationId)
                    putExtra("KEY_FOREGROUND_SERVICE_TYPE", foregroundInfo.foregroundServiceType)
                    putExtra("KEY_NOTIFICATION", foregroundInfo.notification)
                    putExtra("KEY_WORKSPEC_ID", workGenerationalId.workSpecId)
                    putExtra("KEY_GENERATION", workGenerationalId.generation)
                }
                // This intent is sent after the lock is released, whether or not a job was moved,
                // and it targets SystemForegroundService directly through startService.
                context.startService(intent)
                null
            }
            else -> {
                // Same usage-access check as branch 4. Here a grant loads the battery screen
                // through startBattery, and a denial only raises the dialog without opening settings.
                val context = second as Context
                val showPermissionBatteryDialog = state as MutableState<Boolean>
                val viewModel = first as BatteryViewModel
                val nativeAd = third as MutableState<NativeAd?>
                val appOps = context.applicationContext.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
                val mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.applicationContext.packageName)
                val granted = if (mode == AppOpsManager.MODE_DEFAULT) {
                    context.applicationContext.checkCallingOrSelfPermission(Manifest.permission.PACKAGE_USAGE_STATS) == PackageManager.PERMISSION_GRANTED
                } else {
                    mode == AppOpsManager.MODE_ALLOWED
                }
                if (granted) {
                    startBattery(context, viewModel, nativeAd)
                } else {
                    showPermissionBatteryDialog.value = true
                }
                Unit
            }
        }
    }
}
