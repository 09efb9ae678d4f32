/*
 * Copies selected layout resource ids from the app's R class into static constants that other
 * classes in this package read.
 */
package unnamed;

import com.real.launcher.wp.ten.R;

/**
 * Each field equals the R.layout id of the same name; a renamed layout must be changed in both
 * places.
 */
public final class LayoutRes {
    public static final int apps_list_header = R.layout.apps_list_header;
    public static final int apps_list_start_menu_item = R.layout.apps_list_start_menu_item;
    public static final int choose_action_recycler_view_item = R.layout.choose_action_recycler_view_item;
    public static final int desktop_viewpager_item = R.layout.desktop_viewpager_item;
    public static final int fragment_stickers = R.layout.fragment_stickers;
    public static final int media_notification_list_items = R.layout.media_notification_list_items;
    public static final int notification_action_item_music = R.layout.notification_action_item_music;
    public static final int wallpapers_fragment_layout = R.layout.wallpapers_fragment_layout;
}
