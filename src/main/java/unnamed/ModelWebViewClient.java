package unnamed;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import desktop.CustomViews.ThreeDWallpaperView;

/**
 * Kind 0: when the model page (not the blank page) has loaded, the 3D wallpaper hides its progress bar, marks the
 * model loaded and applies the camera orbit.
 */
public final class ModelWebViewClient extends WebViewClient {
    public final ThreeDWallpaperView view;
    public final byte kind;

    public ModelWebViewClient(ThreeDWallpaperView view, byte kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        // The blank page loaded while switching models is not the model page.
        if ("about:blank".equals(url)) {
            return;
        }
        if (view.progressBar != null) {
            view.progressBar.setVisibility(View.GONE);
        }
        view.modelLoaded = true;
        view.applyCameraOrbit();
    }
}
