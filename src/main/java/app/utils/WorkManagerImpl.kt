package app.utils

/** The WorkManager instance whose work is cancelled by id. */
typealias WorkManagerImpl = androidx.work.impl.WorkManagerImpl
