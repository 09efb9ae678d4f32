/*
 * Prints log entries to standard output as "[LEVEL] message"; the throwable variant also prints
 * its stack trace there.
 */
package unnamed;

import java.util.logging.Level;

public class ConsoleLogger implements Logger
{
    @Override
    public void log(Level level, String message, Throwable ex)
    {
        System.out.println("[" + level + "] " + message);
        ex.printStackTrace(System.out);
    }

    @Override
    public void log(Level level, String message)
    {
        System.out.println("[" + level + "] " + message);
    }
}
