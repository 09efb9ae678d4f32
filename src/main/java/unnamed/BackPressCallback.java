/*
 * Back handling for two screens, chosen by kind: kind 18 is the launcher's main activity, where
 * back closes any open panel and is otherwise ignored; every other kind hands back to the theme
 * detail screen.
 */
package unnamed;

import androidx.activity.OnBackPressedCallback;

import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.activity.ThemeDetailActivity;

public final class BackPressCallback extends OnBackPressedCallback {
    public final byte kind;
    public final Object host;

    public BackPressCallback(byte kind, Object host, boolean unused) {
        // Enabled from the start, so while registered it takes every back press.
        super(true);
        this.kind = kind;
        this.host = host;
    }

    @Override
    public void handleOnBackPressed() {
        switch (kind) {
            case 18:
                MainActivity activity = (MainActivity) host;
                if (activity.hasOpenPanel()) {
                    activity.hideOverlays();
                }
                return;
            default:
                ((ThemeDetailActivity) host).handleBackPressed();
        }
    }
}
