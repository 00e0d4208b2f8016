package formatting

/** String concatenations that the compiler had turned into StringBuilder appends. */
object Concat {
    fun of(vararg parts: Any?): String = parts.joinToString("")

    fun withSuffix(builder: StringBuilder, value: Int, suffix: Char): String = builder.append(value).append(suffix).toString()
}
