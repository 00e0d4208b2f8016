/*
 * Checks path helpers on Okio paths: the length of the root prefix for Unix, UNC and drive forms,
 * building a path from text with optional normalization, and resolving one path against another.
 */
package io

import okio.Buffer
import okio.Path.Companion.toPath
import org.junit.Assert.assertEquals
import org.junit.Test

class PathUtilsTest {
    private fun build(text: String, normalize: Boolean) = buildPath(Buffer().writeUtf8(text), normalize).toString()

    @Test
    fun rootsOfUnixUncAndDrivePaths() {
        // The expected lengths are 1 for "/", 5 for "\\srv", 1 for a bare "\\" and 3 for "C:\".
        // The drive-relative "C:x" has no root and gives -1.
        assertEquals(listOf(1, 5, 1, 3, -1), listOf("/a", "\\\\srv\\share", "\\\\", "C:\\x", "C:x").map { it.toPath().rootLength() })
    }

    @Test
    fun buildingDropsDotsAndResolvesDotDotOnlyWhenNormalizing() {
        assertEquals("a/c", build("a/./b/../c", true))
        // Without normalizing, single dots still go but ".." is kept.
        assertEquals("a/b/../c", build("a/./b/../c", false))
        // a/.. cancels out, and the second ".." stays because a relative path can climb above its
        // start.
        assertEquals("..", build("a/../..", true))
        // A rooted path cannot climb above its root.
        assertEquals("/", build("/..", true))
        // ".." cannot remove the UNC server part.
        assertEquals("\\\\srv", build("\\\\srv\\..", true))
        assertEquals("C:\\x", build("C:\\y\\..\\x", true))
        // Dropping both dots leaves nothing, and an empty result becomes ".".
        assertEquals(".", build("./.", false))
    }

    @Test
    fun resolvingJoinsWithTheBaseSlashUnlessTheOtherIsRooted() {
        // The join uses the base's backslash separator.
        assertEquals("a\\b\\c", "a\\b".toPath().resolve("c".toPath(), false).toString())
        // A rooted other path replaces the base entirely.
        assertEquals("/etc", "a/b".toPath().resolve("/etc".toPath(), true).toString())
        assertEquals("a/c", "a/b".toPath().resolve("../c".toPath(), true).toString())
    }
}
