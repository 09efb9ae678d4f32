package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;

/**
 * Below API 30 a view that consumes window insets stops them from reaching its siblings. Set as the
 * root's insets listener, this hands the insets to every child as API 30 does.
 */
public final class InsetsDispatcher implements View.OnApplyWindowInsetsListener {
    @Override
    public WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
        WindowInsets result = view.onApplyWindowInsets(insets);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                group.getChildAt(i).dispatchApplyWindowInsets(insets);
            }
        }
        return result;
    }
}
