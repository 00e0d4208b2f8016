/*
 * Gathers app-wide top-level helpers: thin wrappers over okio, OkHttp, Compose, Navigation and
 * coroutine-context APIs, a few pure value helpers, a WorkManager enqueue check, and the
 * Composable screens for duplicates, splash and premium plans. The screens keep their UI state in
 * remembered mutable states and pass user actions to the view model, navigator or billing object
 * they receive. In DuplicatesScreen, the grid, a full-screen preview and a delete confirmation
 * chain into an IntentSender launcher whose result goes back to the model. The companion of
 * AppUtils lists installed applications split into user and system groups.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package app.util

import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.node.Nodes
import androidx.compose.ui.node.SemanticsModifierNode
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import com.google.accompanist.drawablepainter.rememberDrawablePainter
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.createFontFamilyResolver
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.room.RoomSQLiteQuery
import androidx.work.Configuration
import androidx.work.Data
import androidx.work.impl.Scheduler
import androidx.work.impl.WorkContinuationImpl
import androidx.work.impl.WorkDatabase
import androidx.work.impl.model.WorkSpec
import com.tordato.expressclean.R
import com.tordato.expressclean.ui.screens.duplicates.DuplicatesViewModel
import app.billing.OfferItem
import app.duplicates.CountSelectedCoroutine
import app.model.AppInfo
import app.prinotix.CallbackWrapper
import app.ui.util.ScreenTopBar
import app.ui.util.alertFirstButtonModifier
import app.ui.util.alertSecondButtonModifier
import kotlinx.coroutines.CoroutineScope
import okhttp3.Handshake
import okhttp3.Handshake.Companion.handshake
import okio.BufferedSink
import okio.BufferedSource
import okio.Sink
import okio.Source
import okio.buffer
import okio.sink
import okio.source
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.net.Socket
import java.util.Locale
import javax.net.ssl.SSLSession
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * When the other context is empty, the element is returned by itself rather than wrapped in a
 * combined context. Otherwise element.plus(context) merges the two, and entries of context replace
 * an element with the same key.
 */
fun plusContext(element: CoroutineContext.Element, context: CoroutineContext): CoroutineContext =
    if (context === EmptyCoroutineContext) element else element.plus(context)

/**
 * Wraps the socket's output stream in an okio Sink; the Throws annotation lets Java callers catch
 * the IOException that okio can raise here.
 */
@Throws(IOException::class)
fun socketSink(socket: Socket): Sink = socket.sink()

fun inputStreamSource(stream: InputStream): Source = stream.source()

@Throws(IOException::class)
fun socketSource(socket: Socket): Source = socket.source()

// Rounds to one decimal place, half up
fun formatOneDecimal(value: Float): String {
    // decimals is always 1 here, so factor is 10 and the result is printed through Float.toString.
    val decimals = maxOf(1, 0)
    val factor = Math.pow(10.0, decimals.toDouble()).toFloat()
    val scaled = value * factor
    // toInt truncates, so scaled - whole is the fraction left to round. For example, 2.46f gives
    // scaled 24.6, whole 24 and fraction 0.6, so the result is 25 / 10 = 2.5, printed as "2.5".
    val whole = scaled.toInt()
    val rounded = (if (scaled - whole >= 0.5f) whole + 1 else whole) / factor
    return if (decimals > 0) rounded.toString() else rounded.toInt().toString()
}

// Routes a remote listenable worker through the delegating worker when it has no delegate name yet
fun delegateRemoteWorkerIfNeeded(schedulers: List<Scheduler>, workSpec: WorkSpec): WorkSpec {
    // Each of the three keys counts as present only if its value is a String; a key holding
    // another type is treated as absent.
    val hasDelegateName = workSpec.input.hasKeyWithValueOfType(
        "androidx.work.multiprocess.RemoteListenableDelegatingWorker.ARGUMENT_REMOTE_LISTENABLE_WORKER_NAME",
        String::class.java
    )
    val hasPackageName = workSpec.input.hasKeyWithValueOfType(
        "androidx.work.impl.workers.RemoteListenableWorker.ARGUMENT_PACKAGE_NAME",
        String::class.java
    )
    val hasClassName = workSpec.input.hasKeyWithValueOfType(
        "androidx.work.impl.workers.RemoteListenableWorker.ARGUMENT_CLASS_NAME",
        String::class.java
    )
    // Only a spec that names both a remote package and a remote class, and has no delegate name
    // yet, is rewritten. A spec already rewritten therefore passes through unchanged, and
    // delegation never nests.
    return if (!hasDelegateName && hasPackageName && hasClassName) {
        // Copies every existing input entry and stores the current worker class name under the
        // delegate key, so the delegating worker can later find the worker it runs on behalf of.
        val delegatedInput = Data.Builder()
            .putAll(workSpec.input)
            .putString(
                "androidx.work.multiprocess.RemoteListenableDelegatingWorker.ARGUMENT_REMOTE_LISTENABLE_WORKER_NAME",
                workSpec.workerClassName
            )
            .build()
        // copy keeps the id and every other field of the spec; only the worker class name and the
        // input change.
        workSpec.copy(
            workerClassName = "androidx.work.multiprocess.RemoteListenableDelegatingWorker",
            input = delegatedInput
        )
    } else {
        workSpec
    }
}

/**
 * Maps 0 through 4 to 1 through 5 (for example, 3 gives 4). Any other value, negatives included,
 * gives 0.
 */
fun toOneBasedCode(value: Int): Int = when (value) {
    0 -> 1
    1 -> 2
    2 -> 3
    3 -> 4
    4 -> 5
    else -> 0
}

/**
 * Draws a 64 dp tappable row with the app's icon, its name and a trailing image. A tap anywhere on
 * the row passes this AppInfo to onClick.
 */
@Composable
fun AppCard(app: AppInfo, onClick: CallbackWrapper) {
    Row(
        modifier = Modifier
            .padding(top = 8.dp)
            .fillMaxWidth()
            .height(64.dp)
            .background(CardBackground, RoundedCornerShape(20.dp))
            .clickable {
                onClick(app)
            },
        verticalAlignment = Alignment.CenterVertically
    ) {
        // App Icon
        Image(
            painter = rememberDrawablePainter(app.appImg),
            contentDescription = "",
            modifier = Modifier
                .padding(start = 16.dp)
                .size(32.dp)
        )
        Text(
            text = app.appName,
            modifier = Modifier.padding(start = 8.dp),
            style = BodyMedium
        )
        // The weighted spacer takes all spare width, which pushes the trailing image to the end of
        // the row.
        Spacer(modifier = Modifier.weight(1f))
        Image(
            painter = painterResource(id = 2131165195),
            contentDescription = "",
            modifier = Modifier
                .padding(end = 16.dp)
                .size(20.dp)
                .padding(4.dp)
        )
    }
}

/**
 * Builds a Compose Density from the context's display metrics and font scale, so dp and sp can be
 * converted outside composition.
 */
fun densityOf(context: Context): Density = Density(context)

/**
 * Forwards to Compose's Dialog as is; whether back presses or outside taps dismiss it depends on
 * properties, which default to DialogProperties().
 */
@Composable
fun DialogHost(
    onDismissRequest: () -> Unit,
    properties: DialogProperties = DialogProperties(),
    content: @Composable () -> Unit
) {
    Dialog(onDismissRequest = onDismissRequest, properties = properties, content = content)
}

/**
 * Shows the duplicate-image grid with a select-all checkbox and a delete button. The preview
 * overlay and the delete confirmation are emitted after the column, so they draw above it.
 */
@Composable
fun DuplicatesScreen(
    model: DuplicatesViewModel,
    navigator: ScreenNavigator,
    backNavigator: ScreenNavigator
) {
    val showDeleteDialog = remember { mutableStateOf(false) }
    // collectAsState recomposes the screen for each list the model's flow emits; entries of that
    // list may be null.
    val duplicates = model.imagesFlow.collectAsState()
    val gridState = rememberLazyGridState()
    val isSelectionMode = remember { mutableStateOf(false) }
    // selectedCount is written by CountSelectedCoroutine, by the select-all checkbox and by the
    // back handler. Because of the checkbox, the header can change before the model's list
    // re-emits.
    val selectedCount = remember { mutableStateOf(0) }
    val context = LocalContext.current
    val showPreview = remember { mutableStateOf(false) }
    // previewPath, previewIndex and previewChecked are handed to duplicateGridItems and are read
    // by the preview overlay below.
    val previewPath = remember { mutableStateOf("") }
    val previewIndex = remember { mutableStateOf(0) }
    val previewChecked = remember { mutableStateOf(false) }
    // The delete request runs as an IntentSender. When the system returns, the dialog flag is
    // cleared again, and the result code goes to the model together with the list as it stands at
    // that moment and the navigator.
    val deleteLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartIntentSenderForResult()
    ) { result ->
        showDeleteDialog.value = false
        model.onDeleteResult(result.resultCode, duplicates.value, navigator)
    }

    // Keyed on the list, so it runs again on every new emission. Selection mode is on while any
    // image is checked, and the count is that of the checked images (CountSelectedCoroutine).
    LaunchedEffect(duplicates.value) {
        // A fresh state holder wraps the current list on every run, so the counter works on the
        // emission that restarted the effect.
        @Suppress("UNCHECKED_CAST")
        (CountSelectedCoroutine(isSelectionMode, selectedCount, mutableStateOf<Any?>(duplicates.value), null) as suspend CoroutineScope.() -> Unit)(this)
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp)
    ) {
        ScreenTopBar(Modifier, R.string.duplicates_title, onBack = { backNavigator.navigateBack() })
        Spacer(modifier = Modifier.height(32.dp))

        Row(modifier = Modifier.fillMaxWidth()) {
            Text(
                text = if (isSelectionMode.value) {
                    stringResource(R.string.selected_count) + ": " + selectedCount.value
                } else {
                    // Only non-null entries count as duplicates found, and the same filtered size
                    // defines "all selected" for the checkbox below.
                    stringResource(R.string.duplicates_found) + " " + duplicates.value.filterNotNull().size
                },
                style = BodyMedium
            )
            Spacer(modifier = Modifier.width(20.dp))
            Text(text = stringResource(R.string.select_all), style = BodyMedium)
            Spacer(modifier = Modifier.width(20.dp))
            // The checkbox shows checked when the count equals the non-null size, which also holds
            // for an empty list (0 == 0). Toggling it updates the model first, then sets the count
            // straight to all or zero without waiting for the effect.
            SelectionCheckbox(
                Modifier,
                checked = selectedCount.value == duplicates.value.filterNotNull().size,
                onCheckedChange = { checked ->
                    model.selectAll(checked)
                    selectedCount.value = if (checked) duplicates.value.filterNotNull().size else 0
                }
            )
        }
        Spacer(modifier = Modifier.height(24.dp))

        // The grid has a fixed height of 460 dp and adaptive columns at least 100 dp wide. For
        // example, a 360 dp screen minus 32 dp of padding leaves 328 dp, which fits three columns.
        LazyVerticalGrid(
            columns = GridCells.Adaptive(100.dp),
            modifier = Modifier
                .fillMaxWidth()
                .height(460.dp)
                .background(CardBackground, RectangleShape),
            state = gridState
        ) {
            duplicateGridItems(
                duplicates, context, isSelectionMode, model,
                previewPath, previewIndex, previewChecked, showPreview
            )
        }
        Spacer(modifier = Modifier.height(16.dp))

        // Delete only opens the confirmation while selection mode is on; when nothing is selected,
        // the tap does nothing.
        PrimaryButton(buttonModifier(), R.string.dialog_delete, ButtonTextStyle) {
            if (isSelectionMode.value) {
                showDeleteDialog.value = true
            }
        }
        Spacer(modifier = Modifier.height(36.dp))
    }

    // The overlay fills the whole screen over the column, and tapping the previewed image closes
    // it.
    if (showPreview.value) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(PreviewBackground, RectangleShape),
            contentAlignment = Alignment.Center
        ) {
            FilePreview(
                File(previewPath.value),
                Modifier
                    .fillMaxSize()
                    .clickable { showPreview.value = false }
                    .align(Alignment.Center)
            )
            // Toggling here updates the local flag and the model entry at previewIndex.
            // selectedCount is not changed here; it only follows when the effect above reruns on a
            // new list.
            SelectionCheckbox(
                Modifier
                    .align(Alignment.TopEnd)
                    .padding(top = 8.dp, end = 8.dp)
                    .size(40.dp),
                checked = previewChecked.value,
                onCheckedChange = { checked ->
                    previewChecked.value = checked
                    model.setSelected(previewIndex.value, checked)
                }
            )
        }
    }

    if (showDeleteDialog.value) {
        // Confirming hides the dialog and then passes the context, the launcher declared above,
        // the current list and the navigator to the model's delete call.
        ConfirmDialog(
            R.drawable.dialog_delete_icon, R.string.dialog_delete_title, R.string.dialog_delete_text,
            alertFirstButtonModifier(), alertSecondButtonModifier(), R.string.dialog_delete,
            onConfirm = {
                showDeleteDialog.value = false
                model.deleteSelected(context, deleteLauncher, duplicates.value, navigator)
            },
            onDismiss = { showDeleteDialog.value = false }
        )
    }

    // Back closes the preview first. Only when no preview is open does it reset the count, clear
    // the model's selection on the current list and leave the screen.
    BackHandler {
        if (showPreview.value) {
            showPreview.value = false
        } else {
            selectedCount.value = 0
            model.clearSelection(duplicates.value)
            backNavigator.navigateBack()
        }
    }
}

@Composable
fun ColumnLayout(
    modifier: Modifier,
    state: LazyListState,
    contentPadding: PaddingValues,
    reverseLayout: Boolean,
    flingBehavior: FlingBehavior,
    userScrollEnabled: Boolean,
    beyondBoundsItemCount: Int,
    horizontalAlignment: Alignment.Horizontal,
    verticalArrangement: Arrangement.Vertical,
    verticalAlignment: Alignment.Vertical?,
    horizontalArrangement: Arrangement.Horizontal?,
    content: LazyListScope.() -> Unit
) {
    // Passes state, padding, direction, arrangement, alignment, fling and scroll settings straight
    // to LazyColumn, which builds its items from content.
    LazyColumn(
        modifier = modifier,
        state = state,
        contentPadding = contentPadding,
        reverseLayout = reverseLayout,
        verticalArrangement = verticalArrangement,
        horizontalAlignment = horizontalAlignment,
        flingBehavior = flingBehavior,
        userScrollEnabled = userScrollEnabled,
        content = content
    )
}

@Composable
fun SplashScreen() {
    // Draws a full-bleed background stretched with FillBounds beneath a centred column holding the
    // logo and two texts. The 135 dp top spacer shifts the centred group downward.
    Box(modifier = Modifier.fillMaxSize()) {
        Image(
            painter = painterResource(id = R.drawable.splash_background),
            contentDescription = "",
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds
        )
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.height(135.dp))
            Image(
                painter = painterResource(id = R.drawable.splash_logo),
                contentDescription = "",
                modifier = Modifier.size(250.dp)
            )
            Spacer(modifier = Modifier.height(32.dp))
            Text(
                text = stringResource(2131623953).uppercase(Locale.ROOT),
                modifier = Modifier,
                style = TitleLarge
            )
            Spacer(modifier = Modifier.height(16.dp))
            Text(
                text = stringResource(2131624261),
                modifier = Modifier,
                textAlign = TextAlign.Center,
                style = BodySmall
            )
            Spacer(modifier = Modifier.height(1.dp))
        }
    }
}

/**
 * Builds a SemanticsNode from the first semantics modifier node at the head of the node chain plus
 * the node's collapsed configuration. Both !! operators throw NullPointerException if the layout
 * node has no semantics modifier or no collapsed semantics, so callers must pass only nodes that
 * carry semantics.
 */
fun createSemanticsNode(layoutNode: LayoutNode, mergingEnabled: Boolean): SemanticsNode {
    val semanticsNode = layoutNode.nodes.head(Nodes.Semantics)
    return SemanticsNode(
        semanticsNode!!.node,
        mergingEnabled,
        layoutNode,
        layoutNode.collapsedSemantics!!
    )
}

/**
 * Shows the premium benefits over animated waves, with a bottom sheet of monthly and yearly plan
 * cards. The chosen plan, both prices and the free-trial flag live in remembered states that the
 * cards, the purchase button and the terms text all read.
 */
@Composable
fun PremiumScreen(
    viewModel: Any,
    navigator: PremiumNavigator,
    offers: List<OfferItem>,
    billing: BillingManager
) {
    val context = LocalContext.current
    val waveColors = remember { mutableStateOf(PremiumWaveColors) }
    // offers[1] is taken as the monthly plan and offers[0] as the yearly one; a missing entry
    // leaves that plan null. For example, a one-item list yields only a yearly plan, and the
    // monthly card shows N/A.
    val monthlyOffer = remember { mutableStateOf(if (offers.size > 1) offers[1] else null) }
    // The price is the formatted price of the first pricing phase. remember computes it only once,
    // so later offer changes reach it only through refreshOffers.
    val monthlyPrice = remember {
        mutableStateOf(
            monthlyOffer.value?.offerDetails?.pricingPhases?.pricingPhaseList?.firstOrNull()?.formattedPrice
        )
    }
    val yearlyOffer = remember { mutableStateOf(if (offers.isNotEmpty()) offers[0] else null) }
    val yearlyPrice = remember {
        mutableStateOf(
            yearlyOffer.value?.offerDetails?.pricingPhases?.pricingPhaseList?.firstOrNull()?.formattedPrice
        )
    }
    // The yearly plan starts selected, and the trial flag starts true; refreshOffers receives that
    // state and may change it.
    val selectedPlan = remember { mutableStateOf("YEAR") }
    val hasFreeTrial = remember { mutableStateOf(true) }

    // Reruns whenever the offers list changes, handing all offer, price and trial states to
    // refreshOffers.
    LaunchedEffect(offers) {
        refreshOffers(offers, hasFreeTrial, monthlyOffer, monthlyPrice, yearlyOffer, yearlyPrice)
    }
    // Keyed on Unit, so it runs once each time the screen enters composition.
    LaunchedEffect(Unit) {
        onPremiumScreenShown(context)
    }

    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        // The waves are drawn first, padded 120 dp on every side at the bottom centre, so the text
        // columns paint over them.
        AnimatedWaves(
            Modifier
                .align(Alignment.BottomCenter)
                .padding(120.dp),
            waveColors.value, 1.0f, 1.2f, PremiumWaveStyle
        )
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .align(Alignment.TopCenter)
                .padding(horizontal = 16.dp)
                .padding(top = 41.dp),
            verticalArrangement = Arrangement.Center
        ) {
            Text(
                text = stringResource(R.string.premium_title),
                modifier = Modifier,
                textAlign = TextAlign.Start,
                style = HeadlineLarge
            )
            Spacer(modifier = Modifier.height(16.dp))
            Text(
                text = stringResource(R.string.premium_subtitle),
                modifier = Modifier,
                textAlign = TextAlign.Start,
                style = BodyRegular
            )
            Spacer(modifier = Modifier.height(56.dp))
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                verticalArrangement = Arrangement.Center
            ) {
                Row(modifier = Modifier) {
                    Image(painterResource(id = R.drawable.premium_check), "", Modifier.size(20.dp))
                    Spacer(modifier = Modifier.width(16.dp))
                    Text(
                        text = "Remove all in-app ADS",
                        modifier = Modifier,
                        textAlign = TextAlign.Start,
                        style = BodyBold
                    )
                }
                Spacer(modifier = Modifier.height(16.dp))
                Row(modifier = Modifier) {
                    Image(painterResource(id = R.drawable.premium_check), "", Modifier.size(20.dp))
                    Spacer(modifier = Modifier.width(16.dp))
                    Text(
                        text = "Focus on cleaning, not closing banners",
                        modifier = Modifier,
                        textAlign = TextAlign.Start,
                        style = BodyBold
                    )
                }
                Spacer(modifier = Modifier.height(16.dp))
                Row(modifier = Modifier) {
                    Image(painterResource(id = R.drawable.premium_check), "", Modifier.size(20.dp))
                    Spacer(modifier = Modifier.width(16.dp))
                    Text(
                        text = "Support the development of Cleaner Ease",
                        modifier = Modifier,
                        textAlign = TextAlign.Start,
                        style = BodyBold
                    )
                }
            }
        }
        Spacer(modifier = Modifier.height(65.dp))
        // The bottom sheet is pinned to the bottom of the box, with only its top corners rounded.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .align(Alignment.BottomCenter)
                .background(SheetBackground, RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.height(20.dp))
            Text(
                text = stringResource(R.string.premium_choose_plan),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp),
                textAlign = TextAlign.Start,
                style = TitleMedium
            )
            Spacer(modifier = Modifier.height(16.dp))

            // Monthly plan card
            Box(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .border(
                        2.dp,
                        if (selectedPlan.value == "YEAR") CardSurface else HighlightBorder,
                        RoundedCornerShape(20.dp)
                    )
                    .height(70.dp)
                    .fillMaxWidth()
                    .background(CardSurface, RoundedCornerShape(20.dp))
                    .clickable { selectedPlan.value = "MONTH" }
            ) {
                // The border above highlights this card whenever selectedPlan is anything other
                // than YEAR, and tapping the card sets MONTH.
                Text(
                    text = stringResource(R.string.premium_monthly),
                    modifier = Modifier
                        .align(Alignment.CenterStart)
                        .padding(start = 16.dp),
                    style = BodyBold
                )
                Column(
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .padding(end = 16.dp),
                    horizontalAlignment = Alignment.End
                ) {
                    if (hasFreeTrial.value) {
                        Text(text = stringResource(R.string.premium_free_trial), style = LabelSmall)
                    }
                    Spacer(modifier = Modifier.height(4.dp))
                    // With a trial, the price is placed in the trial-price template; without one,
                    // it is shown bare. A missing price shows N/A in both cases.
                    val priceText = if (hasFreeTrial.value) {
                        stringResource(R.string.premium_trial_price, monthlyPrice.value ?: "N/A")
                    } else {
                        monthlyPrice.value ?: "N/A"
                    }
                    Text(text = priceText, style = BodyRegular)
                }
            }
            Spacer(modifier = Modifier.height(8.dp))

            // Yearly plan card
            Box(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .border(
                        2.dp,
                        if (selectedPlan.value == "YEAR") HighlightBorder else CardSurface,
                        RoundedCornerShape(20.dp)
                    )
                    .height(70.dp)
                    .fillMaxWidth()
                    .background(CardSurface, RoundedCornerShape(20.dp))
                    .clickable { selectedPlan.value = "YEAR" }
            ) {
                // The badge is pinned to the card's top centre and emitted before the labels, so
                // the labels draw over it where they overlap.
                Row(
                    modifier = Modifier
                        .wrapContentHeight()
                        .wrapContentWidth()
                        .background(BadgeBackground, RoundedCornerShape(20.dp))
                        .align(Alignment.TopCenter)
                        .padding(horizontal = 8.dp)
                        .padding(vertical = 4.dp),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(painterResource(id = R.drawable.premium_badge_star), "", Modifier.size(20.dp))
                    Spacer(modifier = Modifier.width(10.dp))
                    Text(text = stringResource(R.string.premium_best_value), modifier = Modifier, style = BadgeText)
                }
                Text(
                    text = stringResource(R.string.premium_yearly),
                    modifier = Modifier
                        .align(Alignment.CenterStart)
                        .padding(start = 16.dp),
                    style = BodyBold
                )
                Column(
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .padding(end = 16.dp),
                    horizontalAlignment = Alignment.End
                ) {
                    if (hasFreeTrial.value) {
                        Text(text = stringResource(R.string.premium_free_trial), style = LabelSmall)
                    }
                    Spacer(modifier = Modifier.height(4.dp))
                    val priceText = if (hasFreeTrial.value) {
                        stringResource(R.string.premium_trial_price, yearlyPrice.value ?: "N/A")
                    } else {
                        yearlyPrice.value ?: "N/A"
                    }
                    Text(text = priceText, style = BodyRegular)
                }
            }
            Spacer(modifier = Modifier.height(20.dp))

            // The label switches between the start-trial and subscribe texts, using the same trial
            // flag as the cards.
            PrimaryTextButton(
                buttonModifier(),
                stringResource(if (hasFreeTrial.value) R.string.premium_start_trial else R.string.premium_subscribe),
                ButtonTextStyle
            ) {
                // Buys the offer that matches the selected plan; if that offer was missing from
                // the list, the value passed is null.
                billing.purchase(if (selectedPlan.value == "YEAR") yearlyOffer.value else monthlyOffer.value)
            }
            Spacer(modifier = Modifier.height(12.dp))
            // The terms follow the selected plan: any value other than YEAR shows the monthly
            // terms with the monthly price.
            Text(
                text = if (selectedPlan.value != "YEAR") {
                    stringResource(R.string.premium_monthly_terms, monthlyPrice.value ?: "N/A")
                } else {
                    stringResource(R.string.premium_yearly_terms, yearlyPrice.value ?: "N/A")
                },
                modifier = Modifier.padding(horizontal = 16.dp),
                textAlign = TextAlign.Center,
                style = BodyRegular
            )
            Spacer(modifier = Modifier.height(32.dp))
        }
    }

    // Back closes the screen through the navigator without any purchase step.
    BackHandler {
        navigator.close()
    }
}

/**
 * Measures every child with the same constraints and stacks them all at the start-top corner. The
 * layout takes the widest width and the tallest height, so children of 100x40 and 60x80 give
 * 100x80. With no children, it falls back to the minimum constraints.
 */
@Composable
fun DialogContentLayout(modifier: Modifier, content: @Composable () -> Unit) {
    Layout(content = content, modifier = modifier) { measurables, constraints ->
        val placeables = measurables.map { it.measure(constraints) }
        val width = placeables.maxOfOrNull { it.width } ?: constraints.minWidth
        val height = placeables.maxOfOrNull { it.height } ?: constraints.minHeight
        layout(width, height) {
            // placeRelative mirrors x in right-to-left layouts, so in that case offset 0 lands at
            // the right edge.
            placeables.forEach { it.placeRelative(0, 0) }
        }
    }
}

fun bufferSink(sink: Sink): BufferedSink = sink.buffer()

fun bufferSource(source: Source): BufferedSource = source.buffer()

/**
 * Before an enqueue, counts the requests with content-URI triggers in this continuation and all
 * its ancestors, then adds the number of unfinished triggered specs already stored. If the sum
 * exceeds the configured limit, it throws IllegalArgumentException.
 */
fun checkContentUriLimit(
    workDatabase: WorkDatabase,
    configuration: Configuration,
    continuation: WorkContinuationImpl
) {
    // Uses an explicit stack instead of recursion: a continuation is popped from the end, and its
    // parents are pushed, until none remain.
    val pending = mutableListOf(continuation)
    var workSpecCount = 0
    while (pending.isNotEmpty()) {
        val current = pending.removeAt(pending.lastIndex)
        // Counts only requests whose constraints carry content-URI triggers. For example, three
        // such requests here plus one in a parent add up to 4.
        workSpecCount += current.work.count { it.workSpec.constraints.hasContentUriTriggers() }
        // The parent continuations' work is enqueued with this one, so it is counted too.
        current.parents?.let { pending.addAll(it) }
    }

    // When this enqueue has no triggered work, the database is never queried.
    if (workSpecCount == 0) {
        return
    }

    // Non-finished workers with content uri triggers (states SUCCEEDED, FAILED, CANCELLED excluded)
    val query = RoomSQLiteQuery.acquire(
        "Select COUNT(*) FROM workspec WHERE LENGTH(content_uri_triggers)<>0 AND state NOT IN (2, 3, 5)",
        0
    )
    // The query below blocks, so it must not run inside a suspending Room transaction; this
    // assertion throws if it does.
    workDatabase.assertNotSuspendingTransaction()
    var enqueuedWorkSpecCount = 0
    val cursor = workDatabase.query(query, null)
    try {
        // An empty cursor leaves the stored count at 0.
        if (cursor.moveToFirst()) {
            enqueuedWorkSpecCount = cursor.getInt(0)
        }
    } finally {
        // The cursor is closed and the pooled query released even if reading throws.
        cursor.close()
        query.release()
    }

    val limit = configuration.contentUriTriggerWorkersLimit
    // The check is strict: with a limit of 8, six already enqueued plus two new is allowed, while
    // six plus three throws.
    if (enqueuedWorkSpecCount + workSpecCount > limit) {
        throw IllegalArgumentException(
            "Too many workers with contentUriTriggers are enqueued:\n" +
                    "contentUriTrigger workers limit: $limit;\n" +
                    "already enqueued count: $enqueuedWorkSpecCount;\n" +
                    "current enqueue operation count: $workSpecCount.\n" +
                    "To address this issue you can: \n" +
                    "1. enqueue less workers or batch some of workers with content uri triggers together;\n" +
                    "2. increase limit via Configuration.Builder.setContentUriTriggerWorkersLimit;\n" +
                    "Please beware that workers with content uri triggers immediately occupy slots in " +
                    "JobScheduler so no updates to content uris are missed."
        )
    }
}

fun fontFamilyResolver(context: Context): FontFamily.Resolver = createFontFamilyResolver(context)

fun isSameValue(first: Int, second: Int): Boolean = first == second

/**
 * Keeps an item's position stable across data changes. It returns lastKnownIndex when the key
 * still sits there, otherwise the key's current index from the provider, otherwise lastKnownIndex
 * unchanged. For example, if key b was last at 1 and is now at 3, getKey(1) differs and getIndex
 * returns 3.
 */
@OptIn(ExperimentalFoundationApi::class)
fun findIndexByKey(lastKnownIndex: Int, key: Any?, itemProvider: LazyLayoutItemProvider): Int {
    // A null key or an empty provider skips the lookup and returns lastKnownIndex.
    if (key != null && itemProvider.itemCount != 0) {
        // The bounds test runs first, so getKey is never asked for an index past the end after the
        // list shrinks.
        if (lastKnownIndex < itemProvider.itemCount && key == itemProvider.getKey(lastKnownIndex)) {
            return lastKnownIndex
        }
        val index = itemProvider.getIndex(key)
        // getIndex gives -1 when the key is gone. In that case the old index is returned even if
        // it now points at another item or past the end.
        if (index != -1) {
            return index
        }
    }
    return lastKnownIndex
}

/**
 * Follows each nested graph's start destination down to the first destination that is not itself a
 * graph.
 */
fun startDestinationOf(graph: NavGraph): NavDestination = graph.findStartDestination()

@Throws(IOException::class)
fun handshakeOf(session: SSLSession): Handshake = session.handshake()

/**
 * Treats the element as a one-entry context: it answers only for its own key and returns null for
 * any other.
 */
fun getElement(element: CoroutineContext.Element, key: CoroutineContext.Key<*>): CoroutineContext.Element? =
    if (element.key != key) null else element

/**
 * Walks the modifier node chain from its head and returns the first semantics node set to merge
 * its descendants, or null if there is none.
 */
fun findMergingSemantics(layoutNode: LayoutNode): SemanticsModifierNode? =
    layoutNode.nodes.firstFromHead(Nodes.Semantics) { it.shouldMergeDescendantSemantics }

/**
 * Needs both a non-null cause and a message containing the text; a null message counts as no
 * match.
 */
fun isAndroidGetsocknameError(error: AssertionError): Boolean =
    error.cause != null && (error.message?.contains("getsockname failed") ?: false)

fun isFlagEnabled(): Boolean = RuntimeFlags.enabled

/**
 * Alternates characters, starting with s1; s1 must be as long as s2 or one longer. For example,
 * abc and de give adbec, and ab and cd give acbd.
 */
fun interleave(s1: String, s2: String): String {
    val diff = s1.length - s2.length
    // Any other length gap, including s2 being longer, throws before anything is built.
    if (diff < 0 || diff > 1) {
        throw IllegalArgumentException("Invalid input received")
    }
    // The capacity is the exact length of the result, so the builder never has to grow.
    val sb = StringBuilder(s1.length + s2.length)
    for (i in 0 until s1.length) {
        sb.append(s1[i])
        // When s1 is one longer, its last character has no partner and is appended alone.
        if (s2.length > i) {
            sb.append(s2[i])
        }
    }
    return sb.toString()
}

/**
 * The counterpart of getElement: removing the element's own key leaves the empty context, while
 * any other key leaves the element unchanged.
 */
fun minusKey(element: CoroutineContext.Element, key: CoroutineContext.Key<*>): CoroutineContext =
    if (element.key == key) EmptyCoroutineContext else element

/**
 * The companion holds the static installed-app query, and subclasses supply the four abstract
 * callbacks for errors, processing, matching and transforming values.
 */
abstract class AppUtils {
    companion object {
        /**
         * Returns a new list of applications other than this app, chosen by sortType: 0 gives user
         * apps then system apps, 1 gives user apps only, and 2 gives system apps only. Any other
         * value falls back to user apps.
         */
        @JvmStatic
        fun getInstalledAppsFiltered(context: Context, sortType: Int): ArrayList<ApplicationInfo> {
            val installedApps = ArrayList<ApplicationInfo>()
            val packageManager = context.packageManager
            // Below Android 11, every installed application is listed. From Android 11 on, the
            // list comes from each resolved launcher activity, so an app with two launcher
            // activities appears twice.
            val allApplications = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                @Suppress("DEPRECATION")
                packageManager.getInstalledApplications(PackageManager.GET_META_DATA)
            } else {
                // Query launcher activities instead
                val mainIntent = Intent(Intent.ACTION_MAIN, null).apply {
                    addCategory(Intent.CATEGORY_LAUNCHER)
                }
                val resolveInfos = packageManager.queryIntentActivities(mainIntent, 0)
                val apps = resolveInfos.map { it.activityInfo.applicationInfo }
                apps
            }

            val systemApps = ArrayList<ApplicationInfo>()
            val userApps = ArrayList<ApplicationInfo>()

            for (i in allApplications.indices) {
                // The calling app's own package is always left out.
                if (allApplications[i].packageName == context.packageName) continue
                // ApplicationInfo.FLAG_SYSTEM has the value 1, so masking and comparing with 1
                // separates system apps from user apps.
                if ((allApplications[i].flags and ApplicationInfo.FLAG_SYSTEM) == 1) systemApps.add(allApplications[i])
                else userApps.add(allApplications[i])
            }

            when (sortType) {
                0 -> { installedApps.addAll(userApps); installedApps.addAll(systemApps) }
                1 -> installedApps.addAll(userApps)
                2 -> installedApps.addAll(systemApps)
                else -> installedApps.addAll(userApps)
            }
            return installedApps
        }
    }

    abstract fun onError(error: Throwable)

    abstract fun process(id: Any?)

    abstract fun matches(value: Any?): Boolean

    abstract fun transform(value: Any?): Any?
}
