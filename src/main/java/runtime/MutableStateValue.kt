package runtime

/** The Compose runtime's MutableState, of whatever value type the caller holds. */
typealias MutableStateValue = androidx.compose.runtime.MutableState<*>
