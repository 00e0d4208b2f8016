package app.result

import androidx.activity.result.contract.ActivityResultContract

/** An activity-result contract's answer given without starting the activity. */
typealias ImmediateResult = ActivityResultContract.SynchronousResult<Any?>
