/*
 * Runnable that writes one string under the "appearance" preference key.
 */
package unnamed;

import android.content.Context;

/** Kind 1: stores the appearance mode ("dark", "light", "system") under "appearance". */
public final class PackageAddedTask implements Runnable {
    public final Context context;
    public final String value;
    public final byte kind;

    public PackageAddedTask(Context context, String value, byte kind) {
        this.context = context;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // Every kind reaches the default branch, so the value is written whatever kind was given.
        switch (this.kind) {
            default:
                PreferenceStore.getPreferences(context).edit().putString("appearance", value).apply();
        }
    }
}
