package unnamed;

/** Told of each settings change (SettingsRefreshCallback). */
public interface Listener {
    void onChanged(ChangeEvent event);
}
