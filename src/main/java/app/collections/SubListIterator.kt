package app.collections

/**
 * List iterator over list, starting before index; every change goes through the list itself, so
 * views such as SubListView keep their bounds.
 */
internal class SubListIterator constructor(
    private val list: MutableList<Any?>,
    private var index: Int
) : MutableListIterator<Any?> {
    // The index that next() or previous() returned last, or -1 after add or remove.
    private var last = -1

    override fun hasNext(): Boolean = index < list.size

    override fun next(): Any? {
        if (!hasNext()) throw NoSuchElementException()
        last = index
        return list[index++]
    }

    override fun hasPrevious(): Boolean = index > 0

    override fun previous(): Any? {
        if (!hasPrevious()) throw NoSuchElementException()
        last = --index
        return list[index]
    }

    override fun nextIndex(): Int = index

    override fun previousIndex(): Int = index - 1

    override fun add(element: Any?) {
        list.add(index++, element)
        last = -1
    }

    override fun remove() {
        check(last >= 0) { "next() or previous() must come before remove()" }
        list.removeAt(last)
        // After next() the cursor sat past the removed element, so it moves back one.
        if (last < index) index--
        last = -1
    }

    override fun set(element: Any?) {
        check(last >= 0) { "next() or previous() must come before set()" }
        list[last] = element
    }
}
