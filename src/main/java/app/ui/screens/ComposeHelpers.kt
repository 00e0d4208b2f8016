// Parts of this file copy library code that is internal there, so they reach internal members.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "INVISIBLE_SETTER", "EXPOSED_RECEIVER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_PARAMETER_TYPE")
@file:OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)

package app.ui.screens

import android.content.res.Resources
import android.view.MotionEvent
import androidx.activity.compose.ActivityResultLauncherHolder
import androidx.activity.compose.BackHandler
import androidx.activity.compose.LocalActivityResultRegistryOwner
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import app.compose.layout.ConstraintsMeasurePolicy
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draganddrop.DragAndDropNode
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.focus.CustomDestinationResult
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusStateImpl
import androidx.compose.ui.focus.FocusTargetNode
import androidx.compose.ui.focus.activeChild
import androidx.compose.ui.focus.refreshFocusEventNodes
import androidx.compose.ui.focus.requireTransactionManager
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.node.Nodes
import androidx.compose.ui.node.nearestAncestor
import androidx.compose.ui.node.observeReads
import androidx.compose.ui.node.requireLayoutNode
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.platform.NoInspectorInfo
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.resources
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.work.Data
import androidx.work.Logger
import app.model.AppInfo
import app.ui.components.AdContainer
import app.ui.components.BackgroundSurface
import app.ui.util.JunkComposables
import app.ui.components.NativeAdLayout
import app.ui.components.NativeAdSlot
import app.ui.components.OptionsDialog
import app.ui.components.PreviewImage
import app.ui.components.ResActionButton
import app.ui.util.ScreenTopBar
import app.ui.components.SelectionCheckbox
import app.ui.components.TextActionButton
import app.ui.components.deleteDialogModifier
import app.ui.components.dialogModifier
import app.ui.components.imageOptionsModifier
import androidx.compose.ui.res.stringResource
import app.ui.components.noRippleClickable
import app.ui.components.primaryButtonModifier
import app.ui.components.scaledSize
import app.ui.components.scrollModifier
import app.ui.screens.CleaningAdPlaceholder
import app.ui.screens.CleaningProgressContent
import app.ui.screens.CompressAdPlaceholder
import app.ui.screens.CompressDoneAnimation
import app.ui.screens.NotificationAdPlaceholder
import app.ui.screens.ResultDialogContent
import app.ui.screens.animateResultDialog
import app.ui.screens.compressSelectedImages
import app.ui.screens.deleteSelectedScreenshots
import app.ui.screens.handleDeleteResult
import app.ui.screens.handleImageCompressBack
import app.ui.screens.handleScreenshotsBack
import app.ui.screens.imageGridItems
import app.ui.screens.loadNotifications
import app.ui.screens.notificationItems
import app.ui.screens.onCompressClicked
import app.ui.screens.onDeleteClicked
import app.ui.screens.runCleaningProgress
import app.ui.screens.runCompressionProgress
import app.ui.screens.screenshotGridItems
import app.ui.screens.syncImageSelection
import app.ui.screens.syncScreenshotSelection
import app.ui.screens.toggleAllImages
import app.ui.screens.toggleAllScreenshots
import app.ui.screens.togglePreviewImage
import app.ui.screens.togglePreviewScreenshot
import app.ui.theme.AppColors
import app.ui.theme.AppTextStyles
import app.util.DATA_TAG
import com.tordato.expressclean.R
import kotlin.UnsafeLazyImpl
import coil.ImageLoader
import coil.compose.AsyncImagePainter
import coil.request.ImageRequest
import com.tordato.expressclean.ui.screens.imagecompress.ImageCompressViewModel
import com.tordato.expressclean.ui.screens.notficationcleaner.NotificationCleanerViewModel
import com.tordato.expressclean.ui.screens.screenshots.ScreenshotsViewModel
import com.google.android.gms.ads.nativead.NativeAd
import com.google.common.base.Strings.lenientFormat
import java.io.ByteArrayOutputStream
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.File
import java.io.IOException
import java.io.Serializable
import java.util.UUID
import kotlin.math.ceil
import kotlin.math.roundToInt
import app.model.ImageInfo
import kotlinx.coroutines.flow.StateFlow

@JvmField
var sharedThread: Thread? = null

/**
 * Builds a Coil request from any model and returns one AsyncImagePainter that is kept across
 * recompositions. Model types that Coil cannot load, or a request with a target, fail here with
 * IllegalArgumentException before any painter is created.
 */
@Composable
fun rememberAsyncImagePainter(
    model: Any?,
    imageLoader: ImageLoader,
    transform: (AsyncImagePainter.State) -> AsyncImagePainter.State,
    onState: ((AsyncImagePainter.State) -> Unit)?,
    contentScale: ContentScale,
    filterQuality: FilterQuality,
): AsyncImagePainter {
    // A ready ImageRequest is used as it is; any other model, null included, is wrapped in a
    // request built with the current Context.
    val request = if (model is ImageRequest) {
        model
    } else {
        ImageRequest.Builder(LocalContext.current).data(model).build()
    }
    // These checks look at the request's data, so they catch a bad type whether it came in as the
    // model or inside a prebuilt request.
    val data = request.data
    if (data is ImageRequest.Builder) {
        throw IllegalArgumentException("Unsupported type: ImageRequest.Builder. Did you forget to call ImageRequest.Builder.build()?")
    }
    // Each unsupportedData call throws, so none of these checks falls through to painter creation.
    if (data is ImageBitmap) {
        unsupportedData("ImageBitmap")
    }
    if (data is ImageVector) {
        unsupportedData("ImageVector")
    }
    if (data is Painter) {
        unsupportedData("Painter")
    }
    // The painter draws the result itself, so a request that delivers to its own target is
    // rejected.
    if (request.target != null) {
        throw IllegalArgumentException("request.target must be null.")
    }
    // remember has no keys, so the painter is created once with the first request and loader. The
    // assignments below push the latest arguments into it on every recomposition.
    val painter = remember { AsyncImagePainter(request, imageLoader) }
    painter.transform = transform
    painter.onState = onState
    painter.contentScale = contentScale
    painter.filterQuality = filterQuality
    painter.isPreview = LocalInspectionMode.current
    painter.imageLoader = imageLoader
    // A new request replaces the one the painter was created with, so a changed model takes effect
    // without a new painter.
    painter.request = request
    // Moves the painter into its loading state right away.
    painter.onRemembered()
    return painter
}

/**
 * Registers an activity-result callback under a key that survives recreation and returns a
 * launcher whose identity stays the same across recompositions.
 */
@Composable
fun <I, O> rememberLauncherForActivityResult(
    contract: ActivityResultContract<I, O>,
    onResult: (O) -> Unit,
): ManagedActivityResultLauncher<I, O> {
    // Holding the contract and callback in updated state lets a new lambda on recomposition take
    // effect without registering again.
    val currentContract = rememberUpdatedState(contract)
    val currentOnResult = rememberUpdatedState(onResult)
    // rememberSaveable restores this random key after recreation, so the registration reuses the
    // same key and a result that arrives then can still reach the callback.
    val key = rememberSaveable { UUID.randomUUID().toString() }
    // Throws IllegalStateException when no registry owner is provided through the composition
    // local.
    val registryOwner = LocalActivityResultRegistryOwner.current
        ?: throw IllegalStateException("No ActivityResultRegistryOwner was provided via LocalActivityResultRegistryOwner")
    val activityResultRegistry = registryOwner.activityResultRegistry
    // The holder is filled inside the effect below; the returned launcher wraps it, so callers may
    // keep the launcher before registration has happened.
    val realLauncher = remember { ActivityResultLauncherHolder<I>() }
    val returnedLauncher = remember { ManagedActivityResultLauncher(realLauncher, currentContract) }
    // A change of registry, key or contract disposes the old registration and registers again;
    // onDispose unregisters when the call leaves composition.
    DisposableEffect(activityResultRegistry, key, contract) {
        // The callback reads currentOnResult at delivery time, so it always calls the newest
        // onResult.
        realLauncher.launcher = activityResultRegistry.register(key, contract) { currentOnResult.value(it) }
        onDispose { realLauncher.unregister() }
    }
    return returnedLauncher
}

/**
 * Starts at scroll offset 0 and uses ScrollState.Saver so the offset is restored after recreation.
 */
@Composable
fun rememberScrollState(): ScrollState =
    rememberSaveable(saver = ScrollState.Saver) { ScrollState(0) }

/**
 * Runs the whole request inside a new focus transaction. The custom step can cancel it or send
 * focus elsewhere; only when it reports None does the normal request below run.
 */
fun FocusTargetNode.requestFocus(): Boolean = requireTransactionManager().withNewTransaction {
    when (performCustomRequestFocus(FocusDirection.Enter)) {
        CustomDestinationResult.None -> performRequestFocus()
        CustomDestinationResult.Cancelled -> false
        // Focus went to another node, which still counts as success for this call.
        CustomDestinationResult.Redirected -> true
        CustomDestinationResult.RedirectCancelled -> false
    }
}

/**
 * Makes childNode the focused node below this one. This node first becomes focused itself if
 * needed. Returns false when a captured node stands in the way. Throws IllegalStateException when
 * this node is not childNode's nearest focus-target ancestor.
 */
fun FocusTargetNode.requestFocusForChild(childNode: FocusTargetNode): Boolean {
    if (childNode.nearestAncestor(Nodes.FocusTarget) != this) {
        throw IllegalStateException("Non child node cannot request focus.")
    }
    return when (focusState) {
        // This node already holds focus, so it hands focus down and becomes the parent of the
        // active node.
        FocusStateImpl.Active -> {
            childNode.grantFocus()
            focusState = FocusStateImpl.ActiveParent
            true
        }
        // Another child holds focus. It is cleared without force, so a captured branch refuses and
        // the request fails. This node stays ActiveParent either way.
        FocusStateImpl.ActiveParent -> {
            // requireNotNull throws IllegalArgumentException when the state says ActiveParent but
            // no active child exists.
            requireNotNull(activeChild) { "ActiveParent with no focused child" }
            val activeChild = activeChild
            if (activeChild != null && !activeChild.clearFocus(forced = false, refreshFocusEvents = true)) {
                false
            } else {
                childNode.grantFocus()
                true
            }
        }
        // A captured node keeps focus, so no child may take it.
        FocusStateImpl.Captured -> false
        // An inactive node first makes itself focused through its own ancestors and then calls
        // this function again, where it is no longer Inactive.
        FocusStateImpl.Inactive -> {
            val focusParent = nearestAncestor(Nodes.FocusTarget)
            if (focusParent == null) {
                // A root focus target asks the owner for focus. checkNotNull throws when the node
                // has no attached layout node owner.
                val owner = checkNotNull(coordinator?.layoutNode?.owner) { "Owner not initialized." }
                if (owner.requestFocus()) {
                    focusState = FocusStateImpl.Active
                    // The recursive call now runs the Active branch, which grants the child and
                    // sets ActiveParent.
                    return requestFocusForChild(childNode)
                }
            }
            // If this is a root whose owner refused focus, focusParent is null here and the
            // request returns false.
            if (focusParent != null && focusParent.requestFocusForChild(this)) {
                // After the parent grants focus, this node is Active. The recursive call then
                // moves it to ActiveParent, and the check below asserts that.
                val success = requestFocusForChild(childNode)
                check(focusState == FocusStateImpl.ActiveParent) { "Deactivated node is focused" }
                if (success) {
                    // Focus event nodes are refreshed only for the parent here; this node's own
                    // refresh is left to the caller.
                    focusParent.refreshFocusEventNodes()
                }
                success
            } else {
                false
            }
        }
    }
}

/**
 * Looks up the plain string for id through the composable resources() accessor. No format
 * arguments are applied.
 */
@Composable
fun stringResource(id: Int): String {
    val resources: Resources = resources()
    return resources.getString(id)
}

/**
 * Serializes the map of a WorkManager Data as a short header, an entry count and then each entry.
 * Returns an empty array when an IOException occurs.
 */
fun toByteArray(data: Data): ByteArray {
    return try {
        val stream = ByteArrayOutputStream()
        // use closes the DataOutputStream even when a write or the size check throws.
        DataOutputStream(stream).use { out ->
            // Header: magic value followed by the format version.
            out.writeShort(-21521)
            out.writeShort(1)
            val values = data.keyValueMap
            // The entry count is written before the entries, so a reader knows how many to read.
            // Empty data yields just the 8 header and count bytes.
            out.writeInt(values.size)
            for ((key, value) in values) {
                writeEntry(out, key, value)
            }
            out.flush()
            // DataOutputStream.size() counts all bytes written, header included. An oversized
            // payload throws IllegalStateException, which the IOException handler below does not
            // catch, so it reaches the caller.
            if (out.size() > 10240) {
                throw IllegalStateException("Data cannot occupy more than 10240 bytes when serialized")
            }
            stream.toByteArray()
        }
    } catch (e: IOException) {
        // An I/O failure is logged and turned into an empty array instead of being rethrown.
        Logger.get().error(DATA_TAG, "Error in Data#toByteArray: ", e)
        ByteArray(0)
    }
}

/**
 * Writes one entry as a one-byte type tag, then the value, then the key with writeUTF. readValue
 * uses the same tags. Example: Int 5 under key "n" gives tag 3, four value bytes, then a 2-byte
 * length and "n", 8 bytes in all.
 */
fun writeEntry(stream: DataOutputStream, key: String, value: Any?) {
    // Null has its own tag with no value bytes, so it needs no default.
    if (value == null) {
        stream.writeByte(0)
    } else if (value is Boolean) {
        stream.writeByte(1)
        stream.writeBoolean(value)
    } else if (value is Byte) {
        stream.writeByte(2)
        stream.writeByte(value.toInt())
    } else if (value is Int) {
        stream.writeByte(3)
        stream.writeInt(value)
    } else if (value is Long) {
        stream.writeByte(4)
        stream.writeLong(value)
    } else if (value is Float) {
        stream.writeByte(5)
        stream.writeFloat(value)
    } else if (value is Double) {
        stream.writeByte(6)
        stream.writeDouble(value)
    } else if (value is String) {
        stream.writeByte(7)
        stream.writeUTF(value)
    } else {
        // Any non-array type outside the tags above throws IllegalArgumentException.
        if (value !is Array<*>) {
            throw IllegalArgumentException("Unsupported value type " + value::class.qualifiedName)
        }
        // The tag comes from the exact runtime class of the array. Primitive arrays such as
        // IntArray are different classes from Array<Int>, so they land in the else branch and
        // throw.
        val type = when (value::class) {
            Array<Boolean>::class -> 8
            Array<Byte>::class -> 9
            Array<Int>::class -> 10
            Array<Long>::class -> 11
            Array<Float>::class -> 12
            Array<Double>::class -> 13
            Array<String>::class -> 14
            else -> throw IllegalArgumentException("Unsupported value type " + value::class.simpleName)
        }
        // Array layout is the tag, an Int element count, then the elements, which readValue reads
        // back in the same order.
        stream.writeByte(type)
        stream.writeInt(value.size)
        for (item in value) {
            when (type) {
                // A null element in a non-string array is written as false, 0 or 0.0. On reading,
                // these cannot be told apart from real values.
                8 -> stream.writeBoolean((item as? Boolean) ?: false)
                9 -> stream.writeByte((item as? Byte)?.toInt() ?: 0)
                10 -> stream.writeInt((item as? Int) ?: 0)
                11 -> stream.writeLong((item as? Long) ?: 0L)
                12 -> stream.writeFloat((item as? Float) ?: 0.0f)
                13 -> stream.writeDouble((item as? Double) ?: 0.0)
                // Null strings are written as this fixed text so readValue can turn them back into
                // null.
                14 -> stream.writeUTF((item as? String) ?: "androidx.work.Data-95ed6082-b8e9-46e8-a73f-ff56f00f5d9d")
            }
        }
    }
    // The key goes after the value, so each entry begins with its type tag.
    stream.writeUTF(key)
}

/**
 * Hands the platform MotionEvent behind a Compose PointerEvent to block, shifted by offset and
 * optionally marked as a cancel. The event's location and action are restored afterwards. Throws
 * IllegalArgumentException when the pointer event has no MotionEvent.
 */
fun dispatchMotionEvent(
    pointerEvent: PointerEvent,
    offset: Offset,
    block: (MotionEvent) -> Unit,
    cancel: Boolean,
) {
    val motionEvent = pointerEvent.motionEvent
        ?: throw IllegalArgumentException("The PointerEvent receiver cannot have a null MotionEvent.")
    // The original action is saved because the shared MotionEvent is changed in place and must be
    // restored for other readers.
    val action = motionEvent.action
    if (cancel) {
        motionEvent.action = MotionEvent.ACTION_CANCEL
    }
    // Subtracting offset gives block coordinates relative to that offset. Example: a touch at
    // (150, 80) with offset (100, 50) reaches block as (50, 30).
    motionEvent.offsetLocation(-offset.x, -offset.y)
    block(motionEvent)
    // This undo step runs only if block returns normally; an exception from block leaves the event
    // shifted and its action changed.
    motionEvent.offsetLocation(offset.x, offset.y)
    motionEvent.action = action
}

/**
 * Maps the three known raw values to their names; any other value, such as 3, gives "Invalid".
 */
fun hyphensToString(value: Int): String = when {
    hyphensEquals(value, 1) -> "Hyphens.None"
    hyphensEquals(value, 2) -> "Hyphens.Auto"
    hyphensEquals(value, Int.MIN_VALUE) -> "Hyphens.Unspecified"
    else -> "Invalid"
}

/**
 * Returns Nothing, so the compiler treats each call as the end of its branch.
 */
fun unsupportedData(name: String): Nothing {
    val hint = "If you wish to display this $name, use androidx.compose.foundation.Image."
    throw IllegalArgumentException("Unsupported type: $name. $hint")
}

/**
 * composed builds the modifier when it is applied, which gives the scrollModifier call a
 * composition to run in. NoInspectorInfo leaves it without inspector details.
 */
fun Modifier.verticalScroll(state: ScrollState): Modifier =
    composed(inspectorInfo = NoInspectorInfo) { scrollModifier(false, state, true, null) }

/**
 * Shows a spinning progress indicator while isCompressing is true, then the done view with an ad
 * slot and a continue button. runCompressionProgress is started once and drives both states.
 */
@Composable
fun CompressProgressScreen(
    onContinue: () -> Unit,
    onExit: () -> Unit,
    nativeAd: MutableState<NativeAd?>,
) {
    // Progress is kept as a percentage; the label below treats 100 as complete.
    val progress = remember { mutableStateOf(0.0f) }
    val coroutineScope = rememberCoroutineScope()
    val isCompressing = remember { mutableStateOf(true) }
    // Turns from 0 to 360 degrees over 2000 ms at constant speed, restarting each turn, for as
    // long as the screen is composed.
    val rotation = rememberInfiniteTransition("").animateFloat(
        0.0f,
        360.0f,
        infiniteRepeatable(tween(2000, easing = LinearEasing)),
        "",
    )
    if (isCompressing.value) {
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            Image(
                painterResource(R.drawable.progress_spinner),
                "",
                Modifier.align(Alignment.Center).rotate(rotation.value).size(480.dp),
            )
            // Values at or above 100 show "100%"; others are cut down to whole numbers, so 99.7
            // shows "99%" and 104 shows "100%".
            val percent = if (progress.value >= 100.0f) "100%" else "${progress.value.toInt()}%"
            Text(
                percent,
                Modifier.align(Alignment.Center),
                textAlign = TextAlign.Center,
                style = AppTextStyles.percent,
            )
            Text(
                stringResource(R.string.progress_wait),
                Modifier.align(Alignment.BottomCenter).padding(bottom = 150.dp),
                style = AppTextStyles.status,
            )
        }
    } else {
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            BackgroundSurface(Modifier, AppColors.doneBackground) { CompressDoneAnimation() }
            Text(
                stringResource(R.string.progress_done),
                Modifier.align(Alignment.BottomCenter).padding(bottom = 150.dp),
                style = AppTextStyles.status,
            )
            // The slot shows the native ad in its "SMALL" form when one is present; the lambda
            // provides the placeholder content.
            NativeAdSlot(Modifier.align(Alignment.TopCenter).padding(top = 80.dp), nativeAd, "SMALL") {
                CompressAdPlaceholder()
            }
            Column(Modifier.fillMaxWidth().wrapContentHeight().align(Alignment.BottomCenter)) {
                TextActionButton(
                    primaryButtonModifier(),
                    stringResource(R.string.continue_button),
                    AppTextStyles.button,
                    { onContinue() },
                )
                Spacer(Modifier.height(16.dp))
            }
        }
    }
    // Keyed on Unit, so the progress run starts once per entry into composition and is not
    // restarted by recomposition.
    LaunchedEffect(Unit) { runCompressionProgress(progress, coroutineScope, isCompressing) }
    // An empty handler consumes back presses, so back does nothing while this screen is shown.
    BackHandler {}
}

/**
 * Shows a dialog with an icon and message. Dismissing it clears showDialog and calls closeDialog.
 * animateResultDialog runs again each time showDialog or animate changes.
 */
@Composable
fun ResultDialog(iconRes: Int, messageRes: Int, onAction: () -> Unit, closeDialog: () -> Unit) {
    // Both flags are remembered, so they survive recomposition but reset when the dialog leaves
    // composition.
    val showDialog = remember { mutableStateOf(true) }
    val animate = remember { mutableStateOf(false) }
    Dialog(onDismissRequest = {
        showDialog.value = false
        closeDialog()
    }) {
        ResultDialogContent(messageRes, iconRes, animate, onAction)
    }
    // Keyed on both flag values, so any change to either cancels the running animation call and
    // starts a new one.
    LaunchedEffect(showDialog.value, animate.value) { animateResultDialog(showDialog, animate) }
}

/**
 * Grid screen for choosing images to compress. Its state lives in remembered holders that the
 * helper functions read and write: selection mode and count, preview target, and the options
 * dialog and its chosen quality. The view model supplies the image list.
 */
@Composable
fun ImageCompressScreen(model: ImageCompressViewModel, onCompressDone: () -> Unit, onBack: () -> Unit) {
    val context = LocalContext.current
    val gridState = rememberLazyGridState()
    val coroutineScope = rememberCoroutineScope()
    val images = model.images.collectAsState()
    val showOptions = remember { mutableStateOf(false) }
    // The order here, high to medium to low, fixes which option each index reported by
    // OptionsDialog refers to.
    val options = listOf(
        stringResource(R.string.quality_high),
        stringResource(R.string.quality_medium),
        stringResource(R.string.quality_low),
    )
    val selectionMode = remember { mutableStateOf(false) }
    val selectedCount = remember { mutableStateOf(0) }
    // Stores the Int that OptionsDialog reports for the chosen option and starts at 0.
    // compressSelectedImages reads it when compression starts.
    val quality = remember { mutableStateOf(0) }
    val showPreview = remember { mutableStateOf(false) }
    val previewPath = remember { mutableStateOf("") }
    val previewIndex = remember { mutableStateOf(0) }
    val previewChecked = remember { mutableStateOf(false) }
    // Reruns each time the collected list changes, so selection mode and count are recomputed from
    // the new list.
    LaunchedEffect(images.value) { syncImageSelection(selectionMode, selectedCount, images) }
    Column(Modifier.fillMaxSize().padding(horizontal = 16.dp)) {
        ScreenTopBar(Modifier, R.string.image_compress_title) { onBack() }
        Spacer(Modifier.height(scaledSize(32)))
        Row(Modifier.fillMaxWidth()) {
            // In selection mode the header shows how many images are selected; otherwise it shows
            // how many images there are in total.
            val header = if (selectionMode.value) {
                stringResource(R.string.selected_count) + ": " + selectedCount.value
            } else {
                stringResource(R.string.all_images) + " " + images.value.size
            }
            Text(header, style = AppTextStyles.header)
            Spacer(Modifier.weight(1.0f))
            Text(stringResource(R.string.select_all), style = AppTextStyles.header)
            Spacer(Modifier.width(20.dp))
            // Checked when the selected count equals the list size, which is also true for an
            // empty list, where both are 0.
            SelectionCheckbox(
                Modifier,
                selectedCount.value == images.value.size,
                { toggleAllImages(images, model, selectedCount) },
            )
        }
        Spacer(Modifier.height(scaledSize(24)))
        // Adaptive columns fit as many cells at least 100 dp wide as the width allows; the grid
        // height is fixed through scaledSize.
        LazyVerticalGrid(
            columns = GridCells.Adaptive(100.dp),
            modifier = Modifier.fillMaxWidth().height(scaledSize(460))
                .background(AppColors.listBackground, RectangleShape),
            state = gridState,
        ) {
            imageGridItems(
                images, context, selectionMode, model, previewPath, previewIndex, previewChecked, showPreview,
            )
        }
        Spacer(Modifier.height(scaledSize(16)))
        // onCompressClicked gets the selection flag and the dialog flag, so it decides whether the
        // options dialog opens.
        ResActionButton(primaryButtonModifier(), R.string.compress_button, AppTextStyles.button) {
            onCompressClicked(selectionMode, showOptions)
        }
        Spacer(Modifier.height(scaledSize(36)))
    }
    // The full-screen preview is composed only while showPreview is true; tapping the image hides
    // it again.
    if (showPreview.value) {
        Box(
            Modifier.fillMaxSize().background(AppColors.previewScrim, RectangleShape),
            contentAlignment = Alignment.Center,
        ) {
            PreviewImage(
                File(previewPath.value),
                Modifier.fillMaxSize().noRippleClickable { showPreview.value = false }.align(Alignment.Center),
                null,
            )
            // This checkbox changes the selection of the image at previewIndex, not of the whole
            // list.
            SelectionCheckbox(
                Modifier.align(Alignment.TopEnd).padding(top = 8.dp, end = 8.dp).size(40.dp),
                previewChecked.value,
                { togglePreviewImage(previewChecked, model, previewIndex) },
            )
        }
    }
    if (showOptions.value) {
        // The dialog's callbacks record the chosen option, start compression with that quality, or
        // close the dialog by clearing showOptions.
        OptionsDialog(
            R.string.compress_quality_title,
            R.string.compress_quality_text,
            dialogModifier(),
            imageOptionsModifier(),
            R.string.compress_button,
            options,
            { quality.value = it },
            { compressSelectedImages(quality, context, coroutineScope, showOptions, onCompressDone, images, model) },
            { showOptions.value = false },
        )
    }
    // Back is always intercepted here; handleImageCompressBack chooses between closing the
    // preview, clearing the selection and calling onBack.
    BackHandler { handleImageCompressBack(showPreview, selectedCount, onBack, images, model) }
}

/**
 * Lists apps from the view model's flow with a checked count and an ad slot. loadNotifications
 * runs for each new list value.
 */
@Composable
fun NotificationCleanerScreen(
    model: NotificationCleanerViewModel,
    onExit: () -> Unit,
    onBack: () -> Unit,
    nativeAd: MutableState<NativeAd?>,
) {
    val listState = rememberLazyListState()
    val notifications = model.itemsFlow.collectAsState()
    val context = LocalContext.current
    // Keyed on the list value, so every new emission from itemsFlow starts loadNotifications again
    // and cancels any run still going.
    LaunchedEffect(notifications.value) { loadNotifications(context, notifications) }
    Column(Modifier.fillMaxSize().padding(horizontal = 16.dp)) {
        ScreenTopBar(Modifier, R.string.notify_seven_notification_title) { onBack() }
        Spacer(Modifier.height(16.dp))
        NativeAdSlot(Modifier, nativeAd, "SMALL") { NotificationAdPlaceholder() }
        Row(Modifier.fillMaxWidth()) {
            Text(stringResource(R.string.selected_apps), style = AppTextStyles.header)
            Spacer(Modifier.width(8.dp))
            // The checked count is rebuilt from the full list on every recomposition of this row,
            // so it always matches the current flow value.
            val selected = ArrayList<AppInfo>()
            for (item in notifications.value) {
                if (item.isChecked) {
                    selected.add(item)
                }
            }
            Text(selected.size.toString(), style = AppTextStyles.header)
        }
        Spacer(Modifier.height(16.dp))
        Text(stringResource(R.string.notification_apps_hint), textAlign = TextAlign.Start, style = AppTextStyles.body)
        Spacer(Modifier.height(16.dp))
        // The list fills the remaining height with 31 dp left free at the bottom.
        LazyColumn(Modifier.padding(bottom = 31.dp).fillMaxSize(), state = listState) {
            notificationItems(notifications, model, context)
        }
    }
    // Back goes straight to onBack, with no preview or selection state to unwind.
    BackHandler { onBack() }
}

/**
 * Screenshot grid with selection, preview and a delete confirmation. It mirrors
 * ImageCompressScreen, but its action deletes selected items through an activity-result launcher
 * instead of compressing them.
 */
@Composable
fun ScreenshotsScreen(model: ScreenshotsViewModel, onDeleted: () -> Unit, onBack: () -> Unit) {
    val showDelete = remember { mutableStateOf(false) }
    val screenshots = (model.screenshots as StateFlow<List<ImageInfo>>).collectAsState()
    val gridState = rememberLazyGridState()
    val selectionMode = remember { mutableStateOf(false) }
    val selectedCount = remember { mutableStateOf(0) }
    val context = LocalContext.current
    val showPreview = remember { mutableStateOf(false) }
    val previewPath = remember { mutableStateOf("") }
    val previewIndex = remember { mutableStateOf(0) }
    val previewChecked = remember { mutableStateOf(false) }
    // The deletion path launches an IntentSender through this launcher. handleDeleteResult
    // receives the outcome together with the dialog flag, the model and the current list.
    val deleteLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
        handleDeleteResult(result, showDelete, model, onDeleted, screenshots)
    }
    // Reruns on each new screenshot list, so selection mode and count follow the list.
    LaunchedEffect(screenshots.value) { syncScreenshotSelection(selectionMode, selectedCount, screenshots) }
    Column(Modifier.fillMaxSize().padding(horizontal = 16.dp)) {
        ScreenTopBar(Modifier, R.string.screenshots_title) { onBack() }
        Spacer(Modifier.height(scaledSize(32)))
        Row(Modifier.fillMaxWidth()) {
            val header = if (selectionMode.value) {
                stringResource(R.string.selected_count) + ": " + selectedCount.value
            } else {
                stringResource(R.string.all_screenshots) + " " + screenshots.value.size
            }
            Text(header, style = AppTextStyles.header)
            Spacer(Modifier.weight(1.0f))
            Text(stringResource(R.string.select_all), style = AppTextStyles.header)
            Spacer(Modifier.width(20.dp))
            SelectionCheckbox(
                Modifier,
                selectedCount.value == screenshots.value.size,
                { toggleAllScreenshots(screenshots, model, selectedCount) },
            )
        }
        Spacer(Modifier.height(scaledSize(24)))
        LazyVerticalGrid(
            columns = GridCells.Adaptive(100.dp),
            modifier = Modifier.fillMaxWidth().height(scaledSize(460))
                .background(AppColors.listBackground, RectangleShape),
            state = gridState,
        ) {
            screenshotGridItems(
                screenshots, context, selectionMode, model, previewPath, previewIndex, previewChecked, showPreview,
            )
        }
        Spacer(Modifier.height(scaledSize(16)))
        // Only shows the confirmation dialog through showDelete; nothing is deleted until the
        // dialog's confirm action runs.
        ResActionButton(primaryButtonModifier(), R.string.dialog_delete, AppTextStyles.button) {
            onDeleteClicked(selectionMode, showDelete)
        }
        Spacer(Modifier.height(scaledSize(36)))
    }
    if (showPreview.value) {
        Box(
            Modifier.fillMaxSize().background(AppColors.previewScrim, RectangleShape),
            contentAlignment = Alignment.Center,
        ) {
            PreviewImage(
                File(previewPath.value),
                Modifier.fillMaxSize().noRippleClickable { showPreview.value = false }.align(Alignment.Center),
                null,
            )
            SelectionCheckbox(
                Modifier.align(Alignment.TopEnd).padding(top = 8.dp, end = 8.dp).size(40.dp),
                previewChecked.value,
                { togglePreviewScreenshot(previewChecked, model, previewIndex) },
            )
        }
    }
    // Confirming calls deleteSelectedScreenshots with the launcher; cancelling only hides the
    // dialog.
    if (showDelete.value) {
        JunkComposables.ConfirmationDialog(
            R.drawable.dialog_delete_icon,
            R.string.dialog_delete_title,
            R.string.dialog_delete_text,
            dialogModifier(),
            deleteDialogModifier(),
            R.string.dialog_delete,
            { deleteSelectedScreenshots(context, deleteLauncher, model, showDelete, onDeleted, screenshots) },
            { showDelete.value = false },
        )
    }
    // Back is always intercepted; handleScreenshotsBack decides between closing the preview,
    // clearing the selection and calling onBack.
    BackHandler { handleScreenshotsBack(showPreview, selectedCount, onBack, screenshots, model) }
}

/**
 * Wraps the native ad's layout in AdContainer with a null first argument.
 */
@Composable
fun NativeAdCard(ad: NativeAd) {
    AdContainer(null) { NativeAdLayout(ad) }
}

/**
 * A Layout with no content, sized by ConstraintsMeasurePolicy.INSTANCE and the modifier.
 * Unqualified Spacer calls in this package resolve to this function.
 */
@Composable
fun Spacer(modifier: Modifier) {
    Layout(modifier, ConstraintsMeasurePolicy.INSTANCE)
}

/**
 * Shows cleaning progress over a background with an ad slot. runCleaningProgress updates progress
 * and later calls onFinished.
 */
@Composable
fun CleaningProgressScreen(
    onFinished: () -> Unit,
    onExit: () -> Unit,
    nativeAd: MutableState<NativeAd?>,
) {
    val progress = remember { mutableStateOf(0.0f) }
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        // The same progress state is read by CleaningProgressContent and written by
        // runCleaningProgress below.
        BackgroundSurface(Modifier, AppColors.progressBackground) { CleaningProgressContent(progress) }
        Text(
            stringResource(R.string.progress_wait_text),
            Modifier.align(Alignment.BottomCenter).padding(bottom = 150.dp),
            style = AppTextStyles.status,
        )
        NativeAdSlot(
            Modifier.align(Alignment.TopCenter).padding(horizontal = 16.dp).padding(top = 80.dp),
            nativeAd,
            "SMALL",
        ) {
            CleaningAdPlaceholder()
        }
    }
    // Back presses are consumed and ignored while cleaning runs.
    BackHandler {}
    // Keyed on Unit, so the progress run starts once when the screen enters composition.
    LaunchedEffect(Unit) { runCleaningProgress(progress, onFinished) }
}

/**
 * Tests whether a position in root coordinates lies inside this node's layout bounds. Returns
 * false when the node or its coordinator is detached.
 */
fun DragAndDropNode.contains(position: Offset): Boolean {
    if (!node.isAttached) {
        return false
    }
    // innerCoordinator gives the node's own content bounds; localToRoot then gives their top-left
    // corner in root coordinates.
    val coordinates = requireLayoutNode().innerCoordinator
    if (!coordinates.isAttached) {
        return false
    }
    val size = coordinates.size
    val topLeft = coordinates.localToRoot(Offset.Zero)
    val x1 = topLeft.x
    val y1 = topLeft.y
    val y2 = size.height + y1
    val x = position.x
    // Both edges are inclusive. Example: top-left (10, 20) and size 100x50 accept x from 10 to 110
    // and y from 20 to 70, so (110, 70) counts as inside.
    if (x1 <= x && x <= size.width + x1) {
        val y = position.y
        if (y1 <= y && y <= y2) {
            return true
        }
    }
    return false
}

/**
 * Builds the message for a position index that may equal size. A negative index is reported first;
 * otherwise the index must be above size.
 */
fun badPositionIndex(index: Int, size: Int, desc: String): String {
    if (index < 0) {
        return lenientFormat("%s (%s) must not be negative", desc, index)
    }
    // A negative size throws IllegalArgumentException instead of returning a message.
    if (size < 0) {
        throw IllegalArgumentException("negative size: $size")
    }
    // Example: index 6 with size 5 gives "index (6) must not be greater than size (5)".
    return lenientFormat("%s (%s) must not be greater than size (%s)", desc, index, size)
}

/**
 * Rounds up first, so 2.1 gives 3 and -2.5 gives -2.
 */
fun Float.ceilToIntPx(): Int = ceil(this).roundToInt()

/**
 * An element index must satisfy 0 <= index < size. Example: index 5 with size 3 throws
 * IndexOutOfBoundsException with "index (5) must be less than size (3)".
 */
fun checkElementIndex(index: Int, size: Int) {
    if (index >= 0 && index < size) {
        return
    }
    // A non-negative index with negative size throws IllegalArgumentException, not
    // IndexOutOfBoundsException.
    val message = if (index >= 0) {
        if (size < 0) {
            throw IllegalArgumentException("negative size: $size")
        }
        lenientFormat("%s (%s) must be less than size (%s)", "index", index, size)
    } else {
        lenientFormat("%s (%s) must not be negative", "index", index)
    }
    throw IndexOutOfBoundsException(message)
}

/**
 * Unlike checkElementIndex, index == size is allowed here, so size 3 accepts 0 through 3.
 */
fun checkPositionIndex(index: Int, size: Int) {
    if (index < 0 || index > size) {
        throw IndexOutOfBoundsException(badPositionIndex(index, size, "index"))
    }
}

/**
 * Valid when 0 <= start <= end <= size. The message names the first bound that fails.
 */
fun checkPositionIndexes(start: Int, end: Int, size: Int) {
    if (start < 0 || end < start || end > size) {
        // Start is checked before end. Example: start 2, end 1, size 5 passes both bound checks
        // and reports "end index (1) must not be less than start index (2)".
        val message = if (start < 0 || start > size) {
            badPositionIndex(start, size, "start index")
        } else if (end < 0 || end > size) {
            badPositionIndex(end, size, "end index")
        } else {
            lenientFormat("end index (%s) must not be less than start index (%s)", end, start)
        }
        throw IndexOutOfBoundsException(message)
    }
}

/**
 * Removes focus from this node and its active branch. A captured node gives up focus only when
 * forced. Returns whether the node ended up cleared.
 */
fun FocusTargetNode.clearFocus(forced: Boolean, refreshFocusEvents: Boolean): Boolean {
    return when (focusState) {
        FocusStateImpl.Active -> {
            focusState = FocusStateImpl.Inactive
            if (refreshFocusEvents) {
                refreshFocusEventNodes()
            }
            true
        }
        // The active child is cleared first, depth first. If any node lower down refuses, this
        // node keeps ActiveParent and false is returned.
        FocusStateImpl.ActiveParent -> {
            val activeChild = activeChild
            if (activeChild != null && !activeChild.clearFocus(forced, refreshFocusEvents)) {
                false
            } else {
                focusState = FocusStateImpl.Inactive
                if (refreshFocusEvents) {
                    refreshFocusEventNodes()
                }
                true
            }
        }
        // Without force a captured node keeps its state and reports failure.
        FocusStateImpl.Captured -> {
            if (forced) {
                focusState = FocusStateImpl.Inactive
                if (refreshFocusEvents) {
                    refreshFocusEventNodes()
                }
            }
            forced
        }
        // There is nothing to clear, so this counts as success.
        FocusStateImpl.Inactive -> true
    }
}

/**
 * Only the upper bound is checked; a negative toIndex passes. Example: toIndex 4 with size 3
 * throws.
 */
fun checkToIndex(toIndex: Int, size: Int) {
    if (toIndex > size) {
        throw IndexOutOfBoundsException("toIndex ($toIndex) is greater than size ($size).")
    }
}

/**
 * Plain Int equality, used by hyphensToString for each known value.
 */
fun hyphensEquals(value: Int, other: Int): Boolean = value == other

/**
 * Reads one value for a tag written by writeEntry. The caller must read the tag first and the key
 * after this call. Unknown tags throw IllegalStateException.
 */
fun readValue(stream: DataInputStream, type: Byte): Serializable? {
    return when (type.toInt()) {
        0 -> null
        1 -> stream.readBoolean()
        2 -> stream.readByte()
        3 -> stream.readInt()
        4 -> stream.readLong()
        5 -> stream.readFloat()
        6 -> stream.readDouble()
        7 -> stream.readUTF()
        // Array tags read an Int count and then that many elements. Example: tag 10 with count 2
        // reads two Ints into an Array<Int>.
        8 -> Array(stream.readInt()) { stream.readBoolean() }
        9 -> Array(stream.readInt()) { stream.readByte() }
        10 -> Array(stream.readInt()) { stream.readInt() }
        11 -> Array(stream.readInt()) { stream.readLong() }
        12 -> Array(stream.readInt()) { stream.readFloat() }
        13 -> Array(stream.readInt()) { stream.readDouble() }
        // String elements become nullable here, so a written null element comes back as null.
        14 -> Array(stream.readInt()) {
            val item: String? = stream.readUTF()
            // The placeholder marks a null entry written by writeEntry.
            if (item == "androidx.work.Data-95ed6082-b8e9-46e8-a73f-ff56f00f5d9d") null else item
        }
        else -> throw IllegalStateException("Unsupported type $type")
    }
}

/**
 * Makes this node Active unless it is Captured or already Active; this call does not refresh focus
 * event nodes.
 */
fun FocusTargetNode.grantFocus() {
    // Focus properties are read inside observeReads, so this node observes the state they read.
    observeReads { fetchFocusProperties() }
    when (focusState) {
        FocusStateImpl.ActiveParent, FocusStateImpl.Inactive -> focusState = FocusStateImpl.Active
        else -> {}
    }
}

// Bytes from -128 to -65 are UTF-8 continuation bytes.
fun isNotTrailingByte(value: Byte): Boolean = value > -65

/**
 * Kotlin's UnsafeLazyImpl does no locking, so the initializer may run more than once if several
 * threads read the value at the same time.
 */
fun <T> unsafeLazy(initializer: () -> T): Lazy<T> = UnsafeLazyImpl(initializer)

/**
 * SynchronizedLazyImpl locks on first access, so the initializer runs at most once across threads.
 */
fun <T> synchronizedLazy(initializer: () -> T): Lazy<T> = SynchronizedLazyImpl(initializer)

/**
 * Walks down the active branch to give each node's custom exit a chance before focus leaves. A
 * captured node anywhere on the branch cancels the move.
 */
fun FocusTargetNode.performCustomClearFocus(focusDirection: FocusDirection): CustomDestinationResult {
    return when (focusState) {
        FocusStateImpl.Active, FocusStateImpl.Inactive -> CustomDestinationResult.None
        FocusStateImpl.Captured -> CustomDestinationResult.Cancelled
        // The deepest result that is not None wins and is returned unchanged; only when every
        // lower node reports None is this node's exit property read.
        FocusStateImpl.ActiveParent -> {
            val activeChild = requireNotNull(activeChild) { "ActiveParent with no focused child" }
            val result = activeChild.performCustomClearFocus(focusDirection)
            if (result != CustomDestinationResult.None) {
                result
            } else {
                // The flag guards against re-entry, so a nested call during this read skips the
                // read instead of recursing.
                if (!isProcessingCustomExit) {
                    isProcessingCustomExit = true
                    try {
                        // The exit property is only read; it never redirects focus.
                        fetchFocusProperties().exit
                    } finally {
                        isProcessingCustomExit = false
                    }
                }
                CustomDestinationResult.None
            }
        }
    }
}

/**
 * Reads the enter property once, under a re-entry guard like the one in performCustomClearFocus.
 */
fun FocusTargetNode.performCustomEnter() {
    if (!isProcessingCustomEnter) {
        isProcessingCustomEnter = true
        try {
            // The enter property is only read; it never redirects focus.
            fetchFocusProperties().enter
        } finally {
            isProcessingCustomEnter = false
        }
    }
}

/**
 * Runs the custom exit and enter steps that a move of focus to this node passes through, walking
 * up the ancestors. Returns Cancelled when a captured node stands in the way.
 */
fun FocusTargetNode.performCustomRequestFocus(focusDirection: FocusDirection): CustomDestinationResult {
    when (focusState) {
        FocusStateImpl.Active, FocusStateImpl.Captured -> return CustomDestinationResult.None
        // For a node that already has a focused child, the request goes through clearing that
        // child's branch, so its exit steps run.
        FocusStateImpl.ActiveParent -> {
            val activeChild = requireNotNull(activeChild) { "ActiveParent with no focused child" }
            return activeChild.performCustomClearFocus(focusDirection)
        }
        // A root node with no focus-target ancestor has no custom steps to run.
        FocusStateImpl.Inactive -> {
            val focusParent = nearestAncestor(Nodes.FocusTarget) ?: return CustomDestinationResult.None
            return when (focusParent.focusState) {
                FocusStateImpl.Active -> {
                    focusParent.performCustomEnter()
                    CustomDestinationResult.None
                }
                // A parent that already has a focused child passes the request upward, which ends
                // in clearing that child's branch.
                FocusStateImpl.ActiveParent -> focusParent.performCustomRequestFocus(focusDirection)
                FocusStateImpl.Captured -> CustomDestinationResult.Cancelled
                // An inactive parent first resolves its own path upward. Only if that returns None
                // does its enter step run, so enter steps run from the top down.
                FocusStateImpl.Inactive -> {
                    val result = focusParent.performCustomRequestFocus(focusDirection)
                    if (result != CustomDestinationResult.None) {
                        result
                    } else {
                        focusParent.performCustomEnter()
                        CustomDestinationResult.None
                    }
                }
            }
        }
    }
}

/**
 * Grants focus to this node without custom steps, clearing or acquiring the needed ancestors. It
 * refreshes this node's focus event nodes on success.
 */
fun FocusTargetNode.performRequestFocus(): Boolean {
    val success = when (focusState) {
        // A node that already holds or has captured focus succeeds without any change.
        FocusStateImpl.Active, FocusStateImpl.Captured -> true
        FocusStateImpl.ActiveParent -> {
            val activeChild = activeChild
            // With no active child the clear step counts as success. Otherwise a refused clear,
            // such as from a captured child, leaves focus where it is.
            if (activeChild?.clearFocus(forced = false, refreshFocusEvents = true) ?: true) {
                grantFocus()
                true
            } else {
                false
            }
        }
        FocusStateImpl.Inactive -> {
            val focusParent = nearestAncestor(Nodes.FocusTarget)
            if (focusParent != null) {
                // The parent's state is recorded first, so its event nodes are refreshed only when
                // granting this child changed it.
                val previousState = focusParent.focusState
                val result = focusParent.requestFocusForChild(this)
                if (result && previousState != focusParent.focusState) {
                    focusParent.refreshFocusEventNodes()
                }
                result
            } else {
                // A root focus target needs the owner to take focus first; it throws when the node
                // has no attached owner.
                val owner = checkNotNull(coordinator?.layoutNode?.owner) { "Owner not initialized." }
                if (owner.requestFocus()) {
                    grantFocus()
                    true
                } else {
                    false
                }
            }
        }
    }
    // Every successful path ends here, so this node's focus event nodes see the new state.
    if (success) {
        refreshFocusEventNodes()
    }
    return success
}
