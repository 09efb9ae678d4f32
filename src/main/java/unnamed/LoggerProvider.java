/*
 * Returns the app holder's logger when it is available, otherwise a new ConsoleLogger.
 */
package unnamed;

public class LoggerProvider {
    public static Logger get() {
        if (AppLogHolder.areAvailable())
            return AppLogHolder.get().logger;
        else
            return new ConsoleLogger();
    }
}
