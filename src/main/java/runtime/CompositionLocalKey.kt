package runtime

/** A Compose CompositionLocal, whatever its value type. */
typealias CompositionLocalKey = androidx.compose.runtime.CompositionLocal<*>
