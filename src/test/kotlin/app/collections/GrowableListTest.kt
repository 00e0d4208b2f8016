/*
 * Exercises GrowableList, a list over a nullable backing array with a separate size, and the List
 * view it hands out. Edits made through the view and its sub-list must shift elements in the
 * shared array.
 */
package app.collections

import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test

class GrowableListTest {
    /**
     * Reads only the first size slots, because the backing array can be longer than the list.
     */
    private fun GrowableList.items() = (0 until size).map { elements[it] }

    @Test
    fun insertsAndRemovesShiftTheElementsAndGrowTheArray() {
        // A capacity of 1 makes the second add and the later inserts grow the array.
        val list = GrowableList(arrayOfNulls(1))
        list.add("a"); list.add("c"); list.insert(1, "b"); list.addAll(3, listOf<Any>("d", "e"))
        assertEquals(listOf("a", "b", "c", "d", "e"), list.items())
        assertEquals("b", list.removeAt(1))
        list.removeRange(1, 3)
        assertEquals(listOf("a", "e"), list.items())
        // After removals, the slot just past the new end is cleared to null.
        assertEquals(null, list.elements[2])
    }

    @Test
    fun theListViewAndItsSubListWriteThrough() {
        val list = GrowableList(arrayOfNulls(4)).apply { listOf("a", "b", "c", "d").forEach(::add) }
        val view = list.asList()
        // asList hands back the same view object on every call.
        assertSame(view, list.asList())
        val middle = view.subList(1, 3)
        // middle is [b, c]. Adding gives [b, c, x], removing b gives [c, x], and setting index 0
        // gives [C, x]. Each step changes the backing list as well.
        middle.add("x")
        middle.remove("b")
        middle[0] = "C"
        assertEquals(listOf("C", "x"), middle)
        assertEquals(listOf("a", "C", "x", "d"), list.items())
        // The sub-list now has two elements, so index 2 is out of range.
        assertThrows(IndexOutOfBoundsException::class.java) { middle[2] }
    }
}
