package junk

import androidx.compose.runtime.MutableState
import app.junk.DecrementCountAction
import app.junk.DecrementCountIfPositiveAction
import app.junk.DecrementIfHighAction
import app.junk.SumSizesAction
import app.junk.collectTempBytes
import app.junk.collectStorageInfo
import app.junk.collectLeftoverBytes
import com.tordato.expressclean.ui.screens.junk.JunkViewModel
import kotlinx.coroutines.CoroutineScope

// The LaunchedEffect bodies of MiscUtils.JunkScreenContent: the app/junk collectors and actions
// (compiled suspend lambdas) as effect blocks.

@Suppress("UNCHECKED_CAST")
private fun Any.asBlock() = this as suspend CoroutineScope.() -> Unit

/** Follows the storage label and percent used (the view model's message) into [storageInfo]. */
@Suppress("UNCHECKED_CAST")
fun LoadStorageInfoEffect(model: JunkViewModel, storageInfo: MutableState<*>): suspend CoroutineScope.() -> Unit =
    { collectStorageInfo(model, storageInfo as MutableState<Any?>) }

/** Follows the leftover folders' size (the view model's total size) into [bytes]. */
@Suppress("UNCHECKED_CAST")
fun LoadLeftoverBytesEffect(model: JunkViewModel, bytes: MutableState<*>): suspend CoroutineScope.() -> Unit =
    { collectLeftoverBytes(model, bytes as MutableState<Any?>) }

/** Follows the storage scan's size (the view model's count) into [bytes]. */
@Suppress("UNCHECKED_CAST")
fun LoadTempBytesEffect(model: JunkViewModel, bytes: MutableState<*>): suspend CoroutineScope.() -> Unit =
    { collectTempBytes(model, bytes as MutableState<Any?>) }

/** Stores [first] + [second] in [total]. */
fun SumScannedBytesEffect(total: MutableState<*>, first: MutableState<*>, second: MutableState<*>) =
    SumSizesAction(total, first, second, null).asBlock()

/** One check fewer passed while leftovers remain. */
fun LeftoverProgressEffect(bytes: MutableState<*>, checksPassed: MutableState<*>) =
    DecrementCountAction(bytes, checksPassed, null).asBlock()

/** One check fewer passed while the second size is above zero. */
fun TempProgressEffect(bytes: MutableState<*>, checksPassed: MutableState<*>) =
    DecrementCountIfPositiveAction(bytes, checksPassed, null).asBlock()

/** One check fewer passed when more than 80 % of the storage is used. */
fun StorageProgressEffect(storageInfo: MutableState<*>, checksPassed: MutableState<*>) =
    DecrementIfHighAction(storageInfo, checksPassed, null).asBlock()
