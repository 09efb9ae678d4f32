package unnamed;

import com.calroro.w10launcher.activity.MainActivity;

/**
 * MainActivity's result callbacks, by kind. Kind 0 follows the add of the Customise desktop
 * shortcut: once the add succeeds, "customise_icon_placed" is stored so the shortcut is not added
 * again. Kinds 1 and 2 (the page indicator and startup callbacks MainActivity keeps) are held
 * but never answered in the code.
 */
public final class MainActivityCallback implements BooleanCallback {
    public final byte kind;
    public final MainActivity activity;

    public MainActivityCallback(MainActivity activity, byte kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onResult(boolean success) {
        switch (this.kind) {
            case 0:
                if (success && this.activity.activity != null) {
                    PreferenceStore.get(this.activity.activity.getApplicationContext()).edit().putBoolean("customise_icon_placed", true).apply();
                }
                return;
            default:
                return;
        }
    }
}
