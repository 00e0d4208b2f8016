package screens

/** The big-files scan screen's start: loads the big files once, while the list is still empty. */
typealias ScanFilesTask = app.elvifen.ElviFenAutoLoader
