package app.billing

import android.app.Activity
import com.android.billingclient.api.BillingFlowParams

/**
 * Starts the billing flow for the chosen offer (an OfferItem), as app.imagecompress.MultiActionCallback
 * kind 12 does, for as long as that file is not built. The result reaches [billing]
 * (PurchaseListener), which acknowledges it and reports it to MainActivityCallback mode 0. No offer
 * chosen (offers not loaded) starts nothing.
 */
class OfferPurchase(private val billing: PurchaseListener, private val activity: Activity) : (Any?) -> Unit {
    override fun invoke(offer: Any?) {
        val selectedOffer = offer as? OfferItem ?: return
        val productDetailsParams = BillingFlowParams.ProductDetailsParams.newBuilder()
            .setProductDetails(selectedOffer.productDetails)
            .setOfferToken(selectedOffer.offerDetails.offerToken)
            .build()
        val billingFlowParams = BillingFlowParams.newBuilder().setProductDetailsParamsList(listOf(productDetailsParams)).build()
        billing.billingClient.launchBillingFlow(activity, billingFlowParams)
    }
}
