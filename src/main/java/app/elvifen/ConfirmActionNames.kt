package app.elvifen

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.imagecompress.ImageCompressor
import app.model.ImageInfo
import com.tordato.expressclean.ui.screens.elvifen.ElviFenViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

// Names the confirm handlers (ConfirmActionLambda) use for Compose states they hold untyped, the
// dialogs' onNext callbacks and the jobs they launch.

/** A Compose state whose value type the holder does not fix. */
typealias AnyMutableState = MutableState<Any?>

/** A read-only Compose state whose value type the holder does not fix. */
typealias AnyState = State<*>

/** Big files: goes on after the archive dialog. */
typealias ElviFenNextAction = () -> Unit

/** Image compress: goes on after the quality dialog. */
typealias CompressNextAction = () -> Unit

/** Junk clean: goes on after the clean dialog (the junk flow's JunkStartAction, or any action). */
typealias JunkNextAction = () -> Unit

/** = [ImageCompressor.compressImages] for a list of any kind. */
fun ImageCompressor.compress(context: Context, list: List<ImageInfo>, quality: String, scope: CoroutineScope, complete: (ArrayList<ImageInfo>) -> Unit) =
    compressImages(context, ArrayList(list), quality, scope, complete)

/**
 * kotlinx.coroutines' launch as compiled code calls it: a null [context] or [start] takes the
 * default; [block] is a coroutine body (a suspend lambda, or a compiled SuspendLambda class).
 */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
fun launchDefault(scope: CoroutineScope, context: CoroutineContext?, start: CoroutineStart?, block: Any, defaults: Int): Job =
    scope.launch(context ?: EmptyCoroutineContext, start ?: CoroutineStart.DEFAULT, block as suspend CoroutineScope.() -> Unit)

/** The archive coroutine ([ArchiveFilesCoroutine]) as a launchable job. */
class ArchiveFilesJob(
    private val mode: AnyMutableState,
    private val context: Context,
    private val refresh: AnyMutableState,
    private val files: AnyMutableState,
    private val viewModel: ElviFenViewModel,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) =
        ArchiveFilesCoroutine(mode as MutableState<Int>, context, refresh as MutableState<Int>, files as State<List<ImageInfo>>, viewModel)
}
