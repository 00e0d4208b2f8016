package app.junk

import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import java.io.File

class FolderSizeCalculatorTest {
    @get:Rule val tmp = TemporaryFolder()

    @Test
    fun collectsTheEmptyFoldersAtAnyDepth() {
        val root = tmp.root
        File(root, "a").mkdir()
        File(root, "b/c").mkdirs()
        File(root, "d").mkdir()
        File(root, "d/file.txt").writeText("x")
        val (empty, size) = FolderSizeCalculator.computeFolderSize(root)
        @Suppress("UNCHECKED_CAST")
        assertEquals(setOf("a", "c"), (empty as List<File>).map { it.name }.toSet())
        assertEquals(File(root, "a").length() + File(root, "b/c").length(), size)
    }
}
