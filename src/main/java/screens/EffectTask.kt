package screens

import kotlinx.coroutines.CoroutineScope

/**
 * A suspend block in the form ComposeHelpers' screens hold their effect tasks in: a Function2 of
 * scope and continuation, which LaunchedEffect runs as the block itself.
 */
@Suppress("UNCHECKED_CAST")
fun effectTask(block: suspend CoroutineScope.() -> Unit): Function2<Any?, Any?, Any?> = block as Function2<Any?, Any?, Any?>
