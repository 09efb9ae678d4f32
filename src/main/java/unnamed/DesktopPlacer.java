package unnamed;

import com.calroro.w10launcher.home.HomeScreenView;

/**
 * Where ShortcutPlacer puts an item on a desktop page: a point of the page (page pixels) and how
 * the cell is picked from it. Mode 0: the free cell nearest the point; any other mode: the free
 * cell under the point, else the first free one.
 */
public final class DesktopPlacer {
    public final HomeScreenView homeView;
    public final float x;
    public final float y;
    public final byte mode;

    public DesktopPlacer(HomeScreenView homeView, float x, float y, byte mode) {
        this.homeView = homeView;
        this.x = x;
        this.y = y;
        this.mode = mode;
    }
}
