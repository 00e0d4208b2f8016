package app.videocompress

import android.content.Context
import androidx.compose.runtime.MutableState
import app.model.ImageInfo
import com.tordato.expressclean.ui.screens.videocompress.VideoCompressViewModel

/** [VideoItemContent] for a list and choose-mode state held untyped (the video grid's own). */
@Suppress("UNCHECKED_CAST")
fun VideoItemContent(uris: List<*>, ctx: Context, dialogState: MutableState<*>, viewModel: VideoCompressViewModel) =
    VideoItemContent(uris as List<ImageInfo>, ctx, dialogState as MutableState<Boolean>, viewModel)
