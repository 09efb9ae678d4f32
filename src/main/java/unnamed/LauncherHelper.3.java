package unnamed;
import android.app.Activity;
import android.appwidget.AppWidgetHostView;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.UriPermission;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherApps;
import android.content.pm.PackageItemInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.provider.DocumentsContract;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;
import android.widget.Toast;
import com.calroro.w10launcher.activity.MainActivity;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public final class LauncherHelper {
    private static final String TAG;
    public static int files;
    private static File COPIED_FILE;

    public static Bitmap getAppsBitmap(Context context, DesktopItem item) {
        Bitmap bmp = null;
        // Items from another user profile take the badged icon of the package's first launcher
        // activity. This path needs the context to be MainActivity with a handle registered for
        // item.userId.
        if (!item.isCurrentUser) {
            LauncherApps launcher;
            launcher = (LauncherApps) context.getSystemService(Context.LAUNCHER_APPS_SERVICE);
            if (launcher != null) {
                UserHandleInfo uc = ((MainActivity) context).userManagerHashMap.get(item.userId);
                if (uc != null) {
                    List<LauncherActivityInfo> list = launcher.getActivityList(item.pkg, uc.getRealHandle());
                    bmp = drawableToBmp(context, list.get(0).getBadgedIcon(0), 35);
                }
            }
        } else {
            if ("com.google.android.calendar".equals(item.pkg)) {
                Drawable drawable = DrawableLoader.getDrawable(context, "com.google.android.calendar", item.infoName);
                bmp = drawableToBmp(context, drawable, 35);
            } else {
                try {
                    if (item.infoName != null) {

                        PackageItemInfo info = getActivityInfo(context, item.pkg, item.infoName);
                        if (info != null) {
                            bmp = BitmapUtils.drawableToBitmap(context, info.loadIcon(context.getPackageManager()), true);
                        } else {
                            bmp = BitmapUtils
                                    .drawableToBitmap(context, context.getPackageManager().getApplicationIcon(item.pkg), true);
                        }
                    } else {
                        bmp = BitmapUtils
                                .drawableToBitmap(context, context.getPackageManager().getApplicationIcon(item.pkg), true);
                    }
                } catch (PackageManager.NameNotFoundException e) {

                    // When the package is not installed, the icon comes from this app's own
                    // drawable named by item.resIdName. Any failure there leaves the result null.
                    try {
                        // fall back to a bundled drawable with the item's resource name
                        int id = context.getResources().getIdentifier(item.resIdName, "drawable", context.getPackageName());
                        bmp = BitmapUtils.drawableToBitmap(context, ContextHelper.getDrawable(context, id), true);
                        e.printStackTrace();

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        }
        return bmp;
    }

    private static File getBackupDbFile(Activity activity) {
        return new File(getAppDir(activity), "Win10.db");
    }

    private static File getBackupSharedPrefFile(Activity activity) {
        return new File(getAppDir(activity), "Win10Pref");
    }

    public static Bitmap getBlurredTileFromImageView(Bitmap wallpaperBitmap, int x, int y, int tileWidth, int tileHeight) {
        if (wallpaperBitmap == null || wallpaperBitmap.isRecycled() || tileWidth <= 0 || tileHeight <= 0) return null;
        try {
            x = Math.max(0, x);
            y = Math.max(0, y);
            int sourceWidth = wallpaperBitmap.getWidth() - x;
            int sourceHeight = wallpaperBitmap.getHeight() - y;
            if (sourceWidth <= 0 || sourceHeight <= 0) return null;
            int width = Math.min(tileWidth, sourceWidth);
            int height = Math.min(tileHeight, sourceHeight);
            if (width <= 0 || height <= 0) return null;
            int requiredMemory = width * height;
            // large tiles are cut from a downscaled copy to limit memory use
            if (requiredMemory > 2073600) {
                // The square root spreads the reduction over both axes so the cut tile lands near
                // 2,073,600 pixels. For example, a 2000x2000 tile (4,000,000 px) gives a factor of
                // 0.72 and a 1440x1440 tile. The result is then smaller than the requested size.
                float scaleFactor = (float) Math.sqrt(2073600.0 / requiredMemory);
                int downscaledWidth = Math.max(1, (int) (wallpaperBitmap.getWidth() * scaleFactor));
                int downscaledHeight = Math.max(1, (int) (wallpaperBitmap.getHeight() * scaleFactor));
                Bitmap downscaledWallpaper = Bitmap.createScaledBitmap(wallpaperBitmap, downscaledWidth, downscaledHeight, true);
                // The offsets and size are scaled by the same factor so the tile covers the same
                // part of the picture as it would at full size.
                int adjustedX = Math.max(0, (int) (x * scaleFactor));
                int adjustedY = Math.max(0, (int) (y * scaleFactor));
                int adjustedWidth = Math.max(1, (int) (width * scaleFactor));
                int adjustedHeight = Math.max(1, (int) (height * scaleFactor));
                adjustedWidth = Math.min(adjustedWidth, downscaledWallpaper.getWidth() - adjustedX);
                adjustedHeight = Math.min(adjustedHeight, downscaledWallpaper.getHeight() - adjustedY);
                if (adjustedWidth <= 0 || adjustedHeight <= 0) {
                    downscaledWallpaper.recycle();
                    return null;
                }
                Bitmap result = Bitmap.createBitmap(downscaledWallpaper, adjustedX, adjustedY, adjustedWidth, adjustedHeight);
                // createBitmap can hand back the source bitmap itself when the region covers all
                // of it, so the downscaled copy is recycled only when the result is a separate
                // bitmap.
                if (!downscaledWallpaper.isRecycled() && downscaledWallpaper != result) {
                    downscaledWallpaper.recycle();
                }
                return result;
            } else {
                return Bitmap.createBitmap(wallpaperBitmap, x, y, width, height);
            }
        } catch (OutOfMemoryError e) {
            Log.e("Util", "OutOfMemoryError in getBlurredTileFromImageView: " + e.getMessage());
            System.gc();
            try {
                // The retry uses at most half the tile and never more than 256 pixels per side. It
                // uses the x and y already clamped above and returns null if the smaller region
                // still does not fit.
                int fallbackWidth = Math.min(tileWidth / 2, 256);
                int fallbackHeight = Math.min(tileHeight / 2, 256);
                if (fallbackWidth > 0 && fallbackHeight > 0 && x + fallbackWidth <= wallpaperBitmap.getWidth() && y + fallbackHeight <= wallpaperBitmap.getHeight()) {
                    return Bitmap.createBitmap(wallpaperBitmap, x, y, fallbackWidth, fallbackHeight);
                }
            } catch (Exception f) {
                ErrorLogger.logError(f, new StringBuilder("Fallback also failed: "), "Util");
            }
            return null;
        } catch (Exception e) {
            ErrorLogger.logError(e, new StringBuilder("Error in getBlurredTileFromImageView: "), "Util");
            return null;
        }
    }

    public static Drawable getChangedDrawableColor(Drawable dr, int color) {
        // Mutating first keeps the colour change off other drawables loaded from the same
        // resource. Drawable types not listed here are returned unchanged.
        dr.mutate();
        if (dr instanceof ShapeDrawable) {
            ((ShapeDrawable) dr).getPaint().setColor(color);
        } else if (dr instanceof GradientDrawable) {
            ((GradientDrawable) dr).setColor(color);
        } else if (dr instanceof ColorDrawable) {
            ((ColorDrawable) dr).setColor(color);
        }
        return dr;
    }

    private static String getBucketId(String path) {
        // The path is lowercased first so paths differing only in case share one id.
        return String.valueOf(path.toLowerCase().hashCode());
    }

    public static String getConvertedTemp(float kelvin, String unit) {
        // Any unit other than exactly "°C" is treated as Fahrenheit.
        if (unit.equals("°C")) {
            return kelvinToCelsius(kelvin) + unit;
        }
        return kelvinToFahrenheit(kelvin) + unit;
    }

    private static Bitmap getCroppedBitmap(Context context, Drawable mWallpaperImage) {
        try {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            DisplayMetrics mMetrics = new DisplayMetrics();
            display.getRealMetrics(mMetrics);
            int mDisplayWidth = mMetrics.widthPixels;
            int mDisplayHeight = mMetrics.heightPixels;
            Bitmap mBitmap = Bitmap
                    .createBitmap(mWallpaperImage.getIntrinsicWidth(), mWallpaperImage.getIntrinsicHeight(),
                            Bitmap.Config.ARGB_4444);
            Canvas canvas = new Canvas(mBitmap);
            mWallpaperImage.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            mWallpaperImage.draw(canvas);

            // Scales down only when both sides exceed the display. Otherwise it scales up.
            if (mBitmap.getWidth() > mDisplayWidth && mBitmap.getHeight() > mDisplayHeight) {
                mBitmap = scaleDownImage(mBitmap, mDisplayWidth, mDisplayHeight);
                return mBitmap;
            } else {
                mBitmap = scaleUpImage(mBitmap, mDisplayWidth, mDisplayHeight);
                return mBitmap;
            }
        } catch (OutOfMemoryError erro) {
            erro.printStackTrace();
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static File getDcimFolder() {
        return new File("/sdcard/" + Environment.DIRECTORY_DCIM);
    }

    public static Bundle getDefaultOptionsForWidget(Activity launcher, AppWidgetProviderInfo info) {
        Rect rect = new Rect();
        Rect padding = AppWidgetHostView.getDefaultPaddingForWidget(launcher, info.provider, null);
        float density = launcher.getResources().getDisplayMetrics().density;
        // Padding is converted from pixels to dips. For example, 8+8 px at density 2 gives 8 dp,
        // which is subtracted from each bound.
        int xPaddingDips = (int) ((padding.left + padding.right) / density);
        int yPaddingDips = (int) ((padding.top + padding.bottom) / density);
        Bundle options = new Bundle();
        options.putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH, rect.left - xPaddingDips);
        options.putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT, rect.top - yPaddingDips);
        options.putInt(AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH, rect.right - xPaddingDips);
        options.putInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT, rect.bottom - yPaddingDips);

        return options;
    }

    public static Map<String, Long> getDirSizes(File path) {
        Map<String, Long> ret = new HashMap<String, Long>();

        try {
            // -b reports sizes in bytes and -d1 limits the output to the folder and its direct
            // children. The map keys are the paths exactly as du prints them.
            Process pr = Runtime.getRuntime().exec("/system/bin/du -b -d1 " + path.getCanonicalPath(), new String[0],
                    Environment.getRootDirectory());

            BufferedReader reader;
            reader = new BufferedReader(new InputStreamReader(pr.getInputStream()));
            String line = "";

            // each line of du output is "<size> <path>"
            while ((line = reader.readLine()) != null) {
                String[] arr = line.split("\\s+");

                try {
                    // Lines without a numeric size or a second field are skipped. An IOException
                    // from the command leaves the map empty.
                    Long size = Long.parseLong(arr[0]);

                    ret.put(arr[1], size);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (IOException e) {
            Log.w(TAG, "Could not execute DU command for " + path.getAbsolutePath(), e);
        }

        return ret;
    }

    public static void getDirectoryAccess(Activity activity, File dir, String path, int requestCode) {
        Intent intent = null;

        // createOpenDocumentTreeIntent exists only on Android Q and later. Older versions get a
        // plain tree picker with no initial folder.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            StorageVolume sv = ((StorageManager) activity.getSystemService(Context.STORAGE_SERVICE)).getPrimaryStorageVolume();
            intent = sv.createOpenDocumentTreeIntent();
        } else {
            intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Uri initialUri = intent.getParcelableExtra(DocumentsContract.EXTRA_INITIAL_URI);
            if (initialUri != null) {
                // point the picker at the requested folder instead of the storage root
                String scheme = initialUri.toString();
                scheme = scheme.replace("/root/", "/document/");
                scheme = scheme.replace("/primary", "/" + dir.getName());
                // The path must lie under dir. Its remainder is percent-encoded as a document id.
                // For example, "<dir>/Pictures/My Album" becomes "Pictures%2FMy%20Album". When
                // path equals dir, the id ends at "%3A".
                String[] parts = path.split(dir.getPath() + "/");
                String moreSubfolder = "";
                if (!dir.getAbsolutePath().equals(path)) {
                    moreSubfolder = parts[1].replace(" ", "%20").replace("/", "%2F");
                }
                scheme += "%3A" + moreSubfolder;
                intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, Uri.parse(scheme));
            }
        }
        // The picker is asked for read and write access to the chosen tree.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            Toast.makeText(activity, "File picker not found on this device.", Toast.LENGTH_SHORT).show();
        }
    }

    public static void getDirectoryAccessBackup(Activity activity, int requestCode) {
        Intent intent = null;

        // Below Android R this method does nothing. No picker is shown and no result is delivered.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            StorageVolume sv = ((StorageManager) activity.getSystemService(Context.STORAGE_SERVICE)).getPrimaryStorageVolume();
            intent = sv.createOpenDocumentTreeIntent();
            Uri initialUri = intent.getParcelableExtra(DocumentsContract.EXTRA_INITIAL_URI);
            String scheme = initialUri.toString();
            scheme = scheme.replace("/root/", "/document/");
            // Opens the picker at Documents/Backup/<app name>, with the app name's spaces encoded
            // as %20.
            String subFolder = "Documents%2FBackup%2F" + activity.getString(StringResources.app_name).replace(" ", "%20");
            scheme += "%3A" + subFolder;
            intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, Uri.parse(scheme));

            try {
                activity.startActivityForResult(intent, requestCode);
            } catch (ActivityNotFoundException e) {
                // The toast is skipped once the activity is finishing or destroyed.
                if (!activity.isFinishing() && !activity.isDestroyed())
                    Toast.makeText(activity, "File picker is not available on this device.", Toast.LENGTH_LONG).show();
            }
        }
    }

    public static DocumentFileWrapper getDocumentFileIfAllowedToWrite(File targetFile, Context context) {
        for (final UriPermission persistedUri : context.getContentResolver().getPersistedUriPermissions()) {
            Uri uri = persistedUri.getUri();
            DocumentFileWrapper treeDoc = DocumentFileWrapper.fromTreeUri(context, uri);
            String applicationDir = UriPathUtils.getFullPathFromTreeUri(uri, context);
            if (treeDoc == null || applicationDir == null) {
                continue;
            }
            if (targetFile != null && targetFile.getAbsolutePath().startsWith(applicationDir)) {
                List<String> relUriPathSegments = new ArrayList<>();

                // Names are collected from the target up to the tree root. For tree "/storage/X"
                // and target "/storage/X/a/b" this gives [b, a], which the loop below walks in
                // reverse: a, then b.
                while (targetFile != null && !applicationDir.equals(targetFile.getAbsolutePath())) {
                    relUriPathSegments.add(targetFile.getName());
                    targetFile = targetFile.getParentFile();
                }

                DocumentFileWrapper documentFile = null;
                // The target is the tree root itself, so the tree document is used directly.
                if (relUriPathSegments.isEmpty()) {
                    documentFile = DocumentFileWrapper.fromTreeUri(context, treeDoc.getUri());
                } else {
                    for (int i = relUriPathSegments.size() - 1; i >= 0; i--) {
                        String childPathSegment = relUriPathSegments.get(i);
                        if (documentFile == null) {
                            documentFile = treeDoc.findFile(childPathSegment);
                        } else {
                            documentFile = documentFile.findFile(childPathSegment);
                        }
                    }
                }
                // Only the first grant whose path is a prefix of the target is tried. If that
                // document cannot be written, the search stops and null is returned.
                if (documentFile != null && documentFile.canWrite()) {
                    return documentFile;
                } else {
                    break;
                }
            }
        }
        return null;
    }

    public static DocumentFileWrapper getDocumentTreeFile(Activity launcher) {
        List<UriPermission> permissions = launcher.getContentResolver().getPersistedUriPermissions();
        int size = permissions.size();
        for (int i = 0; i < size; i++) {
            Uri uri = permissions.get(i).getUri();
            if (uri.getPath() != null) {
                File f = new File(uri.getPath());
                // A grant is matched only by the last segment of its URI path equalling the app
                // folder's name.
                if (f.getName().equals(getAppDir(launcher).getName()))
                    return DocumentFileWrapper.fromTreeUri(launcher, uri);
            }
        }
        return null;
    }

    public static File getDocumentsFolder() {
        return new File("/sdcard/Documents");
    }

    public static File getDownloadsFolder() {
        return new File("/sdcard/" + Environment.DIRECTORY_DOWNLOADS);
    }

    public static long getExternalMemoryInfo(String path, String type) {
        File file = new File(path);
        switch (type) {
            case "external_memory_total_space":
                return file.getTotalSpace();
            case "external_memory_free_space":
                return file.getFreeSpace();
            case "external_memory_used_space":
                return file.getTotalSpace() - file.getFreeSpace();
        }
        // An unrecognised type gives 0.
        return 0;
    }

    public static String[] getExternalStorageDirectories(Activity activity) {
        ArrayList<String> results = new ArrayList<String>();

        File[] externalDirs = ContextHelper.getExternalFilesDirs(activity, null);
        for (File file : externalDirs) {
            if (file == null)
                continue;
            // Cuts the app-specific suffix, so "/storage/1A2B-3C4D/Android/data/pkg/files" becomes
            // "/storage/1A2B-3C4D". Only removable volumes are kept.
            String response = file.getPath().split("/Android")[0];
            boolean addPath = false;

            try {
                addPath = Environment.isExternalStorageRemovable(file);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (addPath) {
                results.add(response);
            }
        }

        // Mount output is read only when no removable volume was found. The third space-separated
        // field of each line is taken as the mount point.
        if (results.isEmpty()) {
            String output = "";
            try {
                final Process process = new ProcessBuilder().command("mount | grep /dev/block/vold")
                        .redirectErrorStream(true).start();
                process.waitFor();
                final InputStream is = process.getInputStream();
                final byte[] buffer = new byte[1024];
                while (is.read(buffer) != -1) {
                    output += new String(buffer);
                }
                is.close();
            } catch (final Exception e) {
                e.printStackTrace();
            }

            if (!output.trim().isEmpty()) {
                String devicePoints[] = output.split("\n");
                for (String voldPoint : devicePoints) {
                    results.add(voldPoint.split(" ")[2]);
                }
            }
        }

        // keep only paths ending in a volume id like "1a2b-3c4d"
        for (int i = 0; i < results.size(); i++) {
            if (!results.get(i).toLowerCase().matches(".*[0-9a-f]{4}[-][0-9a-f]{4}")) {
                Log.d("Log", results.get(i) + " might not be extSDcard");
                // The index steps back after a removal so the entry that moved into slot i is
                // checked too.
                results.remove(i--);
            }
        }

        String[] storageDirectories = new String[results.size()];
        for (int i = 0; i < results.size(); ++i) storageDirectories[i] = results.get(i);

        return storageDirectories;
    }

    public static String getFileExtensionFromName(String fileName) {
        if (fileName == null || fileName.length() <= 0) {
            return "";
        }
        // A query after '?' is dropped only when '?' is not the first character. Then everything
        // up to the last '/' is removed. For example, "a/b.tar.gz?x=1" gives "gz".
        int q = fileName.lastIndexOf('?');
        if (q > 0) {
            fileName = fileName.substring(0, q);
        }
        int index = fileName.lastIndexOf('/');
        if (index >= 0) {
            fileName = fileName.substring(index + 1);
        }
        if (fileName.length() <= 0) {
            return "";
        }
        // Names with characters outside letters, digits, space, '_', '.', '-' and parentheses give
        // "" rather than an extension.
        boolean ok = Pattern.matches("[a-z A-Z_0-9\\.\\-\\(\\)]+", fileName);
        if (!ok) {
            return "";
        }
        index = fileName.lastIndexOf('.');
        if (index >= 0) {
            return fileName.substring(index + 1);
        }
        return "";
    }

    public static CharSequence[] getFileProperties(FileItem item, Activity context) {
        if (isSdCard(item.getFile())) {
            StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getPath());
            // Block counts are widened to long before multiplying, so large volumes do not
            // overflow int.
            long availableSpace = (long) statFs.getAvailableBlocks() * statFs.getBlockSize();
            long totalSpace = ((long) statFs.getBlockCount() * statFs.getBlockSize());
            return new CharSequence[]{
                    context.getString(StringResources.total_capacity, getSizeStr(totalSpace)),
                    context.getString(StringResources.free_space, getSizeStr(availableSpace))};

        } else if (item.getFile().isFile()) {
            return new CharSequence[]{
                    context.getString(StringResources.filepath_is, item.getFile().getAbsolutePath()),
                    context.getString(StringResources.mtime_is,
                            android.text.format.DateFormat.getDateFormat(context).format(item.getLastModified())),
                    context.getString(StringResources.size_is, FileSizeUtils.byteCountToDisplaySize(item.getSize()))};

        } else {
            return new CharSequence[]{context.getString(StringResources.filepath_is, item.getFile().getAbsolutePath()),
                    context.getString(StringResources.mtime_is,
                            android.text.format.DateFormat.getDateFormat(context).format(item.getLastModified())),
                    context.getString(StringResources.size_is, FileSizeUtils.byteCountToDisplaySize(item.getSize()))};
        }
    }

    public static long getFileSize(final File file) {
        if (file == null) {
            return 0;
        }
        final long[] size = new long[1];
        if (!file.exists()) return size[0];
        if (file.isDirectory()) {
            // The tree is walked with a queue instead of recursion, so deep trees cannot overflow
            // the stack. Each entry's own length is added, including that of subfolders. The
            // starting folder's own length is not counted, so an empty folder gives 0.
            final LinkedList<File> dirs = new LinkedList<File>();
            dirs.add(file);
            while (!dirs.isEmpty()) {
                File dir = dirs.remove(0);
                if (!dir.exists()) continue;
                File[] listFiles = dir.listFiles();
                if (listFiles == null || listFiles.length == 0) continue;
                for (File childFile : listFiles) {
                    size[0] += childFile.length();
                    if (childFile.isDirectory()) dirs.add(childFile);
                }
            }
        } else {
            size[0] = file.length();
        }
        return size[0];
    }

    /**
     * Synchronized so readers see the file most recently stored by another thread through the same
     * lock.
     */
    public synchronized static File getFileToPaste() {
        return COPIED_FILE;
    }

    public static String getFolderPathFromUri(Context context, Uri uri) {
        String targetPath = null;
        String externalStoragePrefix = "primary%3A";

        String uriStr = uri.toString();
        // Only grants on primary storage are resolved. For example, "…primary%3ADCIM%2FCamera"
        // maps to "<external storage>/DCIM/Camera". Any other URI gives null.
        if (uriStr.contains(externalStoragePrefix)) {
            String[] tokens = uriStr.split(externalStoragePrefix);
            if (tokens.length > 1) {
                String decodedPath = Uri.decode(tokens[1]);
                targetPath = Environment.getExternalStorageDirectory().toString() + "/" + decodedPath;
            }
        }

        return targetPath;
    }

    public static String getFormattedDate(long date) {
        Calendar calendar = Calendar.getInstance();
        long timeInMillis = calendar.getTimeInMillis();
        // Returns null for times in the future or not positive. Otherwise it buckets the age:
        // under 1 min "now", under 2 min "1m", under 50 min "N m", under 90 min "1h", under 24 h
        // "N h", under 48 h "1d", else "N d". Division truncates, so 100 minutes gives "1 h".
        if (date > timeInMillis || date <= 0) {
            return null;
        }
        long diffTime = timeInMillis - date;
        if (diffTime < 60000L) {
            return "now";
        }else if (diffTime < 120000L) {
            return "1m";
        }else if (diffTime < 3000000L) {
            return diffTime / 60000L + " m";
        }else if (diffTime < 5400000L) {
            return "1h";
        }else if (diffTime < 86400000L) {
            return diffTime / 3600000L + " h";
        }else if (diffTime < 172800000L) {
            return "1d";
        }else {
            return diffTime / 86400000L + " d";
        }
    }

    public static String getFormattedTime(long milliseconds) {
        String formatted;
        final NumberFormat numberFormatter = new DecimalFormat("00");
        // Minutes are not folded into hours and the remainder is truncated. For example, 3,725,400
        // ms gives "62:05".
        long totalS = milliseconds / 1000;
        long minutes = totalS / 60;
        long seconds = totalS % 60;
        formatted = numberFormatter.format(minutes) + ":" + numberFormatter.format(seconds);
        return formatted;
    }

    public static long getFreeInternalMemorySize() {
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize();
        long availableBlocks = stat.getAvailableBlocks();
        // Both factors are long, so the product does not overflow for large storage.
        return availableBlocks * blockSize;
    }

}
