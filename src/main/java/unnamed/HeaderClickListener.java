package unnamed;

import android.content.SharedPreferences;
import android.view.View;

/**
 * The style customizer's header buttons. Kind 0: dims the wallpaper behind the home screen (pref
 * "dim"). Kind 1: small or large home icons (pref "large"), then the home screens reload.
 */
public final class HeaderClickListener implements View.OnClickListener {
    public final StyleCustomizer customizer;
    public final byte kind;

    public HeaderClickListener(StyleCustomizer customizer, byte kind) {
        this.customizer = customizer;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        SharedPreferences prefs = ThemeManager.getPreferences(customizer.activity);
        switch (kind) {
            case 0:
                prefs.edit().putBoolean("dim", !prefs.getBoolean("dim", false)).apply();
                StyleCustomizer.updateDim(customizer.activity, true);
                customizer.updateState(true);
                return;
            default:
                prefs.edit().putBoolean("large", !prefs.getBoolean("large", false)).apply();
                customizer.updateState(true);
                StyleCustomizer.refreshHome(customizer.activity, null);
                return;
        }
    }
}
