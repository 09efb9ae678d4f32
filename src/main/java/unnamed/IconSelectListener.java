package unnamed;

import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.model.ChangeAppIcon;

/**
 * Told the icon picked in the change-icon picker: stores the chosen icon (its theme file name
 * when localTheme, else the pack drawable name) as the app's custom icon and reloads the icons.
 */
public final class IconSelectListener implements IconSelectionListener {
    public final DatabaseHolder holder;
    public final boolean localTheme;

    public IconSelectListener(DatabaseHolder holder, boolean localTheme) {
        this.holder = holder;
        this.localTheme = localTheme;
    }

    @Override
    public final void onItemClicked(IconEntry iconEntry) {
        ChangeAppIcon icon = (ChangeAppIcon) ((java.util.ArrayList) holder.icons).get(iconEntry.position);
        MainActivity activity = (MainActivity) holder.activity;
        PreferenceStore.get(activity.getApplicationContext()).edit()
                .putString("custom_icon_" + holder.app, (localTheme ? "local:" : "pack:") + icon.themResIdName).apply();
    }
}
