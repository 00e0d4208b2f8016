@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.compose.layout

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints

/**
 * Lets a Java class serve as a Compose [MeasurePolicy]. Java can't override
 * [MeasurePolicy.measure] (its JVM name is mangled, as Constraints is a value class), so it
 * implements [measure] over the packed constraints and this interface forwards to it.
 */
interface PackedMeasurePolicy : MeasurePolicy {
    fun measure(scope: MeasureScope, measurables: List<*>, constraints: Long): MeasureResult

    override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult =
        measure(this, measurables, constraints.value)

    companion object {
        /** The fixed width of packed [Constraints], or 0 when the width is not fixed. */
        @JvmStatic
        fun fixedWidthOrZero(constraints: Long): Int =
            Constraints(constraints).let { if (it.hasFixedWidth) it.maxWidth else 0 }

        /** The fixed height of packed [Constraints], or 0 when the height is not fixed. */
        @JvmStatic
        fun fixedHeightOrZero(constraints: Long): Int =
            Constraints(constraints).let { if (it.hasFixedHeight) it.maxHeight else 0 }

        /** Places nothing. */
        @JvmField
        val PlaceNothing: Placeable.PlacementScope.() -> Unit = {}
    }
}
