package unnamed;

/**
 * One row of StartMenuPlaySectionTable: an app pinned to the start menu's play section.
 */
public class AppInfo {
    public int id;
    public String userId = "";
    public String name;
    public String pkg;
    public String infoName;
    public boolean isLocked;
    public boolean isCurrentUser = true;
}
