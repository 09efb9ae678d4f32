/*
 * Keeps a process-wide theme config built from the home_look preferences and the night-mode
 * setting, and bundles Volley helpers for cache headers, charset and HTTP dates. getTheme prefers
 * an override, else calls loadTheme, which builds currentTheme once under lock and then returns it
 * without locking. refreshTheme and saveTheme rebuild configs under the same lock and bump
 * changeCount. Every config's dark flag comes from darkModeOverride when it is non-null, else from
 * systemDarkMode.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.AppCompatDrawableManager;

import com.android.volley.Cache;
import com.android.volley.NetworkResponse;
import com.android.volley.VolleyLog;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public abstract class ThemeManager implements BaseComponent, ResultHandler {
    public static volatile ThemeConfig currentTheme = null;
    public static volatile ThemeConfig themeOverride = null;
    /**
     * Set from the system night bit on first load only; later rebuilds reuse it.
     */
    public static volatile boolean systemDarkMode = false;
    public static volatile Boolean darkModeOverride = null;
    public static volatile int changeCount = 0;
    public static final int DEFAULT_STYLE = 0;
    /**
     * Guards every rebuild of currentTheme and themeOverride.
     */
    public static final Object lock = new Object();

    /**
     * Returns 0 for fewer than six values; entries past the sixth are ignored.
     */
    public static float findCurveRoot(float[] coeffs) {
        if (coeffs.length < 6) {
            return 0.0F;
        }

        float a = coeffs[0];
        float b = coeffs[1];
        float c = coeffs[2];
        float d = coeffs[3];
        float e = coeffs[4];
        float f = coeffs[5];

        float x = MathUtils.scaledDifference(a, f, c * f + (b * e + a * d) - d * e - b * c, 0.5F);
        // Negative results are returned with the sign flipped.
        return x < 0.0F ? -x : x;
    }

    public static ThemeConfig getTheme(Context context) {
        ThemeConfig override = themeOverride;
        return override != null ? override : loadTheme(context);
    }

    public static Drawable getDrawable(Context context, int resId) {
        return AppCompatDrawableManager.get().getDrawable(context, resId);
    }

    /**
     * Double-checked locking: the volatile read skips the lock once a config exists, and the inner
     * null check stops two threads that both missed from building it twice.
     */
    public static ThemeConfig loadTheme(Context context) {
        ThemeConfig theme = currentTheme;
        if (theme != null) {
            return theme;
        }

        synchronized (lock) {
            if (currentTheme == null) {
                SharedPreferences preferences = getPreferences(context);
                // UI_MODE_NIGHT_MASK (48) isolates the night bits, and UI_MODE_NIGHT_YES (32)
                // means dark.
                int nightMode = Resources.getSystem().getConfiguration().uiMode & 48;
                boolean dark = false;
                if (nightMode == 32) {
                    dark = true;
                }

                systemDarkMode = dark;
                // Missing keys fall back to style 0, mode 0, hue 205 and intensity 1.
                int style = preferences.getInt("style", 0);
                int mode = preferences.getInt("mode", 0);
                float hue = preferences.getFloat("hue", 205.0F);
                float intensity = preferences.getFloat("intensity", 1.0F);
                Boolean override = darkModeOverride;
                currentTheme = new ThemeConfig(style, mode, hue, intensity, override != null ? override : systemDarkMode);
            }

            return currentTheme;
        }
    }

    /**
     * Returns null without a hue. Example: at intensity 1, dark gives saturation 0.8 and value
     * 0.7, and light gives 0.75 and 0.66; at intensity 0 they are 0.3/0.7 and 0.35/0.76.
     */
    public static Integer getThemeColor(Context context) {
        ThemeConfig theme = getTheme(context);
        if (!theme.hasHue()) {
            return null;
        }

        float intensity = theme.intensity;
        if (theme.darkMode) {
            return Color.HSVToColor(new float[]{theme.hue, 0.3F + intensity * 0.5F, 0.7F});
        } else {
            return Color.HSVToColor(new float[]{theme.hue, 0.35F + intensity * 0.4F, 0.76F - intensity * 0.1F});
        }
    }

    /**
     * Keeps style, mode, hue and intensity and recomputes only the dark flag, without rereading
     * the system configuration. Returns true only when the cached config's flag flips; a flip in
     * the override alone returns false.
     */
    public static boolean refreshTheme(Context context) {
        synchronized (lock) {
            ThemeConfig previous = loadTheme(context);
            Boolean override = darkModeOverride;
            currentTheme = new ThemeConfig(previous.style, previous.mode, previous.hue, previous.intensity, override != null ? override : systemDarkMode);
            ThemeConfig overrideTheme = themeOverride;
            if (overrideTheme != null) {
                override = darkModeOverride;
                themeOverride = new ThemeConfig(overrideTheme.style, overrideTheme.mode, overrideTheme.hue, overrideTheme.intensity, override != null ? override : systemDarkMode);
            }

            if (currentTheme.darkMode != previous.darkMode) {
                ++changeCount;
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * apply() writes to disk asynchronously, but the in-memory config changes at once.
     */
    public static void saveTheme(Context context, int style, int mode, float hue, float intensity) {
        synchronized (lock) {
            getPreferences(context).edit()
            .putInt("style", style)
            .putInt("mode", mode)
            .putFloat("hue", hue)
            .putFloat("intensity", intensity)
            .apply();
        Boolean override = darkModeOverride;
        currentTheme = new ThemeConfig(style, mode, hue, intensity, override != null ? override : systemDarkMode);
            // Clearing the override lets getTheme return the saved config.
            themeOverride = null;
            ++changeCount;
        }
    }

    public static SharedPreferences getPreferences(Context context) {
        return context.getApplicationContext().getSharedPreferences("home_look", 0);
    }

    // Builds a cache entry from the response's HTTP caching headers; null when caching is not allowed
    public static Cache.Entry parseCacheHeaders(NetworkResponse response) {
        long now = System.currentTimeMillis();
        Map<String, String> headers = response.headers;
        if (headers == null) {
            return null;
        }

        String dateHeader = (String) headers.get("Date");
        // A missing or unparsable Date gives 0, which rules out the Expires path below.
        long serverDate = dateHeader != null ? parseHttpDate(dateHeader) : 0L;

        long maxAge = 0;
        long staleWhileRevalidate = 0;
        boolean hasCacheControl = false;
        boolean mustRevalidate = false;
        String cacheControl = (String) headers.get("Cache-Control");
        if (cacheControl != null) {
            hasCacheControl = true;
            // A no-cache or no-store token anywhere returns null, even after max-age was read.
            String[] tokens = cacheControl.split(",", 0);
            for (int i = 0; i < tokens.length; i++) {
                String token = tokens[i].trim();
                if (token.equals("no-cache") || token.equals("no-store")) {
                    return null;
                } else if (token.startsWith("max-age=")) {
                    try {
                        // The 8 skips "max-age="; a malformed number leaves the value at 0.
                        maxAge = Long.parseLong(token.substring(8));
                    } catch (Exception ignored) {
                    }
                } else if (token.startsWith("stale-while-revalidate=")) {
                    try {
                        staleWhileRevalidate = Long.parseLong(token.substring(23));
                    } catch (Exception ignored) {
                    }
                } else if (token.equals("must-revalidate") || token.equals("proxy-revalidate")) {
                    mustRevalidate = true;
                }
            }
        }

        String expiresHeader = (String) headers.get("Expires");
        long serverExpires = expiresHeader != null ? parseHttpDate(expiresHeader) : 0L;

        String lastModifiedHeader = (String) headers.get("Last-Modified");
        long lastModified = lastModifiedHeader != null ? parseHttpDate(lastModifiedHeader) : 0L;

        String etag = (String) headers.get("ETag");
        long softExpire;
        long finalExpire;
        // Cache-Control wins over Expires. Example: max-age=60 and stale-while-revalidate=30 give
        // softTtl now+60 s and ttl now+90 s; adding must-revalidate makes both now+60 s.
        if (hasCacheControl) {
            softExpire = now + maxAge * 1000L;
            finalExpire = mustRevalidate ? softExpire : staleWhileRevalidate * 1000L + softExpire;
        } else if (serverDate > 0L && serverExpires >= serverDate) {
            // The Expires minus Date gap is added to local now: Date 10:00:00 with Expires
            // 10:05:00 gives now+300 s for both.
            softExpire = serverExpires - serverDate + now;
            finalExpire = softExpire;
        } else {
            // Neither source is usable, so both times are 0, already in the past.
            finalExpire = 0L;
            softExpire = 0L;
        }

        Cache.Entry entry = new Cache.Entry();
        entry.data = response.data;
        entry.etag = etag;
        entry.softTtl = softExpire;
        entry.ttl = finalExpire;
        entry.serverDate = serverDate;
        entry.lastModified = lastModified;
        entry.responseHeaders = headers;
        entry.allResponseHeaders = response.allHeaders;
        return entry;
    }

    /**
     * Returns the first charset parameter of Content-Type; for example "text/html; charset=utf-8"
     * gives utf-8. The media type in parts[0] is skipped, and a parameter must split into exactly
     * two pieces named charset, otherwise fallback is returned.
     */
    public static String parseCharset(String fallback, Map<String, String> headers) {
        if (headers == null) {
            return fallback;
        }

        String contentType = (String) headers.get("Content-Type");
        if (contentType != null) {
            String[] parts = contentType.split(";");
            for (int i = 1; i < parts.length; i++) {
                String[] charsetParts = parts[i].trim().split("=");
                if (charsetParts.length == 2 && charsetParts[0].equals("charset")) {
                    return charsetParts[1];
                }
            }
        }

        return fallback;
    }

    public static long parseHttpDate(String dateStr) {
        try {
            // Built per call, so callers never share a SimpleDateFormat, which is not thread-safe.
            // It parses the RFC 1123 form in US locale and GMT.
            DateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US);
            format.setTimeZone(TimeZone.getTimeZone("GMT"));
            return format.parse(dateStr).getTime();
        } catch (ParseException e) {
            // The literals 0 and -1 are logged at debug level and any other failure as an error;
            // both cases return 0.
            if (!"0".equals(dateStr) && !"-1".equals(dateStr)) {
                VolleyLog.e(e, "Unable to parse dateStr: %s, falling back to 0", dateStr);
            } else {
                VolleyLog.d("Unable to parse dateStr: %s, falling back to 0", dateStr);
            }
            return 0L;
        }
    }
}
