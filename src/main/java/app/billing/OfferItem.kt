/*
 * Pairs one subscription offer with the product it belongs to.
 */
package app.billing

import com.android.billingclient.api.ProductDetails

internal data class OfferItem(
    val productDetails: ProductDetails,
    val offerDetails: ProductDetails.SubscriptionOfferDetails
)
