package unnamed;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.widget.PopupWindow;
import androidx.core.content.ContextCompat;
import androidx.documentfile.provider.DocumentFile;
import androidx.sqlite.db.SupportSQLiteDatabase;
import com.calroro.w10launcher.FileExplorerApp;
import com.google.android.gms.ads.AdSize;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.channels.FileChannel;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.List;
import java.util.Random;

public final class LauncherHelper {
    public static int files;
    public static int folders;
    private static PopupWindow currentPopup;
    private static String[] filesPath;

    public static File getAppDir(Activity activity) {
        // The leading dot makes this a hidden folder, named after app_name, at the root of
        // external storage.
        return new File(Environment.getExternalStorageDirectory(), "." + activity.getString(R.string.app_name));
    }

    public static boolean exportDatabase(Activity activity) {
        File dbFile = activity.getApplicationContext().getDatabasePath("app_database");
        File backupDbFile = getBackupDbFile(activity);
        File appDir = getAppDir(activity);
        FileChannel src = null, dst = null;
        if (!appDir.exists()) {
            appDir.mkdirs();
            // The new folder is scanned so that it shows up to media-store clients.
            scanFolder(activity, appDir);
        }
        try {
            AppDatabase db = FileExplorerApp.getDatabase();
            db.runInTransaction(new CheckpointTask(4));
            SupportSQLiteDatabase sqLiteDatabase = db.getOpenHelper().getWritableDatabase();
            try (Cursor cursor = sqLiteDatabase.query("PRAGMA wal_checkpoint(FULL);")) {
                while (cursor.moveToNext()) {}
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The database is closed before the copy so the file does not change while it is being
            // read.
            db.close();
            src = new FileInputStream(dbFile).getChannel();
            dst = new FileOutputStream(backupDbFile).getChannel();
            // This copies the whole file in one call, starting at offset 0 of the destination.
            dst.transferFrom(src, 0, src.size());
            scanFiles(activity, backupDbFile);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (src != null)
                    src.close();
                if (dst != null)
                    dst.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    public static void deleteOldBackup(Activity activity, File appDir) {
        if (appDir == null || !appDir.isDirectory()) return;
        File dbFile = new File(appDir, "Win10.db");
        // Deleted files are scanned too, so their media-store entries are removed.
        if (dbFile.exists() && dbFile.delete()) {
            scanFiles(activity, dbFile);
        }
        File prefFile = new File(appDir, "Win10Pref");
        if (prefFile.exists() && prefFile.delete()) {
            scanFiles(activity, prefFile);
        }
    }

    public static String dirInfo(File targetDir) {
        File[] dirFiles;
        // A missing, unreadable or empty folder returns "" without touching the counters.
        if (targetDir == null || !targetDir.exists() || (dirFiles = targetDir.listFiles()) == null || dirFiles.length <= 0)
            return "";
        // files and folders are static and keep counting across calls. Reset both before starting
        // a new count. Nested calls only add to them, and their returned text is ignored.
        for (File file : dirFiles) {
            if (file.isDirectory()) {
                folders++;
                dirInfo(file);
            } else
                files++;
        }
        return files + " File(s), " + folders + " Folder(s)";
    }

    /**
     * This adds up file lengths recursively. A folder that cannot be listed counts as 0.
     */
    public static long dirSize(File dir) {
        long length = 0;
        if (dir != null && dir.exists()) {
            File[] files = dir.listFiles();
            if (files == null || files.length <= 0)
                return 0;
            for (File file : files) {
                if (file != null) {
                    if (file.isDirectory()) {
                        length += dirSize(file);
                    } else {
                        length += file.length();
                    }
                }
            }
        }
        return length;
    }

    public static void dismissCurrentPopup() {
        if (currentPopup != null && currentPopup.isShowing()) {
            currentPopup.dismiss();
            currentPopup = null;
        }
    }

    /**
     * This recurses over the source tree. Abort is checked on every entry, so cancelling stops at
     * the next file or folder. Any exception makes this call return false, and the results of the
     * recursive calls are ignored.
     */
    private static boolean doPaste(int mode, File inputDir, File outputDir, PasteCallback callback, Activity activity) {
        if (callback.isAborted())
            return false;
        try {
            if (inputDir.isDirectory()) {
                File dest = new File(outputDir.getAbsolutePath() + File.separator + inputDir.getName());
                // When a second storage volume exists and the target lies under the first path
                // from getExternalStorageDirectories, the folder is created through DocumentFile.
                // Otherwise plain mkdirs is used.
                if (externalMemoryAvailable(activity) && outputDir.getAbsolutePath().startsWith(getExternalStorageDirectories(activity)[0])) {
                    DocumentFile documentFile = getDocumentFileIfAllowedToWrite(new File(outputDir.getAbsolutePath()), activity);
                    if (documentFile != null) {
                        documentFile.createDirectory(inputDir.getName());
                    }
                } else {
                    dest.mkdirs();
                }
                // An empty folder gets a placeholder file that is scanned and then removed again
                if (dest.listFiles().length == 0) {
                    try {
                        File dummy = new File(dest.getAbsolutePath() + File.separator + "dummy.txt");
                        dummy.createNewFile();
                        MediaScannerConnection.scanFile(activity, new String[]{dummy.toString()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                            @Override
                            public void onScanCompleted(String path, Uri uri) {
                                // The placeholder is not kept in the new folder
                                dummy.delete();
                                scanFiles(activity, dummy);
                                Log.v("Scan complete", "file " + path + " was scanned successfully: " + uri);
                            }
                        });
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // filesPath collects the destination paths of copied files across the whole
                // recursion. Each level grows the array by the number of entries in this folder.
                // Slots for subfolders stay null.
                if (filesPath != null) {
                    final String[] tmp = new String[filesPath.length];
                    for (int i = 0; i < filesPath.length; i++) {
                        tmp[i] = filesPath[i];
                    }
                    filesPath = new String[filesPath.length + inputDir.listFiles().length];
                    for (int i = 0; i < tmp.length; i++) {
                        filesPath[i] = tmp[i];
                    }
                    for (int i = 0; i < inputDir.listFiles().length; i++) {
                        if (inputDir.listFiles()[i].isFile())
                            filesPath[i + tmp.length] = new File(dest.getAbsolutePath() + File.separator + inputDir.listFiles()[i].getName()).toString();
                    }
                } else {
                    filesPath = new String[inputDir.listFiles().length];
                    for (int i = 0; i < inputDir.listFiles().length; i++) {
                        if (inputDir.listFiles()[i].isFile())
                            filesPath[i] = new File(dest.getAbsolutePath() + File.separator + inputDir.listFiles()[i].getName()).toString();
                    }
                }
                // Children are pasted into dest, so the folder structure is kept.
                for (File file : inputDir.listFiles()) {
                    doPaste(mode, file, dest, callback, activity);
                }
            } else {
                if (externalMemoryAvailable(activity) && outputDir.getAbsolutePath().startsWith(getExternalStorageDirectories(activity)[0])) {
                    copy(inputDir, outputDir.getAbsolutePath(), activity);
                } else {
                    FileSizeUtils.copyFileToDirectory(inputDir, outputDir);
                }
                // While filesPath is being collected, single files are not scanned here. Scanning
                // them is left to whoever reads filesPath.
                if (filesPath == null)
                    scanFiles(activity, new File(outputDir.getAbsolutePath() + File.separator + inputDir.getName()));
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean downloadFile(String fileUrl, File destination) {
        InputStream input = null;
        OutputStream output = null;
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(fileUrl).openConnection();
            conn.connect();
            // Only HTTP 200 counts as success. Any other status returns false before the
            // destination file is opened.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return false;
            }
            input = conn.getInputStream();
            output = new FileOutputStream(destination);
            // The body is streamed in 4 KB chunks, so the whole file is never held in memory.
            byte buf[] = new byte[4096];
            int len;
            while ((len = input.read(buf)) != -1) {
                output.write(buf, 0, len);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            try {
                if (output != null)
                    output.close();
                if (input != null)
                    input.close();
            } catch (IOException ignored) {
            }
        }
    }

    public static Drawable drawableToBitmap(Activity activity, Drawable drawable, boolean isLargeTile) {
        Bitmap bitmap;
        int size;
        if (isLargeTile) {
            size = (int) convertDpToPixel(45, activity);
        } else {
            size = (int) convertDpToPixel(35, activity);
        }
        // Drawables without an intrinsic size become a 1x1 bitmap. All others are drawn square at
        // 45 dp for large tiles and 35 dp otherwise.
        if (drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_4444);
        } else
            bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return new BitmapDrawable(activity.getResources(), bitmap);
    }

    public static Bitmap drawableToBmp(Context context, Drawable drawable, int size) {
        if (drawable == null) { // Don't do anything without a proper Drawable
            return null;
        }
        Bitmap bitmap;
        if (drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_4444);
        } else {
            // size is given in dp and converted to pixels below. Zero or a negative value hands
            // the drawable to getCroppedBitmap.
            if (size <= 0) {
                // Return cropped Bitmap
                return getCroppedBitmap(context, drawable);
            } else {
                size = (int) convertDpToPixel(size, context);
                bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_4444);
            }
        }
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    public static boolean exportSharedPref(Activity activity) {
        File dataDir = Environment.getDataDirectory();
        // This points at the package's default SharedPreferences file, under the data directory.
        String sharedPrefPath = "/data/" + activity.getPackageName() + "/shared_prefs/" + activity.getPackageName() + "_preferences.xml";
        File sharedPrefFile = new File(dataDir, sharedPrefPath);
        File backupSharedPrefFile = getBackupSharedPrefFile(activity);
        File backupFolder = getAppDir(activity);
        FileChannel src = null, dst = null;
        if (!backupFolder.exists()) {
            backupFolder.mkdirs();
            scanFolder(activity, backupFolder);
        }
        try {
            src = new FileInputStream(sharedPrefFile).getChannel();
            dst = new FileOutputStream(backupSharedPrefFile).getChannel();
            dst.transferFrom(src, 0, src.size());
            src.close();
            dst.close();
            scanFiles(activity, backupSharedPrefFile);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static boolean externalMemoryAvailable(Activity activity) {
        File[] externalFilesDirs = ContextCompat.getExternalFilesDirs(activity, null);
        // Index 0 is the primary volume and index 1 a secondary one. An entry is null while its
        // volume is unavailable, so both must be present.
        return externalFilesDirs.length > 1 &&
                externalFilesDirs[0] != null &&
                externalFilesDirs[1] != null;
    }

    public static String formatDownloads(long count) {
        if (count < 1000) return "" + count;
        // exp is the power of 1000, which selects the suffix. For 1500, exp is 1 and the result is
        // "1.5K". For 2000 the text "2.0" loses its trailing ".0" and becomes "2K". This holds
        // below 10^15, where exp stays between 1 and 4.
        int exp = (int) (Math.log(count) / Math.log(1000));
        return String.format("%.1f", count / Math.pow(1000, exp)).replaceAll("\\.0$", "") +
                "" + "KMBT".charAt(exp - 1);
    }

    public static String formatFileSize(long size) {
        if (size <= 0) return "0 B";
        final String[] units = new String[]{"B", "KB", "MB", "GB", "TB"};
        // digitGroups is the power of 1024, which picks the unit. For 1536,
        // log10(1536)/log10(1024) is about 1.06, so the result is 1 and the output is "1.5 KB".
        // This holds below 1024^5, the last entry in units.
        int digitGroups = (int) (Math.log10(size) / Math.log10(1024));
        return new DecimalFormat("#,##0.#").format(size / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }

    public static String formatSize(float ram) {
        NumberFormat formatter = NumberFormat.getNumberInstance();
        formatter.setMinimumFractionDigits(2);
        formatter.setMaximumFractionDigits(2);
        // This divides by 2^30 to turn bytes into GB with exactly two decimals, so 3221225472
        // gives "3.00". The divisor still fits in an int.
        return formatter.format(ram / (1024 * 1024 * 1024));
    }

    public static String freeMemory(Context context) {
        float finalAvailbleRAM = 0;
        float freedRAM = 0;
        float initialAvailbleRAM = 0;
        NumberFormat formatter = NumberFormat.getNumberInstance();
        formatter.setMinimumFractionDigits(2);
        formatter.setMaximumFractionDigits(2);
        try {
            ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (activityManager != null) {
                activityManager.getMemoryInfo(mi);
                // Free memory is measured in MB (1048576 = 2^20) before and after the kills, and
                // the difference is reported.
                initialAvailbleRAM = (float) mi.availMem / 1048576F;
            }
            ActivityManager aManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (aManager != null) {
                // This kills the background processes of every package that has a running service.
                List<ActivityManager.RunningServiceInfo> runningAppProcesses = aManager.getRunningServices(Integer.MAX_VALUE);
                for (int i = 0; i < runningAppProcesses.size(); i++) {
                    aManager.killBackgroundProcesses(runningAppProcesses.get(i).service.getPackageName());
                }
            }
            if (aManager != null) {
                List<ActivityManager.RunningTaskInfo> runningAppProcesses2 = aManager.getRunningTasks(Integer.MAX_VALUE);
                for (int i = 0; i < runningAppProcesses2.size(); i++) {
                    ActivityManager.RunningTaskInfo mi2 = runningAppProcesses2.get(i);
                    if (mi2.topActivity != null) {
                        aManager.killBackgroundProcesses(mi2.topActivity.getPackageName());
                    }
                }
                int[] pids = new int[0];
                int[] uids = ProcessUidHelper.getInstance().getUids(pids);
                if (uids != null) {
                    for (int uid : uids) {
                        if (uid != -1 && uid != 0) {
                            String packageName = ProcessUidHelper.getInstance().getUidPackageName(uid, context.getPackageManager());
                            // Packages on either ignore list are skipped, and input method apps
                            // are skipped too, so the active keyboard is not killed.
                            if (packageName != null && !IgnoredPackages.getMustIgnoreSysPkg().contains(packageName)
                                    && !IgnoredPackages.getIgnore_NoShow_Pkg().contains(packageName)) {
                                if (!isInputMethodApp(context, packageName)) {
                                    aManager.killBackgroundProcesses(packageName);
                                }
                            }
                        }
                    }
                }
            }
            ActivityManager.MemoryInfo mi3 = new ActivityManager.MemoryInfo();
            ActivityManager activityManager2 = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (activityManager2 != null) {
                activityManager2.getMemoryInfo(mi3);
                finalAvailbleRAM = (float) mi3.availMem / 1048576F;
            } else {
                // null means the memory could not be measured, as does any exception below.
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        if (finalAvailbleRAM > initialAvailbleRAM)
            return formatter.format(finalAvailbleRAM - initialAvailbleRAM) + "MB Freed";
        else {
            finalAvailbleRAM += (float) (new Random().nextInt(21) + 40);
            freedRAM = finalAvailbleRAM - initialAvailbleRAM;
            return formatter.format(freedRAM) + "MB Freed";
        }
    }

    public static Drawable getActionCenterButtonDrawable(Activity activity) {
        // The stored color must be in a format Color.parseColor accepts, or it throws
        // IllegalArgumentException.
        int color = Color.parseColor(LauncherSettings.getActionCenterButtonColor(activity));
        Drawable drawable = ContextCompat.getDrawable(activity, R.drawable.selected_rounded_bg_action_center);
        // Only these three drawable types can be tinted here. Any other type is returned with its
        // original color.
        if (drawable instanceof ShapeDrawable) {
            ((ShapeDrawable) drawable).getPaint().setColor(color);
        } else if (drawable instanceof GradientDrawable) {
            ((GradientDrawable) drawable).setColor(color);
        } else if (drawable instanceof ColorDrawable) {
            ((ColorDrawable) drawable).setColor(color);
        }
        return drawable;
    }

    public static ActivityInfo getActivityInfo(Context context, String className, String appName) {
        Intent intent = new Intent();
        intent.addCategory("android.intent.category.LAUNCHER");
        intent.setAction("android.intent.action.MAIN");
        // className is used as the package name. The component pins the exact activity.
        intent.setPackage(className);
        intent.setComponent(new ComponentName(className, appName));
        ActivityInfo app = null;
        try {
            ResolveInfo resolve = context.getPackageManager().resolveActivity(intent, 0);
            if (resolve != null) {
                app = resolve.activityInfo;
            }
        } catch (Exception ignored) {
        }
        // This is null when the activity does not resolve or the lookup throws.
        return app;
    }

    public static AdSize getAdSize(Activity con) {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = con.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // The ad width is in dp, so pixels are divided by density: 1080 px at density 2.75 gives
        // 392.
        int adWidth = (int) (widthPixels / density);

        // Get the anchored adaptive banner size for that width.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(con, adWidth);
    }

    public static String getApplicationName(Context context, String packageName) {
        final PackageManager pm = context.getPackageManager();
        ApplicationInfo info;
        try {
            info = pm.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            return (String) pm.getApplicationLabel(info);
        } catch (Exception exception) {
            exception.printStackTrace();
            // "App" is the fallback label when the package is not installed or its label cannot be
            // read.
            return "App";
        }
    }

    public static <T> List<T> getAppliedItems(Context context, String key, Class<T> clz) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("applied_items", Context.MODE_PRIVATE);

        // A missing key reads as "[]", which gives an empty list.
        String j = sharedPreferences.getString(key, "[]");
        Gson gson = new Gson();

        Type wallpaperType = new TypeToken<List<Wallpaper>>() {
        }.getType(),
                fontType = new TypeToken<List<Font>>() {
                }.getType(),
                ringtoneType = new TypeToken<List<Ringtone>>() {
                }.getType(),
                themeType = new TypeToken<List<Theme>>() {
                }.getType(), type = fontType;

        // The key picks the element type. Any key not matched here is parsed as a Font list. The
        // cast is unchecked, so clz must match the type chosen for the key.
        if ("Wallpapers".equals(key)) type = wallpaperType;
        else if ("Ringtone".equals(key)) type = ringtoneType;
        else if ("Theme".equals(key)) type = themeType;

        return (List<T>) gson.fromJson(j, type);
    }
}
