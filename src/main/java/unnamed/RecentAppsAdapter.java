/*
 * Grid adapter for a recents list. getView inflates or recycles a cell, picks an icon for each
 * RecentAppPackage and sets its name. loadIcon decides whether that icon goes through Picasso or
 * straight onto the ImageView. That choice depends on whether the current theme has custom colors.
 * The theme key is folded into each request URI, so different themes request distinct images.
 */
package unnamed;

import com.squareup.picasso.Picasso;
import android.app.Activity;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calroro.w10launcher.FileExplorerApp;
import com.real.launcher.wp.ten.R;

import java.util.List;

public final class RecentAppsAdapter extends BaseAdapter {
    public final Activity activity;
    public final Picasso imageLoader;
    public final List items;

    public RecentAppsAdapter(Activity activity, List lst) {
        this.activity = activity;
        this.items = lst;
        imageLoader = IconLoaders.create(activity);
    }


    /**
     * With bool true, the resource id is requested from Picasso under a "recent-res" URI whose
     * fragment is the theme key, e.g. resId 42 with key k gives recent-res:42#k; otherwise the
     * resource is set directly.
     */
    public final void loadIcon(ImageView view, int resId, boolean bool) {
        Picasso loader = imageLoader;
        if (bool) {
            ThemeConfig currentTheme = ThemeManager.loadTheme(FileExplorerApp.getAppContext());
            Uri uri = Uri.fromParts("recent-res", String.valueOf(resId), currentTheme.key());
            loader.load(uri).into(view, null);
            return;
        }
        if (view != null) {
            // Cancels any Picasso load still bound to a recycled view, so it cannot later
            // overwrite the resource set here.
            loader.cancelRequest(view);
            view.setImageResource(resId);
            return;
        }
        Errors.fail("view cannot be null.");
    }

    @Override // android.widget.BaseAdapter, android.widget.Adapter
    public int getCount() {
        return items.size();
    }

    @Override // android.widget.BaseAdapter, android.widget.Adapter
    public Object getItem(int i) {
        // Out-of-range positions yield null instead of throwing.
        if (i >= 0 && i < items.size()) {
            return items.get(i);
        }
        return null;
    }

    @Override // android.widget.BaseAdapter, android.widget.Adapter
    public long getItemId(int i) {
        // Every row reports id 0, so ids never distinguish items.
        return 0L;
    }

    @Override // android.widget.BaseAdapter, android.widget.Adapter
    public View getView(int i, View view, ViewGroup viewGroup) {
        RecentAppViewHolder recentAppViewHolder;
        List list = items;
        Activity activity = this.activity;
        // Holder pattern: a new cell stores its icon and name views in its tag, and a recycled
        // cell reads them back.
        if (view == null) {
            view = ((LayoutInflater) activity.getSystemService("layout_inflater")).inflate(R.layout.recent_apps_grid_items, viewGroup, false);
            recentAppViewHolder = new RecentAppViewHolder();
            recentAppViewHolder.icon = (ImageView) view.findViewById(R.id.iv_icon);
            recentAppViewHolder.name = (TextView) view.findViewById(R.id.tv_name);
            view.setTag(recentAppViewHolder);
        } else {
            recentAppViewHolder = (RecentAppViewHolder) view.getTag();
        }
        // Clears long-click handling on every bind, for new and recycled cells alike.
        view.setOnLongClickListener(null);
        view.setLongClickable(false);
        if (i >= 0 && i < list.size()) {
            RecentAppPackage recentItem = (RecentAppPackage) list.get(i);
            if (recentItem != null) {
                // Custom theme colors route every built-in icon through Picasso instead of a
                // direct resource set.
                boolean onlyIcons = ThemeManager.loadTheme(activity).hasCustomColors();
                // Checks run in order: three fixed names, then any non-app item gets the folder
                // icon, then a few named apps, one only when its package is installed.
                if ("This PC".equals(recentItem.getName())) {
                    loadIcon(recentAppViewHolder.icon, R.drawable.this_pc, onlyIcons);
                } else if ("Recycle Bin".equals(recentItem.getName())) {
                    loadIcon(recentAppViewHolder.icon, R.drawable.recycle_bin, onlyIcons);
                } else if ("User".equals(recentItem.getName())) {
                    loadIcon(recentAppViewHolder.icon, R.drawable.user, onlyIcons);
                } else if (!recentItem.isApp()) {
                    loadIcon(recentAppViewHolder.icon, R.drawable.dir_icon, onlyIcons);
                } else if ("WhatsApp".equals(recentItem.getName()) && LauncherUtils.isAppInstalled(activity, recentItem.getPkg())) {
                    loadIcon(recentAppViewHolder.icon, R.drawable.whatsapps, onlyIcons);
                } else if ("YouTube".equals(recentItem.getName())) {
                    loadIcon(recentAppViewHolder.icon, R.drawable.youtube_icon, onlyIcons);
                } else if ("Google".equals(recentItem.getName())) {
                    loadIcon(recentAppViewHolder.icon, R.drawable.google_icon, onlyIcons);
                } else if (recentItem.getInfoName() != null) {
                    Picasso loadConfig = imageLoader;
                    Uri fromParts = Uri.fromParts("recent-app-icon", recentItem.getName() + recentItem.getPkg() + recentItem.getInfoName(), "t" + ThemedIconUtils.generation + ThemeManager.loadTheme(FileExplorerApp.getAppContext()).key());
                    loadConfig.load(fromParts).into(recentAppViewHolder.icon, null);
                }
                recentAppViewHolder.name.setText(recentItem.getName());
            }
        }
        return view;
    }
}
