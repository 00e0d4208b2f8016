package notification

import android.content.Context
import com.tordato.expressclean.utils.scheduleReminders

/** Run by the shortcuts service: schedules the reminder workers (once each, by unique name). */
class NotificationWorkerTask(context: Context) {
    init {
        scheduleReminders(context)
    }
}
