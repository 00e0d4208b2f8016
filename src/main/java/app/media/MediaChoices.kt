package app.media

import android.Manifest
import android.os.Build
import android.os.Environment
import android.text.format.Formatter
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import app.model.ImageInfo
import app.ui.theme.TypographyTokens

/** The files to choose from, each with its check box, name and size; a tap toggles it. */
@Composable
fun ColumnScope.CheckedFileList(files: List<ImageInfo>, onToggle: (Int) -> Unit) {
    val context = LocalContext.current
    LazyColumn(Modifier.fillMaxWidth().weight(1f)) {
        itemsIndexed(files) { index, file ->
            Row(Modifier.fillMaxWidth().clickable { onToggle(index) }, verticalAlignment = Alignment.CenterVertically) {
                Checkbox(checked = file.checked, onCheckedChange = { onToggle(index) })
                Text("${file.name}  ${Formatter.formatShortFileSize(context, file.size)}", style = TypographyTokens.bodyLargeStyle)
            }
        }
    }
}

/** The compression quality: 0 High, 1 Medium, 2 Low. */
@Composable
fun QualityPicker(quality: MutableState<Int>) {
    Text("Quality", style = TypographyTokens.headlineLargeStyle)
    listOf("High", "Medium", "Low").forEachIndexed { index, label ->
        Row(Modifier.fillMaxWidth().clickable { quality.value = index }, verticalAlignment = Alignment.CenterVertically) {
            RadioButton(selected = quality.value == index, onClick = { quality.value = index })
            Text(label, style = TypographyTokens.bodyLargeStyle)
        }
    }
}

/**
 * The button that starts [start] once storage may be read: at once with all-files access (API 30+),
 * else from the answer to asking for [mediaPermissions] (from API [mediaFromSdk] on) or the legacy
 * storage permissions, once any of them is granted.
 */
@Composable
fun StorageGateButton(label: String, mediaFromSdk: Int, mediaPermissions: Array<String>, start: () -> Unit) {
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
        if (result.values.any { it }) start()
    }
    Button(onClick = {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && Environment.isExternalStorageManager()) start()
        else if (Build.VERSION.SDK_INT >= mediaFromSdk) launcher.launch(mediaPermissions)
        else launcher.launch(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE))
    }) { Text(label) }
}
