package screenparts

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.media.CheckedFileList
import app.media.QualityPicker
import app.ui.theme.TypographyTokens
import com.tordato.expressclean.ui.screens.videocompress.VideoCompressViewModel

/**
 * The video compressor's options: the found videos to check, the quality ([quality]: 0 High,
 * 1 Medium, 2 Low) and Compress ([onCompress], once a video is checked). Back clears the
 * selection first, and runs [onBack] once nothing is checked.
 */
@Composable
@Suppress("UNCHECKED_CAST")
fun VideoOptions(viewModel: VideoCompressViewModel, quality: MutableState<*>, onCompress: () -> Unit, onBack: () -> Unit) {
    val videos by viewModel.videos.collectAsState()
    val count = videos.count { it.checked }
    BackHandler { if (count > 0) videos.indices.forEach { viewModel.setSelected(it, false) } else onBack() }
    Column(Modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Text(if (videos.isEmpty()) "No videos found" else "Selected $count of ${videos.size}", style = TypographyTokens.bodyLargeStyle)
        CheckedFileList(videos, viewModel::toggleSelection)
        QualityPicker(quality as MutableState<Int>)
        Button(enabled = count > 0, onClick = onCompress) { Text("Compress") }
    }
}
