/*
 * Presents the slice of another mutable list from offset up to but not including end as a list of
 * its own. Every index is shifted by offset, and reads and writes go to the backing list. Only end
 * moves: each add raises it and each removal lowers it, so size (end minus offset) follows changes
 * made through this view. Iterators are SubListIterator objects over this view, and subList builds
 * a further view on top of this one, with indices counted from this view.
 */
package app.collections

import app.ui.util.JunkComposables.Companion.checkElementIndex
import app.ui.util.JunkComposables.Companion.checkRangeBounds

internal class SubListView constructor(
    private val offset: Int,
    private var end: Int,
    private val backing: MutableList<Any?>
) : MutableList<Any?> {
    /**
     * end is a position in the backing list, so the element goes right after the slice's last
     * element and the slice then widens by one.
     */
    override fun add(element: Any?): Boolean {
        backing.add(end++, element)
        return true
    }

    override fun addAll(index: Int, elements: Collection<Any?>): Boolean {
        backing.addAll(index + offset, elements)
        end += elements.size
        return elements.size > 0
    }

    override fun listIterator(): MutableListIterator<Any?> {
        return SubListIterator(this, 0)
    }

    override fun remove(element: Any?): Boolean {
        // Scans backing positions, so only the first match inside the slice is removed.
        for(i in offset until end) {
            if(backing[i] == element) {
                backing.removeAt(i)
                end--
                return true
            }
        }
        return false
    }

    override fun add(index: Int, element: Any?) {
        backing.add(index + offset, element)
        end++
    }

    override fun listIterator(index: Int): MutableListIterator<Any?> {
        return SubListIterator(this, index)
    }

    override fun addAll(elements: Collection<Any?>): Boolean {
        backing.addAll(end, elements)
        end += elements.size
        return elements.size > 0
    }

    override fun removeAt(index: Int): Any? {
        checkElementIndex(index, this)
        val o = backing.removeAt(index + offset)
        end--
        return o
    }

    override fun clear() {
        // Removes from the top down so that positions not yet visited keep their indices.
        for(i in end-1 downTo offset) {
            backing.removeAt(i)
        }
        end = offset
    }

    override fun contains(element: Any?): Boolean {
        for(i in offset until end) {
            if(backing[i] == element) return true
        }
        return false
    }

    override fun containsAll(elements: Collection<Any?>): Boolean {
        for(element in elements) {
            if(!contains(element)) return false
        }
        return true
    }

    override fun get(index: Int): Any? {
        checkElementIndex(index, this)
        return backing[index + offset]
    }

    override fun indexOf(element: Any?): Int {
        for(i in offset until end) {
            // Converts the backing position back to a view index.
            if(backing[i] == element) return i - offset
        }
        return -1
    }

    override fun isEmpty(): Boolean {
        return end == offset
    }

    override fun iterator(): MutableIterator<Any?> {
        return SubListIterator(this, 0)
    }

    override fun lastIndexOf(element: Any?): Int {
        for(i in end - 1 downTo offset) {
            if (backing[i] == element) return i - offset
        }
        return -1
    }

    override fun removeAll(elements: Collection<Any?>): Boolean {
        val origEnd = end
        // Each remove call drops one match, so an element listed twice removes two matches; a
        // change is detected by end having moved.
        for(e in elements) remove(e)
        return origEnd != end
    }

    override fun retainAll(elements: Collection<Any?>): Boolean {
        val origEnd = end
        // Walks downward so that each removal does not shift elements still to be checked.
        for(i in origEnd-1 downTo offset) {
            if (!elements.contains(backing[i])) {
                backing.removeAt(i)
                end--
            }
        }
        return origEnd != end
    }

    override fun set(index: Int, element: Any?): Any? {
        checkElementIndex(index, this)
        return backing.set(index + offset, element)
    }

    override val size: Int
        get() = end - offset

    override fun subList(fromIndex: Int, toIndex: Int): MutableList<Any?> {
        checkRangeBounds(fromIndex, toIndex, this)
        // fromIndex and toIndex count from this view, which becomes the backing list of the new
        // one.
        return SubListView(fromIndex, toIndex, this)
    }
}
