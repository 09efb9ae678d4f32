/*
 * Runnable bound to a DateRefresher and a one-byte action code, so it can be posted to run either
 * a plain refresh or a preference reset followed by a refresh.
 */
package unnamed;

import android.content.SharedPreferences;

/**
 * Action 0 refreshes the owner; any other action clears the preferences,
 * keeping currency, prices and nisab, and then refreshes.
 */
public final class SettingsTask implements Runnable {
    public final byte action;
    public final DateRefresher owner;

    public SettingsTask(DateRefresher owner, byte action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public void run() {
        byte a = action;
        DateRefresher o = owner;
        switch (a) {
            case 0:
                o.refresh();
                return;
            default:
                // The owner's prefs must be a SharedPreferences, or the cast throws
                // ClassCastException.
                SharedPreferences prefs = (SharedPreferences) o.prefs;
                // Currency defaults to null so it is written back only if it was set, while the
                // prices and nisab are always written back, with their defaults when absent.
                String currency = prefs.getString("currency", null);
                String gold = prefs.getString("gold_price", "");
                String silver = prefs.getString("silver_price", "");
                String nisab = prefs.getString("nisab", "gold");
                // Clear and the puts share one editor, so they take effect together; apply updates
                // memory at once and writes to disk in the background.
                SharedPreferences.Editor e = prefs.edit().clear()
                        .putString("gold_price", gold)
                        .putString("silver_price", silver)
                        .putString("nisab", nisab);
                if (currency != null) {
                    e.putString("currency", currency);
                }
                e.apply();
                // The refresh runs after apply, so it reads the retained values from memory.
                o.refresh();
                return;
        }
    }
}
