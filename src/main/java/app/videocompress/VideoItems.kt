package app.videocompress

import app.model.ImageInfo

/** ImageInfo for Java callers (its constructors take a Color, so Java cannot call them): a name and a path, nothing else known. */
fun imageInfoOf(name: String, path: String): ImageInfo = ImageInfo(name, path, 0L)
