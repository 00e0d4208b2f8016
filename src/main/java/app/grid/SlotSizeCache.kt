/*
 * Computes the column widths and start offsets of a vertical lazy grid and caches them.
 * SlotSizeCache wraps a calculation such as calculateColumnSlots. It returns the last result while
 * the constraints and density value stay the same, and any change reruns the calculation and
 * replaces the cache.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_INTERFACE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")

package app.grid

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridSlots
import androidx.compose.foundation.lazy.grid.LazyGridSlotsProvider
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

/**
 * LazyVerticalGrid's slot cache (foundation's GridSlotCache): the column slots are computed again
 * only when the constraints or the density change.
 */
class SlotSizeCache(private val calculation: (Density, Constraints) -> LazyGridSlots) : LazyGridSlotsProvider {
    private var cachedConstraints = Constraints()
    private var cachedDensity = 0f
    /**
     * While this is null, the first call always computes, even though the default Constraints and
     * density 0 are stored above.
     */
    private var cachedSizes: LazyGridSlots? = null

    override fun invoke(density: Density, constraints: Constraints): LazyGridSlots {
        val cached = cachedSizes
        // Only the density float is compared, so a change to fontScale alone does not trigger a
        // recalculation.
        if (cached != null && cachedConstraints == constraints && cachedDensity == density.density) return cached
        cachedConstraints = constraints
        cachedDensity = density.density
        return calculation(density, constraints).also { cachedSizes = it }
    }
}

/** The column widths and start positions of a vertical grid (foundation's rememberColumnWidthSums). */
fun calculateColumnSlots(
    density: Density,
    constraints: Constraints,
    contentPadding: PaddingValues,
    columns: GridCells,
    horizontalArrangement: Arrangement.Horizontal,
): LazyGridSlots = with(density) {
    // An infinite width leaves no size to split among the columns, so an unbounded horizontal
    // parent fails here.
    require(constraints.maxWidth != Constraints.Infinity) { "LazyVerticalGrid's width should be bound by parent." }
    val horizontalPadding = contentPadding.calculateStartPadding(LayoutDirection.Ltr) + contentPadding.calculateEndPadding(LayoutDirection.Ltr)
    // For example, a maxWidth of 1080 px with 16 dp of padding on each side at density 2.5 gives
    // 1080 - 80 = 1000 px to split.
    val gridWidth = constraints.maxWidth - horizontalPadding.roundToPx()
    val sizes = with(columns) { calculateCrossAxisCellSizes(gridWidth, horizontalArrangement.spacing.roundToPx()) }.toIntArray()
    val positions = IntArray(sizes.size)
    // Fills positions with each column's start offset, left to right, from the sizes and the
    // arrangement's spacing.
    with(horizontalArrangement) { arrange(gridWidth, sizes, LayoutDirection.Ltr, positions) }
    LazyGridSlots(sizes, positions)
}
