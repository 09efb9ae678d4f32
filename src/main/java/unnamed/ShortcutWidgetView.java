package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.calroro.w10launcher.home.HomeScreenView;
import com.real.launcher.wp.ten.R;

import java.lang.ref.WeakReference;

/**
 * The search widget (id 10006), a plain search bar. A tap opens the search (DispatchTask2 case 19,
 * which remembers the widget in instance); MainActivity collapses it on resume once it has swelled.
 */
public final class ShortcutWidgetView {
    public static WeakReference instance;

    public final Content content;
    public final FrameLayout rootView;
    public final FrameLayout view;

    public ShortcutWidgetView(Context context) {
        content = new Content(context);
        // The bar fills the block the widget takes on the page.
        content.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        LayoutInflater.from(context).inflate(R.layout.search_widget, content, true);
        // A tap opens the search; not the lift of the long press that put the widget's resize frame up.
        content.setOnClickListener(v -> {
            ViewParent page = v.getParent().getParent();
            if (!(page instanceof HomeScreenView && ((HomeScreenView) page).isResizing())) {
                new DispatchTask2(this, (AnimStarter) options -> LauncherUtils.openSearch((Activity) context), (byte) 19).run();
            }
        });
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
