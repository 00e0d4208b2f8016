/*
 * Carries a success message, empty by default, printed as Success(message=...).
 */
package app.imagecompress

data class SuccessResult(val message: String = "") : ImageCompressResult() {
    override fun toString(): String = "Success(message=$message)"
}
