package app.billing

import com.google.android.gms.ads.nativead.NativeAd
import s2.f_2
import s2.j_2

internal class NativeAdListener(
    private val callback: (Any) -> Unit
) : NativeAd.OnNativeAdLoadedListener {

    // Собирает предложения подписки всех продуктов в общий список OfferItem
    fun onProductDetailsLoaded(result: f_2, list: ArrayList<j_2>) {
        // Products whose h is null add nothing, so the callback may receive an empty list.
        val offers = list.flatMap { product ->
            product.h?.map { OfferItem(product, it) } ?: emptyList()
        }
        callback(offers)
    }

    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        // Both callbacks share one handler, which must check whether it received a NativeAd or a
        // list.
        callback(nativeAd)
    }
}
