/*
 * Adapts an Android SQLiteProgram to the StatementBinder interface by passing each bind call and
 * close unchanged to the wrapped program.
 */
package app.database

import android.database.sqlite.SQLiteProgram
import app.database.StatementBinder

/**
 * Subclasses may add members but cannot alter any forwarding, since every override is final.
 */
open class FrameworkSqliteProgram(val program: SQLiteProgram) : StatementBinder {
    final override fun bindBlob(index: Int, value: ByteArray) = program.bindBlob(index, value)

    final override fun close() = program.close()

    final override fun bindString(index: Int, value: String) = program.bindString(index, value)

    final override fun bindNull(index: Int) = program.bindNull(index)

    final override fun bindDouble(index: Int, value: Double) = program.bindDouble(index, value)

    final override fun bindLong(index: Int, value: Long) = program.bindLong(index, value)
}
