/*
 * A mutable bean for one pinned taskbar app, with a getter and setter for each column field.
 */
package unnamed;

/**
 * One row of TaskBarAppPackageTable: an app pinned to the taskbar.
 */
public class TaskBarItem {

    private int id;
    private String userId = "";
    private String name;
    private String pkg;
    private String infoName;
    /**
     * An item built here rather than read from the database starts unlocked and counted as the
     * current user's.
     */
    private boolean isLocked = false;
    private boolean isCurrentUser = true;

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

    public boolean isLocked() {
        return isLocked;
    }

    public void setLocked(boolean locked) {
        isLocked = locked;
    }

    public boolean isCurrentUser() {
        return isCurrentUser;
    }

    public void setCurrentUser(boolean currentUser) {
        isCurrentUser = currentUser;
    }
}
