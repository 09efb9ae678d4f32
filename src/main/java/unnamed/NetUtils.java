package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.calroro.w10launcher.tools.ToolActivity;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

import org.json.JSONObject;

/**
 * Helpers of the online tool pages (trivia, phrasebook, playlists): language codes, URL
 * encoding and null-safe reads of the server's JSON. Answers are posted on mainHandler.
 */
public final class NetUtils {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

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
