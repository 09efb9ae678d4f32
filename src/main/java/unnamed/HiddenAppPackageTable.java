/*
 * Holds one hidden-app row: an id, a name, the app's package and whether the row belongs to the
 * current user, each read and set through plain accessors.
 */
package unnamed;

/**
 * One row of HiddenAppPackageTable: an app the user hid from the app list.
 */
public class HiddenAppPackageTable {

    private int id;

    private String name;

    private String pkg;

    /**
     * Defaults to true for a row built without calling setCurrentUser.
     */
    private boolean isCurrentUser = true;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public boolean isCurrentUser() {
        return isCurrentUser;
    }

    public void setCurrentUser(boolean currentUser) {
        isCurrentUser = currentUser;
    }
}
