package screens

import android.content.Context
import androidx.compose.runtime.MutableState
import app.elvifen.VideoCompressStartAction
import com.tordato.expressclean.ui.screens.videocompress.VideoCompressViewModel

/**
 * The video options' Compress button: loads the compress ads, stamps VideoPushTime and goes on to
 * compressing (VideoCompressStartAction); [kind] only tells the call sites apart.
 */
@Suppress("UNUSED_PARAMETER")
fun CompressAction(context: Context, viewModel: VideoCompressViewModel, nativeAd: MutableState<*>, kind: Int): () -> Unit =
    VideoCompressStartAction(context, viewModel, nativeAd)
