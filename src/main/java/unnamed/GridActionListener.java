package unnamed;

import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.panel.PanelGridView;

/**
 * Hears the edit actions PanelGridView has applied to a quick-panel grid (0 remove, 1 resize,
 * 2 turn, 3 move earlier, 4 move later): a removed tile is offered again by the add button, and
 * the layout is saved after every change.
 */
public final class GridActionListener {
    public final MainActivity activity;

    public GridActionListener(MainActivity activity) {
        this.activity = activity;
    }

    public void onGridChanged(PanelGridView grid, TileItem item, int action) {
        if (action == 0) {
            activity.hiddenApps.add(item.key);
            activity.updatePanelEditBar();
        }
        activity.saveTiles();
    }
}
