package unnamed;

import android.app.Activity;
import android.graphics.Rect;

import com.calroro.w10launcher.FileExplorerApp;

import desktop.Entity.ViewItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Loads one desktop page (HomeScreenView.runWhenGridReady): TaskRunnable 12 reads the page's rows
 * of the view-item table in the background and hands them to setItems on the UI thread. The rows
 * become FolderItems, widgets whose provider is gone are dropped, the widgets take their grid
 * blocks, every icon is put back on the cell of its stored pixel position or the nearest free one,
 * empty cells take the rest (what moved is stored again), and the list goes to the page's
 * PlacementCallback. Before the read, fillEmptyCells pads the page with "AppEmpty" rows up to the
 * grid size, as the older desktop page does, so an add finds free cells.
 */
public class TabStrip {
    public final Activity activity;
    public final GridSpec grid;
    public final int page;
    public final PlacementCallback callback;

    public TabStrip(Activity activity, GridSpec grid, int page, PlacementCallback callback) {
        this.activity = activity;
        this.grid = grid;
        this.page = page;
        this.callback = callback;
    }

    /**
     * Off the UI thread: stores "AppEmpty" rows until the page holds one row a grid cell, and no
     * more: the grid is read once (the UI thread may resize it meanwhile), and empty rows past it,
     * padded while the page was laid out taller (before the taskbar took its height), go again.
     */
    public void fillEmptyCells() {
        ViewItemDAO dao = FileExplorerApp.getDatabase().viewItemDao();
        // The same lock as the slot fills (BitmapUtils), so no add takes a slot half made.
        synchronized (dao) {
            int cells = grid.cellCount();
            List<ViewItemEntity> rows = dao.getAllPageDataAsc("Desktop", page);
            for (int i = rows.size() - 1, extra = rows.size() - cells; i >= 0 && extra > 0; i--) {
                if ("AppEmpty".equals(rows.get(i).type)) {
                    dao.delete(rows.get(i));
                    extra--;
                }
            }
            for (int i = rows.size(); i < cells; i++) {
                ViewItemEntity row = new ViewItemEntity();
                row.type = "AppEmpty";
                row.parentFolder = "Desktop";
                row.label = "";
                row.pkg = "";
                row.pageNo = page;
                row.xP = row.yP = row.xL = row.yL = -1;
                row.spanX = row.spanY = 1;
                dao.insert(row);
            }
        }
    }

    public void setItems(ArrayList<ViewItem> rows) {
        ArrayList<FolderItem> items = new ArrayList<>(rows.size());
        for (int i = 0; i < rows.size(); i++) {
            FolderItem item = FolderItem.fromItem(rows.get(i));
            item.page = page;
            // the bounds as stored, to tell a widget the grid moves or sizes
            item.savedBounds = item.currentBounds();
            if (item.isFloating()) {
                // an empty cell's stored place gives way: icons (those a widget pushes too) take cells first
                item.refX = item.refY = -1;
            }
            items.add(item);
        }
        HomeRepository.dropMissingWidgets(activity, items);
        if (grid.columns > 0 && grid.rows > 0) {
            float density = activity.getResources().getDisplayMetrics().density;
            // widgets take the grid blocks they show on first, so the icons are placed (and stored) clear of them
            ImageLayoutUtils.placeAll(items, grid, density);
            for (int i = 0; i < items.size(); i++) {
                if (!Arrays.equals(items.get(i).savedBounds, items.get(i).currentBounds())) {
                    HomeRepository.reportItemUpdate(callback.homeView, items.get(i));
                }
            }
            boolean[][] blocked = HomeRepository.buildOccupancy(items, grid, density);
            PlacementResult result = HomeRepository.packItems(items, grid, blocked);
            // widgets left outside the page move in, clear of the placed icons
            ArrayList<Rect> iconRects = new ArrayList<>();
            for (int i = 0; i < items.size(); i++) {
                FolderItem item = items.get(i);
                if (!PrefsUtil.isWidgetType(item.type) && !item.isFloating() && item.cell.isValid()) {
                    Rect rect = new Rect();
                    grid.toRect(item.cell, rect);
                    iconRects.add(rect);
                }
            }
            int width = grid.paddingX * 2 + grid.columns * (grid.cellWidth + grid.gap) - grid.gap;
            int height = grid.paddingY * 2 + grid.rows * (grid.cellHeight + grid.gap) - grid.gap;
            HomeRepository.placeFreeWidgets(items, iconRects, width, height, density);
            HomeRepository.saveItemPositions(activity, result.placed, grid, page);
        }
        callback.onItemsLoaded(items);
    }
}
