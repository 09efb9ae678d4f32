/*
 * Mutable record describing one launcher entry, such as an app or other item, with public fields
 * read and written directly. Each of the four constructors fills a different subset of fields.
 * Fields a constructor skips keep Java defaults (null, false or 0), except userId, which starts
 * non-null.
 */
package unnamed;

public class AppItem {

    public String pkg;
    public String icon;
    public String time;
    public boolean isCurrentUser;
    /**
     * Initialised here so the two constructors that take no userId still leave it non-null.
     */
    public String userId = "";
    public boolean isLocked;
    public boolean isHidden;
    public boolean isApp;
    public String name;
    public int imageid;
    public String infoName;

    public AppItem(String userId, String name, boolean isApp, String pkg, String infoName, boolean isHidden,
                   boolean isLocked, boolean isCurrentUser) {
        this.userId = userId;
        this.name = name;
        this.isApp = isApp;
        this.pkg = pkg;
        this.infoName = infoName;
        this.isHidden = isHidden;
        this.isLocked = isLocked;
        this.isCurrentUser = isCurrentUser;
    }


    /**
     * Fills only name, imageid and pkg, so isApp, isHidden and the other flags stay false.
     */
    public AppItem(String name, int imageid, String pkg) {
        this.name = name;
        this.imageid = imageid;
        this.pkg = pkg;
    }

    public AppItem(String name, boolean isApp, int imageid, String pkg, boolean isHidden) {
        this.name = name;
        this.isApp = isApp;
        this.imageid = imageid;
        this.pkg = pkg;
        this.isHidden = isHidden;
    }

    /**
     * The only constructor that sets icon and time; isHidden and isLocked stay false.
     */
    public AppItem(String userId, String name, boolean isApp, String pkg, String icon, String time, boolean isCurrentUser) {
        this.userId = userId;
        this.name = name;
        this.isApp = isApp;
        this.pkg = pkg;
        this.icon = icon;
        this.time = time;
        this.isCurrentUser = isCurrentUser;
    }
}
