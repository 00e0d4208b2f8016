@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package support

import androidx.compose.ui.unit.Constraints

/** Compose's fixed Constraints as their packed Long. */
object ConstraintPacking {
    fun pack(width: Int, height: Int): Long = Constraints.fixed(width, height).value
}
