package runtime

import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.structuralEqualityPolicy

/** The Compose runtime's structuralEqualityPolicy() for mutableStateOf. */
class Token private constructor() {
    companion object {
        @JvmField
        val STRUCTURAL: SnapshotMutationPolicy<Any?> = structuralEqualityPolicy()
    }
}
