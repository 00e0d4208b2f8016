package app.billing

import android.content.Context
import android.util.Log
import app.callbacks.AcknowledgeCallback
import com.android.billingclient.api.Purchase
import s2.b_2
import s2.f_2
import s2.m_2

internal class PurchaseListener(
    context: Context,
    val callback: (Any) -> Unit
) : m_2 {

    val billingClient: b_2 =
        f1.f_2(context)
            .apply {
                c = this@PurchaseListener
                a = Y.g_2(27)
            }
            .a()

    override fun e(result: f_2, list: List<Any?>?) {
        when {
            // Code 0 with a non-null list counts as success, code 1 as a cancellation, and any
            // other result as an error.
            result.a == 0 && list != null -> {
                // Покупка прошла успешно
                for (purchase in list as List<Purchase>) {
                    // Purchases with purchaseState 4 are skipped. A missing field defaults to 1,
                    // and such purchases are processed.
                    if (purchase.c.optInt("purchaseState", 1) == 4) continue

                    Log.i("mLogSubscription", "PURCHASED")

                    // A missing "acknowledged" field counts as acknowledged, so the callback gets
                    // true without an acknowledge call.
                    if (!purchase.c.optBoolean("acknowledged", true)) {
                        Log.i("mLogSubscription", "!purchase.isAcknowledged")

                        // "token" takes precedence, and "purchaseToken" is read only when it is
                        // absent.
                        val token = purchase.c.optString(
                            "token",
                            purchase.c.optString("purchaseToken")
                        ).takeIf { it != null } ?: throw IllegalArgumentException("Purchase token must be set")

                        val acknowledgePurchaseParams = B1.a_2(4).apply {
                            b = token
                        }

                        billingClient.e(
                            acknowledgePurchaseParams,
                            AcknowledgeCallback(this, 1)
                        )
                    } else {
                        // Runs once for each acknowledged purchase, so the callback may fire
                        // several times per update.
                        callback(true)
                    }
                }
            }

            result.a == 1 -> {
                // Пользователь отменил
                Log.i("mLogSubscription", "Пользователь отменил покупку")
                callback(false)
            }

            else -> {
                // Ошибка
                Log.e("mLogBilling", "Ошибка покупки: ${result.b}")
                callback(false)
            }
        }
    }
}
