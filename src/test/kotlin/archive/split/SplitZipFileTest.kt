/*
 * Reads zip models through SplitZipFile from a plain zip, from a zip cut into numbered .001 and
 * .002 parts, and from a zip4j split set. It also checks how a gap in the part numbering and an
 * absent file are handled. realZip builds a two-entry archive with zip4j, and names reads the
 * model and lists the file names in its central directory.
 */
package archive.split

import net.lingala.zip4j.ZipFile
import net.lingala.zip4j.exception.ZipException
import net.lingala.zip4j.model.ZipParameters
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import java.io.File
import kotlin.random.Random

class SplitZipFileTest {
    @get:Rule val tmp = TemporaryFolder()

    private fun realZip(): File {
        val zip = File(tmp.root, "made.zip")
        ZipFile(zip).use { z -> listOf("one.txt", "two.txt").forEach { z.addFile(File(tmp.root, it).apply { writeText(it.repeat(200)) }) } }
        return zip
    }

    private fun names(file: File) = SplitZipFile(file).use { it.readZipModel(); it.zipModel.centralDirectory.fileHeaders.map { h -> h.fileName } }

    @Test
    fun readsTheEntriesOfAPlainAndANumberedSplitZip() {
        val bytes = realZip().readBytes()
        assertEquals(listOf("one.txt", "two.txt"), names(realZip()))
        val dir = tmp.newFolder("parts")
        // The archive's bytes are cut in half, so reading from the .001 part has to join both
        // halves.
        File(dir, "a.zip.001").writeBytes(bytes.copyOfRange(0, bytes.size / 2))
        File(dir, "a.zip.002").writeBytes(bytes.copyOfRange(bytes.size / 2, bytes.size))
        assertEquals(listOf("one.txt", "two.txt"), names(File(dir, "a.zip.001")))
    }

    @Test
    fun aMissingPartOrAMissingZipIsReported() {
        val dir = tmp.newFolder("gap")
        // Part 003 is missing, so reading fails at split number 3.
        listOf("001", "002", "004").forEach { File(dir, "a.zip.$it").writeBytes(realZip().readBytes()) }
        val error = assertThrows(ZipException::class.java) { names(File(dir, "a.zip.001")) }
        assertTrue(error.message, error.message!!.contains("Split file number 3 does not exist"))
        // A path with no file still yields a model pointing at that path instead of throwing.
        val absent = SplitZipFile(File(dir, "none.zip")).apply { readZipModel() }
        assertEquals(File(dir, "none.zip"), absent.zipModel.zipFile)
    }

    @Test
    fun readsTheEntriesOfAThreePartSplitZipMadeByZip4j() {
        val data = File(tmp.root, "big.bin").apply { writeBytes(Random(1).nextBytes(150_000)) }
        val zip = File(tmp.newFolder("z4j"), "s.zip")
        // 150,000 seeded random bytes barely compress, so a split size of 65,536 bytes gives two
        // .z parts and a final .zip.
        ZipFile(zip).use { it.createSplitZipFile(listOf(data), ZipParameters(), true, 65536) }
        assertEquals(listOf("s.z01", "s.z02", "s.zip"), zip.parentFile.list()!!.sorted())
        assertEquals(listOf("big.bin"), names(zip))
    }
}
