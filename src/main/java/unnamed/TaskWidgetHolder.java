package unnamed;

/**
 * Holds the home page's task (notes) widget view while DesktopUtils builds it (widget id 100012).
 */
public final class TaskWidgetHolder {
    public Object content;
}
