package unnamed;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calroro.w10launcher.activity.MainActivity;
import com.real.launcher.wp.ten.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Dresses the start menu in the Aurora glass style: the All / Pinned tabs go above the app list
 * (All shows the list, Pinned the pinned tiles) and a user tile with picture and name goes at the
 * bottom. Without Aurora glass the classic start menu stays as laid out.
 */
public abstract class StartMenuSetup {
    public static void init(MainActivity activity) {
        if (!LauncherPrefs.isAuroraGlass(activity)) {
            return;
        }
        LinearLayout blur = activity.findViewById(R.id.ll_start_menu_blur);
        View appList = activity.findViewById(R.id.rv_apps_list);
        View pinned = activity.findViewById(R.id.rv_sectioned);
        EditText search = activity.findViewById(R.id.search_field);
        // Installed once; a missing view leaves the classic layout.
        if (blur == null || appList == null || pinned == null || search == null
                || blur.findViewWithTag("aurora_start_tabs") != null) {
            return;
        }
        float density = activity.getResources().getDisplayMetrics().density;
        int margin = Math.round(6 * density);

        AuroraSearchTabs tabs = new AuroraSearchTabs(activity, (ViewGroup) appList,
                (View) pinned.getParent(), search, density);
        tabs.setTag("aurora_start_tabs");
        LinearLayout.LayoutParams tabParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.round(40 * density));
        tabParams.setMargins(margin, margin, margin, 0);
        blur.addView(tabs, 0, tabParams);

        LinearLayout userTile = new LinearLayout(activity);
        userTile.setTag("aurora_start_user");
        userTile.setOrientation(LinearLayout.HORIZONTAL);
        userTile.setGravity(Gravity.CENTER_VERTICAL);
        userTile.setPadding(margin, margin, margin, margin);
        CircleImageView picture = new CircleImageView(activity);
        picture.setImageResource(R.drawable.user_pic);
        userTile.addView(picture, new LinearLayout.LayoutParams(Math.round(32 * density), Math.round(32 * density)));
        TextView name = new TextView(activity);
        name.setTextColor(-1);
        name.setPadding(margin, 0, 0, 0);
        userTile.addView(name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        blur.addView(userTile, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        StartMenuStyler.applyUserTile(activity, userTile);
        tabs.updateVisibility();
    }
}
