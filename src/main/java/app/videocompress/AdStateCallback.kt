/*
 * Performs one of several state updates or drawing steps as a reusable one-argument callback, with
 * the step chosen by the kind given at construction. Most kinds put a native ad into the held
 * state, and some destroy the ad being replaced first. Other kinds paint a gradient from a color
 * state, store battery info, a product list or a resume flag, or mark the subscription screen
 * while setting navigation options. Each branch casts both the state and the argument, so both
 * types must match the kind.
 */
package app.videocompress

import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.navigation.NavOptionsBuilder
import app.model.BatteryInfo
import androidx.compose.ui.graphics.Brush
import routes.ClickEvent
import app.ui.theme.ColorTokens
import com.google.android.gms.ads.nativead.NativeAd

/**
 * The kind and state are fixed at construction, so an instance always runs the same branch of
 * invoke.
 */
class AdStateCallback : Function1<Any?, Unit> {
    private val kind: Int
    /**
     * The state is star-projected so one field can hold states with different value types, and
     * each branch casts it to the type it needs.
     */
    private val state: MutableState<*>

    constructor(
        state: MutableState<*>,
        index: Int,
    ) {
        this.kind = index
        this.state = state
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p0: Any?) {
        when (kind) {
            0 -> {
                // The ad still held is destroyed before it is overwritten, and a null argument
                // then clears the state.
                val adState = state as MutableState<NativeAd?>
                adState.value?.destroy()
                adState.value = p0 as NativeAd?
            }

            1 -> {
                val adState = state as MutableState<NativeAd?>
                adState.value?.destroy()
                adState.value = p0 as NativeAd?
            }

            2 -> {
                // The gradient runs from the current color at the top to ColorTokens.Glow at the
                // bottom, across the whole draw area.
                val drawScope = p0 as DrawScope
                val neonColor = state as MutableState<Color>
                drawScope.drawRect(Brush.verticalGradient(listOf(neonColor.value, ColorTokens.Glow)))
            }

            3 -> {
                val drawScope = p0 as DrawScope
                val neonColor = state as MutableState<Color>
                drawScope.drawRect(Brush.verticalGradient(listOf(neonColor.value, ColorTokens.Glow)))
            }

            4 -> {
                // store battery info
                val batteryState = state as MutableState<BatteryInfo?>
                // This cast is to a non-null type, so a null argument throws instead of clearing
                // the state.
                batteryState.value = p0 as BatteryInfo
            }

            5 -> {
                // Unlike kinds 0 and 1, this kind replaces the previous ad without destroying it.
                val adState = state as MutableState<NativeAd?>
                adState.value = p0 as NativeAd?
            }

            6 -> {
                val adState = state as MutableState<NativeAd?>
                adState.value = p0 as NativeAd?
            }

            7 -> {
                val products = p0 as List<*>
                val productState = state as MutableState<List<*>?>
                productState.value = products
                Log.i("mLogSubscription", "ProductDetails: $products")
            }

            8 -> {
                val adState = state as MutableState<NativeAd?>
                adState.value = p0 as NativeAd?
            }

            9 -> {
                val adState = state as MutableState<NativeAd?>
                adState.value = p0 as NativeAd?
            }

            10 -> {
                val selectedScreen = state as MutableState<ClickEvent>
                val navOptions = p0 as NavOptionsBuilder
                selectedScreen.value = ClickEvent.Subscription
                // Removes SUBSCRIPTION and everything above it from the back stack for the
                // navigation these options configure.
                navOptions.popUpTo("SUBSCRIPTION") { inclusive = true }
            }

            11 -> {
                val resumedState = state as MutableState<Boolean?>
                // Null is accepted and stored, so the state can hold an unknown value as well as
                // true and false.
                val isResume = p0 as Boolean?
                Log.i("mLogAdsTest", "isResumed $isResume")
                resumedState.value = isResume
            }

            12 -> {
                val adState = state as MutableState<NativeAd?>
                adState.value?.destroy()
                adState.value = p0 as NativeAd?
            }

            13 -> {
                val adState = state as MutableState<NativeAd?>
                adState.value?.destroy()
                adState.value = p0 as NativeAd?
            }

            else -> {
                // Any kind outside 0 to 13 behaves like kinds 0 and 1.
                val adState = state as MutableState<NativeAd?>
                adState.value?.destroy()
                adState.value = p0 as NativeAd?
            }
        }
    }
}
