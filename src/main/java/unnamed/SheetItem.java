package unnamed;

/**
 * One row of the explorer's pop-up menus and bottom sheets (MenuHelper builds the rows): icon,
 * label and the action run on a tap.
 */
public final class SheetItem {
    public final int icon;
    public final String label;
    public final Runnable action;
    public boolean enabled = true;
    public boolean checked;
    public boolean separatorAbove;
    public boolean destructive;

    public SheetItem(int icon, String label, Runnable action) {
        this.icon = icon;
        this.label = label;
        this.action = action;
    }
}
