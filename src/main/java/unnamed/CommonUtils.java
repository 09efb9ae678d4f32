package unnamed;

public final class CommonUtils {
    /** value + extra dp in pixels, rounded. */
    public static int scaleByDensity(float value, float extra, float density) {
        return Math.round((value + extra) * density);
    }

    public static void logError(Throwable e, StringBuilder message, String tag) {
        ErrorLogger.logError(e, message, tag);
    }

    public static void logException(Throwable e, String message, String tag) {
        ErrorLogger.logError(e, new StringBuilder(message), tag);
    }

    /** Adds value to list; returns index + step, the next index to read. */
    public static int addAndNext(int value, int index, int step, java.util.List list) {
        list.add(value);
        return index + step;
    }

    /** The element n places from the end: 1 is the last one. */
    public static Object elementFromEnd(int n, java.util.List list) {
        return list.get(list.size() - n);
    }
}
