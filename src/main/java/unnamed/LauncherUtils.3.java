package unnamed;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ShortcutInfo;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.speech.RecognizerIntent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.calroro.w10launcher.FileExplorerApp;
import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.broadcasts.AlarmBroadcast;
import com.google.gson.Gson;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Random;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

public final class LauncherUtils {
    private static PopupWindow currentPopup = null;

    /**
     * The action-centre colour setting must parse as a colour, or parseColor throws. Layer 0 of
     * the ripple must be a GradientDrawable.
     */
    public static Drawable setRippleDrawableOn(Context context) {
        int parseColor = Color.parseColor(LauncherSettings.getActionCenterButtonColor(context));
        Drawable drawable2 = ContextCompat.getDrawable(context, DrawableIds.ripple_action_center_bg_on);
        if (drawable2 instanceof RippleDrawable) {
            RippleDrawable rippleDrawable = (RippleDrawable) drawable2;
            // The ripple itself is always "#3F3F3F", and only the background layer takes the
            // user's colour.
            rippleDrawable.setColor(ColorStateList.valueOf(Color.parseColor("#3F3F3F")));
            ((GradientDrawable) rippleDrawable.getDrawable(0)).setColor(parseColor);
        }
        return drawable2;
    }

    public static void setSoundLevel(final Context context, final ImageView imageView) {
        ExecutorUtils.runOnSharedExecutor(new ContextViewTask(context, imageView, 1));
    }

    /**
     * Luminance of 0.5 or more under the status bar gives dark status bar icons; anything lower
     * gives light ones.
     */
    public static void setStatusBarByBitmap(Activity activity, Bitmap bitmap) {
        int statusHeight = getStatusBarHeight(activity);
        boolean topBright = calculateTopLuminance(bitmap, statusHeight) >= 0.5;
        Window window = activity.getWindow();
        View decorView = window.getDecorView();
        WindowInsetsControllerCompat controller = new WindowInsetsControllerCompat(window, decorView);
        if (topBright) {
            controller.setAppearanceLightStatusBars(true);
        } else {
            controller.setAppearanceLightStatusBars(false);
        }
    }

    /**
     * SRC_ATOP recolours only the opaque pixels of each drawable, so icon shapes are kept. Empty
     * drawable slots are skipped.
     */
    public static void setTextViewDrawableColor(TextView textView, int color) {
        for (Drawable drawable : textView.getCompoundDrawables()) {
            if (drawable != null) {
                drawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
            }
        }
    }

    /**
     * Matches on the theme entry's package name, ignoring case, or on its exact icon name. When
     * several entries match, the last one wins.
     */
    public static void setThemeIcon(Activity activity, List<ThemeInfo> list, String pkgName, ImageView imageView, int defaultIcon) {
        if (list == null || list.isEmpty()) {
            imageView.setImageResource(defaultIcon);
            return;
        }

        PackageManager packageManager = activity.getPackageManager();
        try {
            Resources resourcesForApplication = packageManager.getResourcesForApplication(LauncherSettings.getPkgName(activity));

            boolean contains = false;
            int index = -1;
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getPkgName().equalsIgnoreCase(pkgName)
                        || list.get(i).getIconName().equals(pkgName)) {
                    contains = true;
                    index = i;
                }
            }
            if (!contains) {
                imageView.setImageResource(defaultIcon);
                return;
            }

            try {
                // The identifier is looked up in the package from MainActivity.pkgeName, so
                // activity must be a MainActivity. An unknown name gives id 0, getDrawable throws,
                // and the default icon is used.
                imageView.setImageDrawable(ResourcesCompat.getDrawable(resourcesForApplication, resourcesForApplication
                        .getIdentifier(list.get(index).getIconName(), "drawable", ((MainActivity) activity).pkgeName), null));
            } catch (Exception ignored) {
                imageView.setImageResource(defaultIcon);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * activity must be a MainActivity, because dismissal calls setFlags on it.
     */
    public static void showPopup(final Activity activity, final AppDetail appDetail, final int i2, final View view, UserHandleInfo userHandleInfo) {
        View popupView = LayoutInflater.from(activity).inflate(LayoutResources2.popup_shortcut, null);
        List<ShortcutInfo> shortcutFromApp = LauncherUtils.getShortcutFromApp(activity, appDetail.pkg, userHandleInfo);
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        final PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        popupWindow.setAnimationStyle(StyleIds.PopupAnimation);
        currentPopup = popupWindow;

        // With shortcuts the popup is lifted 150 dp above the anchor; without them, 90 dp. It is
        // centred horizontally on the anchor.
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
                // Cleared only if no newer popup has replaced this one, so a later popup stays
                // tracked.
                if (currentPopup == popupWindow) currentPopup = null;
                // setFlags runs 600 ms after dismissal, not at once.
                view.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ((MainActivity) activity).setFlags();
                    }
                }, 600);
            }
        });
    }

    /**
     * Not cancelable, so the user must press Yes or No.
     */
    public static void showSettingsAlert(final Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(activity,  StyleIds.AlertDialogCustom));
        builder.setTitle("Location Disabled");

        builder.setMessage(StringIds.enable_location )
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
                if (!activity.isFinishing()) dialog.cancel();
            }
        });

        Dialog dialog = builder.create();
        // show() can throw if the activity window is already gone, so the failure is only logged.
        try {
            dialog.show();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * SHOW_FORCED keeps the keyboard up until it is hidden explicitly. Because this toggles, a
     * keyboard already showing is hidden instead.
     */
    public static void showSoftKeyboard(Context context, EditText editText) {
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.toggleSoftInputFromWindow(editText.getApplicationWindowToken(), InputMethodManager.SHOW_FORCED, 0);
        }
    }

    /**
     * Safe to call from any thread, since the toast is posted to the UI thread.
     */
    public static void showToast(final Activity activity, final String str) {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                Toast.makeText(activity, str, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * The caller's list is emptied, and the sorted apps come back in a new list. Labels are
     * compared ignoring case, and a null label throws.
     */
    public static ArrayList<AppDetail> sortAppsAlphabetically(ArrayList<AppDetail> arrayList) {
        final ArrayList<AppDetail> arrayList2 = new ArrayList<>(arrayList);
        arrayList.clear();
        Collections.sort(arrayList2, new Comparator<AppDetail>() {
            @Override
            public int compare(AppDetail appDetail2, AppDetail appDetail3) {
                return appDetail2.label.compareToIgnoreCase(appDetail3.label);
            }

        });
        return arrayList2;
    }

    /**
     * j is a long, so 86400000 * j is computed in long and cannot overflow int. For example, 3
     * days is 259,200,000 ms from now.
     */
    public static void startAlarm(Activity activity, long j, boolean z) {
        try {
            Intent intent = new Intent(activity, AlarmBroadcast.class);
            // The fixed request code 18 and the same Intent give the same PendingIntent on every
            // call, so a new alarm replaces the pending one rather than adding a second.
            PendingIntent broadcast = PendingIntent.getBroadcast(activity.getApplicationContext(), 18, intent, PendingIntent.FLAG_IMMUTABLE);
            AlarmManager alarmManager = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
            if (alarmManager != null) {
                alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + (86400000 * j), broadcast);
                if (z) {
                    Toast.makeText(activity, "Ads removed for " + j +" day(s)", Toast.LENGTH_LONG).show();
                }
                // Ads are switched off only once the alarm is set. If AlarmManager is unavailable,
                // nothing changes and no toast is shown.
                LauncherSettings.setIsAdEnabled(activity, false);
            }
        } catch (Exception e) {
            if (z) {
                Toast.makeText(activity, "Error Removing Ads " + j +" day(s)", Toast.LENGTH_LONG).show();
            }
        }
    }

    private static boolean isWeatherUpdating = false;

    /**
     * At most one request runs at a time. Every path that ends the request clears
     * isWeatherUpdating, or later calls would return at once forever.
     */
    public static void syncData(final double latitude, final double longitude, final Activity context, final ProgressDialog progressDialog, final ArrayList<String> apiKeys, final OkCallback okCallback) {
        if (isWeatherUpdating) return;
        isWeatherUpdating = true;
        Random rand = new Random();
        if (apiKeys != null && !apiKeys.isEmpty()) {
            // One key is picked at random from apiKeys on each call.
            String url = "https://api.openweathermap.org/data/2.5/onecall?lat="
                    + latitude + "&lon=" + longitude + "&appid=" + apiKeys.get(rand.nextInt(apiKeys.size()));
            StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try {
                        Gson gson = new Gson();
                        WeatherResponse model = gson.fromJson(response, WeatherResponse.class);
                        String cityName = getLocationAddress(context, latitude, longitude);
                        model.location = cityName;
                        saveWeather(context, model);

                        Calendar cal = Calendar.getInstance();
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        LauncherSettings.setWeatherDate(context, sdf.format(cal.getTime()));
                        // The flag is cleared before the callback, so the callback may start
                        // another sync.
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
            stringRequest.setRetryPolicy(getRequestRetryPolicy());
            FileExplorerApp.getInstance().addToRequestQueue(stringRequest);
        }else {
            isWeatherUpdating = false;
            if (context != null && !context.isFinishing() && !context.isDestroyed())
                Toast.makeText(context, context.getString(StringIds.something_went_wrong), Toast.LENGTH_LONG).show();
            try {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Extracts into a new folder beside the archive, named by the text before the first dot
     * ("pics.2.zip" becomes "pics"). Returns false when an entry fails, but a failure on the final
     * close still throws.
     */
    public static boolean unzip(Activity activity, FileItem fileItem, File file) throws IOException {
        ZipInputStream zin = new ZipInputStream(new BufferedInputStream(new FileInputStream(fileItem.getFile())));
        try {
            File parentFile = fileItem.getFile().getParentFile();
            if (parentFile == null) {
                return true;
            }
            // entries are extracted flat into a folder named after the archive
            String substring = fileItem.getName().split("\\.")[0];
            mkDir(activity, parentFile.getAbsolutePath(), substring);
            File file2 = new File(parentFile.getAbsolutePath(), substring);
            byte[] bArr = new byte[8192];
            while (true) {
                ZipEntry nextEntry = zin.getNextEntry();
                if (nextEntry != null) {
                    // Only the last path segment is kept, so "a/x.txt" and "b/x.txt" both land on
                    // "x.txt" and the later entry overwrites the earlier.
                    File file3 = new File(file2, nextEntry.getName().substring(nextEntry.getName().lastIndexOf("/") + 1));
                    File parentFile2 = nextEntry.isDirectory() ? file3 : file3.getParentFile();
                    if (file3.getCanonicalPath().startsWith(file2.getCanonicalPath()) || parentFile2 == null || parentFile2.isDirectory() || parentFile2.mkdirs()) {
                        // Directory entries create no file of their own.
                        if (!nextEntry.isDirectory()) {
                            FileOutputStream fileOutputStream = new FileOutputStream(file3);
                            try {
                                while (true) {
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
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            zin.close();
        }
    }

    /**
     * Passing -2 as statusBarColor leaves the background as it is. Each side is padded only when
     * its flag is true.
     */
    public static void updateSystemBars(View view, final int statusBarColor, final boolean applyTopPadding, final boolean applyBottomPadding, final boolean applyLeftPadding, final boolean applyRightPadding) {
        ViewCompat.setOnApplyWindowInsetsListener(view, new OnApplyWindowInsetsListener() {
            @Override
            public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
                // -2 leaves the background untouched
                if (statusBarColor != -2)
                    v.setBackgroundColor(statusBarColor);
                Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                Insets cutout = insets.getInsets(WindowInsetsCompat.Type.displayCutout());
                // Each side takes the larger of system bar and cutout inset. For example, top bars
                // 24 px and cutout 32 px give 32 px.
                int left = Math.max(bars.left, cutout.left);
                int top = Math.max(bars.top, cutout.top);
                int right = Math.max(bars.right, cutout.right);
                int bottom = Math.max(bars.bottom, cutout.bottom);
                v.setPadding(
                        applyLeftPadding ? left : 0,
                        applyTopPadding ? top : 0,
                        applyRightPadding ? right : 0,
                        applyBottomPadding ? bottom : 0
                );
                // The insets are consumed, so child views of v receive none.
                return WindowInsetsCompat.CONSUMED;
            }
        });
    }

    /**
     * If encoding fails, the text is returned unencoded. A null input comes back as null.
     */
    public static String urlEncode(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (Exception ignored) {
        }
        return text;
    }

    /**
     * The Google app's voice search is tried first, then any speech recognizer. The recognizer
     * result comes back to the activity's onActivityResult with request code 51.
     */
    public static void voiceSearch(Activity context) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.setClassName("com.google.android.googlequicksearchbox",
                "com.google.android.googlequicksearchbox.VoiceSearchActivity");
        try {
            context.startActivity(intent);
        } catch (Exception ex) {
            try {
                Intent i = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
                context.startActivityForResult(i, 51);
            } catch (Exception x) {
                Toast.makeText(context, "Feature not supported on this device", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * calculateSignalLevel with 5 levels returns 0 to 4, each mapped to an icon below. Level 0
     * shows the disconnected icon, and with no WifiManager the level stays 0.
     */
    public static void wifiLevel(Context context, ImageView ivSetting) {
        int LEVELS = 5;
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        int level = 0;
        if (wifiManager != null) {
            level = WifiManager.calculateSignalLevel(wifiManager.getConnectionInfo().getRssi(), LEVELS);
        }
        Log.i("Level", String.valueOf(level));
        // When offline, the icon is left unchanged.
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

    /**
     * Toggles Wi-Fi. The button background follows the new state only when falseNtrue is true.
     */
    public static void wifiOnOff(Context context, View wifi, boolean falseNtrue) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (!wifiManager.isWifiEnabled()) {
            wifiManager.setWifiEnabled(true);
            if (falseNtrue)
                wifi.setBackgroundColor(Color.parseColor(LauncherSettings.getActionCenterButtonColor(context)));
        } else {
            wifiManager.setWifiEnabled(false);
            if (falseNtrue) {
                wifi.setBackgroundColor(ContextCompat.getColor(context, ColorIds2.transparentWhite));
            }
        }
    }

    /**
     * Each entry is named by file name alone, so two inputs with the same name in different
     * folders make putNextEntry throw a ZipException, and the method returns false.
     */
    public static boolean zip(ArrayList<FileItem> _files, File filename) throws IOException {
        ZipOutputStream zipOutputStream = null;
        try {
            int BUFFER = 2048;
            BufferedInputStream origin = null;
            ZipOutputStream out = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(filename)));
            zipOutputStream = out;
            byte data[] = new byte[BUFFER];
            for (FileItem file : _files) {
                FileInputStream fi = new FileInputStream(file.getFile());
                origin = new BufferedInputStream(fi, BUFFER);
                try {
                    String absolutePath = file.getFile().getAbsolutePath();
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
     * The database and preference backups are handled separately, so either may be absent. The
     * media scan runs only for a file that was actually deleted.
     */
    public static void deleteOldBackup(Activity activity, DocumentFileWrapper selectedDir) {
        if (selectedDir != null) {
            DocumentFileWrapper doc = selectedDir.findFile("Win10.db");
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
}
