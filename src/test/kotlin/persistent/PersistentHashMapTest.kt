/*
 * Checks the persistent map keyed by composition locals. A builder returns the very map it came
 * from until a put or remove really changes it. Lookups with keys that are not composition locals
 * find nothing.
 */
package persistent

import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.mutableStateOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertNotSame
import org.junit.Test

class PersistentHashMapTest {
    private val local = compositionLocalOf { 0 }

    @Test
    fun builderGivesTheSameMapBackUntilSomethingChanges() {
        val empty = PersistentHashMap.EMPTY
        // An untouched builder gives EMPTY itself back.
        assertSame(empty, empty.builder().build())

        val state = mutableStateOf(7)
        // The cast gives access to the indexed set operator.
        val builder = empty.newBuilder() as PersistentMapBuilder
        builder[local] = state
        val one = builder.build()
        assertNotSame(empty, one)
        assertSame(state, one[local])
        assertEquals(1, one.size)
        // Building again with no change returns the same instance.
        assertSame(one, builder.build())
        assertSame(one, one.builder().build())

        // Putting the same value again changes nothing; removing it does.
        val again = one.newBuilder() as PersistentMapBuilder
        // The same key with the same state object is no change, so the old map comes back.
        again[local] = state
        assertSame(one, again.build())
        again.remove(local)
        assertEquals(0, again.build().size)
        // Removing from the builder leaves the earlier map with its one entry.
        assertEquals(1, one.size)
    }

    @Test
    fun keysOfOtherTypesAreAbsent() {
        val map = (PersistentHashMap.EMPTY.builder() as PersistentMapBuilder).apply { put(local, mutableStateOf(1)) }.build()
        // A String key cannot match a composition local, so it is simply absent rather than an
        // error.
        assertNull(map.get("not a local" as Any))
        assertEquals(false, map.containsKey("not a local" as Any))
        assertEquals("fallback", map.getOrDefault("not a local" as Any, "fallback"))
    }
}
