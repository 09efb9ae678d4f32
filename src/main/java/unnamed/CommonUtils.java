package unnamed;

public final class CommonUtils {
    /** value + extra dp in pixels, rounded. */
    public static int scaleByDensity(float value, float extra, float density) {
        return Math.round((value + extra) * density);
    }

    public static void logError(Throwable e, StringBuilder message, String tag) {
        ErrorLogger.logError(e, message, tag);
    }
}
