/*
 * Acts as a no-argument callback that writes into one shared MutableState a value fixed by
 * actionIndex at construction: true, false, the string MONTH or YEAR, or the negation of the
 * current value.
 */
package app.elvifen

import androidx.compose.runtime.MutableState

// Sets or toggles a dialog, menu or period state, selected by actionIndex.
class FlagSetterAction(
    private val flagState: MutableState<in Any?>,
    private val actionIndex: Int
) : () -> Unit {
    override fun invoke() {
        when (actionIndex) {
            0, 12, 19 -> {
                flagState.value = true
            }
            1, 2 -> {
                flagState.value = true
            }
            3, 4, 5, 6, 7, 8, 9, 10, 11, 13, 14, 15, 16, 17, 18, 20, 21, 24, 25 -> {
                flagState.value = false
            }
            22 -> {
                flagState.value = "MONTH"
            }
            23 -> {
                flagState.value = "YEAR"
            }
            26 -> {
                flagState.value = true
            }
            27 -> {
                // Only this case reads the state, and it throws unless the state holds a non-null
                // Boolean.
                flagState.value = !(flagState.value as Boolean)
            }
            else -> {
                // Indices not listed above, negative ones included, also store false.
                flagState.value = false
            }
        }
    }
}
