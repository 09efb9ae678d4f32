package unnamed;

import android.content.Context;
import android.webkit.WebView;

/** The web view that shows a 3D wallpaper's model page. */
public class ModelWebView extends WebView {
    public ModelWebView(Context context) {
        super(context);
    }
}
