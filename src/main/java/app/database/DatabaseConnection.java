package app.database;

import java.io.Closeable;

/**
 * Closeable, so the holder must call close() once it is done with the connection.
 */
public interface DatabaseConnection extends Closeable {

    C1.b_2 getDatabase();

    void setWriteAheadLoggingEnabled(boolean enabled);
}
