/*
 * Writes the shared boolean state when invoked: false for kind 0, and true for any other kind.
 */
package app.battery

import androidx.compose.runtime.MutableState

internal class SetBooleanAction(
    private val showPermissionState: MutableState<Boolean>,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                showPermissionState.value = false
            }

            else -> {
                showPermissionState.value = true
            }
        }
    }
}
