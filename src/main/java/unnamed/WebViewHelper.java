/*
 * Thin static wrappers that forward WebView settings and render-process calls straight to the
 * framework classes. The two client setters take an androidx callback and wrap it in a framework
 * adapter before installing it, one with an executor for the callbacks and one without. A null
 * callback is passed through as null, which clears the client.
 */
package unnamed;

import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewRenderProcess;
import android.webkit.WebViewRenderProcessClient;

import androidx.webkit.internal.WebViewRenderProcessClientFrameworkAdapter;

import java.util.concurrent.Executor;

public class WebViewHelper {

    /** Loads the web view provider ahead of the first ad, so that ad's web view starts faster. */
    public void warmUp(android.content.Context context, android.os.Bundle params) {
        // The returned user-agent string is discarded; the call is made only for its loading side
        // effect.
        WebSettings.getDefaultUserAgent(context);
    }
    @Deprecated
    public static int getForceDark(WebSettings webSettings) {
        return webSettings.getForceDark();
    }

    public static WebViewRenderProcess getWebViewRenderProcess(WebView webView) {
        return webView.getWebViewRenderProcess();
    }

    public static WebViewRenderProcessClient getWebViewRenderProcessClient(WebView webView) {
        return webView.getWebViewRenderProcessClient();
    }

    @Deprecated
    public static void setForceDark(WebSettings webSettings, int i) {
        webSettings.setForceDark(i);
    }

    public static void setWebViewRenderProcessClient(
            WebView webView,
            Executor executor,
            androidx.webkit.WebViewRenderProcessClient renderProcessClientCallback) {
        WebViewRenderProcessClient webViewRenderProcessClient;
        // Null is passed on as is rather than wrapped, so the framework receives null and removes
        // any client.
        if (renderProcessClientCallback == null) {
            webViewRenderProcessClient = null;
        } else {
            webViewRenderProcessClient =
                    new WebViewRenderProcessClientFrameworkAdapter(renderProcessClientCallback);
        }
        // Client callbacks are delivered on the supplied executor.
        webView.setWebViewRenderProcessClient(executor, webViewRenderProcessClient);
    }

    public static boolean terminate(WebViewRenderProcess webViewRenderProcess) {
        // Returns the framework's result, true when the render process was terminated.
        return webViewRenderProcess.terminate();
    }

    public static void setWebViewRenderProcessClient(
            WebView webView, androidx.webkit.WebViewRenderProcessClient renderProcessClientCallback) {
        WebViewRenderProcessClient webViewRenderProcessClient;
        if (renderProcessClientCallback == null) {
            webViewRenderProcessClient = null;
        } else {
            webViewRenderProcessClient =
                    new WebViewRenderProcessClientFrameworkAdapter(renderProcessClientCallback);
        }
        webView.setWebViewRenderProcessClient(webViewRenderProcessClient);
    }

    /**
     * Package-private, so code outside the package uses the static methods; warmUp is the one
     * member that needs an instance.
     */
    WebViewHelper() {
    }
}
