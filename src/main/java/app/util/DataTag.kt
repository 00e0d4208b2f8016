package app.util

import androidx.work.Logger

/** WorkManager's log tag for Data ("WM-Data"). */
@JvmField
val DATA_TAG: String = Logger.tagWithPrefix("Data")
