package app.ui.screens

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.model.ImageInfo

// Selection steps shared by the image compressor and screenshots lists in app.ui.screens.

/** Selection mode is on while any item is checked; [count] is how many are. */
fun syncSelection(selectionMode: MutableState<Boolean>, count: MutableState<Int>, items: State<List<ImageInfo>>) {
    val checked = items.value.count { it.checked }
    selectionMode.value = checked > 0
    count.value = checked
}

/** Back: closes the preview, else clears the selection, else leaves. */
fun handleListBack(showPreview: MutableState<Boolean>, selectedCount: MutableState<Int>, onBack: () -> Unit, items: State<List<ImageInfo>>, setSelected: (Int, Boolean) -> Unit) {
    when {
        showPreview.value -> showPreview.value = false
        selectedCount.value > 0 -> items.value.indices.forEach { setSelected(it, false) }
        else -> onBack()
    }
}

/** The grid's item code keeps the list in a MutableState; this one reads through to [state]. */
@Suppress("UNCHECKED_CAST")
fun <T> readThrough(state: State<T>): MutableState<T> = state as? MutableState<T> ?: object : MutableState<T> {
    override var value: T
        get() = state.value
        set(_) {}
    override fun component1(): T = value
    override fun component2(): (T) -> Unit = {}
}
