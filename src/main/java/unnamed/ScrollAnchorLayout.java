/*
 * A frame that hosts a content view and keeps it pinned to the top of the window while the frame
 * scrolls or is laid out again. create sizes the frame from the first entry in the load options
 * and adds the content. It then passes the frame to two observer helpers and overlays optional
 * header and footer labels read from JSON. Each callback reads the frame's position in the window
 * and shifts the content up by the same amount.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.lang.ref.WeakReference;
import java.util.List;

import org.json.JSONObject;

public final class ScrollAnchorLayout extends FrameLayout implements ViewTreeObserver.OnScrollChangedListener, ViewTreeObserver.OnGlobalLayoutListener {
    public final Context context;
    /**
     * The content view that the callbacks move; only create sets it, so a frame built through the
     * constructor alone has none.
     */
    public View anchorView;

    public ScrollAnchorLayout(Context context) {
        super(context);
        this.context = context;
    }

    public static ScrollAnchorLayout create(Context context, View contentView, LoadOptions loadOptions) {
        ScrollAnchorLayout layout = new ScrollAnchorLayout(context);
        List sizes = loadOptions.sizes;
        Context layoutContext = layout.context;
        // Sizes are in dp and are converted with the screen density: 320 by 50 at density 2.0
        // becomes 640 by 100 pixels. With no sizes or no display metrics, the frame keeps its
        // default layout params.
        if (!sizes.isEmpty()) {
            Resources resources = layoutContext.getResources();
            if (resources != null) {
                DisplayMetrics displayMetrics = resources.getDisplayMetrics();
                if (displayMetrics != null) {
                    ViewSize size = (ViewSize) sizes.get(0);
                    float density = displayMetrics.density;
                    layout.setLayoutParams(new FrameLayout.LayoutParams((int) (size.width * density), (int) (size.height * density)));
                }
            }
        }

        layout.anchorView = contentView;
        layout.addView(contentView);
        ViewMonitor viewMonitor = Services.current.viewMonitor;
        // Each helper receives the frame twice and is attached only if the frame's
        // ViewTreeObserver exists and is still alive; otherwise that helper is never attached.
        ObserverBinding binding = new ObserverBinding(layout, layout);
        View boundView = (View) ((WeakReference) binding.viewRef).get();
        ViewTreeObserver observer = null;
        if (boundView != null) {
            ViewTreeObserver candidate = boundView.getViewTreeObserver();
            if (candidate != null && candidate.isAlive()) {
                observer = candidate;
            }
        }

        if (observer != null) {
            binding.attach(observer);
        }

        ObserverRegistration registration = new ObserverRegistration(layout, layout);
        View registeredView = (View) ((WeakReference) registration.viewRef).get();
        ViewTreeObserver registeredObserver = null;
        if (registeredView != null) {
            ViewTreeObserver candidate = registeredView.getViewTreeObserver();
            if (candidate != null && candidate.isAlive()) {
                registeredObserver = candidate;
            }
        }

        if (registeredObserver != null) {
            registration.attach(registeredObserver);
        }

        JSONObject layoutConfig = loadOptions.layoutConfig;
        // The labels go in their own RelativeLayout, which is added last so it draws above the
        // content.
        RelativeLayout labels = new RelativeLayout(layoutContext);
        JSONObject header = layoutConfig.optJSONObject("header");
        if (header != null) {
            // 10 is ALIGN_PARENT_TOP and 12 is ALIGN_PARENT_BOTTOM in RelativeLayout.
            layout.addLabel(header, labels, 10);
        }

        JSONObject footer = layoutConfig.optJSONObject("footer");
        if (footer != null) {
            layout.addLabel(footer, labels, 12);
        }

        layout.addView(labels);
        return layout;
    }

    /**
     * White, centered text on black that fills the width. text_size defaults to 11, padding to 0
     * and height to 15, and padding and height are converted from dp. Fractional JSON values are
     * cut to whole dp before conversion.
     */
    public final void addLabel(JSONObject header, RelativeLayout relativeLayout, int rule) {
        TextView textView = new TextView(this.context);
        textView.setTextColor(-1);
        textView.setBackgroundColor(-16777216);
        textView.setGravity(17);
        textView.setText(header.optString("text", ""));
        textView.setTextSize((float) header.optDouble("text_size", 11.0));
        int paddingPx = ClientRegistry.current.displayUtils.dpToPx(this.context, (int) header.optDouble("padding", 0.0));
        textView.setPadding(0, paddingPx, 0, paddingPx);
        int heightPx = ClientRegistry.current.displayUtils.dpToPx(this.context, (int) header.optDouble("height", 15.0));
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, heightPx);
        params.addRule(rule);
        relativeLayout.addView(textView, params);
    }

    @Override
    public final void onGlobalLayout() {
        // If the frame sits 300 pixels down the window, the content moves to -300 so it stays at
        // the window's top; scroll changes below do the same.
        int[] location = new int[]{0, 0};
        this.getLocationInWindow(location);
        this.anchorView.setY((float) (-location[1]));
    }

    @Override
    public final void onScrollChanged() {
        int[] location = new int[]{0, 0};
        this.getLocationInWindow(location);
        this.anchorView.setY((float) (-location[1]));
    }
}
