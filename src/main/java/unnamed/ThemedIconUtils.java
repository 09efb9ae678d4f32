package unnamed;

import android.content.Context;
import android.content.pm.PackageItemInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.AdaptiveIconDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.calroro.w10launcher.FileExplorerApp;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Icon pack lookups plus shared icon and font rendering helpers.
 */
public abstract class ThemedIconUtils {

    /**
     * Read without a lock; volatile gives each reader the latest reference for each field on its
     * own, not a consistent set across the five fields.
     */
    public static volatile Bitmap overlayBitmap;
    public static volatile Bitmap maskBitmap;
    public static volatile float maskAlpha;
    public static volatile int generation;
    public static volatile Bitmap fallbackBitmap;


    /**
     * Cache of theme icons. Keys are package names or {package}\n{class}; values are
     * drawable names in the theme package. Accessed behind themeLock; rebuilt off the main thread.
     */
    public static HashMap themeIconTable;

    /** The package themeIconTable was built for, or null if none. */
    public static String themePackage;

    /**
     * Guards all access to themeIconTable and themePackage. refreshThemeAsync() writes
     * them on a background thread while the main thread and loader threads read them.
     */
    public static final Object themeLock = new Object();

    private static final String TAG = "ThemedAppIcons";


    /** Key for an activity's entry in the theme icon table; a newline never appears in a package name. */
    private static String activityKey(String packageName, String className) {
        // For example "com.app" and ".Main" give "com.app\n.Main".
        return packageName + "\n" + className;
    }

    /**
     * The icon the installed icon pack maps this app (or this activity of it) to, or null to keep
     * the caller's icon. Returns null on the main thread while the pack's table isn't loaded.
     */
    public static Bitmap loadThemedIcon(Context context, String packageName, String className) {
        String pack = LauncherPrefs.getStoredPackageName(context);
        // An empty name or this launcher's own package counts as no pack.
        if (pack != null && (pack.isEmpty() || pack.equals(context.getPackageName()))) pack = null;
        if (pack == null || !LauncherUtils.isPackageInstalled(context, pack)) return null;

        boolean needLoad;
        synchronized (themeLock) {
            // Check under the lock and load outside it, so the database read never blocks readers
            // waiting on themeLock.
            needLoad = themeIconTable == null || !pack.equals(themePackage);
        }
        if (needLoad) {
            // Building the table reads the theme's icon table - never do it on the main thread.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                return null;
            }
            // Concurrent worker callers may each rebuild the table. Each publish replaces the
            // whole table under the lock.
            loadThemeIconTable(pack);
        }

        String drawableName;
        synchronized (themeLock) {
            // Re-check, because another thread may have published a different pack between the
            // load and this read.
            if (themeIconTable == null || !pack.equals(themePackage)) return null;
            drawableName = null;
            if (className != null && !className.isEmpty()) {
                drawableName = (String) themeIconTable.get(activityKey(packageName, className));
            }
            if (drawableName == null) drawableName = (String) themeIconTable.get(packageName);
        }
        // An empty drawable name is treated as no mapping.
        if (drawableName == null || drawableName.isEmpty()) return null;

        try {
            Resources res = context.getPackageManager().getResourcesForApplication(pack);
            int resId = res.getIdentifier(drawableName, "drawable", pack);
            // getIdentifier returns 0 when the name is not a drawable of the pack.
            if (resId <= 0) return null;
            Drawable d = DesktopUtils.loadPackageDrawable(context, pack, resId);
            if (d == null) return null;
            return DesktopUtils.drawableToBitmap(context, d, true);
        } catch (PackageManager.NameNotFoundException ignored) {
            return null;
        } catch (Exception e) {
            Log.w(TAG, "theme icon " + drawableName + " failed: " + e.getMessage());
            return null;
        }
    }


    /**
     * True when {@code resolved} is set and the icon of the activity (if a class is given) or
     * else of the app exists and is not an AdaptiveIconDrawable.
     */
    public static boolean isIconUsable(Context context, String packageName, String className, boolean resolved) {
        // Any failure, including a missing package or component, reads as unusable.
        if (!resolved || packageName == null || packageName.isEmpty()) return false;
        try {
            PackageItemInfo info = (className != null && !className.isEmpty())
                    ? LauncherUtils.getComponentInfo(context, packageName, className)
                    : null;
            Drawable d = info != null ? info.loadIcon(context.getPackageManager()) : null;
            // Falls back to the app icon when the activity has no info or no icon.
            if (d == null) d = context.getPackageManager().getApplicationIcon(packageName);
            return d != null && !(d instanceof AdaptiveIconDrawable);
        } catch (Exception ignored) {
            return false;
        }
    }

    /**
     * The themed bitmap scaled to {@code requestedSize}, or null to keep the caller's icon.
     *
     * Lookup order: the local themed pack ({@link SvgDrawableLoader#loadIcon}) first, then the
     * installed icon pack ({@link #loadThemedIcon}).
     */
    public static Bitmap loadScaledIcon(int requestedSize, Context context, String packageName, String className) {
        Bitmap icon = null;
        if (packageName != null && !packageName.isEmpty()) {
            try {
                // A failing local pack is logged and falls through to the installed pack instead
                // of aborting.
                icon = SvgDrawableLoader.loadIcon(context, packageName, className);
            } catch (Exception e) {
                Log.w(TAG, "local pack lookup failed for " + packageName + ": " + e.getMessage());
            }
            if (icon == null) icon = loadThemedIcon(context, packageName, className);
        }
        if (icon == null) return null;
        // A requestedSize of zero or less keeps the icon's own size.
        if (requestedSize <= 0 || (icon.getWidth() == requestedSize && icon.getHeight() == requestedSize)) return icon;
        try {
            return Bitmap.createScaledBitmap(icon, requestedSize, requestedSize, true);
        } catch (Exception | OutOfMemoryError e) {
            return icon; // a wrong-size icon beats no icon
        }
    }

    /**
     * Renders the flat icon onto the theme's plate, or returns null when no icon theme is active.
     * With the theme icon background and a live overlay the icon is dressed with overlay, fallback,
     * mask and alpha; otherwise it is shaped with the overlay, or the fallback if the overlay is gone.
     */
    public static Bitmap applyThemeToIcon(Context context, Bitmap flat, int size) {
        // Either a stored pack preference or an active local pack counts as a theme.
        if (LauncherPrefs.getStoredPackageName(context) == null
                && SvgDrawableLoader.getActivePack(context) == null) {
            return null; // no icon theme active
        }
        // Read the volatile once so the null and recycled checks and the later use all see the
        // same bitmap.
        Bitmap overlay = overlayBitmap;
        if (!LauncherPrefs.usesThemeIconBackground(context)
                || overlay == null || overlay.isRecycled()) {
            return HomeIconLoader.shapeIcon(context, flat,
                    overlay != null && !overlay.isRecycled() ? overlay : fallbackBitmap, size);
        }
        return HomeIconLoader.dressIcon(context, flat, overlay, fallbackBitmap,
                maskBitmap, maskAlpha, size);
    }


    /**
     * (Re)load the theme icon table for the active icon pack on a background thread, then run
     * {@code onChanged} on the main thread so callers can re-query.
     */
    public static void refreshThemeAsync(Context context, Runnable onChanged) {
        // The application context keeps the background task from holding an activity.
        Context app = context.getApplicationContext();
        String pack = LauncherPrefs.getStoredPackageName(app);
        if (pack != null && (pack.isEmpty() || pack.equals(app.getPackageName()))) pack = null;
        // Same pack rules as loadThemedIcon: an empty name, the own package or an uninstalled pack
        // means no pack.
        final String target = (pack != null && LauncherUtils.isPackageInstalled(app, pack)) ? pack : null;

        if (target == null) {
            synchronized (themeLock) {
                // Clearing the table stops readers from serving the old pack's icons. onChanged is
                // still posted, so callers get it after this method returns on both paths.
                themeIconTable = null;
                themePackage = null;
            }
            new Handler(Looper.getMainLooper()).post(onChanged);
            return;
        }

        BackgroundExecutor.execute(() -> {
            // Even a failed read publishes a table for the pack, so a broken read is not retried
            // on every lookup.
            loadThemeIconTable(target);
            new Handler(Looper.getMainLooper()).post(onChanged);
        });
    }

    /** Force-rebuild the theme icon table for the given package. Call off the main thread. */
    public static void loadThemeIconTable(String pack) {
        // Built in a local map and swapped in whole, so readers never see a half-filled table.
        HashMap table = new HashMap();
        try {
            List<ThemeInfo> entries = FileExplorerApp.getDatabase().localThemeInfoDao().getAll();
            for (int i = 0; i < entries.size(); i++) {
                ThemeInfo e = entries.get(i);
                // Rows without a package or drawable name are skipped.
                if (e.pkgName == null || e.iconName == null) continue;
                // Precise activity key first, package key only as fallback: two activities of
                // one app can map to different theme icons.
                String klass = e.info;
                if (klass != null && !klass.isEmpty()) {
                    table.put(activityKey(e.pkgName, e.info), e.iconName);
                }
                // The first row for a package owns the package key; later rows only add activity
                // keys.
                if (!table.containsKey(e.pkgName)) table.put(e.pkgName, e.iconName);
            }
        } catch (Exception e) {
            // Rows read before the failure are still published below.
            Log.w(TAG, "could not read the theme's icon table: " + e.getMessage());
        }
        synchronized (themeLock) {
            themeIconTable = table;
            themePackage = pack;
        }
    }




    /**
     * With any icon theme active the bitmap is returned as drawn. Otherwise a non-adaptive icon
     * gets rounded corners, and the square bitmap is kept if rounding fails.
     */
    public static Bitmap getIconBitmap(
            Context context, Drawable icon, int iconSize) {
        Bitmap bitmap = LauncherUtils.drawableToBmp(context, icon, iconSize);
        if (bitmap == null) return null;
        if (isThemePackActive(context)) return bitmap;
        if (icon != null && !(icon instanceof AdaptiveIconDrawable)) {
            // Uses the bitmap's width as the size, so a non-square bitmap is stretched into a
            // width-by-width square.
            Bitmap rounded = roundCorners(bitmap, bitmap.getWidth());
            if (rounded != null) return rounded;
        }
        return bitmap;
    }

    /**
     * Corner radius is 20% of size; for example size 100 gives 20 px. Returns null for a
     * non-positive size, a recycled bitmap, or when allocation fails.
     */
    public static Bitmap roundCorners(Bitmap bitmap, int size) {
        if (size <= 0 || bitmap.isRecycled()) return null;
        try {
            Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(output);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
            RectF rect = new RectF(0, 0, size, size);
            float radius = size * 0.2f;
            canvas.drawRoundRect(rect, radius, radius, paint);
            // SRC_IN draws the bitmap only where the rounded rect already has alpha.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(bitmap, null, new Rect(0, 0, size, size), paint);
            return output;
        } catch (Exception | OutOfMemoryError ignored) {
            return null;
        }
    }

    public static boolean isThemePackActive(Context context) {
        return LauncherPrefs.getStoredPackageName(context) != null
                || SvgDrawableLoader.getActivePack(context) != null;
    }

    /**
     * Maps family aliases to system typefaces. Unknown names go to Typeface.create, falling back
     * to DEFAULT. fontFamily and fontWeight must be non-null.
     */
    public static Typeface createTypeface(String fontFamily, String fontWeight, boolean isItalic) {
        Typeface base;
        switch (fontFamily.toLowerCase(Locale.ROOT)) {
            case "sans-serif":
            case "sans":
                base = Typeface.SANS_SERIF;
                break;
            case "system":
            case "default":
            case "":
                base = Typeface.DEFAULT;
                break;
            case "serif":
                base = Typeface.SERIF;
                break;
            case "monospace":
            case "mono":
                base = Typeface.MONOSPACE;
                break;
            case "sans-serif-condensed":
            case "condensed":
                base = Typeface.create("sans-serif-condensed", Typeface.NORMAL);
                break;
            case "sans-serif-medium":
            case "medium":
                base = Typeface.create("sans-serif-medium", Typeface.NORMAL);
                break;
            case "sans-serif-light":
            case "light":
                base = Typeface.create("sans-serif-light", Typeface.NORMAL);
                break;
            case "cursive":
                base = Typeface.create("cursive", Typeface.NORMAL);
                break;
            default:
                base = Typeface.create(fontFamily, Typeface.NORMAL);
                if (base == null) base = Typeface.DEFAULT;
                break;
        }

        int style = Typeface.NORMAL;
        boolean bold = false;
        // Every weight from 600 up becomes plain BOLD. "italic" given as a weight sets ITALIC. Any
        // other value stays normal.
        switch (fontWeight.toLowerCase(Locale.ROOT)) {
            case "italic":
                style = Typeface.ITALIC;
                break;
            case "bold":
            case "700":
                bold = true;
                break;
            case "semibold":
            case "600":
                bold = true;
                break;
            case "extrabold":
            case "800":
                bold = true;
                break;
            case "black":
            case "900":
                bold = true;
                break;

        }
        if (isItalic) style |= Typeface.ITALIC;
        if (bold) style |= Typeface.BOLD;

        // A styled typeface is derived only when needed; otherwise the base instance is returned
        // as is.
        if (style != Typeface.NORMAL) {
            return Typeface.create(base, style);
        }
        return base;
    }

    public static void logError(String s, Exception e) {
        Log.e("OMIDLIB", s, e);
    }
}
