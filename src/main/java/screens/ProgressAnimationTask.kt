package screens

import androidx.compose.runtime.MutableState
import app.junk.animateScanProgress
import kotlin.coroutines.Continuation

/** The big-files scan screen's progress: [percent] runs from 0 to 100 over 3 s, then [finishCallback] runs. */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
fun ProgressAnimationTask(percent: MutableState<*>, finishCallback: FinishCallback, continuation: Continuation<*>?) =
    effectTask { animateScanProgress(percent as MutableState<Float>, finishCallback) }
