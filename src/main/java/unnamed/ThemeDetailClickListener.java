/*
 * Handles the theme detail screen's buttons by kind, reading the activity's current theme item.
 * Apply looks for the pack file on disk and either applies it directly or starts a download.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.calroro.w10launcher.activity.ThemeDetailActivity;

import java.io.File;

/** Theme detail buttons: 0 apply (downloading the pack first when needed), 1 back, 2 share. */
public final class ThemeDetailClickListener implements View.OnClickListener {
    public final ThemeDetailActivity activity;
    public final byte kind;

    public ThemeDetailClickListener(ThemeDetailActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                // Ignored when no theme or icon pack is loaded, or while another apply or download
                // is still running.
                if (activity.themeItem == null || activity.themeItem.iconPack == null || activity.taskInProgress) {
                    return;
                }
                // The pack is kept in app-specific external storage as theme_packs/<pack id>.zip,
                // so a pack downloaded once is reused on later applies.
                File zipFile = new File(activity.getExternalFilesDir("theme_packs"), activity.themeItem.iconPack.id + ".zip");
                if (zipFile.isFile()) {
                    activity.startApply();
                } else {
                    activity.downloadTheme(zipFile);
                }
                return;
            }
            case 1:
                activity.handleBackPressed();
                return;
            default: {
                if (activity.themeItem == null) {
                    return;
                }
                // Shares the theme name followed by a store link for this app's own package,
                // through a chooser titled with the theme name.
                Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain")
                        .putExtra(Intent.EXTRA_TEXT, activity.themeItem.name
                                + " https://play.google.com/store/apps/details?id=" + activity.getPackageName());
                activity.startActivity(Intent.createChooser(share, activity.themeItem.name));
            }
        }
    }
}
