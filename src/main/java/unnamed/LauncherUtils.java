package unnamed;
import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.LauncherApps;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.content.pm.ShortcutInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.LocationManager;
import android.media.ExifInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.InputType;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.MimeTypeMap;
import android.widget.EditText;
import com.android.volley.DefaultRetryPolicy;
import com.calroro.w10launcher.FileExplorerApp;
import com.calroro.w10launcher.activity.FileExplorerFragment;
import com.calroro.w10launcher.activity.MainActivity;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Utility class for Launcher
 * This class provides many common methods to perform many common task like
 * getting fetching images, songs etc.
 */
public final class LauncherUtils {
    private static final String TAG;
    private static final DrawableCache shortcutIconCache;
    private static int orientation;
    private static int pasteMode;
    public static int files;

    /**
     * Gets actual screen-width or screen-height
     *
     * @param context     activity context which returns value
     * @param returnValue if this value is true then it returns screen-height and when false returns screen-width
     * @return height or width of device
     */
    public static int getHeightOrWidth(Activity context, boolean returnValue) {
        // Default fallback values
        int defaultHeight = 1920;
        int defaultWidth = 1080;

        // A missing, finishing or destroyed activity gets the 1920x1080 fallback instead of a
        // window lookup.
        if (context == null || context.isFinishing() || context.isDestroyed()) {
            Log.w("Util", "getHeightOrWidth: Invalid context, returning default value");
            return returnValue ? defaultHeight : defaultWidth;
        }

        try {
            Display display = context.getWindowManager().getDefaultDisplay();
            DisplayMetrics realMetrics = new DisplayMetrics();
            // Real metrics include areas covered by system bars, so this is the full physical
            // display size.
            display.getRealMetrics(realMetrics);
            int width = realMetrics.widthPixels;
            int height = realMetrics.heightPixels;
            return returnValue ? height : width;
        } catch (Exception e) {
            Log.e("Util", "Error getting height/width: " + e.getMessage(), e);
            return returnValue ? defaultHeight : defaultWidth;
        }
    }

    /**
     * Gets Recycle folder
     *
     * @return Recycle bin folder file
     */
    public static File getHiddenRecycleBin() {
        // The leading dot makes this folder hidden to listers that skip dot-files. It sits
        // separately from the visible "Recycle Bin" folder.
        return new File("/sdcard/.Recycle Bin");
    }

    /**
     * Gets appropriate icon for given file
     *
     * @param context file context
     * @param file    object to get icon
     * @return fetched icon
     */
    public static Drawable getIcon(Context context, File file) {
        // Anything that is not a regular file, including a path that does not exist, is treated as
        // a directory here. The order protected, then SD card, then plain folder decides which
        // icon wins.
        if (!file.isFile()) {
            if (LauncherUtils.isProtected(file)) {
                return ContextHelper.getDrawable(context, DrawableIds.filetype_sys_dir);
            }
            if (LauncherUtils.isSdCard(file)) {
                return ContextHelper.getDrawable(context, DrawableIds.filetype_sdcard);
            }
            return ContextHelper.getDrawable(context, DrawableIds.filetype_dir);
        }
        String fileName = file.getName();
        // The protected check runs before any extension check, so a protected file always gets the
        // system-file icon whatever its extension.
        if (LauncherUtils.isProtected(file))
            return ContextHelper.getDrawable(context, DrawableIds.filetype_sys_file);
        if (fileName.endsWith(".apk"))
            return ContextHelper.getDrawable(context, DrawableIds.filetype_apk);
        if (fileName.endsWith(".zip"))
            return ContextHelper.getDrawable(context, DrawableIds.filetype_zip);
        // contains() matches anywhere in the name, so ".xls" also catches ".xlsx" and "a.txt.bak"
        // gets the notepad icon. The checks are case-sensitive, so "REPORT.PDF" falls through to
        // the later checks.
        if (fileName.contains(".xls"))
            return ContextHelper.getDrawable(context, DrawableIds.excel_icon);
        if (fileName.contains(".pdf"))
            return ContextHelper.getDrawable(context, DrawableIds.pdf_icon);
        if (fileName.contains(".doc"))
            return ContextHelper.getDrawable(context, DrawableIds.word_icon);
        if (fileName.contains(".ppt"))
            return ContextHelper.getDrawable(context, DrawableIds.power_point);
        if (fileName.contains(".txt"))
            return ContextHelper.getDrawable(context, DrawableIds.notepad_icon);
        if (fileName.contains(".accda") || fileName.contains(".accdr") ||
                fileName.contains(".accdt") || fileName.contains(".mdb"))
            return ContextHelper.getDrawable(context, DrawableIds.access_icon);
        if (fileName.contains(".vdx") || fileName.contains(".vsx") ||
                fileName.contains(".vtx") || fileName.contains(".vsd") ||
                fileName.contains(".vss") || fileName.contains(".vst") )
            return ContextHelper.getDrawable(context, DrawableIds.visio_icon);
        if (fileName.contains(".mpp"))
            return ContextHelper.getDrawable(context, DrawableIds.project_icon);
        if (fileName.contains(".html"))
            return ContextHelper.getDrawable(context, DrawableIds.chrome_icon);
        // The music and video checks come after every extension rule, so those rules take
        // priority. Pictures are checked last before the generic icon.
        if (LauncherUtils.isMusic(context, file))
            return ContextHelper.getDrawable(context, DrawableIds.filetype_music);
        if (LauncherUtils.isVideo(context, file))
            return ContextHelper.getDrawable(context, DrawableIds.filetype_video);
        if (LauncherUtils.isPicture(file))
            return ContextHelper.getDrawable(context, DrawableIds.filetype_image);
        return ContextHelper.getDrawable(context, DrawableIds.filetype_generic);
    }

    /**
     * Gets current location's address
     *
     * @param context   file context
     * @param lattitude current location's latitude
     * @param longitude current location's longitude
     * @return fetched city address
     */
    public static String getLocationAddress(Context context, double lattitude, double longitude) {
        Geocoder geocoder = new Geocoder(context, Locale.getDefault());
        try {
            List<Address> addresses = geocoder.getFromLocation(lattitude, longitude, 1);
            if (addresses != null && addresses.size() > 0) {
                // Only the first match is used. Its locality can itself be null, while no match or
                // an exception gives "".
                return addresses.get(0).getLocality();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Gets permission for location related task
     *
     * @param context file context
     * @param okCall  callback to catch permission result
     */
    public static void getLocationPermission(Activity context, final OkCallback okCall) {
        // Check for current status of the location
        if (!isLocationOn(context)) showSettingsAlert(context);
        else {
            // When location is off, the settings alert is shown and okCall is never invoked.
            // okCall runs right away only when the permissions are already granted.
            String[] perms = MainActivity.LOCATION_PERMISSION;
            // If permission already exist then return ok result
            if (LauncherUtils.hasPermissions(context, perms)) okCall.onOk();
            else { // otherwise make request
                // Request code 28 must match the code checked where the permission result is
                // handled.
                EasyPermissions.requestPermissions(context, context.getString(StringResources.rationale_location), 28, perms);
            }
        }
    }

    /**
     * Gets current paste mode
     *
     * @return paste mode
     */
    public static synchronized int getPasteMode() {
        // Reads under the class lock, so a write made while holding that lock is seen here.
        return pasteMode;
    }

    /**
     * Get the real path from Uri
     *
     * @param context file context
     * @param uri     object which provides path
     * @return path of uri
     */
    public static String getPathFromUri(Context context, Uri uri) {
        String pathColumn[] = {MediaStore.Images.Media.DATA};
        try {
            Cursor cursor = context.getContentResolver().query(uri, pathColumn, null, null, null);
            if (cursor != null) {
                cursor.moveToFirst();
                // An empty cursor makes getString throw, and that is caught. Any failure, or a
                // null cursor, returns null.
                String path = cursor.getString(cursor.getColumnIndex(pathColumn[0]));
                cursor.close();
                return path;
            }
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Gets Picture folder
     *
     * @return Picture file folder
     */
    public static File getPicturesFolder() {
        return new File("/sdcard/" + Environment.DIRECTORY_PICTURES);
    }

    /**
     * Gets Progress drawable
     *
     * @param context file context
     * @return fetched drawable progress
     */
    public static ProgressSpinner getProgressDrawable(Context context) {
        ProgressSpinner drawable = new ProgressSpinner(context);
        drawable.setStrokeWidth(5f);
        drawable.setCenterRadius(30f);
        drawable.setColorSchemeColors(Color.BLACK);
        // The spinner is started before it is returned, so it animates as soon as it is attached.
        drawable.start();
        return drawable;
    }

    /**
     * Gets Recycle bin folder
     *
     * @return file container for recycle bin item
     */
    public static File getRecycleBin() {
        return new File("/sdcard/" + "Recycle Bin");
    }

    /**
     * Gets retry policy
     *
     * @return retry policy
     */
    public static DefaultRetryPolicy getRequestRetryPolicy() {
        // The values are a 15000 ms initial timeout, 2 retries and backoff multiplier 1.0. Volley
        // adds timeout × multiplier on each retry, so the attempts wait about 15 s, 30 s and 60 s.
        return new DefaultRetryPolicy(15000, 2, 1.0F);
    }

    /**
     * Draws rounded corners for given bitmap
     *
     * @param bitmap bitmap image to get rounded corners
     * @param pixels corner pixels, amount of corners
     * @return rounded bitmap drawable
     */
    public static Bitmap getRoundedCornerBitmap(Bitmap bitmap, float pixels) {

        if (bitmap == null) return null;
        // ARGB_4444 stores 4 bits per channel, so the result has coarser color steps than an
        // 8-bit-per-channel source. Any null input returns null before allocation.
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(),
                bitmap.getHeight(), Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(output);

        Paint paint = new Paint();
        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        RectF rectF = new RectF(rect);

        paint.setAntiAlias(true);
        // Clears the whole canvas to fully transparent, so everything outside the mask carries
        // zero alpha before compositing.
        canvas.drawARGB(0, 0, 0, 0);
        canvas.drawRoundRect(rectF, pixels, pixels, paint);

        // The rounded rectangle is drawn first as an opaque mask. SRC_IN then keeps bitmap pixels
        // only where that mask has alpha, so the corners stay transparent. Swapping the two draws
        // would leave the bitmap unclipped.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);

        return output;

    }

    /**
     * Gets SDCard permission
     *
     * @param activity file activity
     */
    public static void getSDCardPermission(Activity activity) {
        try {
            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // Request code 21 identifies this folder-picker result in onActivityResult. A failure
            // to launch the picker is swallowed.
            activity.startActivityForResult(intent, 21);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Gets shortcut from given application package
     *
     * @param context   file context
     * @param packageNm application package name
     * @param uh        specified user handle for shortcut
     * @return list of shortcut
     */
    public static List<ShortcutInfo> getShortcutFromApp(Activity context, String packageNm, UserHandleInfo uh) {
        // Shortcut queries need API 25. Older devices, and any exception from the query, get an
        // empty list.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            final LauncherApps launcherApps =
                    (LauncherApps) context.getSystemService(Context.LAUNCHER_APPS_SERVICE);
            final LauncherApps.ShortcutQuery shortcutQry = CompatHelper.createShortcutQuery();
            // Dynamic, pinned and manifest shortcuts are all requested, so every kind the app
            // publishes is included.
            shortcutQry.setQueryFlags(LauncherApps.ShortcutQuery.FLAG_MATCH_DYNAMIC |
                    LauncherApps.ShortcutQuery.FLAG_MATCH_PINNED | LauncherApps.ShortcutQuery.FLAG_MATCH_MANIFEST);
            shortcutQry.setPackage(packageNm);
            try {
                return launcherApps.getShortcuts(shortcutQry, uh.getRealHandle());
            } catch (Exception e) {
                return Collections.emptyList();
            }
        }
        return Collections.emptyList();
    }

    /**
     * Gets specified shortcut icon
     *
     * @param context file context
     * @param launcherApps apps from which icon will be searched
     * @param info shortcut info
     * @return desired shortcut icon (drawable)
     */
    public static Drawable getShortcutIcon(Activity context, LauncherApps launcherApps, ShortcutInfo info) {
        if (info != null) {
            Drawable icon = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                // Cached icons are keyed as "package/shortcutId". On a cache miss the icon is
                // loaded directly. Below API 25 the cache is skipped entirely.
                icon = (Drawable) shortcutIconCache.get(info.getPackage() + "/" + info.getId());
            }
            if (icon == null) {
                icon = LauncherUtils.loadShortcutIcon(context, launcherApps, info);
            }
            return icon;
        } else {
            return null;
        }
    }

    /**
     * Gets internal or external memory size
     *
     * @param size size of memory in bytes
     * @return string size including unit
     */
    private static String getSizeStr(long size) {
        if (size >= 1073741824L) {
            // Rounds to two decimals by scaling by 100, rounding, then dividing. For example 1500
            // bytes gives 1500/1024 = 1.4648 → 146 → "1.46 KB". Exactly 1073741824 gives "1.0 GB",
            // because the double prints one decimal place.
            return Math.round((double) size / 1073741824D * 100D) / 100D + " GB";
        } else if (size >= 1048576L) {
            return Math.round((double) size / 1048576D * 100D) / 100D + " MB";
        } else if (size >= 1024L) {
            return Math.round((double) size / 1024D * 100D) / 100D + " KB";
        } else {
            return size + " bytes";
        }
    }

    /**
     * Gets all the songs from external storage
     *
     * @param context file context
     * @return list of songs
     */
    public static List<Song> getSongsList(Context context) {
        ContentResolver contentResolver = context.getContentResolver();
        Uri musicUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        String[] cursor = {MediaStore.Audio.Media._ID, MediaStore.Audio.Media.ARTIST,
                MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.DATA,
                MediaStore.Audio.Media.DISPLAY_NAME, MediaStore.Audio.Media.DURATION,
                MediaStore.Audio.Media.ALBUM_ID};
        Cursor musicCursor = contentResolver.query(musicUri, cursor,
                MediaStore.Audio.Media.IS_MUSIC + " != 0", null, MediaStore.Audio.Media.TITLE + " ASC");
        List<Song> songList = new ArrayList<>();
        if (musicCursor != null) {
            if (musicCursor.getCount() > 0) {
                int listPos = 0;
                while (musicCursor.moveToNext()) {
                    // These column indices follow the projection order above. Reordering the
                    // projection without changing them would feed wrong values into Song.
                    songList.add(new Song(musicCursor.getLong(0), musicCursor.getString(1),
                            musicCursor.getString(2), musicCursor.getString(3), musicCursor.getString(4),
                            musicCursor.getLong(5), musicCursor.getLong(6), listPos++));
                }
            }
            musicCursor.close();
        }
        return songList;
    }

    /**
     * Gets list of songs from given folder
     * @param context file context
     * @param folderURI path of asked folder
     * @return list of songs
     */
    public static List<Song> getSongsListFromFolder(Context context, Uri folderURI) {
        List<Song> songsListAll = LauncherUtils.getSongsList(context);
        List<Song> songsList = new ArrayList<>();
        String folderPath = getFolderPathFromUri(context, folderURI);
        // When the folder path cannot be resolved, the whole library is returned unfiltered, with
        // its original positions.
        if (folderPath == null) {
            return songsListAll;
        }
        for (Song song : songsListAll) {
            String songPath = song.getmData();
            if (songPath != null && songPath.startsWith(folderPath)) {
                songsList.add(song);
            }
        }
        // Positions are renumbered 0..n-1 so they index the filtered list rather than the full
        // library.
        for (int i = 0; i < songsList.size(); i++) {
            songsList.get(i).setListPos(i);
        }
        return songsList;
    }

    /**
     * Gets Status bar height of given device
     *
     * @param context file context
     * @return status bar's height
     */
    public static int getStatusBarHeight(Context context) {
        int result = 0;
        // Returns 0 when the platform does not define this dimension.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Get total internal storage size
     *
     * @return total size as long value
     */
    public static long getTotalInternalMemorySize() {
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize();
        long totalBlocks = stat.getBlockCount();
        return totalBlocks * blockSize;
    }

    /**
     * Get used internal storage size
     *
     * @return used size in bytes
     */
    public static long getUsedInternalMemorySize() {
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize();
        long totalBlocks = stat.getBlockCount();
        long availableBlocks = stat.getAvailableBlocks();
        // Used space is total blocks minus available blocks. For example, (1,000,000 − 250,000) ×
        // 4096 = 3,072,000,000 bytes. The product is computed in long, so large volumes do not
        // overflow int.
        return (totalBlocks - availableBlocks) * blockSize;
    }

    /**
     * Gets appropriate weather icon for given weather icon code
     *
     * @param weather_code weather icon code
     * @return weather icon drawable resource, or 0 if the code is unknown
     */
    public static int getWeatherDrawable(String weather_code) {
        // A switch on a null String throws NullPointerException. Codes not listed return 0.
        switch (weather_code) {
            case "01d":
                return DrawableIds.sunny_light_color;
            case "01n":
                return DrawableIds.clear_night_light_color;
            case "02d":
                return DrawableIds.partly_cloudy_light_color;
            case "02n":
                return DrawableIds.partly_cloudy_night_light_color;
            case "03d":
            case "03n":
                return DrawableIds.cloudy_light_color;
            case "04d":
                return DrawableIds.mostly_cloudy_day_light_color;
            case "04n":
                return DrawableIds.mostly_cloudy_night_light_color;
            case "09d":
            case "09n":
                return DrawableIds.heavy_rain_light_color;
            case "10d":
                return DrawableIds.scattered_showers_day_light_color;
            case "10n":
                return DrawableIds.scattered_showers_night_light_color;
            case "11d":
            case "11n":
                return DrawableIds.strong_tstorms_light_color;
            case "13d":
            case "13n":
                return DrawableIds.snow_showers_snow_light_color;
            case "50d":
            case "50n":
                return DrawableIds.haze_fog_dust_smoke_light_color;
            default:
                return 0;
        }
    }

    /**
     * Go to specified directory
     *
     * @param start given path to travel
     * @param ctx   file explorer
     * @param okCb  custom callback
     */
    public static void gotoPath(String start, FileExplorerFragment ctx, final OkCallback okCb) {
        EditText editText = new EditText(ctx.getActivity());
        editText.setInputType(InputType.TYPE_TEXT_VARIATION_URI);
        editText.setSingleLine();
        new MaterialAlertDialogBuilder(new ThemedContext(ctx.getActivity(), StyleRes.AlertDialogCustom))
                .setTitle(ctx.getString(StringResources.goto_path))
                .setView(editText)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    CharSequence path = editText.getText();
                    try {
                        File dir = new File(path.toString());
                        // listContents runs before currentDir is updated. The callback fires only
                        // after both succeed, and any failure shows the "path does not exist"
                        // dialog instead.
                        if (dir.isDirectory() && dir.exists()) {
                            ctx.listContents(dir);
                            ctx.currentDir = dir;
                            if (okCb != null) {
                                okCb.onOk();
                            }
                        } else {
                            throw new FileNotFoundException();
                        }
                    } catch (Exception e) {
                        Log.e(TAG, "Error navigating to path" + path, e);
                        new MaterialAlertDialogBuilder(new ThemedContext(ctx.getActivity(), StyleRes.AlertDialogCustom))
                                .setTitle(ctx.getString(StringResources.error))
                                .setMessage(ctx.getString(StringResources.path_not_exist))
                                .show();
                    }
                    // The keyboard is hidden and the dialog dismissed on both the success and the
                    // error path.
                    LauncherUtils.hideEditTextSoftKeyboard(ctx.mContext, editText);
                    dialog.dismiss();
                })
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> {
                    LauncherUtils.hideEditTextSoftKeyboard(ctx.mContext, editText);
                    dialog.dismiss();
                })
                .show();
        // The starting path is filled in after the dialog is shown, so the field opens prefilled.
        editText.setText(start);
    }

    /**
     * Checks for camera flash is available or not
     *
     * @param context file context
     * @return true if camera has flash feature else false
     */
    public static boolean hasCameraFlash(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
    }

    /**
     * Checks for permission is granted or not
     *
     * @param context requesting activity
     * @param perms   permissions to be asked
     * @return false if some permission is not allowed, true otherwise
     */
    public static boolean hasPermissions(Context context, String... perms) {
        return EasyPermissions.hasPermissions(context, perms);
    }

    /**
     * Hide the soft keyboard
     *
     * @param context  file context
     * @param editText editable widget
     */
    public static void hideEditTextSoftKeyboard(Context context, EditText editText) {
        // Setting TYPE_NULL stops the field from reopening the keyboard. It permanently changes
        // the field's input type.
        editText.setInputType(InputType.TYPE_NULL);
        InputMethodManager mgr = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (mgr != null) {
            mgr.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    /**
     * Hide the proper keyboard
     *
     * @param context file context
     */
    public static void hideKeyboard(Activity context) {
        InputMethodManager in = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
        View view = context.getCurrentFocus();
        if (view == null) {
            // A placeholder view is used when nothing has focus, so the hide call still gets a
            // view to take a token from.
            view = new View(context);
        }
        in.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Check specified media is requires rotation or not
     *
     * @param path image path to check
     * @return bitmap value to draw on view
     */
    public static Bitmap ifRotationRequired(String path, boolean isRecent, Context context) {
        Bitmap imageBitmap = null;
        try {
            ExifInterface ei = new ExifInterface(path);
            // orientation is a shared static field. If EXIF reading throws, it keeps whatever
            // value the last successful call stored, and that value is used for rotation below.
            orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (!isRecent) {
            // Full images are sampled toward 720x1280. Recent items are sampled to a 30dp square
            // converted to pixels for this device.
            imageBitmap = decodeSampledBitmapFromResource(path, 720, 1280);
        } else {
            imageBitmap = decodeSampledBitmapFromResource(path, (int) LauncherUtils.convertDpToPixel(30, context),
                    (int) LauncherUtils.convertDpToPixel(30, context));
        }
        if (imageBitmap != null) {
            Bitmap rotatedBitmap = LauncherUtils.rotateBitmap(imageBitmap, orientation);
            // A null from rotateBitmap falls back to the unrotated sampled bitmap.
            if (rotatedBitmap != null) return rotatedBitmap;
            return imageBitmap;
        }
        return null;
    }

    /**
     * Import database from the backup
     *
     * @param context file context
     */
    public static boolean importDatabase(Activity context) throws IOException {
        File backupDB = getBackupDbFile(context);
        // The open database is closed before its files are deleted and replaced. Without this, the
        // open connection could keep writing to or holding the old files.
        FileExplorerApp.getDatabase().close();
        // This name must match the name the database is opened under, or the restore lands in a
        // file nobody reads.
        File currentDB = context.getApplicationContext().getDatabasePath("app_database");
        if (currentDB.exists()) {
            File dir = currentDB.getParentFile();
            if (dir != null) {
                // Every file in the database directory is removed, not only the main file. This
                // keeps leftover side files from being applied to the restored copy.
                File[] files = dir.listFiles();
                if (null != files) {
                    // Delete all files in the database directory
                    for (File file : files) {
                        //noinspection ResultOfMethodCallIgnored
                        file.delete();
                    }
                }
            }
        }
        if (backupDB.exists()) {
            copyFile(new FileInputStream(backupDB), new FileOutputStream(currentDB));
            return true;
        }
        return false;
    }

    /**
     * Import shared preferences from the backup
     *
     * @param context file context
     */
    public static boolean importSharedPrefs(Activity context) throws IOException {
        //import shared preferences
        File data = Environment.getDataDirectory();
        // Joined onto the data directory this becomes
        // "/data/data/<pkg>/shared_prefs/<pkg>_preferences.xml", which is the default preferences
        // file name for the package.
        String currentSharedPrefPath = "/data/" + context.getPackageName() + "/shared_prefs/" + context.getPackageName() + "_preferences.xml";
        File currentSharedPref = new File(data, currentSharedPrefPath);
        File backupSharedPref = getBackupSharedPrefFile(context);
        //delete shared preference
        if (currentSharedPref.exists()) {
            //noinspection ResultOfMethodCallIgnored
            currentSharedPref.delete();
        }
        //Check for shared pref file is exits or not
        if (backupSharedPref.exists()) {
            copyFile(new FileInputStream(backupSharedPref), new FileOutputStream(currentSharedPref));
            return true;
        }
        return false;
    }

    /**
     * Check specified service is enabled or not
     *
     * @param context       launching context
     * @param serviceClass  class of service
     * @return true if specified service is enabled otherwise false
     */
    public static boolean isAccessibilityServiceEnabled(Context context, Class<?> serviceClass) {
        ComponentName expectedComponentName = new ComponentName(context, serviceClass);

        String enabledServicesSetting = Settings.Secure.getString(context.getContentResolver(),
                "enabled_accessibility_services");
        // An unset setting means no accessibility service is enabled.
        if (enabledServicesSetting == null) {
            return false;
        }

        // The setting is a colon-separated list of flattened component names. Each entry is parsed
        // to a ComponentName before comparing, so both the short "pkg/.Svc" form and the full
        // class form match.
        TextUtils.SimpleStringSplitter colonSplitter = new TextUtils.SimpleStringSplitter(':');
        colonSplitter.setString(enabledServicesSetting);

        while (colonSplitter.hasNext()) {
            String componentNameString = colonSplitter.next();
            ComponentName enabledService = ComponentName.unflattenFromString(componentNameString);

            if (enabledService != null && enabledService.equals(expectedComponentName)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Checks for specified pkg is installed or not
     *
     * @param context file context
     * @param appName package name
     * @return true if app is installed otherwise false
     */
    public static boolean isAppInstalled(Context context, String appName) {
        try {
            // Throws NameNotFoundException for a package that is absent, which maps to false.
            context.getPackageManager().getApplicationInfo(appName, 0);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Checks for text color is black or not
     *
     * @param context file context
     * @return true if specified color is black otherwise false
     */
    public static boolean isBlackColor(Activity context) {
        String hex = AppUtils.getTimeColor(context);
        int c = Color.parseColor(hex);
        double red = Color.red(c) * 0.2126;
        double green = Color.green(c) * 0.7152;
        double blue = Color.blue(c) * 0.0722;
        // The channels are weighted 0.2126/0.7152/0.0722 for perceived brightness. White gives 255
        // (false), pure green gives about 182 (false) and pure blue about 18 (true).
        // Color.parseColor throws on a malformed hex string.
        return red + green + blue < 128;
    }

    /**
     * Checks for data network is on
     *
     * @param context file context
     * @return true if data is on otherwise false
     */
    public static boolean isDataOn(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm == null) return false;
            // Reflection reaches a method the public API does not expose. getDeclaredMethod looks
            // only at the exact runtime class, so a method declared on a superclass is not found
            // and the result is false.
            Class<?> c = Class.forName(cm.getClass().getName());
            Method m = c.getDeclaredMethod("getMobileDataEnabled");
            m.setAccessible(true);
            return (Boolean) m.invoke(cm);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Checks for given path is destination path or not
     *
     * @param context       file context
     * @param newFile       file to check path
     * @param externalMount external memory to compare path
     * @return true if created tile path is external directory otherwise false
     */
    public static boolean isExternalDestinationPath(Activity context, File newFile, File externalMount) {
        try {
            // Uses a plain prefix comparison of absolute paths. Any exception, such as a null
            // mount, yields false.
            return externalMemoryAvailable(context) && newFile.getAbsolutePath().startsWith(externalMount.getAbsolutePath());
        } catch (Exception ignored) {
        }
        return false;
    }

    /**
     * Checks for hotspot is turned on or not
     *
     * @param context file context
     * @return true if wifi hotspot is on otherwise false
     */
    public static boolean isHotspotOn(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        try {
            Method method = Class.forName(wifiManager.getClass().getName()).getDeclaredMethod("getWifiApState");
            method.setAccessible(true);
            int actualState = (Integer) method.invoke(wifiManager);

            // Only state 13 reports true. Every other value, and any reflection failure, reports
            // false.
            if (actualState == 11) return false;
            if (actualState == 13) return true;
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Checks for specified app is input method app or not
     *
     * @param context enclosing activity context
     * @param pkgName package name of the app to check
     * @return true if specified app is input method, otherwise false
     */
    public static boolean isInputMethodApp(Context context, String pkgName) {
        try {
            ServiceInfo[] services = context.getPackageManager().getPackageInfo(pkgName, PackageManager.GET_SERVICES).services;
            if (services == null) return false;
            for (ServiceInfo serviceInfo : services) {
                String perm = serviceInfo.permission;
                // A service protected by the input-method binding permission marks the package as
                // a keyboard app. A package with no services returns false.
                if (perm != null && perm.equals("android.permission.BIND_INPUT_METHOD")) {
                    return true;
                }
            }
            return false;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Checks for location is on or not
     *
     * @param context file context
     * @return true if location is turned on otherwise false
     */
    public static boolean isLocationOn(Activity context) {
        try {
            LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            if (locationManager != null) {
                boolean gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                boolean networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
                return gpsEnabled || networkEnabled;
            }
        } catch (Exception ignored) {
        }
        return false;
    }

    /**
     * Checks for specified file is music or not
     *
     * @param context file context
     * @param file    file to check
     * @return true if file is music type otherwise false
     */
    public static boolean isMusic(Context context, File file) {
        Uri uri = Uri.fromFile(file);
        String mimeType = null;
        // Uri.fromFile always yields a "file" scheme, so the extension lookup is the branch that
        // runs for these URIs. An extension the map does not know gives a null type and false.
        if (uri.getScheme().equals(ContentResolver.SCHEME_CONTENT)) {
            ContentResolver cr = context.getContentResolver();
            mimeType = cr.getType(uri);
        } else {
            String fileExtension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension.toLowerCase());
        }
        if (null == mimeType) {
            return false;
        }
        return mimeType.toLowerCase().startsWith("audio/");
    }

    /**
     * Checks for network is online or not
     *
     * @param context file context
     * @return true if network is online otherwise false
     */
    public static boolean isOnline(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager != null ? connectivityManager.getActiveNetworkInfo() : null;
        return (networkInfo != null && networkInfo.isConnected());
    }

}
