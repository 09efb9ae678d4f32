/*
 * Reads and writes launcher settings through static helpers over SharedPreferences. Most calls use
 * the store returned by PreferenceStore.getPreferences for the application context; others use a
 * separate "theme_prefs" file, the default "<package>_preferences" file, or a file named after
 * MainActivity. The color getters combine several keys and then pass the result through
 * pickReadableText, so taskbar and start menu text stays legible on the chosen background. The
 * wallpaper and motion setters keep the video, parallax, 3D and motion modes exclusive by clearing
 * the other flags when one is switched on. getCalendarEvents queries the calendar provider for one
 * day and keeps the result in calendarCache for up to a minute.
 */
package unnamed;

import androidx.core.graphics.ColorUtils;
import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.CalendarContract;
import android.text.Layout;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.calroro.w10launcher.activity.LauncherSettingsActivity;
import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.activity.ThemeDetailActivity;
import com.calroro.w10launcher.depth.DepthEffects;
import com.google.android.material.sidesheet.SideSheetBehavior;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Only static members and no instance state. The one static field written here is calendarCache,
 * and each write is queued with apply() rather than committed synchronously.
 */
public final class LauncherPrefs {

    public static final Object cacheLock = new Object();

    /**
     * Replaced as a whole object by getCalendarEvents and never mutated. volatile makes a cache
     * built on one thread visible to readers on another.
     */
    public static volatile CalendarCache calendarCache;

    public static int refreshCounter;

    public static float getScreenDensity(MainActivity mainActivity) {
        // Returns -1.0 when nothing has been stored yet, so callers can tell a saved density from
        // a missing one.
        return PreferenceStore.getPreferences(mainActivity.getApplicationContext()).getFloat("screenDesntiy", -1.0F);
    }

    public static void setThemeFolderName(BaseActivity toolHost, String folderName) {
        SharedPreferences.Editor editor = PreferenceStore.getPreferences(toolHost.getApplicationContext()).edit();
        editor.putString("theme_folder_name", folderName);
        editor.apply();
    }

    public static String getSelectedColor(Context context) {
        return PreferenceStore.getPreferences(context.getApplicationContext()).getString("selectedColor", "");
    }

    public static void setTimeColor(Context context, String color) {
        SharedPreferences.Editor editor = PreferenceStore.getPreferences(context.getApplicationContext()).edit();
        editor.putString("time_color", color);
        editor.apply();
    }

    /**
     * Storing the URL does not depend on active. Turning video off only clears its own flag and
     * leaves the other modes as they were.
     */
    public static void setVideoWallpaper(Context context, String url, boolean active) {
        SharedPreferences.Editor editor = PreferenceStore.getPreferences(context.getApplicationContext()).edit();
        editor.putBoolean("is_video_active", active);

        if (active) {
            editor.putBoolean("is_parallax_active", false);
            editor.putBoolean("is_3d_active", false);
            editor.putBoolean("isMotionEffectEnabled", false);
            // Runs before this editor's apply(), so DepthEffects still sees the old flags in the
            // store when it resets.
            DepthEffects.reset(context);
        }

        editor.putString("video_wallpaper_url", url);
        editor.apply();
    }

    public static boolean isShowHiddenApp(Activity activity) {
        return PreferenceStore.getPreferences(activity.getApplicationContext()).getBoolean("isShowHiddenApp", false);
    }

    public static void setWallpaperPath(Context context, String path) {
        SharedPreferences.Editor editor = PreferenceStore.getPreferences(context.getApplicationContext()).edit();
        editor.putString("wallpaper_path", path);
        editor.apply();
    }

    public static String getStartMenuTextColor(Context context) {
        return PreferenceStore.getPreferences(context.getApplicationContext()).getString("START_MENU_TEXT_COLOR", ColorDefaults.textColor);
    }

    public static void clearWidgetBackPath(ThemeDetailActivity themeDetailActivity) {
        // Writes into the separate "theme_prefs" file. A null value in putString removes the key,
        // and a null activity makes the call a no-op.
        if (themeDetailActivity != null)
            themeDetailActivity.getSharedPreferences("theme_prefs", 0).edit().putString("widget_back_path", null).apply();
    }

    /**
     * Checks run in a fixed order. Aurora glass returns white, a transparent taskbar returns the
     * time color, and a taskbar drawable with no valid selected color also returns the time color.
     * Otherwise a background color is parsed and the time color is checked against it.
     */
    public static String getTaskbarColor(MainActivity mainActivity) {
        if (isAuroraGlass(mainActivity)) return "#FFFFFF";
        String timeColor = getTimeColor(mainActivity);
        if (isTransparentTaskBar(mainActivity)) return timeColor;
        SharedPreferences prefs = PreferenceStore.getPreferences(mainActivity.getApplicationContext());
        String selectedColor = getSelectedColor(mainActivity);
        // Only 6- or 8-character values count as a selected color. An 8-character value carries
        // two leading alpha digits that are dropped below.
        boolean hasSelectedColor = selectedColor != null && (selectedColor.length() == 6 || selectedColor.length() == 8);
        String string = prefs.getString("taskbar_drawable_id", "");
        // A drawable id of "" or "0" counts as no drawable, so the code falls through to color
        // parsing.
        if (!hasSelectedColor && string != null && !string.isEmpty() && !string.equals("0")) {
            return timeColor;
        }
        int parseColor;
        try {
            if (hasSelectedColor) {
                // Keeps the last six hex digits. For example, "FF0078D7" becomes "#0078D7", and
                // "0078D7" stays "#0078D7".
                parseColor = Color.parseColor("#" + selectedColor.substring(selectedColor.length() - 6));
            } else {
                String taskbarColor = prefs.getString("taskbar_color", "");
                // Values shorter than four characters, for example "" or "#FF", fall back to
                // ColorDefaults.taskbarColor, because Color.parseColor needs at least "#RGB".
                parseColor = Color.parseColor(taskbarColor == null || taskbarColor.length() < 4 ? ColorDefaults.taskbarColor : taskbarColor);
            }
            if (prefs.getInt("color_pos", -1) != -1) {
                // A stored color_pos darkens the color. The OR with 0xFF000000 forces full alpha
                // before blending.
                parseColor = LauncherUtils.blendWithDarkColor(parseColor | -16777216);
            }
        } catch (Exception e) {
            // Any parse failure skips the contrast check and returns the time color as it is.
            return timeColor;
        }
        return pickReadableText(parseColor, timeColor);
    }

    /**
     * Like the other widget_* setters, writes to "theme_prefs" and does nothing for a null
     * activity.
     */
    public static void setWidgetBg1(ThemeDetailActivity themeDetailActivity, String value) {
        if (themeDetailActivity != null)
            themeDetailActivity.getSharedPreferences("theme_prefs", 0).edit().putString("widget_bg1", value).apply();
    }

    public static String getThemeFolderName(Context context) {
        return PreferenceStore.getPreferences(context.getApplicationContext()).getString("theme_folder_name", null);
    }

    public static void setWidgetBg2(ThemeDetailActivity themeDetailActivity, String value) {
        if (themeDetailActivity != null)
            themeDetailActivity.getSharedPreferences("theme_prefs", 0).edit().putString("widget_bg2", value).apply();
    }

    public static String getTimeColor(Context context) {
        return PreferenceStore.getPreferences(context.getApplicationContext()).getString("time_color", ColorDefaults.textColor);
    }

    public static void setWidgetEmpty(ThemeDetailActivity themeDetailActivity, String value) {
        if (themeDetailActivity != null)
            themeDetailActivity.getSharedPreferences("theme_prefs", 0).edit().putString("widget_empty", value).apply();
    }

    public static boolean isTransparentTaskBar(Context context) {
        return PreferenceStore.getPreferences(context.getApplicationContext()).getBoolean("isTransparentTaskBar", false);
    }

    public static void setWidgetFill(ThemeDetailActivity themeDetailActivity, String value) {
        if (themeDetailActivity != null)
            themeDetailActivity.getSharedPreferences("theme_prefs", 0).edit().putString("widget_fill", value).apply();
    }

    public static boolean usesThemeIconBackground(Context context) {
        return PreferenceStore.getPreferences(context.getApplicationContext()).getBoolean("use_theme_icon_background", false);
    }

    public static void setWidgetTextColor(ThemeDetailActivity themeDetailActivity, String value) {
        if (themeDetailActivity != null)
            themeDetailActivity.getSharedPreferences("theme_prefs", 0).edit().putString("widget_text_color", value).apply();
    }

    public static String getUsername(MainActivity mainActivity) {
        String username = PreferenceStore.getPreferences(mainActivity.getApplicationContext()).getString("username", "");
        // Values of the form FM_ followed by digits, for example "FM_4821", are returned as an
        // empty string. Any other value, including "", is returned unchanged.
        return username != null && username.matches("FM_\\d+") ? "" : username;
    }

    /**
     * Returns null when READ_CALENDAR is not granted, but an empty list when the query yields
     * nothing, so callers must handle both cases.
     */
    public static List getCalendarEvents(Context context, ZonedDateTime zonedDateTime) {
        if (PermissionUtil.checkSelfPermission(context, "android.permission.READ_CALENDAR") != 0) {
            return null;
        }

        LocalDate localDate = zonedDateTime.toLocalDate();

        // Reads the volatile field once, so every check and the returned list come from the same
        // cache object.
        final CalendarCache cache = LauncherPrefs.calendarCache;
        // A hit needs the same local date, the same zone and an age under 60000 ms of
        // elapsedRealtime. Changing the zone or crossing midnight forces a new query even inside
        // the minute.
        if (cache != null && ((LocalDate) cache.date).equals(localDate) && ((ZoneId) cache.zone).equals(zonedDateTime.getZone()) && SystemClock.elapsedRealtime() - cache.createdAt < 60000) {
            return (List) cache.events;
        }

        // The day bounds are midnights in the caller's zone. On a day with a DST shift they are 23
        // or 25 hours apart, not 24.
        long dayStart = localDate.atStartOfDay(zonedDateTime.getZone()).toInstant().toEpochMilli();
        long dayEnd = localDate.plusDays(1L).atStartOfDay(zonedDateTime.getZone()).toInstant().toEpochMilli();

        Uri.Builder buildUpon = CalendarContract.Instances.CONTENT_URI.buildUpon();
        // The provider window is widened by one day (86400000 ms) on each side. Events are then
        // filtered exactly against dayStart and dayEnd in the loop.
        ContentUris.appendId(buildUpon, dayStart - 86400000);
        ContentUris.appendId(buildUpon, dayEnd + 86400000);
        Uri uri = buildUpon.build();

        ArrayList eventList = new ArrayList();
        // Read failures are only logged; whatever was read so far is still returned and cached.
        Object result;
        try {
            // Rows come back ordered by begin and restricted by a visibility and
            // self-attendee-status filter. The requested columns match the indices read just
            // below.
            Cursor cursor = context.getContentResolver().query(uri, new String[]{"title", "begin", "end", "allDay", "displayColor"}, "visible = 1 AND selfAttendeeStatus != 2", null, "begin ASC");
            if (cursor == null) {
                // A null cursor leaves eventList empty. That empty list is still sorted, cached
                // and returned.
                result = null;
            } else {
                try {
                    int columnIndex = cursor.getColumnIndex("title");
                    int columnIndex2 = cursor.getColumnIndex("begin");
                    int columnIndex3 = cursor.getColumnIndex("end");
                    int columnIndex4 = cursor.getColumnIndex("allDay");
                    int columnIndex5 = cursor.getColumnIndex("displayColor");

                    while (cursor.moveToNext()) {
                        // A missing allDay column counts every row as timed.
                        boolean allDay = columnIndex4 >= 0 && cursor.getInt(columnIndex4) == 1;
                        long begin = cursor.getLong(columnIndex2);
                        long end = cursor.getLong(columnIndex3);
                        if (!allDay) {
                            // Timed events are kept when they overlap the half-open day [dayStart,
                            // dayEnd). For example, an event from 23:30 the evening before to
                            // 00:30 has end > dayStart and is kept, and one ending exactly at
                            // dayStart is dropped.
                            if (begin >= dayEnd || end <= dayStart) {
                                continue;
                            }
                        } else {
                            // All-day instances are read as UTC dates. end - 1 turns the exclusive
                            // end into the last covered day, so a one-day event from UTC midnight
                            // of the 5th to UTC midnight of the 6th matches only the 5th.
                            LocalDate localDate2 = Instant.ofEpochMilli(begin).atZone(ZoneOffset.UTC).toLocalDate();
                            if (localDate.isBefore(localDate2) || localDate.isAfter(Instant.ofEpochMilli(end - 1).atZone(ZoneOffset.UTC).toLocalDate())) {
                                continue;
                            }
                        }

                        String stringOrEmpty = cursor.getString(columnIndex);
                        if (stringOrEmpty == null) stringOrEmpty = "";
                        // Null and blank titles both become "(No title)".
                        if (stringOrEmpty.trim().isEmpty()) stringOrEmpty = "(No title)";

                        // A missing or null displayColor column is stored as 0.
                        int color = columnIndex5 >= 0 && !cursor.isNull(columnIndex5) ? cursor.getInt(columnIndex5) : 0;

                        eventList.add(new CalendarInstance(stringOrEmpty, begin, end, allDay, color));
                    }
                } catch (Throwable readError) {
                    // Closes the cursor before rethrowing, so the outer catch still sees the
                    // original error.
                    cursor.close();
                    throw readError;
                }
                cursor.close();
                // Unit marks success. Only a Result.Failure carries an exception for the log
                // below.
                result = kotlin.Unit.INSTANCE;
            }
        } catch (Throwable error) {
            result = new kotlin.Result.Failure(error);
        }

        final Throwable thr = result instanceof kotlin.Result.Failure ? ((kotlin.Result.Failure) result).exception : null;
        if (thr != null) {
            Log.w("CalendarEvents", "Could not read the calendar", thr);
        }

        // All-day events first, then by start.
        List<CalendarInstance> listM = new ArrayList<CalendarInstance>(eventList);
        // Sorts on !allDay because false orders before true, and ties break on the begin time.
        listM.sort(Comparator.comparing((CalendarInstance e) -> !e.allDay).thenComparingLong(e -> e.begin));
        // The cache is written on success, on a null cursor and after a logged failure, so a
        // failed read is not retried for the next minute.
        calendarCache = new CalendarCache(localDate, Objects.requireNonNull(zonedDateTime.getZone()), SystemClock.elapsedRealtime(), listM);
        return listM;
    }

    public static String getWallpaperPath(Context context) {
        return PreferenceStore.getPreferences(context.getApplicationContext()).getString("wallpaper_path", "");
    }

    public static String getWeatherUnit(Context context) {
        return PreferenceStore.getPreferences(context.getApplicationContext()).getString("weather_unit", "C");
    }

    /**
     * The smallest screen side is converted to dp and compared with 600. For example, 1080x2400 px
     * at density 2.75 gives about 393 dp, which is not wide. With wide = false the result is
     * "_narrow" below 600 dp and "_wide" at or above it, and wide = true swaps the two.
     */
    public static String getScreenSizeSuffix(Context context, boolean wide) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        float minWidthDp = Math.min(displayMetrics.widthPixels, displayMetrics.heightPixels) / displayMetrics.density;
        boolean isWide = minWidthDp >= 600.0f;

        if (isWide != wide) return "_wide";
        return "_narrow";
    }

    public static String getWidgetBg1(Context context) {
        // Reads from "theme_prefs", like the other widget getters. A null context returns null, as
        // does a key that was never set.
        return context == null ? null : context.getSharedPreferences("theme_prefs", 0).getString("widget_bg1", null);
    }

    public static void saveAdCount(MainActivity mainActivity, int adCount) {
        if (mainActivity != null) {
            SharedPreferences prefs = PreferenceStore.getPreferences(mainActivity.getApplicationContext());
            // The task gets the preferences and the count together with a fixed tag value.
            DelayedMove runnable = new DelayedMove(prefs, adCount, (byte) 18);

            // When the executor refuses the task, adCount is written inline on the calling thread
            // instead.
            if (!BackgroundExecutor.trySubmit(BackgroundExecutor.executor, runnable)) {
                prefs.edit().putInt("adCount", adCount).apply();
            }
        }
    }

    public static String getWidgetEmpty(Context context) {
        return context == null ? null : context.getSharedPreferences("theme_prefs", 0).getString("widget_empty", null);
    }


    public static String getWidgetFill(Context context) {
        return context == null ? null : context.getSharedPreferences("theme_prefs", 0).getString("widget_fill", null);
    }

    /**
     * When the URL has an adurl parameter, the new pair is put straight before it and the rest of
     * the URL is copied unchanged. For example, "p?a=1&adurl=z" with n=v becomes
     * "p?a=1&n=v&adurl=z". Only the other branch goes through Uri.Builder, which encodes the pair.
     */
    public static Uri appendQueryParam(String url, String name, String value) {
        int indexOf = url.indexOf("&adurl");
        if (indexOf == -1) indexOf = url.indexOf("?adurl");
        if (indexOf != -1) {
            // Skips past the '&' or '?' so the inserted pair starts a parameter of its own.
            int i = indexOf + 1;
            StringBuilder sb = new StringBuilder(url.substring(0, i));
            StringUtils.appendAll(sb, name, "=", value, "&");
            sb.append(url.substring(i));
            return Uri.parse(sb.toString());
        } else {
            return Uri.parse(url).buildUpon().appendQueryParameter(name, value).build();
        }
    }

    public static String getWidgetTextColor(Context context) {
        return context == null ? null : context.getSharedPreferences("theme_prefs", 0).getString("widget_text_color", null);
    }


    public static boolean isThreeDActive(BaseActivity toolHost) {
        return PreferenceStore.getPreferences(toolHost.getApplicationContext()).getBoolean("is_3d_active", false);
    }

    public static boolean isAnyBlurEnabled(BaseActivity toolHost) {
        // Each of the two checks also runs the blur migration before reading its flag.
        return isLiveBlurEnabled(toolHost) || isStaticBlurEnabled(toolHost);
    }

    public static boolean isCheckinUnlockedToday(ThemeDetailActivity themeDetailActivity) {
        SharedPreferences prefs = PreferenceStore.getPreferences(themeDetailActivity.getApplicationContext());
        if (prefs != null) {
            // Today's local midnight is built by zeroing the time fields. It must equal the stored
            // value exactly, so an unlock saved on an earlier day no longer matches.
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            long timeInMillis = calendar.getTimeInMillis();

            long unlockMidnight = prefs.getLong("checkin_theme_unlock_midnight", 0L);
            boolean used = prefs.getBoolean("checkin_theme_unlock_used", false);

            // The unlock holds only for today and only until the used flag is set.
            if (unlockMidnight == timeInMillis && !used) {
                return true;
            }
        }
        return false;
    }

    public static boolean isLiveBlurEnabled(Context context) {
        SharedPreferences prefs = PreferenceStore.getPreferences(context.getApplicationContext());
        // Migrates before reading, so a legacy switch that was set to off shows up here as false.
        migrateBlurPrefs(prefs);
        return prefs.getBoolean("liveBlurEnabled", true);
    }

    public static boolean isParallaxActive(BaseActivity toolHost) {
        return PreferenceStore.getPreferences(toolHost.getApplicationContext()).getBoolean("is_parallax_active", false);
    }

    public static boolean isStaticBlurEnabled(Context context) {
        SharedPreferences prefs = PreferenceStore.getPreferences(context.getApplicationContext());
        migrateBlurPrefs(prefs);
        return prefs.getBoolean("staticBlurEnabled", true);
    }

    public static boolean isVideoActive(BaseActivity toolHost) {
        return PreferenceStore.getPreferences(toolHost.getApplicationContext()).getBoolean("is_video_active", false);
    }

    /**
     * The legacy key is removed on first read. If it held false, both new flags are set to false.
     * If it held true, they stay unset and default to true. Later calls return at once because the
     * key is gone.
     */
    public static void migrateBlurPrefs(SharedPreferences sharedPreferences) {
        if (!sharedPreferences.contains("blurEffectsEnabled")) return;
        SharedPreferences.Editor remove = sharedPreferences.edit().remove("blurEffectsEnabled");
        if (!sharedPreferences.getBoolean("blurEffectsEnabled", true)) {
            remove.putBoolean("liveBlurEnabled", false).putBoolean("staticBlurEnabled", false);
        }
        remove.apply();
    }

    /**
     * The result is the given text color when its contrast with the opaque background is at least
     * 3.0. Otherwise it is "#000000" or "#FFFFFF", whichever contrasts more. For example, white
     * text on a white background scores 1.0, black scores 21, and "#000000" is returned.
     */
    public static String pickReadableText(int background, String textColor) {
        String fallback = "#FFFFFF";
        int opaqueBackground = background | -16777216;
        int opaqueText = -1;
        try {
            // Both colors are made fully opaque before the contrast check, so alpha in either
            // input is ignored.
            opaqueText = Color.parseColor(textColor) | -16777216;
        } catch (Exception unused) {
            // An unparseable text color is treated as white, both for the check and for the
            // returned string.
            textColor = "#FFFFFF";
        }
        if (ColorUtils.calculateContrast(opaqueText, opaqueBackground) >= 3.0d) {
            return textColor;
        }
        // When black and white contrast equally, >= picks black.
        return ColorUtils.calculateContrast(-16777216, opaqueBackground) >= ColorUtils.calculateContrast(-1, opaqueBackground) ? "#000000" : fallback;
    }

    public static int getActionCenterButtonColor(Context context) {
        // A theme color wins over the stored button color.
        Integer themeColor = ThemeManager.getThemeColor(context);
        if (themeColor != null) return themeColor.intValue();
        try {
            return Color.parseColor(PreferenceStore.getPreferences(context.getApplicationContext()).getString("action_center_button_color", ColorDefaults.actionCenterButtonColor));
        } catch (Exception unused) {
            // A stored value that cannot be parsed yields this fixed color int instead of
            // throwing.
            return -16746281;
        }
    }

    /**
     * Same steps as the taskbar color but reading startmenu_color, with no transparency or
     * drawable checks. A null context returns textColor unchanged.
     */
    public static String getStartMenuColor(Context context, String textColor) {
        if (context == null) return textColor;
        if (isAuroraGlass(context)) return "#FFFFFF";
        SharedPreferences prefs = PreferenceStore.getPreferences(context.getApplicationContext());
        int i;
        try {
            String selectedColor = getSelectedColor(context);
            if (selectedColor != null && (selectedColor.length() == 6 || selectedColor.length() == 8)) {
                i = Color.parseColor("#" + selectedColor.substring(selectedColor.length() - 6));
            } else {
                String startMenuColor = prefs.getString("startmenu_color", "");
                i = Color.parseColor(startMenuColor == null || startMenuColor.length() < 4 ? ColorDefaults.startMenuColor : startMenuColor);
            }
            if (prefs.getInt("color_pos", -1) != -1) {
                i = LauncherUtils.blendWithDarkColor(i | -16777216);
            }
        } catch (Exception unused) {
            // On a parse error this method falls back to the default start menu color and still
            // runs the contrast check, where getTaskbarColor returns the text color directly.
            i = Color.parseColor(ColorDefaults.startMenuColor);
        }
        return pickReadableText(i, textColor);
    }

    public static String getHideAppPin(Context context) {
        return PreferenceStore.getPreferences(context.getApplicationContext()).getString("hideAppPin", "");
    }

    /**
     * Switching 3D on clears the video, parallax and motion flags. All the 3D parameters are
     * stored even when active is false.
     */
    public static void setThreeDWallpaper(Context context, boolean active, String wallpaperUrl, String backgroundUrl, float cameraDistance, float modelScale, boolean useAsBackground, int maxYawOffset, int maxPitchOffset) {
        SharedPreferences.Editor editor = PreferenceStore.getPreferences(context.getApplicationContext()).edit();
        editor.putBoolean("is_3d_active", active);
        if (active) {
            editor.putBoolean("is_parallax_active", false);
            editor.putBoolean("is_video_active", false);
            editor.putBoolean("isMotionEffectEnabled", false);
            DepthEffects.reset(context);
        }
        editor.putString("threed_wallpaper_url", wallpaperUrl);
        editor.putString("threed_background_url", backgroundUrl);
        editor.putFloat("threed_camera_distance", cameraDistance);
        editor.putFloat("threed_model_scale", modelScale);
        editor.putBoolean("threed_use_as_background", useAsBackground);
        editor.putInt("threed_max_yaw_offset", maxYawOffset);
        editor.putInt("threed_max_pitch_offset", maxPitchOffset);
        editor.apply();
    }

    public static void setActionCenterButtonColor(Context context, String color) {
        SharedPreferences.Editor editor = PreferenceStore.getPreferences(context.getApplicationContext()).edit();
        editor.putString("action_center_button_color", color);
        editor.apply();
    }

    public static int getGridColumns(Context context) {
        SharedPreferences prefs = PreferenceStore.getPreferences(context.getApplicationContext());
        // The key is suffixed by screen class, for example "gridColumns_narrow" on a phone, so
        // each screen class keeps its own count.
        String key = "gridColumns" + getScreenSizeSuffix(context, false);
        // One-time migration: an old unsuffixed count, for example 5, is copied to the current
        // suffixed key and the old key is removed, and 5 is returned. With neither key present the
        // result is 0.
        if (!prefs.contains(key) && prefs.contains("gridColumns")) {
            int i = prefs.getInt("gridColumns", 0);
            prefs.edit().putInt(key, i).remove("gridColumns").apply();
            return i;
        }
        return prefs.getInt(key, 0);
    }

    public static void setAppStatusJson(MainActivity mainActivity, String json) {
        if (mainActivity != null) {
            PreferenceStore.getPreferences(mainActivity.getApplicationContext()).edit().putString("app_status_json", json).apply();
        }
    }

    public static void saveLaidOutColumns(Context context, int desktopToken, int laidOutColumns) {
        // Builds the key from the token and the screen suffix. For example, token 2 on a phone
        // gives "desktopLaidOutColumns_2_narrow".
        PreferenceStore.getPreferences(context.getApplicationContext()).edit().putInt("desktopLaidOutColumns_" + desktopToken + getScreenSizeSuffix(context, false), laidOutColumns).apply();
    }

    public static boolean shouldShowAds(Context context) {
        if (context == null) return false;
        // AdPolicy is checked first and overrides every stored flag.
        if (AdPolicy.adsDisabled(context)) {
            return false;
        }
        SharedPreferences prefs = PreferenceStore.getPreferences(context.getApplicationContext());
        if (prefs.getBoolean("isAdEnabled", true)) {
            return true;
        }
        // Ads stay off until the wall-clock time passes adsPausedUntil. A missing timestamp reads
        // as 0, so a disabled flag with no pause time is re-enabled at once.
        if (System.currentTimeMillis() < prefs.getLong("adsPausedUntil", 0L)) {
            return false;
        }
        // The pause expires here: the flag is switched back on and the timestamp removed, so later
        // calls return true from the first check.
        prefs.edit().putBoolean("isAdEnabled", true).remove("adsPausedUntil").apply();
        return true;
    }

    public static void setAuroraGlass(Context toolHost, boolean enabled) {
        PreferenceStore.getPreferences(toolHost.getApplicationContext()).edit().putBoolean("isAuroraGlass", enabled).apply();
    }

    public static boolean isAdFree(Activity activity) {
        // Activity.getPreferences(0) uses a file named after the calling activity's local class
        // name, so the result depends on which activity is passed.
        SharedPreferences preferences = activity.getPreferences(0);
        return preferences.getBoolean("isAdRemoved", false) || preferences.getBoolean("isPremiumSubscribed", false);
    }

    public static void setDesktopTileEnabled(Context toolHost, Boolean bool) {
        SharedPreferences.Editor editor = PreferenceStore.getPreferences(toolHost.getApplicationContext()).edit();
        editor.putBoolean("isDesktopTileEnabled", bool);
        editor.apply();
    }

    public static boolean isAdFreeByClassPrefs(Context context) {
        String packageName = context.getPackageName();
        String name = MainActivity.class.getName();
        // Strips the package prefix as Activity's local class name does, so this reads the same
        // file that MainActivity.getPreferences would, from any Context.
        if (name.startsWith(packageName + ".")) {
            name = name.substring(packageName.length() + 1);
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences(name, 0);
        return sharedPreferences.getBoolean("isAdRemoved", false) || sharedPreferences.getBoolean("isPremiumSubscribed", false);
    }

    public static boolean isPremium(Context context) {
        String name = MainActivity.class.getName();
        // Uses the same file-name derivation as isAdFreeByClassPrefs but checks only the
        // subscription flag.
        if (name.startsWith(context.getPackageName() + ".")) {
            name = name.substring(context.getPackageName().length() + 1);
        }
        return context.getSharedPreferences(name, 0).getBoolean("isPremiumSubscribed", false);
    }

    public static void setGlassTilesEnabled(Context toolHost, boolean enabled) {
        PreferenceStore.getPreferences(toolHost.getApplicationContext()).edit().putBoolean("isGlassTilesEnabled", enabled).apply();
    }

    public static boolean isFirstAppLoad(Context context) {
        return PreferenceStore.getPreferences(context.getApplicationContext()).getBoolean("isAppLoadingFirstTime", true);
    }

    public static void markLandFirstTime(Context context, String desktopNo) {
        SharedPreferences.Editor edit = PreferenceStore.getPreferences(context.getApplicationContext()).edit();
        // The placeholder is replaced by the desktop number. For example, "3" gives the key
        // "isLandFirstTime3".
        edit.putBoolean("isLandFirstTimeappend_desktop_no".replace("append_desktop_no", desktopNo), true);
        edit.apply();
    }

    public static boolean isAuroraGlass(Context context) {
        return PreferenceStore.getPreferences(context.getApplicationContext()).getBoolean("isAuroraGlass", false);
    }

    public static void setLauncherParams(Context context, String params) {
        SharedPreferences.Editor edit = PreferenceStore.getPreferences(context.getApplicationContext()).edit();
        edit.putString("launcher_params", params);
        edit.apply();
    }

    public static boolean isDesktopTileEnabled(Context context) {
        return PreferenceStore.getPreferences(context.getApplicationContext()).getBoolean("isDesktopTileEnabled", true);
    }

    public static void saveMaterialNotesWidget(Context context, String widgetId, String pageNo, String value) {
        SharedPreferences.Editor edit = PreferenceStore.getPreferences(context.getApplicationContext()).edit();
        // The key is filled in by two replacements. For example, widget "7" on page "2" gives
        // "material_notes_widget_7_2".
        edit.putString("material_notes_widget_append_widget_id_append_page_no".replace("append_widget_id", widgetId).replace("append_page_no", pageNo), value);
        edit.apply();
    }

    public static boolean isGlassTilesEnabled(Context context) {
        return PreferenceStore.getPreferences(context.getApplicationContext()).getBoolean("isGlassTilesEnabled", false);
    }

    public static void setMotionEffectEnabled(Context context, boolean enabled) {
        SharedPreferences.Editor editor = PreferenceStore.getPreferences(context.getApplicationContext()).edit();
        editor.putBoolean("isMotionEffectEnabled", enabled);
        // Turning motion on clears the video, parallax and 3D flags. Turning it off changes
        // nothing else.
        if (enabled) {
            editor.putBoolean("is_parallax_active", false);
            editor.putBoolean("is_video_active", false);
            editor.putBoolean("is_3d_active", false);
            DepthEffects.reset(context);
        }
        editor.apply();
    }

    // The intro writes "isIntroShown" when it is finished.
    public static boolean shouldShowIntro(Context context) {
        return !PreferenceStore.getPreferences(context.getApplicationContext()).getBoolean("isIntroShown", false);
    }

    public static boolean isIntroPending(MainActivity mainActivity) {
        // Read through BitFormatter rather than PreferenceStore.
        return BitFormatter.getBoolean(mainActivity, "isIntroPending", false);
    }

    /**
     * The value is stored as a String, not a boolean, even though the key name suggests a switch.
     */
    public static void setStatusBarNavKeys(LauncherSettingsActivity launcherSettingsActivity, String value) {
        SharedPreferences.Editor editor = PreferenceStore.getPreferences(launcherSettingsActivity.getApplicationContext()).edit();
        editor.putString("StatusBarNavKeysEnabled", value);
        editor.apply();
    }

    public static boolean isMultiDesktopUpdated(MainActivity mainActivity) {
        return BitFormatter.getBoolean(mainActivity, "isUpdatedMultiDesktop", false);
    }

    public static void saveNotesWidgetPage(Context context, String pageNo, String value) {
        SharedPreferences.Editor edit = PreferenceStore.getPreferences(context.getApplicationContext()).edit();
        edit.putString("notes_widget_append_page_no".replace("append_page_no", pageNo), value);
        edit.apply();
    }

    public static final int findLineBoundary(Layout layout, int offset, boolean upstream) {
        if (offset <= 0) {
            return 0;
        }
        if (offset >= layout.getText().length()) {
            return layout.getLineCount() - 1;
        }
        int lineForOffset = layout.getLineForOffset(offset);
        int lineStart = layout.getLineStart(lineForOffset);
        int lineEnd = layout.getLineEnd(lineForOffset);
        if (lineStart == offset || lineEnd == offset) {
            if (lineStart == offset) {
                return upstream ? lineForOffset - 1 : lineForOffset;
            }
            // An offset equal to its own line's end with upstream false moves on to the next line.
            if (!upstream) {
                return lineForOffset + 1;
            }
        }
        return lineForOffset;
    }

    public static void setOpenAdMode(MainActivity mainActivity, int mode) {
        // Uses the "<package>_preferences" file rather than PreferenceStore. getOpenAdMode reads
        // it back with a default of 1.
        mainActivity.getApplicationContext().getSharedPreferences(mainActivity.getPackageName() + "_preferences", 0).edit().putInt("openAdMode", mode).apply();
    }

    public static boolean isLockFileManager(Context context) {
        return PreferenceStore.getPreferences(context.getApplicationContext()).getBoolean("isLockFileManager", false);
    }

    public static void setPageCount(Context context, int count) {
        SharedPreferences.Editor edit = PreferenceStore.getPreferences(context.getApplicationContext()).edit();
        edit.putInt("page_count", count);
        edit.apply();
    }

    public static String getMaterialNotesWidget(Context context, String widgetId, String pageNo) {
        return PreferenceStore.getPreferences(context.getApplicationContext()).getString("material_notes_widget_append_widget_id_append_page_no".replace("append_widget_id", widgetId).replace("append_page_no", pageNo), "");
    }

    /**
     * Switching parallax on clears the video, 3D and motion flags. All the layer URLs and factors
     * are stored whatever active is.
     */
    public static void setParallaxWallpaper(Context context, boolean active, String backUrl, String middleUrl, String topUrl, float backFactor, float middleFactor, float topFactor) {
        SharedPreferences.Editor editor = PreferenceStore.getPreferences(context.getApplicationContext()).edit();
        editor.putBoolean("is_parallax_active", active);
        if (active) {
            editor.putBoolean("is_video_active", false);
            editor.putBoolean("is_3d_active", false);
            editor.putBoolean("isMotionEffectEnabled", false);
            DepthEffects.reset(context);
        }
        editor.putString("parallax_back_url", backUrl);
        editor.putString("parallax_middle_url", middleUrl);
        editor.putString("parallax_top_url", topUrl);
        editor.putFloat("parallax_back_factor", backFactor);
        editor.putFloat("parallax_middle_factor", middleFactor);
        editor.putFloat("parallax_top_factor", topFactor);
        editor.apply();
    }

    public static boolean isMotionEffectEnabled(Context toolHost) {
        return PreferenceStore.getPreferences(toolHost.getApplicationContext()).getBoolean("isMotionEffectEnabled", false);
    }

    public static void setPackageName(Context context, String packageName) {
        PreferenceStore.getPreferences(context.getApplicationContext()).edit().putString("PACKAGE_NAME", packageName).apply();
    }

    public static String getNotesWidgetPage(Context context, String pageNo) {
        // Returns "" for a page that was never saved.
        return PreferenceStore.getPreferences(context.getApplicationContext()).getString("notes_widget_append_page_no".replace("append_page_no", pageNo), "");
    }

    public static void markPortFirstTime(Context context, String desktopNo) {
        SharedPreferences.Editor edit = PreferenceStore.getPreferences(context.getApplicationContext()).edit();
        // Same key scheme as markLandFirstTime, with the "isPortFirstTime" prefix.
        edit.putBoolean("isPortFirstTimeappend_desktop_no".replace("append_desktop_no", desktopNo), true);
        edit.apply();
    }

    public static int getOpenAdMode(MainActivity mainActivity) {
        return mainActivity.getApplicationContext().getSharedPreferences(mainActivity.getPackageName() + "_preferences", 0).getInt("openAdMode", 1);
    }

    public static void setRecentAppsEnabled(Context toolHost, Boolean bool) {
        SharedPreferences.Editor editor = PreferenceStore.getPreferences(toolHost.getApplicationContext()).edit();
        editor.putBoolean("isRecentAppsEnabled", bool);
        editor.apply();
    }

    public static void setRefreshGrid(BaseActivity toolHost, boolean refresh) {
        SharedPreferences.Editor edit = PreferenceStore.getPreferences(toolHost.getApplicationContext()).edit();
        edit.putBoolean("refresh_grid", refresh);
        edit.apply();
    }

    public static int getPageCount(Activity activity) {
        // Defaults to one page when no count has been stored.
        return PreferenceStore.getPreferences(activity.getApplicationContext()).getInt("page_count", 1);
    }

    public static void saveRewardUnlockProgress(int count, Context context, String key, String rewardId) {
        SharedPreferences prefs = PreferenceStore.getPreferences(context.getApplicationContext());
        if (prefs == null) return;
        // The reward id and the count are written in one edit under keys suffixed by key.
        // getRewardUnlockCount honors the count only while the same id is stored.
        prefs.edit().putString("reward_unlock_progress_id_".concat(key), rewardId).putInt("reward_unlock_progress_count_".concat(key), count).apply();
    }

    public static String getResolvedTimeColor(Context context) {
        // The time color is checked against the start menu background, not the taskbar.
        return getStartMenuColor(context, getTimeColor(context));
    }

    public static void saveRewardUnlocked(Context context, String key, String rewardId) {
        SharedPreferences prefs = PreferenceStore.getPreferences(context.getApplicationContext());
        if (prefs == null) return;
        SharedPreferences.Editor edit = prefs.edit();
        // A null or empty id removes the stored unlock rather than saving an empty value.
        if (rewardId != null && !rewardId.isEmpty()) {
            edit.putString("reward_unlocked_id_".concat(key), rewardId);
        } else {
            edit.remove("reward_unlocked_id_".concat(key));
        }
        edit.apply();
    }

    public static String getStoredPackageName(Context context) {
        return PreferenceStore.getPreferences(context.getApplicationContext()).getString("PACKAGE_NAME", null);
    }

    public static void setSelectedColor(BaseActivity toolHost, String color) {
        SharedPreferences.Editor editor = PreferenceStore.getPreferences(toolHost.getApplicationContext()).edit();
        editor.putString("selectedColor", color);
        editor.apply();
    }

    public static boolean isRecentAppsEnabled(Context context) {
        return PreferenceStore.getPreferences(context.getApplicationContext()).getBoolean("isRecentAppsEnabled", true);
    }

    public static void saveSpinWheelDiscount(Context context, int discount) {
        if (context == null) return;
        SharedPreferences prefs = PreferenceStore.getPreferences(context.getApplicationContext());
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // The discount is stored together with today's local midnight, so a reader can tell which
        // day it belongs to.
        prefs.edit().putInt("spin_wheel_discount", discount).putLong("spin_wheel_discount_date", calendar.getTimeInMillis()).apply();
    }

    public static int getRewardUnlockCount(Context context, String key, String rewardId) {
        SharedPreferences prefs = PreferenceStore.getPreferences(context.getApplicationContext());
        // A different rewardId resets progress to zero. For example, progress saved as ("a", 3)
        // reads as 3 for "a" and 0 for "b".
        if (prefs == null || rewardId == null || !rewardId.equals(prefs.getString("reward_unlock_progress_id_".concat(key), ""))) {
            return 0;
        }
        return prefs.getInt("reward_unlock_progress_count_".concat(key), 0);
    }

    public static void setStartMenuTextColor(Context context, String color) {
        SharedPreferences.Editor editor = PreferenceStore.getPreferences(context.getApplicationContext()).edit();
        editor.putString("START_MENU_TEXT_COLOR", color);
        editor.apply();
    }


    public static boolean isSystemWallpaper(Context context) {
        // Written by the wallpaper preview (DetailClickListener); the stored wallpaper path is used until then.
        return PreferenceStore.getPreferences(context.getApplicationContext()).getBoolean("isSystemWallpaper", false);
    }

    public static void setTaskbarColor(Context context, String color) {
        SharedPreferences.Editor editor = PreferenceStore.getPreferences(context.getApplicationContext()).edit();
        editor.putString("taskbar_color", color);
        editor.apply();
    }

    public static void setStartMenuColor(Context context, String color) {
        SharedPreferences.Editor editor = PreferenceStore.getPreferences(context.getApplicationContext()).edit();
        editor.putString("startmenu_color", color);
        editor.apply();
    }
}
