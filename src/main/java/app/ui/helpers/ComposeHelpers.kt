// Parts of this file copy library code that is internal there, so they reach internal members.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "INVISIBLE_SETTER", "EXPOSED_RECEIVER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_PARAMETER_TYPE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class, androidx.compose.ui.ExperimentalComposeUiApi::class)

package app.ui.helpers

import android.content.Context
import android.content.ContextWrapper
import android.database.Cursor
import android.media.MediaCodecInfo
import android.media.MediaCodecList
import android.media.MediaExtractor
import android.media.MediaFormat
import android.util.Log
import android.view.View
import androidx.datastore.preferences.protobuf.InvalidProtocolBufferException
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewModelScope
import com.tordato.expressclean.R
import ads.AdLoaders
import animation.Animations
import androidx.compose.animation.core.LinearEasing
import animation.FloatAnimations
import backgrounds.Backgrounds
import backhandler.BackCallback
import backhandler.BackHandlerRestarter
import backhandler.EnabledUpdater
import backhandler.LocalDispatcherOwner
import androidx.activity.OnBackPressedDispatcherOwner
import backpress.OwnerLookups
import androidx.compose.foundation.layout.Arrangement
import boxes.BoxLayout
import boxes.ColumnLayout
import boxes.RowLayout
import callbacks.GaugeRestarter
import callbacks.IndexedLambda
import colors.ColorValues
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import com.tordato.expressclean.ui.screens.elvifen.ElviFenViewModel
import com.tordato.expressclean.ui.screens.notficationcleaner.NotificationCleanerViewModel
import com.tordato.expressclean.ui.screens.screenshots.ScreenshotsViewModel
import com.tordato.expressclean.ui.screens.videocompress.VideoCompressViewModel
import app.ui.components.primaryButtonModifier
import components.Components
import composelambda.ComposableLambdas
import compression.CompressionContent
import compression.CompressionNavigator
import compression.GaugeDrawer
import compression.ProgressTask
import compressresult.ResultScreen
import androidx.activity.result.contract.ActivityResultContracts
import kotlinx.coroutines.launch
import dialognav.DialogCleanupTask
import dialognav.DialogContent
import androidx.navigation.compose.DialogNavigator
import dialognav.EntryObserver
import dialogs.Dialogs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import effects.EffectLambda
import androidx.lifecycle.viewmodel.CreationExtras
import focus.FocusNode
import formatting.Concat
import androidx.compose.ui.geometry.Rect
import groups.GroupHelpers
import layouts.LayoutHelpers
import listbuilders.BuiltList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.Modifier.Node
import androidx.navigation.NavBackStackEntry
import navigation.BackAction
import navlambdas.DialogHostRestarter
import androidx.compose.ui.node.DelegatingNode
import androidx.compose.ui.node.ComposeUiNode
import nodes.NodeTraversal
import notifications.LoadNotificationsTask
import notifications.NotificationAdContent
import notifications.NotificationNavigator
import notifications.NotificationProgressTask
import notifications.NotificationRestarter
import notifications.NavigationAction
import owners.ViewModelOwnerLocal
import picker.VideoPicker
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.lifecycle.compose.LocalLifecycleOwner
import kotlin.Result.Failure
import kotlin.text.appendElement
import androidx.compose.foundation.shape.CircleShape
import routes.Router
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocal
import runtime.DismissAction
import runtime.DisposableEffectImpl
import runtime.Effects
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.CompositionScopedCoroutineScopeCanceller
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.structuralEqualityPolicy
import screenparts.ScreenParts
import screens.Action
import screens.BigFilesAdContent
import screens.ClickAction
import screens.CompressAction
import screens.FinishCallback
import screens.ProgressAnimationTask
import screens.RestartAction
import screens.ResultCallback
import screens.ScanBackgroundContent
import screens.ScanFilesTask
import screens.ScreenRestarter
import screenshots.LoadScreenshotsTask
import screenshots.ScreenshotsAdContent
import screenshots.ScreenshotsNavigator
import screenshots.ScreenshotsProgressTask
import singletons.InstanceCache
import coil.ImageLoader
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.model.SpeedtestDownloadInfo
import app.model.SpeedtestUploadInfo
import speedtest.GaugeBrush
import speedtest.IndicatorRestarter
import speedtest.SelectAction
import speedtest.SpeedUpdateTask
import androidx.work.impl.model.WorkGenerationalId
import androidx.work.impl.model.WorkSpec
import support.UiHelpers
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.ParagraphInfo
import theme.Palette
import theme.Typography
import androidx.compose.runtime.collection.MutableVector
import videocompress.AdLoadedCallback
import videocompress.CompressCallback
import videocompress.CompressDone
import videocompress.CompressState
import videocompress.CompressUiState
import videocompress.FinishAction
import videocompress.InterstitialLoadedCallback
import videocompress.PrepareTask
import app.core.shared.DispatchingHolder
import androidx.lifecycle.ViewModelProvider.NewInstanceFactory
import widgets.Widgets
import material.GroupRestarter
import material.Texts
import java.util.Collections
import java.util.logging.Level
import java.util.logging.Logger

/**
 * Abstract base whose subclasses supply decode and encode, while the companion holds stand-alone
 * helpers: codec queries and encoder setup, a shared ImageLoader, focus-node searches, string and
 * result utilities, Compose screens, ad loading, binary searches over ParagraphInfo lists and
 * cursor lookups. getOrCreateInstance shares its loader through InstanceCache. Each composable
 * helper takes a Composer and a changed mask, opens and closes its groups in matching order, and
 * registers a restarter through updateScope so the runtime can call it again with the same
 * arguments.
 */
abstract class ComposeHelpers {

    @Throws(InvalidProtocolBufferException::class)
    abstract fun decode(index: Int, bytes: ByteArray, size: Int): String

    /**
     * Implemented by subclasses. Unlike decode it declares no checked exception, so Java callers
     * have no catch obligation.
     */
    abstract fun encode(text: String, bytes: ByteArray, offset: Int, length: Int): Int

    companion object{
        /**
         * Builds a fresh MediaCodecList of REGULAR_CODECS on each call and scans codecInfos in
         * order. any stops at the first name containing "qti.avc", so names are logged only up to
         * and including that match. With no match, every name is logged and the result is false.
         * The test is a case-sensitive substring check on the codec name alone.
         */
        @Suppress("DEPRECATION")
        @JvmStatic
        fun hasQtiAvcCodec(): Boolean {
            val mediaCodecList = MediaCodecList(MediaCodecList.REGULAR_CODECS)
            return mediaCodecList.codecInfos.any { mediaCodecInfo ->
                Log.i("CODECS: ", mediaCodecInfo.name)
                mediaCodecInfo.name.contains("qti.avc")
            }
        }

        /**
         * Resolution order: the value held by the given CompositionLocal, then
         * InstanceCache.instance, and only when both are null a newly built ImageLoader. A loader
         * that comes from the local is returned without being stored in InstanceCache, so the
         * cache is filled only by the build path.
         */
        @JvmStatic
        fun getOrCreateInstance(local: CompositionLocal<*>, composer: Composer): ImageLoader {
            // The cast to ImageLoader? means a local holding a non-null value of another type
            // fails with ClassCastException.
            var instance = composer.consume(local) as ImageLoader?
            if (instance == null) {
                // LocalContext is consumed only when the local gave no loader. This Context is the
                // one handed to ImageLoader.Builder below.
                val context = composer.consume(LocalContext) as Context
                // The first read happens without the lock, so once the cache holds a loader, later
                // callers never synchronize.
                instance = InstanceCache.instance
                if (instance == null) {
                    // Lock plus second read give double-checked creation: two threads that both
                    // saw null queue here, the first builds and stores a loader, and the second
                    // rereads the cache, finds that loader and builds none.
                    synchronized(InstanceCache.lock) {
                        instance = InstanceCache.instance
                        if (instance == null) {
                            context.applicationContext
                            instance = ImageLoader.Builder(context).build()
                            InstanceCache.instance = instance
                        }
                    }
                }
            }
            // On every path instance is non-null by here (from the local, from the cache, or just
            // built), so !! only narrows the type.
            return instance!!
        }

        @JvmStatic
        fun isNodeActive(node: FocusNode): Boolean {
            // Both isPlaced and isAttached must be true; a missing coordinator or layout node gives false.
            return node.coordinator?.layoutNode?.isPlaced == true && (node.coordinator?.layoutNode?.isAttached == true)
        }

        /**
         * Resolves by focus state ordinal. Ordinals 0 and 2 return this node, 1 searches the
         * children for a node that resolves, 3 returns null, and any other ordinal throws
         * NoWhenBranchMatchedException.
         */
        @JvmStatic
        fun findOriginalState(node: FocusNode): FocusNode? {
            // Only the ordinal of focusState steers the branches below. Ordinal 0 skips all of
            // them and reaches the final return node.
            val ordinal = node.focusState.ordinal
            if (ordinal != 0) {
                if (ordinal == 1) {
                    // The walk starts from the Modifier.Node behind node. The stack and pending
                    // vectors are local, so each recursive call gets its own.
                    val self = node.node
                    // check throws IllegalStateException with this message when the node is not
                    // attached, so this branch requires an attached node. findDelegateNode returns
                    // null in that case instead.
                    check(self.isAttached) { "visitChildren called on an unattached node" }
                    // Work stack created with room for 16 nodes and size 0; MutableVector grows as
                    // more are pushed.
                    val stack = MutableVector(arrayOfNulls<Node>(16), 0)
                    // Seeding: the node's own child when it has one, otherwise whatever
                    // NodeTraversal.addChildren pushes for self.
                    val child = self.child
                    if (child == null) {
                        NodeTraversal.addChildren(stack, self)
                    } else {
                        stack.add(child)
                    }
                    // Depth-first: removeAt(size - 1) takes the most recently pushed node, so the
                    // last one pushed is explored first.
                    while (stack.isNotEmpty()) {
                        var current: Node? = stack.removeAt(stack.size - 1) as Node
                        // When aggregateChildKindSet lacks the 0x400 bit, no node in this chain
                        // has it, so the chain is not walked and NodeTraversal.addChildren pushes
                        // the next level instead.
                        if ((current!!.aggregateChildKindSet and 0x400) == 0) {
                            NodeTraversal.addChildren(stack, current)
                            continue
                        }
                        // Walks down the child chain to the first node whose own kindSet has the
                        // 0x400 bit. Only that node and its delegates are examined before
                        // break@siblings returns to the stack loop.
                        siblings@ while (current != null) {
                            if ((current.kindSet and 0x400) != 0) {
                                var pending: MutableVector<Node>? = null
                                while (current != null) {
                                    // A FocusNode is resolved by recursion. The first non-null
                                    // result ends the whole search, so branches reached earlier
                                    // win over later ones.
                                    if (current is FocusNode) {
                                        val found = findOriginalState(current)
                                        if (found != null) {
                                            return found
                                        }
                                    } else if ((current.kindSet and 0x400) != 0 && current is DelegatingNode) {
                                        // A DelegatingNode's delegate chain is scanned for the
                                        // 0x400 bit. One match replaces current and the loop
                                        // continues with it. Two or more move current and every
                                        // match into pending. Example: delegates A (bit), B (no
                                        // bit), C (bit): A becomes current, then C raises count to
                                        // 2, so pending holds A and C and current is null.
                                        var delegate = current.delegate
                                        var count = 0
                                        while (delegate != null) {
                                            if ((delegate.kindSet and 0x400) != 0) {
                                                if (++count == 1) {
                                                    current = delegate
                                                } else {
                                                    if (pending == null) {
                                                        pending = MutableVector(arrayOfNulls<Node>(16), 0)
                                                    }
                                                    if (current != null) {
                                                        pending.add(current)
                                                        current = null
                                                    }
                                                    pending.add(delegate)
                                                }
                                            }
                                            delegate = delegate.child
                                        }
                                        // Exactly one matching delegate: continue re-enters the
                                        // loop with that delegate as current and skips the pop.
                                        if (count == 1) {
                                            continue
                                        }
                                    }
                                    // Otherwise the next node comes from NodeTraversal.pop over
                                    // pending; the inner loop ends once that yields null.
                                    current = NodeTraversal.pop(pending)
                                }
                                // After the first chain node carrying the bit is handled, the rest
                                // of that child chain is not walked and no children are pushed for
                                // it; the search resumes from the stack.
                                break@siblings
                            }
                            current = current.child
                        }
                    }
                    // Reached when the stack empties and no recursive call returned a node.
                    return null
                }
                // Ordinal 2 falls through to return node like ordinal 0; ordinal 3 returns null.
                if (ordinal != 2) {
                    if (ordinal != 3) {
                        throw NoWhenBranchMatchedException()
                    }
                    return null
                }
            }
            return node
        }

        /**
         * Returns the first attached FocusNode, in the same depth-first walk order as
         * findOriginalState, whose focus state ordinal is 0, 1 or 2. It does not recurse: a
         * FocusNode reached here is either returned or passed over, and its own subtree is not
         * searched from it. An unattached start node gives null instead of an exception.
         */
        @JvmStatic
        fun findDelegateNode(node: FocusNode): FocusNode? {
            val self = node.node
            val attached = self.isAttached
            if (!attached) {
                return null
            }
            check(attached) { "visitChildren called on an unattached node" }
            val stack = MutableVector(arrayOfNulls<Node>(16), 0)
            val child = self.child
            if (child == null) {
                NodeTraversal.addChildren(stack, self)
            } else {
                stack.add(child)
            }
            while (stack.isNotEmpty()) {
                // Same pop-last order as findOriginalState, so which node is found first depends
                // on the order in which children were pushed.
                var current: Node? = stack.removeAt(stack.size - 1) as Node
                if ((current!!.aggregateChildKindSet and 0x400) == 0) {
                    NodeTraversal.addChildren(stack, current)
                    continue
                }
                siblings@ while (current != null) {
                    if ((current.kindSet and 0x400) != 0) {
                        var pending: MutableVector<Node>? = null
                        while (current != null) {
                            if (current is FocusNode) {
                                // A detached FocusNode is passed over even if its state would
                                // qualify, as is an attached one with any other ordinal; the walk
                                // then takes the next node from pending.
                                if (current.node.isAttached) {
                                    val ordinal = current.focusState.ordinal
                                    if (ordinal == 0 || ordinal == 1 || ordinal == 2) {
                                        return current
                                    }
                                }
                            } else if ((current.kindSet and 0x400) != 0 && current is DelegatingNode) {
                                // Delegate handling matches findOriginalState: a single matching
                                // delegate becomes current, while two or more go into pending
                                // together with current.
                                var delegate = current.delegate
                                var count = 0
                                while (delegate != null) {
                                    if ((delegate.kindSet and 0x400) != 0) {
                                        if (++count == 1) {
                                            current = delegate
                                        } else {
                                            if (pending == null) {
                                                pending = MutableVector(arrayOfNulls<Node>(16), 0)
                                            }
                                            if (current != null) {
                                                pending.add(current)
                                                current = null
                                            }
                                            pending.add(delegate)
                                        }
                                    }
                                    delegate = delegate.child
                                }
                                if (count == 1) {
                                    continue
                                }
                            }
                            current = NodeTraversal.pop(pending)
                        }
                        break@siblings
                    }
                    current = current.child
                }
            }
            // No qualifying FocusNode was reached anywhere in the walk.
            return null
        }

        /**
         * Replaces each "%s" in template with the next argument in order. Leftover arguments are appended
         * as " [a, b]" and leftover placeholders stay literal. Example: ("x=%s y=%s", 1) gives
         * "x=1 y=%s", and ("x=%s", 1, 2) gives "x=1 [2]".
         */
        @JvmStatic
        fun lenientFormat(template: String, vararg args: Any?): String {
            // First pass replaces each entry of args with its String form in place. A null entry
            // becomes "null". If toString throws, the entry becomes "<Type@hex threw
            // ExceptionType>", built from the class name and identity hash, and the exception is
            // logged at WARNING on the logger named com.google.common.base.Strings, so one failing
            // argument does not stop formatting.
            for (i in args.indices) {
                (args as Array<Any?>)[i] = try {
                    args[i]?.toString() ?: "null"
                } catch (e: Exception) {
                    "${args[i]!!.javaClass.name}@${Integer.toHexString(System.identityHashCode(args[i]))}".let {
                        Logger.getLogger("com.google.common.base.Strings").log(Level.WARNING, "Exception during lenientFormat for $it", e)
                        "<$it threw ${e.javaClass.name}>"
                    }
                }
            }

            // Capacity guess: template length plus 16 per argument, so a 10-character template
            // with 2 arguments starts at 42 characters. The builder still grows beyond that when
            // needed.
            val builder = StringBuilder(template.length + args.size * 16)
            var templateStart = 0
            var i = 0
            while (i < args.size) {
                // Only the template is searched, so "%s" appearing inside an argument's text is
                // copied literally and never substituted.
                val placeholderStart = template.indexOf("%s", templateStart)
                if (placeholderStart == -1) {
                    break
                }
                // Copies the template text between the end of the previous placeholder and this
                // one.
                builder.append(template, templateStart, placeholderStart)
                builder.append(args[i])
                // Skips the two characters of "%s". The loop stops at the first missing
                // placeholder or when the arguments run out.
                templateStart = placeholderStart + 2
                i++
            }
            // Appends the rest of the template, including any placeholders left unfilled.
            builder.append(template, templateStart, template.length)

            // Arguments not consumed by placeholders are listed after the text, comma separated
            // inside brackets.
            if (i < args.size) {
                builder.append(" [")
                builder.append(args[i++])
                while (i < args.size) {
                    builder.append(", ").append(args[i++])
                }
                builder.append(']')
            }

            return builder.toString()


        }

        /**
         * Returns Collections.singletonList, which is immutable despite the MutableList type: add,
         * remove and set throw UnsupportedOperationException. A null o gives a one-element list
         * holding null.
         */
        @JvmStatic
        fun singletonListOf(o: Any?): MutableList<Any?> {
            return Collections.singletonList<Any?>(o)
        }

        /**
         * Pairs with wrapResult: a value that is a kotlin.Result.Failure is unwrapped and its
         * exception rethrown. Any other value, null included, returns normally.
         */
        @JvmStatic
        fun throwIfFailure(result: Any?) {
            if (result is Failure) {
                throw result.exception
            }
        }

        /**
         * Wraps exception in the Failure holder without throwing; passing the result to
         * throwIfFailure rethrows that same exception object.
         */
        @JvmStatic
        fun wrapResult(exception: Throwable): Failure {
            return Failure(exception)
        }

        /**
         * Fills outputFormat for a surface-fed encoder from values read out of inputFormat, and
         * writes bitRate as the bit rate.
         */
        @JvmStatic
        fun configureVideoEncoder(
            inputFormat: MediaFormat,
            outputFormat: MediaFormat,
            bitRate: Int
        ) {

            // Defaults when inputFormat lacks these keys: 30 frames per second and a key frame
            // every 1 second, since the i-frame interval is measured in seconds.
            var frameRate = 30
            var keyInt = 1

            // Each key found is read with getInteger and overrides the default; the value is later
            // copied to outputFormat unchanged.
            if (inputFormat.containsKey("frame-rate")) {
                frameRate = inputFormat.getInteger("frame-rate")
            }
            if (inputFormat.containsKey("i-frame-interval")) {
                keyInt = inputFormat.getInteger("i-frame-interval")
            }

            // Baseline is kept when outputFormat has no mime or no matching encoder exists.
            var profile = MediaCodecInfo.CodecProfileLevel.AVCProfileBaseline

            // Profile probing runs only when outputFormat already names a mime type.
            outputFormat.getString(MediaFormat.KEY_MIME)?.let { mime ->

                val mediaCodecList = MediaCodecList(MediaCodecList.REGULAR_CODECS)

                // Candidates are codecs that list the mime among supportedTypes and have "encoder"
                // in their name; mapNotNull drops any for which getCapabilitiesForType gave null.
                val encoders = mediaCodecList.codecInfos
                    .filter { it.supportedTypes.contains(mime) && it.name.contains("encoder") }
                    .mapNotNull { it.getCapabilitiesForType(mime) }


                if (encoders.isNotEmpty()) {

                    // Only the first candidate's profiles are consulted, in MediaCodecList order;
                    // other encoders for the same mime are ignored.
                    val codecProfileLevels =
                        encoders.first().profileLevels.map { it.profile }



                    // The highest listed profile wins: High, else Main, else Baseline. Example: an
                    // encoder listing Baseline and Main yields Main.
                    profile = when {
                        MediaCodecInfo.CodecProfileLevel.AVCProfileHigh in codecProfileLevels -> MediaCodecInfo.CodecProfileLevel.AVCProfileHigh
                        MediaCodecInfo.CodecProfileLevel.AVCProfileMain in codecProfileLevels -> MediaCodecInfo.CodecProfileLevel.AVCProfileMain
                        else -> MediaCodecInfo.CodecProfileLevel.AVCProfileBaseline
                    }

                }

            }

            Log.i("Output file parameters", "Selected CodecProfileLevel: $profile")
            outputFormat.setInteger(MediaFormat.KEY_PROFILE, profile)
            // COLOR_FormatSurface means frames reach the encoder through an input Surface instead
            // of through codec input buffers.
            outputFormat.setInteger(
                MediaFormat.KEY_COLOR_FORMAT,
                MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface
            )
            outputFormat.setInteger(MediaFormat.KEY_FRAME_RATE, frameRate)
            outputFormat.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, keyInt)
            // KEY_BIT_RATE is in bits per second, so bitRate must already be a bit rate. Example:
            // 2_000_000 asks for about 2 Mbit/s.
            outputFormat.setInteger(MediaFormat.KEY_BIT_RATE, bitRate)
            // CBR asks the encoder to hold the bit rate steady instead of letting it vary with
            // scene complexity.
            outputFormat.setInteger(
                MediaFormat.KEY_BITRATE_MODE,
                MediaCodecInfo.EncoderCapabilities.BITRATE_MODE_CBR
            )

            // Each colour key is copied only when inputFormat has it; otherwise outputFormat is
            // left without that key.
            if (inputFormat.containsKey(MediaFormat.KEY_COLOR_STANDARD)) {
                outputFormat.setInteger(
                    MediaFormat.KEY_COLOR_STANDARD,
                    inputFormat.getInteger(MediaFormat.KEY_COLOR_STANDARD)
                )
            }
            if (inputFormat.containsKey(MediaFormat.KEY_COLOR_TRANSFER)) {
                outputFormat.setInteger(
                    MediaFormat.KEY_COLOR_TRANSFER,
                    inputFormat.getInteger(MediaFormat.KEY_COLOR_TRANSFER)
                )
            }
            if (inputFormat.containsKey(MediaFormat.KEY_COLOR_RANGE)) {
                outputFormat.setInteger(
                    MediaFormat.KEY_COLOR_RANGE,
                    inputFormat.getInteger(MediaFormat.KEY_COLOR_RANGE)
                )
            }

            Log.i("Output file parameters", "videoFormat: $outputFormat")

        }

        /**
         * Chooses a factory and extras, wraps them with the owner's viewModelStore in a
         * DispatchingHolder, and asks it for modelClass. Three cases: a given factory is used with
         * the given extras; with no factory, an owner implementing
         * HasDefaultViewModelProviderFactory lends its default factory, still with the given
         * extras; any other owner gets NewInstanceFactory.instance with CreationExtras.Empty, so
         * the extras argument is not used in that case.
         */
        @JvmStatic
        fun createViewModel(
            modelClass: Class<*>,
            current: ViewModelStoreOwner,
            factory: ViewModelProvider.Factory?,
            extras: CreationExtras,
            composer: Composer
        ): androidx.lifecycle.ViewModel {
            // Opens a replaceable group that end(false) closes after creation; the two must stay
            // paired or the composer's group stack becomes unbalanced.
            composer.startReplaceableGroup(-1566358618)
            // DispatchingHolder.createViewModel is called with the KClass form, so the Java Class
            // is converted here.
            val modelKClass = modelClass.kotlin
            val provider: DispatchingHolder
            if (factory != null) {
                val store = current.viewModelStore
                provider = DispatchingHolder(store, factory, extras)
            } else {
                // Without a factory, an owner implementing HasDefaultViewModelProviderFactory supplies its default factory
                // through getDefaultViewModelProviderFactory(), and the extras passed in are still used.
                val hasDefaults = current is HasDefaultViewModelProviderFactory
                if (hasDefaults) {
                    val store = current.viewModelStore
                    val defaultFactory = (current as HasDefaultViewModelProviderFactory).defaultViewModelProviderFactory
                    provider = DispatchingHolder(store, defaultFactory, extras)
                } else {
                    // This branch runs only when hasDefaults is false, so NewInstanceFactory.instance
                    // and CreationExtras.Empty are always chosen here.
                    val defaultFactory: ViewModelProvider.Factory = if (hasDefaults) (current as HasDefaultViewModelProviderFactory).defaultViewModelProviderFactory else NewInstanceFactory.instance
                    val defaultExtras: CreationExtras = if (hasDefaults) (current as HasDefaultViewModelProviderFactory).defaultViewModelCreationExtras else CreationExtras.Empty
                    provider = DispatchingHolder(current.viewModelStore, defaultFactory, defaultExtras)
                }
            }
            val viewModel = provider.createViewModel(modelKClass)
            composer.end(false)
            return viewModel
        }

        /**
         * Registers a BackCallback with the OnBackPressedDispatcher found for this composition,
         * keeps its enabled flag in line with enabled, and ties the registration to the current
         * LifecycleOwner. The callback object is remembered once. Later changes reach it through
         * the remembered updater and effect, and the disposable effect is replaced when the
         * lifecycle owner or dispatcher changes.
         */
        @JvmStatic
        fun backHandler(
            enabled: Boolean,
            onBackClicked: () -> Unit,
            composer: Composer,
            changed: Int,
            defaults: Int
        ) {
            // Local copy so the default can replace the argument; the restarter at the end
            // receives this possibly replaced value.
            var enabled = enabled
            composer.startRestartGroup(-361453782)
            // Bit 1 of defaults marks enabled as not supplied, and it then becomes true whatever
            // value was passed. Every caller in this class passes defaults 1, so their
            // backHandler(false, ...) calls run with enabled true.
            val enabledDefault = defaults and 1
            // dirty gathers change bits for enabled: 4 when composer.changed reports a new value,
            // 2 when it is the same. Bits the caller already set under mask 6 are kept as passed.
            val dirty = if (enabledDefault != 0) {
                changed or 6
            } else if ((changed and 6) == 0) {
                (if (composer.changed(enabled)) 4 else 2) or changed
            } else {
                changed
            }
            // After adding onBackClicked's bits (32 changed, 16 same), the body is skipped when
            // dirty and 0x13 equals 18 and the composer allows skipping. Example: enabled same (2)
            // plus onBackClicked same (16) gives 18, so nothing is rebuilt.
            if (((if ((changed and 0x30) == 0) dirty or (if (composer.changed(onBackClicked)) 32 else 16) else dirty) and 0x13) == 18 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (enabledDefault != 0) {
                    enabled = true
                }
                // The remembered BackCallback below is built from currentOnBackClicked on the
                // first composition only; it is not rebuilt when onBackClicked changes.
                val currentOnBackClicked = Effects.rememberUpdated(onBackClicked, composer)
                composer.startReplaceableGroup(-971159753)
                var remembered = composer.rememberedValue()
                val empty = Composer.Empty
                if (remembered === empty) {
                    remembered = BackCallback(enabled, currentOnBackClicked)
                    composer.updateRememberedValue(remembered)
                }
                val backCallback = remembered as BackCallback
                composer.end(false)
                composer.startReplaceableGroup(-971159481)
                // The updater is rebuilt when the callback instance or enabled changes, and
                // Effects.sideEffect receives it on every pass that reaches this point.
                val changedCallback = composer.changed(backCallback) or composer.changed(enabled)
                var updater = composer.rememberedValue()
                if (changedCallback || updater === empty) {
                    updater = EnabledUpdater(backCallback, enabled)
                    composer.updateRememberedValue(updater)
                }
                val updateEnabled = updater as () -> Unit
                composer.end(false)
                Effects.sideEffect(updateEnabled, composer)
                composer.startReplaceableGroup(-2068013981)
                // Owner lookup tries three sources in turn: the LocalDispatcherOwner.LOCAL
                // composition local, then the view tree upward from LocalView, then the Context
                // chain. The first non-null result is used.
                var backPressedDispatcherOwner = composer.consume(LocalDispatcherOwner.LOCAL) as OnBackPressedDispatcherOwner?
                composer.startReplaceableGroup(1680121597)
                if (backPressedDispatcherOwner == null) {
                    // Walk up the view tree looking for an owner
                    val view = composer.consume(LocalView) as View
                    // generateSequence starts at the view and follows OwnerLookups.PARENT_OF until
                    // it yields null; the first view for which OwnerLookups.OWNER_OF gives a
                    // non-null value supplies the owner.
                    backPressedDispatcherOwner = generateSequence(view, OwnerLookups.PARENT_OF)
                        .mapNotNull(OwnerLookups.OWNER_OF)
                        .firstOrNull() as OnBackPressedDispatcherOwner?
                }
                composer.end(false)
                if (backPressedDispatcherOwner == null) {
                    // Fall back to unwrapping the context
                    var context: Context? = composer.consume(LocalContext) as Context
                    // Unwraps ContextWrapper layers until one is itself an OnBackPressedDispatcherOwner.
                    // Reaching a Context that is not a ContextWrapper ends the search with null.
                    while (true) {
                        // Example: a ContextThemeWrapper whose baseContext is a ComponentActivity.
                        // The wrapper is not an owner, so the loop steps to the activity, which is
                        // both a ContextWrapper and an owner, and is taken.
                        if (context is ContextWrapper) {
                            if (context !is OnBackPressedDispatcherOwner) {
                                context = context.baseContext
                                continue
                            }
                        } else {
                            context = null
                        }
                        backPressedDispatcherOwner = context as OnBackPressedDispatcherOwner?
                        break
                    }
                }
                composer.end(false)
                // When all three lookups fail, checkNotNull throws IllegalStateException with this
                // message.
                val owner = checkNotNull(backPressedDispatcherOwner) {
                    "No OnBackPressedDispatcherOwner was provided via LocalOnBackPressedDispatcherOwner"
                }
                val backDispatcher = owner.onBackPressedDispatcher
                val lifecycleOwner = composer.consume(LocalLifecycleOwner) as LifecycleOwner
                composer.startReplaceableGroup(-971159120)
                // EffectLambda is rebuilt when the dispatcher, lifecycle owner or callback
                // instance changes; otherwise the remembered one is reused.
                val changedKeys = composer.changed(backDispatcher) or composer.changed(lifecycleOwner) or composer.changed(backCallback)
                var effect = composer.rememberedValue()
                if (changedKeys || effect === empty) {
                    effect = EffectLambda(backDispatcher, lifecycleOwner, backCallback, 5)
                    composer.updateRememberedValue(effect)
                }
                val effectBlock = effect as (Any?) -> Any?
                composer.end(false)
                composer.startReplaceableGroup(1429097729)
                composer.startReplaceableGroup(511388516)
                val changedOwners = composer.changed(lifecycleOwner) or composer.changed(backDispatcher)
                val disposable = composer.rememberedValue()
                // A new DisposableEffectImpl is stored only when the lifecycle owner or dispatcher
                // changed or nothing was stored yet. It is keyed on those two alone, so a rebuilt
                // effectBlock by itself does not replace it.
                if (changedOwners || disposable === empty) {
                    composer.updateRememberedValue(DisposableEffectImpl(effectBlock))
                }
                composer.end(false)
                composer.end(false)
            }
            // endRestartGroup gives a scope only when the runtime may need to rerun this group;
            // BackHandlerRestarter then calls backHandler again with the same enabled,
            // onBackClicked, changed and defaults.
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateScope(BackHandlerRestarter(enabled, onBackClicked, changed, defaults))
            }
        }

        /**
         * Full-screen scan page. A remembered Float percent starting at 0f is shared by the
         * background content and ProgressAnimationTask; model.files is collected as state and
         * handed with the model to ScanFilesTask. Inside a centred full-size box it places the
         * scan background, a small native ad near the top and a wait text near the bottom.
         * backAction is used only by the restarter; back presses go to the BackAction(1) given to
         * backHandler.
         */
        @JvmStatic
        fun elviFenAdSection(
            model: ElviFenViewModel,
            finishCallback: FinishCallback,
            backAction: BackAction,
            nativeAd: MutableState<*>,
            composer: Composer,
            changed: Int
        ) {
            composer.startRestartGroup(314823871)
            composer.startReplaceableGroup(-985811826)
            var remembered = composer.rememberedValue()
            val empty = Composer.Empty
            if (remembered === empty) {
                // Created on the first composition only; later passes reuse the same state object,
                // so its value survives recomposition.
                remembered = Effects.mutableStateOf(0.0f, structuralEqualityPolicy())
                composer.updateRememberedValue(remembered)
            }
            val percent = remembered as MutableState<*>
            composer.end(false)
            val isShimmer = Effects.collectState(model.files, composer)
            // The key is Unit, a value that never changes between passes.
            Effects.launchedEffect(composer, ScanFilesTask(model, isShimmer, null), Unit)
            val modifierCompanion = Modifier.Companion
            val fill = androidx.compose.foundation.layout.SizeModifiers.fillMaxSize
            val center = Alignment.Center
            composer.startReplaceableGroup(733328855)
            val measurePolicy = BoxLayout.rememberMeasurePolicy(center, false, composer)
            composer.startReplaceableGroup(-1323940314)
            val keyHash = composer.compoundKeyHash
            val localMap = composer.currentLocalMap()
            val constructor = ComposeUiNode.Constructor
            val content = LayoutHelpers.modifierMaterializerOf(fill)
            // The node emitted here needs an Applier; otherwise Effects.invalidApplier runs and a
            // NullPointerException is thrown.
            if (composer.applier !is Applier) {
                Effects.invalidApplier()
                throw NullPointerException()
            }
            composer.startReusableNode()
            // On the first composition the layout node is created; on later passes the node
            // already at this position is reused.
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            // Measure policy and resolved composition locals are pushed to the node on each pass
            // through applyUpdate.
            Effects.applyUpdate(composer, ComposeUiNode.SetMeasurePolicy, measurePolicy)
            Effects.applyUpdate(composer, ComposeUiNode.SetResolvedCompositionLocals, localMap)
            val setKeyHash = ComposeUiNode.SetCompositeKeyHash
            // The composite key hash is written only when inserting or when the value remembered
            // at this slot differs from the current hash.
            if (composer.inserting || composer.rememberedValue() != keyHash) {
                GroupHelpers.updateCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
            }
            // Runs the modifier materializer for the box before its children are emitted.
            GroupHelpers.materialize(0, content, SkippableUpdater(composer), composer, 2058660585)
            val boxScope = androidx.compose.foundation.layout.BoxScopeModifiers.instance
            Backgrounds.screen(modifierCompanion, Palette.scanBackground, 0.0f, 0.0f, ComposableLambdas.create(composer, 1638587180, ScanBackgroundContent(percent, 0)), composer, 24646, 12)
            // Ad placement: aligned top-centre, 16 of horizontal padding, then 80 of top padding.
            // Its changed value takes the caller's mask shifted right by 6 and masked with 0x70,
            // then ORs 0xd80; e.g. changed 0x1000 gives 0x40 | 0xd80 = 0xdc0.
            Widgets.nativeAd(
                androidx.compose.foundation.layout.PaddingModifiers.padding(
                    androidx.compose.foundation.layout.PaddingModifiers.padding(boxScope.align(modifierCompanion, Alignment.TopCenter), 16f, 0.0f, 2),
                    0.0f, 80f, 0.0f, 0.0f, 13
                ),
                nativeAd, "SMALL", BigFilesAdContent.CONTENT, composer, (changed shr 6 and 0x70) or 0xd80, 0
            )
            // The wait text sits 150 above the bottom edge of the box.
            val textModifier = androidx.compose.foundation.layout.PaddingModifiers.padding(boxScope.align(modifierCompanion, Alignment.BottomCenter), 0.0f, 0.0f, 0.0f, 150f, 7)
            Texts.text(ComposerLibraryCalls.stringResource(R.string.progress_wait_text, composer), textModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, Typography.bodyMedium,
                composer, 0, 1572864, 65532)
            // These four ends close the box's groups and node in reverse order of opening;
            // end(true) closes the node.
            composer.end(false)
            composer.end(true)
            composer.end(false)
            composer.end(false)
            // Defaults 1 makes backHandler replace the false with true, so an enabled handler with
            // BackAction(1) is registered.
            backHandler(false, BackAction(1), composer, 48, 1)
            composer.startReplaceableGroup(-985772885)
            // invalid is true when finishCallback counts as changed: either the caller's bits say
            // so, or they leave it open and composer.changed reports a new value. Worked: changed
            // 0 gives 0 xor 0x30 = 48 > 32, so composer.changed decides; changed 0x20 makes
            // invalid true at once; changed 0x10 makes it false without asking the composer.
            val invalid = !((((changed and 0x70) xor 0x30) <= 32 || !composer.changed(finishCallback)) && (changed and 0x30) != 32)
            var task = composer.rememberedValue()
            if (invalid || task === empty) {
                // A rebuilt task holds the current percent state and finishCallback.
                task = ProgressAnimationTask(percent, finishCallback, null)
                composer.updateRememberedValue(task)
            }
            val block = task as Function2<Any?, Any?, Any?>
            composer.end(false)
            Effects.launchedEffect(composer, block, Unit)
            val scope = composer.endRestartGroup()
            if (scope != null) {
                // The restarter receives the same model, callback, back action, ad state and mask,
                // so a restart redraws the page with identical inputs.
                scope.updateScope(ScreenRestarter(model, finishCallback, backAction, nativeAd, changed, 1))
            }
        }

        /**
         * A 24-unit round, clickable selection mark. Selected: an accent-coloured circle with a
         * smaller Palette.accentLight circle and a still smaller ColorValues.dotColor dot stacked
         * in the centre. Unselected: a fixed colour with one Palette.unselectedFill circle. Clicks
         * go through a remembered SelectAction wrapping onSelect.
         */
        @JvmStatic
        fun selectionIndicator(selected: Boolean, onSelect: Action, size: Int, composer: Composer, changed: Int) {
            var size = size
            composer.startRestartGroup(1689674370)
            // Bits for selected: 4 when composer.changed reports a new value, 2 when the same,
            // unless the caller already set bits under 0xe.
            val dirtySelected = if ((changed and 0xe) == 0) {
                (if (composer.changed(selected)) 4 else 2) or changed
            } else {
                changed
            }
            val dirty = (if ((changed and 0x70) == 0) dirtySelected or (if (composer.changedInstance(onSelect)) 32 else 16) else dirtySelected) or 0x180
            // Skip when dirty and 0x2db equals 146. Example: selected same (2), onSelect same (16)
            // and the 0x180 ORed in above give 402, and 402 and 0x2db is 146.
            if ((dirty and 0x2db) == 146 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                val modifierCompanion = Modifier.Companion
                val sized = androidx.compose.foundation.layout.SizeModifiers.size(modifierCompanion, 24f)
                val circle = CircleShape
                val clipped = ModifierCalls.clip(sized, circle)
                // The unselected background is a fixed Color value rather than a Palette entry.
                val color = if (selected) Palette.accent else Color(4281020731L)
                val rectangle = RectangleShape
                // The background is drawn with RectangleShape on the already clipped modifier, so
                // the round outline comes from the CircleShape clip.
                val background = androidx.compose.foundation.FoundationModifiers.background(clipped, color, rectangle)
                composer.startReplaceableGroup(618639872)
                // SelectAction is rebuilt only when onSelect's bits read 32; a value marked 16
                // keeps the remembered wrapper.
                val invalid = (dirty and 0x70) == 32
                var remembered = composer.rememberedValue()
                if (invalid || remembered === Composer.Empty) {
                    remembered = SelectAction(onSelect, 6)
                    composer.updateRememberedValue(remembered)
                }
                val onClick = remembered as () -> Unit
                composer.end(false)
                val clickable = androidx.compose.foundation.FoundationModifiers.clickable(background, onClick)
                val center = Alignment.Center
                composer.startReplaceableGroup(733328855)
                val measurePolicy = BoxLayout.rememberMeasurePolicy(center, false, composer)
                composer.startReplaceableGroup(-1323940314)
                val keyHash = composer.compoundKeyHash
                val localMap = composer.currentLocalMap()
                val constructor = ComposeUiNode.Constructor
                val content = LayoutHelpers.modifierMaterializerOf(clickable)
                if (composer.applier !is Applier) {
                    Effects.invalidApplier()
                    throw NullPointerException()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(constructor)
                } else {
                    composer.useNode()
                }
                Effects.applyUpdate(composer, ComposeUiNode.SetMeasurePolicy, measurePolicy)
                Effects.applyUpdate(composer, ComposeUiNode.SetResolvedCompositionLocals, localMap)
                val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                if (composer.inserting || composer.rememberedValue() != keyHash) {
                    GroupHelpers.updateCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
                }
                GroupHelpers.materialize(0, content, SkippableUpdater(composer), composer, 2058660585)
                // Inner circles derive from a base of 24: selected draws 0.6 × 24 = 14.4 and then
                // 0.3 × 24 = 7.2 on top of it; unselected draws one of 24 × 0.8 = 19.2. Each
                // branch uses its own group key, so switching selected replaces the branch's
                // content.
                if (selected) {
                    composer.startReplaceableGroup(-2099357602)
                    val baseSize = 24.0
                    BoxLayout.box(androidx.compose.foundation.FoundationModifiers.background(ModifierCalls.clip(androidx.compose.foundation.layout.SizeModifiers.size(modifierCompanion,
                        (0.6 * baseSize).toFloat()), circle), Palette.accentLight, rectangle), composer, 0)
                    BoxLayout.box(androidx.compose.foundation.FoundationModifiers.background(ModifierCalls.clip(androidx.compose.foundation.layout.SizeModifiers.size(modifierCompanion,
                        (baseSize * 0.3).toFloat()), circle), ColorValues.dotColor, rectangle), composer, 0)
                    composer.end(false)
                } else {
                    composer.startReplaceableGroup(-2098958756)
                    BoxLayout.box(androidx.compose.foundation.FoundationModifiers.background(ModifierCalls.clip(androidx.compose.foundation.layout.SizeModifiers.size(modifierCompanion,
                        (24 * 0.8).toFloat()), circle), Palette.unselectedFill, rectangle), composer, 0)
                    composer.end(false)
                }
                // Closes the box's groups and node opened above.
                GroupHelpers.endGroups(composer, false, true, false, false)
                // size becomes 24 only when the body runs; a skipped pass leaves the passed value
                // for the restarter.
                size = 24
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateScope(IndicatorRestarter(selected, onSelect, size, changed))
            }
        }

        /**
         * Shows dialog destinations of a DialogNavigator. The back stack is collected as state and
         * filtered to visible entries, and each visible entry gets a Dialog whose dismissal goes
         * through DismissAction. populateVisibleEntries gives every back stack entry a lifecycle
         * observer over the visible list, and DialogCleanupTask is launched with the in-progress
         * transition set and the dispose list as keys.
         */
        @JvmStatic
        fun dialogNavHost(navigator: DialogNavigator, composer: Composer, changed: Int) {
            composer.startRestartGroup(294589392)
            // The body runs unless navigator's bits and 0xb equal 2 while the composer is
            // skipping; 2 arises when the caller set no bits and composer.changed(navigator) is
            // false.
            if ((((if ((changed and 0xe) == 0) (if (composer.changed(navigator)) 4 else 2) or changed else changed) and 0xb) != 2 || !composer.skipping)) {
                val saveableHolder = ComposerLibraryCalls.rememberSaveableStateHolder(composer)
                val backStack = Effects.collectState(navigator.backStack, composer)
                val entries = backStack.value as Collection<*>
                composer.startReplaceableGroup(467378629)
                val inInspection = composer.consume(LocalInspectionMode) as Boolean
                composer.startReplaceableGroup(1157296644)
                val changedEntries = composer.changed(entries)
                var remembered = composer.rememberedValue()
                val empty = Composer.Empty
                // The visible list is rebuilt from scratch whenever entries compares as changed;
                // otherwise the remembered SnapshotStateList is reused.
                if (changedEntries || remembered === empty) {
                    val visibleEntries = mutableStateListOf<Any?>()
                    remembered = visibleEntries
                    val iterable = entries as Iterable<*>
                    val list = ArrayList<Any?>()
                    for (entry in iterable) {
                        val backStackEntry = entry as NavBackStackEntry
                        // Lifecycle.State is ordered, so compareTo(STARTED) >= 0 keeps STARTED and
                        // RESUMED entries; in inspection mode every entry is kept without
                        // checking.
                        if (inInspection || backStackEntry.lifecycle.currentState.compareTo(Lifecycle.State.STARTED) >= 0) {
                            list.add(entry)
                        }
                    }
                    visibleEntries.addAll(list)
                    composer.updateRememberedValue(remembered)
                }
                composer.end(false)
                val visible = remembered as SnapshotStateList<Any?>
                composer.end(false)
                populateVisibleEntries(visible, backStack.value as Collection<*>, composer, 64)
                val transitioning = Effects.collectState(navigator.transitionInProgress, composer)
                composer.startReplaceableGroup(-492369756)
                var disposed = composer.rememberedValue()
                // The dispose list is created once and shared by every DialogContent and by
                // DialogCleanupTask.
                if (disposed === empty) {
                    disposed = mutableStateListOf<Any?>()
                    composer.updateRememberedValue(disposed)
                }
                composer.end(false)
                val dialogsToDispose = disposed as SnapshotStateList<Any?>
                composer.startReplaceableGroup(875188318)
                // Iterates the visible list in order; each entry's Dialog uses that destination's
                // dialogProperties.
                val iterator = visible.listIterator()
                while (true) {
                    val stateIterator = iterator as MutableListIterator<Any?>
                    if (!stateIterator.hasNext()) {
                        break
                    }
                    val backStackEntry = stateIterator.next() as NavBackStackEntry
                    val destination = backStackEntry.destination as DialogNavigator.Destination
                    // DismissAction and DialogContent are created anew on each pass rather than
                    // remembered.
                    val onDismiss = DismissAction(navigator, 15, backStackEntry)
                    val content = ComposableLambdas.create(composer, 1129586364, DialogContent(backStackEntry, saveableHolder, dialogsToDispose, navigator, destination))
                    Dialogs.dialog(onDismiss, destination.dialogProperties, content, composer, 384, 0)
                }
                composer.end(false)
                val inProgress = transitioning.value as Set<*>
                composer.startReplaceableGroup(1618982084)
                // The task is rebuilt when transitioning, navigator or the dispose list changes.
                val changedKeys = composer.changed(transitioning) or composer.changed(navigator) or composer.changed(dialogsToDispose)
                var task = composer.rememberedValue()
                if (changedKeys || task === empty) {
                    task = DialogCleanupTask(transitioning, navigator, dialogsToDispose, null)
                    composer.updateRememberedValue(task)
                }
                composer.end(false)
                Effects.launchedEffectKeys(inProgress, dialogsToDispose, task as Function2<Any?, Any?, Any?>, composer)
            } else {
                composer.skipToGroupEnd()
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateScope(DialogHostRestarter(changed, 4, navigator))
            }
        }

        /**
         * Compression progress page with two phases chosen by isLoading. While true it shows a
         * spinning image turning 0 to 360 over 2000 ms with linear easing, the percentage over it
         * and a progress text below. Once false it shows the compress background, a small native
         * ad, a done text and a continue button that runs ClickAction over navigator. ProgressTask
         * is the one callee given progress, the coroutine scope and isLoading together.
         */
        @JvmStatic
        fun compressionProgressCard(navigator: CompressionNavigator, backAction: BackAction, nativeAd: MutableState<*>, composer: Composer, changed: Int) {
            composer.startRestartGroup(1115750426)
            val dirtyNavigator = if ((changed and 0xe) == 0) {
                (if (composer.changedInstance(navigator)) 4 else 2) or changed
            } else {
                changed
            }
            // nativeAd's bits: 256 when changed, 128 when the same, unless the caller set bits
            // under 0x380.
            val dirty = if ((changed and 0x380) == 0) dirtyNavigator or (if (composer.changed(nativeAd)) 256 else 128) else dirtyNavigator
            // Skip when dirty and 0x28b equals 130; e.g. navigator same (2) and nativeAd same
            // (128) give 130.
            if ((dirty and 0x28b) == 130 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                composer.startReplaceableGroup(1704575551)
                var remembered = composer.rememberedValue()
                val empty = Composer.Empty
                val policy = structuralEqualityPolicy<Any?>()
                if (remembered === empty) {
                    remembered = Effects.mutableStateOf(0.0f, policy)
                    composer.updateRememberedValue(remembered)
                }
                val progress = remembered as MutableState<*>
                composer.end(false)
                composer.startReplaceableGroup(773894976)
                composer.startReplaceableGroup(-492369756)
                // The scope holder wraps Effects.compositionScope and is created once, so
                // ProgressTask receives the same coroutine scope on every pass.
                var holder = composer.rememberedValue()
                if (holder === empty) {
                    val scopeRef = Effects.compositionScope(composer)
                    val scopeHolder = CompositionScopedCoroutineScopeCanceller(scopeRef)
                    composer.updateRememberedValue(scopeHolder)
                    holder = scopeHolder
                }
                composer.end(false)
                val coroutineScope = (holder as CompositionScopedCoroutineScopeCanceller).coroutineScope
                var loading = ComposerLibraryCalls.nextGroupValue(composer, false, 1704578561)
                if (loading === empty) {
                    // isLoading starts true on the first composition, so the spinner phase is
                    // shown first.
                    loading = Effects.mutableStateOf(true, policy)
                    composer.updateRememberedValue(loading)
                }
                val isLoading = loading as MutableState<*>
                composer.end(false)
                val rotation = Animations.animate(Animations.rememberTransition("", composer, 0), 0.0f, 360.0f,
                    Animations.repeatable(Animations.tween(2000, 0, LinearEasing, 2), 0, 6), "", composer, 29112, 0)
                val showLoading = isLoading.value as Boolean
                val bottomCenter = Alignment.BottomCenter
                val boxScope = androidx.compose.foundation.layout.BoxScopeModifiers.instance
                val center = Alignment.Center
                val modifierCompanion = Modifier.Companion
                val applier = composer.applier
                if (showLoading) {
                    composer.startReplaceableGroup(1302719092)
                    val fill = androidx.compose.foundation.layout.SizeModifiers.fillMaxSize
                    composer.startReplaceableGroup(733328855)
                    val measurePolicy = BoxLayout.rememberMeasurePolicy(center, false, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val keyHash = composer.compoundKeyHash
                    val localMap = composer.currentLocalMap()
                    val constructor = ComposeUiNode.Constructor
                    val content = LayoutHelpers.modifierMaterializerOf(fill)
                    if (applier !is Applier) {
                        Effects.invalidApplier()
                        throw NullPointerException()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    Effects.applyUpdate(composer, ComposeUiNode.SetMeasurePolicy, measurePolicy)
                    Effects.applyUpdate(composer, ComposeUiNode.SetResolvedCompositionLocals, localMap)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        GroupHelpers.updateCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    GroupHelpers.materialize(0, content, SkippableUpdater(composer), composer, 2058660585)
                    // The spinner image is 480 across, centred, and rotated by the current
                    // animation value.
                    val spinner = androidx.compose.foundation.layout.SizeModifiers.size(ModifierCalls.rotate(boxScope.align(modifierCompanion, center),
                        (rotation.value as Number).toFloat()), 480f)
                    Components.image(ScreenParts.painter(R.drawable.progress_spinner, composer), "", spinner, null, null, 0.0f, null, composer, 56, 120)
                    val centered = boxScope.align(modifierCompanion, center)
                    // At or above 100 the text is "100%"; below that the Float is truncated to an
                    // Int with a '%' suffix, so 57.9 shows as 57%.
                    val percentText = if ((progress.value as Number).toFloat() >= 100.0f) "100%"
                        else Concat.withSuffix(StringBuilder(), (progress.value as Number).toFloat().toInt(), '%')
                    val displayLarge = Typography.displayLarge
                    Texts.text(percentText, centered, 0L, 0L, null, null, null, 0L, null, TextAlign.Center, 0L, 0, false, 0, 0, null, displayLarge, composer, 0,
                        1572864, 65020)
                    val bottomText = androidx.compose.foundation.layout.PaddingModifiers.padding(boxScope.align(modifierCompanion, bottomCenter), 0.0f, 0.0f, 0.0f, 150f, 7)
                    Texts.text(ComposerLibraryCalls.stringResource(R.string.compress_progress_text, composer), bottomText, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        Typography.bodyMedium, composer, 0, 1572864, 65532)
                    GroupHelpers.endGroups(composer, false, true, false, false)
                    composer.end(false)
                } else {
                    composer.startReplaceableGroup(1303741782)
                    val fill = androidx.compose.foundation.layout.SizeModifiers.fillMaxSize
                    composer.startReplaceableGroup(733328855)
                    val measurePolicy = BoxLayout.rememberMeasurePolicy(center, false, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val keyHash = composer.compoundKeyHash
                    val localMap = composer.currentLocalMap()
                    val constructor = ComposeUiNode.Constructor
                    val content = LayoutHelpers.modifierMaterializerOf(fill)
                    // The applier check is done once and its result reused for the nested column
                    // node.
                    val isApplier = applier is Applier
                    if (!isApplier) {
                        Effects.invalidApplier()
                        throw NullPointerException()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                    Effects.applyUpdate(composer, setMeasurePolicy, measurePolicy)
                    val setLocalMap = ComposeUiNode.SetResolvedCompositionLocals
                    Effects.applyUpdate(composer, setLocalMap, localMap)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        GroupHelpers.updateCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    GroupHelpers.materialize(0, content, SkippableUpdater(composer), composer, 2058660585)
                    Backgrounds.screen(modifierCompanion, Palette.compressBackground, 0.0f, 0.0f, CompressionContent.BACKGROUND, composer, 24646, 12)
                    val top = boxScope.align(modifierCompanion, Alignment.TopCenter)
                    val horizontalPadding = 16f
                    // (dirty shr 3 and 0x70) moves nativeAd's bits from 0x380 down to 0x70 for the
                    // ad call; e.g. 256 becomes 32.
                    Widgets.nativeAd(
                        androidx.compose.foundation.layout.PaddingModifiers.padding(androidx.compose.foundation.layout.PaddingModifiers.padding(top, horizontalPadding, 0.0f, 2), 0.0f, 80f, 0.0f, 0.0f, 13),
                        nativeAd, "SMALL", CompressionContent.AD, composer, (dirty shr 3 and 0x70) or 0xd80, 0
                    )
                    val bottomText = androidx.compose.foundation.layout.PaddingModifiers.padding(boxScope.align(modifierCompanion, bottomCenter), 0.0f, 0.0f, 0.0f, 150f, 7)
                    Texts.text(ComposerLibraryCalls.stringResource(R.string.compress_done_text, composer), bottomText, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        Typography.bodyMedium, composer, 0, 1572864, 65532)
                    // The button column spans the width, wraps its height and is aligned
                    // bottom-centre within the same box as the done text.
                    val columnModifier = boxScope.align(androidx.compose.foundation.layout.SizeModifiers.wrapContentHeight(androidx.compose.foundation.layout.SizeModifiers.fillMaxWidth), bottomCenter)
                    composer.startReplaceableGroup(-483455358)
                    val columnPolicy = ColumnLayout.measurePolicy(Arrangement.Top, Alignment.CenterHorizontally, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val columnKeyHash = composer.compoundKeyHash
                    val columnLocalMap = composer.currentLocalMap()
                    val columnContent = LayoutHelpers.modifierMaterializerOf(columnModifier)
                    if (!isApplier) {
                        Effects.invalidApplier()
                        throw NullPointerException()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    Effects.applyUpdate(composer, setMeasurePolicy, columnPolicy)
                    Effects.applyUpdate(composer, setLocalMap, columnLocalMap)
                    if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                        GroupHelpers.updateCompositeKeyHash(columnKeyHash, composer, columnKeyHash, setKeyHash)
                    }
                    columnContent.invoke(SkippableUpdater(composer), composer, 0)
                    composer.startReplaceableGroup(2058660585)
                    val buttonModifier = primaryButtonModifier()
                    val label = ComposerLibraryCalls.stringResource(R.string.continue_button, composer)
                    val buttonText = Typography.buttonText
                    composer.startReplaceableGroup(1685778166)
                    // ClickAction is rebuilt when navigator's bits read 4, which is the value set
                    // when changedInstance reports a new navigator and the caller left the slot
                    // empty.
                    val invalid = (dirty and 0xe) == 4
                    var action = composer.rememberedValue()
                    if (invalid || action === empty) {
                        action = ClickAction(navigator, 12)
                        composer.updateRememberedValue(action)
                    }
                    val onClick = action as () -> Unit
                    composer.end(false)
                    Components.button(buttonModifier, label, buttonText, onClick, composer, 384)
                    UiHelpers.spacer(composer, androidx.compose.foundation.layout.SizeModifiers.height(modifierCompanion, horizontalPadding))
                    composer.end(false)
                    // end(true) closes the column's node; the surrounding ends close its groups
                    // and then the enclosing box.
                    composer.end(true)
                    GroupHelpers.endGroups(composer, false, false, false, true)
                    composer.end(false)
                    composer.end(false)
                    composer.end(false)
                }
                // Placed after the phase branch, so the effect sits at the same position in either
                // phase.
                Effects.launchedEffect(composer, ProgressTask(progress, coroutineScope, isLoading, null), Unit)
                backHandler(false, BackAction(1), composer, 48, 1)
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateScope(RestartAction(navigator, backAction, nativeAd, changed, 5))
            }
        }

        /**
         * Notification scan page in the same shape as elviFenAdSection, with the parameters in
         * another order. LoadNotificationsTask receives model and the current Context,
         * NotificationProgressTask receives percent and navigator, and the box holds the scan
         * background, a scan text near the bottom and a native ad near the top. backAction is used
         * only by NotificationRestarter.
         */
        @JvmStatic
        fun notificationCleanerSection(
            changed: Int,
            composer: Composer,
            nativeAd: MutableState<*>,
            navigator: NotificationNavigator,
            backAction: BackAction,
            model: NotificationCleanerViewModel
        ) {
            composer.startRestartGroup(-230318586)
            composer.startReplaceableGroup(1411521088)
            var remembered = composer.rememberedValue()
            val empty = Composer.Empty
            if (remembered === empty) {
                remembered = Effects.mutableStateOf(0.0f, structuralEqualityPolicy())
                composer.updateRememberedValue(remembered)
            }
            val percent = remembered as MutableState<*>
            composer.end(false)
            val context = composer.consume(LocalContext) as Context
            // The key is Unit; the Context captured is the one consumed on the pass that builds
            // the task.
            Effects.launchedEffect(composer, LoadNotificationsTask(model, context, null), Unit)
            val modifierCompanion = Modifier.Companion
            val fill = androidx.compose.foundation.layout.SizeModifiers.fillMaxSize
            val center = Alignment.Center
            composer.startReplaceableGroup(733328855)
            val measurePolicy = BoxLayout.rememberMeasurePolicy(center, false, composer)
            composer.startReplaceableGroup(-1323940314)
            val keyHash = composer.compoundKeyHash
            val localMap = composer.currentLocalMap()
            val constructor = ComposeUiNode.Constructor
            val content = LayoutHelpers.modifierMaterializerOf(fill)
            if (composer.applier !is Applier) {
                Effects.invalidApplier()
                throw NullPointerException()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            Effects.applyUpdate(composer, ComposeUiNode.SetMeasurePolicy, measurePolicy)
            Effects.applyUpdate(composer, ComposeUiNode.SetResolvedCompositionLocals, localMap)
            val setKeyHash = ComposeUiNode.SetCompositeKeyHash
            if (composer.inserting || composer.rememberedValue() != keyHash) {
                GroupHelpers.updateCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
            }
            GroupHelpers.materialize(0, content, SkippableUpdater(composer), composer, 2058660585)
            val boxScope = androidx.compose.foundation.layout.BoxScopeModifiers.instance
            Backgrounds.screen(modifierCompanion, Palette.scanBackground, 0.0f, 0.0f, ComposableLambdas.create(composer, -661326279, ScanBackgroundContent(percent, 5)), composer, 24646, 12)
            val textModifier = androidx.compose.foundation.layout.PaddingModifiers.padding(boxScope.align(modifierCompanion, Alignment.BottomCenter), 0.0f, 0.0f, 0.0f, 150f, 7)
            Texts.text(ComposerLibraryCalls.stringResource(R.string.notification_scan_text, composer), textModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, Typography.bodyMedium,
                composer, 0, 1572864, 65532)
            Widgets.nativeAd(
                androidx.compose.foundation.layout.PaddingModifiers.padding(
                    androidx.compose.foundation.layout.PaddingModifiers.padding(boxScope.align(modifierCompanion, Alignment.TopCenter), 16f, 0.0f, 2),
                    0.0f, 80f, 0.0f, 0.0f, 13
                ),
                nativeAd, "SMALL", NotificationAdContent.CONTENT, composer, (changed shr 6 and 0x70) or 0xd80, 0
            )
            // Closes the box's groups and node in one call before the remembered task group opens.
            GroupHelpers.endGroups(composer, false, true, false, false)
            composer.startReplaceableGroup(1411558749)
            // Same rule as elviFenAdSection's invalid, written directly and applied to navigator:
            // changed 0x20 forces a rebuild, 0x10 rules it out without asking the composer, and 0
            // leaves it to composer.changed(navigator).
            val invalid = (((changed and 0x70) xor 0x30) > 32 && composer.changed(navigator)) || (changed and 0x30) == 32
            var task = composer.rememberedValue()
            if (invalid || task === empty) {
                task = NotificationProgressTask(percent, navigator, null)
                composer.updateRememberedValue(task)
            }
            val block = task as Function2<Any?, Any?, Any?>
            composer.end(false)
            Effects.launchedEffect(composer, block, Unit)
            // Defaults 1 again makes backHandler run with enabled true and BackAction(1).
            backHandler(false, BackAction(1), composer, 48, 1)
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateScope(NotificationRestarter(model, navigator, backAction, nativeAd, changed, 1))
            }
        }

        /**
         * Attaches one disposable effect per back stack entry, keyed on that entry's Lifecycle,
         * giving EntryObserver the shared visible list, the entry and the inspection flag. There
         * is no skip check, so every pass runs the loop again.
         */
        @JvmStatic
        fun populateVisibleEntries(entries: SnapshotStateList<Any?>, backStack: Collection<*>, composer: Composer, changed: Int) {
            composer.startRestartGroup(1537894851)
            val inInspection = composer.consume(LocalInspectionMode) as Boolean
            // The cast assumes every element is a NavBackStackEntry; any other element fails with
            // ClassCastException when its lifecycle is read.
            for (entry in backStack as Collection<NavBackStackEntry>) {
                Effects.disposableEffect(entry.lifecycle, EntryObserver(entries, entry, inInspection), composer)
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                // GroupRestarter receives the same list, mask and back stack, so a restart repeats
                // the registration.
                scope.updateScope(GroupRestarter(entries, changed, 7, backStack))
            }
        }

        /**
         * Screenshot scan page in the same shape as notificationCleanerSection:
         * LoadScreenshotsTask receives model and Context, ScreenshotsProgressTask receives percent
         * and navigator, and the box holds the scan background, a scan text and a native ad.
         * backAction is used only by the restarter.
         */
        @JvmStatic
        fun screenshotsAdSection(
            model: ScreenshotsViewModel,
            navigator: ScreenshotsNavigator,
            backAction: BackAction,
            nativeAd: MutableState<*>,
            composer: Composer,
            changed: Int
        ) {
            composer.startRestartGroup(-1271961175)
            val context = composer.consume(LocalContext) as Context
            composer.startReplaceableGroup(-1509117729)
            var remembered = composer.rememberedValue()
            val empty = Composer.Empty
            if (remembered === empty) {
                remembered = Effects.mutableStateOf(0.0f, structuralEqualityPolicy())
                composer.updateRememberedValue(remembered)
            }
            val percent = remembered as MutableState<*>
            composer.end(false)
            Effects.launchedEffect(composer, LoadScreenshotsTask(model, context, null), Unit)
            val modifierCompanion = Modifier.Companion
            val fill = androidx.compose.foundation.layout.SizeModifiers.fillMaxSize
            val center = Alignment.Center
            composer.startReplaceableGroup(733328855)
            val measurePolicy = BoxLayout.rememberMeasurePolicy(center, false, composer)
            composer.startReplaceableGroup(-1323940314)
            val keyHash = composer.compoundKeyHash
            val localMap = composer.currentLocalMap()
            val constructor = ComposeUiNode.Constructor
            val content = LayoutHelpers.modifierMaterializerOf(fill)
            if (composer.applier !is Applier) {
                Effects.invalidApplier()
                throw NullPointerException()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            Effects.applyUpdate(composer, ComposeUiNode.SetMeasurePolicy, measurePolicy)
            Effects.applyUpdate(composer, ComposeUiNode.SetResolvedCompositionLocals, localMap)
            val setKeyHash = ComposeUiNode.SetCompositeKeyHash
            if (composer.inserting || composer.rememberedValue() != keyHash) {
                GroupHelpers.updateCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
            }
            GroupHelpers.materialize(0, content, SkippableUpdater(composer), composer, 2058660585)
            val boxScope = androidx.compose.foundation.layout.BoxScopeModifiers.instance
            Backgrounds.screen(modifierCompanion, Palette.scanBackground, 0.0f, 0.0f, ComposableLambdas.create(composer, -1880683562, ScanBackgroundContent(percent, 6)), composer, 24646, 12)
            val textModifier = androidx.compose.foundation.layout.PaddingModifiers.padding(boxScope.align(modifierCompanion, Alignment.BottomCenter), 0.0f, 0.0f, 0.0f, 150f, 7)
            Texts.text(ComposerLibraryCalls.stringResource(R.string.screenshots_scan_text, composer), textModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, Typography.bodyMedium,
                composer, 0, 1572864, 65532)
            Widgets.nativeAd(
                androidx.compose.foundation.layout.PaddingModifiers.padding(
                    androidx.compose.foundation.layout.PaddingModifiers.padding(boxScope.align(modifierCompanion, Alignment.TopCenter), 16f, 0.0f, 2),
                    0.0f, 80f, 0.0f, 0.0f, 13
                ),
                nativeAd, "SMALL", ScreenshotsAdContent.CONTENT, composer, (changed shr 6 and 0x70) or 0xd80, 0
            )
            GroupHelpers.endGroups(composer, false, true, false, false)
            composer.startReplaceableGroup(-1509081636)
            // Same rebuild rule as in notificationCleanerSection, applied to this navigator.
            val invalid = (((changed and 0x70) xor 0x30) > 32 && composer.changed(navigator)) || (changed and 0x30) == 32
            var task = composer.rememberedValue()
            if (invalid || task === empty) {
                task = ScreenshotsProgressTask(percent, navigator, null)
                composer.updateRememberedValue(task)
            }
            val block = task as Function2<Any?, Any?, Any?>
            composer.end(false)
            Effects.launchedEffect(composer, block, Unit)
            backHandler(false, BackAction(1), composer, 48, 1)
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateScope(ScreenRestarter(model, navigator, backAction, nativeAd, changed, 4))
            }
        }

        /**
         * Speed-test gauge: a round dial drawn by GaugeDrawer from sweep and an animated needle
         * value, with an overlay column holding the current speed, a unit label and statusText.
         * SpeedUpdateTask receives both info states plus needleValue and sweep and is launched
         * keyed on speedtestInfo.value.
         */
        @JvmStatic
        fun speedTestResult(
            speedtestInfo: MutableState<*>, speedtestUploadInfo: MutableState<*>, statusText: MutableState<*>, composer: Composer, changed: Int
        ) {
            composer.startRestartGroup(2140461332)
            // Each state gets its own bits: 4 or 2 for speedtestInfo, 32 or 16 for
            // speedtestUploadInfo, 256 or 128 for statusText, each computed only when the caller
            // left that slot empty.
            var dirty = if ((changed and 0xe) == 0) {
                (if (composer.changed(speedtestInfo)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x70) == 0) {
                dirty = dirty or (if (composer.changed(speedtestUploadInfo)) 32 else 16)
            }
            if ((changed and 0x380) == 0) {
                dirty = dirty or (if (composer.changed(statusText)) 256 else 128)
            }
            // Skip when dirty and 0x2db equals 146; with all three states the same, 2 | 16 | 128 =
            // 146.
            if ((dirty and 0x2db) == 146 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                // A new GaugeBrush is built on every pass that reaches here; it is not remembered.
                val brush = GaugeBrush()
                composer.startReplaceableGroup(1920168085)
                var remembered = composer.rememberedValue()
                val empty = Composer.Empty
                val policy = structuralEqualityPolicy<Any?>()
                if (remembered === empty) {
                    remembered = Effects.mutableStateOf(0.0f, policy)
                    composer.updateRememberedValue(remembered)
                }
                val needleValue = remembered as MutableState<*>
                var angle = ComposerLibraryCalls.nextGroupValue(composer, false, 1920170071)
                if (angle === empty) {
                    // sweep starts at 288f on the first composition.
                    angle = Effects.mutableStateOf(288.0f, policy)
                    composer.updateRememberedValue(angle)
                }
                val sweep = angle as MutableState<*>
                composer.end(false)
                val key = speedtestInfo.value
                composer.startReplaceableGroup(1920173411)
                // The task is rebuilt when either info state is marked changed; statusText's bits
                // are not consulted. `or` on Booleans evaluates both sides.
                val invalid = ((dirty and 0x70) == 32) or ((dirty and 0xe) == 4)
                var task = composer.rememberedValue()
                if (invalid || task === empty) {
                    val update = SpeedUpdateTask(speedtestInfo, needleValue, sweep, speedtestUploadInfo, null)
                    composer.updateRememberedValue(update)
                    task = update
                }
                val block = task as Function2<Any?, Any?, Any?>
                composer.end(false)
                // The effect key is the current value held by speedtestInfo, so storing a new info
                // object gives a new key.
                Effects.launchedEffect(composer, block, key)
                // animated comes from FloatAnimations.animate over needleValue with a 100 ms
                // tween, and it is what GaugeDrawer receives.
                val animated = FloatAnimations.animate((needleValue.value as Number).toFloat(), Animations.tween(100, 0, null, 6), composer, 3120, 20)
                val modifierCompanion = Modifier.Companion
                // Outer box: a 272 square drawn behind by IndexedLambda(8), then 32 of padding,
                // leaving 272 − 64 = 208 for its children.
                val gaugeModifier = androidx.compose.foundation.layout.PaddingModifiers.padding(androidx.compose.ui.draw.DrawModifiers.drawBehind(androidx.compose.foundation.layout.SizeModifiers.size(modifierCompanion,
                    272f), IndexedLambda(8)), 32f)
                composer.startReplaceableGroup(733328855)
                val topStart = Alignment.TopStart
                val measurePolicy = BoxLayout.rememberMeasurePolicy(topStart, false, composer)
                composer.startReplaceableGroup(-1323940314)
                val keyHash = composer.compoundKeyHash
                val localMap = composer.currentLocalMap()
                val constructor = ComposeUiNode.Constructor
                val content = LayoutHelpers.modifierMaterializerOf(gaugeModifier)
                val isApplier = composer.applier is Applier
                if (!isApplier) {
                    Effects.invalidApplier()
                    throw NullPointerException()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(constructor)
                } else {
                    composer.useNode()
                }
                val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                Effects.applyUpdate(composer, setMeasurePolicy, measurePolicy)
                val setLocalMap = ComposeUiNode.SetResolvedCompositionLocals
                Effects.applyUpdate(composer, setLocalMap, localMap)
                val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                if (composer.inserting || composer.rememberedValue() != keyHash) {
                    GroupHelpers.updateCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
                }
                GroupHelpers.materialize(0, content, SkippableUpdater(composer), composer, 2058660585)
                val fill = androidx.compose.foundation.layout.SizeModifiers.fillMaxSize
                // The inner full-size box fills the padded area with the GaugeBrush in a circle.
                val bordered = androidx.compose.foundation.FoundationModifiers.background(fill, brush, CircleShape, 4)
                composer.startReplaceableGroup(733328855)
                val borderPolicy = BoxLayout.rememberMeasurePolicy(topStart, false, composer)
                composer.startReplaceableGroup(-1323940314)
                val borderKeyHash = composer.compoundKeyHash
                val borderLocalMap = composer.currentLocalMap()
                val borderContent = LayoutHelpers.modifierMaterializerOf(bordered)
                if (!isApplier) {
                    Effects.invalidApplier()
                    throw NullPointerException()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(constructor)
                } else {
                    composer.useNode()
                }
                Effects.applyUpdate(composer, setMeasurePolicy, borderPolicy)
                Effects.applyUpdate(composer, setLocalMap, borderLocalMap)
                if (composer.inserting || composer.rememberedValue() != borderKeyHash) {
                    GroupHelpers.updateCompositeKeyHash(borderKeyHash, composer, borderKeyHash, setKeyHash)
                }
                GroupHelpers.materialize(0, borderContent, SkippableUpdater(composer), composer, 2058660585)
                val boxScope = androidx.compose.foundation.layout.BoxScopeModifiers.instance
                val center = Alignment.Center
                // The gauge canvas is centred, fills the inner box and is inset by 4 on every
                // side.
                val canvasModifier = androidx.compose.foundation.layout.PaddingModifiers.padding(boxScope.align(modifierCompanion, center).then(fill), 4f)
                composer.startReplaceableGroup(794960337)
                // GaugeDrawer is rebuilt whenever composer.changed reports a different animated;
                // sweep is passed as its state object.
                val changedAnimation = composer.changed(animated)
                var drawer = composer.rememberedValue()
                if (changedAnimation || drawer === empty) {
                    drawer = GaugeDrawer(sweep, 7, animated)
                    composer.updateRememberedValue(drawer)
                }
                val drawBlock = drawer as (Any?) -> Any?
                composer.end(false)
                Widgets.speedGauge(canvasModifier, drawBlock, composer, 0)
                // These four ends close only the inner box, so the overlay below becomes a second
                // child of the outer box, drawn after the gauge.
                composer.end(false)
                composer.end(true)
                composer.end(false)
                composer.end(false)
                // The overlay box draws IndexedLambda(9) behind itself and centres its column.
                val overlay = androidx.compose.ui.draw.DrawModifiers.drawBehind(modifierCompanion, IndexedLambda(9))
                composer.startReplaceableGroup(733328855)
                val overlayPolicy = BoxLayout.rememberMeasurePolicy(center, false, composer)
                composer.startReplaceableGroup(-1323940314)
                val overlayKeyHash = composer.compoundKeyHash
                val overlayLocalMap = composer.currentLocalMap()
                val overlayContent = LayoutHelpers.modifierMaterializerOf(overlay)
                if (!isApplier) {
                    Effects.invalidApplier()
                    throw NullPointerException()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(constructor)
                } else {
                    composer.useNode()
                }
                Effects.applyUpdate(composer, setMeasurePolicy, overlayPolicy)
                Effects.applyUpdate(composer, setLocalMap, overlayLocalMap)
                if (composer.inserting || composer.rememberedValue() != overlayKeyHash) {
                    GroupHelpers.updateCompositeKeyHash(overlayKeyHash, composer, overlayKeyHash, setKeyHash)
                }
                GroupHelpers.materialize(0, overlayContent, SkippableUpdater(composer), composer, 2058660585)
                val start = Alignment.Start
                composer.startReplaceableGroup(-483455358)
                val top = Arrangement.Top
                val columnPolicy = ColumnLayout.measurePolicy(top, start, composer)
                composer.startReplaceableGroup(-1323940314)
                val columnKeyHash = composer.compoundKeyHash
                val columnLocalMap = composer.currentLocalMap()
                val columnContent = LayoutHelpers.modifierMaterializerOf(fill)
                if (!isApplier) {
                    Effects.invalidApplier()
                    throw NullPointerException()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(constructor)
                } else {
                    composer.useNode()
                }
                Effects.applyUpdate(composer, setMeasurePolicy, columnPolicy)
                Effects.applyUpdate(composer, setLocalMap, columnLocalMap)
                if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                    GroupHelpers.updateCompositeKeyHash(columnKeyHash, composer, columnKeyHash, setKeyHash)
                }
                GroupHelpers.materialize(0, columnContent, SkippableUpdater(composer), composer, 2058660585)
                // 90 of space pushes the speed row down from the top of the overlay column.
                UiHelpers.spacer(composer, androidx.compose.foundation.layout.SizeModifiers.height(modifierCompanion, 90f))
                val rowModifier = androidx.compose.foundation.layout.SizeModifiers.wrapContentWidth(modifierCompanion)
                composer.startReplaceableGroup(693286680)
                val rowPolicy = RowLayout.measurePolicy(Arrangement.Start, Alignment.CenterVertically, composer)
                composer.startReplaceableGroup(-1323940314)
                val rowKeyHash = composer.compoundKeyHash
                val rowLocalMap = composer.currentLocalMap()
                val rowContent = LayoutHelpers.modifierMaterializerOf(rowModifier)
                if (!isApplier) {
                    Effects.invalidApplier()
                    throw NullPointerException()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(constructor)
                } else {
                    composer.useNode()
                }
                Effects.applyUpdate(composer, setMeasurePolicy, rowPolicy)
                Effects.applyUpdate(composer, setLocalMap, rowLocalMap)
                if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                    GroupHelpers.updateCompositeKeyHash(rowKeyHash, composer, rowKeyHash, setKeyHash)
                }
                GroupHelpers.materialize(0, rowContent, SkippableUpdater(composer), composer, 2058660585)
                composer.startReplaceableGroup(-1762297689)
                // The three status checks are independent: START or ERROR shows "0", DOWNLOAD or
                // DOWNLOAD_COMPLETE shows the download speed, UPLOAD or UPLOAD_COMPLETE shows the
                // upload speed. Download and upload statuses are separate values, so two numbers
                // can sit side by side, e.g. download DOWNLOAD_COMPLETE with upload UPLOAD; a
                // status matching none shows no number.
                if ((speedtestInfo.value as SpeedtestDownloadInfo).status == "START" || (speedtestInfo.value as SpeedtestDownloadInfo).status == "ERROR") {
                    Texts.text("0", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, Typography.displayLarge, composer, 6,
                        1572864, 65534)
                }
                composer.end(false)
                composer.startReplaceableGroup(-1762288045)
                if ((speedtestInfo.value as SpeedtestDownloadInfo).status == "DOWNLOAD"
                    || (speedtestInfo.value as SpeedtestDownloadInfo).status == "DOWNLOAD_COMPLETE") {
                    // String.format uses the default locale with one decimal: 12.345 gives "12.3",
                    // or "12,3" where the locale uses a decimal comma.
                    Texts.text(String.format("%.1f", (speedtestInfo.value as SpeedtestDownloadInfo).downloadSpeed),
                        null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, Typography.displayLarge, composer, 0,
                        1572864, 65534)
                }
                composer.end(false)
                composer.startReplaceableGroup(-1762276057)
                if ((speedtestUploadInfo.value as SpeedtestUploadInfo).status == "UPLOAD" || (speedtestUploadInfo.value as SpeedtestUploadInfo).status == "UPLOAD_COMPLETE") {
                    Texts.text(String.format("%.1f", (speedtestUploadInfo.value as SpeedtestUploadInfo).uploadSpeed), null, 0L, 0L,
                        null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, Typography.displayLarge, composer, 0, 1572864, 65534)
                }
                composer.end(false)
                // The unit column has 8 of start padding, separating it from the number.
                val unitColumnModifier = androidx.compose.foundation.layout.SizeModifiers.wrapContentWidth(androidx.compose.foundation.layout.PaddingModifiers.padding(modifierCompanion, 8f, 0.0f,
                    0.0f, 0.0f, 14))
                composer.startReplaceableGroup(-483455358)
                val unitColumnPolicy = ColumnLayout.measurePolicy(top, Alignment.CenterHorizontally, composer)
                composer.startReplaceableGroup(-1323940314)
                val unitKeyHash = composer.compoundKeyHash
                val unitLocalMap = composer.currentLocalMap()
                val unitContent = LayoutHelpers.modifierMaterializerOf(unitColumnModifier)
                if (!isApplier) {
                    Effects.invalidApplier()
                    throw NullPointerException()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(constructor)
                } else {
                    composer.useNode()
                }
                Effects.applyUpdate(composer, setMeasurePolicy, unitColumnPolicy)
                Effects.applyUpdate(composer, setLocalMap, unitLocalMap)
                if (composer.inserting || composer.rememberedValue() != unitKeyHash) {
                    GroupHelpers.updateCompositeKeyHash(unitKeyHash, composer, unitKeyHash, setKeyHash)
                }
                GroupHelpers.materialize(0, unitContent, SkippableUpdater(composer), composer, 2058660585)
                Texts.text(ComposerLibraryCalls.stringResource(R.string.speed_unit, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    Typography.labelSmall, composer, 0, 1572864, 65534)
                GroupHelpers.endGroups(composer, false, true, false, false)
                GroupHelpers.endGroups(composer, false, true, false, false)
                // The status text sits 20 below the speed row, centred.
                UiHelpers.spacer(composer, androidx.compose.foundation.layout.SizeModifiers.height(modifierCompanion, 20f))
                val status = statusText.value as String
                val bodySmall = Typography.bodySmall
                Texts.text(status, modifierCompanion, 0L, 0L, null, null, null, 0L, null, TextAlign.Center, 0L, 0, false, 0, 0, null, bodySmall, composer, 48,
                    1572864, 65020)
                GroupHelpers.endGroups(composer, false, true, false, false)
                GroupHelpers.endGroups(composer, false, true, false, false)
                GroupHelpers.endGroups(composer, false, true, false, false)
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                // GaugeRestarter reruns the gauge with the same three states and mask.
                scope.updateScope(GaugeRestarter(speedtestInfo, speedtestUploadInfo, statusText, changed, 6))
            }
        }

        /**
         * Video compression flow chosen by the view model's uiState: PICKING shows VideoPicker,
         * LOADING the loading screen, OPTIONS the options screen, COMPRESSING the compressing
         * screen, and a CompressDone value the result screen; anything else throws
         * NoWhenBranchMatchedException. The view model comes from the Hilt factory for the current
         * ViewModelStoreOwner through createViewModel, and a remembered Int progress is shared by
         * the options and compressing screens.
         */
        @JvmStatic
        fun videoCompressScreen(backAction: BackAction, router: Router, nativeAd: MutableState<*>, composer: Composer, changed: Int) {
            composer.startRestartGroup(-1374459366)
            // Bits are computed for router (32 or 16 via changedInstance) and nativeAd (256 or
            // 128); backAction's slot keeps whatever the caller set.
            var dirty = if ((changed and 0x70) == 0) {
                (if (composer.changedInstance(router)) 32 else 16) or changed
            } else {
                changed
            }
            if ((changed and 0x380) == 0) {
                dirty = dirty or (if (composer.changed(nativeAd)) 256 else 128)
            }
            // Skip when dirty and 0x2d1 equals 144; e.g. router same (16) and nativeAd same (128)
            // give 144.
            if ((dirty and 0x2d1) == 144 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                composer.startReplaceableGroup(1890788296)
                // A composition without a ViewModelStoreOwner fails here with
                // IllegalStateException.
                val viewModelStoreOwner = checkNotNull(ViewModelOwnerLocal.current(composer)) {
                    "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
                }
                val factory = ComposerLibraryCalls.hiltViewModelFactory(viewModelStoreOwner, composer)
                composer.startReplaceableGroup(1729797275)
                // Owners implementing HasDefaultViewModelProviderFactory supply their own extras; any other owner gets
                // CreationExtras.Empty.
                val extras = if (viewModelStoreOwner is HasDefaultViewModelProviderFactory) viewModelStoreOwner.defaultViewModelCreationExtras else CreationExtras.Empty
                // createViewModel receives the Hilt factory together with these extras.
                val viewModel = createViewModel(VideoCompressViewModel::class.java, viewModelStoreOwner, factory, extras, composer)
                composer.end(false)
                composer.end(false)
                val vm = viewModel as VideoCompressViewModel
                val uiState = Effects.collectState(vm.uiState, composer)
                composer.startReplaceableGroup(-1126334138)
                var remembered = composer.rememberedValue()
                val empty = Composer.Empty
                if (remembered === empty) {
                    // progress is an Int state starting at 0, remembered before the branch, so it
                    // persists while uiState moves between the options and compressing screens.
                    remembered = Effects.mutableStateOf(0, structuralEqualityPolicy())
                    composer.updateRememberedValue(remembered)
                }
                val progress = remembered as MutableState<*>
                composer.end(false)
                val context = composer.consume(LocalContext) as Context
                // The launcher is remembered through UiHelpers.rememberLauncher; ResultCallback
                // holds context, vm and nativeAd for the permissions result.
                val launcher = UiHelpers.rememberLauncher(ActivityResultContracts.RequestMultiplePermissions(), ResultCallback(context, vm, nativeAd, 16), composer)
                val state = uiState.value as CompressUiState
                // States are compared with ==, except the last case, which checks the CompressDone
                // type so that any CompressDone instance matches.
                val picking = state == CompressState.PICKING
                if (picking) {
                    composer.startReplaceableGroup(-1126272765)
                    val pickAction = Action(launcher, context, vm, nativeAd, 11)
                    composer.startReplaceableGroup(-1126270296)
                    // NavigationAction is rebuilt when router's bits read 32.
                    val invalid = (dirty and 0x70) == 32
                    var back = composer.rememberedValue()
                    if (invalid || back === empty) {
                        back = NavigationAction(router, 20)
                        composer.updateRememberedValue(back)
                    }
                    val onBack = back as () -> Unit
                    composer.end(false)
                    // Only nativeAd's bits (0x380) are passed on to the picker.
                    VideoPicker.show(pickAction, onBack, nativeAd, composer, dirty and 0x380)
                    composer.end(false)
                } else if (state == CompressState.LOADING) {
                    composer.startReplaceableGroup(-1126267384)
                    UiHelpers.loadingScreen(CompressCallback(vm, context, 0), BackAction(1), nativeAd, composer, (dirty and 0x380) or 0x30)
                    composer.end(false)
                } else if (state == CompressState.OPTIONS) {
                    composer.startReplaceableGroup(-1126256425)
                    val compressAction = CompressAction(context, vm, nativeAd, 3)
                    composer.startReplaceableGroup(-1126231440)
                    val invalid = (dirty and 0x70) == 32
                    var back = composer.rememberedValue()
                    if (invalid || back === empty) {
                        back = NavigationAction(router, 21)
                        composer.updateRememberedValue(back)
                    }
                    val onBack = back as () -> Unit
                    composer.end(false)
                    ScreenParts.optionsScreen(vm, progress, compressAction, onBack, composer, 56)
                    composer.end(false)
                } else if (state == CompressState.COMPRESSING) {
                    composer.startReplaceableGroup(-1126228150)
                    // shl 6 moves nativeAd's bits from 0x380 up to 0xe000 for this callee; e.g.
                    // 256 becomes 0x4000.
                    Components.compressingScreen(vm, progress, CompressCallback(vm, context, 1), BackAction(1), nativeAd, composer, ((dirty shl 6) and 0xe000) or 0xc38)
                    composer.end(false)
                } else {
                    // A state matching no case opens and closes an empty group before throwing, so
                    // the group stack is balanced up to the throw.
                    if (state !is CompressDone) {
                        composer.startReplaceableGroup(-1126272647)
                        composer.end(false)
                        throw NoWhenBranchMatchedException()
                    }
                    composer.startReplaceableGroup(-1126214669)
                    ResultScreen.content(vm, BackAction(1), FinishAction(vm, 1), composer, 56)
                    composer.end(false)
                }
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateScope(RestartAction(backAction, router, nativeAd, changed, 20))
            }
        }

        /**
         * Starts the loading phase: requests a native ad into loadingAd, requests an interstitial
         * whose callback holds vm, launches PrepareTask on Dispatchers.IO in vm.viewModelScope,
         * and sets uiState to LOADING. launch returns at once, so LOADING is set without waiting
         * for PrepareTask, and the ad requests report only through their callbacks.
         */
        @JvmStatic
        fun loadVideoCompressAds(context: Context, vm: VideoCompressViewModel, loadingAd: MutableState<*>) {

            Log.e("mLogWorkerSeven", "onVideoCompress")

            AdLoaders.loadNative(context, "NATIVE_VIDEO_COMPRESS_1", AdLoadedCallback(loadingAd, 1))

            AdLoaders.loadInterstitial(
                context, "ca-app-pub-0000000000000000/0000000000", "INTERSTITIAL_VIDEO_COMPRESS", InterstitialLoadedCallback(vm, 1)
            )

            val viewModelScope = vm.viewModelScope
            // The job belongs to viewModelScope, so clearing the view model cancels it;
            // IndexedLambda(4), attached through invokeOnCompletion, runs however the job ends,
            // cancellation included.
            viewModelScope.launch(Dispatchers.IO, block = PrepareTask(vm, context, null) as suspend CoroutineScope.() -> Unit).invokeOnCompletion(IndexedLambda(4))

            Log.i("mLogVideoCompress", "Loading")
            // Setting LOADING routes videoCompressScreen, which collects uiState, to its LOADING
            // branch on its next composition.
            vm.uiState.value = CompressState.LOADING

        }

        /**
         * Seals the builder: checkMutable runs first, then readOnly is set, and an empty builder
         * (length 0 or less) is swapped for the shared BuiltList.EMPTY, so callers must use the
         * return value rather than keep the builder.
         */
        @JvmStatic
        fun finishList(builder: BuiltList): BuiltList {
            builder.checkMutable()
            builder.readOnly = true
            return if (builder.length <= 0) BuiltList.EMPTY else builder
        }

        /**
         * sameIntValue and sameIntKey both compare with plain == and add no other rule.
         */
        @JvmStatic
        fun sameIntValue(i1: Int, i2: Int): Boolean {
            return i1 == i2
        }

        @JvmStatic
        fun sameIntKey(i1: Int, i2: Int): Boolean {
            return i1 == i2
        }

        // Binary search for the range whose [startIndex, endIndex) holds the index; -(insertion point + 1) if none
        @JvmStatic
        fun indexOfRangeContaining(index: Int, list: List<*>): Int {
            // Requires a list sorted by startIndex with ranges that do not overlap, every element
            // a ParagraphInfo. Example with [0,5), [5,12), [12,20): index 7 hits mid 1 and returns
            // 1; index 25 moves low to 3 and returns -(3 + 1) = -4; an empty list returns -1.
            var high = list.size - 1
            var low = 0
            var mid: Int
            while (low <= high) {
                // ushr 1 halves the sum as unsigned, so a sum past Int.MAX_VALUE still gives the
                // correct midpoint.
                mid = (low + high) ushr 1
                val range = list[mid] as ParagraphInfo
                // 1 means the range lies after index, -1 that it lies before, 0 that it contains
                // it; endIndex is exclusive.
                val comparison = if (range.startIndex > index) {
                    1
                } else if (range.endIndex <= index) {
                    -1
                } else {
                    0
                }
                if (comparison < 0) {
                    low = mid + 1
                    continue
                }
                if (comparison <= 0) {
                    return mid
                }
                high = mid - 1
            }
            // low is where index would be inserted; encoding it as -(low + 1) keeps the result
            // negative even when low is 0.
            mid = -(low + 1)
            return mid
        }

        // Same search as above, over the [startLine, endLine) ranges
        @JvmStatic
        fun indexOfLineRangeContaining(line: Int, list: List<*>): Int {
            var high = list.size - 1
            var low = 0
            var mid: Int
            while (low <= high) {
                mid = (low + high) ushr 1
                val range = list[mid] as ParagraphInfo
                val comparison = if (range.startLineIndex > line) {
                    1
                } else if (range.endLineIndex <= line) {
                    -1
                } else {
                    0
                }
                if (comparison < 0) {
                    low = mid + 1
                    continue
                }
                if (comparison <= 0) {
                    return mid
                }
                high = mid - 1
            }
            mid = -(low + 1)
            return mid
        }

        // Returns the first video (or audio) track index, or -5 when there is none
        @JvmStatic
        fun findTrackIndex(extractor: MediaExtractor, video: Boolean): Int {
            // Tracks are checked in index order and the first whose mime starts with "video/", or
            // "audio/" when video is false, wins; the prefix test is case-sensitive. Example:
            // tracks audio/mp4a-latm then video/avc give 1 for video and 0 for audio.
            val trackCount = extractor.trackCount
            for (i in 0 until trackCount) {
                val trackFormat = extractor.getTrackFormat(i)
                val mime = trackFormat.getString("mime")
                var matches: Boolean? = null
                if (video) {
                    if (mime != null) {
                        matches = mime.startsWith("video/", false)
                    }
                    if (matches!!) {
                        return i
                    }
                } else {
                    if (mime != null) {
                        matches = mime.startsWith("audio/", false)
                    }
                    if (matches!!) {
                        return i
                    }
                }
            }
            return -5
        }

        /**
         * localBoundingBoxOf is called with clipBounds false, so the rectangle covers the node's
         * full extent even where ancestors clip it.
         */
        @JvmStatic
        fun nodeBounds(node: FocusNode): Rect {
            val coordinator = node.coordinator
            // A node without a coordinator gets Rect.Zero. Otherwise the bounds are given in the
            // coordinates of the layout root.
            return if (coordinator != null) LayoutHelpers.findRootCoordinates(coordinator).localBoundingBoxOf(coordinator, false) else Rect.Zero
        }

        @JvmStatic
        fun toSpecId(spec: WorkSpec): WorkGenerationalId {
            // Only id and generation are copied into the WorkGenerationalId.
            return WorkGenerationalId(spec.id, spec.generation)
        }

        /**
         * Looks the column up by plain name, then by the backtick-quoted name, so a column
         * reported as `order` is found when asked for order. When neither exists it throws
         * IllegalArgumentException whose message names the column and lists the cursor's columns;
         * if reading the names fails, the list reads "unknown" and the failure is logged at debug
         * level under RoomCursorUtil.
         */
        @JvmStatic
        fun columnIndexOrThrow(cursor: Cursor, name: String): Int {
            var columnIndex = cursor.getColumnIndex(name)
            if (columnIndex < 0) {
                columnIndex = cursor.getColumnIndex("`$name`")
                if (columnIndex < 0) {
                    columnIndex = -1
                }
            }
            if (columnIndex >= 0) {
                return columnIndex
            }
            val availableColumns = try {
                val columnNames = cursor.columnNames
                val builder = StringBuilder()
                builder.append("")
                var count = 0
                // Names are joined with ", ": columns id and name give "id, name".
                for (columnName in columnNames) {
                    if (++count > 1) {
                        builder.append(", ")
                    }
                    builder.appendElement(columnName, null)
                }
                builder.append("")
                builder.toString()
            } catch (e: Exception) {
                Log.d("RoomCursorUtil", "Cannot collect column names for debug purposes", e)
                "unknown"
            }
            throw IllegalArgumentException(Concat.of("column '", name, "' does not exist. Available columns: ", availableColumns))
        }

    }

}
