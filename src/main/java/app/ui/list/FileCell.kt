package app.ui.list

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.model.ImageInfo

/**
 * The file grid cell (app.elvifen.FileCell) as the restart lambdas call it, with the composer and
 * changed flags: [onLongPress] and [onClick] are the cell's actions, [onCheckedChange] takes the
 * new checked value.
 */
@Suppress("UNUSED_PARAMETER")
fun FileCell(item: ImageInfo, context: Context, chooseMode: MutableState<*>, onLongPress: () -> Unit, onClick: () -> Unit, onCheckedChange: (Boolean) -> Unit, composer: Composer, changed: Int) {
    val body: @Composable () -> Unit = {
        app.elvifen.FileCell(item, context, chooseMode, onLongPress, onClick, onCheckedChange)
    }
    @Suppress("UNCHECKED_CAST")
    (body as (Composer, Int) -> Unit).invoke(composer, 0)
}
