/*
 * Reads the applied icon pack and theme from the theme_prefs preferences and looks for the pack's
 * zip in the external theme_packs folder. It then sets the apply button through runOnUiThread, so
 * it may run on a worker thread.
 */
package unnamed;

import android.content.Context;

import com.calroro.w10launcher.activity.ThemeDetailActivity;
import com.real.launcher.wp.ten.R;

import java.io.File;

/**
 * Kind 1: whether the theme's icon pack is the applied one or already downloaded; the apply button
 * then reads "Applied", "Apply" or "Download".
 */
public final class AppliedStateCheck implements Runnable {
    public final ThemeDetailActivity activity;
    public final String iconPackId;
    public final byte kind;

    public AppliedStateCheck(ThemeDetailActivity activity, String iconPackId, byte kind) {
        this.activity = activity;
        this.iconPackId = iconPackId;
        this.kind = kind;
    }

    @Override
    public final void run() {
        String appliedPack = activity.getSharedPreferences("theme_prefs", Context.MODE_PRIVATE).getString("applied_local_icon_pack_id", null);
        String appliedTheme = activity.getSharedPreferences("theme_prefs", Context.MODE_PRIVATE).getString("applied_local_theme_id", null);
        // Applied needs the pack id to match, and the recorded theme to be either null or this
        // theme. For example, pack "a" applied with no theme recorded counts as applied for any
        // theme using pack "a".
        boolean applied = iconPackId != null && iconPackId.equals(appliedPack)
                && (appliedTheme == null || appliedTheme.equals(activity.themeItem.id));
        boolean downloaded = new File(activity.getExternalFilesDir("theme_packs"), iconPackId + ".zip").isFile();
        activity.runOnUiThread(() -> {
            activity.setApplyButtonBackground();
            activity.applyButton.setText(applied ? R.string.theme_applied : downloaded ? R.string.apply : R.string.theme_download);
            // An applied theme leaves the button disabled; otherwise a click goes to
            // ThemeDetailClickListener kind 0.
            activity.applyButton.setEnabled(!applied);
            activity.applyButton.setOnClickListener(new ThemeDetailClickListener(activity, (byte) 0));
        });
    }
}
