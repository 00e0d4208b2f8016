package app.ui.shape

import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.CancelWorkRunnable
import java.util.UUID

/** WorkManager's cancel-by-id: the work with this id is cancelled and pending work rescheduled. */
object ShapeDefaults {
    @JvmStatic
    fun runForId(workManager: WorkManagerImpl, id: String) {
        CancelWorkRunnable.forId(UUID.fromString(id), workManager).run()
    }
}
