/*
 * Exposes a SupportSQLiteDatabase and its write-ahead logging switch; close when done.
 */
package app.database;

import java.io.Closeable;

public interface DatabaseConnection extends Closeable {

    androidx.sqlite.db.SupportSQLiteDatabase getDatabase();

    void setWriteAheadLoggingEnabled(boolean enabled);
}
