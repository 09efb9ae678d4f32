/*
 * Holds one recent-app entry: name, package, activity info name, user id, app and lock flags, and
 * position, with a getter and setter for each and a setter that fills all of them but id at once.
 * Fields not set keep their defaults, except the two the constructor assigns.
 */
package unnamed;

public class RecentAppPackage {

    private int id;

    private String userId;

    private String name;

    private String pkg;

    private String infoName;

    private boolean isApp;

    private int position;

    private boolean isLocked;

    private boolean isCurrentUser;

    /**
     * userId starts non-null and isCurrentUser starts true; the other fields keep Java defaults
     * (null strings, 0, false).
     */
    public RecentAppPackage() {
        super();
        this.userId = "";
        this.isCurrentUser = true;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPkg() {
        return pkg;
    }

    public void setPkg(String pkg) {
        this.pkg = pkg;
    }

    public String getInfoName() {
        return infoName;
    }

    public void setInfoName(String infoName) {
        this.infoName = infoName;
    }

    public boolean isApp() {
        return isApp;
    }

    public void setApp(boolean app) {
        isApp = app;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean isLocked() {
        return isLocked;
    }

    public boolean isCurrentUser() {
        return isCurrentUser;
    }

    public void setLocked(boolean locked) {
        isLocked = locked;
    }

    public void setCurrentUser(boolean currentUser) {
        isCurrentUser = currentUser;
    }

    /**
     * Sets every field except id, which keeps its current value, 0 on a new object.
     */
    public void setRecentAppPackageTable(String userId, String name, String pkg, String infoName, boolean isApp, int position, boolean isLocked, boolean isCurrentUser) {
        this.userId = userId;
        this.name = name;
        this.pkg = pkg;
        this.infoName = infoName;
        this.isApp = isApp;
        this.position = position;
        this.isLocked = isLocked;
        this.isCurrentUser = isCurrentUser;
    }
}
