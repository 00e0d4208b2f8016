package app.ads.compose

import androidx.compose.runtime.MutableState

/** A MutableState of any value type, as the restart lambdas store their captured states. */
typealias AnyMutableState = MutableState<*>
