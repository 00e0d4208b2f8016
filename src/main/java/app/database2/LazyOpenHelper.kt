package app.database2

import android.content.Context
import app.database.DatabaseConnection
import app.ui.compose2.ComposeHelpers
import F3.x_2

class LazyOpenHelper(
    val context: Context,
    val name: String?,
    val callback: x_2,
    val useNoBackup: Boolean,
    val persistent: Boolean
) : DatabaseConnection {
    @JvmField
    var writeAheadLoggingEnabled = false

    // The helper is only created on first access
    val helperLazy = ComposeHelpers.newLazy {
        FrameworkSqliteOpenHelper(context, name, callback, useNoBackup)
    }

    override val database: SupportSqliteDatabase
        get() = helperLazy.value.getDatabase(true)

    override fun close() {
        // Closing never creates the helper; if the database was never accessed, there is nothing
        // to close.
        if (helperLazy.isInitialized()) helperLazy.value.close()
    }

    override fun setWriteAheadLoggingEnabled(enabled: Boolean) {
        // Only an existing helper receives the flag, so toggling it never opens the database.
        if (helperLazy.isInitialized()) helperLazy.value.setWriteAheadLoggingEnabled(enabled)
        writeAheadLoggingEnabled = enabled
    }
}
