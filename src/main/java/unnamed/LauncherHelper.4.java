package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.UriPermission;
import android.content.pm.LauncherApps;
import android.content.pm.ShortcutInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.Settings;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.calroro.w10launcher.FileExplorerApp;
import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.db.AppDatabase;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import java.io.File;
import java.io.IOException;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Static helpers for the launcher: file-type checks, status-tile updates for wifi, battery and
 * sound, shortcut launching, and one-way copies of legacy SQLite tables into AppDatabase.
 */
public final class LauncherHelper {
    /**
     * Holds the last value read by lockOrientation; it is only written there.
     */
    private static int orientation;
    /**
     * Keys are "package/id" strings built in loadShortcutIcon.
     */
    private static final DrawableCache shortcutIconCache;

    public static boolean isPicture(File file) {
        Uri fromFile = Uri.fromFile(file);
        String extension = MimeTypeMap.getFileExtensionFromUrl(fromFile.toString());
        String mimeTypeFromExtension = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        // A known MIME type decides the result. Only when none is found are the four extensions
        // checked, without regard to case.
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
        // Protected only when the file is neither readable nor writable; a read-only file is not
        // protected.
        return !file.canRead() && !file.canWrite();
    }

    public static void isRequestLocationInEeaOrUnknown(Context mContext, final ConsentResultCallback onConsentListener) {
        ConsentInformation consentInformation = ConsentInformation.getInstance(mContext);
        String[] publisherIds = {"pub-0000000000000000"};

        // The callback is invoked only on success; on failure onConsentListener is never called,
        // so callers must not wait on it.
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
        return file.getAbsolutePath().equals("/");
    }

    public static boolean isRotationOn(Context context) {
        int rotationStatus = 0;
        // A missing setting reads as 0, so rotation counts as off.
        rotationStatus = Settings.System.getInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0);
        return rotationStatus == 1;
    }

    public static boolean isSdCard(File file) {
        try {
            // Canonical paths resolve links, so another path to the same storage root still
            // matches. An IOException counts as not the SD card.
            return file.getCanonicalPath().equals(Environment.getExternalStorageDirectory().getCanonicalPath());
        } catch (IOException ignored) {
            return false;
        }
    }

    // True when parentDir is childFile itself or one of its ancestors.
    public static boolean isSubDirectory(File parentDir, File childFile) {
        while (childFile != null) {
            // File.equals compares paths as written, with no canonicalising, so a relative path
            // never matches an absolute one.
            if (parentDir.equals(childFile)) return true;
            childFile = childFile.getParentFile();
        }
        return false;
    }

    public static boolean isUnzippable(File file) {
        return file.isFile() &&
                file.canRead() &&
                file.getName().endsWith(".zip");
    }

    public static boolean isUriPermissionGranted(Activity activity, File someFile) {
        ContentResolver contentResolver = activity.getContentResolver();
        List<UriPermission> persistedUriPermissions = contentResolver.getPersistedUriPermissions();
        for (int i = 0; i < persistedUriPermissions.size(); i++) {
            String fullPath = StoragePathUtils.getFullPathFromTreeUri(persistedUriPermissions.get(i).getUri(), activity);
            // Granted trees whose path cannot be resolved are skipped. The first granted tree that
            // contains the file, or is the file itself, is enough.
            if (fullPath != null) {
                File permissionRoot = new File(fullPath);
                if (LauncherHelper.isSubDirectory(permissionRoot, someFile))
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
            String fileExtension = MimeTypeMap.getFileExtensionFromUrl(fromFile.toString());
            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension.toLowerCase());
        }

        if (mimeType == null) return false;
        return mimeType.toLowerCase().startsWith("video/");
    }

    public static void isWifiOn(Activity activity, TextView tvWifiStatus, LinearLayout wifiLayout, LottieAnimationView ivs_wifi) {
        ConnectivityManager connectivityManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // When the service or wifi info is missing, the views are left as they are.
        if (connectivityManager != null) {
            NetworkInfo info = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (info != null) {
                if (info.isConnected()) {
                    wifiLayout.setBackground(getActionCenterButtonDrawable(activity));
                    tvWifiStatus.setTextColor(Color.WHITE);
                    LauncherHelper.setLottieAnimColor(ivs_wifi, Color.WHITE);
                    // Only the frame range is set here; unlike isWifion, no animation is played.
                    ivs_wifi.setMinAndMaxFrame("mid");
                } else {
                    wifiLayout.setBackground(ContextHelper.getDrawable(activity,
                            DrawableIds.white_rounded_bg_action_center));

                    tvWifiStatus.setTextColor(Color.BLACK);
                    LauncherHelper.setLottieAnimColor(ivs_wifi, Color.BLACK);
                    ivs_wifi.setMinAndMaxFrame("end");
                }
            }
        }
    }

    public static void isWifion(Intent intent, final Activity context, final ImageView iv_wifi, TextView tvWifiStatus, LinearLayout wifiLayout, LottieAnimationView ivs_wifi) {
        Parcelable parcelableExtra = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
        // Intents without network info leave the views unchanged.
        if (parcelableExtra != null) {
            NetworkInfo networkInfo = (NetworkInfo) parcelableExtra;
            if (!networkInfo.isConnected()) {
                wifiLayout.setBackground(ContextHelper.getDrawable(context,
                        DrawableIds.white_rounded_bg_action_center));

                tvWifiStatus.setTextColor(Color.BLACK);
                LauncherHelper.setLottieAnimColor(ivs_wifi, Color.BLACK);
                ivs_wifi.setMinAndMaxFrame("mid", "end", false);
                ivs_wifi.playAnimation();
                iv_wifi.setImageResource(DrawableIds.wifi_off);
            } else {
                wifiLayout.setBackground(getActionCenterButtonDrawable(context));
                tvWifiStatus.setTextColor(Color.WHITE);
                LauncherHelper.setLottieAnimColor(ivs_wifi, Color.WHITE);
                ivs_wifi.setMinAndMaxFrame("start", "mid", false);
                ivs_wifi.playAnimation();
                iv_wifi.setImageResource(DrawableIds.wifi_disc);
                // The signal level is refreshed 500 ms after the connect animation starts.
                iv_wifi.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        LauncherHelper.wifiLevel(context, iv_wifi);
                    }
                }, 500);
            }
        }
    }

    /**
     * 273.15 is a double literal, so the subtraction is done in double and then cut toward zero.
     * For example, 300 K gives 26.85 and "26", while 272.5 K gives -0.65 and "0", not "-1".
     */
    public static String kelvinToCelsius(float f) {
        return String.valueOf((int) (f - 273.15));
    }

    /**
     * For example, 300 K gives 1.8 * 26.85 + 32 = 80.33 and "80". Results are cut toward zero, as
     * in kelvinToCelsius.
     */
    public static String kelvinToFahrenheit(float f) {
        return String.valueOf((int) ((1.8f * (f - 273.15)) + 32));
    }

    private static void runExportDatabaseCallback() {
    }

    private static void setSoundIcon(ImageView view, int i) {
        view.setImageResource(i);
    }

    private static void updateSoundIcon(final Context context, ImageView imageView) {
        int i;
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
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
        // The icon is only updated when the context is an Activity; any other context leaves it
        // unchanged.
        if (context instanceof Activity) {
            ((Activity) context).runOnUiThread(new AddItemSuccessRunnable(imageView, i, 5));
        }
    }

    public static void launchShortcut(LauncherApps launcherApps, String pkg, String id, final String gesture) {
        int i = Build.VERSION.SDK_INT;
        // Below API 25 this does nothing; pinned-shortcut launching needs API 25.
        if (i >= 25) {
            try {
                ShortcutLauncher.startShortcut(launcherApps, pkg, id, android.os.Process.myUserHandle());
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
        // A missing "level" extra counts as 0 and shows normal_01. The bands are 0-14, 15-39,
        // 40-64, 65-89 and 90-100. Values above 100 leave the image unchanged.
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
            // The ad size has to be set before loadAd. Any failure is only logged and the banner
            // stays empty.
            adView.setAdSize(getAdSize(activity));
            adView.loadAd(adRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static Drawable loadShortcutIcon(Activity activity, LauncherApps launcherApps, ShortcutInfo shortcutInfo) {
        try {
            // Returns null below API 25 or when the icon lookup throws; in both cases nothing is
            // cached.
            if (Build.VERSION.SDK_INT >= 25) {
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
        int i2 = context.getResources().getConfiguration().orientation;
        orientation = i2;
        // Configuration reports portrait as 1 and landscape as 2, while setRequestedOrientation
        // takes 1 for portrait and 0 for landscape, hence the mismatched values. Any other value
        // leaves the requested orientation alone. The context must be a MainActivity or the cast
        // throws.
        if (i2 == 1) {
            ((MainActivity) context).setRequestedOrientation(1);
        } else if (i2 == 2) {
            ((MainActivity) context).setRequestedOrientation(0);
        }
    }

    /**
     * Returns used and total memory in GiB plus the percentage used, or null when the activity
     * service is unavailable.
     */
    public static MemoryUsage memoryInfo(Context context) {
        NumberFormat instance = NumberFormat.getNumberInstance();
        instance.setMinimumFractionDigits(2);
        instance.setMaximumFractionDigits(2);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        ActivityManager activityManager = (ActivityManager) context.getSystemService("activity");
        if (activityManager != null) {
            activityManager.getMemoryInfo(memoryInfo);
            long j = memoryInfo.totalMem;
            long j2 = j - memoryInfo.availMem;
            float f = (float) j;
            float f2 = (float) j2;
            // Dividing both values by the same 1024^3 (1073741824) cancels out in the ratio. For
            // example, with totalMem 4 GiB and availMem 1 GiB, used is 3 GiB, the ratio is 0.75
            // and the percentage is 75, cut toward zero.
            float f3 = (f2 / 1.07374182E9f) / (f / 1.07374182E9f);
            return new MemoryUsage(f2 / 1.07374182E9f, f / 1.07374182E9f, (int) (f3 * 100.0f));
        }
        return null;
    }

    /**
     * Copies every row of the legacy GestureDataInfo table into AppDatabase. A column missing from
     * the old schema leaves that field at its default. Integer flags become true only when they
     * equal exactly 1. An empty table still calls bulkInsert with an empty list.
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
        // The cursor is closed before the insert, so the old database is no longer read once
        // writing to the new one starts.
        cursor.close();
        newDb.gestureDataDAO().bulkInsert(entities);
    }

    /**
     * Same copy rules as migrateGestureDataTable, for HiddenAppsInfo.
     */
    public static void migrateHiddenAppPackageTable(SQLiteDatabase db, AppDatabase newDb) {
        Cursor cursor = db.rawQuery("SELECT * FROM HiddenAppsInfo", null);
        ArrayList<HiddenAppEntity> appPackages = new java.util.ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                HiddenAppEntity appPackage = new HiddenAppEntity();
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
     * Same copy rules as migrateGestureDataTable, for LockedAppsInfo.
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
     * Same copy rules as migrateGestureDataTable, for RecentAppInfo. The position column is copied
     * as a plain integer.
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
     * Same copy rules as migrateGestureDataTable, for StartMenuAppsSectionInfo; here the fields
     * are set directly instead of through setters.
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
     * The StartMenuAppInfo table feeds the life-section DAO. Copy rules are the same as in
     * migrateGestureDataTable.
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
     * Same copy rules as migrateGestureDataTable, for StartMenuPlaySectionInfo.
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
}
