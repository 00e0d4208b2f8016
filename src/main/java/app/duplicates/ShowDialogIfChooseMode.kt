/*
 * Sets onShowDialogChange to true only while isChooseMode is true; otherwise invoking does
 * nothing. variant is never read.
 */
package app.duplicates

import androidx.compose.runtime.MutableState

class ShowDialogIfChooseMode(
    private val isChooseMode: MutableState<Boolean>,
    private val onShowDialogChange: MutableState<Boolean>,
    private val variant: Int
) : Function0<Unit> {

    override fun invoke() {
        if (isChooseMode.value) {
            onShowDialogChange.value = true
        }
    }
}
