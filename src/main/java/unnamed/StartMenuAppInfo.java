/*
 * Mutable record for one start-menu app entry, holding a user id, display name, package, info
 * name, numeric id and locked and current-user flags, read and written through plain accessors.
 */
package unnamed;

public class StartMenuAppInfo {

    private String infoName;
    private String name;
    private String pkg;
    /**
     * Defaults when never set: userId is empty, the app is not locked and it belongs to the
     * current user; name, pkg and infoName stay null and id is 0.
     */
    private String userId = "";
    private int id;
    private boolean isLocked = false;
    private boolean isCurrentUser = true;

    public int getId() {
        return id;
    }

    public String getInfoName() {
        return infoName;
    }

    public String getName() {
        return name;
    }

    public String getPkg() {
        return pkg;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isCurrentUser() {
        return isCurrentUser;
    }

    public boolean isLocked() {
        return isLocked;
    }

    public void setCurrentUser(boolean isCurrentUser) {
        this.isCurrentUser = isCurrentUser;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInfoName(String infoName) {
        this.infoName = infoName;
    }

    /**
     * @param isLocked is true if app is locked else false
     */
    public void setLocked(boolean isLocked) {
        this.isLocked = isLocked;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPkg(String pkg) {
        this.pkg = pkg;
    }

    /**
     * Sets every field except id in one call, so an id set earlier survives; the islocked argument
     * goes to isLocked.
     */
    public void setStartMenuAppPackageTable(String userId, String appName, String packageName, String infoName, boolean islocked, boolean isCurrentUser) {
        this.userId = userId;
        this.name = appName;
        this.pkg = packageName;
        this.infoName = infoName;
        this.isLocked = islocked;
        this.isCurrentUser = isCurrentUser;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

}
