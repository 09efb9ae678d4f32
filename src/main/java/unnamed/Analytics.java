/*
 * Static pass-throughs to EventBus; logEvent and log are the same. instance and INSTANCE are two
 * separate objects, each with its own UrlMatcher and WebViewHelper.
 */
package unnamed;

public final class Analytics {
    public static final Analytics instance = new Analytics();
    public final UrlMatcher matcher = new UrlMatcher();

    public static final Analytics INSTANCE = new Analytics();
    public final WebViewHelper webViewHelper = new WebViewHelper();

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
