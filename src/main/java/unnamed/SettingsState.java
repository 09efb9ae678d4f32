/*
 * Settings holder with a lock, an enabled flag and a map of entries.
 */
package unnamed;

import java.util.HashMap;

public final class SettingsState {
    public final LockHolder lock = new LockHolder(0);

    public boolean enabled = false;
    public final HashMap entries = new HashMap();
}
