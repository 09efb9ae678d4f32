/*
 * Re-exports a set of view ids from the generated R.id class as static int fields, so code in this
 * package can name them through one class. Each field holds exactly its R.id counterpart; the
 * class keeps no other state and has no methods.
 */
package unnamed;

import com.real.launcher.wp.ten.R;

/**
 * A lookup such as findViewById(IdRes.iv_icon) finds the same view as findViewById(R.id.iv_icon),
 * as IconViewHolder does with the latter. Adding an id here needs a matching id in the layouts, or
 * the R.id reference won't compile.
 */
public final class IdRes {
    public static final int btn_more_apps = R.id.btn_more_apps;
    public static final int civ_senderIcon = R.id.civ_senderIcon;
    public static final int desktopView = R.id.desktopView;
    public static final int iv_back_btn = R.id.iv_back_btn;
    public static final int iv_hidden_icon = R.id.iv_hidden_icon;
    public static final int iv_icon = R.id.iv_icon;
    public static final int iv_locked_icon = R.id.iv_locked_icon;
    public static final int list_item_section_text = R.id.list_item_section_text;
    public static final int ll_progress = R.id.ll_progress;
    public static final int noti_main_bg = R.id.noti_main_bg;
    public static final int notification_action_container = R.id.notification_action_container;
    public static final int pbLoader = R.id.pbLoader;
    public static final int progressBar = R.id.progressBar;
    public static final int rv_categories = R.id.rv_categories;
    public static final int rv_items = R.id.rv_items;
    public static final int rv_wallpapers = R.id.rv_wallpapers;
    public static final int sub_tv_text = R.id.sub_tv_text;
    public static final int tabLayout = R.id.tabLayout;
    public static final int tabSlidingIndicator = R.id.tabSlidingIndicator;
    public static final int tv_app_name = R.id.tv_app_name;
    public static final int tv_app_title = R.id.tv_app_title;
    public static final int tv_duration = R.id.tv_duration;
    public static final int tv_no_items = R.id.tv_no_items;
    public static final int tv_progress = R.id.tv_progress;
    public static final int tv_text = R.id.tv_text;
}
