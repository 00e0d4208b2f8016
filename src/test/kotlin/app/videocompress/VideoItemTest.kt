/*
 * toDto turns the video index into the name, so 4 becomes "4", and keeps the path.
 */
package app.videocompress

import org.junit.Assert.assertEquals
import org.junit.Test

class VideoItemTest {
    @Test
    fun theIndexBecomesTheNameAndThePathIsKept() {
        val dto = VideoItem().apply { videoIndex = 4; videoPath = "/v/a.mp4" }.toDto()
        assertEquals("4" to "/v/a.mp4", dto.name to dto.path)
    }
}
