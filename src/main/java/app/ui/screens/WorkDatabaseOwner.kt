package app.ui.screens

import androidx.work.impl.WorkDatabase

/** An owner of WorkManager's database, such as one of its data-access objects. */
interface WorkDatabaseOwner {
    val database: WorkDatabase
}
