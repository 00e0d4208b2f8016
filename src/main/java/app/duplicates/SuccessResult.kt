/*
 * A DuplicatesState carrying a message, printed by toString as Success(message=...).
 */
package app.duplicates

data class SuccessResult(val message: String) : DuplicatesState() {
    constructor() : this("")

    override fun toString(): String = "Success(message=$message)"
}
