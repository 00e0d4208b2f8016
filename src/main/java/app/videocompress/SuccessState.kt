/*
 * A success state whose message is always empty, so all instances are equal and share one hash
 * code.
 */
package app.videocompress

class SuccessState : VideoCompressState() {
    val message: String = ""

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SuccessState) return false
        if (message != other.message) return false
        return true
    }

    override fun hashCode(): Int = message.hashCode()

    override fun toString(): String = "Success(message=$message)"
}
