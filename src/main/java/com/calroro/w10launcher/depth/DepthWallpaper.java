package com.calroro.w10launcher.depth;

import java.util.List;

/**
 * A depth wallpaper as the store describes it (Gson, the keys as written): the source image size,
 * its focus point, the clock and date boxes in source pixels, and the layers drawn back to front.
 * Image layers in front of the clock are marked "front". The local file fields are filled in once
 * the layer files are downloaded.
 */
public class DepthWallpaper {
    public String id;
    public int version;
    public String title;
    public String placeholder_color;
    public String preview_url;
    public int width;
    public int height;
    /** Focus point of the source image as fractions {x, y}; null is the centre. */
    public float[] focus;
    /** "fit" shows the whole image; anything else fills the screen. */
    public String scale_mode;
    public Clock clock;
    public Clock date;
    public List<Layer> layers;

    // Look settings, written by DepthSettings.applyTo
    public String background_color;
    public String clock_color;
    public int clock_style;
    /** 0 time and date, 1 time only, 2 no clock */
    public int clock_mode;
    public float clock_opacity = 1F;
    public float blur;
    public float fade;
    public float parallax_strength = 1F;
    public int parallax_depth = 24;
    public String overlay;

    public final boolean showsDate() {
        return date != null && date.rect != null && clock_mode == 0;
    }

    public static class Clock {
        /** left, top, right, bottom as fractions of the source image */
        public float[] rect;
    }

    public static class Layer {
        public String type;
        public String url;
        public String mask_url;
        public String emit_mask_url;
        public String file;
        public String mask_file;
        public String emit_mask_file;
        public boolean front;
        /** How far the layer moves with the tilt, 0 (still) to 1. */
        public float depth;
        public String color;
        public float size = 3F;

        public final boolean isParticles() {
            return "particles".equals(type);
        }

        public final boolean isImage() {
            return !isParticles();
        }
    }
}
