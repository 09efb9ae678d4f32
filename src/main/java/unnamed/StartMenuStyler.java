package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.calroro.w10launcher.activity.MainActivity;
import com.real.launcher.wp.ten.R;

/**
 * Fills the Aurora start menu's user tile (picture, then name) from the saved user name and
 * picture; without a name the tile reads "User".
 */
public abstract class StartMenuStyler {
    public static void applyUserTile(MainActivity activity, LinearLayout tile) {
        if (tile.getChildCount() < 2) {
            return;
        }
        String name = LauncherPrefs.getUsername(activity);
        ((TextView) tile.getChildAt(1)).setText(name == null || name.isEmpty() ? activity.getString(R.string.user) : name);
        String picture = PreferenceStore.get(activity.getApplicationContext()).getString("user_pic_path", null);
        ImageView view = (ImageView) tile.getChildAt(0);
        if (picture != null && !picture.isEmpty() && !activity.isFinishing() && !activity.isDestroyed()) {
            Glide.with(activity).load(picture).into(view);
        } else {
            view.setImageResource(R.drawable.user_pic);
        }
    }
}
