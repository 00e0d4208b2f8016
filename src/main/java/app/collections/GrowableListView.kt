/*
 * Presents a GrowableList as a MutableList, with no state of its own beyond the list. Reads go to
 * the list's size and its elements array, and writes go to the list's add, insert, remove,
 * removeAt, set and clear. Iterators and sublists are built over this view, not the list, so their
 * changes come back through these same methods and keep the list's bounds.
 */
package app.collections

import app.ui.util.JunkComposables.Companion.checkElementIndex
import app.ui.util.JunkComposables.Companion.checkRangeBounds

/**
 * The list that GrowableList.asList() returns: it reads and writes the GrowableList itself, so
 * changes show through both ways.
 */
internal class GrowableListView constructor(
    private val list: GrowableList
) : MutableList<Any?>, RandomAccess {
    override val size: Int
        get() = list.size

    override fun contains(element: Any?): Boolean = list.contains(element)

    override fun containsAll(elements: Collection<Any?>): Boolean {
        for (element in elements) {
            if (!list.contains(element)) return false
        }
        return true
    }

    override fun get(index: Int): Any? {
        // The element array is read directly, so this check against the view's size keeps the
        // index among the live items.
        checkElementIndex(index, this)
        return list.elements[index]
    }

    override fun indexOf(element: Any?): Int = list.indexOf(element)

    override fun isEmpty(): Boolean = list.isEmpty()

    override fun iterator(): MutableIterator<Any?> = SubListIterator(this, 0)

    /**
     * Scans from the end using equals, so the highest match wins; an empty list returns -1 at
     * once.
     */
    override fun lastIndexOf(element: Any?): Int {
        for (i in list.size - 1 downTo 0) {
            if (list.elements[i] == element) return i
        }
        return -1
    }

    override fun add(element: Any?): Boolean {
        list.add(element)
        return true
    }

    override fun add(index: Int, element: Any?) = list.insert(index, element)

    override fun addAll(index: Int, elements: Collection<Any?>): Boolean {
        // An empty collection returns false and leaves the list untouched.
        if (elements.isEmpty()) return false
        // Capacity is grown once up front, and each element goes in at index plus its position,
        // keeping its order: inserting [a, b] at 1 into [x, y] gives [x, a, b, y].
        list.ensureCapacity(list.size + elements.size)
        for ((i, element) in elements.withIndex()) list.insert(index + i, element)
        return true
    }

    override fun addAll(elements: Collection<Any?>): Boolean = addAll(list.size, elements)

    override fun clear() = list.clear()

    override fun listIterator(): MutableListIterator<Any?> = SubListIterator(this, 0)

    override fun listIterator(index: Int): MutableListIterator<Any?> = SubListIterator(this, index)

    override fun remove(element: Any?): Boolean = list.remove(element)

    override fun removeAll(elements: Collection<Any?>): Boolean {
        val oldSize = list.size
        for (element in elements) list.remove(element)
        return oldSize != list.size
    }

    override fun removeAt(index: Int): Any? {
        checkElementIndex(index, this)
        return list.removeAt(index)
    }

    override fun retainAll(elements: Collection<Any?>): Boolean {
        val oldSize = list.size
        // Walking backwards means each removeAt shifts only indexes already visited: in [a, b, c],
        // keeping [b] removes c at 2 and then a at 0.
        for (i in list.size - 1 downTo 0) {
            if (!elements.contains(list.elements[i])) list.removeAt(i)
        }
        return oldSize != list.size
    }

    override fun set(index: Int, element: Any?): Any? {
        checkElementIndex(index, this)
        return list.set(index, element)
    }

    override fun subList(fromIndex: Int, toIndex: Int): MutableList<Any?> {
        checkRangeBounds(fromIndex, toIndex, this)
        return SubListView(fromIndex, toIndex, this)
    }
}
