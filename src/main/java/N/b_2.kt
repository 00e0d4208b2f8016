// Obfuscated name of the Compose runtime's composable lambda as compiled code builds it.
package N

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

/** A composable lambda with group [key] running [block] (a compiled composable function object). */
fun b_2(key: Int, block: Any, tracked: Boolean): ComposableLambda = composableLambdaInstance(key, tracked, block)
