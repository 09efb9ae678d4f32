package com.calroro.w10launcher.depth;

import android.content.Context;

import com.google.gson.Gson;

import unnamed.PreferenceStore;

/**
 * How depth wallpapers are shown: the look the depth editor sets (saved as JSON under
 * "depth_settings") and the motion settings the desktop reads.
 */
public final class DepthSettings {
    public static DepthSettings instance;

    public float blurAmount;
    public float opacity = 1F;
    public float fadeAmount;
    public float strength = 1F;
    public int gridSize;
    /** clock: 0 time and date, 1 time only, 2 none */
    public int mode;
    public int depth = 24;
    public int style;
    public String colorScheme = DepthOptions.colorSchemes[0];
    public String overlay;
    public String backgroundColor = "#000000";
    public boolean animate = true;
    /** 0 tilt, 1 touch */
    public int motionMode;
    public int parallaxMode;
    public boolean parallaxEnabled = true;
    public boolean idleReset = true;
    public int idleSeconds = 30;

    public static synchronized DepthSettings getInstance(Context context) {
        if (instance == null) {
            instance = load(context);
        }
        return instance;
    }

    /** A fresh copy from the saved settings, to edit without touching the one in use. */
    public static DepthSettings load(Context context) {
        String json = PreferenceStore.getPreferences(context).getString("depth_settings", null);
        DepthSettings settings = null;
        try {
            settings = json == null ? null : new Gson().fromJson(json, DepthSettings.class);
        } catch (RuntimeException e) {
            // unreadable settings start from the defaults
        }
        return settings != null ? settings : new DepthSettings();
    }

    public final void save(Context context) {
        PreferenceStore.getPreferences(context).edit().putString("depth_settings", new Gson().toJson(this)).apply();
        synchronized (DepthSettings.class) {
            instance = this;
        }
    }

    /** A copy of the wallpaper carrying these settings; the wallpaper itself is left as it is. */
    public final DepthWallpaper applyTo(DepthWallpaper wallpaper) {
        Gson gson = new Gson();
        DepthWallpaper model = gson.fromJson(gson.toJson(wallpaper), DepthWallpaper.class);
        model.background_color = backgroundColor;
        model.clock_color = colorScheme;
        model.clock_style = style;
        model.clock_mode = mode;
        model.clock_opacity = opacity;
        model.blur = blurAmount;
        model.fade = fadeAmount;
        model.parallax_strength = strength;
        model.parallax_depth = depth;
        model.overlay = overlay;
        return model;
    }
}
