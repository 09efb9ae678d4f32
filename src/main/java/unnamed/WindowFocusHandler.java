package unnamed;

import android.view.ViewTreeObserver;

/** Re-applies the styled panel's system-bar look whenever its window gets the focus back. */
public final class WindowFocusHandler implements ViewTreeObserver.OnWindowFocusChangeListener {
    public final TaskbarStyler styler;

    public WindowFocusHandler(TaskbarStyler styler) {
        this.styler = styler;
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        if (hasFocus) {
            styler.applyWindowStyle();
        }
    }
}
