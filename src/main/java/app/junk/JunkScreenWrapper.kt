/*
 * Packs one of two junk screens into a plain (Composer, Int) function so it can be stored and
 * later invoked as a composable. The constructor chosen fixes which screen is drawn. Both screens
 * get the same callbacks, view model and native ad state, passed through unchanged.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.junk

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.runtime.Composable
import app.ads.AdUiHelper
import app.ads.util.MiscUtils
import com.google.android.gms.ads.nativead.NativeAd
import com.tordato.expressclean.ui.screens.junk.JunkViewModel

/**
 * kind is fixed by the constructor used: onNext first sets 0 for MiscUtils.JunkScreenContent, viewModel first sets
 * 1 for AdUiHelper.JunkNativeAd (the scan screen).
 */
class JunkScreenWrapper : (Composer, Int) -> Unit {
    val kind: Int
    val onNext: () -> Unit
    val onBack: () -> Unit
    val viewModel: JunkViewModel
    val nativeAd: MutableState<Any?>
    /**
     * These are the changed flags saved at construction; invoke ignores its own changed argument
     * and uses these instead.
     */
    val flags: Int

    constructor(
        onNext: () -> Unit,
        onBack: () -> Unit,
        viewModel: JunkViewModel,
        nativeAd: MutableState<Any?>,
        flags: Int
    ) {
        kind = 0
        this.onNext = onNext
        this.onBack = onBack
        this.viewModel = viewModel
        this.nativeAd = nativeAd
        this.flags = flags
    }

    constructor(
        viewModel: JunkViewModel,
        onNext: () -> Unit,
        onBack: () -> Unit,
        nativeAd: MutableState<Any?>,
        flags: Int
    ) {
        kind = 1
        this.viewModel = viewModel
        this.onNext = onNext
        this.onBack = onBack
        this.nativeAd = nativeAd
        this.flags = flags
    }

    // Recomposes the screen chosen by kind with the stored changed flags
    override fun invoke(composer: Composer, changed: Int) {
        if (kind == 0) {
            // OR-ing in bit 0 marks the call as forced, so the screen recomposes instead of
            // skipping.
            val i1 = updateChangedFlags(flags or 1)
            // The cast to MutableState<NativeAd?> is unchecked, so a state holding another type
            // fails only where its value is read as a NativeAd.
            @Suppress("UNCHECKED_CAST")
            (@Composable { MiscUtils.JunkScreenContent(onNext, onBack, viewModel, nativeAd as MutableState<NativeAd?>) } as (Composer, Int) -> Unit)(
                composer,
                i1
            )
            return
        }

        // Every kind other than 0 lands here, though only the second constructor sets one.
        val i2 = updateChangedFlags(flags or 1)
        @Suppress("UNCHECKED_CAST")
        (@Composable { AdUiHelper.JunkNativeAd(viewModel, onNext, onBack, nativeAd as MutableState<NativeAd?>) } as (Composer, Int) -> Unit)(
            composer,
            i2
        )
    }
}
