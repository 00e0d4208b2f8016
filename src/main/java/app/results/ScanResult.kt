package app.results

import app.model.ImageInfo

/** The files a storage scan found (ScanExternalDirsAction: the big videos and pictures on every volume). */
data class ScanResult(val files: ArrayList<ImageInfo>)
