// Obfuscated name of Compose runtime calls that the restart glue and DispatchingHolder make.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package F

import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.runtime.updateChangedFlags

class u_2 private constructor() {
    companion object {
        /** The changed flags a restart passes on: Compose's updateChangedFlags. */
        @JvmStatic
        fun S(flags: Int): Int = updateChangedFlags(flags)

        @JvmStatic
        fun <T> J(value: T, policy: SnapshotMutationPolicy<T>?) = mutableStateOf(value, policy ?: structuralEqualityPolicy())
    }
}
