package unnamed;

/** Opens the folder or file manager target that waited for the app list (LauncherSetupCallback). */
public interface AppListListener {
    void launchPendingAttributes();
}
