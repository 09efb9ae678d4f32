package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.calroro.w10launcher.activity.ThemesActivity;
import com.calroro.w10launcher.activity.ThemesNewActivity;

/**
 * Kind 1: the store's action button. On the profile tab it opens the more-apps market; on the fonts
 * tab it drops the applied font; on the themes tab it returns to the desktop asking for the default
 * theme ("isApplyDefaultTheme").
 */
public final class StoreClickListener implements View.OnClickListener {
    public final ThemesNewActivity activity;
    public final byte kind;

    public StoreClickListener(ThemesNewActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (activity.pager.getCurrentItem()) {
            case 5:
                activity.startActivity(new Intent(activity, ThemesActivity.class).putExtra("tab_pos", 2));
                return;
            case 3:
                activity.getSharedPreferences("theme_prefs", Context.MODE_PRIVATE).edit().remove("applied_font_path").apply();
                activity.recreate();
                return;
            default:
                activity.setResult(Activity.RESULT_OK, new Intent().putExtra("isApplyDefaultTheme", true));
                activity.finish();
        }
    }
}
