package app.billing

import s2.i_2
import s2.j_2

/**
 * Holds one offer of one product. A product with several offers yields several items.
 */
internal data class OfferItem(
    val productDetails: j_2,
    val offerDetails: i_2
)
