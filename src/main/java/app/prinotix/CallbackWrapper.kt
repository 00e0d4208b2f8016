package app.prinotix

import kotlin.jvm.functions.Function1

class CallbackWrapper(
    val target: Any?,
    val variant: Int,
    val argument: Any?
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        // Variant 0 passes the stored argument to target and ignores value.
        when (variant) {
            0 -> {
            (target as Function1<Any?, Unit>).invoke(argument)

            }
            else -> {
                // Any Throwable from the cast or from cancel() is discarded, so this callback never
                // throws.
                try { (target as okhttp3.Call).cancel() } catch (ignored: Throwable) {}
            }
        }

    }
}
