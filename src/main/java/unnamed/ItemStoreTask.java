package unnamed;

import com.calroro.w10launcher.FileExplorerApp;

/**
 * Background writes for desktop widgets. Kind 5: deletes a widget's row from the page's widget rows
 * (removed from its menu, or its provider is gone).
 */
public final class ItemStoreTask implements Runnable {
    public final String folder;
    public final int widgetId;
    public final int page;
    public final byte kind;

    public ItemStoreTask(String folder, int widgetId, int page, byte kind) {
        this.folder = folder;
        this.widgetId = widgetId;
        this.page = page;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 5:
                try {
                    FileExplorerApp.getDatabase().viewItemDao().removeWidget(folder == null ? "Widgets" : folder, widgetId, page);
                } catch (Exception e) {
                    Logger.logError("HomeRepository", e);
                }
                return;
            default:
                return;
        }
    }
}
