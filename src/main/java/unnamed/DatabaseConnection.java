package unnamed;

import androidx.sqlite.SQLiteStatement;

/**
 * A database connection that is released by {@link #close()}.
 */
public interface DatabaseConnection extends AutoCloseable {

    /**
     * Whether the connection is still open.
     */
    boolean isOpen();

    /**
     * Prepares a statement bound to this connection.
     * @param statement a SQL statement
     * @return the prepared statement
     */
    SQLiteStatement prepareStatement(String statement);
}
