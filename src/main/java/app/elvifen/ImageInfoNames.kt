package app.elvifen

import app.model.ImageInfo

/** [ImageInfo.checked] under the name the compress screens' back action reads (ScreenAction kinds 1 and 4). */
val ImageInfo.isCompressed: Boolean get() = checked
