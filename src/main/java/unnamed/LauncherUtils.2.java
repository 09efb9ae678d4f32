package unnamed;

import android.animation.Animator;
import android.app.Activity;
import android.app.ActivityOptions;
import android.app.SearchManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.speech.RecognizerIntent;
import android.util.Log;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewTreeObserver;
import android.webkit.MimeTypeMap;
import android.widget.Toast;
import com.calroro.w10launcher.db.AppDatabase;
import com.calroro.w10launcher.notifications.NotificationService;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public final class LauncherUtils {

    /**
     * Paths to scan after a successful paste. The field is shared by every call and is cleared by
     * the scan callback.
     */
    private static String[] filesPath;
    private static final String TAG = LauncherUtils.class.getSimpleName();

    /**
     * Copies every legacy desktop row into Room in one bulk insert.
     */
    public static void migrateViewItemTable(SQLiteDatabase database, AppDatabase appDatabase) {
        String sql = "SELECT * FROM ViewItemDB";
        Cursor cursor = database.rawQuery(sql, null);
        ArrayList<DesktopItem> list = new ArrayList<>();
        // An empty table skips the loop, and an empty list is still handed to bulkInsert.
        if (cursor.moveToFirst()) {
            do {
                DesktopItem item = new DesktopItem();
                int xID = cursor.getColumnIndex("userId");
                // getColumnIndex gives -1 for a column the old table lacks. The field then keeps
                // its DesktopItem default, so older schemas migrate without failing.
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
                // Booleans are stored as integers, and only exactly 1 reads as true. A SQL NULL
                // reads as 0 and gives false.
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

        // The source cursor is closed before the Room insert, so reading and writing never overlap
        // on it.
        cursor.close();

        appDatabase.viewItemDao().bulkInsert(list);
    }

    /**
     * Copies theme rows from the legacy table into Room.
     */
    public static void migrateThemeInfoTable(SQLiteDatabase database, AppDatabase appDatabase) {
        String sql = "SELECT * FROM ThemeInfoTable";
        Cursor cursor = database.rawQuery(sql, null);
        ArrayList<ThemeInfo> list = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                ThemeInfo item = new ThemeInfo();

                int x = cursor.getColumnIndex("drawableID");
                // As in the other migrations, a column missing from the old table leaves the
                // setter uncalled.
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

        cursor.close();

        appDatabase.themeInfoDAO().bulkInsert(list);
    }

    /**
     * Copies theme icon rows into Room. Missing columns leave the setter uncalled.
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
     * Copies task bar rows into Room. Note that the old column names are capitalised.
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
                // 1 is the only value stored as true. Any other integer, or NULL, gives false.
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

    private static String mime(String path) {
        String ext = MimeTypeMap.getFileExtensionFromUrl(path);
        // A null extension yields a null MIME type rather than a lookup.
        return ext != null ? MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext) : null;
    }

    /**
     * Create a new directory with a given name in the given parent directory.
     *
     * @param name the name of the new directory
     * @return true if the directory was created, false otherwise
     */
    public static boolean mkDir(final Activity activity, String powdir, CharSequence name) {
        final File pwd = new File(powdir + File.separator + name);
        // mkdirs returns false when the folder already exists, so an existing folder reports false
        // and no placeholder is written.
        boolean result = pwd.mkdirs();

        if (result) {
            // A folder holding no files may not show up through the media index, so a placeholder
            // file is written and scanned to register the folder.
            File newFile = new File(pwd.getAbsolutePath() + File.separator + "dummy.txt");
            final File finalNewFile = newFile;
            try {
                newFile.createNewFile();
                MediaScannerConnection.scanFile(activity,
                        new String[]{newFile.toString()}, null,
                        new MediaScannerConnection.OnScanCompletedListener() {
                            // scanning completed
                            public void onScanCompleted(String path, Uri uri) {
                                // The placeholder is removed only once the scanner has reported
                                // back, and the now-missing file is passed to scanFiles so the
                                // index does not keep it.
                                finalNewFile.delete();
                                scanFiles(activity, finalNewFile);
                                Log.v("Scan complete", "file " + path
                                        + " was scanned successfully: " + uri);
                            }
                        });
            } catch (IOException e) {
                // If the placeholder cannot be created the folder still exists and the method
                // still returns true. There is just no scan.
                e.printStackTrace();
            }
        }
        return result;
    }

    public static void openAndroidPermissionsMenu(Activity activity, int reqId) {
        try {
            Intent i = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
            // The package URI points Settings at this app's own write-settings toggle rather than
            // the general list.
            i.setData(Uri.parse("package:" + activity.getPackageName()));
            activity.startActivityForResult(i, reqId);
        } catch (ActivityNotFoundException e) {
            if (activity != null && !activity.isFinishing() && !activity.isDestroyed())
                Toast.makeText(activity, "Feature not supported.!", Toast.LENGTH_LONG).show();
        }
    }

    public static void openGallery(Activity activity, int reqCode) {
        try {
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
            // Package and class joined by "/" in the flattened ComponentName form. Settings can
            // use this to highlight this app's listener entry.
            String cn = activity.getPackageName() + "/" + NotificationService.class.getName();
            bundle.putString(":settings:fragment_args_key", cn);
            intent.putExtra(":settings:fragment_args_key", cn);
            // The key is sent both as a direct extra and inside the fragment args bundle, so
            // either way Settings reads it, the target is set.
            intent.putExtra(":settings:show_fragment_args", bundle);
            ActivityOptions options = ActivityOptions.makeCustomAnimation(activity, AnimIds.fade_in, AnimIds.fade_out);
            activity.startActivity(intent, options.toBundle());
        } catch (Exception e) {
            if (activity != null && !activity.isFinishing() && !activity.isDestroyed())
                Toast.makeText(activity, "Notification service activity not found.\nPlease grant permission manually", Toast.LENGTH_LONG).show();
        }
    }

    public static boolean openSearch(Activity activity) {
        SearchManager searchManager = (SearchManager) activity.getSystemService(Context.SEARCH_SERVICE);
        // With no global search activity the intent stays implicit and the system picks a handler.
        ComponentName searchApp = searchManager != null ? searchManager.getGlobalSearchActivity() : null;

        Intent search = new Intent(SearchManager.INTENT_ACTION_GLOBAL_SEARCH);
        search.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (searchApp != null) search.setComponent(searchApp);
        Bundle args = new Bundle();
        args.putString("source", activity.getPackageName());
        search.putExtra(SearchManager.APP_DATA, args);
        // An empty query with select-query set opens search with the query field selected and
        // nothing typed.
        search.putExtra(SearchManager.QUERY, "");
        search.putExtra(SearchManager.EXTRA_SELECT_QUERY, true);
        try {
            activity.startActivity(search);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                Toast.makeText(activity, "You mobile does't support this feature!", Toast.LENGTH_LONG).show();
            }
        }
        // False only when the activity could not be started.
        return false;
    }

    public static boolean openGoogleApp(Activity activity) {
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
        // Always true, even when the Google app is missing and only a toast is shown.
        return true;
    }

    public static boolean openVoiceSearch(Activity activity) {
        try {
            Intent voiceIntent = new Intent("android.speech.action.RECOGNIZE_SPEECH");
            voiceIntent.setPackage("com.google.android.googlequicksearchbox");

            // Add language model and prompt
            voiceIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                    RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
            voiceIntent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Speak now");

            voiceIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Each fallback below runs only if the attempt before it threw. Only after all four
            // fail is the toast shown.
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
        // Always true whatever path was taken, including the final toast.
        return true;
    }

    public static boolean openLenseSearch(Activity activity) {
        try {
            Intent lensIntent = activity.getPackageManager().getLaunchIntentForPackage("com.google.ar.lens");

            // The standalone Lens package is tried first. Without a launch intent for it, the
            // explicit component inside the Google app is used.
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
        // Always true. Failure is reported only through the toast.
        return true;
    }

    public static void openWithCircularReveal(View view, int x, int y) {
        ViewTreeObserver observer = view.getViewTreeObserver();
        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The reveal waits for a layout pass with the view attached, so width and height
                // are real. Until then the listener stays registered and tries again on the next
                // layout.
                if (view.getParent() != null) {
                    // The diagonal is the farthest any point in the view can be from any corner,
                    // so the circle always covers the whole view. For example, 300 by 400 gives a
                    // radius of 500.
                    float finalRadius = (float) Math.hypot(view.getWidth(), view.getHeight());
                    Animator anim = ViewAnimationUtils.createCircularReveal(view, x, y, 0, finalRadius);
                    // The view is made visible just before the animation starts, so the clip is
                    // what reveals it.
                    view.setVisibility(View.VISIBLE);
                    anim.start();
                    // Removed after the first run so later layouts do not replay the reveal.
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
        Log.v(TAG, "Will now paste file on clipboard");

        if (getFileToPaste() != null) {
            // The source is captured as a fresh File before doPaste runs, so the cut step below
            // deletes the path that was pasted from.
            File oldFile = new File(getFileToPaste().getParent(), getFileToPaste().getName());
            boolean result = doPaste(pasteMode, getFileToPaste(), tofile, callback, activity);

            if (result) {
                if (filesPath != null) {
                    ArrayList<String> myList = new ArrayList<>();
                    for (int i = 0; i < filesPath.length; i++) {
                        String file = filesPath[i];
                        if (file != null) myList.add(file);
                    }
                    // Null slots are squeezed out before scanning, so [a, null, b] becomes a
                    // two-entry array [a, b]. If every slot was null the field is left as an empty
                    // array rather than null.
                    filesPath = new String[myList.size()];
                    for (int i = 0; i < myList.size(); i++) {
                        filesPath[i] = myList.get(i);
                    }
                    if (filesPath.length > 0) {
                        MediaScannerConnection.scanFile(activity,
                                filesPath, null,
                                new MediaScannerConnection.OnScanCompletedListener() {
                                    // scanning completed
                                    public void onScanCompleted(String path, Uri uri) {
                                        // This runs once per scanned path, so the first path to
                                        // report back clears the shared field. The scan itself
                                        // keeps working on the array it was given.
                                        filesPath = null;
                                        Log.v("Scan complete", "file " + path
                                                + " was scanned successfully: " + uri);
                                    }
                                });
                    }
                }

                // 1 is the cut mode: remove the source after pasting
                if (getPasteMode() == 1) {
                    if (oldFile.isFile()) {
                        if (LauncherUtils.delete(oldFile, activity)) {
                            Log.i(TAG, "File deleted after paste " + oldFile.getAbsolutePath());
                        } else {
                            Log.w(TAG, "File NOT deleted after paste " + oldFile.getAbsolutePath());
                        }
                    } else {
                        // Non-file sources are deleted without checking the result, then scanned
                        // so the index drops their entries.
                        LauncherUtils.delete(oldFile, activity);
                        LauncherUtils.scanFiles(activity, oldFile);
                    }
                }
                // True only when there was something to paste and doPaste succeeded. A missing
                // source or a failed paste gives false.
                return true;
            }
        }
        return false;
    }

}
