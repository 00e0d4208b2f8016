package app.storage

import routes.ClickEvent

/** Called with [routes.BigFiles] or [routes.Battery] after the storage check. */
typealias StorageCheckCallback = (ClickEvent) -> Unit
