/*
 * Stores the applied depth wallpaper as Gson JSON in the app preferences and reads it back;
 * unreadable JSON reads back as null. download goes through the layers in order, fetching each
 * layer's image, mask and emit mask into one folder per id and version. It writes the local paths
 * into the layer objects, so a later apply stores those paths in the JSON. decodeBitmap loads a
 * stored layer file at a reduced size.
 */
package com.calroro.w10launcher.depth;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import unnamed.PreferenceStore;

/**
 * The applied depth wallpaper (its JSON with the local layer files, under "depth_wallpaper") and
 * the layer files on disk.
 */
public final class DepthEffects {
    public static final String KEY = "depth_wallpaper";

    public static String getDepthEffect(Context context) {
        return PreferenceStore.getPreferences(context.getApplicationContext()).getString(KEY, null);
    }

    public static DepthWallpaper getAppliedWallpaper(Context context) {
        String json = getDepthEffect(context);
        // No saved wallpaper returns null, just as bad JSON does, so callers cannot tell these two
        // cases apart.
        if (json == null) {
            return null;
        }
        try {
            return new Gson().fromJson(json, DepthWallpaper.class);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The depth wallpaper, the video, parallax, 3D and motion modes exclude one another. */
    public static void apply(Context context, DepthWallpaper wallpaper) {
        // A single edit and a single apply, so the wallpaper and the switching-off of the four
        // other modes are written together.
        PreferenceStore.getPreferences(context.getApplicationContext()).edit()
                .putString(KEY, new Gson().toJson(wallpaper))
                .putBoolean("is_video_active", false)
                .putBoolean("is_parallax_active", false)
                .putBoolean("is_3d_active", false)
                .putBoolean("isMotionEffectEnabled", false)
                .apply();
    }

    public static void reset(Context context) {
        PreferenceStore.getPreferences(context.getApplicationContext()).edit().remove(KEY).apply();
    }

    /** Decodes at the largest power-of-two reduction that still covers maxWidth x maxHeight; null if unreadable. */
    public static Bitmap decodeBitmap(File file, int maxWidth, int maxHeight) {
        if (!file.isFile()) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first pass only fills outWidth and outHeight; it does not allocate pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        int sample = 1;
        // Example: a 4000x3000 file for 1000x700. sample 1 passes (2000>=1000, 1500>=700), sample
        // 2 passes (1000, 750), and sample 4 fails (500), so the file decodes at 1/4 as 1000x750.
        // A zero maximum keeps the full size.
        while (maxWidth > 0 && maxHeight > 0
                && options.outWidth / (sample * 2) >= maxWidth && options.outHeight / (sample * 2) >= maxHeight) {
            sample *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(file.getAbsolutePath(), options);
    }

    /**
     * Fetches every layer image and mask of the wallpaper into files/depth/<id>_<version>/ (files
     * already there are kept) and records the local paths in the layers.
     */
    public static void download(Context context, DepthWallpaper wallpaper) throws IOException {
        // Each version gets its own folder, so a new version does not reuse files from an older
        // one.
        File dir = new File(context.getFilesDir(), "depth/" + wallpaper.id + "_" + wallpaper.version);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        for (int i = 0; i < wallpaper.layers.size(); i++) {
            DepthWallpaper.Layer layer = wallpaper.layers.get(i);
            // A null URL leaves that path null. An IOException on any layer stops the loop;
            // earlier layers keep their new paths and later layers keep their old ones.
            layer.file = fetch(context, layer.url, new File(dir, "layer" + i + ".png"));
            layer.mask_file = fetch(context, layer.mask_url, new File(dir, "mask" + i + ".png"));
            layer.emit_mask_file = fetch(context, layer.emit_mask_url, new File(dir, "emit" + i + ".png"));
        }
    }

    public static String fetch(Context context, String url, File file) throws IOException {
        if (url == null) {
            return null;
        }
        // A file that already exists is reused without checking its content.
        if (!file.isFile()) {
            Bitmap bitmap = DepthPreviewActivity.loadBitmap(context, url, 0, 0);
            if (bitmap == null) {
                throw new IOException("cannot load " + url);
            }
            try (OutputStream out = new FileOutputStream(file)) {
                // Re-encoded as PNG. PNG is lossless, so the quality value of 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        return file.getAbsolutePath();
    }
}
