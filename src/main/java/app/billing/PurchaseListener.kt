/*
 * Builds a Play Billing client that sends purchase updates to this listener, and turns each update
 * into callback calls. A successful update acknowledges each non-pending, unacknowledged purchase
 * through AcknowledgeCallback, and reports true for each one already acknowledged; a cancellation
 * or any other response reports false. So one update can call the callback several times, or not
 * at all when the list is empty or holds only pending purchases.
 */
package app.billing

import android.content.Context
import android.util.Log
import app.callbacks.AcknowledgeCallback
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.PurchasesUpdatedListener

class PurchaseListener(
    context: Context,
    val callback: (Any) -> Unit
) : PurchasesUpdatedListener {

    val billingClient: BillingClient =
        BillingClient.newBuilder(context)
            .apply {
                // Registering this instance is what routes purchase results into
                // onPurchasesUpdated.
                setListener(this@PurchaseListener)
                enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
            }
            .build()

    override fun onPurchasesUpdated(result: BillingResult, list: List<Purchase>?) {
        when {
            // Code 0 is OK in Play Billing; an OK result with a null list misses this branch and
            // falls through to the error branch, which reports false.
            result.responseCode == 0 && list != null -> {
                // Покупка прошла успешно
                for (purchase in list as List<Purchase>) {
                    // Pending purchases (purchaseState 4 in the JSON) are skipped. A missing field is 1,
                    // and such purchases are processed.
                    if (purchase.purchaseState == Purchase.PurchaseState.PENDING) continue

                    Log.i("mLogSubscription", "PURCHASED")

                    if (!purchase.isAcknowledged) {
                        Log.i("mLogSubscription", "!purchase.isAcknowledged")

                        // A null token throws IllegalArgumentException, which ends the loop and
                        // leaves later purchases in the list unprocessed.
                        val token = (purchase.purchaseToken
                        ).takeIf { it != null } ?: throw IllegalArgumentException("Purchase token must be set")

                        val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder().apply {
                            setPurchaseToken(token)
                        }.build()

                        billingClient.acknowledgePurchase(
                            acknowledgePurchaseParams,
                            AcknowledgeCallback(this, 1)
                        )
                    } else {
                        callback(true)
                    }
                }
            }

            result.responseCode == 1 -> {
                // Пользователь отменил
                Log.i("mLogSubscription", "Пользователь отменил покупку")
                callback(false)
            }

            else -> {
                // Ошибка
                Log.e("mLogBilling", "Ошибка покупки: ${result.debugMessage}")
                callback(false)
            }
        }
    }
}
