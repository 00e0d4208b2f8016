package app.videocompress

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.fillMaxSize

/**
 * The picked videos as a grid of three columns; [content] adds the cells (UiActionLambda kind 6,
 * which hands each cell [chooseMode]). Back leaves choose mode first, then calls [onBack].
 */
@Composable
fun VideoGrid(content: (Any?) -> Any, onBack: () -> Unit, chooseMode: MutableState<Boolean>) {
    BackHandler { if (chooseMode.value) chooseMode.value = false else onBack() }
    LazyVerticalGrid(GridCells.Fixed(3), Modifier.fillMaxSize()) { content(this) }
}
