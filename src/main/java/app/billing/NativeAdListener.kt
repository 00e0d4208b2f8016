package app.billing

import com.google.android.gms.ads.nativead.NativeAd
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener

internal class NativeAdListener(
    private val callback: (Any) -> Unit
) : NativeAd.OnNativeAdLoadedListener, ProductDetailsResponseListener {

    // Собирает предложения подписки всех продуктов в общий список OfferItem
    override fun onProductDetailsResponse(result: BillingResult, list: List<ProductDetails>) {
        // Products whose subscriptionOfferDetails is null add nothing, so the callback may receive an empty list.
        val offers = list.flatMap { product ->
            product.subscriptionOfferDetails?.map { OfferItem(product, it) } ?: emptyList()
        }
        callback(offers)
    }

    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        // Both callbacks share one handler, which must check whether it received a NativeAd or a
        // list.
        callback(nativeAd)
    }
}
