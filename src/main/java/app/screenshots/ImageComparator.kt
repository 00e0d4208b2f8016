package app.screenshots

import app.model.ImageInfo

/**
 * Orders the screenshots newest first by lastModified; equal times keep their order.
 */
class ImageComparator : Comparator<ImageInfo> {
    override fun compare(a: ImageInfo, b: ImageInfo): Int = b.lastModified.compareTo(a.lastModified)
}
