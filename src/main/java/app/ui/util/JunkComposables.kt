/*
 * Gathers helpers for several screens: Compose flows for junk cleaning, video compression and an
 * app list, a reminder notification, packed duration and text-size values, ZigZag decoding, list
 * bound checks, HTTP header merging, a vertical lazy grid and a focus search that extends a lazy
 * layout. In the junk flow, JunkNativeAdContent opens JunkAdSection, whose start button goes
 * through startJunkScan. That either calls onJunkStarted at once, or opens the settings launcher
 * whose callback rechecks access. onJunkStarted sets the view model's state to Scanning, and
 * JunkAdSection redraws from that state. One MutableState holding the native ad is handed down
 * every call in the flow so that ad loads and screens share it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_RECEIVER_TYPE")

package app.ui.util

import routes.ClickEvent
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.text.Spannable
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.util.Log
import android.widget.RemoteViews
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clipScrollableContainer
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.ScrollableDefaults
import androidx.compose.foundation.gestures.scrollable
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.layout.LazyLayout
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Stable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.collection.MutableVector
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.referentialEqualityPolicy
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.LocalSaveableStateRegistry
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.BeyondBoundsLayout
import androidx.compose.ui.layout.ModifierLocalBeyondBoundsLayout
import androidx.compose.ui.node.DelegatingNode
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.window.Dialog
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.work.ExistingWorkPolicy
import androidx.work.WorkRequest
import androidx.work.WorkManager
import androidx.work.impl.WorkContinuationImpl
import androidx.work.impl.WorkManagerImpl
import ads.AdLoaders
import app.ads.compose.DialogButtonsContent
import androidx.compose.foundation.lazy.layout.LazySaveableStateHolder
import kotlin.time.convertDurationUnit
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.Settings
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import app.elvifen.UiActionLambda
import app.elvifen.ValueSetterAction
import app.junk.JunkActionLambda
import app.junk.JunkAdResultHandler
import app.ui.screens.CleaningProgressScreen
import app.ads.util.MiscUtils
import app.ads.AdUiHelper
import app.junk.JunkStartAction
import app.junk.JunkStep
import app.junk.SuccessState
import com.tordato.expressclean.MainActivity
import com.tordato.expressclean.R
import com.tordato.expressclean.ui.screens.junk.JunkViewModel
import com.tordato.expressclean.ui.screens.prinotix.PrinoTixViewModel
import com.tordato.expressclean.ui.screens.videocompress.VideoCompressViewModel
import com.google.android.gms.ads.nativead.NativeAd
import com.yandex.metrica.YandexMetrica
import kotlin.math.roundToInt
import kotlin.time.DurationUnit
import kotlin.time.toTimeUnit
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Headers
import okhttp3.TlsVersion
import okhttp3.internal.concurrent.Task
import okhttp3.internal.concurrent.TaskQueue
import okhttp3.internal.concurrent.TaskRunner
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyGridSlotsProvider
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyGridIntervalContent
import androidx.compose.foundation.lazy.grid.LazyGridBeyondBoundsState
import androidx.compose.foundation.lazy.layout.lazyLayoutSemantics
import androidx.compose.foundation.lazy.layout.lazyLayoutBeyondBoundsModifier
import androidx.compose.foundation.lazy.layout.LazyLayoutBeyondBoundsModifierLocal
import androidx.compose.foundation.lazy.layout.LazyLayoutBeyondBoundsInfo.Interval
import androidx.compose.ui.focus.FocusTargetNode
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.node.requireLayoutNode
import app.model.AppInfo
import app.ui.compose.ActionButton
import app.ui.theme.ColorTokens
import app.ui.theme.TypographyTokens
import app.videocompress.ViewModelAction
import dimens.scaledDp
import prinotix.PrinoTixEvent

abstract class JunkComposables {

    /**
     * Builds a continuation of just this one request, with a null name and KEEP policy, and
     * enqueues it.
     */
    fun enqueue(request: WorkRequest) {
        val requests = listOf(request)
        // The app's WorkManager takes the work; it throws IllegalStateException before
        // WorkManager is initialized.
        val workManager = WorkManager.getInstance() as WorkManagerImpl
        require(requests.isNotEmpty()) { "enqueue needs at least one WorkRequest." }
        WorkContinuationImpl(workManager, null, ExistingWorkPolicy.KEEP, requests).enqueue()
    }

    companion object {
        /**
         * Upper bound, in nanoseconds, for a value that duration stores in nanosecond form.
         */
        private const val MAX_NANOS = 4611686018426999999L
        /**
         * Equals 2^62 - 1, so a millisecond value clamped to it and shifted left by one still fits
         * in a Long with the low flag bit added.
         */
        private const val MAX_MILLIS = 4611686018427387903L

        @JvmStatic
        fun applyFontSizeSpan(spannable: Spannable, textSize: TextUnit, density: Density, start: Int, end: Int) {
            val type = textSize.type
            if (type == TextUnitType.Sp) {
                // Example: 14.sp at density 2 and font scale 1 is 28 px. AbsoluteSizeSpan with dip
                // false reads that number as pixels.
                val sizeInPx = with(density) { textSize.toPx() }.roundToInt()
                spannable.setSpan(AbsoluteSizeSpan(sizeInPx, false), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            } else if (type == TextUnitType.Em) {
                // An Em value is used directly as the multiplier, so 1.5.em makes the range 1.5
                // times the base size.
                spannable.setSpan(RelativeSizeSpan(textSize.value), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }

        @JvmStatic
        fun showJunkNotification(
            context: Context,
            channelId: String,
            titleResId: Int,
            messageResId: Int,
            clickEvent: ClickEvent,
        ) {
            Log.i("mLogWorkerJunk", "showNotification")
            // Creating a channel with an id that already exists does not add a second channel, so
            // calling this for every reminder is allowed.
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val channel = NotificationChannel(channelId, "WorkManager Junk", NotificationManager.IMPORTANCE_HIGH)
            notificationManager.createNotificationChannel(channel)

            val remoteViews = RemoteViews(context.packageName, R.layout.layout_notification)
            remoteViews.setTextViewText(R.id.notification_title, context.getString(titleResId))
            remoteViews.setTextViewText(R.id.notification_text, context.getString(messageResId))

            val screenType = clickEvent.route
            // NEW_TASK with CLEAR_TASK makes a tap start a fresh MainActivity task that carries
            // the route in SCREEN_TYPE.
            val intent = Intent(context, MainActivity::class.java).apply {
                putExtra("SCREEN_TYPE", screenType)
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            }

            val pendingIntent = PendingIntent.getActivity(
                context,
                2000,
                intent,
                // UPDATE_CURRENT: the one request code is reused, so each reminder's SCREEN_TYPE must
                // replace the previous one's.
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
            )

            // The title and text come from the same two resource ids used for the RemoteViews
            // above.
            val notificationBuilder = NotificationCompat.Builder(context, channelId).apply {
                setSmallIcon(R.drawable.img_app_icon)
                setColor(ContextCompat.getColor(context, R.color.backgroundTopColor))
                setContentTitle(context.getString(titleResId))
                setContentText(context.getString(messageResId))
                setContentIntent(pendingIntent)
                setAutoCancel(true)
            }

            // The fixed id 2 means a new reminder replaces one still showing instead of stacking
            // beside it.
            notificationManager.notify(2, notificationBuilder.build())
            Log.e("mLogWorkerJunk", "showNotification $screenType")

            // The analytics event is nested as {"functions": {"show": route}} under the name
            // NOTIFICATION.
            val params = mapOf("show" to screenType)
            val event = mapOf("functions" to params)
            YandexMetrica.reportEvent("NOTIFICATION", event)
        }

        // Raw duration value: nanoseconds shifted left by one for units up to seconds.
        @JvmStatic
        fun Int.durationOf(unit: DurationUnit): Long {
            // For units up to SECONDS, any Int converts to nanoseconds without overflow: the
            // largest Int in seconds is about 2.1e18 ns, below MAX_NANOS, so the shift can skip
            // the range check.
            return if (unit <= DurationUnit.SECONDS) {
                convertDurationUnit(this.toLong(), unit, DurationUnit.NANOSECONDS) shl 1
            } else {
                // Larger units such as MINUTES can exceed the nanosecond range, so they go through
                // the range check.
                duration(this.toLong(), unit)
            }
        }

        // Values outside the nanosecond range are stored as milliseconds with the lowest bit set.
        @JvmStatic
        fun duration(value: Long, unit: DurationUnit): Long {
            // The bound is converted into the caller's unit so the test compares like with like.
            // For SECONDS it is about 4.6e9.
            val maxNanosInUnit = convertDurationUnit(MAX_NANOS, DurationUnit.NANOSECONDS, unit)
            if (value in -maxNanosInUnit..maxNanosInUnit) {
                // Nanosecond form keeps the low bit 0. Example: 5 seconds is 5e9 ns, stored as
                // 1e10.
                return convertDurationUnit(value, unit, DurationUnit.NANOSECONDS) shl 1
            }
            // The TimeUnit conversion saturates at Long bounds instead of wrapping. The coerceIn
            // below then limits the result to the millisecond range.
            val millis = DurationUnit.MILLISECONDS.toTimeUnit().convert(value, unit.toTimeUnit())
            // Millisecond form sets the low bit to 1. Example: 2e10 seconds is beyond the
            // nanosecond bound, becomes 2e13 ms and is stored as 4e13 + 1.
            return (millis.coerceIn(-MAX_MILLIS, MAX_MILLIS) shl 1) + 1L
        }

        /**
         * Decodes a ZigZag-encoded value as a signed [Int].
         */
        @JvmStatic
        fun zigZagDecodeInt(encoded: Int): Int {
            // The infix operators apply left to right: (encoded ushr 1) xor -(low bit). Example: 3
            // gives 1 xor -1 = -2, and 4 gives 2 xor 0 = 2, so odd codes map to negatives.
            return encoded ushr 1 xor -(encoded and 1)
        }

        /**
         * Decodes a ZigZag-encoded value as a signed [Long].
         */
        @JvmStatic
        fun zigZagDecodeLong(encoded: Long): Long {
            // Same steps as zigZagDecodeInt on 64 bits. Example: 5 gives 2 xor -1 = -3.
            return encoded ushr 1 xor -(encoded and 1L)
        }

        /**
         * Shows the compressed-video results and two buttons. The remembered states for the
         * selected row, its file, the refresh counter and the dialog flag are shared by the list
         * items, the delete dialog and onDeleteConfirmed.
         */
        @Composable
        @JvmStatic
        fun VideoCompressContent(
            viewModel: VideoCompressViewModel,
            onBackPressed: () -> Unit,
            onAction: ViewModelAction,
        ) {
            val context = LocalContext.current
            // collectAsState recomposes the list whenever the view model emits new result pairs.
            val results by viewModel.resultPairs.collectAsState()
            val listState = rememberLazyListState()
            val showDialog = remember { mutableStateOf(false) }
            val refreshKey = remember { mutableStateOf(0) }
            val pickedIndex = remember { mutableStateOf(0) }
            val currentFile = remember { mutableStateOf("") }

            // PickVisualMedia returns the picked Uri, or null if the user backs out.
            // onVideosPicked receives it together with onAction.
            val pickVideo = rememberLauncherForActivityResult(ActivityResultContracts.PickVisualMedia()) { result ->
                onVideosPicked(onAction, result)
            }

            Column(modifier = Modifier.padding(horizontal = 16.dp).fillMaxSize()) {
                Text(
                    text = stringResource(R.string.video_results_title),
                    modifier = Modifier.padding(top = 20.dp),
                    style = TypographyTokens.titleLargeStyle,
                )
                Spacer(modifier = Modifier.height(scaledDp(24)))
                // The list has a fixed height, so the button row below it keeps its place however
                // many results there are.
                LazyColumn(
                    modifier = Modifier.fillMaxWidth().height(scaledDp(460)),
                    state = listState,
                ) {
                    // refreshKey, pickedIndex, currentFile and showDialog go in as state holders
                    // so an item can select a file and open the delete dialog.
                    videoItems(results, refreshKey, context, pickedIndex, currentFile, showDialog)
                }
                Spacer(modifier = Modifier.height(scaledDp(16)))
                Row(
                    modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                ) {
                    SelectVideoButton(
                        Modifier.weight(1f)
                            .padding(start = 16.dp)
                            .height(52.dp)
                            .background(Color(ColorTokens.primaryBrand), RoundedCornerShape(16.dp)),
                        TypographyTokens.labelEmphasisStyle,
                    ) { onSelectVideos(context, viewModel, pickVideo, onAction) }
                    Spacer(modifier = Modifier.width(16.dp))
                    // Both buttons use weight(1f), so they split the row width evenly around the
                    // 16 dp spacer.
                    ActionButton(
                        Modifier.weight(1f)
                            .padding(end = 16.dp)
                            .height(52.dp)
                            .background(Color(ColorTokens.secondaryBrand), RoundedCornerShape(16.dp)),
                        R.string.video_results_compress,
                        TypographyTokens.labelEmphasisStyle,
                    ) { onCompressClick(viewModel, onAction) }
                }
                Spacer(modifier = Modifier.height(scaledDp(36)))
            }

            // The system back gesture is taken over here and routed to onVideoCompressBack with
            // the same launcher and action.
            BackHandler { onVideoCompressBack(context, viewModel, pickVideo, onAction) }

            // The dialog exists only while the flag is true. Its close action resets the flag,
            // which removes it on the next recomposition.
            if (showDialog.value) {
                ConfirmationDialog(
                    R.drawable.dialog_delete_icon,
                    R.string.dialog_delete_title,
                    R.string.dialog_delete_text,
                    alertFirstButtonModifier(),
                    alertSecondButtonModifier(),
                    R.string.dialog_delete,
                    task = {
                        onDeleteConfirmed(context, currentFile, viewModel, pickedIndex, refreshKey, showDialog)
                    },
                    closeDialog = { showDialog.value = false },
                )
            }
        }

        @Composable
        @JvmStatic
        fun ConfirmationDialog(
            image: Int,
            title: Int,
            description: Int,
            alertFirstButtonModifier: Modifier,
            alertSecondButtonModifier: Modifier,
            buttonText: Int,
            task: () -> Unit,
            closeDialog: () -> Unit,
        ) {
            // Dismissing by tapping outside or pressing back runs the same closeDialog the buttons
            // get.
            Dialog(onDismissRequest = { closeDialog() }) {
                // Arguments are positional: description comes before image and title, which is the
                // reverse of this function's own parameter order.
                DialogButtonsContent(
                    description,
                    image,
                    title,
                    alertFirstButtonModifier,
                    closeDialog,
                    alertSecondButtonModifier,
                    buttonText,
                    task,
                )
            }
        }

        @Composable
        @JvmStatic
        fun JunkAdSection(
            onNext: () -> Unit,
            onBack: () -> Unit,
            navigateHome: () -> Unit,
            nativeAd: MutableState<NativeAd?>,
        ) {
            val context = LocalContext.current
            // hiltViewModel ties the view model to the current navigation entry, so every step
            // below shares one instance and its state.
            val viewModel = hiltViewModel<JunkViewModel>()
            val state by viewModel.stateFlowView.collectAsState()

            // The activity result itself is ignored. The callback only rechecks file access, so
            // coming back from settings by pressing back is handled the same way.
            val launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                onJunkPermissionResult(context, viewModel, nativeAd)
            }

            // Each step replaces the whole screen. Moving between steps depends only on the view
            // model changing stateFlowView.
            when (val value = state) {
                JunkStep.Start -> {
                    JunkScreenBody(
                        { startJunkScan(launcher, context, viewModel, nativeAd) },
                        { onBack() },
                        nativeAd,
                    )
                }

                // The Scanning screen is given a JunkStartAction with a different trailing code
                // from those used in Info and Cleaning.
                JunkStep.Scanning -> {
                    AdUiHelper.JunkNativeAd(
                        viewModel,
                        JunkStartAction(context, viewModel, nativeAd, 0),
                        {},
                        nativeAd,
                    )
                }

                JunkStep.Info -> {
                    MiscUtils.JunkScreenContent(
                        JunkStartAction(context, viewModel, nativeAd, 1),
                        JunkStartAction(context, viewModel, nativeAd, 2),
                        viewModel,
                        nativeAd,
                    )
                }

                JunkStep.Cleaning -> {
                    CleaningProgressScreen(JunkStartAction(context, viewModel, nativeAd, 3), {}, nativeAd)
                }

                is SuccessState -> {
                    // nativeAd is cast to MutableState<Any?> to match JunkActionLambda's
                    // parameter. The lambda is built and then called at once with null when the
                    // button is pressed.
                    JunkScreen(
                        { JunkActionLambda(context, { onNext() }, nativeAd as MutableState<Any?>, 0)(null) },
                        { navigateHome() },
                        viewModel,
                        nativeAd,
                    )
                }
            }
        }

        @JvmStatic
        fun onJunkStarted(context: Context, viewModel: JunkViewModel, nativeAd: MutableState<NativeAd?>) {
            // Called only after hasFilesAccess returned true, from startJunkScan directly or from
            // the permission callback.
            Log.e("mLogWorkerSeven", "onJunk")
            // Both ad loads only start here; the interstitial is stored for the end of the scan,
            // which the Scanning screen starts.
            AdLoaders.loadNative(context, "NATIVE_JUNK_1", ValueSetterAction(nativeAd, 1))
            val unitId = "ca-app-pub-0000000000000000/0000000000"
            AdLoaders.loadInterstitial(context, unitId, "INTERSTITIAL_JUNK", JunkAdResultHandler(viewModel, 1))
            Log.i("mLogJunk", "Scanning")
            // Writing Scanning to stateFlow is what moves JunkAdSection to its Scanning branch.
            viewModel.stateFlow.value = JunkStep.Scanning
        }

        /** The 3-argument form the nav destinations call: back leaves from both the intro and the success screen. */
        @Composable
        @JvmStatic
        fun JunkNativeAdContent(onNext: () -> Unit, onBack: () -> Unit, nativeAd: MutableState<NativeAd?>) {
            // Passes onBack in both the back and the home slots of JunkAdSection.
            JunkAdSection(onNext, onBack, onBack, nativeAd)
        }

        /** Start button: scans at once with access to the files, else asks for it through the launcher. */
        @JvmStatic
        fun startJunkScan(
            launcher: ManagedActivityResultLauncher<Intent, ActivityResult>,
            context: Context,
            viewModel: JunkViewModel,
            nativeAd: MutableState<NativeAd?>,
        ) {
            // With access already granted the scan starts without opening any settings screen.
            if (hasFilesAccess(context)) {
                onJunkStarted(context, viewModel, nativeAd)
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // On Android 11 and later the all-files-access settings page for this package is
                // opened. The "package:" URI scopes it to this app.
                launcher.launch(Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, Uri.parse("package:" + context.packageName)))
            } else {
                // Below Android 11, the app's details page in settings is opened instead.
                launcher.launch(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + context.packageName)))
            }
        }

        /** Back from the access settings: the scan starts only if access was given. */
        @JvmStatic
        fun onJunkPermissionResult(context: Context, viewModel: JunkViewModel, nativeAd: MutableState<NativeAd?>) {
            // If the user returns without granting access, nothing happens and the Start screen
            // stays.
            if (hasFilesAccess(context)) onJunkStarted(context, viewModel, nativeAd)
        }

        /**
         * On R and later, access means being external-storage manager for the primary external
         * storage directory; earlier versions check the WRITE_EXTERNAL_STORAGE grant.
         */
        private fun hasFilesAccess(context: Context): Boolean =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) Environment.isExternalStorageManager(Environment.getExternalStorageDirectory())
            else ContextCompat.checkSelfPermission(context, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED

        @Composable
        @JvmStatic
        @OptIn(ExperimentalFoundationApi::class)
        fun VerticalListLayout(
            modifier: Modifier,
            state: LazyGridState,
            slots: LazyGridSlotsProvider,
            contentPadding: PaddingValues,
            reverseLayout: Boolean,
            flingBehavior: FlingBehavior,
            userScrollEnabled: Boolean,
            verticalArrangement: Arrangement.Vertical,
            horizontalArrangement: Arrangement.Horizontal,
            content: LazyGridScope.() -> Unit,
        ) {
            val overscrollEffect = ScrollableDefaults.overscrollEffect()
            // rememberUpdatedState lets the lambdas remembered below read the newest content
            // without being recreated on every recomposition.
            val latestContent = rememberUpdatedState(content)
            val itemProviderLambda = remember(state) {
                // Referential equality means a new interval content is made only when the content
                // lambda object itself changes, and a new provider only when that content changes.
                val intervalContentState = derivedStateOf(referentialEqualityPolicy()) {
                    LazyGridIntervalContent(latestContent.value)
                }
                val itemProviderState = derivedStateOf(referentialEqualityPolicy()) {
                    GridItemProvider(state, intervalContentState.value)
                }
                // The returned property reference reads the derived state lazily, so consumers
                // always get the current provider.
                itemProviderState::value
            }
            val semanticState = remember(state, reverseLayout) { GridSemanticState(state) }
            val coroutineScope = rememberCoroutineScope()
            // The literal true is part of the key list, so it never triggers a new policy. The
            // other keys each rebuild the policy when they change.
            val measurePolicy = remember(
                state,
                slots,
                contentPadding,
                reverseLayout,
                true,
                horizontalArrangement,
                verticalArrangement,
            ) {
                GridMeasurePolicy(
                    contentPadding,
                    reverseLayout,
                    itemProviderLambda,
                    slots,
                    state,
                    verticalArrangement,
                    horizontalArrangement,
                    coroutineScope,
                )
            }

            val orientation = Orientation.Vertical
            val semanticsModifier = modifier
                .then(state.remeasurementModifier)
                .then(state.awaitLayoutModifier)
                .lazyLayoutSemantics(itemProviderLambda, semanticState, orientation, userScrollEnabled, reverseLayout)
                .clipScrollableContainer(orientation)
            val beyondBoundsState = remember(state) { LazyGridBeyondBoundsState(state) }
            val layoutDirection = LocalLayoutDirection.current
            // Beyond-bounds handling uses the same orientation and scroll-enabled flag as the
            // semantics above.
            val mainModifier = semanticsModifier
                .lazyLayoutBeyondBoundsModifier(
                    beyondBoundsState,
                    state.beyondBoundsInfo,
                    reverseLayout,
                    layoutDirection,
                    orientation,
                    userScrollEnabled,
                )
                .then(overscrollEffect.effectModifier)

            // reverseDirection is the negation of reverseLayout, so finger movement maps onto the
            // vertical scroll the right way round in both layout modes.
            LazyLayout(
                itemProvider = itemProviderLambda,
                modifier = mainModifier.scrollable(
                    state = state,
                    orientation = orientation,
                    overscrollEffect = overscrollEffect,
                    enabled = userScrollEnabled,
                    reverseDirection = !reverseLayout,
                    flingBehavior = flingBehavior,
                    interactionSource = state.internalInteractionSource,
                ),
                prefetchState = state.prefetchState,
                measurePolicy = measurePolicy,
            )
        }

        @Composable
        @JvmStatic
        fun StorageLabelGroup(content: @Composable (LazySaveableStateHolder) -> Unit) {
            val currentRegistry = LocalSaveableStateRegistry.current
            // Keyed on the registry, so a different parent registry gives a fresh holder. On
            // restore, the saved map seeds a new holder instead of the empty one.
            val holder = rememberSaveable(
                currentRegistry,
                saver = Saver(
                    save = { it.performSave() },
                    restore = { restored -> LazySaveableStateHolder(currentRegistry, restored) },
                ),
            ) {
                LazySaveableStateHolder(currentRegistry, emptyMap())
            }
            // Replacing LocalSaveableStateRegistry is what routes nested saves through the holder.
            CompositionLocalProvider(LocalSaveableStateRegistry provides holder) {
                content(holder)
            }
        }

        @Composable
        @JvmStatic
        fun TintedIcon(modifier: Modifier, color: Color, iconRes: Int) {
            Box(
                modifier = modifier.drawBehind { drawCircle(color) },
                contentAlignment = Alignment.Center,
            ) {
                Image(painter = painterResource(iconRes), contentDescription = "")
            }
        }

        @Composable
        @JvmStatic
        fun NativeAdBanner(onBack: () -> Unit) {
            Column(modifier = Modifier.fillMaxSize()) {
                val horizontalPadding = Modifier.padding(horizontal = 16.dp)
                ScreenTopBar(horizontalPadding, 2131624213, { onBack() })
                Spacer(modifier = Modifier.height(16.dp))
                // The factory runs once to create the view. update runs on each recomposition to
                // bind it.
                AndroidView(
                    factory = { viewContext -> createNativeAdView(viewContext) },
                    modifier = Modifier.background(Color.White, RectangleShape),
                    update = { view -> bindNativeAdView(view) },
                )
            }
        }

        @Composable
        @JvmStatic
        fun PrinoTixAdContent(
            onBack: () -> Unit,
            onExit: () -> Unit,
            nativeAd: MutableState<NativeAd?>,
        ) {
            val context = LocalContext.current
            val viewModel = hiltViewModel<PrinoTixViewModel>()
            val state by viewModel.events.collectAsState()
            // The selected app starts as an empty AppInfo. UiActionLambda fills it from the list
            // step and pickedAppSection reads it.
            val appInfo = remember {
                mutableStateOf(
                    AppInfo(
                        appName = "",
                        packageName = "",
                        appImg = null,
                        isChecked = false
                    )
                )
            }
            val showUsageAccessDialog = remember { mutableStateOf(false) }

            // As with the junk flow, the callback ignores the grant map and hands off to
            // onPrinoTixPermissionResult.
            val launcher = rememberLauncherForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
                onPrinoTixPermissionResult(context, viewModel)
            }

            // The Unit key runs the scan once when this content enters composition, not again on
            // recomposition.
            LaunchedEffect(Unit) {
                viewModel.scanApps(context)
            }

            // The step shown follows the view model's events flow. The three branches share the
            // same nativeAd state.
            when (state) {
                PrinoTixEvent.Info -> {
                    appListSection(
                        UiActionLambda(context, viewModel, appInfo as MutableState<Any?>, nativeAd as MutableState<Any?>, 5),
                        { onExit() },
                        nativeAd,
                    )
                }

                PrinoTixEvent.Setting -> {
                    pickedAppSection(
                        appInfo,
                        { onPrinoTixCleaned(context, viewModel, nativeAd) },
                        { viewModel.cancelCleaning() },
                        nativeAd,
                    )
                }

                PrinoTixEvent.Ready -> {
                    doneSection(
                        { onPrinoTixDone(context, viewModel, nativeAd) },
                        { onExit() },
                        nativeAd,
                    )
                }
            }

            // The dialog flag is also handed to requestUsageAccess, so that call can close the
            // dialog too.
            if (showUsageAccessDialog.value) {
                usageAccessDialog(
                    2131624209,
                    2131624070,
                    { requestUsageAccess(context, launcher, viewModel, showUsageAccessDialog) },
                    { showUsageAccessDialog.value = false },
                )
            }
        }

        @JvmStatic
        fun checkElementIndex(index: Int, list: List<*>) {
            val size = list.size
            if (index < 0 || index >= size) {
                throw IndexOutOfBoundsException("Index $index is out of bounds. The list has $size elements.")
            }
        }

        @JvmStatic
        fun checkRangeBounds(fromIndex: Int, toIndex: Int, list: List<*>) {
            val size = list.size
            if (fromIndex > toIndex) {
                throw IllegalArgumentException("Indices are out of order. fromIndex ($fromIndex) is greater than toIndex ($toIndex).")
            }

            if (fromIndex < 0) {
                throw IndexOutOfBoundsException("fromIndex ($fromIndex) is less than 0.")
            }

            if (toIndex > size) {
                throw IndexOutOfBoundsException("toIndex ($toIndex) is more than than the list size ($size)")
            }
        }

        @JvmStatic
        fun logFine(task: Task, queue: TaskQueue, message: String) {
            // Left-justifies the message to 22 characters so task names line up in the log.
            // Example: "scheduled" gets 13 trailing spaces.
            val format = String.format("%-22s", message)
            TaskRunner.logger.fine("${queue.name} $format: ${task.name}")
        }

        // Suspends until the lifecycle reaches STARTED; the observer is removed afterwards.
        @JvmStatic
        suspend fun Lifecycle.awaitStarted() {
            // The fast path returns without registering an observer.
            if (currentState >= Lifecycle.State.STARTED) {
                return
            }
            var observer: LifecycleObserver? = null
            try {
                suspendCancellableCoroutine<Unit> { cont ->
                    val startedObserver = OnStartedObserver(cont)
                    // The observer is kept outside the suspend block so the finally clause can
                    // remove it after resume or cancellation.
                    observer = startedObserver
                    addObserver(startedObserver)
                }
            } finally {
                observer?.let { removeObserver(it) }
            }
        }

        @JvmStatic
        fun Constraints.checkScrollableContainerConstraints(orientation: Orientation) {
            if (orientation == Orientation.Vertical) {
                check(maxHeight != Constraints.Infinity) { "Vertically scrollable component was measured with an infinity maximum height constraints, which is disallowed. One of the common reasons is nesting layouts like LazyColumn and Column(Modifier.verticalScroll()). If you want to add a header before the list of items please add a header as a separate item() before the main items() inside the LazyColumn scope. There are could be other reasons for this to happen: your ComposeView was added into a LinearLayout with some weight, you applied Modifier.wrapContentSize(unbounded = true) or wrote a custom layout. Please try to remove the source of infinite constraints in the hierarchy above the scrolling container." }
            } else {
                check(maxWidth != Constraints.Infinity) { "Horizontally scrollable component was measured with an infinity maximum width constraints, which is disallowed. One of the common reasons is nesting layouts like LazyRow and Row(Modifier.horizontalScroll()). If you want to add a header before the list of items please add a header as a separate item() before the main items() inside the LazyRow scope. There are could be other reasons for this to happen: your ComposeView was added into a LinearLayout with some weight, you applied Modifier.wrapContentSize(unbounded = true) or wrote a custom layout. Please try to remove the source of infinite constraints in the hierarchy above the scrolling container." }
            }
        }

        @JvmStatic
        fun combineHeaders(requestHeaders: Headers, networkHeaders: Headers): Headers {
            val result = Headers.Builder()

            for (i in 0 until requestHeaders.size) {
                val fieldName = requestHeaders.name(i)
                val value = requestHeaders.value(i)
                // Warnings whose value starts with 1 are dropped. Example: "Warning: 110 ..."
                // goes, while "Warning: 299 ..." is kept unless networkHeaders has a Warning.
                if ("Warning".equals(fieldName, ignoreCase = true) && value.startsWith("1")) {
                    continue // Drop 100-level freshness warnings.
                }
                // A request header is kept if it is a content header, a hop-by-hop header, or
                // absent from networkHeaders. Example: ETag present in both is skipped here and
                // taken from the network loop.
                if ("Content-Length".equals(fieldName, ignoreCase = true)
                    || "Content-Encoding".equals(fieldName, ignoreCase = true)
                    || "Content-Type".equals(fieldName, ignoreCase = true)
                    || !isEndToEndHeader(fieldName)
                    || networkHeaders[fieldName] == null
                ) {
                    result.addLenient(fieldName, value)
                }
            }

            for (i in 0 until networkHeaders.size) {
                val fieldName = networkHeaders.name(i)
                // Content headers were already copied from requestHeaders, so they are skipped to
                // avoid duplicates.
                if ("Content-Length".equals(fieldName, ignoreCase = true)
                    || "Content-Encoding".equals(fieldName, ignoreCase = true)
                    || "Content-Type".equals(fieldName, ignoreCase = true)
                ) {
                    continue
                }
                // Hop-by-hop network headers are never copied into the merged result.
                if (!isEndToEndHeader(fieldName)) {
                    continue
                }
                result.addLenient(fieldName, networkHeaders.value(i))
            }

            return result.build()
        }

        @JvmStatic
        fun tlsVersionOf(javaName: String): TlsVersion = when (javaName) {
            "SSLv3" -> TlsVersion.SSL_3_0
            "TLSv1" -> TlsVersion.TLS_1_0
            "TLSv1.1" -> TlsVersion.TLS_1_1
            "TLSv1.2" -> TlsVersion.TLS_1_2
            "TLSv1.3" -> TlsVersion.TLS_1_3
            else -> throw IllegalArgumentException("Unexpected TLS version: $javaName")
        }

        @JvmStatic
        fun formatDuration(ns: Long): String {
            // Each branch rounds half away from zero to the nearest whole unit. Example: 1,500,000
            // ns gives (1,500,000 + 500,000) / 1,000,000 = 2 ms. 999,499 ns stays at 999 µs, while
            // 999,500 ns becomes 1 ms.
            val s = when {
                ns <= -999500000L -> "${(ns - 500000000) / 1000000000} s "
                ns <= -999500L -> "${(ns - 500000) / 1000000} ms"
                // Negative values subtract the half unit, since Long division truncates toward
                // zero. Example: -1,500 ns gives -2000 / 1000 = -2 µs.
                ns <= 0 -> "${(ns - 500) / 1000} \u00B5s"
                ns < 999500L -> "${(ns + 500) / 1000} \u00B5s"
                ns < 999500000L -> "${(ns + 500000) / 1000000} ms"
                else -> "${(ns + 500000000) / 1000000000} s "
            }
            // Right-aligns the text in a field six characters wide.
            return String.format("%6s", s)
        }

        @JvmStatic
        @Stable
        val Int.sp: TextUnit
            get() = packedWith(4294967296L, this.toFloat())

        @JvmStatic
        @Stable
        val Double.sp: TextUnit
            get() = packedWith(4294967296L, this.toFloat())

        @JvmStatic
        fun isEndToEndHeader(header: String): Boolean {
            return ("Connection".equals(header, ignoreCase = true)
                    || "Keep-Alive".equals(header, ignoreCase = true)
                    || "Proxy-Authenticate".equals(header, ignoreCase = true)
                    || "Proxy-Authorization".equals(header, ignoreCase = true)
                    || "TE".equals(header, ignoreCase = true)
                    || "Trailers".equals(header, ignoreCase = true)
                    || "Transfer-Encoding".equals(header, ignoreCase = true)
                    || "Upgrade".equals(header, ignoreCase = true)).not()
        }

        @JvmStatic
        fun hasNoUnitType(value: Long) = (value and 0xFF_00000000L) == 0L

        // Packs the unit type into the high bits and the float value into the low 32 bits.
        @JvmStatic
        fun packedWith(unitType: Long, value: Float): TextUnit {
            // The mask is needed because toLong sign-extends. -1f has bits 0xBF800000, which would
            // otherwise fill the upper 32 bits and overwrite the unit type.
            return TextUnit(unitType or (value.toBits().toLong() and 0xFFFFFFFFL))
        }

        @JvmStatic
        fun TextUnit.toPixels(contextFontSize: Float, density: Density): Float {
            val factor: Float
            when (type) {
                TextUnitType.Sp -> {
                    // At font scale 1.05 or below, Sp converts directly through density.
                    if (!(density.fontScale > 1.05)) {
                        return with(density) { toPx() }
                    }
                    // Above that scale the size is taken as a ratio to the context size in sp.
                    // Example: density 1, font scale 2 and context 32 px is 16 sp, so 24.sp gives
                    // factor 1.5 and 48 px.
                    val fontSizeSp = with(density) { contextFontSize.toSp() }
                    factor = value / fontSizeSp.value
                }

                // Em is already a ratio. Example: 1.5.em against a 20 px context gives 30 px.
                TextUnitType.Em -> factor = value
                else -> return Float.NaN
            }
            return factor * contextFontSize
        }

        // Runs [block] on the nearest beyond-bounds layout, growing the laid out range one item at a time.
        @JvmStatic
        fun <T> FocusTargetNode.findBeyondBoundsLayout(
            direction: Int,
            block: BeyondBoundsLayout.BeyondBoundsScope.() -> T?,
        ): T? {
            // The search below walks up through ancestor layout nodes. Within each one it goes
            // from the current modifier node toward the head, looking for the first enclosing
            // FocusTargetNode, including ones reached through delegates.
            val selfNode: Modifier.Node = node
            check(selfNode.isAttached) { "visitAncestors called on an unattached node" }
            var ancestor: Modifier.Node? = selfNode.parent
            var layoutNode: LayoutNode? = requireLayoutNode()
            var ancestorTarget: FocusTargetNode? = null
            search@ while (layoutNode != null) {
                // A layout node is scanned only if the aggregate kind bits of its chain contain
                // the masked flag. Otherwise the walk goes straight to the parent layout node.
                if ((layoutNode.nodes.head.aggregateChildKindSet and 0x400) != 0) {
                    while (ancestor != null) {
                        if ((ancestor.kindSet and 0x400) != 0) {
                            var current: Modifier.Node? = ancestor
                            var stack: MutableVector<Modifier.Node>? = null
                            while (current != null) {
                                if (current is FocusTargetNode) {
                                    ancestorTarget = current
                                    break@search
                                }
                                // Delegating nodes are searched through their delegate chain. If
                                // exactly one delegate matches, the search moves into it without
                                // using the stack.
                                if ((current.kindSet and 0x400) != 0 && current is DelegatingNode) {
                                    var count = 0
                                    var delegate: Modifier.Node? = current.delegate
                                    while (delegate != null) {
                                        if ((delegate.kindSet and 0x400) != 0) {
                                            count++
                                            if (count == 1) {
                                                current = delegate
                                            } else {
                                                // When a second match turns up, the stack is created
                                                // with capacity 16. The current node and every later
                                                // matching delegate are pushed, and current is
                                                // cleared so the next step pops.
                                                val vector = stack
                                                    ?: MutableVector<Modifier.Node>(arrayOfNulls(16), 0).also { stack = it }
                                                if (current != null) {
                                                    vector.add(current)
                                                    current = null
                                                }
                                                vector.add(delegate)
                                            }
                                        }
                                        delegate = delegate.child
                                    }
                                    if (count == 1) {
                                        continue
                                    }
                                }
                                // Once a node has no matching delegates, or they were pushed, the
                                // search continues through popOrNull(stack). It ends this ancestor
                                // when that yields null.
                                current = popOrNull(stack)
                            }
                        }
                        ancestor = ancestor.parent
                    }
                }
                layoutNode = layoutNode.parent
                // A new layout node's search starts from the tail of its modifier chain, so every
                // node in it is visited on the way toward the head.
                ancestor = layoutNode?.nodes?.tail
            }

            // Only the focus target nearest to the beyond-bounds layout performs the search.
            if (ancestorTarget != null) {
                val ancestorLayout = with(ancestorTarget) { ModifierLocalBeyondBoundsLayout.current } as LazyLayoutBeyondBoundsModifierLocal?
                val ownLayout = ModifierLocalBeyondBoundsLayout.current as LazyLayoutBeyondBoundsModifierLocal?
                if (ancestorLayout == ownLayout) {
                    return null
                }
            }

            // Without a lazy beyond-bounds layout in scope there is nothing to extend, and block
            // is never called.
            val beyondBoundsLayout = ModifierLocalBeyondBoundsLayout.current as LazyLayoutBeyondBoundsModifierLocal?
                ?: return null

            // Focus direction to beyond-bounds layout direction.
            val layoutDirection = when (direction) {
                // Values 3 to 6 pass through unchanged while 1 and 2 swap. Any other value throws
                // IllegalStateException.
                5, 6, 3, 4 -> direction
                1 -> 2
                2 -> 1
                else -> throw IllegalStateException("Unsupported direction for beyond bounds layout")
            }

            var result: T? = null
            val state = beyondBoundsLayout.state
            // With no items or none visible, block runs once on the empty scope and nothing is
            // remeasured.
            if (state.itemCount > 0 && state.hasVisibleItems) {
                // Forward growth starts at the last placed item and backward growth at the first.
                val startIndex = if (beyondBoundsLayout.isForward(layoutDirection)) {
                    state.lastPlacedIndex
                } else {
                    state.firstPlacedIndex
                }
                val intervals = beyondBoundsLayout.beyondBoundsInfo.intervals
                var interval = Interval(startIndex, startIndex)
                intervals.add(interval)
                // Each pass widens the interval by one item, swaps it into the list, remeasures so
                // the new item is laid out, and then asks block. Example: last placed index 9
                // going forward gives [9,10], then [9,11], and so on until block returns non-null
                // or content runs out.
                while (result == null && beyondBoundsLayout.hasMoreContent(interval, layoutDirection)) {
                    var start = interval.start
                    var end = interval.end
                    if (beyondBoundsLayout.isForward(layoutDirection)) {
                        end++
                    } else {
                        start--
                    }
                    val next = Interval(start, end)
                    intervals.add(next)
                    // Removing the old interval after adding the new one keeps exactly one
                    // interval from this search in the list.
                    intervals.remove(interval)
                    interval = next
                    state.remeasure()
                    result = block(object : BeyondBoundsLayout.BeyondBoundsScope {
                        // hasMoreContent is a getter, so block sees the interval as it stands
                        // after each extension.
                        override val hasMoreContent: Boolean
                            get() = beyondBoundsLayout.hasMoreContent(interval, layoutDirection)
                    })
                }
                // The last interval is removed and a final remeasure runs, so the extra items are
                // dropped once block has its answer.
                intervals.remove(interval)
                state.remeasure()
            } else {
                result = block(LazyLayoutBeyondBoundsModifierLocal.emptyScope)
            }
            return result
        }

        @JvmStatic
        fun applyColorSpan(
            spannable: Spannable,
            baseColor: Color,
            startIndex: Int,
            endIndex: Int
        ) {
            // Color.Unspecified adds no span, so the text keeps its inherited color.
            if (baseColor != Color.Unspecified) {
                val color = ForegroundColorSpan(baseColor.toArgb())
                spannable.setSpan(color, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
    }
}
