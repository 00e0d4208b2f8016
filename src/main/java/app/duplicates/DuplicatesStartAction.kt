/*
 * A Function0 whose kind chooses between two start paths. Both paths request a native ad that
 * ValueSetterAction writes into nativeAd, then set the view model's successState. Kind 0 also
 * requests an interstitial, handed to StoreInterstitialAd, and records the start time in shared
 * preferences; any non-zero kind takes the second path.
 */
package app.duplicates

import android.content.Context
import android.util.Log
import androidx.compose.runtime.MutableState
import ads.AdLoaders
import app.elvifen.ValueSetterAction
import com.google.android.gms.ads.nativead.NativeAd
import com.tordato.expressclean.ui.screens.duplicates.DuplicatesViewModel

class DuplicatesStartAction(
    private val context: Context,
    private val viewModel: DuplicatesViewModel,
    private val nativeAd: MutableState<NativeAd?>,
    val kind: Int
) : Function0<Unit> {

    override fun invoke() {
        when (this.kind) {
            0 -> {
                val ctx = context
                val model = viewModel
                val adState = nativeAd

                // The cast is unchecked at runtime; ValueSetterAction receives the same state
                // object, now typed to accept any value.
                AdLoaders.loadNative(ctx, "NATIVE_DUPLICATES_2", ValueSetterAction(adState as MutableState<Any?>, 4))

                AdLoaders.loadInterstitial(
                    ctx,
                    "ca-app-pub-0000000000000000/0000000000",
                    "INTERSTITIAL_DUPLICATES",
                    StoreInterstitialAd(model, 0)
                )
                val startTime = System.currentTimeMillis()
                // Stores the wall-clock start in milliseconds under DuplicatePushTime; apply()
                // writes the change asynchronously.
                ctx.getSharedPreferences("com.tordato.expressclean", Context.MODE_PRIVATE).edit()
                    .putLong("DuplicatePushTime", startTime).apply()
                Log.e("mLogDuplicate", "Delete")
                model.successState.value = DestinationObject.FIRST
            }
            else -> {
                val ctx = context
                val model = viewModel
                val adState = nativeAd
                AdLoaders.loadNative(ctx, "NATIVE_DUPLICATES_3", ValueSetterAction(adState as MutableState<Any?>, 5))
                Log.i("mLogDuplicate", "Start")
                // The second path moves to THIRD, while kind 0 moves to FIRST.
                model.successState.value = DestinationObject.THIRD
            }
        }
    }
}
