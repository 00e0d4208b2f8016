package scopes

/** kotlinx.coroutines' CoroutineScope. */
typealias CoroutineScopeRef = kotlinx.coroutines.CoroutineScope
