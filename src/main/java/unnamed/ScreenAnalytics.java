package unnamed;

/**
 * The screen-name reporter of the app's lifecycle callbacks. Reporting starts once an instance
 * is set; the last reported name is kept.
 */
public final class ScreenAnalytics {
    public static volatile ScreenAnalytics instance;
    public static volatile String currentScreen;

    public static void setCurrentScreen(String name) {
        currentScreen = name;
    }
}
