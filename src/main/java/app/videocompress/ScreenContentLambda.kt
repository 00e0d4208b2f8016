/*
 * Renders one of three screens as a composable content lambda, passing it the stored states and
 * callbacks. The first constructor always sets kind 2 and puts a state into the view model slot,
 * while the second takes a real ViewModel and an explicit kind. Every call forwards the Composer
 * and passes the stored flags, with the lowest bit set, through updateChangedFlags. For example,
 * flags 6 become 7. The file-level suppression turns off visibility checks for the Compose runtime
 * members it uses.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.videocompress

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.ViewModel
import app.battery.BatteryContent
import app.battery.BatteryAdAction
import kotlin.Int
import app.batteryinfo.BatteryInfoContent
import app.elvifen.ScreenActionLambda
import app.model.BatteryInfo
import app.ui.compose.VideoCompressContent
import app.ui.main.ButtonHandler
import com.tordato.expressclean.ui.screens.battery.BatteryViewModel
import com.tordato.expressclean.ui.screens.videocompress.VideoCompressViewModel
import com.google.android.gms.ads.nativead.NativeAd

class ScreenContentLambda : Function2<Composer, Int, Unit> {
    /**
     * Kind 0 shows the video compress screen and 1 shows the battery screen. Any other value,
     * including the 2 from the first constructor, shows the battery info screen.
     */
    private val kind: Int
    private val dataState: MutableState<*>
    /**
     * Widened to Function0<Any?> so it can hold either constructor's callback, and each branch
     * casts it back to the concrete type.
     */
    private val onNext: Function0<Any?>
    private val onBack: Function0<Unit>
    private val nativeAdState: MutableState<*>
    private val flags: Int
    /**
     * Typed Any because it holds a ViewModel for kinds 0 and 1 but a MutableState when built by
     * the first constructor.
     */
    private val viewModel: Any

    /**
     * Always yields kind 2, and its viewModel argument is later used as the native ad state.
     */
    constructor(
        dataState: MutableState<*>,
        nativeAdState: MutableState<*>,
        onNext: ScreenActionLambda,
        onBack: Function0<Unit>,
        viewModel: MutableState<*>,
        flags: Int,
    ) {
        this.kind = 2
        this.dataState = dataState
        this.nativeAdState = nativeAdState
        this.onNext = onNext
        this.onBack = onBack
        this.viewModel = viewModel
        this.flags = flags
    }

    /**
     * The kind must be 0 or 1 to agree with the view model type, because any other value reaches
     * the branch whose casts expect the first constructor's argument types.
     */
    constructor(
        viewModel: ViewModel,
        dataState: MutableState<*>,
        onNext: Function0<Unit>,
        onBack: ButtonHandler,
        nativeAdState: MutableState<*>,
        flags: Int,
        kind: Int,
    ) {
        this.kind = kind
        this.viewModel = viewModel
        this.dataState = dataState
        this.onNext = onNext
        this.onBack = onBack
        this.nativeAdState = nativeAdState
        this.flags = flags
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        p0: Composer,
        p1: Int,
    ) {
        when (kind) {
            0 -> {
                // A view model of another class fails this cast, while the generic state casts are
                // unchecked and fail only when a value is used.
                VideoCompressContent(
                    viewModel = viewModel as VideoCompressViewModel,
                    quality = dataState as MutableState<Int>,
                    onNext = onNext as ShowInterstitialAction,
                    onBack = onBack as ButtonHandler,
                    nativeAd = nativeAdState as MutableState<NativeAd?>,
                    composer = p0,
                    changed = updateChangedFlags(flags or 1),
                )
            }

            // The same pattern as kind 0, but with the battery view model, a color list state and
            // BatteryAdAction.
            1 -> {
                BatteryContent(
                    viewModel = viewModel as BatteryViewModel,
                    dataState = dataState as MutableState<List<Color>>,
                    onNext = onNext as BatteryAdAction,
                    onBack = onBack as ButtonHandler,
                    nativeAdState = nativeAdState as MutableState<NativeAd?>,
                    composer = p0,
                    changed = updateChangedFlags(flags or 1),
                )
            }

            else -> {
                // In this variant the second state holds the color list and the last one the ad
                BatteryInfoContent(
                    batteryInfo = dataState as MutableState<BatteryInfo?>,
                    colorList = nativeAdState as MutableState<List<Color>>,
                    onNext = onNext as ScreenActionLambda,
                    onBack = onBack,
                    nativeAdState = viewModel as MutableState<NativeAd?>,
                    composer = p0,
                    changed = updateChangedFlags(flags or 1),
                )
            }
        }
    }
}
