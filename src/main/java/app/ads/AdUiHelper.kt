/*
 * Collects app-wide helpers in the companion of an abstract class whose subclasses build an Intent
 * from an input and read back a result code and Intent. The companion covers preference access,
 * packing number pairs into one Long, billing-bundle checks, permission and app-op checks,
 * recursive deletion, future wiring, class mapping, rounding and several Compose screens. The
 * screens share one ad path: JunkNativeAd and PrinoTixScreen pass a MutableState<NativeAd?> into
 * NativeAdContainer. NativeAdContainer reads two preference flags on every composition and shows a
 * spinner until that state holds an ad. Apart from preferences, shared state lives in a per-thread
 * Paint used by applyFontVariations and in LineHeightCache.last, which resolveLineCache keeps.
 */
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)

package app.ads

import android.app.AppOpsManager
import android.content.Context
import android.content.Context.MODE_PRIVATE
import android.content.Intent
import android.graphics.Paint
import android.graphics.Typeface
import android.os.Binder
import android.os.Build
import android.os.Bundle
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.ScrollableDefaults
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
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider
import app.lazy.ScrollSemanticState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.ScrollAxisRange
import androidx.compose.ui.semantics.collectionInfo
import androidx.compose.ui.semantics.horizontalScrollAxisRange
import androidx.compose.ui.semantics.indexForKey
import androidx.compose.ui.semantics.scrollBy
import androidx.compose.ui.semantics.scrollToIndex
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.verticalScrollAxisRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontVariation
import androidx.compose.ui.text.resolveDefaults
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import app.futures.FutureCompleter
import app.futures.FutureResolver
import app.futures.SafeFuture
import app.futures.CancellationFuture
import androidx.hilt.navigation.compose.hiltViewModel
import app.appops.AppOpsAccess
import app.appops.AppOpsMapper
import app.billing.BillingStatus
import app.billing.BillingStatuses
import app.billing.OwnedItemsCheck
import app.components.BigNativeAd
import app.components.ScanBackground
import app.components.ScanProgressLabel
import app.components.SmallNativeAd
import app.components.clickableArea
import app.fonts.PaintHolder
import app.grid.SlotSizeCache
import app.grid.calculateColumnSlots
import app.gridlayout.GridLayout
import app.junk.animateScanProgress
import app.junk.junkAdSpacer
import app.junk.runJunkScan
import app.result.ImmediateResult
import app.social.loadPrinoTix
import app.social.socialAdSpacer
import app.social.socialAppItems
import app.storage.Storage
import app.storage.StoragePath
import app.textlayout.LineHeightCache
import app.theme.AppColors
import app.theme.AppTextStyles
import com.tordato.expressclean.ui.screens.junk.JunkViewModel
import com.tordato.expressclean.ui.screens.prinotix.PrinoTixViewModel
import com.google.android.gms.ads.nativead.NativeAd
import app.ui.util.ScreenTopBar
import androidx.compose.ui.res.stringResource
import app.billing.BillingLog
import java.io.FileNotFoundException
import java.io.IOException
import java.util.Objects
import kotlin.coroutines.resume
import kotlin.jvm.internal.ClassBasedDeclarationContainer
import kotlin.reflect.KClass
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import com.tordato.expressclean.R

/**
 * Subclasses supply the input-to-Intent and result-parsing contract; the companion's static
 * helpers do not depend on any instance.
 */
abstract class AdUiHelper {

    /**
     * Takes a label and a list of any element type and returns a list; the element types are left
     * to each subclass.
     */
    abstract fun listLabels(label: String, items: List<*>): List<*>

    /**
     * Builds the Intent to launch for the given input; the input may be null.
     */
    abstract fun createIntent(context: Context, input: Any?): Intent

    /**
     * Returns null unless a subclass overrides it, so by default there is never an ImmediateResult
     * for a context and input.
     */
    open fun supportsContext(context: Context, input: Any?): ImmediateResult? = null

    /**
     * Turns the returned result code and the Intent, which may be null, into a value of any type,
     * or null.
     */
    abstract fun parseResult(resultCode: Int, intent: Intent?): Any?

    companion object {

        @JvmStatic
        fun setFirstInstallNum(context: Context, value: Int) {
            // The mode is MODE_PRIVATE. apply() writes asynchronously, so a read straight afterwards
            // from another process may see the old value.
            context.getSharedPreferences("com.tordato.expressclean", MODE_PRIVATE).edit().putInt("FirstInstallNum", value).apply()
        }

        @JvmStatic
        fun getFirstInstallNum(context: Context): Int =
            context.getSharedPreferences("com.tordato.expressclean", MODE_PRIVATE).getInt("FirstInstallNum", 0)

        @JvmStatic
        fun getAdsCount(context: Context): Int =
            context.getSharedPreferences("com.tordato.expressclean", MODE_PRIVATE).getInt("AdsCount", 0)

        // Applies the variation settings to the typeface through a per-thread Paint.
        @JvmStatic
        fun applyFontVariations(typeface: Typeface?, settings: FontVariation.Settings, context: Context): Typeface? {
            // A null typeface gives null back without touching the Paint.
            if (typeface == null) {
                return null
            }
            // With no axes there is nothing to apply, so the original typeface is returned as it
            // is and the Paint is not used.
            if (settings.settings.isEmpty()) {
                return typeface
            }
            val holder = PaintHolder.paint
            // The Paint is created lazily on first use and stored in the holder, so later calls on
            // the same thread reuse it instead of allocating a new one.
            val paint = holder.get() ?: Paint().also { holder.set(it) }
            // The Paint is reused, so the typeface must be set on every call; otherwise the
            // variations would apply to the previous call's typeface.
            paint.typeface = typeface
            val density = Density(context)
            // This builds a string such as "'wght' 700.0, 'wdth' 100.0", one entry per axis; an sp
            // axis (optical size) is converted with the context's density.
            paint.setFontVariationSettings(
                settings.settings.joinToString(transform = { setting -> "'${setting.axisName}' ${setting.toVariationValue(density)}" })
            )
            // The typeface is read back from the Paint because applying variation settings
            // replaces the Paint's typeface with a varied instance.
            return paint.typeface
        }

        // Packs the raw bits of two floats into one Long, the first in the high half.
        @JvmStatic
        fun packFloatPair(a: Float, b: Float): Long {
            // The low half is masked because a negative raw-bit int sign-extends when widened. For
            // example, b = -1.0f has raw bits 0xBF800000; toLong gives 0xFFFFFFFFBF800000, and the
            // mask keeps only 0xBF800000, so a's bits in the high half survive.
            return (a.toRawBits().toLong() shl 32) or (b.toRawBits().toLong() and 0xffffffffL)
        }

        // Turns a packed pair of ints into a packed pair of floats.
        @JvmStatic
        fun toFloatPair(packed: Long): Long {
            // The high int comes from an arithmetic shift and the low int from masking, then each
            // becomes a float and is repacked. For example, packInts(3, 4) becomes the raw bits of
            // 3.0f and 4.0f. Ints above 2^24 in magnitude may lose precision as floats.
            return packFloatPair((packed shr 32).toInt().toFloat(), (packed and 0xffffffffL).toInt().toFloat())
        }

        @JvmStatic
        fun packInts(first: Int, second: Int): Long {
            // Same masking as packFloatPair: packInts(-1, 2) gives 0xFFFFFFFF00000002, whereas
            // without the mask a negative second value would set every high bit and erase first.
            return (first.toLong() shl 32) or (second.toLong() and 0xffffffffL)
        }

        @JvmStatic
        fun center(size: Size): Offset = Offset(size.width / 2.0f, size.height / 2.0f)

        @JvmStatic
        fun parseOwnedItems(bundle: Bundle?, operation: String): OwnedItemsCheck {
            // The same missingData status is returned for a null bundle and for every
            // malformed-list case; only the first argument of OwnedItemsCheck tells these cases
            // apart.
            val missingData = BillingStatuses.missingData
            if (bundle == null) {
                BillingLog.logWarn("BillingClient", operation + " got null owned items list")
                // A null bundle is rejected before any response code is read. Every return path in
                // this method passes 8 as the second argument.
                return OwnedItemsCheck(54, 8, missingData)
            }
            val responseCode = BillingLog.getResponseCode(bundle, "BillingClient")
            val debugMessage = BillingLog.getDebugMessage(bundle, "BillingClient")
            val builder = BillingStatus.newBuilder()
            builder.responseCode = responseCode
            builder.debugMessage = debugMessage
            // The status keeps the bundle's own code and debug message, so the failure return
            // below carries the service's details rather than a fixed status.
            val status = builder.build()
            // Any nonzero response code counts as failure; the item lists are not inspected in
            // that case.
            if (responseCode != 0) {
                BillingLog.logWarn("BillingClient", "$operation failed. Response code: $responseCode")
                return OwnedItemsCheck(23, 8, status)
            }
            // All three keys must be present. If even one is missing, control falls through to the
            // generic missing-fields result after this block.
            if (bundle.containsKey("INAPP_PURCHASE_ITEM_LIST") && bundle.containsKey("INAPP_PURCHASE_DATA_LIST")
                && bundle.containsKey("INAPP_DATA_SIGNATURE_LIST")
            ) {
                val ownedSkus = bundle.getStringArrayList("INAPP_PURCHASE_ITEM_LIST")
                val ownedPurchases = bundle.getStringArrayList("INAPP_PURCHASE_DATA_LIST")
                val ownedSigs = bundle.getStringArrayList("INAPP_DATA_SIGNATURE_LIST")
                // The lists are read only to check that each is non-null; their contents and their
                // lengths are not compared or returned. The checks run in order, so a bundle
                // missing both SKUs and signatures reports the SKU case.
                if (ownedSkus == null) {
                    BillingLog.logWarn("BillingClient", "Bundle returned from $operation contains null SKUs list.")
                    return OwnedItemsCheck(56, 8, missingData)
                }
                if (ownedPurchases == null) {
                    BillingLog.logWarn("BillingClient", "Bundle returned from $operation contains null purchases list.")
                    return OwnedItemsCheck(57, 8, missingData)
                }
                if (ownedSigs == null) {
                    BillingLog.logWarn("BillingClient", "Bundle returned from $operation contains null signatures list.")
                    return OwnedItemsCheck(58, 8, missingData)
                }
                return OwnedItemsCheck(1, 8, BillingStatuses.ok)
            }
            BillingLog.logWarn("BillingClient", "Bundle returned from $operation doesn't contain required fields.")
            return OwnedItemsCheck(55, 8, missingData)
        }

        @Composable
        @JvmStatic
        fun DrawingCanvas(modifier: Modifier, onDraw: DrawScope.() -> Unit) {
            // Spacer has no content of its own, so the modifier must give it a size; drawBehind
            // then runs onDraw over exactly that area.
            Spacer(modifier.drawBehind(onDraw))
        }

        @Composable
        @JvmStatic
        fun ClickableIcon(icon: Int, onClick: () -> Unit) {
            // A fixed 40dp circle with a clickable area; the icon is centred and drawn at its own
            // intrinsic size inside it.
            Box(
                modifier = Modifier.size(40.dp).background(AppColors.iconButtonBackground, CircleShape)
                    .clickableArea { onClick() },
                contentAlignment = Alignment.Center
            ) {
                // The content description is an empty string.
                Image(painterResource(icon), "")
            }
        }

        @Composable
        @JvmStatic
        fun JunkNativeAd(
            viewModel: JunkViewModel,
            onScanFinished: () -> Unit,
            onBack: () -> Unit,
            nativeAd: MutableState<NativeAd?>,
        ) {
            val context = LocalContext.current
            val scope = rememberCoroutineScope()
            // The progress state is shared: ScanProgressLabel reads it while animateScanProgress
            // in the second effect advances it.
            val progress = remember { mutableStateOf(0f) }

            // Keyed on Unit, so the scan starts once when the screen enters composition and is not
            // restarted on recomposition.
            LaunchedEffect(Unit) {
                runJunkScan(scope, viewModel, context)
            }

            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                ScanBackground(Modifier, AppColors.scanBackground) {
                    ScanProgressLabel(progress)
                }
                Text(
                    stringResource(R.string.progress_wait_text),
                    Modifier.align(Alignment.BottomCenter).padding(bottom = 150.dp),
                    style = AppTextStyles.scanHint
                )
                // Placed at the top, 80dp down, with the small ad format and the junk screen's
                // spacer below it.
                NativeAdContainer(
                    Modifier.align(Alignment.TopCenter).padding(horizontal = 16.dp).padding(top = 80.dp),
                    nativeAd,
                    "SMALL",
                    junkAdSpacer
                )
            }
            // An empty handler consumes back presses, so the system back gesture does nothing
            // while this screen is shown.
            BackHandler {}
            // Also keyed on Unit. It runs alongside the scan effect, and onScanFinished is called
            // from inside animateScanProgress.
            LaunchedEffect(Unit) {
                animateScanProgress(progress, onScanFinished)
            }
        }

        @Composable
        @JvmStatic
        fun VerticalGrid(
            columns: GridCells,
            modifier: Modifier,
            state: LazyGridState,
            contentPadding: PaddingValues = PaddingValues(0.dp),
            reverseLayout: Boolean = false,
            verticalArrangement: Arrangement.Vertical = Arrangement.Top,
            horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
            flingBehavior: FlingBehavior = ScrollableDefaults.flingBehavior(),
            userScrollEnabled: Boolean = true,
            content: LazyGridScope.() -> Unit
        ) {
            // Keyed on the inputs that affect column widths, so the slot calculation is rebuilt
            // only when columns, horizontal arrangement or padding change. The cache itself
            // receives density and constraints at measure time.
            val slots = remember(columns, horizontalArrangement, contentPadding) {
                SlotSizeCache { density, constraints ->
                    calculateColumnSlots(density, constraints, contentPadding, columns, horizontalArrangement)
                }
            }
            // Every parameter is passed straight to GridLayout along with the slot cache; the
            // defaults here are this function's own.
            GridLayout(
                modifier,
                state,
                slots,
                contentPadding,
                reverseLayout,
                flingBehavior,
                userScrollEnabled,
                verticalArrangement,
                horizontalArrangement,
                content
            )
        }

        // Shows the native ad unless the user is subscribed or ads are switched off.
        @Composable
        @JvmStatic
        fun NativeAdContainer(
            modifier: Modifier = Modifier,
            ad: MutableState<NativeAd?>,
            size: String,
            spacerContent: @Composable () -> Unit
        ) {
            val context = LocalContext.current
            // Mode 0 equals MODE_PRIVATE. Both flags are read on every recomposition: a missing
            // isSubscription counts as not subscribed and a missing isAds counts as ads on. Either
            // setting hides the ad slot and the spacer.
            if (!context.getSharedPreferences("com.tordato.NotificationStatus", 0).getBoolean("isSubscription", false)
                && context.getSharedPreferences("com.tordato.NotificationStatus", 0).getBoolean("isAds", true)
            ) {
                Column(modifier.fillMaxWidth()) {
                    // The slot height depends only on whether size is "SMALL" (110dp); any other
                    // string gets 420dp.
                    if (!nativeAdGivenUp(ad)) Box(Modifier.fillMaxWidth().height(if (size == "SMALL") 110.dp else 420.dp)) {
                        val value = ad.value
                        if (value != null) {
                            // SmallNativeAd receives the loaded ad itself, while BigNativeAd
                            // receives the state holder. A size other than "SMALL" or "BIG" leaves
                            // the box empty once the ad has loaded.
                            if (size == "SMALL") {
                                SmallNativeAd(value)
                            } else if (size == "BIG") {
                                BigNativeAd(ad)
                            }
                        } else {
                            // The spinner shows while the ad loads; once the wait is over the slot goes (nativeAdGivenUp).
                            CircularProgressIndicator(
                                Modifier.align(Alignment.Center),
                                color = AppColors.adLoadingIndicator
                            )
                        }
                    }
                    // Drawn whenever ads are enabled, even after the ad slot itself has been
                    // dropped.
                    spacerContent()
                }
            }
        }

        @Composable
        @JvmStatic
        fun PrinoTixScreen(onAppClick: (Any) -> Unit, onBack: () -> Unit, nativeAd: MutableState<NativeAd?>) {
            // Shared state: loadPrinoTix fills it, the count label reads its size, and
            // socialAppItems renders it, so all three stay in step.
            val apps = remember { mutableStateOf(emptyList<Any>()) }
            val listState = rememberLazyListState()
            // The view model comes from the Hilt-aware ViewModelStoreOwner in scope, so it
            // outlives recompositions of this screen.
            val model: PrinoTixViewModel = hiltViewModel()
            // Keyed on the model, so loading reruns only if a different view model instance is
            // supplied.
            LaunchedEffect(model) {
                loadPrinoTix(model, apps)
            }
            Column(Modifier.fillMaxSize().padding(horizontal = 16.dp)) {
                ScreenTopBar(Modifier, R.string.notify_seven_social_title) { onBack() }
                Spacer(Modifier.height(16.dp))
                NativeAdContainer(Modifier, nativeAd, "SMALL", socialAdSpacer)
                Row(Modifier.fillMaxWidth()) {
                    Text(stringResource(R.string.social_apps_found), style = AppTextStyles.countLabel)
                    Spacer(Modifier.width(8.dp))
                    // Shows 0 until loadPrinoTix fills the list.
                    Text(apps.value.size.toString(), style = AppTextStyles.countLabel)
                }
                Spacer(Modifier.height(16.dp))
                Text(stringResource(R.string.social_apps_hint), style = AppTextStyles.sectionTitle)
                Spacer(Modifier.height(8.dp))
                // Fills the remaining height below the header; the state is remembered, so the
                // scroll position survives recomposition.
                LazyColumn(Modifier.fillMaxSize(), state = listState) {
                    socialAppItems(apps, onAppClick)
                }
            }
        }

        // Suspends until the channel is closed, then runs onClosed, also when cancelled.
        @JvmStatic
        suspend fun ProducerScope<*>.awaitClose(onClosed: () -> Unit) {
            // The coroutine's own Job must be this producer, so calling this from a child
            // coroutine fails here with IllegalStateException instead of waiting on the wrong
            // scope.
            check(kotlin.coroutines.coroutineContext[Job] === this) { "awaitClose() can only be invoked from the producer context" }
            try {
                // The continuation resumes only from the close handler. A channel accepts a single
                // invokeOnClose handler, so a second registration throws.
                suspendCancellableCoroutine<Unit> { cont ->
                    invokeOnClose { cont.resume(Unit) }
                }
            } finally {
                onClosed()
            }
        }

        @JvmStatic
        fun checkElementsNotNull(count: Int, values: Array<Any?>) {
            // Only the first count entries are checked. If count exceeds the array length, the
            // loop throws an index exception instead. For example, count 3 with [a, null, b]
            // throws "at index 1".
            for (index in 0 until count) {
                if (values[index] == null) {
                    throw NullPointerException("at index $index")
                }
            }
        }

        // Returns 0 when granted, -1 when the permission is denied and -2 when its app op is not allowed.
        @JvmStatic
        fun checkAppPermission(context: Context, permission: String): Int {
            val pid = android.os.Process.myPid()
            val uid = android.os.Process.myUid()
            var packageName: String? = context.packageName
            // The platform returns -1 for a denied permission, which is passed straight through.
            if (context.checkPermission(permission, pid, uid) == -1) {
                return -1
            }
            // A permission with no mapped app op counts as granted as soon as the permission check
            // passes.
            val op = AppOpsMapper.permissionToOp(permission) ?: return 0
            // When the context has no package name, the first package sharing the uid is used. A
            // uid with no packages is reported as denied (-1).
            if (packageName == null) {
                val packages = context.packageManager.getPackagesForUid(uid)
                if (packages == null || packages.size <= 0) {
                    return -1
                }
                packageName = packages[0]
            }
            val pkgs = packageName
            val wrappedMode = if (android.os.Process.myUid() == uid && Objects.equals(context.packageName, pkgs)) {
                // From API 29 the op is checked twice: first for the calling uid with the package,
                // and only if that is allowed, again for this uid with the context's op package
                // name. The first mode that is not allowed is the result.
                if (Build.VERSION.SDK_INT >= 29) {
                    val appOps = AppOpsAccess.getSystemService(context)
                    val direct = AppOpsAccess.checkOpNoThrow(appOps, op, Binder.getCallingUid(), pkgs)
                    if (direct == AppOpsManager.MODE_ALLOWED) {
                        AppOpsAccess.checkOpNoThrow(appOps, op, uid, AppOpsAccess.getOpPackageName(context))
                    } else {
                        direct
                    }
                } else {
                    // Below API 29 the mode comes from AppOpsMapper.noteProxyOpNoThrow for the op
                    // and package.
                    AppOpsMapper.noteProxyOpNoThrow(AppOpsMapper.getSystemService(context, AppOpsManager::class.java), op, pkgs)
                }
            } else {
                AppOpsMapper.noteProxyOpNoThrow(AppOpsMapper.getSystemService(context, AppOpsManager::class.java), op, pkgs)
            }
            // Only MODE_ALLOWED maps to 0; every other mode (ignored, errored, default or
            // foreground) gives -2.
            val unwrapped = wrappedMode == AppOpsManager.MODE_ALLOWED
            return if (unwrapped) {
                0
            } else {
                -2
            }
        }

        // Deletes everything below the directory, keeping the directory itself.
        @JvmStatic
        fun deleteContents(fileSystem: Storage, directory: StoragePath) {
            // A directory that does not exist is treated as already empty, and the method returns
            // without error.
            val children = try {
                fileSystem.list(directory)
            } catch (e: FileNotFoundException) {
                return
            }
            var exception: IOException? = null
            for (child in children) {
                try {
                    // Depth first: a subdirectory is emptied before it is deleted, since deleting
                    // a non-empty directory would fail.
                    if (fileSystem.metadata(child).isDirectory) {
                        deleteContents(fileSystem, child)
                    }
                    fileSystem.delete(child)
                } catch (e: IOException) {
                    // Only the first IOException is kept, and the loop goes on deleting the
                    // remaining children. For example, if two of five children fail, the other
                    // three are still removed and the first failure is thrown at the end.
                    if (exception == null) {
                        exception = e
                    }
                }
            }
            if (exception != null) {
                throw exception
            }
        }

        // Reuses the given or the last cache when all inputs match, else makes a new one.
        @JvmStatic
        fun resolveLineCache(
            previous: LineHeightCache?,
            layoutDirection: LayoutDirection,
            style: TextStyle,
            density: Density,
            fontResolver: FontFamily.Resolver
        ): LineHeightCache {
            // Only the density factor is compared, not the font scale, and the resolver must be
            // the same instance. A font-scale change alone therefore reuses the old cache.
            if (previous != null && layoutDirection == previous.layoutDirection && style == previous.style
                && density.density == previous.density.density && fontResolver === previous.fontResolver
            ) {
                return previous
            }
            // A process-wide single-entry cache, so separate callers with matching inputs share
            // one LineHeightCache.
            val last = LineHeightCache.last
            if (last != null && layoutDirection == last.layoutDirection && style == last.style
                && density.density == last.density.density && fontResolver === last.fontResolver
            ) {
                return last
            }
            // The new cache stores the style after resolveDefaults for the layout direction, and
            // it becomes the shared last entry.
            val created = LineHeightCache(layoutDirection, resolveDefaults(style, layoutDirection), density, fontResolver)
            LineHeightCache.last = created
            return created
        }

        @JvmStatic
        fun futureFromResolver(resolver: FutureResolver): SafeFuture {
            // The completer and the future point at each other: SafeFuture wraps the completer,
            // and completer.future refers back to it. The completer is ready before the resolver
            // sees it.
            val completer = FutureCompleter()
            completer.cancellationFuture = CancellationFuture()
            val safeFuture = SafeFuture(completer)
            completer.future = safeFuture
            // The resolver's class is the default tag. A non-null value returned by
            // resolver.attachCompleter replaces it.
            completer.tag = resolver.javaClass
            // An exception from attachCompleter does not escape; it is set on the returned
            // future's delegate, so callers see a failed future instead of a throw.
            try {
                val tag = resolver.attachCompleter(completer)
                if (tag != null) {
                    completer.tag = tag
                }
            } catch (e: Exception) {
                safeFuture.delegate.setException(e)
            }
            return safeFuture
        }

        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun <T : Any> toJavaClass(kClass: KClass<T>): Class<T> {
            // Works for KClass objects from the Kotlin JVM runtime, whose class references
            // implement ClassBasedDeclarationContainer. Any other KClass implementation fails the
            // cast with ClassCastException.
            return (kClass as ClassBasedDeclarationContainer).jClass as Class<T>
        }

        // Maps primitive classes to their boxed counterparts.
        @JvmStatic
        @Suppress("UNCHECKED_CAST", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
        fun <T : Any> toJavaObjectType(kClass: KClass<T>): Class<T> {
            val javaClass = (kClass as ClassBasedDeclarationContainer).jClass
            // Reference types are returned unchanged; for example, String::class gives
            // java.lang.String.
            if (!javaClass.isPrimitive) {
                return javaClass as Class<T>
            }
            // Matches on the JVM primitive name. For example, Int::class has jClass int and comes
            // back as java.lang.Integer, and void maps to java.lang.Void.
            val boxed = when (javaClass.name) {
                "double" -> java.lang.Double::class.java
                "int" -> java.lang.Integer::class.java
                "byte" -> java.lang.Byte::class.java
                "char" -> java.lang.Character::class.java
                "long" -> java.lang.Long::class.java
                "void" -> java.lang.Void::class.java
                "boolean" -> java.lang.Boolean::class.java
                "float" -> java.lang.Float::class.java
                "short" -> java.lang.Short::class.java
                else -> javaClass
            }
            return boxed as Class<T>
        }

        @Composable
        @JvmStatic
        fun Modifier.scrollSemantics(
            itemProviderLambda: () -> LazyLayoutItemProvider,
            state: ScrollSemanticState,
            orientation: Orientation,
            userScrollEnabled: Boolean,
            reverseScrolling: Boolean
        ): Modifier {
            // Created here so the scroll actions can launch suspend scrolling from semantics
            // callbacks, which are not themselves suspending.
            val coroutineScope = rememberCoroutineScope()
            return this.then(
                remember(itemProviderLambda, state, orientation, userScrollEnabled) {
                    val isVertical = orientation == Orientation.Vertical
                    // The provider lambda is called on each lookup, so lookups use the current
                    // item provider rather than the one present when the modifier was built.
                    val indexForKeyMapping: (Any) -> Int = { key -> itemProviderLambda().getIndex(key) }
                    val scrollAxisRange = ScrollAxisRange(
                        value = { state.currentPosition },
                        maxValue = { if (state.canScrollForward) state.currentPosition + 1 else state.currentPosition },
                        reverseScrolling = reverseScrolling
                    )
                    val scrollByAction: ((Float, Float) -> Boolean)? = if (userScrollEnabled) {
                        { x, y ->
                            coroutineScope.launch { state.animateScrollBy(if (isVertical) y else x) }
                            true
                        }
                    } else {
                        null
                    }
                    val scrollToIndexAction: ((Int) -> Boolean)? = if (userScrollEnabled) {
                        { index ->
                            if (index < 0 || index >= itemProviderLambda().itemCount) {
                                false
                            } else {
                                coroutineScope.launch { state.scrollToItem(index) }
                                true
                            }
                        }
                    } else {
                        null
                    }
                    // Collection info is computed once when the modifier is built, not on every
                    // semantics read.
                    val info = state.collectionInfo()
                    // Without user scrolling, neither action is attached, so accessibility
                    // services can read the ranges but cannot scroll.
                    Modifier.semantics {
                        indexForKey(indexForKeyMapping)
                        if (isVertical) {
                            verticalScrollAxisRange = scrollAxisRange
                        } else {
                            horizontalScrollAxisRange = scrollAxisRange
                        }
                        if (scrollByAction != null) {
                            scrollBy(action = scrollByAction)
                        }
                        if (scrollToIndexAction != null) {
                            scrollToIndex(action = scrollToIndexAction)
                        }
                        collectionInfo = info
                    }
                }
            )
        }

        @JvmStatic
        fun roundToInt(value: Double): Int {
            // NaN has no integer value, so it fails with IllegalArgumentException instead of
            // rounding.
            require(!value.isNaN()) { "Cannot round NaN value." }
            // The clamp comes first because Math.round(Double) returns a Long, and toInt would
            // keep only its low 32 bits. For example, 3e9 gives Int.MAX_VALUE. Inside the range,
            // halves round up: 2.5 gives 3 and -2.5 gives -2.
            return when {
                value > Int.MAX_VALUE -> Int.MAX_VALUE
                value < Int.MIN_VALUE -> Int.MIN_VALUE
                else -> Math.round(value).toInt()
            }
        }

        @JvmStatic
        fun roundToInt(value: Float): Int {
            require(!value.isNaN()) { "Cannot round NaN value." }
            // Math.round(Float) already returns an Int and saturates at Int.MIN_VALUE and
            // Int.MAX_VALUE, so no separate clamp is needed here.
            return Math.round(value)
        }
    }
}
