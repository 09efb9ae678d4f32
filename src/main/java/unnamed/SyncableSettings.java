/*
 * Settings base whose copyFrom, after the base copy, also copies two flags, two counts and a level
 * into this object viewed as SettingsState. From another SyncableSettings it copies only the
 * values whose has* method reports true; from any other SettingsSource it copies all five. The
 * level is set only when it differs.
 */
package unnamed;

public abstract class SyncableSettings extends BaseSettings implements SettingsSource {
    @Override
    public final void copyFrom(SettingsSink other) {
        super.copyFrom(other);
        // Sinks that are not a SettingsSource get only the base copy.
        if (other instanceof SettingsSource) {
            if (other instanceof SyncableSettings) {
                // This object must also be a SettingsState, or these casts throw
                // ClassCastException.
                SyncableSettings syncedSource = (SyncableSettings) other;
                if (syncedSource.hasFlagOne()) {
                    boolean flagOne = syncedSource.getFlagOne();
                    ((SettingsState) this).setFlagOne(flagOne);
                }
                if (syncedSource.hasCountOne()) {
                    int countOne = syncedSource.getCountOne();
                    ((SettingsState) this).setCountOne(countOne);
                }
                if (syncedSource.hasFlagTwo()) {
                    boolean flagTwo = syncedSource.getFlagTwo();
                    ((SettingsState) this).setFlagTwo(flagTwo);
                }
                if (syncedSource.hasCountTwo()) {
                    int countTwo = syncedSource.getCountTwo();
                    ((SettingsState) this).setCountTwo(countTwo);
                }
                // The level is set only when present and different, which skips a redundant
                // setLevel call.
                if (syncedSource.hasLevel() && ((SettingsState) this).getLevel() != syncedSource.getLevel()) {
                    int level = syncedSource.getLevel();
                    ((SettingsState) this).setLevel(level);
                    return;
                }
                return;
            }
            SettingsSource source = (SettingsSource) other;
            boolean flagOne = source.getFlagOne();
            SettingsState settings = (SettingsState) this;
            settings.setFlagOne(flagOne);
            settings.setCountOne(source.getCountOne());
            settings.setFlagTwo(source.getFlagTwo());
            settings.setCountTwo(source.getCountTwo());
            if (settings.getLevel() != source.getLevel()) {
                int level2 = source.getLevel();
                settings.setLevel(level2);
            }
        }
    }

    /**
     * Not final: each has* method defaults to true, so a subclass can exclude a field from copying
     * by returning false.
     */
    public boolean hasFlagOne() {
        return true;
    }

    public boolean hasCountOne() {
        return true;
    }

    public boolean hasFlagTwo() {
        return true;
    }

    public boolean hasCountTwo() {
        return true;
    }

    public boolean hasLevel() {
        return true;
    }
}
