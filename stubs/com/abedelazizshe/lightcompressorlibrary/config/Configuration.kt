// Stand-in for LightCompressor's configuration classes (see ../VideoCompressor.kt): the values the app sets.
package com.abedelazizshe.lightcompressorlibrary.config

import com.abedelazizshe.lightcompressorlibrary.VideoQuality

data class Configuration(
    var quality: VideoQuality = VideoQuality.MEDIUM,
    var videoNames: List<String>,
)

data class SharedStorageConfiguration(
    var saveAt: SaveLocation? = null,
    var subFolderName: String? = null,
)

enum class SaveLocation { pictures, downloads, movies }
