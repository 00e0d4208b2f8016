/*
 * Acts as a one-argument callback that casts the incoming value to the type its actionIndex
 * expects and stores it in the shared state. Most indices treat that state as a native-ad slot;
 * the remaining ones store an Int, a nullable Long or a nullable List.
 */
package app.elvifen

import androidx.compose.runtime.MutableState
import com.google.android.gms.ads.nativead.NativeAd

// Stores the given value in valueState; a replaced native ad is destroyed first.
class ValueSetterAction(
    state: MutableState<*>,
    private val actionIndex: Int
) : Function1<Any?, Unit> {
    // Holders of any value type are taken (a native-ad slot is a MutableState<NativeAd?>).
    @Suppress("UNCHECKED_CAST")
    private val valueState = state as MutableState<Any?>
    override fun invoke(value: Any?) {
        when (actionIndex) {
            0, 7 -> {
                // Int cases use a non-null cast, so a null or differently typed value throws
                // before the state changes.
                val intValue = value as Int
                valueState.value = intValue
            }
            1, 2, 3, 4, 5, 6, 8, 9, 10, 11, 12, 13, 14, 15, 17,
            18, 19, 20, 21, 22, 24, 25, 26 -> {
                val ad = value as NativeAd?
                val currentAd = valueState.value as NativeAd?
                currentAd?.destroy()
                valueState.value = ad
            }
            16 -> {
                // This case and the List case accept null and store it as is.
                val longValue = value as Long?
                valueState.value = longValue
            }
            23 -> {
                val listValue = value as List<*>?
                valueState.value = listValue
            }
            27 -> {
                val intValue = value as Int
                valueState.value = intValue
            }
            28 -> {
                val intValue = value as Int
                valueState.value = intValue
            }
            else -> {
                // Indices not listed, negative ones included, also expect a non-null Int.
                val intValue = value as Int
                valueState.value = intValue
            }
        }
    }
}
