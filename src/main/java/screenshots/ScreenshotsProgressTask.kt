package screenshots

import androidx.compose.runtime.MutableState
import app.junk.animateScanProgress
import screens.effectTask
import kotlin.coroutines.Continuation

/** The screenshots scan progress: [percent] runs from 0 to 100 over 3 s, then [navigator] runs. */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
fun ScreenshotsProgressTask(percent: MutableState<*>, navigator: ScreenshotsNavigator, continuation: Continuation<*>?) =
    effectTask { animateScanProgress(percent as MutableState<Float>, navigator) }
