// Obfuscated name of a Compose state policy object (b0_2.e), passed with u_2.J (mutableStateOf):
// taken here as neverEqualPolicy, the policy object a state holding null is usually given.
package F

import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.neverEqualPolicy

class b0_2 private constructor() {
    companion object {
        @JvmField
        val e: SnapshotMutationPolicy<Any?> = neverEqualPolicy()
    }
}
