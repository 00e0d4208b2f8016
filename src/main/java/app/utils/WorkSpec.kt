package app.utils

/** The WorkManager instance whose work is cancelled by id. */
typealias WorkSpec = androidx.work.impl.WorkManagerImpl
