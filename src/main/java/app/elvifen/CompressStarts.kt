package app.elvifen

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.imagecompress.loadImages
import com.tordato.expressclean.ui.screens.imagecompress.ImageCompressViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// The compress screens' starts once storage access is given (ScreenActionHandler kinds 8 and 16); the
// video compressor's is ComposeHelpers.loadVideoCompressAds.

/**
 * Image compressor, as the video compressor's start does: reads the device's images into the grid
 * off the main thread, while ImageCompressStartAction loads the native ad and the interstitial,
 * stamps the image reminder's time and shows the loading step.
 */
fun startImageCompress(context: Context, viewModel: ImageCompressViewModel, nativeAd: MutableState<*>) {
    viewModel.viewModelScope.launch(Dispatchers.IO) { loadImages(viewModel, context) }
    ImageCompressStartAction(context, viewModel, nativeAd).invoke()
}
