package listbuilders

/**
 * A list being built (Kotlin's buildList builder): changes are refused once it is read-only. The
 * empty read-only list is shared.
 */
class BuiltList : AbstractMutableList<Any?>() {
    private val backing = ArrayList<Any?>()

    var readOnly = false

    val length: Int get() = backing.size

    override val size: Int get() = backing.size

    override fun get(index: Int): Any? = backing[index]

    override fun set(index: Int, element: Any?): Any? {
        checkMutable()
        return backing.set(index, element)
    }

    override fun add(index: Int, element: Any?) {
        checkMutable()
        backing.add(index, element)
    }

    override fun removeAt(index: Int): Any? {
        checkMutable()
        return backing.removeAt(index)
    }

    /** Throws UnsupportedOperationException once the list is read-only. */
    fun checkMutable() {
        if (readOnly) {
            throw UnsupportedOperationException()
        }
    }

    companion object {
        @JvmField
        val EMPTY = BuiltList().also { it.readOnly = true }
    }
}
