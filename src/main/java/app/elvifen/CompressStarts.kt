package app.elvifen

import android.content.Context
import androidx.compose.runtime.MutableState
import app.imagecompress.InterstitialAdAction
import app.imagecompress.loadImages
import com.tordato.expressclean.ui.screens.imagecompress.ImageCompressViewModel

// The compress screens' starts once storage access is given (ScreenActionHandler kinds 8 and 16); the
// video compressor's is ComposeHelpers.loadVideoCompressAds.

/**
 * Image compressor: reads the device's images into the picker, then goes on to the options
 * (through the interstitial when one is loaded), as the image screen's own start does.
 */
@Suppress("UNUSED_PARAMETER")
fun startImageCompress(context: Context, viewModel: ImageCompressViewModel, nativeAd: MutableState<*>) {
    loadImages(viewModel, context)
    InterstitialAdAction(viewModel, context, 0).invoke()
}
