package snapshots

/** The Compose runtime's SnapshotStateList (mutableStateListOf()). */
typealias StateList = androidx.compose.runtime.snapshots.SnapshotStateList<Any?>
