@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package runtime

import androidx.compose.runtime.CompositionScopedCoroutineScopeCanceller

/**
 * The Compose runtime's holder that rememberCoroutineScope() remembers: it cancels its scope when
 * it leaves the composition.
 */
internal typealias ScopeHolder = CompositionScopedCoroutineScopeCanceller
