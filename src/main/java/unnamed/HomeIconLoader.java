/*
 * Builds home-screen icon bitmaps for folder items and styles them to the active theme.
 * loadHomeIcon chooses a base bitmap from local icon packs, theme packages, bundled drawables or
 * the app icon, depending on the item's type. It then themes the bitmap with dressIcon or
 * shapeIcon, or just scales it, and finishes it with a tile, shape or shadow pass. The theme tile,
 * mask and frame are read from MainActivity fields, so calls from other activities skip those
 * styled paths. getMaskBitmap keeps one process-wide mask bitmap that dressIcon and shapeIcon
 * share as a fallback.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.AdaptiveIconDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;

import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.model.LauncherParam;
import com.real.launcher.wp.ten.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.WeakHashMap;

public abstract class HomeIconLoader {
    /**
     * Shared fallback mask, loaded lazily by getMaskBitmap and reloaded if it has been recycled;
     * null while decoding fails.
     */
    public static Bitmap cachedMask;
    /**
     * Maps built-in item package names to the short keys used in "home_glyph_"/"home_ai_" drawable
     * names; getIconKey reads it only for type 6 items.
     */
    public static final HashMap<String, String> iconNameMap = new HashMap<>();

    static {
        iconNameMap.put("launcher_customise", "customise");
        iconNameMap.put("launcher_tools", "tools");
        iconNameMap.put("launcher_games", "games");
        iconNameMap.put("launcher_apps_games", "apps_games");
        iconNameMap.put("computer.remove_ads", "remove_ads");
        iconNameMap.put("computer.theme", "theme");
        iconNameMap.put("launcher_flash", "flash");
        iconNameMap.put("launcher_booster", "booster");
        iconNameMap.put("computer.this.pc", "this_pc");
        iconNameMap.put("computer.recycle.bin", "recycle_bin");
        iconNameMap.put("launcher_widget_setting", "launcher_settings");
        iconNameMap.put("computer.user", "user");
        iconNameMap.put("computer.network", "network");
        iconNameMap.put("launcher_wallpaper", "wallpaper");
        iconNameMap.put("launcher_app_locked", "locked_apps");
        iconNameMap.put("launcher_spin_wheel", "spin_wheel");
        iconNameMap.put("launcher_daily_checkin", "daily_checkin");
    }

    /**
     * Composes a themed icon of size desired: the tile stretched over the whole square, the icon
     * shrunk by factor and clipped by the mask, and the frame drawn on top. Returns null on bad
     * size, recycled input, or any exception or out-of-memory error.
     */
    public static Bitmap dressIcon(android.content.Context context, Bitmap icon, Bitmap tile, Bitmap mask, Bitmap frame, float factor, int desired) {
        if (desired <= 0 || icon.isRecycled() || tile.isRecycled()) {
            return null;
        }
        try {
            Bitmap result = Bitmap.createBitmap(desired, desired, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(result);
            // Flags 3 combine anti-aliasing and bitmap filtering, so the stretched and shrunk
            // layers are smoothed.
            Paint paint = new Paint(3);
            Rect rect = new Rect(0, 0, desired, desired);
            canvas.drawBitmap(tile, null, rect, paint);
            // A non-positive factor falls back to 0.76, and the result is at least 1 pixel; for
            // example desired 100 with factor 0 gives round(76.0) = 76.
            int scaledSize = Math.max(1, Math.round(desired * (factor > 0f ? factor : 0.76f)));
            Bitmap mask2 = mask;
            // A missing or recycled caller mask is replaced by the shared mask; if that also fails
            // to load, the icon is drawn unmasked.
            if (mask2 == null || mask2.isRecycled()) {
                mask2 = getMaskBitmap(context);
            }
            Bitmap tmp = Bitmap.createBitmap(scaledSize, scaledSize, Bitmap.Config.ARGB_8888);
            Canvas tmpCanvas = new Canvas(tmp);
            Rect tmpRect = new Rect(0, 0, scaledSize, scaledSize);
            tmpCanvas.drawBitmap(icon, null, tmpRect, paint);
            if (mask2 != null && !mask2.isRecycled()) {
                Paint maskPaint = new Paint(3);
                // DST_IN keeps the icon's pixels only where the mask is opaque, cutting the icon
                // to the mask's shape.
                maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
                tmpCanvas.drawBitmap(mask2, null, tmpRect, maskPaint);
            }
            // The subtraction and halving are done in ints before widening, so odd margins lose
            // half a pixel: desired 100 and scaledSize 76 give pad 12, while 101 and 76 also give
            // 12.
            float pad = (desired - scaledSize) / 2;
            canvas.drawBitmap(tmp, pad, pad, paint);
            // The scratch bitmap is already copied into result, so freeing it here only releases
            // memory early.
            tmp.recycle();
            if (frame != null && !frame.isRecycled()) {
                canvas.drawBitmap(frame, null, rect, paint);
            }
            return result;
        } catch (Exception | OutOfMemoryError ex) {
            Log.e("HomeIconLoader", "dress failed: " + ex.getMessage());
            return null;
        }
    }

    /**
     * The overlay is the blurred tile that only MainActivity holds, so any other activity gets
     * false even when the theme background preference is on.
     */
    public static boolean hasOverlayBitmap(android.app.Activity activity) {
        MainActivity main = (activity instanceof MainActivity) ? (MainActivity) activity : null;
        Bitmap overlay = main != null ? main.blurBitmap : null;
        return LauncherPrefs.usesThemeIconBackground(activity) && overlay != null && !overlay.isRecycled();
    }

    public static void submitIconTask(android.app.Activity activity, List<FolderItem> layoutItems, GridSpec spec, Refreshable callback) {
        // The copy gives the background task its own list, unaffected by later changes the caller
        // makes to layoutItems.
        ArrayList<FolderItem> snapshot = new ArrayList<>(layoutItems);
        int cols = spec.columns;
        BackgroundExecutor.execute(new BackgroundTask2(snapshot, activity, cols, callback));
    }

    public static Bitmap loadDrawableIcon(Activity activity, String drawableName) {
        if (drawableName == null || drawableName.isEmpty()) {
            return null;
        }
        // getIdentifier returns 0 when no drawable has this name, which is the case for most item
        // titles; null is then returned instead of failing on the lookup.
        int resId = activity.getResources().getIdentifier(drawableName, "drawable", activity.getPackageName());
        if (resId == 0) {
            return null;
        }
        Drawable d = activity.getDrawable(resId);
        if (d == null) {
            return null;
        }
        return DesktopUtils.drawableToBitmap(activity, d, true);
    }

    /**
     * Resolves iconRef in the item's theme package resources. Returns null without iconRef or
     * themePackage, or when that package is not installed.
     */
    public static Bitmap loadThemeIcon(Activity activity, FolderItem item) {
        Bitmap result = null;

        if (item.iconRef == null || item.themePackage == null || item.themePackage.isEmpty()) {
            return null;
        }

        try {
            String packageName = item.themePackage;
            Resources resources = activity.getPackageManager().getResourcesForApplication(packageName);
            int icon_drawable_id = resources.getIdentifier(item.iconRef, "drawable", packageName);

            // getIdentifier returns 0 when the theme package has no drawable named iconRef,
            // leaving result null.
            if (icon_drawable_id > 0) {
                Drawable drawable = DesktopUtils.loadPackageDrawable(activity, item.themePackage, icon_drawable_id);
                result = DesktopUtils.drawableToBitmap(activity, drawable, true);
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.w("HomeIconLoader", "theme package gone: " + item.themePackage);
        }

        return result;
    }

    /**
     * Synchronized because cachedMask is shared static state; a failed decode leaves null so the
     * next call tries again.
     */
    public static synchronized Bitmap getMaskBitmap(android.content.Context context) {
        if (cachedMask == null || cachedMask.isRecycled()) {
            try {
                cachedMask = BitmapFactory.decodeResource(context.getResources(), R.drawable.local_icon_mask);
            } catch (Exception | OutOfMemoryError e) {
                cachedMask = null;
            }
        }
        return cachedMask;
    }

    /**
     * Returns the drawable key for built-in items, for example type 6 with package
     * "computer.recycle.bin" gives "recycle_bin", or "recycle_bin_full" when the title contains
     * "filled"; every other item gives null.
     */
    public static String getIconKey(FolderItem item) {
        String aliasKey = null;
        if (item.type == 6 && item.packageName != null) {
            aliasKey = iconNameMap.get(item.packageName);
        }
        if ("recycle_bin".equals(aliasKey) && item.title != null && item.title.contains("filled")) {
            return "recycle_bin_full";
        }
        return aliasKey;
    }

    /**
     * Produces the final icon at iconSize pixels, or null when no base bitmap could be found. It
     * also sets item.hasIcon and item.themed, which later steps of the same call read.
     */
    public static Bitmap loadHomeIcon(Activity activity, FolderItem item, int iconSize, ThemeConfig tileSettings) {
        Bitmap main = null;
        int layer = ColumnFactory.typeIndex(item.type);

        switch (layer) {
            case 0:
                item.hasIcon = false;
                // Only local-pack items that have an iconRef and no theme package are looked up in
                // the applied pack folder on external storage, under theme_packs/<pack id>.
                if (item.localPack && item.themePackage == null && item.iconRef != null && !item.iconRef.isEmpty()) {
                    String iconRef = item.iconRef;
                    String packId = activity.getSharedPreferences("theme_prefs", 0).getString("applied_local_icon_pack_id", null);
                    if (packId != null) {
                        File result = AppFilterParser.findIcon(new File(activity.getExternalFilesDir("theme_packs"), packId), iconRef);
                        if (result != null && result.exists()) {
                            // Pack entries ending in .xml are vector resources and go through
                            // SvgDrawableLoader; other files are decoded as plain images.
                            if (result.getName().toLowerCase().endsWith(".xml")) {
                                Drawable drawable = SvgDrawableLoader.load(activity, result);
                                if (drawable != null) {
                                    main = DesktopUtils.drawableToBitmap(activity, drawable, true);
                                }
                            } else {
                                main = BitmapFactory.decodeFile(result.getAbsolutePath());
                            }
                        } else {
                            Log.w("HomeIconLoader", "local pack icon missing: ".concat(iconRef));
                        }
                    }
                    // A hit in the local pack ends the lookup with themed cleared, so the icon
                    // gets no theme dressing later.
                    if (main != null) {
                        item.themed = false;
                        break;
                    }
                }
                // Otherwise the lookup order is the active SVG pack by component, then the theme
                // package and themed icon for local-pack items, then the plain app icon.
                main = SvgDrawableLoader.loadIcon(activity, item.packageName, item.className);
                if (main != null) {
                    item.themed = false;
                } else {
                    if (item.localPack) {
                        main = loadThemeIcon(activity, item);
                        if (main == null) {
                            main = ThemedIconUtils.loadThemedIcon(activity, item.packageName, item.className);
                        }
                        if (main != null) {
                            // A theme-package or themed-icon hit leaves item.themed at its
                            // previous value.
                            break;
                        }
                    }
                    // The app icon is marked themed whenever any pack is in use, so the later
                    // styling step dresses it to match the packed icons.
                    if (item.localPack ||
                            LauncherPrefs.getStoredPackageName(activity) != null ||
                            SvgDrawableLoader.getActivePack(activity) != null) {
                        item.themed = true;
                    }
                    main = LauncherUtils.getAppsBitmap(activity, item.toItem());
                    item.hasIcon = main != null;
                    // Only unthemed icons that ThemedIconUtils accepts get their corners rounded;
                    // a failed rounding keeps the square bitmap.
                    if (main != null && !item.themed
                            && ThemedIconUtils.isIconUsable(activity, item.packageName, item.className, item.flagged)) {
                        Bitmap rounded = ThemedIconUtils.roundCorners(main, main.getWidth());
                        if (rounded != null) {
                            main = rounded;
                        }
                    }
                }
                break;

            case 2:
            case 3:
            case 4:
            case 5:
                // Known built-in type 6 items draw an adaptive icon from ItemLabels. When a theme
                // pack is active and the overlay tile exists, a tinted variant is used instead.
                if (item.type == 6 && ItemLabels.isKnown(item.packageName)) {
                    Drawable drawable = null;
                    item.themed = ThemedIconUtils.isThemePackActive(activity);
                    if (item.themed && hasOverlayBitmap(activity)) {
                        int[] colors = ItemLabels.getIconColors(activity, item.packageName);
                        if (colors != null) {
                            // OR-ing 0xFF000000 forces the tint colour to full opacity whatever
                            // alpha the stored colour had.
                            drawable = ItemLabels.createTintedIcon(activity, colors[1], colors[2] | 0xFF000000, 0.6f);
                        }
                    }
                    if (drawable == null) {
                        drawable = ItemLabels.getIcon(activity, item.packageName);
                    }
                    if (drawable != null) {
                        main = DesktopUtils.drawableToBitmap(activity, drawable, true);
                    }
                    break;
                } else {
                    // Type 4 items look up a fixed new-folder name in the SVG pack instead of
                    // their own package name.
                    String themedLookup = (item.type == 4) ? "computer.desktop.newfolder" : item.packageName;
                    main = SvgDrawableLoader.loadIcon(activity, themedLookup, null);
                    if (main != null) {
                        item.themed = false;
                    } else if (item.localPack && (main = loadThemeIcon(activity, item)) != null) {
                        // icon taken from the applied theme package
                    } else {
                        String iconKey2 = getIconKey(item);
                        if (iconKey2 != null) {
                            item.themed = ThemedIconUtils.isThemePackActive(activity);
                            // The glyph variant is tried only for themed items with an overlay
                            // tile; otherwise, or when it is missing, the "home_ai_" variant is
                            // used.
                            if (!item.themed || !hasOverlayBitmap(activity) || (main = loadDrawableIcon(activity, "home_glyph_" + iconKey2)) == null) {
                                main = loadDrawableIcon(activity, "home_ai_" + iconKey2);
                            }
                            // The item title, used as a drawable name, is the last resort.
                            if (main == null) {
                                main = loadDrawableIcon(activity, item.title);
                            }
                        } else {
                            main = loadDrawableIcon(activity, item.title);
                        }
                    }
                }
                break;

            default:
                break;
        }

        // Nothing found, or an unusable bitmap, yields null so the caller can show its own
        // placeholder.
        if (main == null || main.isRecycled()) {
            return null;
        }

        MainActivity mainActivityRef = (activity instanceof MainActivity) ? (MainActivity) activity : null;
        Bitmap styled = null;

        // Themed icons are dressed on the blurred tile when the theme background preference is on;
        // otherwise they are only cut to a mask shape.
        if (item.themed) {
            Bitmap tile = mainActivityRef != null ? mainActivityRef.blurBitmap : null;
            if (LauncherPrefs.usesThemeIconBackground(activity) && tile != null && !tile.isRecycled()) {
                Bitmap mask = mainActivityRef.iconMaskBitmap;
                Bitmap frame = mainActivityRef.cachedBitmap;
                LauncherParam lp = mainActivityRef.launcherParam;
                float iconFactor = lp != null ? lp.icon_size_factor : 0.0f;
                styled = dressIcon(activity, main, tile, mask, frame, iconFactor, iconSize);
            } else {
                // Without the background preference, the blurred tile itself serves as the mask
                // when present, else MainActivity's mask; shapeIcon falls back to the shared mask
                // if both are missing.
                Bitmap mask = (tile != null && !tile.isRecycled()) ? tile : (mainActivityRef != null ? mainActivityRef.iconMaskBitmap : null);
                styled = shapeIcon(activity, main, mask, iconSize);
            }
        }

        // Unthemed icons, or a failed dress or shape step, are just scaled to iconSize. If scaling
        // throws, the unscaled bitmap is returned and every later pass is skipped.
        if (styled == null) {
            try {
                styled = Bitmap.createScaledBitmap(main, iconSize, iconSize, true);
            } catch (Exception e) {
                ColumnFactory.logFailure(e, new StringBuilder("could not scale icon: "), "HomeIconLoader");
                return main;
            }
        }

        main = styled;

        // A themed tile configuration with the desktop tile preference on draws the icon onto a
        // tile of the outer or inner tile colour; a null tile result falls through to the later
        // passes.
        if (tileSettings.isThemed() && LauncherPrefs.isDesktopTileEnabled(activity)) {
            WeakHashMap tileCache = WeakCache.cache;
            Bitmap blurred = DisplaySettings.applyTile(activity, main,
                    tileSettings.preferOuter ? DisplaySettings.outerTileColor(tileSettings) : DisplaySettings.innerTileColor(tileSettings));
            if (blurred != null) {
                return DisplaySettings.finishIcon(activity, blurred, tileSettings);
            }
        }

        // The shape pass runs only when neither a custom shape nor the desktop tile is in use.
        // shapeBitmap describes the icon's source so DisplaySettings can reshape it, and stays
        // null when no source is found.
        if (!tileSettings.isCustomShape() && !LauncherPrefs.isDesktopTileEnabled(activity)) {
            TypedHolder shapeBitmap = null;
            // App items use their component, and only when an app icon was actually loaded.
            if (item.type == 1 && item.hasIcon) {
                shapeBitmap = new TypedHolder((byte) 8, item.packageName, item.className, null, item.flagged);
            } else if (item.type == 6 && ItemLabels.isKnown(item.packageName)) {
                // Themed built-in items pass no adaptive source, since their themed bitmap did not
                // come from it.
                AdaptiveIconDrawable drawable = item.themed ? null : ItemLabels.getIcon(activity, item.packageName);
                if (drawable != null) {
                    shapeBitmap = new TypedHolder((byte) 8, null, null, drawable, true);
                }
            } else {
                String iconKey = getIconKey(item);
                if (iconKey != null && !item.themed) {
                    int resId = activity.getResources().getIdentifier("home_ai_" + iconKey, "drawable", activity.getPackageName());
                    Drawable drawable = resId != 0 ? activity.getDrawable(resId) : null;
                    if (drawable != null) {
                        shapeBitmap = new TypedHolder((byte) 8, null, null, drawable, true);
                    }
                }
            }

            Bitmap shaped = DisplaySettings.applyShape(activity, main, shapeBitmap, tileSettings);
            if (shaped != null) {
                return DisplaySettings.finishIcon(activity, shaped, tileSettings);
            }
        }

        // The shadow pass is the default finish; if it throws, the styled icon is returned without
        // a shadow.
        try {
            return IconShadowRenderer.get(activity).applyShadow(main);
        } catch (Exception e) {
            Log.w("HomeIconLoader", "shadow pass failed: " + e.getMessage());
            return main;
        }
    }

    /**
     * Scales source to a desired-pixel square and keeps only the part under the mask, with no
     * background or frame. Returns null on bad size, recycled input, no usable mask, or a drawing
     * failure.
     */
    public static Bitmap shapeIcon(android.content.Context context, Bitmap source, Bitmap tile, int desired) {
        // A missing or recycled tile falls back to the shared mask from getMaskBitmap.
        Bitmap mask = (tile != null && !tile.isRecycled()) ? tile : getMaskBitmap(context);
        if (desired <= 0 || source.isRecycled() || mask == null || mask.isRecycled()) {
            return null;
        }
        try {
            Bitmap result = Bitmap.createBitmap(desired, desired, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(result);
            Rect rect = new Rect(0, 0, desired, desired);
            canvas.drawBitmap(source, null, rect, new Paint(3));
            Paint maskPaint = new Paint(3);
            maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
            canvas.drawBitmap(mask, null, rect, maskPaint);
            return result;
        } catch (Exception | OutOfMemoryError ex) {
            Log.e("HomeIconLoader", "shape failed: " + ex.getMessage());
            return null;
        }
    }
}
