/*
 * Keeps a resizable array where only the first size slots hold live values and the rest of
 * elements is spare capacity. Every insert path calls ensureCapacity first, then shifts the tail
 * right with an overlapping copyInto before writing. Every removal shifts the tail left and sets
 * the freed slots to null, so the array keeps no stale references. asList creates one
 * GrowableListView over this storage on first use and returns that same view afterwards.
 */
package app.collections

import java.util.RandomAccess

internal class GrowableList constructor(var elements: Array<Any?>) : RandomAccess {
    private var view: GrowableListView? = null
    var size: Int = 0

    fun insert(i: Int, o: Any?) {
        ensureCapacity(size + 1)
        // Appending at size needs no shift; otherwise slots i until size move up one, e.g. size 3
        // and i 1 moves slots 1..2 to 2..3.
        if (i != size) {
            elements.copyInto(
                elements,
                i + 1,
                i,
                size
            )
        }
        elements[i] = o
        size++
    }

    fun add(o: Any?) {
        ensureCapacity(size + 1)
        elements[size] = o
        size++
    }

    fun addAll(i: Int, g: GrowableList) {
        if(g.isEmpty()) return
        ensureCapacity(size + g.size)
        // Opens a gap of g.size slots at i, into which g's live slots are then copied.
        if (i != size) {
            elements.copyInto(
                elements,
                i + g.size,
                i,
                size
            )
        }
        g.elements.copyInto(
            elements,
            i,
            0,
            g.size
        )
        size += g.size
    }

    fun addAll(i: Int, collection: Collection<Any>): Boolean {
        if (collection.isEmpty()) return false
        ensureCapacity(size + collection.size)
        if (i != size) {
            elements.copyInto(
                elements,
                i + collection.size,
                i,
                size
            )
        }
        for ((index, o) in collection.withIndex()) {
            elements[i + index] = o
        }
        size += collection.size
        return true
    }

    fun asList(): GrowableListView {
        if(view == null) view = GrowableListView(this)
        return view!!
    }

    fun clear() {
        for(i in size-1 downTo 0) {
            elements[i] = null
        }
        size = 0
    }

    fun contains(o: Any?): Boolean {
        for (i in 0 until size) {
            if(elements[i] == o) return true
        }
        return false
    }

    fun ensureCapacity(i: Int) {
        // The array grows to the larger of double its length and the request: length 4 asked for 5
        // becomes 8, and length 0 asked for 1 becomes 1.
        if(elements.size < i) {
            elements = elements.copyOf(maxOf(elements.size * 2, i))
        }
    }

    fun indexOf(o: Any?): Int {
        for(i in 0 until size) {
            if(o == elements[i]) return i
        }
        return -1
    }

    fun isEmpty(): Boolean {
        return size == 0
    }

    fun isNotEmpty(): Boolean {
        return size != 0
    }

    fun remove(o: Any?): Boolean {
        val i = indexOf(o)
        return if(i >= 0) {
            removeAt(i)
            true
        } else false
    }

    fun removeAt(i: Int): Any? {
        val o = elements[i]
        val newSize = size - 1
        if (newSize != i) {
            elements.copyInto(
                elements,
                i,
                i + 1,
                size
            )
        }
        // After the left shift the old last slot duplicates its neighbour, so it is set to null
        // once size shrinks.
        size--
        elements[size] = null
        return o
    }

    fun removeRange(i: Int, i1: Int) {
        if(i1 > i) {
            // The tail from i1 slides down to i: with size 6 and range 2 until 4, slots 4..5 move
            // to 2..3, newSize becomes 4, and slots 4 and 5 are set to null.
            if(i1 < size) {
                elements.copyInto(
                    elements,
                    i,
                    i1,
                    size
                )
            }
            val newSize = size - (i1 - i)

            if(newSize <= size-1) {
                for(j in newSize..size-1) {
                    elements[j] = null
                }
            }
            size = newSize
        }
    }

    operator fun set(i: Int, o: Any?): Any? {
        val res = elements[i]
        elements[i] = o
        return res
    }
}
