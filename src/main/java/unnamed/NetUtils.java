package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.calroro.w10launcher.tools.ToolActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Locale;
import java.util.function.Consumer;

import org.json.JSONObject;

/**
 * Helpers of the online tool pages (trivia, phrasebook, playlists): language codes, URL
 * encoding and null-safe reads of the server's JSON. Answers are posted on mainHandler.
 */
public final class NetUtils {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** The content server of the online tool pages (the path names the content, e.g. "phrasebook"). */
    public static final String CONTENT_URL = LauncherConstants.API_BASE_URL + "/functions/v1/content-api/";

    /** GETs the content path and parses it; null on any failure. Call off the main thread. */
    public static JSONObject getJson(String path) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(CONTENT_URL + path).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            try (InputStream in = connection.getInputStream()) {
                java.io.ByteArrayOutputStream body = new java.io.ByteArrayOutputStream();
                AppearanceUtils.copyStream(in, body, false);
                return connection.getResponseCode() == 200 ? new JSONObject(body.toString("UTF-8")) : null;
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            return null;
        }
    }

    /** The answer for the path, handed to callback on the main thread (null when it failed). */
    public static void fetch(Context context, String path, Consumer<JSONObject> callback) {
        AppUtils.runInBackground(() -> {
            JSONObject json = getJson(path);
            mainHandler.post(() -> callback.accept(json));
        });
    }

    /**
     * As fetch, keeping each answer in the cache: when the server can't be reached the saved
     * copy answers with status 1 (offline is false: the server is asked first).
     */
    public static void request(Context context, String path, boolean offline, PoolCallback callback) {
        File cache = cacheFile(context, path);
        AppUtils.runInBackground(() -> {
            JSONObject json = offline ? null : getJson(path);
            callback.status = 0;
            try {
                if (json != null) {
                    try (FileOutputStream out = new FileOutputStream(cache)) {
                        out.write(json.toString().getBytes(StandardCharsets.UTF_8));
                    }
                } else if (cache.isFile()) {
                    json = new JSONObject(new String(Files.readAllBytes(cache.toPath()), StandardCharsets.UTF_8));
                    callback.status = 1;
                }
            } catch (Exception e) {
                Logger.logError("NetUtils", e);
            }
            callback.result = json;
            mainHandler.post(callback);
        });
    }

    /** Where request keeps the last answer for the path. */
    public static File cacheFile(Context context, String path) {
        return new File(AppUtils.getCacheSubdir(context, "content"), Integer.toHexString(path.hashCode()) + ".json");
    }

    /** As fetch, for the trivia requests: the answer goes to handler.onResponse (null when it failed). */
    public static void request(Context context, String path, ResponseHandler handler) {
        fetch(context, path, handler::onResponse);
    }

    /** The trivia's offline question pool: request under another name. */
    public static void download(Context context, String path, boolean offline, PoolCallback callback) {
        request(context, path, offline, callback);
    }

    /**
     * As request, run on the calling thread for a given cache file: out[0] gets the answer, the
     * result is its status (0 from the server, 1 from the saved copy).
     */
    public static int fetchJson(File cache, String path, boolean offline, JSONObject[] out) {
        JSONObject json = offline ? null : getJson(path);
        int status = 0;
        try {
            if (json != null) {
                try (FileOutputStream stream = new FileOutputStream(cache)) {
                    stream.write(json.toString().getBytes(StandardCharsets.UTF_8));
                }
            } else if (cache.isFile()) {
                json = new JSONObject(new String(Files.readAllBytes(cache.toPath()), StandardCharsets.UTF_8));
                status = 1;
            }
        } catch (Exception e) {
            Logger.logError("NetUtils", e);
        }
        out[0] = json;
        return status;
    }

    public static String encode(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }

    /** The two-letter code of a language tag: "pt-BR" and "pt_BR" give "pt"; none gives "en". */
    public static String normalizeLanguage(String code) {
        if (code == null || code.trim().isEmpty()) return "en";
        String lang = code.trim().toLowerCase(Locale.ROOT);
        int cut = lang.indexOf('-') >= 0 ? lang.indexOf('-') : lang.indexOf('_');
        return cut > 0 ? lang.substring(0, cut) : lang;
    }

    public static String deviceLanguage(Context context) {
        return normalizeLanguage(context.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    /** The language the trivia questions are asked in: the device's. */
    public static String languageCode(ToolActivity activity) {
        return deviceLanguage(activity);
    }

    /** The language's own name in the device language: "es" gives "Spanish" on an English device. */
    public static String languageName(Context context, String code) {
        Locale device = context.getResources().getConfiguration().getLocales().get(0);
        String name = new Locale(code).getDisplayLanguage(device);
        return name.isEmpty() ? code : name.substring(0, 1).toUpperCase(device) + name.substring(1);
    }

    /** The value under key, "" when the object or the value is missing (never "null"). */
    public static String optString(String key, JSONObject json) {
        if (json == null || json.isNull(key)) return "";
        return json.optString(key, "");
    }

    /** As optString, trimmed: texts shown to the user. */
    public static String optText(String key, JSONObject json) {
        return optString(key, json).trim();
    }

    /** The text of one language (or one field) of a server object, "" when it has none. */
    public static String localized(String key, JSONObject json) {
        return optText(key, json);
    }
}
