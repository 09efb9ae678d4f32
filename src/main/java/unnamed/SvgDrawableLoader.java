package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import com.calroro.w10launcher.model.XMLParserObj;

import java.io.File;
import java.util.HashMap;

/**
 * The applied local theme pack. ThemeDetailActivity unpacks it into the "theme_packs" files folder,
 * in a folder named by the id it keeps under "applied_local_icon_pack_id" in "theme_prefs". The
 * pack's appfilter.xml maps components, and the launcher's own keys such as
 * "computer.taskbar.arrow", to image files; that table is read once in the background and kept
 * until the pack changes.
 */
public abstract class SvgDrawableLoader {
    /** "package/activity", package or launcher key to the icon file; null until read. */
    public static HashMap icons;
    /** The pack icons was read for. */
    public static String loadedPack;

    /** The id of the applied local pack, or null when none is applied. */
    public static String getActivePack(Context context) {
        return context.getSharedPreferences("theme_prefs", Context.MODE_PRIVATE)
                .getString("applied_local_icon_pack_id", null);
    }

    /** The applied pack when its table is read, else null. */
    public static synchronized String load(Context context) {
        String pack = getActivePack(context);
        return pack != null && pack.equals(loadedPack) ? pack : null;
    }

    /** Reads the applied pack's table in the background, then runs done on the main thread. */
    public static void load(Context context, Runnable done) {
        Context app = context.getApplicationContext();
        BackgroundExecutor.execute(() -> {
            String pack = getActivePack(app);
            HashMap table = new HashMap();
            if (pack != null) {
                File dir = new File(app.getExternalFilesDir("theme_packs"), pack);
                for (XMLParserObj entry : AppFilterParser.parse(new File(dir, "appfilter.xml"))) {
                    File file = AppFilterParser.findIcon(dir, entry.iconName);
                    if (file == null) {
                        continue;
                    }
                    String[] component = AppFilterParser.splitComponent(entry.pkgName);
                    if (component == null) {
                        table.put(entry.pkgName, file);
                        continue;
                    }
                    table.put(component[0] + "/" + component[1], file);
                    // The first activity of a package also stands for the package.
                    table.putIfAbsent(component[0], file);
                }
            }
            synchronized (SvgDrawableLoader.class) {
                icons = table;
                loadedPack = pack;
            }
            new Handler(Looper.getMainLooper()).post(done);
        });
    }

    public static synchronized void clearSvgCache() {
        icons = null;
        loadedPack = null;
    }

    /** The image file as a drawable, or null when it can't be decoded. */
    public static Drawable load(Context context, File file) {
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        return bitmap != null ? new BitmapDrawable(context.getResources(), bitmap) : null;
    }

    /** The pack's image for a launcher key, or null. */
    public static Drawable load(Context context, String key) {
        File file = find(key, null);
        return file != null ? load(context, file) : null;
    }

    /** The pack's icon for the activity, else for the package, or null. */
    public static Bitmap loadIcon(Context context, String packageName, String className) {
        File file = find(packageName, className);
        return file != null ? BitmapFactory.decodeFile(file.getAbsolutePath()) : null;
    }

    public static synchronized File find(String key, String className) {
        if (icons == null) {
            return null;
        }
        File file = className != null && !className.isEmpty() ? (File) icons.get(key + "/" + className) : null;
        return file != null ? file : (File) icons.get(key);
    }
}
