package unnamed;

import android.view.View;
import android.view.ViewGroup;

/**
 * Keeps a glass quick-access tile square: once its column width is known, the height follows it.
 */
public final class TileLayoutListener implements View.OnLayoutChangeListener {

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom,
                                     int oldLeft, int oldTop, int oldRight, int oldBottom) {
        int width = right - left;
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (width > 0 && params != null && params.height != width) {
            params.height = width;
            view.setLayoutParams(params);
        }
    }
}
