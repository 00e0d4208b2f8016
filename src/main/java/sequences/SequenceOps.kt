package sequences

/** Kotlin's sequence functions, as called by name. */
object SequenceOps {
    fun <T : Any> generate(seed: T?, next: (T) -> T?): Sequence<T> = generateSequence(seed, next)

    fun <T, R : Any> mapNotNull(sequence: Sequence<T>, transform: (T) -> R?): Sequence<R> = sequence.mapNotNull(transform)

    fun <T> firstOrNull(sequence: Sequence<T>): T? = sequence.firstOrNull()
}
