package videocompress

import android.content.Context
import com.tordato.expressclean.ui.screens.videocompress.VideoCompressViewModel
import screens.effectTask
import kotlin.coroutines.Continuation

/** The video compressor's loading: reads the device's videos into the view model's list. */
@Suppress("UNUSED_PARAMETER")
fun PrepareTask(viewModel: VideoCompressViewModel, context: Context, continuation: Continuation<*>?) =
    effectTask { viewModel.loadVideos(context) {} }
