/*
 * Checks the SQLite glue against real framework databases under Robolectric.
 * FrameworkSqliteProgram forwards typed bindings to a compiled statement. LazyOpenHelper defers
 * opening until database is first read, and keeps a logging flag set before that. Rows written
 * through one helper must be readable through a new one on the same file.
 */
package app.database

import android.database.sqlite.SQLiteDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StatementBindingTest {
    private val context = ApplicationProvider.getApplicationContext<android.content.Context>()
    /**
     * Version 1 callback that creates the same five-column table on first open. Upgrades do
     * nothing.
     */
    private val callback = object : SupportSQLiteOpenHelper.Callback(1) {
        override fun onCreate(db: SupportSQLiteDatabase) = db.execSQL("CREATE TABLE t (s TEXT, l INTEGER, d REAL, b BLOB, n TEXT)")
        override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit
    }

    @Test
    fun bindingsReachTheStatementByOneBasedIndex() {
        // A null path gives an in-memory database that lasts only for this test.
        val db = SQLiteDatabase.create(null)
        db.execSQL("CREATE TABLE t (s TEXT, l INTEGER, d REAL, b BLOB, n TEXT)")
        // Binding indexes start at 1, one for each placeholder in order.
        FrameworkSqliteProgram(db.compileStatement("INSERT INTO t VALUES (?, ?, ?, ?, ?)")).run {
            bindString(1, "x"); bindLong(2, 42); bindDouble(3, 1.5); bindBlob(4, byteArrayOf(1, 2)); bindNull(5)
            (program as android.database.sqlite.SQLiteStatement).executeInsert()
            close()
        }
        // hex turns the two-byte blob into "0102", and "n IS NULL" yields 1. getString reads each
        // column as text.
        db.rawQuery("SELECT s, l, d, hex(b), n IS NULL FROM t", null).use {
            assertTrue(it.moveToFirst())
            assertEquals(listOf("x", "42", "1.5", "0102", "1"), (0..4).map(it::getString))
        }
    }

    @Test
    fun theHelperOpensOnFirstUseAndKeepsTheLoggingFlag() {
        val helper = LazyOpenHelper(context, "lazy.db", callback, false, false)
        // Write-ahead logging is requested and the helper closed before any database exists.
        helper.setWriteAheadLoggingEnabled(true)
        helper.close()
        // close on an unopened helper does not create the underlying helper.
        assertFalse(helper.helperLazy.isInitialized())
        // The first read of database opens the file, runs onCreate and applies the stored logging
        // flag.
        helper.database.execSQL("INSERT INTO t (s) VALUES (?)", arrayOf("kept"))
        assertTrue(helper.database.isWriteAheadLoggingEnabled)
        helper.close()
        // A new helper on the same file finds the row written before, so the count is 1.
        assertEquals(1L, LazyOpenHelper(context, "lazy.db", callback, false, false).database.compileStatement("SELECT count(*) FROM t").simpleQueryForLong())
    }
}
