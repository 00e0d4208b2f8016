package runtime

import androidx.compose.runtime.Composer

/** The Compose runtime's Composer.Empty: the value of a remember slot not written yet. */
class Composers private constructor() {
    companion object {
        @JvmField
        val EMPTY: Any = Composer.Empty
    }
}
