package app.billing

import androidx.compose.runtime.MutableState
import app.videocompress.AdStateCallback
import com.android.billingclient.api.QueryProductDetailsParams

/**
 * Asks the billing client for the offers of the subscription "cleaner_month"; they land in [items]
 * through AdStateCallback kind 7. Run once the client is connected (wrappers.FunctionWrapper kind
 * 21). It is the offers half of app.elvifen.SubscriptionQueryAction, which BillingCoroutine hands
 * to the client, for as long as app/elvifen/ScreenActionHandler2.kt is not built.
 */
class OffersQuery(private val billing: PurchaseListener, private val items: MutableState<*>) : () -> Unit {
    override fun invoke() {
        val product = QueryProductDetailsParams.Product.newBuilder().setProductId("cleaner_month").setProductType("subs").build()
        val params = QueryProductDetailsParams.newBuilder().setProductList(listOf(product)).build()
        billing.billingClient.queryProductDetailsAsync(params, NativeAdListener(AdStateCallback(items, 7)))
    }
}
