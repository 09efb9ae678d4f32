package unnamed;

import android.view.View;

/**
 * The desktop long-press menu as the page shows it: the classic grid (LongPressMenu) or the
 * Aurora sheet (AuroraDesktopMenu).
 */
public interface Menu {
    View getView();

    void setTouchPosition(float x, float y);

    void populateGrid();

    void showAt(int x, int y);
}
