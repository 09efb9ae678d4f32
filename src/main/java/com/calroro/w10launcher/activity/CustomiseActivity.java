/*
 * Shows a grid of customisation tiles on an edge-to-edge screen. onCreate applies the theme, pads
 * the header and grid for system insets and picks a column count from the screen width. openItem
 * then either opens the appearance screen itself or returns the chosen key to the caller with
 * RESULT_OK. attachBaseContext and onPostCreate both go through ContextWrapperUtils.
 */
package com.calroro.w10launcher.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.real.launcher.wp.ten.R;

import unnamed.ToolHost;
import unnamed.ContextWrapperUtils;
import unnamed.InsetsPaddingListener;
import unnamed.CustomiseClickListener;
import unnamed.CustomiseAdapter;
import unnamed.CustomiseTile;
import unnamed.AppearanceUtils;

/**
 * Grid of customisation tiles. The appearance tile is opened from here; any other tile
 * returns its key to the caller.
 */
public class CustomiseActivity extends ToolHost {

    // Key · title · icon · two tile colours
    public static final CustomiseTile[] sections = {
            new CustomiseTile("appearance", R.string.appearance, R.drawable.ic_appearance, -16750656, -11746561),
            new CustomiseTile("colors", R.string.colors, R.drawable.ic_customise_colors, -1886612, -34146),
            new CustomiseTile("styles", R.string.customise_styles, R.drawable.ic_customise_styles, -9745440, -5664257),
            new CustomiseTile("themes", R.string.themes, R.drawable.ic_theme, -16746284, -10433025),
            new CustomiseTile("wallpapers", R.string.wallpapers, R.drawable.ic_wallpapers, -15757400, -12724506),
            new CustomiseTile("widgets", R.string.widgets, R.drawable.ic_customise_widgets, -12887077, -7690497),
            new CustomiseTile("watch_faces", R.string.watch_faces, R.drawable.ic_customise_watch, -15696831, -11546229),
            new CustomiseTile("ringtones", R.string.ringtones, R.drawable.ic_ringtone, -2065664, -19129),
            new CustomiseTile("fonts", R.string.fonts, R.drawable.ic_fonts, -12936658, -7613334),
            new CustomiseTile("stickers", R.string.stickers, R.drawable.ic_stickers, -4048485, -34106),
            new CustomiseTile("more_apps", R.string.more_apps, R.drawable.ic_customise_more_apps, -13938728, -8410881),
            new CustomiseTile("profile", R.string.profile, R.drawable.ic_profile, -10788896, -6052097)};

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Content draws behind the status and navigation bars, which are made transparent; the
        // insets listener below keeps the header and grid clear of them.
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        getWindow().setStatusBarColor(0);
        getWindow().setNavigationBarColor(0);
        // The theme is applied before setContentView so the inflated views pick it up.
        AppearanceUtils.applyTheme(this);
        setContentView(R.layout.activity_customise);

        RecyclerView grid = findViewById(R.id.customise_grid);
        View root = findViewById(R.id.customise_root);
        View header = findViewById(R.id.customise_header);
        // Padding is read from the layout before any insets arrive and passed to the listener
        // together with the views it adjusts.
        int headerPadTop = header.getPaddingTop();
        int gridPadBottom = grid.getPaddingBottom();
        ViewCompat.setOnApplyWindowInsetsListener(root, new InsetsPaddingListener(header, headerPadTop, grid, gridPadBottom));

        findViewById(R.id.customise_back).setOnClickListener(new CustomiseClickListener(this, (byte) 0));
        findViewById(R.id.customise_settings).setOnClickListener(new CustomiseClickListener(this, (byte) 1));

        boolean dark = AppearanceUtils.isDarkMode(this);
        int shadow = getColor(R.color.cz_card_shadow);
        // Wider cells on tablets, at least three columns
        int columns = Math.max(3, getResources().getConfiguration().screenWidthDp
                / (getResources().getConfiguration().smallestScreenWidthDp >= 600 ? 200 : 130));
        // For example, a 411 dp phone gets max(3, 411 / 130) = 3 columns, and a tablet 1280 dp
        // wide gets 1280 / 200 = 6.
        grid.setLayoutManager(new GridLayoutManager(this, columns));
        grid.setAdapter(new CustomiseAdapter(this, shadow, dark));
    }

    @Override
    public final void attachBaseContext(Context base) {
        // The activity's base context is the one returned by ContextWrapperUtils.wrap.
        super.attachBaseContext(ContextWrapperUtils.wrap(base));
    }

    @Override
    public final void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        ContextWrapperUtils.onPostCreate(this);
    }

    public final void openItem(String key) {
        // Appearance is the only key handled here; any other key closes the screen and is returned
        // in the customise_item extra.
        if ("appearance".equals(key)) {
            AppearanceUtils.openAppearance(this, null);
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra("customise_item", key));
        finish();
    }
}
