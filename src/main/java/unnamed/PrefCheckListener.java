package unnamed;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

/**
 * A tool's option check box, kept in the tool's preferences under key. Kinds: 0 breathing,
 * 4 morse, 5 random, 6 text tools (which also makes a new password with the option).
 */
public final class PrefCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final byte kind;
    public final Object owner;
    public final String key;

    public PrefCheckListener(byte kind, Object owner, String key) {
        this.kind = kind;
        this.owner = owner;
        this.key = key;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        SharedPreferences prefs;
        switch (kind) {
            case 0:
                prefs = ((BreathingTool) owner).prefs;
                break;
            case 4:
                prefs = ((MorseTool) owner).prefs;
                break;
            case 5:
                prefs = ((RandomToolView) owner).prefs;
                break;
            default:
                prefs = ((TextToolPanel) owner).prefs;
                prefs.edit().putBoolean(key, checked).apply();
                ((TextToolPanel) owner).regeneratePassword();
                return;
        }
        prefs.edit().putBoolean(key, checked).apply();
    }
}
