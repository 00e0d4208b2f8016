package compression

import androidx.compose.runtime.MutableState
import app.ui.screens.runCompressionProgress
import kotlinx.coroutines.CoroutineScope
import screens.effectTask
import kotlin.coroutines.Continuation

/** The image compressor's progress: [progress] runs to 100, then [isLoading] turns false (the done view). */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
fun ProgressTask(progress: MutableState<*>, scope: CoroutineScope, isLoading: MutableState<*>, continuation: Continuation<*>?) =
    effectTask { runCompressionProgress(progress as MutableState<Float>, scope, isLoading as MutableState<Boolean>) }
