package app.ui.list

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.model.ImageInfo

/**
 * The video grid cell (app.elvifen.VideoCell) as the item lambdas call it, with the composer and
 * changed flags: [onLongPress] and [onClick] are the cell's actions (functions of no argument),
 * [onCheckedChange] takes the new checked value.
 */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
fun VideoCell(item: ImageInfo, context: Context, chooseMode: MutableState<*>, onLongPress: Any, onClick: Any, onCheckedChange: Any, composer: Composer, changed: Int) {
    val body: @Composable () -> Unit = {
        app.elvifen.VideoCell(item, context, chooseMode, onLongPress as () -> Any?, onClick as () -> Any?, onCheckedChange as (Boolean) -> Any?)
    }
    (body as (Composer, Int) -> Unit).invoke(composer, 0)
}
