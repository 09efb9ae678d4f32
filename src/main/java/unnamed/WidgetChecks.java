package unnamed;

/**
 * Which desktop widgets may span the whole page width: the launcher's own search bar (built-in
 * widget 10006), which is also the one widget laid out as fill-parent.
 */
public final class WidgetChecks {
    private WidgetChecks() {
    }

    public static boolean supportsFullWidth(FolderItem item) {
        return !item.isAppWidget && item.widgetId == 10006;
    }
}
