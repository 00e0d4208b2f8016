package app.storage

import routes.ClickEvent

/** Called with [routes.StorageIssue] or [routes.NoStorageIssue] after the storage check. */
typealias StorageCheckCallback = (ClickEvent) -> Unit
