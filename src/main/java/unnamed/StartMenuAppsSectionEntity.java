package unnamed;

/**
 * One row of StartMenuAppsSectionTable: an app pinned to the start menu's apps section (the
 * columns of the play section's rows).
 */
public class StartMenuAppsSectionEntity extends AppInfo {
}
