package unnamed;
import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.LauncherApps;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.media.MediaScannerConnection;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.Toast;

import androidx.documentfile.provider.DocumentFile;
import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.value.LottieFrameInfo;
import com.airbnb.lottie.value.SimpleLottieValueCallback;
import com.calroro.w10launcher.FileExplorerApp;
import com.calroro.w10launcher.activity.MainActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import org.apache.commons.io.FileUtils;

public final class LauncherHelper {
    private static File COPIED_FILE;
    private static int pasteMode;

    /**
     * The gesture row is read on a new thread, and every action is posted back to the UI thread. A
     * missing row, an unknown action type or an unknown function name does nothing. The "app" and
     * every "function" gesture cast context to MainActivity.
     */
    public static void performGestureAction(Activity context,
        final String gesture,
        final Object sbservice,
        final Method expandNotificationsPanel,
        final Method expandSettingsPanel,
        final boolean isExpandSettingsPanel) {
        new Thread(new Runnable() {
            public void run() {
                final GestureData gestureDataTable = FileExplorerApp.getDatabase().gestureDataDAO().getItemByGesture(gesture);
                context.runOnUiThread(new Runnable() {
                    public void run() {
                        if (gestureDataTable != null) {
                            String gestureActionType = gestureDataTable.getGestureActionType();
                            switch (gestureActionType) {
                                case "app":
                                    AppItem item = new AppItem(gestureDataTable.getUserId(),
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
                                    LauncherHelper.launchShortcut(apps, gestureDataTable.getPkg(),
                                        gestureDataTable.getUserId(), gesture);
                                    break;
                                case "function":
                                    // Checked for every function gesture, though only Power off,
                                    // Screenshot and Lock screen use it.
                                    boolean isControlCenterInstalled = LauncherHelper.checkControlCenterInstalled(
                                        context, ((MainActivity) context).appThemeObj);
                                    String appName = gestureDataTable.getAppName();
                                    switch (appName) {
                                        case "Google voice search":
                                            LauncherHelper.voiceSearch(context);
                                            break;
                                        case "Open launcher settings":
                                            ((MainActivity) context).openLauncherSettings();
                                            break;
                                        case "Open system settings":
                                            ((MainActivity) context).openSystemSettings();
                                            break;
                                        // With null reflection handles nothing happens.
                                        // isExpandSettingsPanel chooses the settings panel over
                                        // the notifications panel. Invoking with a null argument
                                        // array calls the method with no arguments. A failed
                                        // invoke is printed and ignored.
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
                                        case "Power off":
                                            // Without the control center a confirmation dialog is
                                            // shown instead. Otherwise the broadcast is sent and
                                            // countDownCCTimer started. Screenshot and Lock screen
                                            // follow the same pattern.
                                            if (!isControlCenterInstalled) {
                                                new ConfirmationDialog(context,
                                                    "open_control_center_confirmation", 0).showDialog();
                                                break;
                                            } else {
                                                Intent intent = new Intent();
                                                intent.setAction("com.system.request.power.dialog");
                                                context.sendBroadcast(intent);
                                                ((MainActivity) context).countDownCCTimer.start();
                                                break;
                                            }
                                        case "Open action center":
                                            ((MainActivity) context).showActionCenterMenu();
                                            break;
                                        case "Google search":
                                            LauncherHelper.openSearch(context);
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
                                                ((MainActivity) context).countDownCCTimer.start();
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
                                                ((MainActivity) context).countDownCCTimer.start();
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

    /**
     * Protected paths show the system path label, and files show their size.
     * FileUtils.byteCountToDisplaySize rounds down, so 1536 bytes reads "1 KB". Directories and
     * failures give an empty string.
     */
    public static String prepareMeta(FileEntry file, Activity mContext) {
        File mfile = file.getFile();
        try {
            if (isProtected(mfile)) {
                return mContext.getString(StringIds.system_path);
            }
            if (file.getFile().isFile()) {
                return mContext.getString(StringIds.size_is,
                    FileUtils.byteCountToDisplaySize(file.getSize()));
            }
        } catch (Exception e) {
            Log.e(LauncherHelper.class.getName(), e.getMessage());
        }
        return "";
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is required because the start goes through the application context
     * rather than an activity. The current activity is finished afterwards.
     */
    public static void restartApp(Activity context) {
        Intent mStartActivity = new Intent(context, MainActivity.class);
        mStartActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.getApplicationContext().startActivity(mStartActivity);
        context.finish();
    }

    /**
     * Returns null when nothing has been saved yet, because Gson decodes the empty default to
     * null.
     */
    public static WeatherResponse retrieveWeatherInfo(Context mcontext) {
        SharedPreferences sharedPreferences = mcontext.getSharedPreferences(
            "weather_response", 0);
        String storedObj = sharedPreferences.getString("MyObject", "");
        Gson gson = new Gson();
        return gson.fromJson(storedObj, WeatherResponse.class);
    }

    /**
     * The orientation values follow the EXIF orientation tag (2 to 8). Any other value, including
     * 1, returns the source untouched. On success the source is recycled and only the returned
     * bitmap is valid. On OutOfMemoryError it returns null and leaves the source alive.
     */
    private static Bitmap rotateBitmap(Bitmap source, int orientation) {
        Matrix matrix = new Matrix();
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
            source.recycle();
            return bmRotated;
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Keeps one list per key, most recent first. The key also chooses the element type Gson
     * decodes into, and any key other than the three named ones decodes as SavedItem.
     */
    public static void saveAppliedItem(Context mcontext, String key, Object item) {
        SharedPreferences sp = mcontext.getSharedPreferences("applied_items", 0);
        Gson gson = new Gson();
        String json = sp.getString(key, "[]");
        Type type = new TypeToken<List<SavedItem>>() {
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
        } else if (item instanceof SavedItem) {
            id = ((SavedItem) item).id;
        }

        // Drop an earlier entry with the same id so the item moves to the front
        int index = 0;
        for (Object savedItem : currentData) {
            String savedItemId = "";
            if (savedItem instanceof ThemeItem) {
                savedItemId = ((ThemeItem) savedItem).id;
            } else if (savedItem instanceof WallpaperItem) {
                savedItemId = ((WallpaperItem) savedItem).id;
            } else if (savedItem instanceof RingtoneItem) {
                savedItemId = ((RingtoneItem) savedItem).id;
            } else if (savedItem instanceof SavedItem) {
                savedItemId = ((SavedItem) savedItem).id;
            }

            if (savedItemId.equals(id)) {
                // Only the first entry with a matching id is removed. Breaking right after the
                // removal keeps the for-each loop from iterating a list it just changed.
                currentData.remove(index);
                break;
            }
            index++;
        }

        currentData.add(0, item);
        sp.edit().putString(key, gson.toJson(currentData)).apply();
    }

    /**
     * Any existing file of that name is deleted first. The bitmap is written as JPEG at quality
     * 100. A write failure is only printed, and the File is returned regardless, so it may be
     * missing or incomplete.
     */
    public static File saveImage(Bitmap bitmap, File myDir, String fname) {
        File file = new File(myDir, fname);
        if (file.exists()) {
            file.delete();
        }
        try {
            FileOutputStream out = new FileOutputStream(file);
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
        // clear() drops every other key in this preferences file, so only the latest response is
        // kept. apply() writes in the background.
        mEdit.clear();
        Gson gson = new Gson();
        String json = gson.toJson(response);
        mEdit.putString("MyObject", json);
        mEdit.apply();
    }

    /**
     * Returns the bitmap unchanged when its width is at most maxImageSize. Otherwise it scales to
     * fit maxImageSize and orientSwipeSpeed while keeping the aspect ratio. For example, 1000x3000
     * with maxImageSize 720 and orientSwipeSpeed 1280 gives ratioBitmap 0.333 and ratioMax 0.5625,
     * so the result is 720x2160. The input is not recycled. Returns null on OutOfMemoryError.
     */
    private static Bitmap scaleDownImage(Bitmap realImage, int maxImageSize, int orientSwipeSpeed) {
        try {
            float originalWidth = (float) realImage.getWidth();
            float originalHeight = (float) realImage.getHeight();
            if (((float) maxImageSize) >= originalWidth) {
                return realImage;
            }
            float ratioBitmap = originalWidth / originalHeight;
            float ratioMax = ((float) maxImageSize) / ((float) orientSwipeSpeed);
            int finalWidth;
            int finalHeight;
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

    /**
     * Recycles the input bitmap, so the caller must not use realImage afterwards. A wide image is
     * first cropped around its horizontal centre to maxImageSize; otherwise a tall image keeps
     * only its top orientSwipeSpeed rows. For example, 1500x800 with maxImageSize 1080 crops from
     * x = 750 - 540 = 210 and then scales to 1080x800. Returns null on OutOfMemoryError, by which
     * point the input may already be recycled.
     */
    private static Bitmap scaleUpImage(Bitmap realImage, int maxImageSize, int orientSwipeSpeed) {
        Bitmap cropImage, scaleUpImage = realImage;
        try {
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
                if (scaleUpImage.getWidth() <= maxImageSize) {
                    float ratio = ((float) scaleUpImage.getHeight()) / ((float) scaleUpImage.getWidth());
                    scaledImage = Bitmap.createScaledBitmap(scaleUpImage, maxImageSize,
                        (int) (ratio * ((float) maxImageSize)), true);
                } else if (scaleUpImage.getHeight() < orientSwipeSpeed) {
                    float ratio2 = ((float) scaleUpImage.getHeight()) / ((float) scaleUpImage.getWidth());
                    scaledImage = Bitmap.createScaledBitmap(scaleUpImage,
                        (int) (ratio2 * ((float) orientSwipeSpeed)), orientSwipeSpeed, true);
                }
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

    /**
     * Does nothing for a null folder. Outside the first external storage directory a plain dummy
     * file is created. Inside it, the dummy goes through DocumentFile when write access is
     * granted. All exceptions are printed and swallowed.
     */
    public static void scanFolder(final Activity mcontext, File mfile) {
        if (mfile != null) {
            try {
                // A temporary dummy file is created so the media scanner refreshes the folder
                final File mnewFile = new File(mfile.getAbsolutePath() + File.separator + "dummy.txt");
                final DocumentFile finalDir;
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
                        // Whichever dummy was created is deleted once the folder scan ends. Its
                        // path is then scanned again so the deletion is picked up as well.
                        public void onScanCompleted(String path, Uri uri) {
                            if (finalDir == null || !finalDir.exists()) {
                                mnewFile.delete();
                            } else {
                                finalDir.delete();
                            }
                            LauncherHelper.scanFiles(mcontext, mnewFile);
                        }
                    });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Diagonal in inches from pixel counts and dpi. For example, 1080x1920 at 480 dpi on both axes
     * gives sqrt(4.0^2 + 2.25^2) = 4.59. Returns 0 on any failure, including a context that is not
     * a MainActivity.
     */
    public static double screenSize(Activity context) {
        try {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            ((MainActivity) context)
                .getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            int height = getHeightOrWidth(context, false);
            int width = getHeightOrWidth(context, true);
            double diagonalInches = Math.sqrt(
                Math.pow((double) height / displayMetrics.xdpi, 2.0d)
                    + Math.pow((double) width / displayMetrics.ydpi, 2.0d));
            return diagonalInches;
        } catch (Exception e) {
            e.printStackTrace();
            return 0.0d;
        }
    }

    /**
     * Writing a system setting needs the WRITE_SETTINGS grant; without it a SecurityException
     * reaches the caller.
     */
    public static void setAutoOrientationEnabled(Context context, boolean enabled) {
        Settings.System.putInt(
            context.getContentResolver(),
            "accelerometer_rotation",
            enabled ? 1 : 0);
    }

    /**
     * The "**" key path matches every layer. SRC_ATOP paints them all in the one colour while
     * keeping each layer's alpha.
     */
    public static void setLottieAnimColor(LottieAnimationView wifiAnim, final int color) {
        wifiAnim.addValueCallback(
            new KeyPath("**"), LottieProperty.COLOR_FILTER, new SimpleLottieValueCallback<ColorFilter>() {
                @Override
                public ColorFilter getValue(LottieFrameInfo<ColorFilter> frameInfo) {
                    return new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP);
                }
            });
    }

    /**
     * wallpaperOption 0 sets home, 1 sets lock and 2 sets both. The last setBitmap argument is the
     * WallpaperManager FLAG_SYSTEM (1) or FLAG_LOCK (2) value. Any other option sets nothing, yet
     * still shows an empty toast and calls okCallback. okCallback runs only when no exception was
     * thrown.
     */
    public static void setMobWallpaper(final Activity mContext, final Bitmap wallpaper, final int wallpaperOption, final OkCallback okCallback) {
        final WallpaperManager myWallpaperManager = WallpaperManager.getInstance(mContext);
        new Thread(new Runnable() {
            public void run() {
                String message = "";
                try {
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
                            // Duration 0 is Toast.LENGTH_SHORT.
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

    /**
     * Synchronized so the file and mode are always written together. The remainder maps 3 to 1 and
     * 4 to 0, but a negative odd mode such as -3 gives -1.
     */
    public static synchronized void setPasteSrcFile(File file, int mode) {
        COPIED_FILE = file;
        pasteMode = mode % 2;
    }

    /**
     * type is passed straight to RingtoneManager, so 1, 2 and 4 match TYPE_RINGTONE,
     * TYPE_NOTIFICATION and TYPE_ALARM, and the three is_ flags mirror it. Returns false on any
     * exception or when no media entry could be created.
     */
    public static boolean setRingtone(Context context, File file, String title, String subtitle, int type) {
        try {
            ContentValues values = new ContentValues();
            values.put("title", title);
            values.put("mime_type", "audio/mp3");
            values.put("is_ringtone", Boolean.valueOf(type == 1));
            values.put("is_notification", Boolean.valueOf(type == 2));
            values.put("is_alarm", Boolean.valueOf(type == 4));
            values.put("is_music", Boolean.FALSE);
            String displayName = title + ".mp3";
            Uri ringtoneUri = null;
            // Before API 29 the row points at the file through the _data column. Any row already
            // holding that path is deleted first, so the insert does not clash with it.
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
                // An entry with the same display name is removed first, so repeated calls with one
                // title leave a single ringtone entry.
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
                                // read returns -1 at end of stream, which ends the copy.
                                if (read <= 0) {
                                    break;
                                }
                                if (out != null) {
                                    out.write(buffer, 0, read);
                                }
                            }
                        }
                    }
                    // Only is_pending is sent in the update, so the other columns keep their
                    // inserted values and the entry becomes visible to other apps. This runs even
                    // if openOutputStream returned null and nothing was written.
                    values.clear();
                    values.put("is_pending", Integer.valueOf(0));
                    context.getContentResolver().update(insertedUri, values, null, null);
                }
                ringtoneUri = insertedUri;
            }
            if (ringtoneUri != null) {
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
        // Color.parseColor throws IllegalArgumentException for a malformed colour string. The
        // ripple colour is changed only when the drawable is a RippleDrawable.
        int colorId = android.graphics.Color.parseColor(AppUtils.getActionCenterButtonColor(mcontext));
        Drawable drawableOff = lw.getDrawable(mcontext, DrawableIds.ripple_action_center_bg_off);
        if (drawableOff instanceof RippleDrawable) {
            ((RippleDrawable) drawableOff).setColor(
                    ColorStateList.valueOf(colorId));
        }
        return drawableOff;
    }

}
