package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.real.launcher.wp.ten.R;

import java.lang.ref.WeakReference;

/**
 * The search widget (id 10006). A tap swells its content and opens the search with a scale-up
 * animation; the widget is remembered in instance, and MainActivity collapses it on resume.
 */
public final class ShortcutWidgetView {
    public static WeakReference instance;

    public final Content content;
    public final FrameLayout rootView;
    public final FrameLayout view;

    public ShortcutWidgetView(Context context) {
        content = new Content(context);
        LayoutInflater.from(context).inflate(R.layout.search_widget, content, true);
        rootView = content;
        view = content;
    }

    public final void collapse(long duration) {
        content.swell = 0f;
        content.animate().scaleX(1f).scaleY(1f).setDuration(duration).start();
    }

    /** The widget's frame; swell is how far it is grown past its size (0 when at rest). */
    public static final class Content extends FrameLayout {
        public float swell;

        public Content(Context context) {
            super(context);
        }

        public float getSwell() {
            return swell;
        }
    }
}
