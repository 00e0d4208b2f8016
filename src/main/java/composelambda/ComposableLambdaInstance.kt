// The Compose runtime's composable lambda as compiled code builds it (composableLambdaInstance,
// with the block before the tracked flag).
package composelambda

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

/** A composable lambda with group [key] running [block] (a compiled composable function object). */
fun composableLambdaOf(key: Int, block: Any, tracked: Boolean): ComposableLambda = composableLambdaInstance(key, tracked, block)
