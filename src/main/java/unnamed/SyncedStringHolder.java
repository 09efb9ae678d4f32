/*
 * Pairs a session with a synced preference, and writes a new string only when it differs from the
 * cached one.
 */
package unnamed;

import java.util.Objects;

public final class SyncedStringHolder {
    public final Session2 session;
    public final SyncedPreference syncedPrefs;
    
    public SyncedStringHolder(Session2 session, PreferenceStore2 prefs) {
        this.session = session;
        this.syncedPrefs = new SyncedPreference(prefs);
    }
    
    public final void updateString(String value) {
        SyncedPreference prefs = syncedPrefs;
        // Holding the preference's lock makes the compare, write and cache update one step for
        // other holders of that lock.
        synchronized (prefs) {
            if (!Objects.equals((String) prefs.cachedValue, value)) {
                SyncedPreference.writeString((PreferenceStore2) prefs.store, value, (String) prefs.key);
                prefs.cachedValue = value;
            }
        }
    }
}
