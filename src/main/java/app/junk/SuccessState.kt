/*
 * A success UI state with a message, empty by default.
 */
package app.junk

data class SuccessState(val message: String = "") : UiState() {
    override fun toString(): String = "Success(message=$message)"
}
