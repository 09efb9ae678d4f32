package unnamed;

import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewRenderProcess;
import android.webkit.WebViewRenderProcessClient;

import java.util.concurrent.Executor;

/**
 * Static wrappers that forward each call to the platform WebView, WebSettings or render process.
 */
public class WebViewHelper {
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

    /**
     * A null callback passes a null client, which clears any client set earlier. Otherwise the
     * callback is wrapped in an adapter, and its events run on the given executor.
     */
    public static void setWebViewRenderProcessClient(
            WebView webView,
            Executor executor,
            RenderProcessClientCallback renderProcessClientCallback) {
        WebViewRenderProcessClient webViewRenderProcessClient;
        if (renderProcessClientCallback == null) {
            webViewRenderProcessClient = null;
        } else {
            webViewRenderProcessClient =
                    new RenderProcessClientAdapter(renderProcessClientCallback);
        }
        webView.setWebViewRenderProcessClient(executor, webViewRenderProcessClient);
    }

    public static boolean terminate(WebViewRenderProcess webViewRenderProcess) {
        return webViewRenderProcess.terminate();
    }

    /**
     * Same null handling as the executor overload, but the platform chooses the thread that runs
     * the callbacks.
     */
    public static void setWebViewRenderProcessClient(
            WebView webView, RenderProcessClientCallback renderProcessClientCallback) {
        WebViewRenderProcessClient webViewRenderProcessClient;
        if (renderProcessClientCallback == null) {
            webViewRenderProcessClient = null;
        } else {
            webViewRenderProcessClient =
                    new RenderProcessClientAdapter(renderProcessClientCallback);
        }
        webView.setWebViewRenderProcessClient(webViewRenderProcessClient);
    }

    private WebViewHelper() {
    }
}
