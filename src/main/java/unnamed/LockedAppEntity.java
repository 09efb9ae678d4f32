/*
 * A plain row holder that LockedAppDao maps to and from the table columns id, Name, Package and
 * isCurrentUser.
 */
package unnamed;

/**
 * One row of LockedAppPackageTable: an app the user locked behind the PIN.
 */
public class LockedAppEntity {

    private int id;

    private String name;

    private String pkg;

    /**
     * Defaults to true, so an entity whose flag is never set is stored as belonging to the current
     * user.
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
