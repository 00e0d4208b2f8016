package app.elvifen

import android.content.Context
import android.util.Log
import androidx.compose.runtime.MutableState
import ads.AdLoaders
import app.imagecompress.InterstitialAdAction
import app.imagecompress.loadImages
import app.videocompress.AdStateCallback
import app.videocompress.InterstitialLoadCallback
import com.tordato.expressclean.ui.screens.imagecompress.ImageCompressViewModel
import com.tordato.expressclean.ui.screens.videocompress.VideoCompressViewModel

// The compress screens' starts once storage access is given (ScreenActionHandler kinds 8 and 16).

/**
 * Image compressor: reads the device's images into the picker, then goes on to the options
 * (through the interstitial when one is loaded), as the image screen's own start does.
 */
@Suppress("UNUSED_PARAMETER")
fun startImageCompress(context: Context, viewModel: ImageCompressViewModel, nativeAd: MutableState<*>) {
    loadImages(viewModel, context)
    InterstitialAdAction(viewModel, context, 0).invoke()
}

/**
 * Video compressor (the job of ComposeHelpers.loadVideoCompressAds, whose file is not built yet):
 * the native ad NATIVE_VIDEO_COMPRESS_1 into [nativeAd], the interstitial onto the view model, the
 * device's videos read in the background, then the loading state.
 */
fun loadVideoCompressAds(context: Context, viewModel: VideoCompressViewModel, nativeAd: MutableState<*>) {
    Log.e("mLogWorkerSeven", "onVideoCompress")
    AdLoaders.loadNative(context, "NATIVE_VIDEO_COMPRESS_1", AdStateCallback(nativeAd, 1))
    AdLoaders.loadInterstitial(context, "ca-app-pub-0000000000000000/0000000000", "INTERSTITIAL_VIDEO_COMPRESS", InterstitialLoadCallback(viewModel, 1))
    viewModel.loadVideos(context) {}
    Log.i("mLogVideoCompress", "Loading")
    viewModel.uiState.value = VideoCompressViewModel.LOADING
}
