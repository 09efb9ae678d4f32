package unnamed;

import android.content.SharedPreferences;

/**
 * MainActivity's listener on the default preferences (registered by its start-up task, removed in
 * onDestroy). No key's change is acted on here: the screens that change a setting apply it
 * themselves.
 */
public final class ThemeHolder implements SharedPreferences.OnSharedPreferenceChangeListener {
    @Override
    public final void onSharedPreferenceChanged(SharedPreferences preferences, String key) {
    }
}
