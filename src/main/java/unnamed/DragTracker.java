package unnamed;

/**
 * One taskbar (dock) entry: the app it launches and the profile it belongs to. A gap entry while
 * an icon is dragged over the taskbar carries the package "\0taskbar-gap".
 */
public final class DragTracker {
    public String userId;
    public String label;
    public String pkg;
    public String infoName;
    public boolean isLocked;
    public boolean isCurrentUser = true;
    public boolean enabled;

    public final void set(String userId, String label, String pkg, String infoName, boolean isLocked, boolean isCurrentUser) {
        this.userId = userId;
        this.label = label;
        this.pkg = pkg;
        this.infoName = infoName;
        this.isLocked = isLocked;
        this.isCurrentUser = isCurrentUser;
    }
}
