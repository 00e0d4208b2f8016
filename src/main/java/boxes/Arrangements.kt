// Compose's Arrangement values under the names the decompiled Column/Row code reads.
package boxes

import androidx.compose.foundation.layout.Arrangement

object Arrangements {
    val TOP: Arrangement.Vertical = Arrangement.Top
    val START: Arrangement.Horizontal = Arrangement.Start
}
