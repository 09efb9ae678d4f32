package unnamed;

import android.view.View;

/**
 * Taskbar padding for the Aurora style: with aurora on, the view gets 8dp of padding at its side
 * (start for side -1, end for side 0 and up); off, the padding is removed.
 */
public abstract class PaddingHelper {
    public static void applyAuroraInsets(View view, int side, boolean aurora, float density) {
        if (view == null) {
            return;
        }
        int inset = aurora ? Math.round(8 * density) : 0;
        if (side < 0) {
            view.setPaddingRelative(inset, view.getPaddingTop(), view.getPaddingEnd(), view.getPaddingBottom());
        } else {
            view.setPaddingRelative(view.getPaddingStart(), view.getPaddingTop(), inset, view.getPaddingBottom());
        }
    }
}
