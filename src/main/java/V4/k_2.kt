// Obfuscated name of the coroutines StateFlow builders: b(value) = MutableStateFlow(value).
package V4

import kotlinx.coroutines.flow.MutableStateFlow

class k_2 private constructor() {
    companion object {
        @JvmStatic
        fun b(value: Any?): MutableStateFlow<Any?> = MutableStateFlow(value)
    }
}
