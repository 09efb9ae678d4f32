package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/**
 * Kind 0: keeps a glass dialog's widgets tinted while it is shown; when views were added or
 * removed since the last frame, the tree is tinted again.
 */
public final class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final View view;
    public final byte kind;
    public int seenViews = -1;

    public PreDrawListener(View view, byte kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public boolean onPreDraw() {
        int count = countViews(view);
        if (count != seenViews) {
            seenViews = count;
            new ThemeColors2(view).apply(view, true);
        }
        return true;
    }

    public static int countViews(View view) {
        int count = 1;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) count += countViews(group.getChildAt(i));
        }
        return count;
    }
}
