package unnamed;
import com.calroro.w10launcher.model.FileListEntry;
import com.calroro.w10launcher.model.firebase.MarketObj;
import com.calroro.w10launcher.model.Attributes;
import com.calroro.w10launcher.model.AppDetail;
import com.calroro.w10launcher.model.FontItem;
import com.calroro.w10launcher.model.RingtoneItem;
import com.calroro.w10launcher.model.ThemeItem;
import com.calroro.w10launcher.model.WallpaperItem;
import com.real.launcher.wp.ten.R;
import com.calroro.w10launcher.model.weather.WeatherData;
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

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ArgbEvaluator;
import android.app.ActivityManager;
import android.app.ActivityOptions;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.app.SearchManager;
import android.app.WallpaperManager;
import android.appwidget.AppWidgetHostView;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.bluetooth.BluetoothAdapter;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.UriPermission;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.PackageItemInfo;
import android.content.pm.ResolveInfo;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.BitmapFactory;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.media.AudioManager;
import android.media.MediaScannerConnection;
import android.media.RingtoneManager;
import android.os.Bundle;
import android.os.Parcelable;
import android.os.Vibrator;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.provider.DocumentsContract;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.speech.RecognizerIntent;
import android.view.LayoutInflater;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.documentfile.provider.DocumentFile;
import androidx.recyclerview.widget.RecyclerView;
import androidx.sqlite.db.SupportSQLiteDatabase;
import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.value.LottieFrameInfo;
import com.airbnb.lottie.value.SimpleLottieValueCallback;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.calroro.w10launcher.broadcasts.AlarmBroadcast;
import com.calroro.w10launcher.db.AppDatabase;
import com.calroro.w10launcher.notifications.NotificationService;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.channels.FileChannel;
import java.nio.file.Files;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Random;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;
import org.apache.commons.io.FileUtils;

/**
 * Utility class for Launcher
 * This class provides many common methods to perform many common task like
 * getting fetching images, songs etc.
 */
public final class LauncherUtils {
    /**
     * Shared orientation value written by both ifRotationRequired (the EXIF orientation tag) and
     * lockOrientation (the configuration orientation); only ifRotationRequired reads it back,
     * right after writing it, to choose the rotation in rotateBitmap.
     */
    private static int orientation;

    private static final String TAG = LauncherUtils.class.getSimpleName();

    /**
     * The popup that showPopup opened most recently; its dismiss listener clears it only when it
     * is still the same window, and dismissCurrentPopup closes and clears it from elsewhere.
     */
    public static PopupWindow currentPopup = null;

    /**
     * Set by syncData before it builds a request and cleared on success, on a parse failure, on a
     * network error and on the no-key path; while it is true, later syncData calls return at once
     * without a request.
     */
    private static boolean isWeatherUpdating = false;

    /**
     * Values stored through setPasteSrcFile; paste deletes the source afterwards only when the
     * stored mode is 1 (move), and 0 (copy) leaves it in place.
     */
    public static final int PASTE_MODE_COPY = 0;
    public static final int PASTE_MODE_MOVE = 1;
    /**
     * Preferences file used by SaveWeather; saveWeather and retrieveWeatherInfo name the same file
     * with the literal "weather_response", so all three share one stored JSON object under the key
     * MyObject.
     */
    private final static String PREFS_WEATHER = "weather_response";
    /**
     * Computed once at class load from the primary external storage directory, for example
     * /storage/emulated/0/DCIM/Camera.
     */
    private static final String CAMERA_IMAGE_BUCKET_NAME = Environment.getExternalStorageDirectory().toString() + "/DCIM/Camera";
    /**
     * getBucketId lowercases the path and turns its String hashCode into a decimal string; the
     * field initialiser runs after the line above, so the path is already set when this is
     * evaluated.
     */
    private static final String CAMERA_IMAGE_BUCKET_ID = getBucketId(CAMERA_IMAGE_BUCKET_NAME);
    /**
     * Source file of the next paste, set by setPasteSrcFile and read through the synchronized
     * getFileToPaste; paste does not clear it, so a second paste uses the same source again.
     */
    private static File COPIED_FILE;
    /**
     * Starts as move; setPasteSrcFile overwrites it on every call.
     */
    private static int pasteMode = PASTE_MODE_MOVE;
    /**
     * Millisecond units built on each other: MINUTE_MILLIS is 60 × 1000 = 60000 and DAY_MILLIS is
     * 24 × 3,600,000 = 86,400,000, which still fits in an int.
     */
    private static final int SECOND_MILLIS = 1000;
    private static final int MINUTE_MILLIS = 60 * SECOND_MILLIS;
    private static final int HOUR_MILLIS = 60 * MINUTE_MILLIS;
    private static final int DAY_MILLIS = 24 * HOUR_MILLIS;
    /**
     * Destination paths collected by doPaste while copying folders; paste drops the null slots,
     * passes the rest to the media scanner, and each scan completion sets the field back to null.
     * While it is non-null, doPaste does not scan the single files it copies.
     */
    private static String[] filesPath = null;
    /**
     * Running totals for dirInfo; dirInfo only adds to them, so a caller must reset both to 0
     * before a new count or the old totals carry over.
     */
    public static int folders = 0;
    public static int files = 0;
    /**
     * Shortcut icons keyed by package + "/" + shortcut id; loadShortcutIcon fills it and
     * getShortcutIcon reads it, and entries are never removed.
     */
    private static final HashMap shortcutIconCache = new HashMap();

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
        // Paired with the height default just above, so a failed query reports a 1080 x 1920
        // portrait screen.
        int defaultWidth = 1080;

        // A null, finishing or destroyed activity cannot be asked for its window manager, so the
        // fixed fallback is returned without touching the display.
        if (context == null || context.isFinishing() || context.isDestroyed()) {
            Log.w("Util", "getHeightOrWidth: Invalid context, returning default value");
            return returnValue ? defaultHeight : defaultWidth;
        }

        try {
            // getRealMetrics includes the status and navigation bar areas, so this is the full
            // physical display size rather than the app window; getAdSize uses getMetrics instead,
            // which leaves decorations out.
            Display display = context.getWindowManager().getDefaultDisplay();
            DisplayMetrics realMetrics = new DisplayMetrics();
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
        // Hidden variant of the recycle bin: the same hardcoded /sdcard location as getRecycleBin
        // but with a leading dot in the folder name.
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
        // Anything that is not a regular file, which includes folders and paths that do not exist,
        // gets a folder-style icon: a protected folder first, then the external storage root
        // itself, then the plain folder icon.
        if (!file.isFile()) {
            if (LauncherUtils.isProtected(file)) {
                return ContextCompat.getDrawable(context, DrawableIds.filetype_sys_dir);
            }
            if (LauncherUtils.isSdCard(file)) {
                return ContextCompat.getDrawable(context, DrawableIds.filetype_sdcard);
            }
            return ContextCompat.getDrawable(context, DrawableIds.filetype_dir);
        }
        // For regular files the checks run in order and the first match wins, so an unreadable and
        // unwritable file gets the system icon whatever its extension.
        String fileName = file.getName();
        if (LauncherUtils.isProtected(file))
            return ContextCompat.getDrawable(context, DrawableIds.filetype_sys_file);
        // Only .apk and .zip are tested with endsWith; the office and web types use contains, so
        // report.pdf.txt already matches .pdf and report.docx matches .doc.
        if (fileName.endsWith(".apk"))
            return ContextCompat.getDrawable(context, DrawableIds.filetype_apk);
        if (fileName.endsWith(".zip"))
            return ContextCompat.getDrawable(context, DrawableIds.filetype_zip);
        if (fileName.contains(".xls"))
            return ContextCompat.getDrawable(context, DrawableIds.excel_icon);
        if (fileName.contains(".pdf"))
            return ContextCompat.getDrawable(context, DrawableIds.pdf_icon);
        if (fileName.contains(".doc"))
            return ContextCompat.getDrawable(context, DrawableIds.word_icon);
        if (fileName.contains(".ppt"))
            return ContextCompat.getDrawable(context, DrawableIds.power_point);
        if (fileName.contains(".txt"))
            return ContextCompat.getDrawable(context, DrawableIds.notepad_icon);
        if (fileName.contains(".accda") || fileName.contains(".accdr") ||
                fileName.contains(".accdt") || fileName.contains(".mdb"))
            return ContextCompat.getDrawable(context, DrawableIds.access_icon);
        if (fileName.contains(".vdx") || fileName.contains(".vsx") ||
                fileName.contains(".vtx") || fileName.contains(".vsd") ||
                fileName.contains(".vss") || fileName.contains(".vst") )
            return ContextCompat.getDrawable(context, DrawableIds.visio_icon);
        if (fileName.contains(".mpp"))
            return ContextCompat.getDrawable(context, DrawableIds.project_icon);
        if (fileName.contains(".html"))
            return ContextCompat.getDrawable(context, DrawableIds.chrome_icon);
        // Music and video are decided by the MIME type derived from the extension; pictures also
        // fall back to a short fixed list of suffixes in isPicture, and anything left over gets
        // the generic icon.
        if (LauncherUtils.isMusic(context, file))
            return ContextCompat.getDrawable(context, DrawableIds.filetype_music);
        if (LauncherUtils.isVideo(context, file))
            return ContextCompat.getDrawable(context, DrawableIds.filetype_video);
        if (LauncherUtils.isPicture(file))
            return ContextCompat.getDrawable(context, DrawableIds.filetype_image);
        return ContextCompat.getDrawable(context, DrawableIds.filetype_generic);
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
        // Geocoder uses the default locale for the returned names and performs the lookup
        // synchronously on the calling thread.
        Geocoder geocoder = new Geocoder(context, Locale.getDefault());
        try {
            // Only one result is requested and only its locality is read; getLocality itself may
            // be null, while an empty result list or any exception gives an empty string.
            List<Address> addresses = geocoder.getFromLocation(lattitude, longitude, 1);
            if (addresses != null && addresses.size() > 0) {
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
            // The permission set comes from MainActivity, so the check here and the request below
            // always ask for the same permissions.
            String[] perms = MainActivity.LOCATION_PERMISSIONS;
            // If permission already exist then return ok result
            if (LauncherUtils.hasPermissions(context, perms)) okCall.onOk();
            else { // otherwise make request
                // Request code 28 and the rationale text go to EasyPermissions; the answer arrives
                // in the activity's permission callbacks, so okCall is not invoked on this path.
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
        // Synchronized together with setPasteSrcFile and getFileToPaste, so a reader never sees a
        // half-written source and mode pair from another thread.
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
        // Asks for the DATA column, which holds a filesystem path for MediaStore uris; a provider
        // without that column makes getColumnIndex return -1, getString then throws, and the
        // method returns null.
        String pathColumn[] = {MediaStore.Images.Media.DATA};
        try {
            Cursor cursor = context.getContentResolver().query(uri, pathColumn, null, null, null);
            if (cursor != null) {
                cursor.moveToFirst();
                String path = cursor.getString(cursor.getColumnIndex(pathColumn[0]));
                // The cursor is closed before returning the path read from its first row.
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
    public static CircularProgressDrawable getProgressDrawable(Context context) {
        // Stroke 5 and radius 30 are in pixels, and the animation is started here so the drawable
        // is already spinning when a view shows it.
        CircularProgressDrawable drawable = new CircularProgressDrawable(context);
        drawable.setStrokeWidth(5f);
        drawable.setCenterRadius(30f);
        drawable.setColorSchemeColors(Color.BLACK);
        drawable.start();
        return drawable;
    }

    /**
     * Gets Recycle bin folder
     *
     * @return file container for recycle bin item
     */
    public static File getRecycleBin() {
        // Visible recycle bin folder at a hardcoded /sdcard path; delete keeps a folder named
        // exactly "Recycle Bin" while emptying it.
        return new File("/sdcard/" + "Recycle Bin");
    }

    /**
     * Gets retry policy
     *
     * @return retry policy
     */
    public static DefaultRetryPolicy getRequestRetryPolicy() {
        // Volley policy of 15,000 ms initial timeout, 2 retries and backoff multiplier 1.0; Volley
        // adds timeout × multiplier on each retry, so the attempts wait 15 s, 30 s and 60 s.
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

        // A null bitmap gives null instead of failing in createBitmap.
        if (bitmap == null) return null;
        // The output uses ARGB_4444, which needs half the memory of ARGB_8888 but stores only 4
        // bits per channel, so smooth gradients can show banding.
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(),
                bitmap.getHeight(), Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(output);

        Paint paint = new Paint();
        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        RectF rectF = new RectF(rect);

        paint.setAntiAlias(true);
        // Cleared to fully transparent so the area outside the rounded rectangle stays see-through
        // in the result.
        canvas.drawARGB(0, 0, 0, 0);
        // The rounded rectangle painted here acts as the mask; pixels is the corner radius used
        // for both x and y.
        canvas.drawRoundRect(rectF, pixels, pixels, paint);

        // SRC_IN keeps the source bitmap only where the mask was drawn, so the image is clipped to
        // the rounded shape drawn just before.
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
            // The chosen tree uri comes back to onActivityResult under request code 21; it has to
            // be persisted there, because getDocumentFileIfAllowedToWrite only searches persisted
            // grants.
            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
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
        // LauncherApps shortcut queries exist from API 25 (N_MR1); older devices always get an
        // empty list.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            final LauncherApps launcherApps =
                    (LauncherApps) context.getSystemService(Context.LAUNCHER_APPS_SERVICE);
            final LauncherApps.ShortcutQuery shortcutQry = CompatHelper.createShortcutQuery();
            // Dynamic, pinned and manifest shortcuts are all requested, so the popup lists every
            // shortcut kind the package has.
            shortcutQry.setQueryFlags(LauncherApps.ShortcutQuery.FLAG_MATCH_DYNAMIC |
                    LauncherApps.ShortcutQuery.FLAG_MATCH_PINNED | LauncherApps.ShortcutQuery.FLAG_MATCH_MANIFEST);
            shortcutQry.setPackage(packageNm);
            // getShortcuts throws SecurityException when this app may not read shortcuts (for
            // example when it is not the default launcher); that and any other failure give an
            // empty list.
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
        // A null ShortcutInfo returns null at once.
        if (info != null) {
            Drawable icon = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                // The cache is tried first and only from API 25; a missing entry, and also a
                // stored null, counts as a miss and goes to loadShortcutIcon, which stores what it
                // fetches.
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
        // Binary thresholds with values rounded to two decimals: 1,610,612,736 bytes is 1.5 ×
        // 1,073,741,824, giving "1.5 GB", and 1536 bytes gives "1.5 KB"; anything under 1024 is
        // shown as a plain byte count.
        if (size >= 1073741824L) {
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
        // The projection order fixes the indices read below: 0 id, 1 artist, 2 title, 3 data path,
        // 4 display name, 5 duration, 6 album id.
        String[] cursor = {MediaStore.Audio.Media._ID, MediaStore.Audio.Media.ARTIST,
                MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.DATA,
                MediaStore.Audio.Media.DISPLAY_NAME, MediaStore.Audio.Media.DURATION,
                MediaStore.Audio.Media.ALBUM_ID};
        // IS_MUSIC != 0 leaves out rows the media store marks as non-music, and the rows come back
        // sorted by title ascending.
        Cursor musicCursor = contentResolver.query(musicUri, cursor,
                MediaStore.Audio.Media.IS_MUSIC + " != 0", null, MediaStore.Audio.Media.TITLE + " ASC");
        List<Song> songList = new ArrayList<>();
        if (musicCursor != null) {
            if (musicCursor.getCount() > 0) {
                // listPos numbers the songs 0, 1, 2, … in title order, matching their index in the
                // returned list.
                int listPos = 0;
                while (musicCursor.moveToNext()) {
                    songList.add(new Song(musicCursor.getLong(0), musicCursor.getString(1),
                            musicCursor.getString(2), musicCursor.getString(3), musicCursor.getString(4),
                            musicCursor.getLong(5), musicCursor.getLong(6), listPos++));
                }
            }
            // The cursor is closed whether or not it had rows; a null cursor simply yields an
            // empty list.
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
        // Builds the folder view by filtering the whole library by path prefix, so it costs a full
        // library query every time.
        List<Song> songsListAll = LauncherUtils.getSongsList(context);
        List<Song> songsList = new ArrayList<>();
        String folderPath = getFolderPathFromUri(context, folderURI);
        // A uri that getFolderPathFromUri cannot map (anything without the primary-storage marker)
        // returns the whole library with its original positions.
        if (folderPath == null) {
            return songsListAll;
        }
        for (Song song : songsListAll) {
            String songPath = song.getmData();
            // A plain string prefix test: a song under /Music2 also starts with /Music, and songs
            // in subfolders of the folder are included.
            if (songPath != null && songPath.startsWith(folderPath)) {
                songsList.add(song);
            }
        }
        // Positions are renumbered 0 to n-1 inside the filtered list; these are the same Song
        // objects as in the full list, which is local and discarded.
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
        // Reads the framework dimen status_bar_height by name from the android package; when the
        // resource is not found the id is 0 and the height reported is 0.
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
        // Size of the data partition as block count × block size; with 1,000,000 blocks of 4096
        // bytes that is 4,096,000,000 bytes, which is why both factors are held in long locals
        // rather than int.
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
        // Used space is (total − available) blocks; available counts only blocks usable by apps,
        // so blocks reserved for the system are counted as used.
        return (totalBlocks - availableBlocks) * blockSize;
    }

    /**
     * Gets appropriate weather icon for given weather icon code
     *
     * @param weather_code weather icon code
     * @return weather icon drawable resource, or 0 if the code is unknown
     */
    public static int getWeatherDrawable(String weather_code) {
        // Codes follow the OpenWeatherMap icon scheme of a two-digit condition plus d or n for day
        // or night; several conditions share one drawable for both, and a null code throws
        // NullPointerException from the string switch.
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
        // The input field is built in code and placed into a Material dialog themed with the
        // custom alert style.
        EditText editText = new EditText(ctx.getActivity());
        editText.setInputType(InputType.TYPE_TEXT_VARIATION_URI);
        editText.setSingleLine();
        new MaterialAlertDialogBuilder(new ContextThemeWrapper(ctx.getActivity(), StyleRes.AlertDialogCustom))
                .setTitle(ctx.getString(StringResources.goto_path))
                .setView(editText)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    // The text is read when OK is pressed, so it is whatever the user typed over
                    // the starting path.
                    CharSequence path = editText.getText();
                    try {
                        File dir = new File(path.toString());
                        // loadFolder runs before currentDir is updated. The callback fires only
                        // after both succeed, and any failure shows the "path does not exist"
                        // dialog instead.
                        if (dir.isDirectory() && dir.exists()) {
                            // loadFolder runs before currentDir is assigned, so if loading throws,
                            // currentDir keeps the previous folder.
                            ctx.loadFolder(dir, null);
                            ctx.currentDir = dir;
                            if (okCb != null) {
                                okCb.onOk();
                            }
                        } else {
                            // Throwing here sends a missing path or a plain file through the same
                            // error dialog as a failed load.
                            throw new FileNotFoundException();
                        }
                    } catch (Exception e) {
                        Log.e(TAG, "Error navigating to path" + path, e);
                        new MaterialAlertDialogBuilder(new ContextThemeWrapper(ctx.getActivity(), StyleRes.AlertDialogCustom))
                                .setTitle(ctx.getString(StringResources.error))
                                .setMessage(ctx.getString(StringResources.path_not_exist))
                                .show();
                    }
                    // On both outcomes the keyboard is hidden and the dialog dismissed; the error
                    // dialog, when shown, stays on screen by itself.
                    LauncherUtils.hideEditTextSoftKeyboard(ctx.activity, editText);
                    dialog.dismiss();
                })
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> {
                    LauncherUtils.hideEditTextSoftKeyboard(ctx.activity, editText);
                    dialog.dismiss();
                })
                .show();
        // The starting path is filled in after show(), so the dialog opens with the current folder
        // already typed in the field.
        editText.setText(start);
    }

    /**
     * Checks for camera flash is available or not
     *
     * @param context file context
     * @return true if camera has flash feature else false
     */
    public static boolean hasCameraFlash(Context context) {
        // Asks only whether the device declares a camera flash feature, not whether the flash is
        // free to use.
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
        // True only when every permission in perms is already granted; one missing permission
        // makes it false.
        return EasyPermissions.hasPermissions(context, perms);
    }

    /**
     * Hide the soft keyboard
     *
     * @param context  file context
     * @param editText editable widget
     */
    public static void hideEditTextSoftKeyboard(Context context, EditText editText) {
        // The field is left with input type TYPE_NULL afterwards, so its earlier type (for example
        // the URI variation set in gotoPath) is not restored here.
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
        // With nothing focused a fresh View is used, so the call below always gets a non-null view
        // to take the window token from.
        if (view == null) {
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
            // The orientation goes into the shared static field read a few lines below; an
            // unreadable EXIF header is only logged and decoding goes on.
            ExifInterface ei = new ExifInterface(path);
            orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Full images are decoded towards 720 x 1280, while recent-item thumbnails target a 30 dp
        // square, converted to pixels for this screen.
        if (!isRecent) {
            imageBitmap = decodeSampledBitmapFromResource(path, 720, 1280);
        } else {
            imageBitmap = decodeSampledBitmapFromResource(path, (int) LauncherUtils.convertDpToPixel(30, context),
                    (int) LauncherUtils.convertDpToPixel(30, context));
        }
        if (imageBitmap != null) {
            // rotateBitmap returns the source for normal orientation and null when it runs out of
            // memory, so null falls back to the unrotated bitmap.
            Bitmap rotatedBitmap = LauncherUtils.rotateBitmap(imageBitmap, orientation);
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
        // The backup location comes from getAppDir; nothing in this method checks the backup's
        // contents before it replaces the live database.
        File backupDB = getBackupDbFile(context);
        // The open database is closed first so no connection holds the file while it is replaced;
        // it stays closed even when no backup is found.
        FileExplorerApp.getDatabase().close();
        File currentDB = context.getApplicationContext().getDatabasePath("Win10.db");
        // Only when both files exist is the whole database folder emptied; that removes any -wal,
        // -shm or journal files as well, so the copied file is not paired with the old log files.
        if (backupDB.exists() && currentDB.exists()) {
            File dir = currentDB.getParentFile();
            if (dir != null) {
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
            // copyFile closes both channels, which also closes their streams; a copy failure
            // reaches the caller as IOException.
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
        // Built under Environment.getDataDirectory(), normally /data, this resolves to
        // /data/data/<package>/shared_prefs/<package>_preferences.xml, the default preferences
        // file that exportSharedPref copied out.
        String currentSharedPrefPath = "/data/" + context.getPackageName() + "/shared_prefs/" + context.getPackageName() + "_preferences.xml";
        File currentSharedPref = new File(data, currentSharedPrefPath);
        File backupSharedPref = getBackupSharedPrefFile(context);
        //delete shared preference
        if (backupSharedPref.exists() && currentSharedPref.exists()) {
            //noinspection ResultOfMethodCallIgnored
            currentSharedPref.delete();
        }
        //Check for shared pref file is exits or not
        if (backupSharedPref.exists()) {
            // Copying the file does not refresh a SharedPreferences object already loaded in this
            // process; the restored values are read from disk once the process starts again.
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
        // The expected component is this app's own package with the given service class, for
        // comparing with the entries below.
        ComponentName expectedComponentName = new ComponentName(context, serviceClass);

        // The secure setting is a colon-separated list of flattened component names, for example
        // pkg/.MyService:other/.Svc.
        String enabledServicesSetting = Settings.Secure.getString(context.getContentResolver(),
                "enabled_accessibility_services");
        // The setting is null when no accessibility service has been enabled on the device.
        if (enabledServicesSetting == null) {
            return false;
        }

        TextUtils.SimpleStringSplitter colonSplitter = new TextUtils.SimpleStringSplitter(':');
        colonSplitter.setString(enabledServicesSetting);

        while (colonSplitter.hasNext()) {
            String componentNameString = colonSplitter.next();
            // unflattenFromString expands a leading dot in the class part, so the short and the
            // full written forms of the same service compare equal; an unparsable entry gives null
            // and is skipped.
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
        // The launcher's own tool, game and app keys (ItemLabels) stand for screens it always has.
        if (ItemLabels.isKnown(appName)) return true;
        // getApplicationInfo throws NameNotFoundException for a package that is not installed, and
        // from API 30 also for one hidden from this app by package visibility rules; both answer
        // false.
        try {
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
        // The stored time color as a hex string; Color.parseColor throws IllegalArgumentException
        // for an unknown format.
        String hex = LauncherPrefs.getTimeColor(context);
        int c = Color.parseColor(hex);
        // Rec. 709 luminance weights that sum to 1.0 on 0-255 channels; below 128 counts as dark,
        // so #808080 gives 128 and is not dark while #7F7F7F gives 127 and is.
        double red = Color.red(c) * 0.2126;
        double green = Color.green(c) * 0.7152;
        double blue = Color.blue(c) * 0.0722;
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
            // getMobileDataEnabled is not part of the public ConnectivityManager API, so it is
            // reached by reflection; when it is missing or inaccessible the catch answers false.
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
            // True only when a second storage volume is mounted (externalMemoryAvailable) and
            // newFile's absolute path begins with the mount's absolute path; any exception answers
            // false.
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
            // getWifiApState is not public, so it is called by reflection on the WifiManager's
            // runtime class.
            Method method = Class.forName(wifiManager.getClass().getName()).getDeclaredMethod("getWifiApState");
            method.setAccessible(true);
            int actualState = (Integer) method.invoke(wifiManager);

            // Only state 13 answers true; state 11 and every other value, as well as any
            // reflection failure, answer false.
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
            // GET_SERVICES fills the services array so their required permissions can be read; a
            // package with no services has a null array.
            ServiceInfo[] services = context.getPackageManager().getPackageInfo(pkgName, PackageManager.GET_SERVICES).services;
            if (services == null) return false;
            for (ServiceInfo serviceInfo : services) {
                String perm = serviceInfo.permission;
                // Input method services must require BIND_INPUT_METHOD, so any service declaring
                // it marks the package as a keyboard; freeMemory relies on this to leave keyboards
                // running.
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
                // Either GPS or the network provider being enabled counts as location on; any
                // exception or a missing LocationManager answers false.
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
        if (uri.getScheme().equals(ContentResolver.SCHEME_CONTENT)) {
            ContentResolver cr = context.getContentResolver();
            mimeType = cr.getType(uri);
        } else {
            // The extension is taken from the uri string and lowercased before the MimeTypeMap
            // lookup, so song.MP3 resolves like song.mp3.
            String fileExtension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension.toLowerCase());
        }
        // An unknown or missing extension has no MIME type and is not treated as music.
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
        // Uses the active network's NetworkInfo: it reports a connection on any transport and does
        // not check that the internet is actually reachable.
        NetworkInfo networkInfo = connectivityManager != null ? connectivityManager.getActiveNetworkInfo() : null;
        return (networkInfo != null && networkInfo.isConnected());
    }

    /**
     * Copies every row of the legacy ViewItemDB table into Room with one bulkInsert. Each column
     * is looked up by name and skipped when getColumnIndex returns -1, so rows from an older
     * schema keep the entity defaults for missing columns, and integer flags become true only when
     * exactly 1.
     */
    public static void migrateViewItemTable(SQLiteDatabase database, AppDatabase appDatabase) {
        String sql = "SELECT * FROM ViewItemDB";
        Cursor cursor = database.rawQuery(sql, null);
        ArrayList<ViewItemEntity> list = new ArrayList<>();
        // An empty table skips the loop, and an empty list is still passed to bulkInsert.
        if (cursor.moveToFirst()) {
            do {
                ViewItemEntity item = new ViewItemEntity();
                int xID = cursor.getColumnIndex("userId");
                if (xID >= 0)
                    item.userId = cursor.getString(xID);

                int x = cursor.getColumnIndex("xP");
                if (x >= 0)
                    item.xP = cursor.getInt(x);

                int y = cursor.getColumnIndex("yP");
                if (y >= 0)
                    item.yP = cursor.getInt(y);

                int lX = cursor.getColumnIndex("xL");
                if (lX >= 0)
                    item.xL = cursor.getInt(lX);

                int lY = cursor.getColumnIndex("yL");
                if (lY >= 0)
                    item.yL = cursor.getInt(lY);

                int label = cursor.getColumnIndex("label");
                if (label >= 0)
                    item.label = cursor.getString(label);

                int isLabelSet = cursor.getColumnIndex("isSet");
                if (isLabelSet >= 0)
                    item.isSet = cursor.getInt(isLabelSet) == 1;

                int type = cursor.getColumnIndex("type");
                if (type >= 0)
                    item.type = cursor.getString(type);

                int pkg = cursor.getColumnIndex("pkg");
                if (pkg >= 0)
                    item.pkg = cursor.getString(pkg);

                int widgetId = cursor.getColumnIndex("widgetId");
                if (widgetId >= 0)
                    item.widgetId = cursor.getInt(widgetId);

                int isUseMask = cursor.getColumnIndex("useMask");
                if (isUseMask >= 0)
                    item.useMask = cursor.getInt(isUseMask) == 1;

                int parent = cursor.getColumnIndex("parentFolder");
                if (parent >= 0)
                    item.parentFolder = cursor.getString(parent);

                int resIdName = cursor.getColumnIndex("resIdName");
                if (resIdName >= 0)
                    item.resIdName = cursor.getString(resIdName);

                int url = cursor.getColumnIndex("url");
                if (url >= 0)
                    item.url = cursor.getString(url);

                int isUserTheme = cursor.getColumnIndex("useTheme");
                if (isUserTheme >= 0)
                    item.useTheme = cursor.getInt(isUserTheme) == 1;

                int themePackage = cursor.getColumnIndex("themePackage");
                if (themePackage >= 0)
                    item.themePackage = cursor.getString(themePackage);

                int themeResIdName = cursor.getColumnIndex("themeResIdName");
                if (themeResIdName >= 0)
                    item.themeResIdName = cursor.getString(themeResIdName);

                int time = cursor.getColumnIndex("time");
                if (time >= 0)
                    item.time = cursor.getString(time);

                int notiCount = cursor.getColumnIndex("noti_count");
                if (notiCount >= 0)
                    item.noti_count = cursor.getInt(notiCount);

                int folderIconIndex = cursor.getColumnIndex("folderIconIndex");
                if (folderIconIndex >= 0)
                    item.folderIconIndex = cursor.getInt(folderIconIndex);

                int isHidden = cursor.getColumnIndex("isHidden");
                if (isHidden >= 0)
                    item.isHidden = cursor.getInt(isHidden) == 1;

                int isLocked = cursor.getColumnIndex("isLocked");
                if (isLocked >= 0)
                    item.isLocked = cursor.getInt(isLocked) == 1;

                int isSystemWidget = cursor.getColumnIndex("isSystemWidget");
                if (isSystemWidget >= 0)
                    item.isSystemWidget = cursor.getInt(isSystemWidget) == 1;

                int infoName = cursor.getColumnIndex("infoName");
                if (infoName >= 0)
                    item.infoName = cursor.getString(infoName);

                int notiColor = cursor.getColumnIndex("notiColor");
                if (notiColor >= 0)
                    item.notiColor = cursor.getInt(notiColor);

                int color = cursor.getColumnIndex("color");
                if (color >= 0)
                    item.color = cursor.getString(color);

                int colorPos = cursor.getColumnIndex("colorPos");
                if (colorPos >= 0)
                    item.colorPos = cursor.getInt(colorPos);

                int isCurrentUser = cursor.getColumnIndex("isCurrentUser");
                if (isCurrentUser >= 0)
                    item.isCurrentUser = cursor.getInt(isCurrentUser) == 1;

                int widgetW = cursor.getColumnIndex("widgetWidthDp");
                if (widgetW >= 0)
                    item.widgetWidthDp = cursor.getInt(widgetW);

                int widgetH = cursor.getColumnIndex("widgetHeightDp");
                if (widgetH >= 0)
                    item.widgetHeightDp = cursor.getInt(widgetH);

                int pageNo = cursor.getColumnIndex("pageNo");
                if (pageNo >= 0)
                    item.pageNo = cursor.getInt(pageNo);

                int rename = cursor.getColumnIndex("rename");
                if (rename >= 0)
                    item.rename = cursor.getString(rename);

                int isResizeEnabled = cursor.getColumnIndex("isResizeEnabled");
                if (isResizeEnabled >= 0)
                    item.isResizeEnabled = cursor.getInt(isResizeEnabled) == 1;

                list.add(item);
            } while (cursor.moveToNext());
        }

        // The cursor is closed before the Room insert, so the legacy database handle is not read
        // during the write.
        cursor.close();

        // bulkInsert is given all rows at once; how conflicts with existing rows are handled is
        // decided by the DAO.
        appDatabase.viewItemDao().bulkInsert(list);
    }

    /**
     * Migrates ThemeInfoTable rows into ThemeInfo entities through setters; drawableID, pkgName,
     * info, bg_id and iconName are copied when present, and the result goes to the theme info DAO
     * in one bulkInsert.
     */
    public static void migrateThemeInfoTable(SQLiteDatabase database, AppDatabase appDatabase) {
        String sql = "SELECT * FROM ThemeInfoTable";
        Cursor cursor = database.rawQuery(sql, null);
        ArrayList<ThemeInfo> list = new ArrayList<>();
        // No rows means nothing is read and an empty list is inserted.
        if (cursor.moveToFirst()) {
            do {
                ThemeInfo item = new ThemeInfo();

                int x = cursor.getColumnIndex("drawableID");
                if (x >= 0)
                    item.setDrawableID(cursor.getInt(x));

                int pkg = cursor.getColumnIndex("pkgName");
                if (pkg >= 0)
                    item.setPkgName(cursor.getString(pkg));

                int info = cursor.getColumnIndex("info");
                if (info >= 0)
                    item.setInfo(cursor.getString(info));

                int bgId = cursor.getColumnIndex("bg_id");
                if (bgId >= 0)
                    item.setBg_id(cursor.getInt(bgId));

                int iconName = cursor.getColumnIndex("iconName");
                if (iconName >= 0)
                    item.setIconName(cursor.getString(iconName));


                list.add(item);
            } while (cursor.moveToNext());
        }

        // Closed before the Room write, matching the other migrate methods.
        cursor.close();

        appDatabase.themeInfoDAO().bulkInsert(list);
    }

    /**
     * Migrates ThemeAppIconsTable: themePkg, themResIdName, label and type are copied by column
     * name into ThemeAppIcon entities and inserted with one bulkInsert.
     */
    public static void migrateThemeAppIconsTable(SQLiteDatabase database, AppDatabase appDatabase) {
        String sql = "SELECT * FROM ThemeAppIconsTable";
        Cursor cursor = database.rawQuery(sql, null);
        ArrayList<ThemeAppIcon> list = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                ThemeAppIcon item = new ThemeAppIcon();

                int x = cursor.getColumnIndex("themePkg");
                if (x >= 0)
                    item.setThemePkg(cursor.getString(x));

                int y = cursor.getColumnIndex("themResIdName");
                if (y >= 0)
                    item.setThemResIdName(cursor.getString(y));

                int label = cursor.getColumnIndex("label");
                if (label >= 0)
                    item.setLabel(cursor.getString(label));

                int type = cursor.getColumnIndex("type");
                if (type >= 0)
                    item.setType(cursor.getString(type));

                list.add(item);
            } while (cursor.moveToNext());
        }

        cursor.close();

        appDatabase.themeAppIconsDAO().bulkInsert(list);
    }

    /**
     * Migrates TaskBarAppInfo, whose capitalised columns Name, Package and Info map to name, pkg
     * and infoName; isLocked and isCurrentUser become booleans only when stored as 1.
     */
    public static void migrateTaskBarAppPackageTable(SQLiteDatabase database, AppDatabase appDatabase) {
        String sql = "SELECT * FROM TaskBarAppInfo";
        Cursor cursor = database.rawQuery(sql, null);
        ArrayList<TaskBarItem> list = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                TaskBarItem item = new TaskBarItem();

                int x = cursor.getColumnIndex("userId");
                if (x >= 0)
                    item.setUserId(cursor.getString(x));

                int name = cursor.getColumnIndex("Name");
                if (name >= 0)
                    item.setName(cursor.getString(name));

                int pkg = cursor.getColumnIndex("Package");
                if (pkg >= 0)
                    item.setPkg(cursor.getString(pkg));

                int infoName = cursor.getColumnIndex("Info");
                if (infoName >= 0)
                    item.setInfoName(cursor.getString(infoName));

                int isLocked = cursor.getColumnIndex("isLocked");
                if (isLocked >= 0)
                    item.setLocked(cursor.getInt(isLocked) == 1);

                int isCurrentUser = cursor.getColumnIndex("isCurrentUser");
                if (isCurrentUser >= 0)
                    item.setCurrentUser(cursor.getInt(isCurrentUser) == 1);

                list.add(item);
            } while (cursor.moveToNext());
        }

        cursor.close();

        appDatabase.taskBarAppDAO().bulkInsert(list);
    }

    /**
     * The extension is read from the uri string and mapped by MimeTypeMap; an unknown extension
     * yields a null MIME type, which copy then passes on to createFile.
     */
    private static String mime(String path) {
        String ext = MimeTypeMap.getFileExtensionFromUrl(path);
        return ext != null ? MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext) : null;
    }

    /**
     * Create a new directory with a given name in the given parent directory.
     *
     * @param name the name of the new directory
     * @return true if the directory was created, false otherwise
     */
    public static boolean mkDir(final Activity activity, String powdir, CharSequence name) {
        // Path is powdir + separator + name; mkdirs also creates any missing parent folders.
        final File pwd = new File(powdir + File.separator + name);
        // false when the folder already exists or cannot be created, and in that case no
        // placeholder is written or scanned.
        boolean result = pwd.mkdirs();

        if (result) {
            // A placeholder file is created and scanned so the new, still empty folder shows up
            // for media clients; the scan callback deletes it and scans its path again so the
            // index drops it.
            File newFile = new File(pwd.getAbsolutePath() + File.separator + "dummy.txt");
            final File finalNewFile = newFile;
            try {
                newFile.createNewFile();
                MediaScannerConnection.scanFile(activity,
                        new String[]{newFile.toString()}, null,
                        new MediaScannerConnection.OnScanCompletedListener() {
                            // scanning completed
                            public void onScanCompleted(String path, Uri uri) {
                                // Runs on the scanner's callback thread, after the placeholder has
                                // been indexed.
                                finalNewFile.delete();
                                scanFiles(activity, finalNewFile);
                                Log.v("Scan complete", "file " + path
                                        + " was scanned successfully: " + uri);
                            }
                        });
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    public static void openAndroidPermissionsMenu(Activity activity, int reqId) {
        try {
            // The package: data uri opens this app's own "modify system settings" page; the user's
            // choice returns under reqId, and checkSystemWritePermission reads the outcome.
            Intent i = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
            i.setData(Uri.parse("package:" + activity.getPackageName()));
            activity.startActivityForResult(i, reqId);
        } catch (ActivityNotFoundException e) {
            if (activity != null && !activity.isFinishing() && !activity.isDestroyed())
                Toast.makeText(activity, "Feature not supported.!", Toast.LENGTH_LONG).show();
        }
    }

    public static void openGallery(Activity activity, int reqCode) {
        try {
            // The image chooser result returns under reqCode; a device without a gallery gets a
            // short toast instead.
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            activity.startActivityForResult(intent, reqCode);
        } catch (ActivityNotFoundException e) {
            if (activity != null && !activity.isFinishing() && !activity.isDestroyed())
                Toast.makeText(activity, StringResources.gallery_not_found, Toast.LENGTH_SHORT).show();
        }
    }

    public static void openNotificationSettings(Activity activity) {
        try {
            Intent intent = new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS);
            Bundle bundle = new Bundle();
            // Flattened pkg/class name of this app's notification listener; the :settings: extras
            // name it so the settings page can point at this listener, and the intent still opens
            // without them.
            String cn = activity.getPackageName() + "/" + NotificationService.class.getName();
            bundle.putString(":settings:fragment_args_key", cn);
            intent.putExtra(":settings:fragment_args_key", cn);
            intent.putExtra(":settings:show_fragment_args", bundle);
            // Fade animations replace the default activity transition for this one launch.
            ActivityOptions options = ActivityOptions.makeCustomAnimation(activity, R.anim.fade_in, R.anim.fade_out);
            activity.startActivity(intent, options.toBundle());
        } catch (Exception e) {
            if (activity != null && !activity.isFinishing() && !activity.isDestroyed())
                Toast.makeText(activity, "Notification service activity not found.\nPlease grant permission manually", Toast.LENGTH_LONG).show();
        }
    }

    public static boolean openSearch(Activity activity) {
        SearchManager searchManager = (SearchManager) activity.getSystemService(Context.SEARCH_SERVICE);
        // The system's global search activity, when one is registered; otherwise the component
        // stays unset and the intent is resolved implicitly.
        ComponentName searchApp = searchManager != null ? searchManager.getGlobalSearchActivity() : null;

        Intent search = new Intent(SearchManager.INTENT_ACTION_GLOBAL_SEARCH);
        search.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (searchApp != null) search.setComponent(searchApp);
        Bundle args = new Bundle();
        // APP_DATA names this package as the source; an empty QUERY with EXTRA_SELECT_QUERY opens
        // the search box ready for typing.
        args.putString("source", activity.getPackageName());
        search.putExtra(SearchManager.APP_DATA, args);
        search.putExtra(SearchManager.QUERY, "");
        search.putExtra(SearchManager.EXTRA_SELECT_QUERY, true);
        try {
            // true only when the activity started; any failure toasts (if the activity is still
            // alive) and answers false.
            activity.startActivity(search);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                Toast.makeText(activity, "You mobile does't support this feature!", Toast.LENGTH_LONG).show();
            }
        }
        return false;
    }

    public static boolean openGoogleApp(Activity activity) {
        // The launch intent of that package is null when it is not installed or has no launcher
        // entry, and both cases end in the same toast.
        String packageName = "com.google.android.googlequicksearchbox";
        try {
            //Try to opening Google app
            Intent launchIntent = activity.getPackageManager().getLaunchIntentForPackage(packageName);
            if (launchIntent != null) {
                launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                launchIntent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                activity.startActivity(launchIntent);
            } else {
                Toast.makeText(activity,
                        "Google app not found. Please install Google app.",
                        Toast.LENGTH_SHORT
                ).show();
            }
        } catch (Exception e) {
            Toast.makeText(activity,
                    "Google app not found. Please install Google app.",
                    Toast.LENGTH_SHORT
            ).show();
        }
        // Always true, whether or not the app opened; failure is reported only through the toast.
        return true;
    }

    public static boolean openVoiceSearch(Activity activity) {
        try {
            // Four intents are tried in turn, each inside the catch of the one before: speech
            // recognition bound to that package, its voice search activity by class name, web
            // search, then its main entry; only when all four throw is the toast shown.
            Intent voiceIntent = new Intent("android.speech.action.RECOGNIZE_SPEECH");
            voiceIntent.setPackage("com.google.android.googlequicksearchbox");

            // Add language model and prompt
            voiceIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                    RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
            voiceIntent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Speak now");

            voiceIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(voiceIntent);
        } catch (Exception e1) {
            try {
                // Alt way 1: Direct component name
                Intent intent1 = new Intent(Intent.ACTION_MAIN);
                intent1.setClassName("com.google.android.googlequicksearchbox",
                        "com.google.android.googlequicksearchbox.VoiceSearchActivity");
                intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent1);
            } catch (Exception e2) {
                try {
                    // Alt way 2: Voice web search
                    Intent intent2 = new Intent(RecognizerIntent.ACTION_WEB_SEARCH);
                    intent2.setPackage("com.google.android.googlequicksearchbox");
                    intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(intent2);
                } catch (Exception e3) {
                    try {
                        // Alt way 3: Fallback to the Google app's main entry
                        Intent intent3 = new Intent(Intent.ACTION_MAIN);
                        intent3.setPackage("com.google.android.googlequicksearchbox");
                        intent3.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        activity.startActivity(intent3);
                    } catch (Exception e4) {
                        Toast.makeText(activity, "Google app not found. Please install Google app for voice search.", Toast.LENGTH_LONG).show();
                    }
                }
            }
        }
        // Always true; the caller cannot tell which of the four attempts, if any, started.
        return true;
    }

    public static boolean openLenseSearch(Activity activity) {
        try {
            // The standalone lens package is preferred; when it has no launch intent an activity
            // inside the search app is targeted by class name, and a missing target throws into
            // the toast below.
            Intent lensIntent = activity.getPackageManager().getLaunchIntentForPackage("com.google.ar.lens");

            if (lensIntent == null) {
                lensIntent = new Intent();
                lensIntent.setClassName("com.google.android.googlequicksearchbox",
                        "com.google.android.apps.search.lens.LensActivity");
            }

            lensIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(lensIntent);

        } catch (Exception e) {
            Toast.makeText(activity, "Google Lens not available", Toast.LENGTH_SHORT).show();
        }
        return true;
    }

    public static void openWithCircularReveal(View view, int x, int y) {
        ViewTreeObserver observer = view.getViewTreeObserver();
        // Waits for a layout pass so the view has a real width and height before the reveal radius
        // is computed.
        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (view.getParent() != null) {
                    // The radius is the view's diagonal, so the circle covers the whole view from
                    // any start point inside it: a 300 x 400 view gives 500.
                    float finalRadius = (float) Math.hypot(view.getWidth(), view.getHeight());
                    Animator anim = ViewAnimationUtils.createCircularReveal(view, x, y, 0, finalRadius);
                    view.setVisibility(View.VISIBLE);
                    anim.start();
                    // Removed after the first run so later layouts do not replay the reveal; while
                    // the view has no parent the listener stays and waits for a later pass.
                    view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });
    }

    /**
     * Paste a file in its directory.
     *
     * @param tofile the file to which the input file must be copied
     * @return true if it worked, false otherwise
     */
    public static boolean paste(int pasteMode, File tofile, PasteCallback callback, Activity activity) {
        // Uses the shared clipboard set by setPasteSrcFile; without a source file nothing happens
        // and false is returned.
        Log.v(TAG, "Will now paste file on clipboard");

        if (getFileToPaste() != null) {
            // A File with the same path as the source, kept for the move-mode delete after the
            // copy has finished.
            File oldFile = new File(getFileToPaste().getParent(), getFileToPaste().getName());
            boolean result = doPaste(pasteMode, getFileToPaste(), tofile, callback, activity);

            if (result) {
                // doPaste fills filesPath only while pasting folders and leaves null slots for
                // subfolders; these lines drop the nulls before scanning.
                if (filesPath != null) {
                    ArrayList<String> myList = new ArrayList<>();
                    for (int i = 0; i < filesPath.length; i++) {
                        String file = filesPath[i];
                        if (file != null) myList.add(file);
                    }
                    filesPath = new String[myList.size()];
                    for (int i = 0; i < myList.size(); i++) {
                        filesPath[i] = myList.get(i);
                    }
                    if (filesPath.length > 0) {
                        // One scan request for all collected paths; the callback runs once per
                        // path, and each run sets filesPath back to null.
                        MediaScannerConnection.scanFile(activity,
                                filesPath, null,
                                new MediaScannerConnection.OnScanCompletedListener() {
                                    // scanning completed
                                    public void onScanCompleted(String path, Uri uri) {
                                        filesPath = null;
                                        Log.v("Scan complete", "file " + path
                                                + " was scanned successfully: " + uri);
                                    }
                                });
                    }
                }

                // 1 is the cut mode: remove the source after pasting
                if (getPasteMode() == 1) {
                    // A single file is deleted on its own; a folder goes through delete's
                    // recursion and is then rescanned so it disappears from media listings.
                    if (oldFile.isFile()) {
                        if (LauncherUtils.delete(oldFile, activity)) {
                            Log.i(TAG, "File deleted after paste " + oldFile.getAbsolutePath());
                        } else {
                            Log.w(TAG, "File NOT deleted after paste " + oldFile.getAbsolutePath());
                        }
                    } else {
                        LauncherUtils.delete(oldFile, activity);
                        LauncherUtils.scanFiles(activity, oldFile);
                    }
                }
                // true once the copy succeeded, even if deleting the source failed, which is only
                // logged.
                return true;
            }
        }
        return false;
    }

    public static Drawable setRippleDrawableOn(Context context) {
        // The fill is the user's action center color; the ripple highlight is a fixed dark grey.
        int parseColor = Color.parseColor(LauncherSettings.getActionCenterButtonColor(context));
        // Layer 0 of the ripple is cast to GradientDrawable, so the drawable resource must keep a
        // gradient shape as its first layer.
        Drawable drawable2 = ContextCompat.getDrawable(context, DrawableIds.ripple_action_center_bg_on);
        if (drawable2 instanceof RippleDrawable) {
            RippleDrawable rippleDrawable = (RippleDrawable) drawable2;
            rippleDrawable.setColor(ColorStateList.valueOf(Color.parseColor("#3F3F3F")));
            ((GradientDrawable) rippleDrawable.getDrawable(0)).setColor(parseColor);
        }
        return drawable2;
    }

    public static void setSoundLevel(final Context context, final ImageView imageView) {
        // The work is handed to a ContextViewTask of kind 1 on the shared executor instead of
        // running on the calling thread.
        ExecutorUtils.runOnSharedExecutor(new ContextViewTask(context, imageView, 1));
    }

    public static void setStatusBarByBitmap(Activity activity, Bitmap bitmap) {
        // Only the top rows covered by the status bar are measured; their average luminance of 0.5
        // or more means a bright backdrop.
        int statusHeight = getStatusBarHeight(activity);
        boolean topBright = calculateTopLuminance(bitmap, statusHeight) >= 0.5;
        Window window = activity.getWindow();
        View decorView = window.getDecorView();
        WindowInsetsControllerCompat controller = new WindowInsetsControllerCompat(window, decorView);
        // Light status bars mean dark icons, chosen when the strip under them is bright; a null
        // bitmap counts as 0.5 and so as bright.
        if (topBright) {
            controller.setAppearanceLightStatusBars(true);
        } else {
            controller.setAppearanceLightStatusBars(false);
        }
    }

    public static void setTextViewDrawableColor(TextView textView, int color) {
        // All four compound drawables (start, top, end, bottom) are tinted with SRC_ATOP; empty
        // slots are null and skipped.
        for (Drawable drawable : textView.getCompoundDrawables()) {
            if (drawable != null) {
                drawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
            }
        }
    }

    public static void setThemeIcon(Activity activity, List<ThemeInfo> list, String pkgName, ImageView imageView, int defaultIcon) {
        // A null or empty list shows the default icon without loading any other package's
        // resources.
        if (list == null || list.isEmpty()) {
            imageView.setImageResource(defaultIcon);
            return;
        }

        PackageManager packageManager = activity.getPackageManager();
        try {
            // Resources of the package named by LauncherSettings.getPkgName; when that package is
            // not installed, the catch below leaves the image view unchanged.
            Resources resourcesForApplication = packageManager.getResourcesForApplication(LauncherSettings.getPkgName(activity));

            boolean contains = false;
            int index = -1;
            // An entry matches by package name ignoring case or by exact icon name; the loop has
            // no break, so the last matching entry wins.
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).pkgName.equalsIgnoreCase(pkgName)
                        || list.get(i).iconName.equals(pkgName)) {
                    contains = true;
                    index = i;
                }
            }
            if (!contains) {
                imageView.setImageResource(defaultIcon);
                return;
            }

            try {
                // The name is resolved against MainActivity.themePackageName; getIdentifier
                // returns 0 for an unknown name, getDrawable then throws, and the default icon is
                // shown.
                imageView.setImageDrawable(ResourcesCompat.getDrawable(resourcesForApplication, resourcesForApplication
                        .getIdentifier(list.get(index).iconName, "drawable", ((MainActivity) activity).themePackageName), null));
            } catch (Exception ignored) {
                imageView.setImageResource(defaultIcon);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    public static void showPopup(final Activity activity, final AppDetail appDetail, final int i2, final View view, UserHandleInfo userHandleInfo) {
        // The popup layout is inflated without a parent, since the PopupWindow hosts it.
        View popupView = LayoutInflater.from(activity).inflate(LayoutResources2.popup_shortcut, null);
        // Shortcuts for the app in the given user profile; on older devices or without shortcut
        // access the list is empty.
        List<ShortcutInfo> shortcutFromApp = LauncherUtils.getShortcutFromApp(activity, appDetail.pkg, userHandleInfo);
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        final PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        popupWindow.setAnimationStyle(R.style.PopupAnimation);
        // Registered as the current popup so dismissCurrentPopup can close it from elsewhere.
        currentPopup = popupWindow;

        // With shortcuts the popup is placed 150 dp above the anchor's top edge, otherwise 90 dp;
        // x starts at the anchor's horizontal centre.
        if (!shortcutFromApp.isEmpty()) {
            createShortcutListView(activity, popupView, true, appDetail, i2, shortcutFromApp, popupWindow);
            popupWindow.showAtLocation(view, 0, location[0] + (view.getWidth() / 2), (int) (location[1] - LauncherUtils.convertDpToPixel(150, activity)));
        } else {
            createShortcutListView(activity, popupView, false, appDetail, i2, shortcutFromApp, popupWindow);
            popupWindow.showAtLocation(view, 0, (view.getWidth() / 2) + location[0], (int) (location[1] - LauncherUtils.convertDpToPixel(90, activity)));
        }

        popupWindow.showAsDropDown(view);

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // The shared reference is cleared only when no newer popup has replaced it in the
                // meantime.
                if (currentPopup == popupWindow) currentPopup = null;
                // MainActivity.setFlags runs 600 ms after the popup closes.
                view.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ((MainActivity) activity).setFlags();
                    }
                }, 600);
            }
        });
    }

    public static void showSettingsAlert(final Activity activity) {
        // Not cancelable, so the user has to pick Yes or No; Yes opens the location source
        // settings.
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(activity,  R.style.AlertDialogCustom));
        builder.setTitle("Location Disabled");

        builder.setMessage(R.string.enable_location )
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setCancelable(false)
                .setPositiveButton("Yes",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                try {
                                    Intent callLocation = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                    activity.startActivity(callLocation);
                                }catch (Exception e){
                                    if (activity != null && !activity.isFinishing() && !activity.isDestroyed())
                                        Toast.makeText(activity, "GPS not available", Toast.LENGTH_LONG).show();
                                }
                                dialog.cancel();
                            }
                        }).setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                // Only cancelled while the activity is alive.
                if (!activity.isFinishing()) dialog.cancel();
            }
        });

        Dialog dialog = builder.create();
        try {
            // show() can throw when the activity window is already gone; that is only logged.
            dialog.show();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static void showSoftKeyboard(Context context, EditText editText) {
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            // toggleSoftInputFromWindow with SHOW_FORCED toggles, so it hides the keyboard if one
            // is already visible.
            inputMethodManager.toggleSoftInputFromWindow(editText.getApplicationWindowToken(), InputMethodManager.SHOW_FORCED, 0);
        }
    }

    public static void showToast(final Activity activity, final String str) {
        // Posted to the UI thread, so this can be called from background threads such as the
        // wallpaper and backup workers.
        activity.runOnUiThread(new Runnable() {
            public void run() {
                Toast.makeText(activity, str, Toast.LENGTH_LONG).show();
            }
        });
    }

    public static ArrayList<AppDetail> sortAppsAlphabetically(ArrayList<AppDetail> arrayList) {
        // Works on a copy and then empties the caller's list: the caller gets back a new sorted
        // list, and the list passed in ends up empty.
        final ArrayList<AppDetail> arrayList2 = new ArrayList<>(arrayList);
        arrayList.clear();
        Collections.sort(arrayList2, new Comparator<AppDetail>() {
            @Override
            public int compare(AppDetail appDetail2, AppDetail appDetail3) {
                // Case-insensitive label order; a null label throws NullPointerException during
                // the sort.
                return appDetail2.label.compareToIgnoreCase(appDetail3.label);
            }

        });
        return arrayList2;
    }

    public static void startAlarm(Activity activity, long j, boolean z) {
        try {
            Intent intent = new Intent(activity, AlarmBroadcast.class);
            // Fixed request code 18 with FLAG_IMMUTABLE; the same code and intent give back the
            // same PendingIntent, so a new call replaces the earlier alarm.
            PendingIntent broadcast = PendingIntent.getBroadcast(activity.getApplicationContext(), 18, intent, PendingIntent.FLAG_IMMUTABLE);
            AlarmManager alarmManager = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
            if (alarmManager != null) {
                // j days ahead at 86,400,000 ms per day; the int constant times long j is computed
                // as long, so 30 days is 2,592,000,000 ms without int overflow.
                alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + (86400000 * j), broadcast);
                if (z) {
                    Toast.makeText(activity, "Ads removed for " + j +" day(s)", Toast.LENGTH_LONG).show();
                }
                // The ads flag is cleared as soon as the alarm is scheduled; with no AlarmManager
                // nothing is scheduled and the flag is kept.
                LauncherSettings.setIsAdEnabled(activity, false);
            }
        } catch (Exception e) {
            if (z) {
                Toast.makeText(activity, "Error Removing Ads " + j +" day(s)", Toast.LENGTH_LONG).show();
            }
        }
    }

    public static void syncData(final double latitude, final double longitude, final Activity context, final MaterialProgressDialog progressDialog, final ArrayList<String> apiKeys, final OkCallback okCallback) {
        // A call made while a request is in flight is dropped; the flag is reset on every
        // completion path below.
        if (isWeatherUpdating) return;
        isWeatherUpdating = true;
        // One of the supplied API keys is picked at random for each request.
        Random rand = new Random();
        if (apiKeys != null && !apiKeys.isEmpty()) {
            // Latitude and longitude are appended through plain double-to-string conversion, so
            // the query carries full precision.
            String url = "https://api.openweathermap.org/data/2.5/onecall?lat="
                    + latitude + "&lon=" + longitude + "&appid=" + apiKeys.get(rand.nextInt(apiKeys.size()));
            StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try {
                        Gson gson = new Gson();
                        WeatherData model = gson.fromJson(response, WeatherData.class);
                        // The city name is looked up by reverse geocoding and stored in the model
                        // before it is saved, so retrieveWeatherInfo returns it with the forecast.
                        String cityName = getLocationAddress(context, latitude, longitude);
                        model.location = cityName;
                        saveWeather(context, model);

                        Calendar cal = Calendar.getInstance();
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        // The timestamp uses the yyyy-MM-dd HH:mm:ss pattern that
                        // calculateTimeDifference parses, so the two must stay the same.
                        LauncherSettings.setWeatherDate(context, sdf.format(cal.getTime()));
                        isWeatherUpdating = false;
                        okCallback.onOk();
                    } catch (Exception e) {
                        isWeatherUpdating = false;
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // The flag is reset before the toast so a retry can start even while the error
                    // is still on screen.
                    isWeatherUpdating = false;
                    if (context != null && !context.isFinishing() && !context.isDestroyed())
                        Toast.makeText(context, "Error: " + error.getMessage(), Toast.LENGTH_LONG).show();

                    try {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // Same policy as every other request here: 15 s first timeout and 2 retries.
            stringRequest.setRetryPolicy(getRequestRetryPolicy());
            FileExplorerApp.getInstance().addToRequestQueue(stringRequest);
        }else {
            // Without keys nothing is sent; the flag is reset so a later call with keys can run.
            isWeatherUpdating = false;
            if (context != null && !context.isFinishing() && !context.isDestroyed())
                Toast.makeText(context, context.getString(R.string.something_went_wrong), Toast.LENGTH_LONG).show();
            try {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static boolean unzip(Activity activity, FileListEntry fileItem, File file) throws IOException {
        // The stream is closed in the finally block on every exit path, including the early return
        // and exceptions.
        ZipInputStream zin = new ZipInputStream(new BufferedInputStream(new FileInputStream(fileItem.getFile())));
        try {
            File parentFile = fileItem.getFile().getParentFile();
            // An archive with no parent folder returns true without extracting anything.
            if (parentFile == null) {
                return true;
            }
            // entries are extracted flat into a folder named after the archive
            String substring = fileItem.getName().split("\\.")[0];
            // Target folder is named after the archive up to its first dot: a.b.zip gives a.
            mkDir(activity, parentFile.getAbsolutePath(), substring);
            File file2 = new File(parentFile.getAbsolutePath(), substring);
            byte[] bArr = new byte[8192];
            while (true) {
                ZipEntry nextEntry = zin.getNextEntry();
                if (nextEntry != null) {
                    // Only the part after the last slash is kept, so entries from subfolders land
                    // directly in the target folder and entries with the same name overwrite each
                    // other.
                    File file3 = new File(file2, nextEntry.getName().substring(nextEntry.getName().lastIndexOf("/") + 1));
                    File parentFile2 = nextEntry.isDirectory() ? file3 : file3.getParentFile();
                    if (file3.getCanonicalPath().startsWith(file2.getCanonicalPath()) || parentFile2 == null || parentFile2.isDirectory() || parentFile2.mkdirs()) {
                        // Directory entries write nothing, because every file is placed straight
                        // in the target folder.
                        if (!nextEntry.isDirectory()) {
                            FileOutputStream fileOutputStream = new FileOutputStream(file3);
                            try {
                                while (true) {
                                    // read returns -1 at the end of the current entry, not of the
                                    // whole archive, so the outer loop moves on to the next entry.
                                    int read = zin.read(bArr);
                                    if (read == -1) {
                                        break;
                                    }
                                    fileOutputStream.write(bArr, 0, read);
                                }
                            } finally {
                                fileOutputStream.close();
                            }
                        }
                    } else {
                        throw new FileNotFoundException("Failed to ensure directory: " + parentFile2.getAbsolutePath());
                    }
                } else {
                    // getNextEntry returns null after the last entry, which ends extraction with
                    // success.
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception answers false; files already extracted stay in place.
            return false;
        } finally {
            zin.close();
        }
    }

    public static void updateSystemBars(View view, final int statusBarColor, final boolean applyTopPadding, final boolean applyBottomPadding, final boolean applyLeftPadding, final boolean applyRightPadding) {
        ViewCompat.setOnApplyWindowInsetsListener(view, new OnApplyWindowInsetsListener() {
            @Override
            public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
                // -2 leaves the background untouched
                if (statusBarColor != -2)
                    v.setBackgroundColor(statusBarColor);
                // System bar and display cutout insets are read separately and combined per side
                // below.
                Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                Insets cutout = insets.getInsets(WindowInsetsCompat.Type.displayCutout());
                // The larger of bar and cutout inset is used on each side, so a notch deeper than
                // the status bar still clears it.
                int left = Math.max(bars.left, cutout.left);
                int top = Math.max(bars.top, cutout.top);
                int right = Math.max(bars.right, cutout.right);
                int bottom = Math.max(bars.bottom, cutout.bottom);
                // Sides not asked for get zero padding, replacing any padding the view had before.
                v.setPadding(
                        applyLeftPadding ? left : 0,
                        applyTopPadding ? top : 0,
                        applyRightPadding ? right : 0,
                        applyBottomPadding ? bottom : 0
                );
                // Returning CONSUMED stops child views from receiving these insets.
                return WindowInsetsCompat.CONSUMED;
            }
        });
    }

    public static String urlEncode(String text) {
        try {
            // Form encoding: spaces become + rather than %20, which suits query strings.
            return URLEncoder.encode(text, "UTF-8");
        } catch (Exception ignored) {
        }
        return text;
    }

    public static void voiceSearch(Activity context) {
        // The voice search activity is addressed by class name; when it cannot be started, the
        // generic speech recognizer is tried instead.
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.setClassName("com.google.android.googlequicksearchbox",
                "com.google.android.googlequicksearchbox.VoiceSearchActivity");
        try {
            context.startActivity(intent);
        } catch (Exception ex) {
            try {
                Intent i = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
                // The transcript returns to the activity's onActivityResult under request code 51.
                context.startActivityForResult(i, 51);
            } catch (Exception x) {
                Toast.makeText(context, "Feature not supported on this device", Toast.LENGTH_LONG).show();
            }
        }
    }

    public static void wifiLevel(Context context, ImageView ivSetting) {
        int LEVELS = 5;
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        int level = 0;
        if (wifiManager != null) {
            // calculateSignalLevel maps the current RSSI onto 5 levels, 0 to 4.
            level = WifiManager.calculateSignalLevel(wifiManager.getConnectionInfo().getRssi(), LEVELS);
        }
        Log.i("Level", String.valueOf(level));
        // When no network is connected the icon is left as it is; level 0 while connected shows
        // the disconnected icon.
        if (isOnline(context)) {
            if (level == 0) {
                ivSetting.setImageResource(DrawableIds.wifi_disc);
            } else if (level == 1) {
                ivSetting.setImageResource(DrawableIds.wifi_1);
            } else if (level == 2) {
                ivSetting.setImageResource(DrawableIds.wifi_2);
            } else if (level == 3) {
                ivSetting.setImageResource(DrawableIds.wifi_3);
            } else if (level == 4)
                ivSetting.setImageResource(DrawableIds.wifi_full);
        }
    }

    public static void wifiOnOff(Context context, View wifi, boolean falseNtrue) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // Flips the current Wi-Fi state; for apps targeting API 29 and above setWifiEnabled
        // changes nothing and returns false.
        if (!wifiManager.isWifiEnabled()) {
            wifiManager.setWifiEnabled(true);
            // The flag only controls whether the tile background is recoloured; the Wi-Fi change
            // is requested either way.
            if (falseNtrue)
                wifi.setBackgroundColor(Color.parseColor(LauncherSettings.getActionCenterButtonColor(context)));
        } else {
            wifiManager.setWifiEnabled(false);
            if (falseNtrue) {
                wifi.setBackgroundColor(ContextCompat.getColor(context, ColorIds2.transparentWhite));
            }
        }
    }

    public static boolean zip(ArrayList<FileListEntry> _files, File filename) throws IOException {
        // Kept outside the try so the finally block can close the stream after a failure.
        ZipOutputStream zipOutputStream = null;
        try {
            int BUFFER = 2048;
            BufferedInputStream origin = null;
            ZipOutputStream out = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(filename)));
            zipOutputStream = out;
            byte data[] = new byte[BUFFER];
            // Only plain files can be read here; a folder in the list fails to open as a stream,
            // and the method returns false.
            for (FileListEntry file : _files) {
                FileInputStream fi = new FileInputStream(file.getFile());
                origin = new BufferedInputStream(fi, BUFFER);
                try {
                    String absolutePath = file.getFile().getAbsolutePath();
                    // Entry names are bare file names, so a second file with an equal name from
                    // another folder makes putNextEntry throw a duplicate-entry exception and the
                    // method returns false.
                    ZipEntry entry = new ZipEntry(absolutePath.substring(absolutePath.lastIndexOf("/") + 1));
                    out.putNextEntry(entry);
                    int count;
                    while ((count = origin.read(data, 0, BUFFER)) != -1) {
                        out.write(data, 0, count);
                    }
                } finally {
                    origin.close();
                }
            }
            // Closing finishes the archive by writing its central directory; the second close in
            // finally has no further effect.
            out.close();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (zipOutputStream != null) {
                zipOutputStream.close();
            }
        }
    }

    /**
     * Removes the two backup files from a document tree the user granted, then rescans the
     * matching paths under getAppDir so media listings drop them.
     */
    public static void deleteOldBackup(Activity activity, DocumentFile selectedDir) {
        if (selectedDir != null) {
            // findFile searches only the tree's direct children by display name; a missing file is
            // skipped.
            DocumentFile doc = selectedDir.findFile("Win10.db");
            if (doc != null) {
                doc.delete();
                scanFiles(activity, getBackupDbFile(activity));
            }
            doc = selectedDir.findFile("Win10Pref");
            if (doc != null) {
                doc.delete();
                scanFiles(activity, getBackupSharedPrefFile(activity));
            }
        }
    }

    /**
     * No instances; every member is static.
     */
    private LauncherUtils() {}

    public static Uri CameraRequest(Context context) {
	// Inserts an empty image row titled "New Picture" and returns its uri, which a camera intent
	// can write the picture into; null when the insert fails.
	ContentValues values = new ContentValues();
	values.put("title", "New Picture");
	values.put("description", "From your Camera");
	return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    public static void SaveWeather(Context context, Object weather) {
	// Same storage as saveWeather: the file is cleared and one JSON string is written under
	// MyObject.
	SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_WEATHER, Context.MODE_PRIVATE).edit();
	editor.clear();
	editor.putString("MyObject", new Gson().toJson(weather));
	editor.apply();
    }

    public static void airplaneMode(Context context) {
	try {
	    // Some devices have no airplane mode screen; they fall back to wireless settings, and a
	    // toast shows when both fail.
	    context.startActivity(new Intent(Settings.ACTION_AIRPLANE_MODE_SETTINGS));
	} catch (ActivityNotFoundException e) {
	    // Some devices have no airplane mode screen, fall back to the wireless settings
	    try {
		context.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
	    } catch (Exception ex) {
		Toast.makeText(context, context.getString(R.string.something_went_wrong), Toast.LENGTH_LONG).show();
	    }
	}
    }

    public static void backupClick(Activity activity) {
	// The backup folder is created up front on every version.
	File appDir = getAppDir(activity);
	if (!appDir.exists()) {
	    appDir.mkdirs();
	}
	// Above API 29, a persisted tree grant for the backup folder is needed first.
	if (Build.VERSION.SDK_INT > 29) {
	    // Scoped storage needs access to the backup folder first
	    if (getDocumentTreeFile(activity) == null) {
		// Without the grant the folder picker opens with request code 54, and the backup continues
		// only from that result.
		getDirectoryAccessBackup(activity, 54);
		return;
	    }
	    // On both branches the user confirms through the dialog keyed "backup_confirmation" before
	    // anything is copied.
	    new ConfirmationDialog(activity, "backup_confirmation", 0).showDialog();
	    return;
	}
	new ConfirmationDialog(activity, "backup_confirmation", 0).showDialog();
    }

    public static void backupData(Activity mContext) {
	File appDir = getAppDir(mContext);
	// The old backup files are deleted before the new ones are written.
	if (appDir.exists()) {
	    deleteOldBackup(mContext, appDir);
	}
	// The export runs on a new thread and reports back with runOnUiThread; && means the
	// preferences are not exported when the database export fails.
	new Thread(() -> {
	    if (exportDatabase(mContext) && exportSharedPref(mContext)) {
		mContext.runOnUiThread(() -> Toast.makeText(mContext, "Backup successful", Toast.LENGTH_LONG).show());
	    } else {
		mContext.runOnUiThread(() -> Toast.makeText(mContext, "Backup failed", Toast.LENGTH_LONG).show());
	    }
	}).start();
    }
    
    public static float batteryCapacity(Context mContext) {
	Object mPowerProfile = null;
	double batteryCapacity;
	try {
	    // PowerProfile is not part of the public SDK, so it is built and queried by reflection;
	    // its battery.capacity value is the design capacity in mAh.
	    mPowerProfile = Class.forName("com.android.internal.os.PowerProfile").getConstructor(Context.class).newInstance(mContext);
	} catch (Exception e) {
	    e.printStackTrace();
	}
	try {
	    // When the constructor failed, mPowerProfile is null, the invoke throws, and -1 is
	    // returned.
	    batteryCapacity = (double) Class.forName("com.android.internal.os.PowerProfile").getMethod("getAveragePower", String.class).invoke(mPowerProfile, "battery.capacity");
	} catch (Exception e) {
	    e.printStackTrace();
	    return -1;
	}
	return (float) batteryCapacity;
    }

    public static int blendColors(String colorString, int otherColor) {
	int parseColor = Color.parseColor(colorString);
	// Interpolates 20% of the way from colorString towards otherColor, alpha included; parseColor
	// throws for an invalid string.
	return (Integer) new ArgbEvaluator().evaluate(0.2F, parseColor, otherColor);
    }

    public static void bluetoothOnOff(Activity activity) {
	BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
	if (adapter != null) {
	    // Up to API 30, enable() and disable() need only the install-time Bluetooth permissions;
	    // from API 31 BLUETOOTH_CONNECT must be granted at runtime, which the code below checks.
	    if (Build.VERSION.SDK_INT <= 30) {
		try {
		    if (adapter.isEnabled()) {
			adapter.disable();
			return;
		    }
		    adapter.enable();
		    return;
		} catch (Exception e) {
		    if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
			Toast.makeText(activity, activity.getString(R.string.no_bluetooth_harware), Toast.LENGTH_LONG).show();
		    }
		    return;
		}
	    }
	    // With the permission granted, the adapter state is flipped, like the branch above.
	    if (ContextCompat.checkSelfPermission(activity, "android.permission.BLUETOOTH_CONNECT") == PackageManager.PERMISSION_GRANTED) {
		if (adapter.isEnabled()) {
		    adapter.disable();
		    return;
		}
		adapter.enable();
		return;
	    }
	    // Request code 16; the toast appears while the permission dialog is still open, and the
	    // toggle is not retried here after the user answers.
	    EasyPermissions.requestPermissions(activity, activity.getString(R.string.blutooth_permission_txt), 16,
		    LauncherConstants.BLUETOOTH_PERMISSION);
	    if (!activity.isFinishing() && !activity.isDestroyed()) {
		Toast.makeText(activity, activity.getString(R.string.no_bluetooth_permission), Toast.LENGTH_LONG).show();
	    }
	} else if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
	    Toast.makeText(activity, activity.getString(R.string.no_bluetooth_harware), Toast.LENGTH_LONG).show();
	}
    }

    public static Bitmap blurBitmap(Activity activity, Bitmap bitmap, float radius) {
	if (bitmap == null) {
	    return null;
	}
	// Output bitmap that receives the blurred pixels through the result allocation.
	Bitmap output = Bitmap.createBitmap(bitmap);
	RenderScript script = RenderScript.create(activity);
	Allocation input = Allocation.createFromBitmap(script, bitmap);
	Allocation result = Allocation.createFromBitmap(script, output);
	ScriptIntrinsicBlur blur = ScriptIntrinsicBlur.create(script, Element.U8_4(script));
	// ScriptIntrinsicBlur accepts radii greater than 0 and up to 25; anything outside throws.
	blur.setRadius(radius);
	blur.setInput(input);
	// The blur is computed into the result allocation and then copied into the output bitmap.
	blur.forEach(result);
	result.copyTo(output);
	// The RenderScript context is destroyed after each call, so every blur creates a new one.
	script.destroy();
	return output;
    }

    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
	final int height = options.outHeight;
	final int width = options.outWidth;
	int inSampleSize = 1;
	// An image already within the requested size is decoded at full resolution.
	if (height <= reqHeight && width <= reqWidth) {
	    return 1;
	}
	final int halfHeight = height / 2;
	final int halfWidth = width / 2;
	// Largest power of two that keeps both sides at least the requested size
	while (halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth) {
	    // For 4000 x 3000 towards 720 x 1280 the halves are 2000 and 1500: 1500 ≥ 1280 and 2000 ≥
	    // 720, so the size becomes 2; then 750 < 1280 stops, giving a 2000 x 1500 decode.
	    inSampleSize *= 2;
	}
	return inSampleSize;
    }

    public static int calculateNoOfColumns(float totalWidth, float columnWidth) {
	// Rounds to the nearest whole column: 1080 / 250 = 4.32 gives 4, and 1080 / 240 = 4.5 gives 5.
	return (int) (totalWidth / columnWidth + 0.5);
    }

    public static long calculateTimeDifference(String dateTime, boolean inMinutes) {
	try {
	    if (!dateTime.isEmpty()) {
		// Same pattern that syncData writes with setWeatherDate; any other format throws
		// ParseException and answers 0.
		DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Calendar now = Calendar.getInstance();
		Date date = format.parse(dateTime);
		// Now is formatted and parsed again so both times are truncated to whole seconds in the
		// default time zone.
		long difference = format.parse(format.format(now.getTime())).getTime() - date.getTime();
		if (inMinutes) {
		    // Integer division truncates: 119 seconds gives 1 minute. An empty string answers 0,
		    // and a null string throws NullPointerException, which is not caught.
		    return difference / MINUTE_MILLIS;
		}
		return difference / SECOND_MILLIS;
	    }
	} catch (ParseException e) {
	    e.printStackTrace();
	}
	return 0L;
    }

    public static double calculateTopLuminance(Bitmap bitmap, int rows) {
	if (bitmap == null) {
	    Log.w("Util", "calculateTopLuminance called with null bitmap, returning default luminance");
	    // A null bitmap answers 0.5, which setStatusBarByBitmap treats as bright.
	    return 0.5;
	}
	int width = bitmap.getWidth();
	// Only the top rows are read, clamped to the bitmap height.
	int height = Math.min(rows, bitmap.getHeight());
	int count = width * height;
	int[] pixels = new int[count];
	bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
	long sum = 0L;
	for (int i = 0; i < count; i++) {
	    int pixel = pixels[i];
	    // Same Rec. 709 weights as isBlackColor on the red, green and blue bytes; alpha is
	    // ignored, and the compound += keeps the running sum as a long, dropping the fraction each
	    // step.
	    sum += (pixel >> 16 & 0xff) * 0.2126 + (pixel >> 8 & 0xff) * 0.7152 + (pixel & 0xff) * 0.0722;
	}
	// Normalised to 0..1 by count × 255, so an all-white strip gives about 1.0 and an all-black
	// one 0.
	return sum / (count * 255.0);
    }

    public static void changeSoundMode(Activity activity, TextView modeText, LottieAnimationView modeAnimation, boolean toggle) {
	AudioManager audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
	int ringerMode;
	// Without an AudioManager the mode counts as silent, but nothing below runs in that case.
	if (audioManager != null) {
	    ringerMode = audioManager.getRingerMode();
	} else {
	    ringerMode = AudioManager.RINGER_MODE_SILENT;
	}
	Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
	// The cycle has three states only on devices with a vibrator.
	boolean hasVibrator = vibrator != null ? vibrator.hasVibrator() : false;
	if (audioManager != null) {
	    if (hasVibrator) {
		// sound -> mute -> vibrate -> sound
		if (ringerMode == AudioManager.RINGER_MODE_NORMAL) {
		    // With toggle the mode advances one step and the animation plays between the two named
		    // markers; without toggle only the current label and marker are shown.
		    if (toggle) {
			audioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
			modeText.setText(activity.getString(R.string.mute));
			modeAnimation.setMinAndMaxFrame("sound", "mute", false);
			modeAnimation.playAnimation();
			return;
		    }
		    modeText.setText(activity.getString(R.string.sound));
		    modeAnimation.setMinAndMaxFrame("sound");
		    return;
		}
		// Silent steps to vibrate on this cycle.
		if (ringerMode == AudioManager.RINGER_MODE_SILENT) {
		    if (toggle) {
			audioManager.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
			modeText.setText(activity.getString(R.string.vibrate));
			modeAnimation.setMinAndMaxFrame("mute", "vibrate", false);
			modeAnimation.playAnimation();
			return;
		    }
		    modeText.setText(activity.getString(R.string.mute));
		    modeAnimation.setMinAndMaxFrame("mute");
		    return;
		}
		if (ringerMode == AudioManager.RINGER_MODE_VIBRATE) {
		    if (toggle) {
			audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
			modeText.setText(activity.getString(R.string.sound));
			// The vibrate-to-sound step plays from the "start" marker rather than from "vibrate".
			modeAnimation.setMinAndMaxFrame("start", "sound", false);
			modeAnimation.playAnimation();
			return;
		    }
		    modeText.setText(activity.getString(R.string.vibrate));
		    modeAnimation.setMinAndMaxFrame("vibrate");
		}
	    } else {
		// sound -> mute -> sound
		if (ringerMode == AudioManager.RINGER_MODE_NORMAL) {
		    // Without a vibrator, normal and silent alternate.
		    if (toggle) {
			audioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
			modeText.setText(activity.getString(R.string.mute));
			modeAnimation.setMinAndMaxFrame("sound", "mute", false);
			modeAnimation.playAnimation();
			return;
		    }
		    modeText.setText(activity.getString(R.string.sound));
		    modeAnimation.setMinAndMaxFrame("sound");
		    return;
		}
		if (ringerMode == AudioManager.RINGER_MODE_SILENT) {
		    if (toggle) {
			// Back to normal from silent; a vibrate mode set elsewhere falls through both ifs and
			// changes nothing here.
			audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
			modeText.setText(activity.getString(R.string.sound));
			modeAnimation.setMinAndMaxFrame("start", "sound", false);
			modeAnimation.playAnimation();
			return;
		    }
		    modeText.setText(activity.getString(R.string.mute));
		    modeAnimation.setMinAndMaxFrame("mute");
		}
	    }
	}
    }

    public static boolean checkAndroidRStoragePermission(Activity activity, int requestCode) {
	// On API 30 and above without all-files access this answers false; a requestCode of -1 checks
	// silently, any other shows StoragePermissionDialog. Older versions always answer true.
	if (Build.VERSION.SDK_INT > 29 && !Environment.isExternalStorageManager()) {
	    if (requestCode != -1) {
		new StoragePermissionDialog(activity, requestCode).showDialog();
	    }
	    return false;
	}
	return true;
    }

    public static boolean checkControlCenterInstalled(Context context, MarketObj installedApps) {
	if (installedApps != null && installedApps.getApps() != null && installedApps.getApps().getApps() != null) {
	    for (int i = 0; i < installedApps.getApps().getApps().size(); i++) {
		AppInfo app = installedApps.getApps().getApps().get(i);
		// Any catalog app whose name contains "control center", ignoring case, counts when its
		// package is installed; a null name throws.
		if (app != null && app.name.toLowerCase().contains("control center") && isAppInstalled(context, app.pkg)) {
		    return true;
		}
	    }
	}
	return false;
    }

    public static boolean checkIfActivityFound(Context context, Intent target) {
	PackageManager packageManager = context.getPackageManager();
	// Check if an activity is found
	if (packageManager.resolveActivity(target, 0) != null) {
	    return true;
	} else {
	    return false;
	}
    }

    public static boolean checkNotificationEnabled(Context context) {
        boolean enabled = false;
        try {
             // A substring test on the colon-separated listener list; a null setting throws inside
             // the try and answers false.
             enabled = Settings.Secure.getString(context.getContentResolver(), "enabled_notification_listeners").contains(context.getPackageName());
        } catch(Exception ex) {
             ex.printStackTrace();
        }
        return enabled;
    }

    public static boolean checkSystemWritePermission(Activity mContext) {
	// Settings.System.canWrite exists from API 23.
	return android.provider.Settings.System.canWrite(mContext);
    }

    public static void clearSystemNotification(Context context, String notif_id) {
	try {
	    NotificationManager notif = (NotificationManager) context.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
	    // A null or empty id cancels all of this app's notifications; otherwise the id must parse
	    // as an int, and a non-numeric id is only logged.
	    if (notif_id == null || notif_id.isEmpty()) {
		notif.cancelAll();
	    } else {
		notif.cancel(Integer.parseInt(notif_id));
	    }
	} catch (Exception e) {
	    e.printStackTrace();
	}
    }

    public static void closeWithCircularConceal(Activity mContext, View rootView, int centerX, int centerY) {
	// Shrinks from the view's full diagonal down to 0 around the given centre.
	Animator animator = ViewAnimationUtils.createCircularReveal(rootView, centerX, centerY,
		(float) Math.hypot(rootView.getWidth(), rootView.getHeight()), 0.0F);
	animator.addListener(new AnimatorListenerAdapter() {
	    @Override
	    public void onAnimationEnd(Animator animation) {
		// At the end the view is hidden, the activity finished and its exit transition suppressed
		// with 0, 0.
		rootView.setVisibility(View.INVISIBLE);
		mContext.finish();
		mContext.overridePendingTransition(0, 0);
	    }
	});
	animator.start();
    }

    public static float convertDpToPixel(float dp, Context context) {
	// A null context falls back to the system resources, so the system density is used.
	Resources resources = context == null ? Resources.getSystem() : context.getResources();
	DisplayMetrics metrics = resources.getDisplayMetrics();
	// densityDpi / 160 is the scale: at 480 dpi, 30 dp gives 90 px.
	float px = dp * (metrics.densityDpi / 160f);
	return px;
    }

    public static float convertPixelsToDp(float px, Context context) {
	Resources resources = context == null ? Resources.getSystem() : context.getResources();
	// Inverse of convertDpToPixel: 90 px at 480 dpi gives 30 dp.
	return px / (resources.getDisplayMetrics().densityDpi / 160f);
    }

    public static boolean copy(File src, String dstPath,Context mContext){
    	OutputStream out = null;
    	FileInputStream in = null;
    	// Only works when dstPath lies under a persisted tree grant; otherwise false with nothing
    	// written.
    	DocumentFile pickedDir = getDocumentFileIfAllowedToWrite(new File(dstPath),mContext);
    	String pathFile = src.toURI().toString();
		final String mime = mime(pathFile);
		if(pickedDir!=null){
			// The new document is created with the source's name and the MIME type from its
			// extension.
			DocumentFile file = pickedDir.createFile(mime, src.getName());
			boolean copied = false;
			try {
				 in = new FileInputStream(src);
				
				out = mContext.getContentResolver().openOutputStream(file.getUri());

	            // Copies through a 16 KB buffer from the file stream to the provider's output
	            // stream.
	            byte[] buf = new byte[16384];
	            int len;

	            while ((len = in.read(buf)) != -1) {
	 
	                // Write the output stream
	                out.write(buf, 0, len);
	            }
	            copied = true;
	        } catch (IOException e) {
	            e.printStackTrace();
	        } finally {
	            // Close the stream
	            try {
					if (in != null) in.close();
					if (out != null) out.close();
				} catch (IOException e) {
					e.printStackTrace();
					// A failure while closing also makes the copy count as failed, because the
					// written data may be incomplete.
					copied = false;
				}
	        }
			return copied;
		}
		return false;
    }

    public static void copyFile(FileInputStream fromFile, FileOutputStream toFile) throws IOException {
	FileChannel fromChannel = null;
	FileChannel toChannel = null;
	try {
	    fromChannel = fromFile.getChannel();
	    toChannel = toFile.getChannel();
	    // Channel transfer without a user-space buffer; the nested finally closes the target even
	    // when closing the source throws, and closing a channel also closes its stream.
	    fromChannel.transferTo(0, fromChannel.size(), toChannel);
	} finally {
	    try {
		if (fromChannel != null) {
		    fromChannel.close();
		}
	    } finally {
		if (toChannel != null) {
		    toChannel.close();
		}
	    }
	}
    }

    private static void createShortcutListView(Activity activity, View root, boolean showShortcuts, AppDetail item,
	    int position, List<ShortcutInfo> shortcuts, PopupWindow window) {
	RecyclerView shortcutList = (RecyclerView) root.findViewById(R.id.rv_app_shortcut);
	RecyclerView optionsList = (RecyclerView) root.findViewById(R.id.rv_app_long_click_options);
	// The shortcut section becomes visible only when shortcuts are shown; the options list is
	// filled in every case.
	if (showShortcuts) {
	    root.findViewById(R.id.ll_app_shortcut).setVisibility(View.VISIBLE);
	    shortcutList.setAdapter(new ShortcutAdapter(activity, shortcuts, window));
	}
	optionsList.setAdapter(new LongClickOptionsAdapter(activity, item, position, window));
    }

    private static Bitmap decodeSampledBitmapFromResource(String path, int reqWidth, int reqHeight) {
	try {
	    // First decode with inJustDecodeBounds=true to check dimensions
	    final BitmapFactory.Options options = new BitmapFactory.Options();
	    options.inJustDecodeBounds = true;
	    BitmapFactory.decodeFile(path, options);
	    // Calculate inSampleSize
	    options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
	    // Decode bitmap with inSampleSize set
	    options.inJustDecodeBounds = false;
	    return BitmapFactory.decodeFile(path, options);
	} catch (OutOfMemoryError e) {
	    e.printStackTrace();
	}
	return null;
    }


    /**
     * Recursively deletes a file or folder. Paths on the removable volume, the first entry of
     * getExternalStorageDirectories, go through the granted document tree, and other paths through
     * java.io.File or Commons IO; each removed path is then rescanned.
     */
    public static boolean delete(File file, Activity mContext) {
	if (file.exists() && file.isDirectory()) {
	    File[] children = file.listFiles();
	    // An unreadable folder lists as null and answers false with nothing deleted.
	    if (children == null) {
		return false;
	    }
	    for (File child : children) {
		 
		if(child.isDirectory()) {
		    // Subfolders recurse; their results are not checked.
		    delete(child,mContext);
		} else{
		    if(externalMemoryAvailable(mContext)) {
			// external sdcard
			if (child.getAbsolutePath().startsWith(getExternalStorageDirectories(mContext)[0])) {
			    // Without a matching tree grant the lookup is null and the file stays.
			    DocumentFile file1 = LauncherUtils.getDocumentFileIfAllowedToWrite(new File(child.getAbsolutePath()), mContext);
			    if (file1 != null) {
				file1.delete();
			    }
			} else {
			    child.delete();
			}
		    }else{
			//internal storage
			child.delete();
		    }
		    scanFiles(mContext,child);
		}
	    }
	    // A folder named exactly "Recycle Bin" is emptied but kept.
	    if (!file.getName().equals("Recycle Bin")) {
		if(externalMemoryAvailable(mContext)){
		    if (file.getAbsolutePath().startsWith(getExternalStorageDirectories(mContext)[0])) {
			DocumentFile file1 = LauncherUtils.getDocumentFileIfAllowedToWrite(new File(file.getAbsolutePath()), mContext);
			if (file1 != null) {
			    file1.delete();
			}
		    } else {
			file.delete();
		    }
		}else{
		    //internal storage
		    file.delete();
		}
		scanFiles(mContext,file);
	    }
	    // Folders always answer true, whatever happened to their children.
	    return true;
	} else {
	    try {
		if(externalMemoryAvailable(mContext)) {
		    // external sdcard
		    if (file.getAbsolutePath().startsWith(getExternalStorageDirectories(mContext)[0])) {
			DocumentFile file1 = LauncherUtils.getDocumentFileIfAllowedToWrite(new File(file.getAbsolutePath()), mContext);
			if (file1 != null)
			    file1.delete();
		    } else {
			// forceDelete throws IOException when the file cannot be removed, which answers false.
			FileUtils.forceDelete(file);
		    }
		}else{
		    //internal storage
		    FileUtils.forceDelete(file);
		}
		scanFiles(mContext,file);
		return true;
	    } catch (IOException e) {
		e.printStackTrace();
		return false;
	    }
	}
    }

    public static File getAppDir(Activity activity) {
        // Hidden folder named "." + app name on primary external storage; both backup files live
        // here.
        return new File(Environment.getExternalStorageDirectory(), "." + activity.getString(R.string.app_name));
    }

    public static boolean exportDatabase(Activity activity) {
        File dbFile = activity.getApplicationContext().getDatabasePath("Win10.db");
        File backupDbFile = getBackupDbFile(activity);
        File appDir = getAppDir(activity);
        FileChannel src = null, dst = null;
        // A new folder is scanned so it becomes visible to media clients right away.
        if (!appDir.exists()) {
            appDir.mkdirs();
            scanFolder(activity, appDir);
        }
        try {
            AppDatabase db = FileExplorerApp.getDatabase();
            // An empty transaction: it opens the database before the checkpoint below.
            db.runInTransaction(() -> { });
            SupportSQLiteDatabase sqLiteDatabase = db.getOpenHelper().getWritableDatabase();
            try (Cursor cursor = sqLiteDatabase.query("PRAGMA wal_checkpoint(FULL);")) {
                while (cursor.moveToNext()) {}
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Closed before the copy so nothing writes to the file while it is read.
            db.close();
            src = new FileInputStream(dbFile).getChannel();
            dst = new FileOutputStream(backupDbFile).getChannel();
            // transferFrom copies from the source channel, starting at 0, up to the source's size.
            dst.transferFrom(src, 0, src.size());
            scanFiles(activity, backupDbFile);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                // Both channels are closed on success and failure; a close error is only logged.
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
        // A missing or non-folder path does nothing.
        if (appDir == null || !appDir.isDirectory()) return;
        File dbFile = new File(appDir, "Win10.db");
        // Each file is rescanned only when it existed and was deleted.
        if (dbFile.exists() && dbFile.delete()) {
            scanFiles(activity, dbFile);
        }
        File prefFile = new File(appDir, "Win10Pref");
        if (prefFile.exists() && prefFile.delete()) {
            scanFiles(activity, prefFile);
        }
    }

    /**
     * Counts recursively into the static folders and files counters; inner calls' strings are
     * ignored and only the outermost string is used.
     */
    public static String dirInfo(File targetDir) {
        File[] dirFiles;
        // A missing, unreadable or empty folder answers "" without touching the counters.
        if (targetDir == null || !targetDir.exists() || (dirFiles = targetDir.listFiles()) == null || dirFiles.length <= 0)
            return "";
        for (File file : dirFiles) {
            if (file.isDirectory()) {
                folders++;
                dirInfo(file);
            } else
                files++;
        }
        // For example "3 File(s), 1 Folder(s)", including everything counted by earlier calls that
        // were not reset.
        return files + " File(s), " + folders + " Folder(s)";
    }

    /**
     * Sum of file lengths, recursing into folders; the folder entries themselves add nothing.
     */
    public static long dirSize(File dir) {
        long length = 0;
        if (dir != null && dir.exists()) {
            File[] files = dir.listFiles();
            // An unreadable or empty folder adds 0.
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
        // Closing triggers the popup's own dismiss listener as well.
        if (currentPopup != null && currentPopup.isShowing()) {
            currentPopup.dismiss();
            currentPopup = null;
        }
    }

    /**
     * This recurses over the source tree. Abort is checked on every entry, so cancelling stops at
     * the next file or folder. Any exception, or a failed child paste or copy, makes this call
     * return false.
     */
    private static boolean doPaste(int mode, File inputDir, File outputDir, PasteCallback callback, Activity activity) {
        // mode is only handed on to the recursive calls; each branch copies, and for a move paste
        // deletes the source afterwards.
        if (callback.isAborted())
            return false;
        try {
            if (inputDir.isDirectory()) {
                // Destination folder keeps the source folder's name inside outputDir.
                File dest = new File(outputDir.getAbsolutePath() + File.separator + inputDir.getName());
                // On the removable volume the folder is created through the document tree,
                // elsewhere with mkdirs.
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
                    // The placeholder is only written when the new folder has no entries yet.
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
                // filesPath grows by this folder's entry count; file entries get their destination
                // path and subfolder slots stay null, which paste later drops.
                if (filesPath != null) {
                    final String[] tmp = new String[filesPath.length];
                    for (int i = 0; i < filesPath.length; i++) {
                        tmp[i] = filesPath[i];
                    }
                    // listFiles is read again for each use below, so the size counted here comes
                    // from a separate listing of the folder.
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
                for (File file : inputDir.listFiles()) {
                    // The first failing child stops the whole paste with false.
                    if (!doPaste(mode, file, dest, callback, activity)) return false;
                }
            } else {
                // Removable-volume targets are written through the document tree, others with
                // FileUtils.copyFileToDirectory, which also copies the modification time.
                if (externalMemoryAvailable(activity) && outputDir.getAbsolutePath().startsWith(getExternalStorageDirectories(activity)[0])) {
                    if (!copy(inputDir, outputDir.getAbsolutePath(), activity)) return false;
                } else {
                    FileUtils.copyFileToDirectory(inputDir, outputDir);
                }
                // A file pasted on its own is scanned at once; files inside a folder paste are
                // scanned later by paste.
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
            // HttpURLConnection follows redirects only within the same protocol; any status other
            // than 200 returns false before a file is created.
            HttpURLConnection conn = (HttpURLConnection) new URL(fileUrl).openConnection();
            conn.connect();
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return false;
            }
            input = conn.getInputStream();
            // An existing destination is overwritten.
            output = new FileOutputStream(destination);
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
        // Large tiles render icons at 45 dp, the others at 35 dp.
        if (isLargeTile) {
            size = (int) convertDpToPixel(45, activity);
        } else {
            size = (int) convertDpToPixel(35, activity);
        }
        // Drawables without an intrinsic size, such as a plain colour, become a 1 x 1 bitmap.
        if (drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_4444);
        } else
            bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(bitmap);
        // Bounds are set to the whole canvas, so the drawable is stretched to the square.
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
            if (size <= 0) {
                // Return cropped Bitmap
                return getCroppedBitmap(context, drawable);
            } else {
                // size is in dp and converted here: 35 dp at 440 dpi gives 96 px.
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
        // Same preferences path that importSharedPrefs restores.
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
            // transferFrom copies the whole file in one call, starting at position 0.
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
        // getExternalFilesDirs lists primary storage first and one entry per secondary volume,
        // with null for one that is not mounted; two non-null entries mean a second volume is
        // available.
        File[] externalFilesDirs = ContextCompat.getExternalFilesDirs(activity, null);
        return externalFilesDirs.length > 1 &&
                externalFilesDirs[0] != null &&
                externalFilesDirs[1] != null;
    }

    public static String formatDownloads(long count) {
        if (count < 1000) return "" + count;
        // exp = floor(log base 1000 of count): 1500 gives exp 1 and "1.5K", 2000 gives "2.0",
        // trimmed to "2K", and 2,500,000 gives "2.5M".
        int exp = (int) (Math.log(count) / Math.log(1000));
        return String.format("%.1f", count / Math.pow(1000, exp)).replaceAll("\\.0$", "") +
                "" + "KMBT".charAt(exp - 1);
    }

    public static String formatFileSize(long size) {
        if (size <= 0) return "0 B";
        final String[] units = new String[]{"B", "KB", "MB", "GB", "TB"};
        // digitGroups = floor(log base 1024 of size): 1536 gives 1, 1536 / 1024 = 1.5, so "1.5
        // KB"; 500 gives "500 B".
        int digitGroups = (int) (Math.log10(size) / Math.log10(1024));
        return new DecimalFormat("#,##0.#").format(size / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }

    public static String formatSize(float ram) {
        NumberFormat formatter = NumberFormat.getNumberInstance();
        formatter.setMinimumFractionDigits(2);
        formatter.setMaximumFractionDigits(2);
        // Bytes divided by 2^30 with exactly two decimals in the default locale: 3,221,225,472
        // gives "3.00".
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
                // Available RAM before killing, in MiB (divided by 1,048,576).
                initialAvailbleRAM = (float) mi.availMem / 1048576F;
            }
            ActivityManager aManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (aManager != null) {
                // killBackgroundProcesses needs the KILL_BACKGROUND_PROCESSES permission; on API
                // 26 and later getRunningServices, and on API 21 and later getRunningTasks, return
                // only this app's own entries.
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
                            if (packageName != null && !IgnoredPackages.getMustIgnoreSysPkg().contains(packageName)
                                    && !IgnoredPackages.getIgnore_NoShow_Pkg().contains(packageName)) {
                                // Input methods and the packages on both ignore lists are left
                                // running.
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
                // Available RAM measured again after killing; a missing ActivityManager here
                // answers null.
                finalAvailbleRAM = (float) mi3.availMem / 1048576F;
            } else {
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
        int color = Color.parseColor(LauncherSettings.getActionCenterButtonColor(activity));
        // The fill colour is set according to the drawable's runtime class; other drawable types
        // are returned uncoloured.
        Drawable drawable = ContextCompat.getDrawable(activity, R.drawable.selected_rounded_bg_action_center);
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
        // Explicit launcher intent: the first argument (className) is used as the package and the
        // second (appName) as the activity class.
        Intent intent = new Intent();
        intent.addCategory("android.intent.category.LAUNCHER");
        intent.setAction("android.intent.action.MAIN");
        intent.setPackage(className);
        intent.setComponent(new ComponentName(className, appName));
        ActivityInfo app = null;
        try {
            // Resolves only when that exact activity exists; otherwise, or on any exception, null.
            ResolveInfo resolve = context.getPackageManager().resolveActivity(intent, 0);
            if (resolve != null) {
                app = resolve.activityInfo;
            }
        } catch (Exception ignored) {
        }
        return app;
    }

    public static AdSize getAdSize(Activity con) {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = con.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Width in dp is pixels / density: 1080 px at density 2.75 gives 392 dp for the adaptive
        // banner.
        int adWidth = (int) (widthPixels / density);

        // Get the anchored adaptive banner size for that width.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(con, adWidth);
    }

    public static String getApplicationName(Context context, String packageName) {
        final PackageManager pm = context.getPackageManager();
        ApplicationInfo info;
        try {
            // An unknown package gives the label "App".
            info = pm.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            return (String) pm.getApplicationLabel(info);
        } catch (Exception exception) {
            exception.printStackTrace();
            return "App";
        }
    }

    public static <T> List<T> getAppliedItems(Context context, String key, Class<T> clz) {
        // Reads the same "applied_items" store that saveAppliedItem writes, one JSON list per key.
        SharedPreferences sharedPreferences = context.getSharedPreferences("applied_items", Context.MODE_PRIVATE);

        String j = sharedPreferences.getString(key, "[]");
        Gson gson = new Gson();

        // The key picks the element type: Wallpapers, Ringtone and Theme map to their item types,
        // and every other key decodes as FontItem.
        Type wallpaperType = new TypeToken<List<WallpaperItem>>() {
        }.getType(),
                fontType = new TypeToken<List<FontItem>>() {
                }.getType(),
                ringtoneType = new TypeToken<List<RingtoneItem>>() {
                }.getType(),
                themeType = new TypeToken<List<ThemeItem>>() {
                }.getType(), type = fontType;

        if ("Wallpapers".equals(key)) type = wallpaperType;
        else if ("Ringtone".equals(key)) type = ringtoneType;
        else if ("Theme".equals(key)) type = themeType;

        // A key with nothing stored reads "[]" and gives an empty list; the cast to List<T> is
        // unchecked, so clz has to match the type the key picks.
        return (List<T>) gson.fromJson(j, type);
    }

    public static Bitmap getAppsBitmap(Context context, desktop.Entity.ViewItem item) {
        Bitmap bmp = null;
        // Items of another profile go through LauncherApps with the user handle stored in
        // MainActivity.activityInfoMap under item.userId; the first activity's badged icon is
        // used.
        if (!item.isCurrentUser) {
            LauncherApps launcher;
            launcher = (LauncherApps) context.getSystemService(Context.LAUNCHER_APPS_SERVICE);
            if (launcher != null) {
                UserHandleInfo uc = (UserHandleInfo) ((MainActivity) context).activityInfoMap.get(item.userId);
                if (uc != null) {
                    List<LauncherActivityInfo> list = launcher.getActivityList(item.pkg, uc.getRealHandle());
                    bmp = drawableToBmp(context, list.get(0).getBadgedIcon(0), 35);
                }
            }
        } else {
            // That one package's icon is taken from DrawableLoader with the item's component name
            // instead of the package manager.
            if ("com.google.android.calendar".equals(item.pkg)) {
                Drawable drawable = DrawableLoader.getDrawable(context, "com.google.android.calendar", item.infoName);
                bmp = drawableToBmp(context, drawable, 35);
            } else {
                try {
                    if (item.infoName != null) {

                        // The activity's own icon when infoName resolves, otherwise the
                        // application icon.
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

                    try {
                        // fall back to a bundled drawable with the item's resource name
                        int id = context.getResources().getIdentifier(item.resIdName, "drawable", context.getPackageName());
                        // getIdentifier gives 0 for an unknown resIdName, getDrawable then throws,
                        // and the bitmap stays null.
                        bmp = BitmapUtils.drawableToBitmap(context, ContextCompat.getDrawable(context, id), true);
                        e.printStackTrace();

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        }
        return bmp;
    }

    public static File getBackupDbFile(Activity activity) {
        // Backup database file inside getAppDir; exportDatabase writes it and importDatabase reads
        // it.
        return new File(getAppDir(activity), "Win10.db");
    }

    private static File getBackupSharedPrefFile(Activity activity) {
        // Backup preferences file, stored under a fixed name without an extension.
        return new File(getAppDir(activity), "Win10Pref");
    }

    public static Bitmap getBlurredTileFromImageView(Bitmap wallpaperBitmap, int x, int y, int tileWidth, int tileHeight) {
        // A missing or recycled bitmap and a zero or negative tile size answer null.
        if (wallpaperBitmap == null || wallpaperBitmap.isRecycled() || tileWidth <= 0 || tileHeight <= 0) return null;
        try {
            // Negative origins are clamped to 0 and the size clipped to what is left of the
            // bitmap: on a 1080-wide bitmap, x = 1000 with width 200 gives width 80.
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
                // scale = sqrt(2,073,600 / area) shrinks both sides so the tile's area falls to
                // about 2,073,600 pixels: a 2880 x 1440 tile (4,147,200 px) gets a scale of about
                // 0.707.
                float scaleFactor = (float) Math.sqrt(2073600.0 / requiredMemory);
                int downscaledWidth = Math.max(1, (int) (wallpaperBitmap.getWidth() * scaleFactor));
                int downscaledHeight = Math.max(1, (int) (wallpaperBitmap.getHeight() * scaleFactor));
                // The whole wallpaper is downscaled, and the origin and size are scaled by the
                // same factor.
                Bitmap downscaledWallpaper = Bitmap.createScaledBitmap(wallpaperBitmap, downscaledWidth, downscaledHeight, true);
                int adjustedX = Math.max(0, (int) (x * scaleFactor));
                int adjustedY = Math.max(0, (int) (y * scaleFactor));
                int adjustedWidth = Math.max(1, (int) (width * scaleFactor));
                int adjustedHeight = Math.max(1, (int) (height * scaleFactor));
                // Clipped again, since rounding can push the scaled region past the downscaled
                // edge.
                adjustedWidth = Math.min(adjustedWidth, downscaledWallpaper.getWidth() - adjustedX);
                adjustedHeight = Math.min(adjustedHeight, downscaledWallpaper.getHeight() - adjustedY);
                if (adjustedWidth <= 0 || adjustedHeight <= 0) {
                    downscaledWallpaper.recycle();
                    return null;
                }
                Bitmap result = Bitmap.createBitmap(downscaledWallpaper, adjustedX, adjustedY, adjustedWidth, adjustedHeight);
                // createBitmap can return its source when the region covers the whole bitmap, so
                // the downscaled copy is recycled only when the result is a different object.
                if (!downscaledWallpaper.isRecycled() && downscaledWallpaper != result) {
                    downscaledWallpaper.recycle();
                }
                return result;
            } else {
                return Bitmap.createBitmap(wallpaperBitmap, x, y, width, height);
            }
        } catch (OutOfMemoryError e) {
            Log.e("Util", "OutOfMemoryError in getBlurredTileFromImageView: " + e.getMessage());
            // After an OutOfMemoryError a smaller tile is tried: half the requested size, at most
            // 256 px per side, and only if it fits inside the bitmap.
            System.gc();
            try {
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
        // mutate() gives this drawable its own state, so the colour change does not reach other
        // drawables loaded from the same resource.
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
        // Lowercasing first makes paths that differ only in case map to one id.
        return String.valueOf(path.toLowerCase().hashCode());
    }

    public static String getConvertedTemp(float kelvin, String unit) {
        // Exactly "°C" gives Celsius and any other unit gives Fahrenheit: 300 K gives "26°C"
        // (26.85 truncated) or "80°F".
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
            // The drawable is rendered at its intrinsic size before being fitted to the screen.
            Bitmap mBitmap = Bitmap
                    .createBitmap(mWallpaperImage.getIntrinsicWidth(), mWallpaperImage.getIntrinsicHeight(),
                            Bitmap.Config.ARGB_4444);
            Canvas canvas = new Canvas(mBitmap);
            mWallpaperImage.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            mWallpaperImage.draw(canvas);

            // Larger than the screen on both sides goes to scaleDownImage, which fits inside;
            // anything else goes to scaleUpImage, which crops and scales to the screen width.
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
        // The size range (min width, min height, max width, max height) is the provider's minimum size in dips.
        int width = (int) pxToDp(info.minWidth, launcher), height = (int) pxToDp(info.minHeight, launcher);
        // Minimum and maximum get the same values, so the host reports a fixed size equal to the
        // provider's minimum.
        rect.set(width, height, width, height);
        Rect padding = AppWidgetHostView.getDefaultPaddingForWidget(launcher, info.provider, null);
        float density = launcher.getResources().getDisplayMetrics().density;
        // Padding comes in pixels and is turned into dp before being subtracted: a 250 dp minimum
        // with 8 px + 8 px padding at density 2 reports 242 dp.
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
            // du -b reports bytes and -d1 one folder level, run on the canonical path with an
            // empty environment and the system root as working folder.
            Process pr = Runtime.getRuntime().exec(new String[]{"/system/bin/du", "-b", "-d1", path.getCanonicalPath()}, new String[0],
                    Environment.getRootDirectory());

            BufferedReader reader;
            reader = new BufferedReader(new InputStreamReader(pr.getInputStream()));
            String line = "";

            // each line of du output is "<size> <path>"
            while ((line = reader.readLine()) != null) {
                // Split at the first whitespace run only, so a path containing spaces stays whole.
                String[] arr = line.split("\\s+", 2);

                try {
                    // Lines whose first field is not a number are logged and skipped.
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

        // Above API 28 the primary volume's own picker intent supplies an initial uri to start
        // from.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            StorageVolume sv = ((StorageManager) activity.getSystemService(Context.STORAGE_SERVICE)).getPrimaryStorageVolume();
            intent = sv.createOpenDocumentTreeIntent();
        } else {
            intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // EXTRA_INITIAL_URI is read on API 26 and above; the legacy intent created on older
            // versions carries none, and this block is skipped.
            Uri initialUri = intent.getParcelableExtra(DocumentsContract.EXTRA_INITIAL_URI);
            if (initialUri != null) {
                // point the picker at the requested folder instead of the storage root
                String scheme = initialUri.toString();
                // The root uri becomes a document uri for dir, and the part of path below dir is
                // appended encoded: "/My Music/Live" below dir becomes "%3AMy%20Music%2FLive".
                scheme = scheme.replace("/root/", "/document/");
                scheme = scheme.replace("/primary", "/" + dir.getName());
                String[] parts = path.split(dir.getPath() + "/");
                String moreSubfolder = "";
                // When path is dir itself, no subfolder is appended.
                if (!dir.getAbsolutePath().equals(path)) {
                    moreSubfolder = parts[1].replace(" ", "%20").replace("/", "%2F");
                }
                scheme += "%3A" + moreSubfolder;
                intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, Uri.parse(scheme));
            }
        }
        // Read and write grants are requested together so the chosen tree can be used for copies
        // and deletes.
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

        // Only above API 29; on older versions nothing is started.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            StorageVolume sv = ((StorageManager) activity.getSystemService(Context.STORAGE_SERVICE)).getPrimaryStorageVolume();
            intent = sv.createOpenDocumentTreeIntent();
            Uri initialUri = intent.getParcelableExtra(DocumentsContract.EXTRA_INITIAL_URI);
            String scheme = initialUri.toString();
            scheme = scheme.replace("/root/", "/document/");
            // Initial folder Documents/Backup/<app name> on primary storage, with the slashes and
            // spaces encoded.
            String subFolder = "Documents%2FBackup%2F" + activity.getString(StringResources.app_name).replace(" ", "%20");
            scheme += "%3A" + subFolder;
            intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, Uri.parse(scheme));

            try {
                activity.startActivityForResult(intent, requestCode);
            } catch (ActivityNotFoundException e) {
                if (!activity.isFinishing() && !activity.isDestroyed())
                    Toast.makeText(activity, "File picker is not available on this device.", Toast.LENGTH_LONG).show();
            }
        }
    }

    public static DocumentFile getDocumentFileIfAllowedToWrite(File targetFile, Context context) {
        // Walks the persisted tree grants; for the first whose full path is a prefix of
        // targetFile, it climbs from the target up to the grant root collecting names, then walks
        // back down the tree with findFile.
        for (final UriPermission persistedUri : context.getContentResolver().getPersistedUriPermissions()) {
            Uri uri = persistedUri.getUri();
            DocumentFile treeDoc = DocumentFile.fromTreeUri(context, uri);
            String applicationDir = UriPathUtils.getFullPathFromTreeUri(uri, context);
            if (treeDoc == null || applicationDir == null) {
                continue;
            }
            if (targetFile != null && targetFile.getAbsolutePath().startsWith(applicationDir)) {
                List<String> relUriPathSegments = new ArrayList<>();

                // Collects names child-first, for example Music, Rock, song.mp3 comes out as
                // song.mp3, Rock, Music.
                while (targetFile != null && !applicationDir.equals(targetFile.getAbsolutePath())) {
                    relUriPathSegments.add(targetFile.getName());
                    targetFile = targetFile.getParentFile();
                }

                DocumentFile documentFile = null;
                // The target is the grant root itself.
                if (relUriPathSegments.isEmpty()) {
                    documentFile = DocumentFile.fromTreeUri(context, treeDoc.getUri());
                } else {
                    // Walks the collected names in reverse, so the lookup goes from the root
                    // downwards; a missing segment leaves null.
                    for (int i = relUriPathSegments.size() - 1; i >= 0; i--) {
                        String childPathSegment = relUriPathSegments.get(i);
                        if (documentFile == null) {
                            documentFile = treeDoc.findFile(childPathSegment);
                        } else {
                            documentFile = documentFile.findFile(childPathSegment);
                        }
                    }
                }
                // Stops at the first grant whose path prefix matches: a missing segment or an
                // unwritable result gives null without trying the remaining grants.
                if (documentFile != null && documentFile.canWrite()) {
                    return documentFile;
                } else {
                    break;
                }
            }
        }
        return null;
    }

    public static DocumentFile getDocumentTreeFile(Activity launcher) {
        List<UriPermission> permissions = launcher.getContentResolver().getPersistedUriPermissions();
        int size = permissions.size();
        for (int i = 0; i < size; i++) {
            Uri uri = permissions.get(i).getUri();
            if (uri.getPath() != null) {
                // Compares the last segment of each granted uri's decoded path with getAppDir's
                // folder name; the first match is returned as a tree.
                File f = new File(uri.getPath());
                if (f.getName().equals(getAppDir(launcher).getName()))
                    return DocumentFile.fromTreeUri(launcher, uri);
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
        // Sizes in bytes taken from File for the given path; an unknown type answers 0.
        switch (type) {
            case "external_memory_total_space":
                return file.getTotalSpace();
            case "external_memory_free_space":
                return file.getFreeSpace();
            case "external_memory_used_space":
                return file.getTotalSpace() - file.getFreeSpace();
        }
        return 0;
    }

    public static String[] getExternalStorageDirectories(Activity activity) {
        ArrayList<String> results = new ArrayList<String>();

        File[] externalDirs = ContextCompat.getExternalFilesDirs(activity, null);
        // Each app-specific folder is cut at /Android to get its volume root, and only volumes
        // reported removable are kept.
        for (File file : externalDirs) {
            if (file == null)
                continue;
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
                    // Takes the third space-separated field of each mount line as a mount point.
                    results.add(voldPoint.split(" ")[2]);
                }
            }
        }

        // keep only paths ending in a volume id like "1a2b-3c4d"
        for (int i = 0; i < results.size(); i++) {
            // The pattern matches the whole lowercased path, which has to end in two groups of
            // four hex digits joined by a dash.
            if (!results.get(i).toLowerCase().matches(".*[0-9a-f]{4}[-][0-9a-f]{4}")) {
                Log.d("Log", results.get(i) + " might not be extSDcard");
                // i-- revisits the same index after a removal, so the next element is not skipped.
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
        // A query string and any leading path are stripped: "a/b/song.MP3?x=1" gives "MP3", with
        // the case kept.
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
        // Names with other characters, such as accented letters, + or &, answer "".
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

    public static CharSequence[] getFileProperties(FileListEntry item, Activity context) {
        // The storage root itself shows the total and free space of primary external storage.
        if (isSdCard(item.getFile())) {
            StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getPath());
            // The (long) cast comes before the multiply, so block count × block size cannot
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
                    context.getString(StringResources.size_is, FileUtils.byteCountToDisplaySize(item.getSize()))};

        } else {
            return new CharSequence[]{context.getString(StringResources.filepath_is, item.getFile().getAbsolutePath()),
                    context.getString(StringResources.mtime_is,
                            android.text.format.DateFormat.getDateFormat(context).format(item.getLastModified())),
                    context.getString(StringResources.size_is, FileUtils.byteCountToDisplaySize(item.getSize()))};
        }
    }

    public static long getFileSize(final File file) {
        if (file == null) {
            return 0;
        }
        // Single-element array used as the running total.
        final long[] size = new long[1];
        if (!file.exists()) return size[0];
        if (file.isDirectory()) {
            final LinkedList<File> dirs = new LinkedList<File>();
            dirs.add(file);
            // Breadth-first with a queue instead of recursion, so deep trees do not grow the call
            // stack.
            while (!dirs.isEmpty()) {
                File dir = dirs.remove(0);
                if (!dir.exists()) continue;
                File[] listFiles = dir.listFiles();
                if (listFiles == null || listFiles.length == 0) continue;
                for (File childFile : listFiles) {
                    // Folder entries add their own length() as well, a value that depends on the
                    // filesystem.
                    size[0] += childFile.length();
                    if (childFile.isDirectory()) dirs.add(childFile);
                }
            }
        } else {
            size[0] = file.length();
        }
        return size[0];
    }

    public synchronized static File getFileToPaste() {
        // Synchronized with setPasteSrcFile, so the source and mode are read consistently.
        return COPIED_FILE;
    }

    public static String getFolderPathFromUri(Context context, Uri uri) {
        String targetPath = null;
        String externalStoragePrefix = "primary%3A";

        String uriStr = uri.toString();
        // Only primary-storage tree or document uris map to a path: the text after "primary%3A" is
        // decoded and appended to the storage root, so ".../tree/primary%3AMusic%2FRock" gives
        // <root>/Music/Rock; other volumes give null.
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
        // Future times and values of 0 or less answer null.
        if (date > timeInMillis || date <= 0) {
            return null;
        }
        long diffTime = timeInMillis - date;
        // Buckets: under 1 min "now", under 2 min "1m", under 50 min whole minutes ("5 m"), under
        // 90 min "1h", under 24 h whole hours ("3 h"), under 48 h "1d", else whole days.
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
        // mm:ss with total minutes unbounded: 3,725,000 ms is 3725 s, giving "62:05".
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
        // Free space here counts only blocks available to apps, like getUsedInternalMemorySize.
        return availableBlocks * blockSize;
    }

    public static boolean isPicture(File file) {
        Uri fromFile = Uri.fromFile(file);
        // The MIME type from the extension decides first; only an unknown extension falls back to
        // the four suffixes below.
        String extension = MimeTypeMap.getFileExtensionFromUrl(fromFile.toString());
        String mimeTypeFromExtension = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        if (mimeTypeFromExtension != null) {
            return mimeTypeFromExtension.toLowerCase().startsWith("image/");
        }
        String path = file.getPath();
        if (!(path.toLowerCase().endsWith(".jpg") ||
                path.toLowerCase().endsWith(".png") ||
                path.toLowerCase().endsWith(".webp") ||
                path.toLowerCase().endsWith(".gif"))) return false;
        return true;
    }

    public static boolean isProtected(File file) {
        // Protected means neither readable nor writable; a read-only file is not protected.
        return !file.canRead() && !file.canWrite();
    }

    public static void isRequestLocationInEeaOrUnknown(Context mContext, final ConsentResultCallback onConsentListener) {
        ConsentInformation consentInformation = ConsentInformation.getInstance(mContext);
        String[] publisherIds = {"pub-0000000000000000"};

        // The listener is answered only after a successful update; a failed update leaves
        // onConsentListener uncalled.
        consentInformation.requestConsentInfoUpdate(publisherIds, new ConsentInfoUpdateListener() {
            @Override
            public void onConsentInfoUpdated(ConsentStatus consentStatus) {

                onConsentListener.onSuccess(ConsentInformation.getInstance(mContext).
                        isRequestLocationInEeaOrUnknown());

            }

            @Override
            public void onFailedToUpdateConsentInfo(String errorDescription) {
                // User's consent status failed to update.
            }
        });

    }

    public static boolean isRoot(File file) {
        // Compares the absolute path text, so only the filesystem root itself matches.
        return file.getAbsolutePath().equals("/");
    }

    public static boolean isRotationOn(Context context) {
        int rotationStatus = 0;
        // A missing setting reads as 0, which counts as auto-rotate off.
        rotationStatus = Settings.System.getInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0);
        return rotationStatus == 1;
    }

    public static boolean isSdCard(File file) {
        try {
            // Canonical paths resolve symbolic links, so /sdcard and /storage/emulated/0 compare
            // equal when one links to the other.
            return file.getCanonicalPath().equals(Environment.getExternalStorageDirectory().getCanonicalPath());
        } catch (IOException ignored) {
            return false;
        }
    }

    // True when parentDir is childFile itself or one of its ancestors.
    public static boolean isSubDirectory(File parentDir, File childFile) {
        while (childFile != null) {
            // File.equals compares path strings, not canonical paths, so both sides must be
            // written the same way.
            if (parentDir.equals(childFile)) return true;
            childFile = childFile.getParentFile();
        }
        return false;
    }

    public static boolean isUnzippable(File file) {
        // Decided by the .zip suffix, which is case-sensitive, plus readability.
        return file.isFile() &&
                file.canRead() &&
                file.getName().endsWith(".zip");
    }

    public static boolean isUriPermissionGranted(Activity activity, File someFile) {
        ContentResolver contentResolver = activity.getContentResolver();
        List<UriPermission> persistedUriPermissions = contentResolver.getPersistedUriPermissions();
        // True when any persisted tree's full path is the file itself or one of its ancestors.
        for (int i = 0; i < persistedUriPermissions.size(); i++) {
            String fullPath = UriPathUtils.getFullPathFromTreeUri(persistedUriPermissions.get(i).getUri(), activity);
            if (fullPath != null) {
                File permissionRoot = new File(fullPath);
                if (LauncherUtils.isSubDirectory(permissionRoot, someFile))
                    return true;
            }
        }
        return false;
    }

    public static boolean isVideo(Context context, File file) {
        Uri fromFile = Uri.fromFile(file);
        String mimeType;
        if (fromFile.getScheme().equals(ContentResolver.SCHEME_CONTENT)) {
            ContentResolver cR = context.getContentResolver();
            mimeType = cR.getType(fromFile);
        } else {
            // The extension is lowercased before the lookup, as in isMusic.
            String fileExtension = MimeTypeMap.getFileExtensionFromUrl(fromFile.toString());
            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension.toLowerCase());
        }

        if (mimeType == null) return false;
        return mimeType.toLowerCase().startsWith("video/");
    }

    public static void isWifiOn(Activity activity, TextView tvWifiStatus, LinearLayout wifiLayout, LottieAnimationView ivs_wifi) {
        ConnectivityManager connectivityManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            // Checks the Wi-Fi network only; no Wi-Fi interface means null and nothing changes.
            NetworkInfo info = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (info != null) {
                // Connected shows the highlighted tile, white text and the animation's "mid"
                // marker; disconnected shows the white tile, black text and "end".
                if (info.isConnected()) {
                    wifiLayout.setBackground(getActionCenterButtonDrawable(activity));
                    tvWifiStatus.setTextColor(Color.WHITE);
                    LauncherUtils.setLottieAnimColor(ivs_wifi, Color.WHITE);
                    ivs_wifi.setMinAndMaxFrame("mid");
                } else {
                    wifiLayout.setBackground(ContextCompat.getDrawable(activity,
                            DrawableIds.white_rounded_bg_action_center));

                    tvWifiStatus.setTextColor(Color.BLACK);
                    LauncherUtils.setLottieAnimColor(ivs_wifi, Color.BLACK);
                    ivs_wifi.setMinAndMaxFrame("end");
                }
            }
        }
    }

    public static void isWifion(Intent intent, final Activity context, final ImageView iv_wifi, TextView tvWifiStatus, LinearLayout wifiLayout, LottieAnimationView ivs_wifi) {
        // Reads the NetworkInfo extra of a Wi-Fi state broadcast; intents without it change
        // nothing.
        Parcelable parcelableExtra = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
        if (parcelableExtra != null) {
            NetworkInfo networkInfo = (NetworkInfo) parcelableExtra;
            if (!networkInfo.isConnected()) {
                wifiLayout.setBackground(ContextCompat.getDrawable(context,
                        DrawableIds.white_rounded_bg_action_center));

                tvWifiStatus.setTextColor(Color.BLACK);
                LauncherUtils.setLottieAnimColor(ivs_wifi, Color.BLACK);
                // Plays from "mid" to "end" for a drop, and from "start" to "mid" for a new
                // connection.
                ivs_wifi.setMinAndMaxFrame("mid", "end", false);
                ivs_wifi.playAnimation();
                iv_wifi.setImageResource(DrawableIds.wifi_off);
            } else {
                wifiLayout.setBackground(getActionCenterButtonDrawable(context));
                tvWifiStatus.setTextColor(Color.WHITE);
                LauncherUtils.setLottieAnimColor(ivs_wifi, Color.WHITE);
                ivs_wifi.setMinAndMaxFrame("start", "mid", false);
                ivs_wifi.playAnimation();
                iv_wifi.setImageResource(DrawableIds.wifi_disc);
                // wifiLevel replaces the placeholder icon with the signal level 500 ms later.
                iv_wifi.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        LauncherUtils.wifiLevel(context, iv_wifi);
                    }
                }, 500);
            }
        }
    }

    public static String kelvinToCelsius(float f) {
        // The cast truncates towards zero: 300 K gives "26", and 270 K gives -3.15, so "-3".
        return String.valueOf((int) (f - 273.15));
    }

    public static String kelvinToFahrenheit(float f) {
        // F = 1.8 × (K − 273.15) + 32, truncated: 300 K gives 80.33, so "80".
        return String.valueOf((int) ((1.8f * (f - 273.15)) + 32));
    }

    private static void runExportDatabaseCallback() {
    }

    public static void setSoundIcon(ImageView view, int i) {
        view.setImageResource(i);
    }

    public static void updateSoundIcon(final Context context, ImageView imageView) {
        int i;
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Stream type 3 is AudioManager.STREAM_MUSIC, so the icon follows media volume.
        int streamVolume = audioManager.getStreamVolume(3);
        int streamMaxVolume = audioManager.getStreamMaxVolume(3);
        if (streamVolume == 0) {
            i = DrawableIds.sound0;
        } else if (streamVolume > 0 && streamVolume <= streamMaxVolume / 3) {
            i = DrawableIds.sound_1;
        } else if (streamVolume <= streamMaxVolume / 3 || streamVolume > (streamMaxVolume * 2) / 3) {
            i = DrawableIds.sound_3;
        } else {
            i = DrawableIds.sound_2;
        }
        // Only an Activity context updates the view, on the UI thread through
        // AddItemSuccessRunnable with kind 5.
        if (context instanceof Activity) {
            ((Activity) context).runOnUiThread(new AddItemSuccessRunnable(imageView, i, 5));
        }
    }

    public static void launchShortcut(LauncherApps launcherApps, String pkg, String id, final String gesture) {
        int i = Build.VERSION.SDK_INT;
        // startShortcut exists from API 25; older devices do nothing.
        if (i >= 25) {
            try {
                // Launched in the current user's profile; a SecurityException deletes the
                // gesture's stored binding on a background thread.
                launcherApps.startShortcut(pkg, id, null, null, android.os.Process.myUserHandle());
            } catch (SecurityException e) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        FileExplorerApp.getDatabase().gestureDataDAO().deleteItemByGesture(gesture);
                    }
                }).start();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    public static void levels(Intent intent, ImageView imageView) {
        // A missing extra reads as 0. Buckets: under 15, 40, 65 and 90, then up to 100, so 50 gets
        // the third icon; values above 100 leave the image unchanged.
        int intExtra = intent.getIntExtra("level", 0);
        if (intExtra < 15) {
            imageView.setImageResource(DrawableIds.normal_01);
        } else if (intExtra < 40) {
            imageView.setImageResource(DrawableIds.normal_02);
        } else if (intExtra < 65) {
            imageView.setImageResource(DrawableIds.normal_03);
        } else if (intExtra < 90) {
            imageView.setImageResource(DrawableIds.normal_04);
        } else if (intExtra <= 100) {
            imageView.setImageResource(DrawableIds.full);
        }
    }

    public static void loadBanner(AdView adView, AdRequest adRequest, Activity activity) {
        try {
            // The ad size has to be set before loadAd; any failure is only logged.
            adView.setAdSize(getAdSize(activity));
            adView.loadAd(adRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static Drawable loadShortcutIcon(Activity activity, LauncherApps launcherApps, ShortcutInfo shortcutInfo) {
        try {
            if (Build.VERSION.SDK_INT >= 25) {
                // The icon is loaded at the screen's density and cached under package/id, even
                // when it is null.
                Drawable shortcutIconDrawable = launcherApps.getShortcutIconDrawable(shortcutInfo, activity.getResources().getDisplayMetrics().densityDpi);
                shortcutIconCache.put(shortcutInfo.getPackage() + "/" + shortcutInfo.getId(), shortcutIconDrawable);
                return shortcutIconDrawable;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void lockOrientation(Context context) {
        // Configuration 1 (portrait) requests orientation 1 and 2 (landscape) requests 0; the
        // value also overwrites the shared orientation field.
        int i2 = context.getResources().getConfiguration().orientation;
        orientation = i2;
        if (i2 == 1) {
            ((MainActivity) context).setRequestedOrientation(1);
        } else if (i2 == 2) {
            ((MainActivity) context).setRequestedOrientation(0);
        }
    }

    public static MemoryUsage memoryInfo(Context context) {
        NumberFormat instance = NumberFormat.getNumberInstance();
        instance.setMinimumFractionDigits(2);
        instance.setMaximumFractionDigits(2);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        // "activity" is the ACTIVITY_SERVICE name.
        ActivityManager activityManager = (ActivityManager) context.getSystemService("activity");
        if (activityManager != null) {
            activityManager.getMemoryInfo(memoryInfo);
            long j = memoryInfo.totalMem;
            long j2 = j - memoryInfo.availMem;
            float f = (float) j;
            float f2 = (float) j2;
            // 1.07374182E9 is 2^30, so values are in GiB; the percentage is used / total
            // truncated, for example 3 of 8 GiB gives 37.
            float f3 = (f2 / 1.07374182E9f) / (f / 1.07374182E9f);
            return new MemoryUsage(f2 / 1.07374182E9f, f / 1.07374182E9f, (int) (f3 * 100.0f));
        }
        return null;
    }

    /**
     * Migrates GestureDataInfo into GestureEntry rows: user id, gesture name, app name, Package,
     * Info and gestureActionType, which performGestureAction later switches on ("app", "shortcut"
     * or "function").
     */
    public static void migrateGestureDataTable(SQLiteDatabase db, AppDatabase newDb) {
        Cursor cursor = db.rawQuery("SELECT * FROM GestureDataInfo", null);
        ArrayList<GestureEntry> entities = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                GestureEntry entry = new GestureEntry();
                int index = cursor.getColumnIndex("userId");
                if (index >= 0) {
                    entry.setUserId(cursor.getString(index));
                }
                int columnIndex = cursor.getColumnIndex("gestureName");
                if (columnIndex >= 0) {
                    entry.setGestureName(cursor.getString(columnIndex));
                }
                int columnIndex1 = cursor.getColumnIndex("appName");
                if (columnIndex1 >= 0) {
                    entry.setAppName(cursor.getString(columnIndex1));
                }
                int columnIndex2 = cursor.getColumnIndex("Package");
                if (columnIndex2 >= 0) {
                    entry.setPkg(cursor.getString(columnIndex2));
                }
                int columnIndex3 = cursor.getColumnIndex("Info");
                if (columnIndex3 >= 0) {
                    entry.setInfoName(cursor.getString(columnIndex3));
                }
                int columnIndex4 = cursor.getColumnIndex("gestureActionType");
                if (columnIndex4 >= 0) {
                    entry.setGestureActionType(cursor.getString(columnIndex4));
                }
                int columnIndex5 = cursor.getColumnIndex("isLocked");
                if (columnIndex5 >= 0) {
                    entry.setLocked(cursor.getInt(columnIndex5) == 1);
                }
                int columnIndex6 = cursor.getColumnIndex("isCurrentUser");
                if (columnIndex6 >= 0) {
                    entry.setCurrentUser(cursor.getInt(columnIndex6) == 1);
                }
                entities.add(entry);
            } while (cursor.moveToNext());
        }
        cursor.close();
        newDb.gestureDataDAO().bulkInsert(entities);
    }

    /**
     * Migrates HiddenAppsInfo: Name, Package and isCurrentUser only; rows keep the entity defaults
     * for anything else.
     */
    public static void migrateHiddenAppPackageTable(SQLiteDatabase db, AppDatabase newDb) {
        Cursor cursor = db.rawQuery("SELECT * FROM HiddenAppsInfo", null);
        ArrayList<HiddenAppPackageTable> appPackages = new java.util.ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                HiddenAppPackageTable appPackage = new HiddenAppPackageTable();
                int nameColumnIndex = cursor.getColumnIndex("Name");
                if (nameColumnIndex >= 0) {
                    appPackage.setName(cursor.getString(nameColumnIndex));
                }
                int pkgColumnIndex = cursor.getColumnIndex("Package");
                if (pkgColumnIndex >= 0) {
                    appPackage.setPkg(cursor.getString(pkgColumnIndex));
                }
                int currentUserColumnIndex = cursor.getColumnIndex("isCurrentUser");
                if (currentUserColumnIndex >= 0) {
                    appPackage.setCurrentUser(cursor.getInt(currentUserColumnIndex) == 1);
                }
                appPackages.add(appPackage);
            } while (cursor.moveToNext());
        }
        cursor.close();
        newDb.hiddenAppPackageDAO().bulkInsert(appPackages);
    }

    /**
     * Migrates LockedAppsInfo with the same three columns as the hidden-apps table, into
     * LockedAppEntity rows.
     */
    public static void migrateLockedAppPackageTable(SQLiteDatabase db, AppDatabase newDb) {
        Cursor cursor = db.rawQuery("SELECT * FROM LockedAppsInfo", null);
        ArrayList<LockedAppEntity> appPackages = new java.util.ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                LockedAppEntity appPackage = new LockedAppEntity();
                int nameColumnIndex = cursor.getColumnIndex("Name");
                if (nameColumnIndex >= 0) {
                    appPackage.setName(cursor.getString(nameColumnIndex));
                }
                int pkgColumnIndex = cursor.getColumnIndex("Package");
                if (pkgColumnIndex >= 0) {
                    appPackage.setPkg(cursor.getString(pkgColumnIndex));
                }
                int currentUserColumnIndex = cursor.getColumnIndex("isCurrentUser");
                if (currentUserColumnIndex >= 0) {
                    appPackage.setCurrentUser(cursor.getInt(currentUserColumnIndex) == 1);
                }
                appPackages.add(appPackage);
            } while (cursor.moveToNext());
        }
        cursor.close();
        newDb.lockedAppPackageDAO().bulkInsert(appPackages);
    }

    /**
     * Migrates RecentAppInfo, including isApp and position; flags become true only when stored as
     * 1.
     */
    public static void migrateRecentAppPackageTable(SQLiteDatabase db, AppDatabase newDb) {
        Cursor cursor = db.rawQuery("SELECT * FROM RecentAppInfo", null);
        ArrayList<RecentAppPackage> entities = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                RecentAppPackage entity = new RecentAppPackage();
                int index = cursor.getColumnIndex("userId");
                if (index >= 0) {
                    entity.setUserId(cursor.getString(index));
                }
                int columnIndex = cursor.getColumnIndex("Name");
                if (columnIndex >= 0) {
                    entity.setName(cursor.getString(columnIndex));
                }
                int columnIndex1 = cursor.getColumnIndex("Package");
                if (columnIndex1 >= 0) {
                    entity.setPkg(cursor.getString(columnIndex1));
                }
                int columnIndex2 = cursor.getColumnIndex("Info");
                if (columnIndex2 >= 0) {
                    entity.setInfoName(cursor.getString(columnIndex2));
                }
                int columnIndex3 = cursor.getColumnIndex("isApp");
                if (columnIndex3 >= 0) {
                    entity.setApp(cursor.getInt(columnIndex3) == 1);
                }
                int columnIndex4 = cursor.getColumnIndex("isLocked");
                if (columnIndex4 >= 0) {
                    entity.setLocked(cursor.getInt(columnIndex4) == 1);
                }
                int columnIndex5 = cursor.getColumnIndex("position");
                if (columnIndex5 >= 0) {
                    entity.setPosition(cursor.getInt(columnIndex5));
                }
                int columnIndex6 = cursor.getColumnIndex("isCurrentUser");
                if (columnIndex6 >= 0) {
                    entity.setCurrentUser(cursor.getInt(columnIndex6) == 1);
                }
                entities.add(entity);
            } while (cursor.moveToNext());
        }
        cursor.close();
        newDb.recentAppPackageDAO().bulkInsert(entities);
    }

    /**
     * Migrates StartMenuAppsSectionInfo by assigning public fields directly rather than through
     * setters.
     */
    public static void migrateStartMenuAppsSectionTable(SQLiteDatabase db, AppDatabase newDb) {
        Cursor cursor = db.rawQuery("SELECT * FROM StartMenuAppsSectionInfo", null);
        ArrayList<StartMenuAppsSectionEntity> entities = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                StartMenuAppsSectionEntity entity = new StartMenuAppsSectionEntity();
                int index = cursor.getColumnIndex("userId");
                if (index >= 0) {
                    entity.userId = cursor.getString(index);
                }
                int columnIndex = cursor.getColumnIndex("Name");
                if (columnIndex >= 0) {
                    entity.name = cursor.getString(columnIndex);
                }
                int columnIndex1 = cursor.getColumnIndex("Package");
                if (columnIndex1 >= 0) {
                    entity.pkg = cursor.getString(columnIndex1);
                }
                int columnIndex2 = cursor.getColumnIndex("Info");
                if (columnIndex2 >= 0) {
                    entity.infoName = cursor.getString(columnIndex2);
                }
                int columnIndex3 = cursor.getColumnIndex("isLocked");
                if (columnIndex3 >= 0) {
                    entity.isLocked = cursor.getInt(columnIndex3) == 1;
                }
                int columnIndex4 = cursor.getColumnIndex("isCurrentUser");
                if (columnIndex4 >= 0) {
                    entity.isCurrentUser = cursor.getInt(columnIndex4) == 1;
                }
                entities.add(entity);
            } while (cursor.moveToNext());
        }
        cursor.close();
        newDb.startMenuAppsSectionDAO().bulkInsert(entities);
    }

    /**
     * Migrates StartMenuAppInfo rows into the life-section DAO.
     */
    public static void migrateStartMenuLifeSectionTable(SQLiteDatabase db, AppDatabase newDb) {
        Cursor cursor = db.rawQuery("SELECT * FROM StartMenuAppInfo", null);
        ArrayList<StartMenuAppInfo> entities = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                StartMenuAppInfo entity = new StartMenuAppInfo();
                int index = cursor.getColumnIndex("userId");
                if (index >= 0) {
                    entity.setUserId(cursor.getString(index));
                }
                int columnIndex = cursor.getColumnIndex("Name");
                if (columnIndex >= 0) {
                    entity.setName(cursor.getString(columnIndex));
                }
                int columnIndex1 = cursor.getColumnIndex("Package");
                if (columnIndex1 >= 0) {
                    entity.setPkg(cursor.getString(columnIndex1));
                }
                int columnIndex2 = cursor.getColumnIndex("Info");
                if (columnIndex2 >= 0) {
                    entity.setInfoName(cursor.getString(columnIndex2));
                }
                int columnIndex3 = cursor.getColumnIndex("isLocked");
                if (columnIndex3 >= 0) {
                    entity.setLocked(cursor.getInt(columnIndex3) == 1);
                }
                int columnIndex4 = cursor.getColumnIndex("isCurrentUser");
                if (columnIndex4 >= 0) {
                    entity.setCurrentUser(cursor.getInt(columnIndex4) == 1);
                }
                entities.add(entity);
            } while (cursor.moveToNext());
        }
        cursor.close();
        newDb.startMenuLifeSectionDAO().bulkInsert(entities);
    }

    /**
     * Migrates StartMenuPlaySectionInfo into AppInfo entities, the same type that
     * checkControlCenterInstalled reads from the catalog.
     */
    public static void migrateStartMenuPlaySectionTable(SQLiteDatabase db, AppDatabase newDb) {
        Cursor cursor = db.rawQuery("SELECT * FROM StartMenuPlaySectionInfo", null);
        ArrayList<AppInfo> entities = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                AppInfo entity = new AppInfo();
                int index = cursor.getColumnIndex("userId");
                if (index >= 0) {
                    entity.userId = cursor.getString(index);
                }
                int columnIndex = cursor.getColumnIndex("Name");
                if (columnIndex >= 0) {
                    entity.name = cursor.getString(columnIndex);
                }
                int columnIndex1 = cursor.getColumnIndex("Package");
                if (columnIndex1 >= 0) {
                    entity.pkg = cursor.getString(columnIndex1);
                }
                int columnIndex2 = cursor.getColumnIndex("Info");
                if (columnIndex2 >= 0) {
                    entity.infoName = cursor.getString(columnIndex2);
                }
                int columnIndex3 = cursor.getColumnIndex("isLocked");
                if (columnIndex3 >= 0) {
                    entity.isLocked = cursor.getInt(columnIndex3) == 1;
                }
                int columnIndex4 = cursor.getColumnIndex("isCurrentUser");
                if (columnIndex4 >= 0) {
                    entity.isCurrentUser = cursor.getInt(columnIndex4) == 1;
                }
                entities.add(entity);
            } while (cursor.moveToNext());
        }
        cursor.close();
        newDb.startMenuPlaySectionDAO().bulkInsert(entities);
    }

    public static void performGestureAction(Activity context,
        final String gesture,
        final Object sbservice,
        final Method expandNotificationsPanel,
        final Method expandSettingsPanel,
        final boolean isExpandSettingsPanel) {
        // The gesture binding is read on a new thread, since Room disallows queries on the main
        // thread by default, and acted on afterwards on the UI thread.
        new Thread(new Runnable() {
            public void run() {
                final GestureEntry gestureDataTable = FileExplorerApp.getDatabase().gestureDataDAO().getItemByGesture(gesture);
                context.runOnUiThread(new Runnable() {
                    public void run() {
                        // An unbound gesture does nothing.
                        if (gestureDataTable != null) {
                            String gestureActionType = gestureDataTable.getGestureActionType();
                            switch (gestureActionType) {
                                case "app":
                                    // "app" opens the stored app through MainActivity's item click
                                    // handler, the same path as a tap.
                                    Attributes item = new Attributes(gestureDataTable.getUserId(),
                                        gestureDataTable.getAppName(), true,
                                        gestureDataTable.getPkg(),
                                        gestureDataTable.getInfoName(), false,
                                        gestureDataTable.isLocked(),
                                        gestureDataTable.isCurrentUser());
                                    ((MainActivity) context).onItemClickListener(item, "");
                                    return;
                                case "shortcut":
                                    LauncherApps apps = (LauncherApps) context.getSystemService(
                                        Context.LAUNCHER_APPS_SERVICE);
                                    LauncherUtils.launchShortcut(apps, gestureDataTable.getPkg(),
                                        gestureDataTable.getUserId(), gesture);
                                    break;
                                case "function":
                                    // Checked once for every "function" action, though only three
                                    // of them use it.
                                    boolean isControlCenterInstalled = LauncherUtils.checkControlCenterInstalled(
                                        context, ((MainActivity) context).marketItem);
                                    String appName = gestureDataTable.getAppName();
                                    switch (appName) {
                                        case "Google voice search":
                                            LauncherUtils.voiceSearch(context);
                                            break;
                                        case "Open launcher settings":
                                            ((MainActivity) context).openSettings(0);
                                            break;
                                        case "Open system settings":
                                            ((MainActivity) context).openSystemSettings();
                                            break;
                                        // Invokes the reflected method passed in on sbservice: the
                                        // notifications panel unless isExpandSettingsPanel is set;
                                        // a null service or method does nothing.
                                        case "Expand status bar":
                                            try {
                                                if (!isExpandSettingsPanel) {
                                                    if (sbservice != null
                                                        && expandNotificationsPanel != null) {
                                                        expandNotificationsPanel.invoke(sbservice,
                                                            null);
                                                        break;
                                                    }
                                                } else if (sbservice != null
                                                    && expandSettingsPanel != null) {
                                                    expandSettingsPanel.invoke(sbservice, null);
                                                    break;
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                                break;
                                            }
                                            break;
                                        case "Open app drawer":
                                            ((MainActivity) context).showStartMenu();
                                            break;
                                        // Power off, screenshot and lock screen need the control
                                        // center app: without it the
                                        // open_control_center_confirmation dialog shows; with it a
                                        // broadcast is sent and MainActivity.firstTimer starts.
                                        case "Power off":
                                            if (!isControlCenterInstalled) {
                                                new ConfirmationDialog(context,
                                                    "open_control_center_confirmation", 0).showDialog();
                                                break;
                                            } else {
                                                Intent intent = new Intent();
                                                intent.setAction("com.system.request.power.dialog");
                                                context.sendBroadcast(intent);
                                                ((MainActivity) context).firstTimer.start();
                                                break;
                                            }
                                        case "Open action center":
                                            ((MainActivity) context).showActionCenterMenu();
                                            break;
                                        case "Google search":
                                            LauncherUtils.openSearch(context);
                                            break;
                                        case "Screenshot":
                                            if (!isControlCenterInstalled) {
                                                new ConfirmationDialog(context,
                                                    "open_control_center_confirmation", 0).showDialog();
                                                break;
                                            } else {
                                                Intent intent2 = new Intent();
                                                intent2.setAction(
                                                    "com.system.request.screen.shot");
                                                context.sendBroadcast(intent2);
                                                ((MainActivity) context).firstTimer.start();
                                                break;
                                            }
                                        case "Lock screen":
                                            if (!isControlCenterInstalled) {
                                                new ConfirmationDialog(context,
                                                    "open_control_center_confirmation", 0).showDialog();
                                                break;
                                            } else {
                                                Intent intent3 = new Intent();
                                                intent3.setAction("com.system.request.lock.screen");
                                                context.sendBroadcast(intent3);
                                                ((MainActivity) context).firstTimer.start();
                                                break;
                                            }
                                    }
                                    break;
                            }
                        }
                    }
                });
            }
        }).start();
    }

    public static String prepareMeta(FileListEntry file, Activity mContext) {
        File mfile = file.getFile();
        try {
            // Protected paths show a fixed label instead of a size.
            if (isProtected(mfile)) {
                return mContext.getString(R.string.system_path);
            }
            // Folders fall through and get "".
            if (file.getFile().isFile()) {
                return mContext.getString(R.string.size_is,
                    FileUtils.byteCountToDisplaySize(file.getSize()));
            }
        } catch (Exception e) {
            Log.e(LauncherUtils.class.getName(), e.getMessage());
        }
        return "";
    }

    public static void restartApp(Activity context) {
        // The new task is started from the application context, then this activity finishes; the
        // process itself keeps running.
        Intent mStartActivity = new Intent(context, MainActivity.class);
        mStartActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.getApplicationContext().startActivity(mStartActivity);
        context.finish();
    }

    public static WeatherData retrieveWeatherInfo(Context mcontext) {
        SharedPreferences sharedPreferences = mcontext.getSharedPreferences(
            "weather_response", 0);
        // Before the first save the stored string is empty, and Gson returns null for empty input,
        // so callers get null.
        String storedObj = sharedPreferences.getString("MyObject", "");
        Gson gson = new Gson();
        return gson.fromJson(storedObj, WeatherData.class);
    }

    private static Bitmap rotateBitmap(Bitmap source, int orientation) {
        Matrix matrix = new Matrix();
        // EXIF orientations: 2 mirror, 3 rotate 180, 4 rotate 180 and mirror, 5 rotate 90 and
        // mirror, 6 rotate 90, 7 rotate −90 and mirror, 8 rotate −90; any other value returns the
        // source untouched.
        switch (orientation) {
            case 2:
                matrix.setScale(-1.0f, 1.0f);
                break;
            case 3:
                matrix.setRotate(180.0f);
                break;
            case 4:
                matrix.setRotate(180.0f);
                matrix.postScale(-1.0f, 1.0f);
                break;
            case 5:
                matrix.setRotate(90.0f);
                matrix.postScale(-1.0f, 1.0f);
                break;
            case 6:
                matrix.setRotate(90.0f);
                break;
            case 7:
                matrix.setRotate(-90.0f);
                matrix.postScale(-1.0f, 1.0f);
                break;
            case 8:
                matrix.setRotate(-90.0f);
                break;
            default:
                return source;
        }
        try {
            Bitmap bmRotated = Bitmap.createBitmap(source, 0, 0, source.getWidth(),
                source.getHeight(),
                matrix, true);
            // The source is recycled after a successful rotation, so callers must not use it
            // afterwards.
            source.recycle();
            return bmRotated;
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            // On OutOfMemoryError the source is still intact and null is returned.
            return null;
        }
    }

    /**
     * Keeps one list per key, most recent first. The key also chooses the element type Gson
     * decodes into, and any key other than the three named ones decodes as FontItem.
     */
    public static void saveAppliedItem(Context mcontext, String key, Object item) {
        SharedPreferences sp = mcontext.getSharedPreferences("applied_items", 0);
        Gson gson = new Gson();
        String json = sp.getString(key, "[]");
        Type type = new TypeToken<List<FontItem>>() {
        }.getType();
        if ("Theme".equals(key)) {
            type = new TypeToken<List<ThemeItem>>() {
            }.getType();
        } else if ("Wallpapers".equals(key)) {
            type = new TypeToken<List<WallpaperItem>>() {
            }.getType();
        } else if ("Ringtone".equals(key)) {
            type = new TypeToken<List<RingtoneItem>>() {
            }.getType();
        }

        // Unparsable JSON throws; a stored literal null decodes to null and is replaced by an
        // empty list below.
        List<Object> currentData = gson.fromJson(json, type);
        if (currentData == null) {
            currentData = new ArrayList<>();
        }

        String id = "";
        if (item instanceof ThemeItem) {
            id = ((ThemeItem) item).id;
        } else if (item instanceof WallpaperItem) {
            id = ((WallpaperItem) item).id;
        } else if (item instanceof RingtoneItem) {
            id = ((RingtoneItem) item).id;
        } else if (item instanceof FontItem) {
            id = ((FontItem) item).id;
        }

        // Drop an earlier entry with the same id so the item moves to the front
        int index = 0;
        // Only the first entry with the same id is removed.
        for (Object savedItem : currentData) {
            String savedItemId = "";
            if (savedItem instanceof ThemeItem) {
                savedItemId = ((ThemeItem) savedItem).id;
            } else if (savedItem instanceof WallpaperItem) {
                savedItemId = ((WallpaperItem) savedItem).id;
            } else if (savedItem instanceof RingtoneItem) {
                savedItemId = ((RingtoneItem) savedItem).id;
            } else if (savedItem instanceof FontItem) {
                savedItemId = ((FontItem) savedItem).id;
            }

            if (savedItemId.equals(id)) {
                // break follows the removal at once, so the for-each never advances over the
                // changed list.
                currentData.remove(index);
                break;
            }
            index++;
        }

        // The item goes to the front, so the stored list stays most recent first.
        currentData.add(0, item);
        sp.edit().putString(key, gson.toJson(currentData)).apply();
    }

    public static File saveImage(Bitmap bitmap, File myDir, String fname) {
        File file = new File(myDir, fname);
        // An existing file with the same name is replaced.
        if (file.exists()) {
            file.delete();
        }
        try {
            FileOutputStream out = new FileOutputStream(file);
            // JPEG at quality 100; JPEG stores no alpha, so transparent areas are not kept. The
            // file is returned even when writing failed.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file;
    }

    public static void saveWeather(Context mcontext, Object response) {
        SharedPreferences sharedPreferences = mcontext.getSharedPreferences(
            "weather_response", 0);
        SharedPreferences.Editor mEdit = sharedPreferences.edit();
        // Clearing first leaves only the new weather object in the file.
        mEdit.clear();
        Gson gson = new Gson();
        String json = gson.toJson(response);
        mEdit.putString("MyObject", json);
        mEdit.apply();
    }

    private static Bitmap scaleDownImage(Bitmap realImage, int maxImageSize, int orientSwipeSpeed) {
        try {
            float originalWidth = (float) realImage.getWidth();
            float originalHeight = (float) realImage.getHeight();
            // An image not wider than the target width is returned unchanged.
            if (((float) maxImageSize) >= originalWidth) {
                return realImage;
            }
            float ratioBitmap = originalWidth / originalHeight;
            float ratioMax = ((float) maxImageSize) / ((float) orientSwipeSpeed);
            int finalWidth;
            int finalHeight;
            // Fits inside the target while keeping the aspect ratio: 3000 x 2000 into 1080 x 1920
            // has ratioMax 0.5625 < 1, so the result is 1.5 × 1080 = 1620 by 1080.
            if (originalHeight > originalWidth) {
                if (ratioMax > 1.0f) {
                    finalWidth = (int) (ratioBitmap * ((float) orientSwipeSpeed));
                    finalHeight = orientSwipeSpeed;
                } else {
                    finalWidth = maxImageSize;
                    finalHeight = (int) (((float) maxImageSize) / ratioBitmap);
                }
            } else {
                if (ratioMax < 1.0f) {
                    finalWidth = (int) (ratioBitmap * ((float) maxImageSize));
                    finalHeight = maxImageSize;
                } else {
                    finalWidth = orientSwipeSpeed;
                    finalHeight = (int) (((float) orientSwipeSpeed) / ratioBitmap);
                }
            }
            realImage = Bitmap.createScaledBitmap(realImage, finalWidth, finalHeight, true);
            return realImage;
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            return null;
        }
    }

    private static Bitmap scaleUpImage(Bitmap realImage, int maxImageSize, int orientSwipeSpeed) {
        Bitmap cropImage, scaleUpImage = realImage;
        try {
            // Wider than the target is centre-cropped to the target width at full height;
            // otherwise a taller image keeps only its top target-height rows.
            if (scaleUpImage.getWidth() > maxImageSize) {
                cropImage = Bitmap.createBitmap(scaleUpImage,
                    (int) (((float) scaleUpImage.getWidth()) / 2.0f - ((float) (maxImageSize / 2))), 0,
                    maxImageSize, scaleUpImage.getHeight());
                scaleUpImage.recycle();
                scaleUpImage = cropImage;
            } else if (scaleUpImage.getHeight() > orientSwipeSpeed) {
                cropImage = Bitmap.createBitmap(scaleUpImage, 0, 0, scaleUpImage.getWidth(), orientSwipeSpeed);
                scaleUpImage.recycle();
                scaleUpImage = cropImage;
            }
            if (scaleUpImage != null) {
                Bitmap scaledImage = null;
                // Then scaled to exactly the target width with the aspect ratio kept: 720 x 1000
                // at target 1080 becomes 1080 x 1500.
                if (scaleUpImage.getWidth() <= maxImageSize) {
                    float ratio = ((float) scaleUpImage.getHeight()) / ((float) scaleUpImage.getWidth());
                    scaledImage = Bitmap.createScaledBitmap(scaleUpImage, maxImageSize,
                        (int) (ratio * ((float) maxImageSize)), true);
                } else if (scaleUpImage.getHeight() < orientSwipeSpeed) {
                    float ratio2 = ((float) scaleUpImage.getHeight()) / ((float) scaleUpImage.getWidth());
                    scaledImage = Bitmap.createScaledBitmap(scaleUpImage,
                        (int) (ratio2 * ((float) orientSwipeSpeed)), orientSwipeSpeed, true);
                }
                // The intermediate is recycled; when no crop happened this is realImage itself, so
                // the caller's bitmap is recycled too.
                scaleUpImage.recycle();
                return scaledImage;
            }
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            return null;
        }
        return null;
    }

    public static void scanFiles(Activity mcontext, File mnewFile) {
        // Scans one path so media clients see its new state; completion is only logged.
        MediaScannerConnection.scanFile(
            mcontext,
            new String[]{mnewFile.toString()},
            null,
            new MediaScannerConnection.OnScanCompletedListener() {
                public void onScanCompleted(String path, Uri uri) {
                    Log.v("Scan complete", "file " + path + " was scanned successfully: " + uri);
                }
            });
    }

    public static void scanFolder(final Activity mcontext, File mfile) {
        if (mfile != null) {
            try {
                // A temporary dummy file is created so the media scanner refreshes the folder
                final File mnewFile = new File(mfile.getAbsolutePath() + File.separator + "dummy.txt");
                // Set only when the placeholder was created through the document tree.
                final DocumentFile finalDir;
                // Outside the removable volume the placeholder is a plain file; on it, the
                // placeholder is created through the document tree.
                if (!externalMemoryAvailable(mcontext)
                    || !mfile.getAbsolutePath().startsWith(getExternalStorageDirectories(mcontext)[0])) {
                    finalDir = null;
                    mnewFile.createNewFile();
                } else {
                    DocumentFile dir = getDocumentFileIfAllowedToWrite(
                        new File(mfile.getAbsolutePath()), mcontext);
                    if (dir != null) {
                        finalDir = dir.createFile("txt", "dummy");
                    } else {
                        finalDir = null;
                    }
                }
                MediaScannerConnection.scanFile(
                    mcontext,
                    new String[]{mnewFile.toString()},
                    null,
                    new MediaScannerConnection.OnScanCompletedListener() {
                        public void onScanCompleted(String path, Uri uri) {
                            // The placeholder is removed in whichever way it was created, then its
                            // path is scanned again so the index drops it.
                            if (finalDir == null || !finalDir.exists()) {
                                mnewFile.delete();
                            } else {
                                finalDir.delete();
                            }
                            LauncherUtils.scanFiles(mcontext, mnewFile);
                        }
                    });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static double screenSize(Activity context) {
        try {
            // Casts to MainActivity, so any other activity ends in the catch and answers 0.
            DisplayMetrics displayMetrics = new DisplayMetrics();
            ((MainActivity) context)
                .getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            int height = getHeightOrWidth(context, false);
            int width = getHeightOrWidth(context, true);
            // Diagonal in inches from pixel counts divided by the reported dpi, combined by
            // Pythagoras.
            double diagonalInches = Math.sqrt(
                Math.pow((double) height / displayMetrics.xdpi, 2.0d)
                    + Math.pow((double) width / displayMetrics.ydpi, 2.0d));
            return diagonalInches;
        } catch (Exception e) {
            e.printStackTrace();
            return 0.0d;
        }
    }

    public static void setAutoOrientationEnabled(Context context, boolean enabled) {
        // Writing system settings needs the WRITE_SETTINGS grant (see checkSystemWritePermission);
        // without it putInt throws SecurityException.
        Settings.System.putInt(
            context.getContentResolver(),
            "accelerometer_rotation",
            enabled ? 1 : 0);
    }

    public static void setLottieAnimColor(LottieAnimationView wifiAnim, final int color) {
        // KeyPath "**" matches every layer, so the whole animation is tinted with SRC_ATOP in the
        // given colour.
        wifiAnim.addValueCallback(
            new KeyPath("**"), LottieProperty.COLOR_FILTER, new SimpleLottieValueCallback<ColorFilter>() {
                @Override
                public ColorFilter getValue(LottieFrameInfo<ColorFilter> frameInfo) {
                    return new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP);
                }
            });
    }

    public static void setMobWallpaper(final Activity mContext, final Bitmap wallpaper, final int wallpaperOption, final OkCallback okCallback) {
        final WallpaperManager myWallpaperManager = WallpaperManager.getInstance(mContext);
        // setBitmap does file and image work, so it runs on a new thread; results are reported
        // back on the UI thread.
        new Thread(new Runnable() {
            public void run() {
                String message = "";
                try {
                    // Option 0 sets home (flag 1), option 1 lock (flag 2) and option 2 both; any
                    // other value sets nothing and still shows an empty toast and calls
                    // okCallback.
                    if (wallpaperOption != 0) {
                        if (wallpaperOption != 1) {
                            if (wallpaperOption == 2) {
                                myWallpaperManager.setBitmap(wallpaper, null, true, 1);
                                myWallpaperManager.setBitmap(wallpaper, null, true, 2);
                                message = "Home and lock screen wallpaper set";
                            }
                        } else {
                            myWallpaperManager.setBitmap(wallpaper, null, true, 2);
                            message = "Lock screen wallpaper set";
                        }
                    } else {
                        myWallpaperManager.setBitmap(wallpaper, null, true, 1);
                        message = "Home screen wallpaper set";
                    }
                    final String finalText = message;
                    mContext.runOnUiThread(new Runnable() {
                        public void run() {
                            Toast t = Toast.makeText(mContext, finalText, 0);
                            t.show();
                            if (okCallback != null) {
                                okCallback.onOk();
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    mContext.runOnUiThread(new Runnable() {
                        public void run() {
                            if (mContext != null
                                && !mContext.isFinishing()
                                && !mContext.isDestroyed()) {
                                Toast.makeText(
                                    mContext, "Error setting wallpaper", Toast.LENGTH_LONG).show();
                            }
                        }
                    });
                }
            }
        }).start();
    }

    public static synchronized void setPasteSrcFile(File file, int mode) {
        COPIED_FILE = file;
        // mode % 2 keeps copy (0) or move (1): 3 becomes 1; a negative odd mode gives -1, which
        // paste treats as copy.
        pasteMode = mode % 2;
    }

    public static boolean setRingtone(Context context, File file, String title, String subtitle, int type) {
        try {
            ContentValues values = new ContentValues();
            values.put("title", title);
            // The MIME type and the .mp3 display name are written whatever the file's real format.
            values.put("mime_type", "audio/mp3");
            // Type flags 1, 2 and 4 are RingtoneManager's ringtone, notification and alarm types,
            // and type is also passed to setActualDefaultRingtoneUri.
            values.put("is_ringtone", Boolean.valueOf(type == 1));
            values.put("is_notification", Boolean.valueOf(type == 2));
            values.put("is_alarm", Boolean.valueOf(type == 4));
            values.put("is_music", Boolean.FALSE);
            String displayName = title + ".mp3";
            Uri ringtoneUri = null;
            // Below API 29 the row points at the file by path; an older row for the same path is
            // deleted first.
            if (Build.VERSION.SDK_INT < 29) {
                values.put("_data", file.getAbsolutePath());
                Uri contentUri = MediaStore.Audio.Media.getContentUriForPath(file.getAbsolutePath());
                if (contentUri != null) {
                    context.getContentResolver()
                        .delete(contentUri, "_data=?", new String[]{file.getAbsolutePath()});
                    ringtoneUri = context.getContentResolver().insert(contentUri, values);
                }
            } else {
                // Scoped storage: insert a pending entry, copy the audio into it, then publish it
                Uri externalUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                // An earlier entry with the same display name is removed so the new row does not
                // sit beside it.
                context.getContentResolver().delete(externalUri, "_display_name=?", new String[]{displayName});
                values.put("is_pending", Integer.valueOf(1));
                values.put("relative_path", Environment.DIRECTORY_RINGTONES);
                values.put("_display_name", displayName);
                Uri insertedUri = context.getContentResolver().insert(externalUri, values);
                if (insertedUri != null) {
                    try (OutputStream out = context.getContentResolver().openOutputStream(insertedUri)) {
                        try (InputStream in = Files.newInputStream(file.toPath())) {
                            byte[] buffer = new byte[4096];
                            while (true) {
                                int read = in.read(buffer);
                                // Reads until the end of the file, copying into the pending entry.
                                if (read <= 0) {
                                    break;
                                }
                                if (out != null) {
                                    out.write(buffer, 0, read);
                                }
                            }
                        }
                    }
                    // Clearing is_pending publishes the entry so other apps can see it.
                    values.clear();
                    values.put("is_pending", Integer.valueOf(0));
                    context.getContentResolver().update(insertedUri, values, null, null);
                }
                ringtoneUri = insertedUri;
            }
            if (ringtoneUri != null) {
                // Setting the default ringtone needs the WRITE_SETTINGS grant; a refusal throws
                // and answers false.
                RingtoneManager.setActualDefaultRingtoneUri(context, type, ringtoneUri);
                return true;
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static Drawable setRippleDrawableOff(Context mcontext) {
        // The ripple colour comes straight as an int from LauncherPrefs, whereas
        // setRippleDrawableOn parses a colour string from LauncherSettings.
        int colorId = LauncherPrefs.getActionCenterButtonColor(mcontext);
        Drawable drawableOff = ContextCompat.getDrawable(mcontext, DrawableIds.ripple_action_center_bg_off);
        if (drawableOff instanceof RippleDrawable) {
            ((RippleDrawable) drawableOff).setColor(
                    ColorStateList.valueOf(colorId));
        }
        return drawableOff;
    }

    // Short names the callers use for the helpers above.
    public static boolean isPackageInstalled(Context context, String pkg) { return isAppInstalled(context, pkg); }
    /**
     * Thin alias of convertDpToPixel with the same null-context fallback.
     */
    public static float dpToPx(float dp, Context context) { return convertDpToPixel(dp, context); }
    /**
     * Alias of convertPixelsToDp, used by getDefaultOptionsForWidget for the widget's minimum
     * size.
     */
    public static float pxToDp(float px, Context context) { return convertPixelsToDp(px, context); }
    public static void tintLottieView(LottieAnimationView view, int color) { setLottieAnimColor(view, color); }
    public static void setAnimationColor(LottieAnimationView view, int color) { setLottieAnimColor(view, color); }
    public static Drawable getRippleOnDrawable(Context context) { return setRippleDrawableOn(context); }
    public static Drawable getRippleOffDrawable(Context context) { return setRippleDrawableOff(context); }
    /**
     * Both this and wrapIcon render the drawable into a 45 or 35 dp bitmap through
     * drawableToBitmap.
     */
    public static Drawable drawableToBitmapDrawable(Activity activity, Drawable drawable, boolean isLargeTile) { return drawableToBitmap(activity, drawable, isLargeTile); }
    public static Drawable wrapIcon(Activity activity, Drawable drawable, boolean isLargeTile) { return drawableToBitmap(activity, drawable, isLargeTile); }
    public static Bitmap toBitmap(Context context, Drawable drawable, int size) { return drawableToBmp(context, drawable, size); }
    public static Drawable tintDrawable(Drawable drawable, int color) { return getChangedDrawableColor(drawable, color); }
    public static void hideKeyboardForEditText(Context context, EditText editText) { hideEditTextSoftKeyboard(context, editText); }
    /**
     * Same as mkDir, including the placeholder scan.
     */
    public static boolean makeDirectoryAndScan(Activity activity, String dir, CharSequence name) { return mkDir(activity, dir, name); }
    public static File getDownloadsDirectory() { return getDownloadsFolder(); }
    public static File getDocumentsDirectory() { return getDocumentsFolder(); }
    /**
     * Returns the hidden, dot-prefixed recycle bin rather than the visible one.
     */
    public static File getRecycleBinDir() { return getHiddenRecycleBin(); }
    public static void openGalleryPicker(Activity activity, int reqCode) { openGallery(activity, reqCode); }
    public static ActivityInfo getComponentInfo(Context context, String pkg, String className) { return getActivityInfo(context, pkg, className); }
    /**
     * True when a persisted tree grant covers dir or one of its ancestors.
     */
    public static boolean hasSdCardPermission(Activity activity, File dir) { return isUriPermissionGranted(activity, dir); }
    public static void startFirstAvailableActivity(Context context, String... actions) { openFirstAvailableSettings(context, actions); }

    /**
     * Pads the view for the system bars on the sides asked for (left and right always); -2 as
     * color leaves the background as it is.
     */
    public static void setViewInsets(View view, int color, boolean top, boolean bottom) {
        // Left and right padding are always applied; top and bottom follow the flags.
        updateSystemBars(view, color, top, bottom, true, true);
    }

    /** A dialog whose window is already gone throws on dismiss; that is only logged. */
    public static void dismissDialog(DialogInterface dialog) {
        try {
            if (dialog != null) dialog.dismiss();
        } catch (Exception e) {
            Log.e(TAG, "dismissDialog", e);
        }
    }

    public static void cancelDialog(DialogInterface dialog) {
        // Same as dismissDialog, but cancel also runs the dialog's OnCancelListener before it is
        // dismissed.
        try {
            if (dialog != null) dialog.cancel();
        } catch (Exception e) {
            Log.e(TAG, "cancelDialog", e);
        }
    }

    public static void startActivitySafe(Context context, Intent intent) {
        try {
            // Any failure, including ActivityNotFoundException and SecurityException, is only
            // logged.
            context.startActivity(intent);
        } catch (Exception e) {
            Log.e(TAG, "startActivitySafe", e);
        }
    }

    public static void startActivityForResultSafe(int requestCode, Intent intent, Activity activity) {
        try {
            // The result comes back to activity.onActivityResult under requestCode; failures are
            // only logged.
            activity.startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            Log.e(TAG, "startActivityForResultSafe", e);
        }
    }

    /** Starts the first of the given settings actions that some activity handles. */
    public static void openFirstAvailableSettings(Context context, String... actions) {
        for (String action : actions) {
            Intent intent = new Intent(action);
            // Each action is checked before it is started, so actions no activity handles are
            // skipped; when none resolves, nothing happens.
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                startActivitySafe(context, intent);
                return;
            }
        }
    }

    /** The colour moved a fifth of the way towards black. */
    public static int blendWithDarkColor(int color) {
        // Unlike blendColors this takes a colour int and always blends towards opaque black.
        return (Integer) new ArgbEvaluator().evaluate(0.2F, color, Color.BLACK);
    }

    /** The folder is scanned off the main thread (StartDelayTask kind 6: dummy file, scan, delete). */
    public static void scanFileAsync(Activity activity, File folder) {
        // Runs on the background executor with kind 6.
        BackgroundExecutor.execute(new StartDelayTask(activity, folder, (byte) 6));
    }

    public static File getMusicDirectory() {
        // Hardcoded /sdcard path like the other folder helpers.
        return new File("/sdcard/" + Environment.DIRECTORY_MUSIC);
    }

    public static boolean isWidgetConfigurable(AppWidgetProviderInfo info) {
        // configure names the provider's setup activity, so a null value means the widget can be
        // added without configuring it.
        return info != null && info.configure != null;
    }

    public static boolean isWifiEnabled(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // A missing WifiManager counts as Wi-Fi off.
        return wifiManager != null && wifiManager.isWifiEnabled();
    }

    /** step dp at the given scale, in whole pixels and never below min. */
    public static int scaledStep(float scale, float step, int min) {
        // Scales step and rounds it, never below min: scale 1.5 with step 7 gives round(10.5) =
        // 11, and with min 12 it gives 12.
        return Math.max(min, Math.round(scale * step));
    }
}
