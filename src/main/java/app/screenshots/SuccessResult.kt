/*
 * Result with a message; toString gives Success(message=...) in place of the data class form.
 */
package app.screenshots

data class SuccessResult constructor(val message: String = ""): ResultBase() {
    override fun toString(): String = "Success(message=$message)"
}
