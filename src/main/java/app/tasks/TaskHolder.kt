package app.tasks

import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler

/** An owner of the datatransport work scheduler, such as its uploader. */
interface TaskHolder {
    val scheduler: WorkScheduler
}
