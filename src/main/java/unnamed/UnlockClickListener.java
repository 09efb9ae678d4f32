package unnamed;

import android.content.DialogInterface;

import com.calroro.w10launcher.activity.ThemeDetailActivity;

import java.io.File;

/** Kind 1: "Unlock for free" of a paid theme (when the free unlock is on): the theme is unlocked and downloaded. */
public final class UnlockClickListener implements DialogInterface.OnClickListener {
    public final byte kind;
    public final ThemeDetailActivity activity;
    public final File zipFile;
    public final boolean isUpdate;

    public UnlockClickListener(byte kind, ThemeDetailActivity activity, File zipFile, boolean isUpdate) {
        this.kind = kind;
        this.activity = activity;
        this.zipFile = zipFile;
        this.isUpdate = isUpdate;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        LauncherPrefs.saveRewardUnlocked(activity, "Theme", activity.themeItem.id);
        activity.isUpdate = isUpdate;
        activity.downloadTheme(zipFile);
    }
}
