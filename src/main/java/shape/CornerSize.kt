package shape

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.Density

/**
 * Lets the Java corner sizes of this package serve as Compose corner sizes. Java can't override
 * [androidx.compose.foundation.shape.CornerSize.toPx] (its JVM name is mangled, as Size is a value
 * class), so they implement [toPx] over the packed size and this interface forwards to it.
 */
interface CornerSize : androidx.compose.foundation.shape.CornerSize {
    /** [shapeSize] is a packed [Size]: the width's float bits high, the height's low. */
    fun toPx(shapeSize: Long, density: Density): Float

    override fun toPx(shapeSize: Size, density: Density): Float =
        toPx(packSize(shapeSize.width, shapeSize.height), density)

    companion object {
        @JvmStatic
        fun packSize(width: Float, height: Float): Long =
            (width.toRawBits().toLong() shl 32) or (height.toRawBits().toLong() and 0xFFFFFFFFL)

        /** The smaller side of a packed [Size], as [Size.minDimension] gives it. */
        @JvmStatic
        fun minDimension(shapeSize: Long): Float =
            Size(Float.fromBits((shapeSize ushr 32).toInt()), Float.fromBits(shapeSize.toInt())).minDimension
    }
}
