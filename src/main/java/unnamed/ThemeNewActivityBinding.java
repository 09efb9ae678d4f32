/*
 * Binds a layout whose root is a LinearLayout to typed view fields. inflate builds the view tree
 * from the layout resource and passes it to bind. bind looks up each required child by id and
 * creates the binding only when every one is found. The constructor is private, so a binding comes
 * only from inflate or bind. getRoot returns the root passed to bind.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.button.MaterialButton;

public final class ThemeNewActivityBinding
implements ViewBinding
{
    /**
     * Kept private and exposed through getRoot, which narrows the return type to LinearLayout.
     */
    private final LinearLayout rootView;
    public final MaterialButton btnSetDefault;
    public final ImageView ivBack;
    public final LinearLayout navFonts;
    public final LinearLayout navProfile;
    public final LinearLayout navRingtones;
    public final LinearLayout navStickers;
    public final LinearLayout navThemes;
    public final LinearLayout navWallpapers;
    public final HorizontalScrollView navigation;
    public final ViewPager pager;
    public final TextView tvTitle;

    private ThemeNewActivityBinding(LinearLayout rootView, MaterialButton btnSetDefault, ImageView ivBack, LinearLayout navFonts, LinearLayout navProfile, LinearLayout navRingtones, LinearLayout navStickers, LinearLayout navThemes, LinearLayout navWallpapers, HorizontalScrollView navigation, ViewPager pager, TextView tvTitle) {
        this.rootView = rootView;
        this.btnSetDefault = btnSetDefault;
        this.ivBack = ivBack;
        this.navFonts = navFonts;
        this.navProfile = navProfile;
        this.navRingtones = navRingtones;
        this.navStickers = navStickers;
        this.navThemes = navThemes;
        this.navWallpapers = navWallpapers;
        this.navigation = navigation;
        this.pager = pager;
        this.tvTitle = tvTitle;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ThemeNewActivityBinding inflate(LayoutInflater inflater) {
        // With a null parent and no attaching, the root is returned detached for the caller to
        // place, for example through setContentView.
        return ThemeNewActivityBinding.inflate(inflater, null, false);
    }

    public static ThemeNewActivityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated unattached, and attaching is done by hand just below, so
        // parent only matters here for layout parameters.
        View root = inflater.inflate(LayoutResources2.theme_new_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return ThemeNewActivityBinding.bind(root);
    }

    public static ThemeNewActivityBinding bind(View rootView) {
        // n is updated before every lookup, so when the block is left early it still holds the id
        // of the view that was missing. If nav_fonts is absent, the lookups for btn_set_default
        // and iv_back succeed, n ends as ViewIds.nav_fonts, and the error names that resource.
        int n = ViewIds.btn_set_default;
        // Any null lookup breaks out of this labeled block and skips the constructor. Lookups stop
        // at the first missing view, so only one id is reported.
        missingId: {
            MaterialButton btnSetDefault = (MaterialButton)ViewBindings.findChildViewById(rootView, n);
            if (btnSetDefault == null) break missingId;
            n = ViewIds.iv_back;
            ImageView ivBack = (ImageView)ViewBindings.findChildViewById(rootView, n);
            if (ivBack == null) break missingId;
            n = ViewIds.nav_fonts;
            LinearLayout navFonts = (LinearLayout)ViewBindings.findChildViewById(rootView, n);
            if (navFonts == null) break missingId;
            n = ViewIds.nav_profile;
            LinearLayout navProfile = (LinearLayout)ViewBindings.findChildViewById(rootView, n);
            if (navProfile == null) break missingId;
            n = ViewIds.nav_ringtones;
            LinearLayout navRingtones = (LinearLayout)ViewBindings.findChildViewById(rootView, n);
            if (navRingtones == null) break missingId;
            n = ViewIds.nav_stickers;
            LinearLayout navStickers = (LinearLayout)ViewBindings.findChildViewById(rootView, n);
            if (navStickers == null) break missingId;
            n = ViewIds.nav_themes;
            LinearLayout navThemes = (LinearLayout)ViewBindings.findChildViewById(rootView, n);
            if (navThemes == null) break missingId;
            n = ViewIds.nav_wallpapers;
            LinearLayout navWallpapers = (LinearLayout)ViewBindings.findChildViewById(rootView, n);
            if (navWallpapers == null) break missingId;
            n = ViewIds.navigation;
            HorizontalScrollView navigation = (HorizontalScrollView)ViewBindings.findChildViewById(rootView, n);
            if (navigation == null) break missingId;
            n = ViewIds.pager;
            ViewPager pager = (ViewPager)ViewBindings.findChildViewById(rootView, n);
            if (pager == null) break missingId;
            n = ViewIds.tv_title;
            TextView tvTitle = (TextView)ViewBindings.findChildViewById(rootView, n);
            if (tvTitle == null) break missingId;
            // The cast assumes the layout's root view is a LinearLayout; any other root type
            // throws ClassCastException here.
            return new ThemeNewActivityBinding((LinearLayout)rootView, btnSetDefault, ivBack, navFonts, navProfile, navRingtones, navStickers, navThemes, navWallpapers, navigation, pager, tvTitle);
        }
        // Reports the id of the first view that could not be found
        ErrorHelper.fail("Missing required view with ID: ".concat(rootView.getResources().getResourceName(n)));
        // Reached only when a required view was missing; no binding is built in that case.
        return null;
    }
}
