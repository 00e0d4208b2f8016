package app.text

/**
 * Keys that pack a density and a font scale into one Long, the way Compose's text layout keys its
 * cached layouts by density (its InlineDensity): the density's float bits high, the font scale's low.
 */
object InputKeys {
    @JvmStatic
    fun packKey(density: Float, fontScale: Float): Long =
        (density.toRawBits().toLong() shl 32) or (fontScale.toRawBits().toLong() and 0xFFFFFFFFL)

    /** The key of an unknown density: both values NaN. */
    @JvmField
    val DEFAULT_KEY: Long = packKey(Float.NaN, Float.NaN)
}
