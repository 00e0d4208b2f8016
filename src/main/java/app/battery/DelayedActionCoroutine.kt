package app.battery

import androidx.compose.runtime.MutableState
import app.ads.compose.ActionCallback
import app.util.awaitStateOrTimeout

internal suspend fun delayedAction(flag: MutableState<Boolean>, action: BatteryAdAction) {
    // The action runs through ActionCallback after awaitStateOrTimeout waits on flag, with a 4000 ms
    // timeout.
    awaitStateOrTimeout(
        timeoutMs = 4000L,
        flag = flag,
        onComplete = ActionCallback(action, 14)
    )
}
