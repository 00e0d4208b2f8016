/*
 * Closes a Compose dialog by setting its state to false and then calling onNext; both taskId
 * branches do exactly the same thing.
 */
package app.videocompress

import androidx.compose.runtime.MutableState

class DialogCloseAction(
    val dialogState: MutableState<Boolean>,
    val onNext: () -> Unit,
    val taskId: Int
) : () -> Unit {

    override fun invoke() {
        when (taskId) {
            0 -> {
                dialogState.value = false
                onNext()
            }
            else -> {
                dialogState.value = false
                onNext()
            }
        }
    }
}
