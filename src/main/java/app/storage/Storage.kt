package app.storage

/** okio's file system and path, under the names AdUiHelper.deleteContents uses. */
typealias Storage = okio.FileSystem
typealias StoragePath = okio.Path
