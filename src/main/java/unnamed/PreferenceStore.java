package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextPaint;

/**
 * The launcher's settings live in the default SharedPreferences file ("<package>_preferences"), the
 * one the backup copies and the app loader listens to. Every accessor below returns that same file,
 * so a key read through one name is the key written through another.
 */
public final class PreferenceStore {

    private PreferenceStore() {
    }

    public static SharedPreferences getPreferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static SharedPreferences get(Context context) {
        return getPreferences(context);
    }

    public static SharedPreferences getPrefs(Context context) {
        return getPreferences(context);
    }

    public static SharedPreferences from(Context context) {
        return getPreferences(context);
    }

    public static SharedPreferences of(Context context) {
        return getPreferences(context);
    }

    public static SharedPreferences forContext(Context context) {
        return getPreferences(context);
    }

    /**
     * Width of text drawn with paint at textSize pixels; paint keeps that size afterwards.
     */
    public static float measureText(CharSequence text, TextPaint paint, float textSize) {
        paint.setTextSize(textSize);
        return paint.measureText(text, 0, text.length());
    }
}
