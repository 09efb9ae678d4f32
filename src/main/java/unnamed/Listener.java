package unnamed;

/** Told of each settings change (SettingsRefreshCallback). */
public interface Listener {
    void onChanged(ChangeEvent event);

    /** An event hub's notice; listeners that only follow settings changes ignore it. */
    default void notify(Event event, boolean sticky) {
    }
}
