package unnamed;

/**
 * Holds the home page's task (notes) widget view while DesktopUtils builds it (widget id 100012),
 * or the settings screen for PoolCallback 15.
 */
public final class TaskWidgetHolder {
    public Object content;

    public TaskWidgetHolder() {
    }

    public TaskWidgetHolder(Object content) {
        this.content = content;
    }
}
