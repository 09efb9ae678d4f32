package unnamed;

/**
 * One row of StartMenuAppsSectionTable: an app pinned to the start menu's apps section.
 */
public class StartMenuAppsSectionEntity {
    public int id;
    public String userId = "";
    public String name;
    public String pkg;
    public String infoName;
    public boolean isLocked;
    public boolean isCurrentUser = true;
}
