package app.ui.compose2

import androidx.work.impl.WorkDatabase

/** An owner of WorkManager's database, such as one of its data-access objects. */
interface WorkDatabaseOwner {
    val database: WorkDatabase
}
