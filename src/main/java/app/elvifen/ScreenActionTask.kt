/*
 * Bundles the back-press and dialog-confirm handlers of several cleaner screens into one function
 * object, and caseIndex picks the behaviour. The private constructor holds six untyped slots, and
 * each public constructor fills them in its own order, so invoke casts each slot back to the type
 * its case expects. Cases 0, 1, 2 and 5 close the preview, clear the selection or go back. Cases 3
 * and 4 check notification listener access. Any other case checks usage-stats access before
 * starting the battery flow. The caseIndex must match the constructor used, because the slots are
 * cast by position.
 */
@file:Suppress("UNCHECKED_CAST")

package app.elvifen

import app.actions.FileActions
import android.Manifest
import android.app.AppOpsManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Process
import android.provider.Settings
import android.text.TextUtils
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.ViewModel
import androidx.activity.result.ActivityResultLauncher
import com.google.android.gms.ads.nativead.NativeAd
import app.model.ImageInfo
import com.tordato.expressclean.ui.screens.battery.BatteryViewModel
import com.tordato.expressclean.ui.screens.elvifen.ElviFenViewModel
import com.tordato.expressclean.ui.screens.duplicates.DuplicatesViewModel
import com.tordato.expressclean.ui.screens.imagecompress.ImageCompressViewModel
import com.tordato.expressclean.ui.screens.notficationcleaner.NotificationCleanerViewModel
import com.tordato.expressclean.ui.screens.screenshots.ScreenshotsViewModel
import app.battery.startBattery

/**
 * The slot names follow the back-handling layout, and the other constructors reuse them. For
 * example, the notification constructor puts the selected screen in showFullscreen and the dialog
 * state in selectedSize.
 */
class ScreenActionTask private constructor(
    val caseIndex: Int,
    val showFullscreen: MutableState<*>,
    val selectedSize: MutableState<*>,
    val payload: Any,
    val itemList: Any,
    val viewModel: Any,
) : () -> Unit {

    // Back handling for the selectable file lists (cases 0, 1, 2 and 5)
    constructor(
        showFullscreen: MutableState<*>,
        selectedSize: MutableState<*>,
        onBack: () -> Unit,
        items: MutableState<*>,
        viewModel: ViewModel,
        caseIndex: Int,
    ) : this(caseIndex, showFullscreen, selectedSize, onBack, items, viewModel)

    // Permission dialog confirmation for the notification cleaner (case 4) and the battery screen (other cases)
    constructor(
        context: Context,
        launcher: ActivityResultLauncher<Intent>,
        dialogState: MutableState<*>,
        viewModel: ViewModel,
        nativeAd: MutableState<*>,
        caseIndex: Int,
    ) : this(caseIndex, dialogState, nativeAd, context, launcher, viewModel)

    // Notification permission confirmation before moving on to the selected screen
    constructor(
        context: Context,
        launcher: ActivityResultLauncher<Intent>,
        onNext: (Any?) -> Unit,
        selectedScreen: MutableState<*>,
        dialogState: MutableState<*>,
    ) : this(3, selectedScreen, dialogState, context, launcher, onNext)

    override fun invoke() {
        when (caseIndex) {
            0 -> {
                val fullscreen = showFullscreen as MutableState<Boolean>
                val size = selectedSize as State<Int>
                val onBack = payload as () -> Any?
                val items = itemList as State<List<ImageInfo>>
                val model = viewModel as ElviFenViewModel
                // The outcomes are tried in order: an open fullscreen preview is closed first, a
                // non-empty selection is cleared next, and only with nothing selected does back
                // leave. For example, with the preview hidden and selectedSize at 3, one press
                // deselects every item and a second press calls onBack.
                if (fullscreen.value) {
                    fullscreen.value = false
                } else if (size.value > 0) {
                    // Deselects by position through the view model, once for each item in the
                    // current list, so every index from 0 to the list size minus one is cleared
                    // whether or not it was selected.
                    items.value.forEachIndexed { index, _ ->
                        model.setSelected(index, false)
                    }
                } else {
                    onBack.invoke()
                }
            }
            // Same back handling as case 0, applied through the duplicates view model.
            1 -> {
                val fullscreen = showFullscreen as MutableState<Boolean>
                val size = selectedSize as State<Int>
                val onBack = payload as () -> Any?
                val items = itemList as State<List<ImageInfo>>
                val model = viewModel as DuplicatesViewModel
                if (fullscreen.value) {
                    fullscreen.value = false
                } else if (size.value > 0) {
                    items.value.forEachIndexed { index, _ ->
                        model.setSelected(index, false)
                    }
                } else {
                    onBack.invoke()
                }
            }
            // Same three-step back handling, applied through the image compress view model.
            2 -> {
                val fullscreen = showFullscreen as MutableState<Boolean>
                val size = selectedSize as State<Int>
                val onBack = payload as () -> Any?
                val items = itemList as State<List<ImageInfo>>
                val model = viewModel as ImageCompressViewModel
                if (fullscreen.value) {
                    fullscreen.value = false
                } else if (size.value > 0) {
                    items.value.forEachIndexed { index, _ ->
                        model.setSelected(index, false)
                    }
                } else {
                    onBack.invoke()
                }
            }
            // The slots come from the notification permission constructor: payload is the Context,
            // itemList the launcher, viewModel the onNext callback, showFullscreen the selected
            // screen and selectedSize the dialog flag.
            3 -> {
                val context = payload as Context
                val launcher = itemList as ActivityResultLauncher<Intent>
                val onNext = viewModel as (Any?) -> Unit
                val selectedScreen = showFullscreen as State<*>
                val showPermissionNotificationDialog = selectedSize as MutableState<Boolean>
                // Notification listener access is granted when the package appears in the enabled listeners
                val string = Settings.Secure.getString(context.contentResolver, "enabled_notification_listeners")
                val pkgName = context.packageName
                val flat = string
                // TextUtils.isEmpty is true for a null or empty setting, meaning no listener is
                // enabled, which leads to the same settings launch as a missing package.
                if (!TextUtils.isEmpty(flat)) {
                    // The match is a plain substring test on the setting's text, so any entry
                    // containing the package name counts as granted.
                    if (flat!!.contains(pkgName!!)) {
                        // onNext receives the screen held in the state at the moment of the press.
                        onNext(selectedScreen.value)
                        showPermissionNotificationDialog.value = false
                    } else {
                        launcher.launch(Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"))
                        // The dialog flag is cleared on every path, whether access was found or
                        // the settings screen was launched.
                        showPermissionNotificationDialog.value = false
                    }
                } else {
                    launcher.launch(Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"))
                    showPermissionNotificationDialog.value = false
                }
            }
            // The slots come from the permission-dialog constructor: showFullscreen holds the
            // dialog flag and selectedSize the native ad state.
            4 -> {
                val context = payload as Context
                val launcher = itemList as ActivityResultLauncher<Intent>
                val showPermissionNotificationDialog = showFullscreen as MutableState<Boolean>
                val model = viewModel as NotificationCleanerViewModel
                val nativeAd = selectedSize as MutableState<*>
                val string = Settings.Secure.getString(context.contentResolver, "enabled_notification_listeners")
                val pkgName = context.packageName
                val flat = string
                if (!TextUtils.isEmpty(flat)) {
                    if (flat!!.contains(pkgName!!)) {
                        // With access present, control passes to
                        // FileActions.onNotificationAccessGranted with the context, the view model
                        // and the ad state.
                        FileActions.onNotificationAccessGranted(context, model, nativeAd)
                        showPermissionNotificationDialog.value = false
                    } else {
                        launcher.launch(Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"))
                        showPermissionNotificationDialog.value = false
                    }
                } else {
                    launcher.launch(Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"))
                    showPermissionNotificationDialog.value = false
                }
            }
            // Same three-step back handling, applied through the screenshots view model.
            5 -> {
                val fullscreen = showFullscreen as MutableState<Boolean>
                val size = selectedSize as State<Int>
                val onBack = payload as () -> Any?
                val items = itemList as State<List<ImageInfo>>
                val model = viewModel as ScreenshotsViewModel
                if (fullscreen.value) {
                    fullscreen.value = false
                } else if (size.value > 0) {
                    items.value.forEachIndexed { index, _ ->
                        model.setSelected(index, false)
                    }
                } else {
                    onBack.invoke()
                }
            }
            else -> {
                // Any caseIndex outside 0 to 5 lands here, so it expects the permission-dialog
                // constructor's layout with a BatteryViewModel.
                val context = payload as Context
                val launcher = itemList as ActivityResultLauncher<Intent>
                val showPermissionBatteryDialog = showFullscreen as MutableState<Boolean>
                val model = viewModel as BatteryViewModel
                val nativeAdNew = selectedSize as MutableState<*>
                val appOps = context.applicationContext.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
                // Reads the usage-stats app-op mode for this app's own uid and package;
                // checkOpNoThrow returns a mode instead of throwing.
                val mode = appOps.checkOpNoThrow(
                    AppOpsManager.OPSTR_GET_USAGE_STATS,
                    Process.myUid(), context.applicationContext.packageName
                )
                // With the default mode the usage access is decided by the permission itself
                val granted = if (mode == AppOpsManager.MODE_DEFAULT) {
                    // For example, MODE_DEFAULT with PACKAGE_USAGE_STATS granted gives true, while
                    // MODE_IGNORED gives false whatever the permission says.
                    context.applicationContext.checkCallingOrSelfPermission(Manifest.permission.PACKAGE_USAGE_STATS) ==
                            PackageManager.PERMISSION_GRANTED
                } else {
                    mode == AppOpsManager.MODE_ALLOWED
                }
                // When usage access is missing, the settings screen opens and startBattery does not run
                // for this press.
                if (granted) {
                    // The ad state is cast to a holder of a nullable NativeAd, the type
                    // startBattery takes.
                    startBattery(context, model, nativeAdNew as MutableState<NativeAd?>)
                } else {
                    launcher.launch(Intent("android.settings.USAGE_ACCESS_SETTINGS"))
                }
                // The battery dialog closes after either outcome, including when the settings
                // screen was launched instead.
                showPermissionBatteryDialog.value = false
            }
        }
    }
}
