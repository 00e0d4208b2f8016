/*
 * Routes callbacks from several cleaner screens through one Function1, where the integer kind
 * picks a branch in invoke. Each instance stores three captured values, set by one of four
 * constructors. invoke casts these values back to the types its branch expects, so a kind paired
 * with values of other types throws ClassCastException on its first call. The branches fall into a
 * few groups: select-all toggles that push one boolean into every list index, single-item checkbox
 * toggles, permission or activity results that start a screen's work, a lazy-list builder for the
 * notification screen, and lifecycle handling for the main activity.
 */
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.elvifen

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import android.content.Context
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.actions.FileActions
import helpers.ActionHelper
import app.model.ImageInfo
import app.inject.MainActivityCallback
import app.inject.ResumeAction
import app.notifications.NotificationCleanerList
import app.ui.helpers.ComposeHelpers
import app.ui.util.JunkComposables
import ads.SettingsHelper
import com.tordato.expressclean.MainActivity
import com.tordato.expressclean.ui.screens.battery.BatteryViewModel
import com.tordato.expressclean.ui.screens.elvifen.ElviFenViewModel
import com.tordato.expressclean.ui.screens.duplicates.DuplicatesViewModel
import com.tordato.expressclean.ui.screens.imagecompress.ImageCompressViewModel
import com.tordato.expressclean.ui.screens.junk.JunkViewModel
import com.tordato.expressclean.ui.screens.notficationcleaner.NotificationCleanerViewModel
import com.tordato.expressclean.ui.screens.screenshots.ScreenshotsViewModel
import com.tordato.expressclean.ui.screens.videocompress.VideoCompressViewModel
import androidx.activity.result.ActivityResult
import kotlinx.coroutines.launch
import app.imagecompress.itemContent
import app.battery.startBattery
import com.google.android.gms.ads.nativead.NativeAd
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.foundation.lazy.LazyListInterval
import androidx.compose.foundation.lazy.LazyListIntervalContent

// One handler for many screens; [kind] selects which action runs and how the captured values are read.
class ScreenActionHandler : Function1<Any?, Unit> {
    /**
     * Selects the branch in invoke. Values 0 to 17 each have their own branch, and any other value
     * falls through to the battery branch at the end.
     */
    val kind: Int
    /**
     * The meaning of the three captured slots changes with kind. For example, kind 2 reads
     * captured2 as a Context and captured3 as an ElviFenViewModel, while kind 0 reads captured2 as
     * a list State.
     */
    val captured1: Any?
    val captured2: Any?
    val captured3: Any?

    constructor(
        captured1: MutableState<*>,
        captured2: androidx.lifecycle.ViewModel,
        captured3: MutableState<*>,
        kind: Int
    ) {
        // This layout stores a view model in captured2 and a state in captured3, the order that
        // kinds 4, 7 and 13 read back.
        this.kind = kind
        this.captured1 = captured1
        this.captured2 = captured2
        this.captured3 = captured3
    }

    constructor(
        captured1: MutableState<*>,
        captured3: ElviFenViewModel,
        captured2: MutableState<*>
    ) {
        // Kind is fixed at 1, with the view model in captured3 and the index state in captured2,
        // which is the order branch 1 reads.
        this.kind = 1
        this.captured1 = captured1
        this.captured3 = captured3
        this.captured2 = captured2
    }

    constructor(
        captured2: MainActivity,
        captured1: MutableState<*>,
        captured3: MutableState<*>
    ) {
        // Fixed to the lifecycle branch: captured2 holds the activity, captured1 the init flag and
        // captured3 the display flag.
        this.kind = 17
        this.captured2 = captured2
        this.captured1 = captured1
        this.captured3 = captured3
    }

    constructor(
        captured2: Any?,
        captured3: androidx.lifecycle.ViewModel,
        captured1: Any?,
        kind: Int
    ) {
        // This layout stores the view model in captured3, as the select-all, permission, list and
        // result branches expect. captured1 and captured2 are untyped so that a Context or a State
        // can be passed.
        this.kind = kind
        this.captured2 = captured2
        this.captured3 = captured3
        this.captured1 = captured1
    }

    override fun invoke(input: Any?) {
        // Every branch first casts input, so an input of the wrong type throws before any state is
        // changed.
        when (kind) {
            0 -> {
                // The boolean from the checkbox callback is only type-checked; the new selection
                // is derived from the counts below instead.
                input as Boolean
                val listOfFiles = captured2 as State<*>
                val model = captured3 as ElviFenViewModel
                // If selectedSize equals the list size, every index is set unselected; otherwise
                // every index is selected. For example, 3 of 5 selected sets all five to true, and
                // 5 of 5 sets all five to false. Both values are read again for each index.
                val selectedSize = captured1 as MutableState<*>
                (listOfFiles.value as List<ImageInfo>).forEachIndexed { i, _ ->
                    model.setSelected(i, (selectedSize.value as Number).toInt() != (listOfFiles.value as List<*>).size)
                }
            }
            1 -> {
                input as Boolean
                val imageIsChecked = captured1 as MutableState<Boolean>
                val model = captured3 as ElviFenViewModel
                val imageIndex = captured2 as MutableState<*>
                // The local checkbox state is flipped and the model toggles the same index, so the
                // two stay in step only if they agreed beforehand.
                imageIsChecked.value = !imageIsChecked.value
                model.toggleSelection((imageIndex.value as Number).toInt())
            }
            2 -> {
                val permissions = input as Map<*, *>
                val context = captured2 as Context
                val model = captured3 as ElviFenViewModel
                val nativeAd = captured1 as MutableState<*>
                // Keeps only the entries whose result is true, preserving the order in which they
                // were requested.
                val destination = LinkedHashMap<Any?, Any?>()
                for (element in permissions.entries) {
                    if (element.value as Boolean) {
                        destination.put(element.key, element.value)
                    }
                }
                // The scan starts when at least one permission was granted. For example, {read:
                // true, write: false} leaves one entry and starts it, while an all-false or empty
                // map starts nothing.
                if (destination.size > 0) {
                    FileActions.startElviFen(context, model, nativeAd)
                }
            }
            3 -> {
                input as Boolean
                val listOfDuplicates = captured2 as State<*>
                val model = captured3 as DuplicatesViewModel
                val selectedSize = captured1 as MutableState<*>
                (listOfDuplicates.value as List<ImageInfo>).forEachIndexed { i, _ ->
                    val selectedCount = (selectedSize.value as Number).toInt()
                    // Only non-null entries count towards the full selection.
                    val mutableCollection = (listOfDuplicates.value as Iterable<ImageInfo?>).filter { it != null }
                    // Only non-null entries are counted. With [a, null, b] and selectedSize 2,
                    // every index, including the null slot, is set to false. The filtered list is
                    // rebuilt on each iteration.
                    model.setSelected(i, selectedCount != mutableCollection.size)
                }
            }
            4 -> {
                input as Boolean
                val imageIsChecked = captured1 as MutableState<Boolean>
                // Here the model comes from captured2 and the index from captured3, the reverse of
                // branch 1.
                val model = captured2 as DuplicatesViewModel
                val imageIndex = captured3 as MutableState<*>
                imageIsChecked.value = !imageIsChecked.value
                model.toggleSelection((imageIndex.value as Number).toInt())
            }
            5 -> {
                val permissions = input as Map<*, *>
                val context = captured2 as Context
                val model = captured3 as DuplicatesViewModel
                // The ad slot is passed through untouched so the started screen can fill or read
                // it.
                val nativeAd = captured1 as MutableState<*>
                val destination = LinkedHashMap<Any?, Any?>()
                for (element in permissions.entries) {
                    if (element.value as Boolean) {
                        destination.put(element.key, element.value)
                    }
                }
                if (destination.size > 0) {
                    ActionHelper.startDuplicates(context, model, nativeAd)
                }
            }
            6 -> {
                input as Boolean
                val listOfImages = captured2 as State<*>
                val model = captured3 as ImageCompressViewModel
                val selectedSize = captured1 as MutableState<*>
                (listOfImages.value as List<ImageInfo>).forEachIndexed { i, _ ->
                    model.setSelected(i, (selectedSize.value as Number).toInt() != (listOfImages.value as List<*>).size)
                }
            }
            7 -> {
                input as Boolean
                val imageIsChecked = captured1 as MutableState<Boolean>
                val model = captured2 as ImageCompressViewModel
                val imageIndex = captured3 as MutableState<*>
                imageIsChecked.value = !imageIsChecked.value
                model.toggleSelection((imageIndex.value as Number).toInt())
            }
            8 -> {
                val permissions = input as Map<*, *>
                val context = captured2 as Context
                val model = captured3 as ImageCompressViewModel
                val nativeAd = captured1 as MutableState<*>
                val destination = LinkedHashMap<Any?, Any?>()
                for (element in permissions.entries) {
                    if (element.value as Boolean) {
                        destination.put(element.key, element.value)
                    }
                }
                if (destination.size > 0) {
                    startImageCompress(context, model, nativeAd)
                }
            }
            9 -> {
                val permissions = input as Map<*, *>
                val context = captured2 as Context
                val model = captured3 as JunkViewModel
                val nativeAd = captured1 as MutableState<*>
                val destination = LinkedHashMap<Any?, Any?>()
                for (element in permissions.entries) {
                    if (element.value as Boolean) {
                        destination.put(element.key, element.value)
                    }
                }
                if (destination.size > 0) {
                    // The ad slot is cast to a nullable NativeAd state to match the callee; this
                    // generic cast is not checked at runtime.
                    JunkComposables.onJunkStarted(context, model, nativeAd as MutableState<NativeAd?>)
                }
            }
            10 -> {
                // Receives the LazyColumn content and appends one interval that covers every app
                // in the list.
                val lazyColumn = input as LazyListIntervalContent
                val listOfApps = captured2 as State<*>
                val model = captured3 as NotificationCleanerViewModel
                val context = captured1 as Context
                val list = listOfApps.value as List<*>
                // The count is taken from the list held at this moment, so the interval length
                // stays fixed until this lambda runs again.
                val count = list.size
                val itemType = ListIndexAccessor(list, 4)
                // NotificationCleanerList holds the list, model and context and serves as the body
                // rendered for each row.
                val result = NotificationCleanerList(list, model, context)
                val itemContent = ComposableLambdaImpl(-1091073711, true, result).itemContent()
                val lazyItem = LazyListInterval(null, itemType, itemContent)
                // Adding the interval registers count items whose content and type come from the
                // objects built above.
                lazyColumn.intervals.addInterval(count, lazyItem)
            }
            11 -> {
                input as ActivityResult
                val context = captured2 as Context
                val model = captured3 as NotificationCleanerViewModel
                val nativeAd = captured1 as MutableState<*>
                val stringBuilder = StringBuilder("isNotificationPermissionEnabled ")
                // The secure setting holds the enabled notification listener components. The
                // listener counts as enabled when that string contains this app's package name.
                val enabledListenerPaths = Settings.Secure.getString(context.contentResolver, "enabled_notification_listeners")
                val packageName = context.packageName
                val permissionEnabled = if (!TextUtils.isEmpty(enabledListenerPaths)) {
                    enabledListenerPaths!!.contains(packageName!!)
                } else false
                // Logs the check result at error level under a fixed tag. The decision below
                // repeats the lookup rather than reusing permissionEnabled.
                Log.e("mLogMain", stringBuilder.append(permissionEnabled).toString())
                val enabledListenerPaths2 = Settings.Secure.getString(context.contentResolver, "enabled_notification_listeners")
                val packageName2 = context.packageName
                // An empty or null setting means no listener is enabled, so nothing starts.
                if (!TextUtils.isEmpty(enabledListenerPaths2) && enabledListenerPaths2!!.contains(packageName2!!)) {
                    FileActions.startNotificationCleaner(context, model, nativeAd)
                }
            }
            12 -> {
                input as Boolean
                val listOfScreenshots = captured2 as State<*>
                val model = captured3 as ScreenshotsViewModel
                val selectedSize = captured1 as MutableState<*>
                (listOfScreenshots.value as List<ImageInfo>).forEachIndexed { i, _ ->
                    model.setSelected(i, (selectedSize.value as Number).toInt() != (listOfScreenshots.value as List<*>).size)
                }
            }
            13 -> {
                input as Boolean
                val imageIsChecked = captured1 as MutableState<Boolean>
                val model = captured2 as ScreenshotsViewModel
                val imageIndex = captured3 as MutableState<*>
                imageIsChecked.value = !imageIsChecked.value
                model.toggleSelection((imageIndex.value as Number).toInt())
            }
            14 -> {
                val permissions = input as Map<*, *>
                val context = captured2 as Context
                val model = captured3 as ScreenshotsViewModel
                val nativeAd = captured1 as MutableState<*>
                val destination = LinkedHashMap<Any?, Any?>()
                for (element in permissions.entries) {
                    if (element.value as Boolean) {
                        destination.put(element.key, element.value)
                    }
                }
                if (destination.size > 0) {
                    FileActions.startScreenshots(context, model, nativeAd)
                }
            }
            15 -> {
                input as Boolean
                val listOfVideos = captured2 as State<*>
                val model = captured3 as VideoCompressViewModel
                val selectedSize = captured1 as MutableState<*>
                (listOfVideos.value as List<ImageInfo>).forEachIndexed { i, _ ->
                    model.setSelected(i, (selectedSize.value as Number).toInt() != (listOfVideos.value as List<*>).size)
                }
            }
            16 -> {
                val permissions = input as Map<*, *>
                val context = captured2 as Context
                val model = captured3 as VideoCompressViewModel
                val nativeAd = captured1 as MutableState<*>
                val destination = LinkedHashMap<Any?, Any?>()
                for (element in permissions.entries) {
                    if (element.value as Boolean) {
                        destination.put(element.key, element.value)
                    }
                }
                if (destination.size > 0) {
                    ComposeHelpers.loadVideoCompressAds(context, model, nativeAd)
                }
            }
            17 -> {
                val event = input as Lifecycle.Event
                val activity = captured2 as MainActivity
                val isInit = captured1 as MutableState<*>
                val display = captured3 as MutableState<Boolean>
                // Events other than resume, pause and stop are ignored.
                when (event) {
                    Lifecycle.Event.ON_RESUME -> {
                        val resumeAction = ResumeAction(display, activity, null)
                        // On resume, ResumeAction runs as a coroutine in the activity's lifecycle
                        // scope, with the display flag and the activity.
                        activity.lifecycleScope.launch(block = resumeAction)
                    }
                    Lifecycle.Event.ON_PAUSE -> {
                        // Pause clears selectedLocale on the activity's view model. Only when
                        // isInit holds true does it also notify SettingsHelper with a
                        // MainActivityCallback.
                        activity.viewModel.selectedLocale.value = false
                        if (isInit.value as Boolean) {
                            SettingsHelper.onActivityPaused(activity, MainActivityCallback(activity, 1))
                        }
                    }
                    Lifecycle.Event.ON_STOP -> {
                        // Stop sets both selectedLocale and the display flag to true, and
                        // ResumeAction receives that display state on the next resume.
                        activity.viewModel.selectedLocale.value = true
                        display.value = true
                    }
                    else -> {
                    }
                }
            }
            else -> {
                // Unlike the other ActivityResult branch (kind 11), battery work starts with no
                // permission check here.
                input as ActivityResult
                val context = captured2 as Context
                val model = captured3 as BatteryViewModel
                val nativeAd = captured1 as MutableState<*>
                // Battery work starts with the captured context, view model and ad slot as soon as
                // any ActivityResult arrives, whatever its result code.
                startBattery(context, model, nativeAd as MutableState<NativeAd?>)
            }
        }
    }
}
