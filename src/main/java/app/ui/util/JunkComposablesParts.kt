@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_RECEIVER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_SUPER_INTERFACE")
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)

package app.ui.util

import android.content.Context
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.layout.LazyLayoutBeyondBoundsInfo
import androidx.compose.foundation.lazy.layout.LazyLayoutBeyondBoundsModifierLocal
import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider
import androidx.compose.foundation.lazy.layout.LazyLayoutMeasureScope
import androidx.compose.foundation.lazy.grid.LazyGridSlotsProvider
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyGridIntervalContent
import androidx.compose.foundation.lazy.grid.LazyGridItemProviderImpl
import androidx.compose.foundation.lazy.grid.LazyGridItemProvider
import androidx.compose.foundation.lazy.layout.LazyLayoutBeyondBoundsState
import androidx.compose.foundation.lazy.layout.LazyLayoutSemanticState
import androidx.compose.foundation.lazy.layout.NearestRangeKeyIndexMap
import androidx.compose.foundation.lazy.layout.estimatedLazyMaxScrollOffset
import androidx.compose.foundation.lazy.layout.estimatedLazyScrollOffset
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.semantics.CollectionInfo
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collection.MutableVector
import androidx.compose.runtime.mutableStateOf
import androidx.compose.foundation.layout.Arrangement.Horizontal
import androidx.compose.foundation.layout.Arrangement.Vertical
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.BeyondBoundsLayout
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import app.model.AppInfo
import app.elvifen.DeleteCompressedVideoAction
import app.imagecompress.CompressionResultListContent
import app.model.ImageInfo
import app.ui.theme.TypographyTokens
import app.videocompress.ViewModelAction
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.tordato.expressclean.ui.screens.prinotix.PrinoTixViewModel
import com.tordato.expressclean.ui.screens.videocompress.VideoCompressViewModel
import kotlinx.coroutines.CoroutineScope

// The app's own pieces that JunkComposables calls by these names, and
// the few library members its copies of Compose internals read under other names.

// ---- VideoCompressContent (the compressed-videos list) ----

/** A picked video goes on to the next step; a cancelled pick does nothing. */
fun onVideosPicked(onAction: ViewModelAction, result: Uri?) {
    if (result != null) onAction()
}

/**
 * One row per compressed video, the original beside its output with their sizes; a tap on either
 * asks whether to delete that file (CompressionResultListContent, the video variant).
 */
@Suppress("UNCHECKED_CAST")
fun LazyListScope.videoItems(
    results: ArrayList<Pair<ImageInfo?, ImageInfo?>>,
    key: MutableState<Int>,
    context: Context,
    tempIndex: MutableState<Int>,
    tempPath: MutableState<String>,
    showDialog: MutableState<Boolean>,
) = CompressionResultListContent(mutableStateOf(results), key, context, tempIndex as MutableState<Int?>, tempPath as MutableState<String?>, showDialog, 1)(this)

@Composable
fun SelectVideoButton(modifier: Modifier, textStyle: TextStyle, onClick: () -> Unit) {
    Box(modifier.clickable { onClick() }, contentAlignment = androidx.compose.ui.Alignment.Center) {
        Text(stringResource(com.tordato.expressclean.R.string.junk_select_videos), style = textStyle)
    }
}

fun onSelectVideos(
    context: Context,
    viewModel: VideoCompressViewModel,
    launcher: ManagedActivityResultLauncher<PickVisualMediaRequest, Uri?>,
    onAction: ViewModelAction,
) {
    launcher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.VideoOnly))
}

fun onCompressClick(viewModel: VideoCompressViewModel, onAction: ViewModelAction) {
    onAction()
}

fun onVideoCompressBack(
    context: Context,
    viewModel: VideoCompressViewModel,
    launcher: ManagedActivityResultLauncher<PickVisualMediaRequest, Uri?>,
    onAction: ViewModelAction,
) {
    onAction()
}

/** Confirmed: the chosen file is deleted and its side of the result cleared (DeleteCompressedVideoAction). */
fun onDeleteConfirmed(
    context: Context,
    tempPath: MutableState<String>,
    viewModel: VideoCompressViewModel,
    tempIndex: MutableState<Int>,
    key: MutableState<Int>,
    showDialog: MutableState<Boolean>,
) = DeleteCompressedVideoAction(context, tempPath, viewModel, tempIndex, key, showDialog).invoke()

fun alertFirstButtonModifier(): Modifier = Modifier.padding(horizontal = 4.dp).height(40.dp)

fun alertSecondButtonModifier(): Modifier = Modifier.padding(horizontal = 4.dp).height(40.dp)

// ---- NativeAdBanner ----

/** A back button and a title. */
@Composable
fun ScreenTopBar(modifier: Modifier, title: Int, onBack: () -> Unit) {
    Row(modifier.fillMaxWidth(), verticalAlignment = androidx.compose.ui.Alignment.CenterVertically) {
        TextButton(onClick = onBack) { Text(stringResource(com.tordato.expressclean.R.string.junk_back), style = TypographyTokens.labelEmphasisStyle) }
        Text(stringResource(title), style = TypographyTokens.subtitleStyle)
    }
}

fun createNativeAdView(context: Context): View = NativeAdView(context)

/** The banner is given no ad, so the view stays empty. */
fun bindNativeAdView(view: View) {}

// ---- PrinoTixAdContent (social apps) ----

/** The list of social apps (AdUiHelper.PrinoTixScreen); a tap on one runs [onAppClick] with it. */
@Composable
fun appListSection(onAppClick: (Any) -> Any?, onBack: () -> Unit, nativeAd: MutableState<NativeAd?>) {
    app.ads.AdUiHelper.PrinoTixScreen({ onAppClick(it) }, onBack, nativeAd)
}

/** The picked app's page (MiscUtils.SocialAppNotificationScreen); [onOpen] runs when it opens, back runs [onBack]. */
@Composable
fun pickedAppSection(appInfo: MutableState<AppInfo>, onOpen: () -> Unit, onBack: () -> Unit, nativeAd: MutableState<NativeAd?>) {
    app.ads.util.MiscUtils.SocialAppNotificationScreen(appInfo, { onOpen() }, onBack, nativeAd)
}

@Composable
fun doneSection(onNext: () -> Unit, onBack: () -> Unit, nativeAd: MutableState<NativeAd?>) {
    Column(Modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.Center) {
        Text(stringResource(com.tordato.expressclean.R.string.junk_success), style = TypographyTokens.subtitleStyle)
        Button(onClick = onNext, modifier = Modifier.fillMaxWidth()) { Text(stringResource(com.tordato.expressclean.R.string.junk_next)) }
    }
    BackHandler { onBack() }
}

/** The usage-access request: title, text, a button that asks, and dismiss. */
@Composable
fun usageAccessDialog(title: Int, text: Int, onConfirm: () -> Unit, onDismiss: () -> Unit) {
    androidx.compose.material3.AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = onConfirm) { Text(stringResource(com.tordato.expressclean.R.string.junk_next)) } },
        title = { Text(stringResource(title)) },
        text = { Text(stringResource(text)) },
    )
}

/** The page's open: its native ad is already loading (the pick, UiActionLambda kind 5), so nothing is left to do. */
@Suppress("UNUSED_PARAMETER")
fun onPrinoTixCleaned(context: Context, viewModel: PrinoTixViewModel, nativeAd: MutableState<NativeAd?>) {}

/** Back from the app's page to the list (ViewModelRefreshAction). */
fun PrinoTixViewModel.cancelCleaning() = app.prinotix.ViewModelRefreshAction(this, 0).invoke()

/** Back to the list (ViewModelRefreshAction). */
@Suppress("UNUSED_PARAMETER")
fun onPrinoTixDone(context: Context, viewModel: PrinoTixViewModel, nativeAd: MutableState<NativeAd?>) = app.prinotix.ViewModelRefreshAction(viewModel, 0).invoke()

fun onPrinoTixPermissionResult(context: Context, viewModel: PrinoTixViewModel) {
    viewModel.scanApps(context)
}

/** Opens the usage-access settings and closes the dialog. */
fun requestUsageAccess(
    context: Context,
    launcher: ManagedActivityResultLauncher<Array<String>, Map<String, Boolean>>,
    viewModel: PrinoTixViewModel,
    showUsageAccessDialog: MutableState<Boolean>,
) {
    showUsageAccessDialog.value = false
    context.startActivity(android.content.Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS).addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK))
}

// ---- Library members the Compose copies read ----

/** DelegatableNode's private pop: the last pending node, or null. */
fun popOrNull(stack: MutableVector<Modifier.Node>?): Modifier.Node? =
    if (stack == null || stack.isEmpty()) null else stack.removeAt(stack.size - 1)

/** The grid's item provider with the key map of the state's nearest items, as LazyGrid builds it. */
fun GridItemProvider(state: LazyGridState, content: LazyGridIntervalContent): LazyLayoutItemProvider =
    LazyGridItemProviderImpl(state, content, NearestRangeKeyIndexMap(state.nearestRange, content))

/** Scroll semantics of the grid, estimated from its first visible item. */
class GridSemanticState(private val state: LazyGridState) : LazyLayoutSemanticState {
    override val viewport: Int get() = state.layoutInfo.viewportSize.height
    override val contentPadding: Int get() = state.layoutInfo.beforeContentPadding + state.layoutInfo.afterContentPadding
    override val scrollOffset: Float
        get() = estimatedLazyScrollOffset(state.firstVisibleItemIndex, state.firstVisibleItemScrollOffset)
    override val maxScrollOffset: Float
        get() = estimatedLazyMaxScrollOffset(state.firstVisibleItemIndex, state.firstVisibleItemScrollOffset, state.canScrollForward)
    override fun collectionInfo(): CollectionInfo = CollectionInfo(-1, -1)
    override suspend fun scrollToItem(index: Int) = state.scrollToItem(index)
}

/**
 * Lays the grid's items out from the first visible line down until the height is filled. It does
 * not scroll: the state gets no measure result.
 */
fun GridMeasurePolicy(
    contentPadding: PaddingValues,
    reverseLayout: Boolean,
    itemProvider: () -> LazyLayoutItemProvider,
    slots: LazyGridSlotsProvider,
    state: LazyGridState,
    verticalArrangement: Vertical,
    horizontalArrangement: Horizontal,
    scope: CoroutineScope,
): LazyLayoutMeasureScope.(Constraints) -> MeasureResult = measure@{ constraints ->
    val provider = itemProvider()
    // The slots provider's member-extension invoke can't be called from here; one full-width
    // column stands in for its slots.
    val columns = 1
    val sizes = intArrayOf(constraints.maxWidth)
    val positions = intArrayOf(0)
    val maxHeight = if (constraints.hasBoundedHeight) constraints.maxHeight else Int.MAX_VALUE
    val placed = ArrayList<Triple<Placeable, Int, Int>>()
    var y = 0
    var index = state.firstVisibleItemIndex / columns * columns
    while (index < provider.itemCount && y < maxHeight) {
        var lineHeight = 0
        for (column in 0 until columns) {
            if (index + column >= provider.itemCount) break
            for (placeable in measure(index + column, Constraints.fixedWidth(sizes[column]))) {
                placed += Triple(placeable, positions[column], y)
                lineHeight = maxOf(lineHeight, placeable.height)
            }
        }
        y += lineHeight
        index += columns
    }
    layout(constraints.maxWidth, y.coerceIn(constraints.minHeight, maxHeight)) {
        for ((placeable, x, top) in placed) placeable.place(x, top)
    }
}

private fun Any.privateField(name: String): Any? =
    javaClass.getDeclaredField(name).apply { isAccessible = true }.get(this)

/** The intervals a beyond-bounds layout keeps laid out. */
@Suppress("UNCHECKED_CAST")
val LazyLayoutBeyondBoundsInfo.intervals: MutableVector<LazyLayoutBeyondBoundsInfo.Interval>
    get() = privateField("beyondBoundsItems") as MutableVector<LazyLayoutBeyondBoundsInfo.Interval>

/** Whether [direction] (a BeyondBoundsLayout.LayoutDirection value) runs towards later items. */
fun LazyLayoutBeyondBoundsModifierLocal.isForward(direction: Int): Boolean {
    val reverseLayout = privateField("reverseLayout") as Boolean
    val rtl = privateField("layoutDirection") == LayoutDirection.Rtl
    return when (direction) {
        1 -> false
        2 -> true
        5 -> reverseLayout
        6 -> !reverseLayout
        3 -> if (rtl) !reverseLayout else reverseLayout
        4 -> if (rtl) reverseLayout else !reverseLayout
        else -> error("Unsupported direction for beyond bounds layout")
    }
}

/** Whether there are items beyond [interval] in [direction] along the layout's orientation. */
fun LazyLayoutBeyondBoundsModifierLocal.hasMoreContent(interval: LazyLayoutBeyondBoundsInfo.Interval, direction: Int): Boolean {
    val vertical = privateField("orientation") == Orientation.Vertical
    if ((direction == 5 || direction == 6) != vertical && direction !in 1..2) return false
    return if (isForward(direction)) interval.end < (privateField("state") as LazyLayoutBeyondBoundsState).itemCount - 1 else interval.start > 0
}

/** The scope a search gets when the list has nothing laid out. */
val LazyLayoutBeyondBoundsModifierLocal.Companion.emptyScope: BeyondBoundsLayout.BeyondBoundsScope
    get() = object : BeyondBoundsLayout.BeyondBoundsScope {
        override val hasMoreContent: Boolean get() = false
    }

/** The list state a beyond-bounds layout grows (a private field of the library class). */
val LazyLayoutBeyondBoundsModifierLocal.state: LazyLayoutBeyondBoundsState
    get() = privateField("state") as LazyLayoutBeyondBoundsState

/** The intervals holder a beyond-bounds layout keeps (a private field of the library class). */
val LazyLayoutBeyondBoundsModifierLocal.beyondBoundsInfo: LazyLayoutBeyondBoundsInfo
    get() = privateField("beyondBoundsInfo") as LazyLayoutBeyondBoundsInfo
