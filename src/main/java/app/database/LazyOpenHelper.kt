/*
 * Defers building a framework SQLite open helper until the database is first requested. A
 * write-ahead-logging choice made before that point is stored and applied when the helper is
 * built.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.database

import android.content.Context
import app.database.DatabaseConnection
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper

class LazyOpenHelper(
    val context: Context,
    val name: String?,
    val callback: SupportSQLiteOpenHelper.Callback,
    val useNoBackup: Boolean,
    val persistent: Boolean
) : DatabaseConnection {
    /**
     * Holds the last requested WAL setting. The lazy block reads it only once, when the helper is
     * created.
     */
    @JvmField
    var writeAheadLoggingEnabled = false

    // The helper is only created on first access
    val helperLazy: Lazy<SupportSQLiteOpenHelper> = lazy {
        FrameworkSQLiteOpenHelper(context, name, callback, useNoBackup, persistent).also { it.setWriteAheadLoggingEnabled(writeAheadLoggingEnabled) }
    }

    override fun getDatabase(): SupportSQLiteDatabase =
        helperLazy.value.writableDatabase

    override fun close() {
        // The isInitialized check keeps close from building a helper for a database that was never
        // opened.
        if (helperLazy.isInitialized()) helperLazy.value.close()
    }

    override fun setWriteAheadLoggingEnabled(enabled: Boolean) {
        if (helperLazy.isInitialized()) helperLazy.value.setWriteAheadLoggingEnabled(enabled)
        writeAheadLoggingEnabled = enabled
    }
}
