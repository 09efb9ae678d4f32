package unnamed;

import desktop.Entity.ViewItem;

/**
 * Holds the home page's task (notes) widget view while DesktopUtils builds it (widget id 100012),
 * or the settings screen for PoolCallback 15. As ServerStartTask 18's callback (content: that
 * task) it puts each built app item on the home page.
 */
public final class TaskWidgetHolder implements AppDetailCallback {
    public Object content;

    public TaskWidgetHolder() {
    }

    public TaskWidgetHolder(Object content) {
        this.content = content;
    }

    @Override
    public void onResult(ViewItem item) {
        ((ListHolder) ((ServerStartTask) content).payload).activity.addHomeItem(item, null);
    }
}
