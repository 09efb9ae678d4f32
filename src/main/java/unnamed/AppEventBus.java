package unnamed;

public final class AppEventBus {
    public static void post(Runnable event) {
        EventBus.post(event);
    }
}
