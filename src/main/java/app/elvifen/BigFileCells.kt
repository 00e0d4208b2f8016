/*
 * Draws the cells of a file grid. FileCell and VideoCell differ only in the picture they pass to
 * the private CellFrame, which adds the tap and long-press handling, the check row and the size
 * line shared by every cell. The check box always shows item.checked and a toggle is only reported
 * through onCheckedChange, so the box changes only once the caller updates the item.
 */
package app.elvifen

import android.content.Context
import android.text.format.Formatter
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.model.ImageInfo
import app.ui.theme.TypographyTokens
import coil.compose.AsyncImage
import java.io.File

/**
 * A grid cell of a file: its picture (images) or type colour, name with its check box, and size. A
 * tap runs [onClick], a long press [onLongPress]; the name row checks and unchecks it.
 */
@Composable
fun FileCell(item: ImageInfo, context: Context, chooseMode: MutableState<*>, onLongPress: () -> Any?, onClick: () -> Any?, onCheckedChange: (Boolean) -> Any?) {
    CellFrame(item, context, onLongPress, onClick, onCheckedChange) {
        // The type is matched against the exact string "IMAGE"; any other value, including a
        // different case, gets the colour block instead of a picture.
        if (item.fileType == "IMAGE") {
            // aspectRatio(1f) keeps the cell square whatever the image's own proportions, so cells
            // of one row line up.
            AsyncImage(model = File(item.path), contentDescription = item.name, modifier = Modifier.fillMaxWidth().aspectRatio(1f))
        } else {
            TypeIcon(item)
        }
    }
}

/** The cell of a video: its type colour with "Play"; a tap opens it. */
@Composable
fun VideoCell(item: ImageInfo, context: Context, chooseMode: MutableState<*>, onLongPress: () -> Any?, onClick: () -> Any?, onCheckedChange: (Boolean) -> Any?) {
    // Videos get no thumbnail: the same frame as other files, with the type colour as their
    // picture.
    CellFrame(item, context, onLongPress, onClick, onCheckedChange) {
        // The Box centres "Play" over the colour block.
        Box(contentAlignment = Alignment.Center) {
            TypeIcon(item)
            Text("Play")
        }
    }
}

/**
 * A square block in the item's type colour.
 */
@Composable
private fun TypeIcon(item: ImageInfo) {
    // An Unspecified neonColor falls back to light gray, so the block is never left transparent.
    Box(Modifier.fillMaxWidth().aspectRatio(1f).background(item.neonColor.takeIf { it != Color.Unspecified } ?: Color.LightGray))
}

/**
 * CellFrame is the shared layout of every cell; the opt-in is needed because combinedClickable is
 * an experimental foundation API.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun CellFrame(item: ImageInfo, context: Context, onLongPress: () -> Any?, onClick: () -> Any?, onCheckedChange: (Boolean) -> Any?, picture: @Composable () -> Unit) {
    // The whole column takes the tap and the long press, including the picture and the size line;
    // a tap on the name row goes to that row's toggle instead.
    Column(Modifier.padding(4.dp).combinedClickable(onLongClick = { onLongPress() }, onClick = { onClick() })) {
        picture()
        // toggleable hands onCheckedChange the negated item.checked, and the whole row is the
        // touch target rather than the small box alone.
        Row(Modifier.fillMaxWidth().toggleable(value = item.checked, onValueChange = { onCheckedChange(it) }), verticalAlignment = Alignment.CenterVertically) {
            // A null onCheckedChange makes the box display only; otherwise the box and the row
            // would both handle the same tap.
            Checkbox(checked = item.checked, onCheckedChange = null)
            Text(item.name, maxLines = 1, style = TypographyTokens.bodyLargeStyle)
        }
        // The byte count is shown as a short, locale-formatted size, followed by the raw fileType
        // string.
        Text("${Formatter.formatShortFileSize(context, item.size)} ${item.fileType}", style = TypographyTokens.bodyMediumStyle)
    }
}
