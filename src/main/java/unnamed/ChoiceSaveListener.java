package unnamed;

import android.content.DialogInterface;

import com.calroro.w10launcher.activity.LauncherSettingsActivity;

/**
 * OK of the single-choice dialogs of settings section 2: stores the chosen value, kind 0 as the
 * desktop page animation (which the launcher then reapplies) and kind 1 as the icon removal
 * effect.
 */
public final class ChoiceSaveListener implements DialogInterface.OnClickListener {
    public final LauncherSettingsActivity activity;
    public final String[] values;
    public final int[] selection;
    public final byte kind;

    public ChoiceSaveListener(LauncherSettingsActivity activity, String[] values, int[] selection, byte kind) {
        this.activity = activity;
        this.values = values;
        this.selection = selection;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        String value = values[selection[0]];
        switch (kind) {
            case 0:
                PreferenceStore.getPreferences(activity.getApplicationContext()).edit().putString("page_animation", value).apply();
                activity.pageAnimationChanged = true;
                break;
            default:
                PreferenceStore.getPreferences(activity.getApplicationContext()).edit().putString("icon_remove_effect", value).apply();
                break;
        }
        dialog.dismiss();
    }
}
