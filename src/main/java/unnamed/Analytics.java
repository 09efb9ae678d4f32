package unnamed;

public final class Analytics {
    public static void logEvent(String name) {
        EventBus.logEvent(name);
    }

    public static void log(String name) {
        EventBus.logEvent(name);
    }

    public static void dispatch(Runnable request) {
        EventBus.post(request);
    }
}
