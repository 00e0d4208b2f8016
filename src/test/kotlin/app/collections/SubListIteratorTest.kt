/*
 * Checks that SubListIterator writes every edit through to the list it wraps. After each next,
 * previous, remove and add, its cursor must stay in step with the elements.
 */
package app.collections

import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class SubListIteratorTest {
    @Test
    fun editsGoThroughTheListAndKeepTheCursorInStep() {
        val list = mutableListOf<Any?>("a", "b", "c", "d")
        // Iterates over [b, c, d] from index 0. This is a view of the outer list.
        val it = SubListIterator(list.subList(1, 4), 0)
        // remove needs a prior next or previous, so calling it first throws.
        assertThrows(IllegalStateException::class.java) { it.remove() }
        assertEquals("b", it.next())
        it.remove()
        // Removing the element just returned moves the cursor back to 0.
        assertEquals(0, it.nextIndex())
        assertEquals("c", it.next())
        it.set("C")
        it.add("x")
        // set is not allowed straight after add. It needs a fresh next or previous.
        assertThrows(IllegalStateException::class.java) { it.set("y") }
        assertEquals("x", it.previous())
        it.remove()
        assertEquals(listOf("a", "C", "d"), list)
        assertEquals("C", it.previous())
        // Only C is left before the cursor, so a second previous finds nothing.
        assertThrows(NoSuchElementException::class.java) { it.previous() }
    }
}
