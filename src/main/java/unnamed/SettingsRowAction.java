/*
 * Runs one settings row's action, chosen by the code given at construction. Code 0 opens depth
 * settings, 1 refreshes the appearance label, 2 opens gesture settings and 3 opens the PIN dialog.
 * Code 4 shows the page-animation chooser, and any other code shows the icon-removal effect
 * chooser. Each chooser reads the stored preference, preselects the matching option, and gives
 * ChoiceSaveListener the value list and selection holder for its OK button.
 */
package unnamed;

import android.content.Intent;
import android.view.ContextThemeWrapper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.calroro.w10launcher.activity.LauncherSettingsActivity;
import com.calroro.w10launcher.activity.gesture.GestureSettings;
import com.calroro.w10launcher.depth.DepthSettingsActivity;
import com.real.launcher.wp.ten.R;

public final class SettingsRowAction implements Runnable {
    public final byte action;
    public final LauncherSettingsActivity activity;

    public SettingsRowAction(LauncherSettingsActivity activity, byte action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        byte action = this.action;
        LauncherSettingsActivity activity = this.activity;
        switch (action) {
            case 0: {
                int requestCode = LauncherSettingsActivity.DEFAULT_SECTION;
                // Unlike case 2, this start uses the launcherActivity field as the intent's
                // context and adds no transition.
                activity.startActivity(new Intent(activity.launcherActivity, DepthSettingsActivity.class));
                return;
            }
            case 1: {
                int requestCode = LauncherSettingsActivity.DEFAULT_SECTION;
                TextView textView = (TextView) activity.findViewById(R.id.tv_appearance_value);
                // If the view is not found, nothing is refreshed.
                if (textView != null) {
                    String appearanceMode = AppearanceUtils.getAppearanceMode(activity);
                    // "system" and "light" map to their own labels; any other stored mode shows
                    // the dark label.
                    textView.setText(!appearanceMode.equals("system")
                            ? !appearanceMode.equals("light") ? R.string.appearance_dark : R.string.appearance_light
                            : R.string.appearance_system);
                }
                return;
            }
            case 2: {
                int requestCode = LauncherSettingsActivity.DEFAULT_SECTION;
                activity.startActivity(new Intent(activity, GestureSettings.class));
                // The slide transition is applied right after startActivity, because
                // overridePendingTransition takes effect for that start.
                activity.overridePendingTransition(R.anim.anim_left_in, R.anim.anim_left_out);
                return;
            }
            case 3: {
                int requestCode = LauncherSettingsActivity.DEFAULT_SECTION;
                // An empty stored PIN opens the dialog in set_pin mode; any stored PIN opens it in
                // change_pin mode.
                boolean empty = LauncherPrefs.getHideAppPin(activity.launcherActivity).isEmpty();
                LauncherSettingsActivity launcherSettingsActivity = activity.launcherActivity;
                if (empty) {
                    new PinDialog(launcherSettingsActivity, "set_pin").showDialog();
                    return;
                } else {
                    new PinDialog(launcherSettingsActivity, "change_pin").showDialog();
                    return;
                }
            }
            case 4: {
                int requestCode = LauncherSettingsActivity.DEFAULT_SECTION;
                String[] labels = {activity.getString(R.string.anim_none), activity.getString(R.string.anim_depth), activity.getString(R.string.anim_zoom), activity.getString(R.string.anim_fade), activity.getString(R.string.anim_cube), activity.getString(R.string.anim_flip), activity.getString(R.string.anim_roll)};
                // values must keep the same order and count as labels, because one picked index is
                // used for both and the search below stops at 7.
                String[] values = {"NONE", "DEPTH", "ZOOM", "FADE", "CUBE", "FLIP", "ROLL"};
                String current = PreferenceStore.getPreferences(activity.getApplicationContext()).getString("page_animation", "NONE");
                int selectedIndex = 0;
                // Linear search for the stored value: "CUBE" gives index 4, and any value not in
                // the list falls back to 0, the NONE option.
                while (true) {
                    if (selectedIndex >= 7) {
                        selectedIndex = 0;
                        break;
                    } else if (!values[selectedIndex].equals(current)) {
                        selectedIndex++;
                    } else {
                        break;
                    }
                }
                // The item listener and the OK listener both receive this one-element array, so
                // they share the same selection index.
                int[] selection = {selectedIndex};
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(new ContextThemeWrapper(activity, R.style.AlertDialogCustom));
                String title = activity.launcherActivity.getString(R.string.select_page_animation);
                dialogBuilder.setTitle(title);
                dialogBuilder.setSingleChoiceItems(labels, selection[0], new SettingsDialogClickListener(selection, (byte) 1));
                // With a null listener, Cancel just closes the dialog without saving.
                dialogBuilder.setNegativeButton(activity.launcherActivity.getString(R.string.cancel), null);
                dialogBuilder.setPositiveButton(activity.launcherActivity.getString(android.R.string.ok), new ChoiceSaveListener(activity, values, selection, (byte) 0));
                DialogRegistry.show(activity, dialogBuilder.create());
                return;
            }
            default: {
                int requestCode = LauncherSettingsActivity.DEFAULT_SECTION;
                String[] labels = {activity.getString(R.string.remove_effect_default), activity.getString(R.string.effect_disintegrate), activity.getString(R.string.effect_explode), activity.getString(R.string.effect_implode), activity.getString(R.string.effect_spiral), activity.getString(R.string.effect_fade), activity.getString(R.string.effect_water_fall), activity.getString(R.string.effect_collapse)};
                // This list runs parallel to labels with eight entries, matching the bound of 8 in
                // the search below.
                String[] values = {"DEFAULT", "DISINTEGRATE", "EXPLODE", "IMPLODE", "SPIRAL", "FADE", "WATER_FALL", "COLLAPSE"};
                String current = PreferenceStore.getPreferences(activity.getApplicationContext()).getString("icon_remove_effect", "DEFAULT");
                int selectedIndex = 0;
                // Same search as above: an unknown stored effect preselects DEFAULT at index 0.
                while (true) {
                    if (selectedIndex >= 8) {
                        selectedIndex = 0;
                        break;
                    } else if (!values[selectedIndex].equals(current)) {
                        selectedIndex++;
                    } else {
                        break;
                    }
                }
                int[] selection = {selectedIndex};
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(new ContextThemeWrapper(activity, R.style.AlertDialogCustom));
                dialogBuilder.setTitle(R.string.particle_effect);
                // Here the item listener gets code 0 and the OK listener code 1, the reverse of
                // the animation dialog's codes.
                dialogBuilder.setSingleChoiceItems(labels, selection[0], new SettingsDialogClickListener(selection, (byte) 0));
                dialogBuilder.setNegativeButton(activity.launcherActivity.getString(R.string.cancel), null);
                dialogBuilder.setPositiveButton(activity.launcherActivity.getString(android.R.string.ok), new ChoiceSaveListener(activity, values, selection, (byte) 1));
                DialogRegistry.show(activity, dialogBuilder.create());
                return;
            }
        }
    }
}
