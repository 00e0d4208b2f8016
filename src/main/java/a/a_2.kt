// Obfuscated name of Kotlin's Result helpers: m(exception) is the failed result (createFailure).
package a

class a_2 private constructor() {
    companion object {
        @JvmStatic
        fun m(exception: Throwable): Result<Any?> = Result.failure(exception)
    }
}
