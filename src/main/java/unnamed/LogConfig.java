/*
 * Holds a java.util.logging Level, a set of handlers and a formatter in final fields that only the
 * constructor assigns.
 */
package unnamed;

import java.util.Set;
import java.util.logging.Level;

public final class LogConfig {
    public final Set handlers;
    public final LogFormatter formatter;
    public final Level level;

    public LogConfig(Level level, Set handlersSet, LogFormatter formatter) {
        this.level = level;
        this.handlers = handlersSet;
        this.formatter = formatter;
    }
}
