package unnamed;

public final class ThreadUtils {
    /** Runs task on the main thread. */
    public static void post(Runnable task) {
        UiHelper.mainHandler.post(task);
    }
}
